/*
 * Lets the user repost an existing feed item, with or without their own text. onCreate binds the
 * views and creates a TransStatusPresenter, which hands itself back through setPresenter. It then
 * fills a quoted header from the FeedInfo passed in the intent. Choosing the send menu item picks
 * ids and URLs from FeedInfo's upload type and resource type and passes them to the presenter. The
 * presenter shows the shared progress dialog and later reports back through hideLoading plus
 * showError or showTransResult.
 */
package com.prinodor.changke.ui.status.publishstatus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

/**
 * 转发状态
 */
public class TransStatusActivity extends BaseActivity implements ToolbarHost,
        ToolbarHelper.LeftClickListener, TransStatusContract.View2 {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, where it is set to null
     * after unbinding.
     */
    private Unbinder unbinder;
    /**
     * A single dialog shared by showLoading, hideLoading and every exit path. Each of those checks
     * isShowing before showing or dismissing it.
     */
    protected ProgressDialog progressDialog;


    @BindView(R.id.et_trans_content)
    EditText etTransContent;

    @BindView(R.id.ig_head)
    ImageView igHead;
    @BindView(R.id.transed_name)
    TextView transedName;
    @BindView(R.id.transed_content)
    TextView transedContent;

    /**
     * Read once from the intent in onCreate. Both the header and every submission in
     * onOptionsItemSelected read from it.
     */
    private FeedInfo feedInfo;

    /**
     * Set only through bindPresenter, which the TransStatusPresenter constructor triggers in
     * onCreate. onStart and onDestroy rely on it being non-null by then.
     */
    private TransStatusContract.Presenter presenter;


    @Override
    public void setPresenter(TransStatusContract.Presenter presenter) {
        bindPresenter((TransStatusContract.Presenter) presenter);
    }

    @Override
    public float getToolbarAlpha() {
        return 1f;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }


    /**
     * Left clicks need no handling here because onResume hides the left toolbar button on every
     * resume.
     */
    @Override
    public void onLeftClick(View v) {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trans_status;
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed after the default back handling, so it does not outlive the
        // finishing activity.
        super.onBackPressed();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the views it looks up must already be in the
        // window by this point.
        unbinder = ButterKnife.bind(this);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // The object is not stored here: its constructor calls setPresenter(this), which is what
        // fills the presenter field. This must happen before onStart calls presenter.start().
        new TransStatusPresenter(this);
        //活动传递过来的参数
        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry extras with a serializable FeedInfo under "feedinfo",
        // because bindFeedInfo dereferences it straight away.
        feedInfo = (FeedInfo) bundle.getSerializable("feedinfo");
        bindFeedInfo();

    }

    /**
     * Fills the quoted header from feedInfo. Empty fields are skipped and keep whatever the layout
     * shows. The avatar also needs Util.isOnMainThread() to return true.
     */
    private void bindFeedInfo() {
        // Loading through the application context keeps Glide's request from being tied to this
        // activity's lifecycle. Caching strategy ALL stores both the source and the transformed
        // image on disk.
        if (!TextUtils.isEmpty(feedInfo.getUserIoc()) && Util.isOnMainThread()) {
            Glide.with(getApplicationContext()).load(feedInfo.getUserIoc()).diskCacheStrategy(DiskCacheStrategy.ALL).into(igHead);
        }
        if (!TextUtils.isEmpty(feedInfo.getUserName())) {
            // The name is prefixed with "@", so a user name abc is shown as @abc.
            transedName.setText("@" + feedInfo.getUserName());
        }
        if (!TextUtils.isEmpty(feedInfo.getDescribe())) {
            transedContent.setText(feedInfo.getDescribe());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.status_feed_menu, menu);
        // Returning true makes the inflated menu visible. Its send item is handled in
        // onOptionsItemSelected.
        return true;
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pairs with presenter.start() in onStart and takes the presenter off the EventBus, so
        // upload responses stop reaching this activity.
        presenter.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The home item closes the dialog first so it is not left attached to a finishing
                // window.
                finish();
                break;
            case R.id.menu_feed_more:
                // The user id, the typed text and the network state are all read when the item is
                // tapped, not earlier.
                Long userId = UserManager.getInstance().getUserId();
                String content = etTransContent.getText().toString();
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // The statistics event is recorded before the branching below. It fires even
                    // when no upload-type or resource-type branch matches.
                    StatEvents.onEvent(this,"3026");
                    /**
                     * feedInfo.getUploadType()判断原视频是否已经被转发过
                     * 如果原视频被转发过
                     * 需要通过feedInfo.getTranspondInfo().getTsRsoucesId()获得被转发过的resouceId
                     */
                    if (TextUtils.isEmpty(content)) {
                        /**
                         * 转发状态原视频没有转发过
                         */
                        if (0 == feedInfo.getUploadType()) {
                            /**
                             * 转发的原视频是静态图片
                             */
                            if (0 == feedInfo.getResouceType()) {
                                // Every call passes 1 as uploadType. The id comes from the feed
                                // itself when its upload type is 0, or from its transpond info
                                // when it is 1. Resource type 0 sends the view URL, 1 sends the
                                // resource URL and 2 sends the dynamic id; each other slot gets ""
                                // or 0L. Any other upload or resource type submits nothing and
                                // shows no dialog.
                                presenter.submitTrans(userId, "", "", 0, 1,
                                        feedInfo.getResouceId(), 0L, feedInfo.getViewUrl());
                            } else if (1 == feedInfo.getResouceType()) {
                                //转发的原视频是gif
                                presenter.submitTrans(userId, "", feedInfo.getResouceUrl(), 1, 1,
                                        feedInfo.getResouceId(), 0L, "");

                            } else if (2 == feedInfo.getResouceType()) {
                                //转发的原视频是视频
                                presenter.submitTrans(userId, "", "", 2, 1,
                                        feedInfo.getResouceId(), feedInfo.getAttentionInfo().getDyId(), "");

                            }
                        }
                        /**
                         * 转发状态原视频被转发过
                         */
                        else if (1 == feedInfo.getUploadType()) {
                            /**
                             * 原视频被转发过并且原视频的资源类型是静态图片
                             */
                            if (0 == feedInfo.getResouceType()) {
                                // For an item that was itself a repost, the id and view URL come
                                // from the transpond info, so the repost points at the underlying
                                // resource.
                                presenter.submitTrans(userId, "", "", 0, 1,
                                        feedInfo.getTranspondInfo().getTsRsoucesId(), 0L, feedInfo.getTranspondInfo().getTsViewUrl());
                            }
                            /**
                             * 原视频被转发过并且原视频的资源类型是gif动态图
                             */
                            else if (1 == feedInfo.getResouceType()) {
                                presenter.submitTrans(userId, "", feedInfo.getTranspondInfo().getTsResouceUrl(), 1, 1,
                                        feedInfo.getTranspondInfo().getTsRsoucesId(), 0L, "");

                            }
                            /**
                             * 原视频被转发过并且原视频的资源类型是视频
                             */
                            else if (2 == feedInfo.getResouceType()) {
                                // Video reposts take the dynamic id from the attention info in
                                // both upload-type branches. For example, upload type 1 and
                                // resource type 2 give submitTrans(userId, content, "", 2, 1,
                                // tsRsoucesId, dyId, "").
                                presenter.submitTrans(userId, "", "", 2, 1, feedInfo.getTranspondInfo().getTsRsoucesId(),
                                        feedInfo.getAttentionInfo().getDyId(), "");
                            }
                        }
                    } else if (!TextUtils.isEmpty(content)) {
                        /**
                         * 转发状态原视频没有转发过
                         */
                        if (0 == feedInfo.getUploadType()) {
                            /**
                             * 转发的原视频是静态图片
                             */
                            if (0 == feedInfo.getResouceType()) {
                                // This branch mirrors the empty-text one: the same ids and URLs
                                // are chosen, but the typed text is passed as content instead of
                                // "".
                                presenter.submitTrans(userId, content, "", 0, 1,
                                        feedInfo.getResouceId(), 0L, feedInfo.getViewUrl());
                            } else if (1 == feedInfo.getResouceType()) {
                                //转发的原视频是gif
                                presenter.submitTrans(userId, content, feedInfo.getResouceUrl(), 1, 1,
                                        feedInfo.getResouceId(), 0L, "");

                            } else if (2 == feedInfo.getResouceType()) {
                                //转发的原视频是视频
                                presenter.submitTrans(userId, content, "", 2, 1,
                                        feedInfo.getResouceId(), feedInfo.getAttentionInfo().getDyId(), "");

                            }
                        }
                        /**
                         * 转发状态原视频被转发过
                         */
                        else if (1 == feedInfo.getUploadType()) {
                            /**
                             * 原视频被转发过并且原视频的资源类型是静态图片
                             */
                            if (0 == feedInfo.getResouceType()) {
                                presenter.submitTrans(userId, content, "", 0, 1,
                                        feedInfo.getTranspondInfo().getTsRsoucesId(), 0L, feedInfo.getTranspondInfo().getTsViewUrl());
                            }
                            /**
                             * 原视频被转发过并且原视频的资源类型是gif动态图
                             */
                            else if (1 == feedInfo.getResouceType()) {
                                presenter.submitTrans(userId, content, feedInfo.getTranspondInfo().getTsResouceUrl(), 1, 1,
                                        feedInfo.getTranspondInfo().getTsRsoucesId(), 0L, "");

                            }
                            /**
                             * 原视频被转发过并且原视频的资源类型是视频
                             */
                            else if (2 == feedInfo.getResouceType()) {
                                presenter.submitTrans(userId, content, "", 2, 1, feedInfo.getTranspondInfo().getTsRsoucesId(),
                                        feedInfo.getAttentionInfo().getDyId(), "");
                            }
                        }
                    }
                } else {
                    // When no network is available only this toast appears; nothing is submitted
                    // and no dialog is shown.
                    ToastUtil.showShortToast(getString(R.string.ck_network_error), this);
                }
                break;
            default:
                // Other items fall through to the default handling and its return value.
                return super.onOptionsItemSelected(item);
        }
        // Both handled items report the click as consumed.
        return true;

    }

    @Override
    public void showError(String error) {
        // Called by the presenter after it has hidden the dialog, so only the message is shown
        // here.
        ToastUtil.showShortToastMessage(this, error);
    }

    @Override
    public void showLoading() {
        // The isShowing check keeps a repeated call from showing the dialog twice. The message is
        // reset each time it is shown.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.transing));
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These toolbar settings are reapplied on every resume, including the title and the hidden
        // left button.
        setDisplayHomeAsUpEnabled(true);
        mToolbarHelper.setLeftClickListener((ToolbarHelper.LeftClickListener) this);
        mToolbarHelper.setTitle(getString(R.string.trans_status));
        mToolbarHelper.setLeftVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on every start, and the presenter skips it if already registered,
        // because unregistering only happens in onDestroy.
        presenter.start();
    }

    public void bindPresenter(TransStatusContract.Presenter presenter) {
        // This is the only place the presenter field is written.
        this.presenter = presenter;
    }

    @Override
    public void showTransResult(long result) {
        // Only a result of 0 closes the screen; any other value leaves it open with nothing shown.
        // The presenter calls this only for 0.
        if (result == 0) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtil.showShortToast(getString(R.string.trans_status_successful), this);
            finish();
        }
    }
}

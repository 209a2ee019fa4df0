/*
 * Shows one feed entry in detail: a header built from the loaded FeedInfo, a bottom bar for
 * comment, forward and like, and a list below that switches among forward users, comments and
 * likers. The activity acts as the contract's view: onCreate creates StatusDetailPresenter, and
 * results come back through showFeedInfo, the show* methods for a first page and the append*
 * methods for further pages, all drawn by StatusDetailAdapter. selectedTab records the open tab
 * and steers onRefresh, onLoadMore and the event handlers, while feedInfo holds the latest detail
 * read by the click and event handlers. Comment, like and publish results arrive as EventBus
 * events on the main thread and lead to fresh requests to the presenter.
 */
package com.prinodor.changke.ui.status.statusdetail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.StatusLogic;
import com.prinodor.changke.network.protocol.model.AttentionInfo;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.protocol.model.TranspondInfo;
import com.prinodor.changke.network.protocol.status.DynamicCommentResp;
import com.prinodor.changke.network.protocol.status.DynamicLiveResp;
import com.prinodor.changke.network.protocol.status.FeedResouceResp;
import com.prinodor.changke.network.protocol.status.PraiseUserResp;
import com.prinodor.changke.network.protocol.status.ShowCommentResp;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.dialog.InputCommentDialog;
import com.prinodor.changke.ui.status.adapter.PictureGridAdapter;
import com.prinodor.changke.ui.status.util.FeedLikeUtil;
import com.prinodor.changke.utils.SpanHighlighter;
import com.prinodor.changke.ui.status.util.ViewInflater;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.view.MyGridView;
import com.prinodor.changke.ui.view.RatioFrameLayout;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DateFormatter;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.DialogFactory;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listeners it registers on itself: View.OnClickListener for the header tabs and
 * bottom bar, XRecyclerView.LoadingListener for pull-to-refresh and load-more, CommentSendListener
 * for the input dialog and OnReplyListener for reply taps inside the adapter.
 */
public class StatusDetailActivity extends BaseActivity implements View.OnClickListener,
        XRecyclerView.LoadingListener, ToolbarHost, ToolbarHelper.LeftClickListener,
        InputCommentDialog.CommentSendListener, StatusDetailAdapter.OnReplyListener, StatusDetailContract.View2 {
    /**
     * List whose single header view is added in showFeedInfo and whose rows come from the
     * adapter's current list; ButterKnife fills it in onCreate.
     */
    @BindView(R.id.detail_recycler_view)
    XRecyclerView detaiLRecyclerView;
    private StatusDetailAdapter adapter;
    /**
     * Id of the shown entry, read from the intent extra "dynamicid"; every presenter request
     * passes it.
     */
    private Long dynamicId;
    /**
     * Open tab: 1 forward users, 2 comments, 3 likers. It starts at 2, matching the comment tab
     * that addStatusView highlights, and picks the request made in onRefresh and onLoadMore.
     */
    private int selectedTab = 2;
    /**
     * Like state read from feedInfo just before FeedLikeUtil.setLike is called; a null isLike is
     * taken as 0.
     */
    public int likeStatus = 0;
    /**
     * Header views are looked up in showFeedInfo the first time it gets a detail; they stay null
     * until then, so bindCounts, addStatusView and the tab handlers depend on that first call.
     */
    private LinearLayout statusContainer;
    private RelativeLayout transMvLayout;
    private TextView transMvNumberText;
    private TextView transMvText;
    private ImageView transChooseIcon;
    private RelativeLayout commentMvLayout;
    private TextView commentNumberText;
    private TextView commentMvText;
    private ImageView commentChooseIcon;
    private RelativeLayout likeMvLayout;
    private TextView likeNumberText;
    private TextView likeMvText;
    private ImageView likeChooseIcon;
    /**
     * Bottom bar views bound by ButterKnife; bindCounts and onLikeSomeBody keep the comment and
     * like counts here equal to the header tab counts.
     */
    @BindView(R.id.rl_like_mv_buttom)
    RelativeLayout rlLikeMvButtom;
    @BindView(R.id.rl_comment_mv_buttom)
    RelativeLayout rlCommentMvButtom;
    @BindView(R.id.rl_trans_mv_buttom)
    RelativeLayout rlTransMvButtom;
    @BindView(R.id.tv_like_mv_buttom)
    TextView tvLikeMvButton;
    @BindView(R.id.tv_comment_mv_buttom)
    TextView tvCommentMvButton;
    @BindView(R.id.ig_like_mv_buttom)
    ImageView igLikeMvButtom;
    private String defaultTabCode = "1";

    private Unbinder unbinder;

    /**
     * Set through setPresenter; onCreate, onStart and onDestroy call it, so it must be assigned
     * before onCreate reaches presenter.start.
     */
    private StatusDetailContract.Presenter presenter;

    /**
     * Created once in onCreate so that taps outside it do not cancel it.
     */
    protected ProgressDialog progressDialog;

    private boolean headerAdded = false; //是否已添加HeaderView


    //MV动态单独控件
    private ImageView publisherIcon; //个人头像
    private TextView publisherText; //发布者姓名
    private TextView publishTimeText; //发布时间
    private TextView contentText; //文字内容
    private TextView playNumberText; //播放次数
    private ImageView mvImage; //MV封面
    private RatioFrameLayout mvFrame;
    private ImageView mvVipIcon;
    private TextView mvFormText;

    //图片动态单独控件
    private MyGridView pictureGridView;
    private ImageView pictureVipIcon;

    //关注动态单独控件
    private ImageView focusHeadImage; //关注头像
    private TextView focusNameText; //关注姓名
    private ImageView focusVipIcon;
    private ImageView focusPeopleVipIcon;

    //转发Mv动态单独控件
    private ImageView transMvImage; //MV封面
    private TextView transCommentText; //评论次数
    private TextView transLikeText; //喜欢次数
    private TextView transPlayNumberText; //播放次数
    private RatioFrameLayout transMvFrame;
    private TextView transNameText; //转发姓名
    private ImageView transMvVipIcon;

    //转发图片单独控件
    private MyGridView transPictureGridView;
    private ImageView transPictureVipIcon;

    //转发关注单独控件
    private ImageView transFocusHeadImage; //关注头像
    private TextView transFocusNameText; //关注名称
    private ImageView transFocusVipIcon;
    private ImageView transFocusPeopleVipIcon;

    private long currentUserId; //当前用户Id

    /**
     * Latest detail passed to showFeedInfo, null until then. The bind methods, onClick,
     * onCommentSend and onLikeSomeBody read it, and onLikeSomeBody changes its like fields in
     * place.
     */
    private FeedInfo feedInfo;

    @Override
    public void hideLoading() {
        // Checks both null and isShowing, so a call when nothing is on screen does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCommentSend(Dialog resp, String contentStr, String name, Long replierId) {
        resp.dismiss();
        if (!TextUtils.isEmpty(contentStr)) {
            if (NetworkUtils.isNetworkConnected(this)) {
                // A non-empty name is put before the text with one space: name "N" and text "hi"
                // send "N hi". The bottom comment button creates the dialog with "" and 0L,
                // onReply with the tapped name and id.
                if (!TextUtils.isEmpty(name)) {
                    // Reads feedInfo's resource id, so showFeedInfo must have set feedInfo before
                    // a comment is sent.
                    StatusLogic.addComment(feedInfo.getResouceId(), currentUserId, replierId, name + " " + contentStr);
                } else {
                    StatusLogic.addComment(feedInfo.getResouceId(), currentUserId, replierId, contentStr);
                }
            } else {
                ToastUtil.showShortToast(getString(R.string.ck_network_error), this);
            }
        }
    }

    @Override
    public void showFeedInfo(FeedInfo detail) {
        com.apkfuns.logutils.LogUtils.d(String.valueOf(detail));
        if (detail != null) {
            this.feedInfo = detail;

            //头部仅添加一次
            if (!headerAdded) {
                View headerView = LayoutInflater.from(this).inflate(R.layout.status_detail_head_view_layout, null, false);
                statusContainer = (LinearLayout) headerView.findViewById(R.id.ll_status);

                transMvLayout = (RelativeLayout) headerView.findViewById(R.id.rl_trans_mv);
                transMvNumberText = (TextView) headerView.findViewById(R.id.tv_trans_mv_number);
                transMvText = (TextView) headerView.findViewById(R.id.tv_trans_mv);
                transChooseIcon = (ImageView) headerView.findViewById(R.id.ig_trans_choose);

                commentMvLayout = (RelativeLayout) headerView.findViewById(R.id.rl_comment_mv);
                commentNumberText = (TextView) headerView.findViewById(R.id.tv_comment_mv_number);
                commentMvText = (TextView) headerView.findViewById(R.id.tv_comment_mv);
                commentChooseIcon = (ImageView) headerView.findViewById(R.id.ig_comment_choose);

                likeMvLayout = (RelativeLayout) headerView.findViewById(R.id.rl_like_mv);
                likeNumberText = (TextView) headerView.findViewById(R.id.tv_like_mv_number);
                likeMvText = (TextView) headerView.findViewById(R.id.tv_like_mv);
                likeChooseIcon = (ImageView) headerView.findViewById(R.id.ig_like_choose);

                // Adding a header twice would put two headers in the list, which is why
                // headerAdded is set once this block is done.
                detaiLRecyclerView.addHeaderView(headerView);
                commentMvLayout.setOnClickListener(this);
                transMvLayout.setOnClickListener(this);
                likeMvLayout.setOnClickListener(this);

                //头部数据绑定
                if (feedInfo != null) {
                    // Builds the body layout; each bind method it calls also runs bindCounts, so
                    // the call below writes the same counts a second time.
                    addStatusView();
                }

                bindCounts(feedInfo);

                headerAdded = true;
            } else if (headerAdded) {
                // On every later detail only the tab and bottom bar numbers change.
                bindCounts(feedInfo);
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.status_has_delete), this);
        }
    }

    @Override
    public void showTransUsers(PraiseUserResp resp) {
        if (!CollectionUtils.isNotEmpty(resp.getPraiseList()) || resp.getPraiseList().size() < 10) {
            detaiLRecyclerView.setNoMore(true);
        }
        adapter.setTransUsers(resp.getPraiseList());
    }

    @Override
    public void showComments(ShowCommentResp resp) {
        if (!CollectionUtils.isNotEmpty(resp.getComments()) || resp.getComments().size() < 10) {
            detaiLRecyclerView.setNoMore(true);
        }
        adapter.setComments(resp.getComments());
    }

    @Override
    public void showPraiseUsers(PraiseUserResp resp) {
        if (!CollectionUtils.isNotEmpty(resp.getPraiseList()) || resp.getPraiseList().size() < 10) {
            detaiLRecyclerView.setNoMore(true);
        }
        adapter.setPraiseUsers(resp.getPraiseList());
    }


    /**
     * The only assignment of presenter; setPresenter routes here.
     */
    public void attachPresenter(StatusDetailContract.Presenter presenter2) {
        presenter = presenter2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status_detail;
    }

    /**
     * Picks the body layout for the header: uploadType 0 chooses by feedInfo.getResouceType()
     * among MV (0), picture (1) and follow (2); uploadType 1 chooses by the forwarded item's type
     * with the same numbers. Other values, or a forwarded entry with no TranspondInfo, add no body
     * view. Each bind method points the shared widget fields at its own layout, which works
     * because this method runs once per activity.
     */
    private void addStatusView() {
        if (feedInfo != null) {
            if (feedInfo.getUploadType() == 0) {
                if (feedInfo.getResouceType() == 0) {
                    View statusMVView = ViewInflater.inflate(this, R.layout.adapter_status_mv_home_page_detail);
                    statusContainer.addView(statusMVView);
                    bindMvView(statusMVView);
                } else if (feedInfo.getResouceType() == 1) {
                    View statusPictureView = ViewInflater.inflate(this, R.layout.adapter_status_picture_home_page_detail);
                    statusContainer.addView(statusPictureView);
                    bindPictureView(statusPictureView);
                } else if (feedInfo.getResouceType() == 2) {
                    View statusFocusView = ViewInflater.inflate(this, R.layout.adapter_status_focus_home_page_detail);
                    statusContainer.addView(statusFocusView);
                    bindFocusView(statusFocusView);
                }
            } else if (feedInfo.getUploadType() == 1) {
                // A forwarded entry without TranspondInfo gets no body at all, only the tab row.
                if (feedInfo.getTranspondInfo() != null) {
                    TranspondInfo transpondInfo = feedInfo.getTranspondInfo();
                    if (transpondInfo.getTsResouceType() == 0) {
                        View transMvView = ViewInflater.inflate(this, R.layout.adapter_status_trans_mv_home_page_detail);
                        statusContainer.addView(transMvView);
                        bindTransMvView(transMvView);
                    } else if (transpondInfo.getTsResouceType() == 1) {
                        View transPictureView = ViewInflater.inflate(this, R.layout.adapter_status_trans_picture_home_page_detail);
                        statusContainer.addView(transPictureView);
                        bindTransPictureView(transPictureView);
                    } else if (transpondInfo.getTsResouceType() == 2) {
                        View transFocusView = ViewInflater.inflate(this, R.layout.adapter_status_trans_focus_home_page_detail);
                        statusContainer.addView(transFocusView);
                        bindTransFocusView(transFocusView);
                    }
                }
            }
        }
        // Whatever the body, the comment tab is marked as selected to match selectedTab's starting
        // value of 2, with the same colors that a click on rl_comment_mv sets.
        transChooseIcon.setVisibility(View.GONE);
        commentChooseIcon.setVisibility(View.VISIBLE);
        likeChooseIcon.setVisibility(View.GONE);
        transMvText.setTextColor(getResources().getColor(R.color.color_797c81));
        commentMvText.setTextColor(getResources().getColor(R.color.color_a965f4));
        likeMvText.setTextColor(getResources().getColor(R.color.color_797c81));
    }


    /**
     * Binds an original MV entry: label, badge, publisher, cover, time, text and play count. The
     * cover frame appears only for a non-null, non-zero MV id, and tapping it opens that MV.
     */
    private void bindMvView(View statusMVView) {
        //Mv头部
        publisherIcon = (ImageView) statusMVView.findViewById(R.id.iv_icon_mv);
        publisherText = (TextView) statusMVView.findViewById(R.id.tv_publisher_mv);
        publishTimeText = (TextView) statusMVView.findViewById(R.id.tv_publish_time_mv);
        contentText = (TextView) statusMVView.findViewById(R.id.tv_content_mv);
        playNumberText = (TextView) statusMVView.findViewById(R.id.tv_play_number_mv);
        mvFrame = (RatioFrameLayout) statusMVView.findViewById(R.id.fl_mv);
        mvImage = (ImageView) statusMVView.findViewById(R.id.mv_image_detail);
        mvVipIcon = (ImageView) statusMVView.findViewById(R.id.ig_vip_mv);
        mvFormText=(TextView)statusMVView.findViewById(R.id.tv_form_mv);
        bindCounts(feedInfo);
        // mvType 1 and 2 choose their own label; any other value, or null, shows the
        // status_publish text.
        if (feedInfo.getMvType() != null) {
            if (feedInfo.getMvType() == 1) {
                mvFormText.setText(getString(R.string.like_mv_my));
            } else if (feedInfo.getMvType() == 2) {
                mvFormText.setText(getString(R.string.share_mv_status));
            } else {
                mvFormText.setText(getString(R.string.status_publish));
            }
        }else{
            mvFormText.setText(getString(R.string.status_publish));
        }
        // Authentic 0 or null hides the badge as INVISIBLE, so it still takes its space in the
        // row; any other value shows it.
        if (feedInfo.getAuthentic() != null) {
            if (feedInfo.getAuthentic() == 0) {
                mvVipIcon.setVisibility(View.INVISIBLE);
            } else {
                mvVipIcon.setVisibility(View.VISIBLE);
            }
        } else {
            mvVipIcon.setVisibility(View.INVISIBLE);
        }

        //发布者信息
        if (!TextUtils.isEmpty(feedInfo.getUserName())) {
            publisherText.setText(feedInfo.getUserName());
        }

        Glide.with(this)
                .load(feedInfo.getUserIoc())
                .asBitmap()
                .error(R.drawable.head_placeholder)
                .placeholder(R.drawable.head_placeholder)
                .into(publisherIcon);

        publisherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // feedInfo is read when the tap happens, not when the listener is made.
                ActivityNavigator.startPager(StatusDetailActivity.this, feedInfo.getUserId());
            }
        });

        if (feedInfo.getMvId() != null && feedInfo.getMvId() != 0) {
            mvFrame.setVisibility(View.VISIBLE);
            mvImage.setVisibility(View.VISIBLE);
            mvFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id becomes a long through its decimal text: 42 becomes "42" and then
                    // 42L.
                    ActivityNavigator.startMv(StatusDetailActivity.this, Long.parseLong(feedInfo.getMvId() + ""));
                }
            });
            Glide.with(this)
                    .load(feedInfo.getResouceUrl())
                    .asBitmap()
                    .error(R.drawable.mv_placeholder)
                    .placeholder(R.drawable.mv_placeholder)
                    .into(mvImage);
        } else {
            mvFrame.setVisibility(View.GONE);
            mvImage.setVisibility(View.INVISIBLE);
        }

        //发布时间
        if (feedInfo.getCreateTime() != null) {
            // The stored time is multiplied by 1000 in long arithmetic before formatting, so 1500
            // becomes 1500000 without int overflow for large values.
            String publishTime = DateFormatter.formatRelativeTime(feedInfo.getCreateTime() * 1000L);
            publishTimeText.setText(publishTime);
        }

        //文字内容

        if (!TextUtils.isEmpty(feedInfo.getDescribe())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(feedInfo.getDescribe());
        } else {
            contentText.setVisibility(View.GONE);
        }

        // A null play count leaves the layout's own text in place rather than showing 0.
        if (feedInfo.getCheckNumber() != null) {
            playNumberText.setText(feedInfo.getCheckNumber() + "");
        }

    }

    /**
     * Binds an original picture entry; apart from the image grid it repeats the publisher, badge,
     * time and text steps of bindMvView on this layout's view ids.
     */
    private void bindPictureView(View statusPictureView) {
        //图片头部
        publisherIcon = (ImageView) statusPictureView.findViewById(R.id.iv_icon_picture);
        publisherText = (TextView) statusPictureView.findViewById(R.id.tv_publisher_picture);
        publishTimeText = (TextView) statusPictureView.findViewById(R.id.tv_publish_time_picture);
        contentText = (TextView) statusPictureView.findViewById(R.id.tv_content_picture);
        pictureGridView = (MyGridView) statusPictureView.findViewById(R.id.grid_view_picture);
        pictureVipIcon = (ImageView) statusPictureView.findViewById(R.id.ig_vip_picture);
        bindCounts(feedInfo);
        if (feedInfo.getAuthentic() != null) {
            if (feedInfo.getAuthentic() == 0) {
                pictureVipIcon.setVisibility(View.INVISIBLE);
            } else {
                pictureVipIcon.setVisibility(View.VISIBLE);
            }
        } else {
            pictureVipIcon.setVisibility(View.INVISIBLE);
        }

        //发布者信息
        if (!TextUtils.isEmpty(feedInfo.getUserName())) {
            publisherText.setText(feedInfo.getUserName());
        }

        Glide.with(this)
                .load(feedInfo.getUserIoc())
                .asBitmap()
                .error(R.drawable.head_placeholder)
                .placeholder(R.drawable.head_placeholder)
                .into(publisherIcon);

        publisherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPager(StatusDetailActivity.this, feedInfo.getUserId());
            }
        });

        //发布时间
        if (feedInfo.getCreateTime() != null) {
            String publishTime = DateFormatter.formatRelativeTime(feedInfo.getCreateTime() * 1000L);
            publishTimeText.setText(publishTime);
        }

        //文字内容
        if (!TextUtils.isEmpty(feedInfo.getDescribe())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(feedInfo.getDescribe());
        } else {
            contentText.setVisibility(View.GONE);
        }

        //图片
        if (!TextUtils.isEmpty(feedInfo.getResouceUrl())) {
            pictureGridView.setVisibility(View.VISIBLE);
            pictureGridView.setSelector(R.color.transparent);
            final ArrayList<String> list = new ArrayList<String>();
            // The URL field holds several addresses joined by ';': "a;b;c" gives three grid cells,
            // while "a;b;" gives two because String.split drops trailing empty strings. The same
            // list goes to the gallery, so a tapped position maps to the same URL.
            String[] strings = feedInfo.getResouceUrl().split(";");
            list.clear();
            for (String p :
                    strings) {
                list.add(p);
            }
            pictureGridView.setAdapter(new PictureGridAdapter(
                    StatusDetailActivity.this, list, DensityUtils.getScreenWidth(StatusDetailActivity.this), "1"));
            pictureGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ActivityNavigator.startGallery(StatusDetailActivity.this, list, position);
                }
            });
        } else {
            pictureGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the forward, comment and like counts into the header tabs, and the comment and like
     * counts into the bottom bar too; a null count shows "0". isLike 1 selects the filled like
     * icon, any other non-null value the empty one, and null leaves the icon as it was. Needs the
     * header tab views, so it may only run after showFeedInfo has looked them up.
     */
    private void bindCounts(FeedInfo feedInfo) {
        if (feedInfo.getTranspondNumber() != null) {
            transMvNumberText.setText(feedInfo.getTranspondNumber() + "");
        } else {
            transMvNumberText.setText("0");
        }

        if (feedInfo.getCommentNumber() != null) {
            commentNumberText.setText(feedInfo.getCommentNumber() + "");
            tvCommentMvButton.setText(feedInfo.getCommentNumber() + "");

        } else {
            commentNumberText.setText("0");
            tvCommentMvButton.setText("0");
        }

        if (feedInfo.getPraiseNumber() != null) {
            likeNumberText.setText(feedInfo.getPraiseNumber() + "");
            tvLikeMvButton.setText(feedInfo.getPraiseNumber() + "");
        } else {
            likeNumberText.setText("0");
            tvLikeMvButton.setText("0");
        }

        if (feedInfo.getIsLike() != null) {
            if (feedInfo.getIsLike() == 1) {
                igLikeMvButtom.setBackgroundResource(R.drawable.liked);
            } else {
                igLikeMvButtom.setBackgroundResource(R.drawable.like);
            }
        }
    }


    /**
     * Binds an original follow entry: the publisher's details plus the followed user's avatar,
     * name and badge from AttentionInfo. Without AttentionInfo the followed user's avatar, name
     * and badge stay as the layout defines them.
     */
    private void bindFocusView(View statusFocusView) {
        //关注头部
        publisherIcon = (ImageView) statusFocusView.findViewById(R.id.iv_icon_focus);
        publisherText = (TextView) statusFocusView.findViewById(R.id.tv_publisher_focus);
        publishTimeText = (TextView) statusFocusView.findViewById(R.id.tv_publish_time_focus);
        focusHeadImage = (ImageView) statusFocusView.findViewById(R.id.iv_head_focus);
        focusNameText = (TextView) statusFocusView.findViewById(R.id.tv_name_focus);
        focusVipIcon = (ImageView) statusFocusView.findViewById(R.id.ig_vip_focus);
        focusPeopleVipIcon = (ImageView) statusFocusView.findViewById(R.id.ig_vip_focus_people);

        bindCounts(feedInfo);
        if (feedInfo.getAuthentic() != null) {
            if (feedInfo.getAuthentic() == 0) {
                focusVipIcon.setVisibility(View.INVISIBLE);
            } else {
                focusVipIcon.setVisibility(View.VISIBLE);
            }
        } else {
            focusVipIcon.setVisibility(View.INVISIBLE);
        }

        // The followed user's badge follows the same rule as the publisher's: 0 or null hides it.
        if (feedInfo.getAttentionInfo() != null) {
            AttentionInfo attentionInfo = feedInfo.getAttentionInfo();
            if (attentionInfo.getAuthentic() != null) {
                if (attentionInfo.getAuthentic() == 0) {
                    focusPeopleVipIcon.setVisibility(View.INVISIBLE);
                } else {
                    focusPeopleVipIcon.setVisibility(View.VISIBLE);
                }
            } else {
                focusPeopleVipIcon.setVisibility(View.INVISIBLE);
            }

        }

        //发布者信息
        if (!TextUtils.isEmpty(feedInfo.getUserName())) {
            publisherText.setText(feedInfo.getUserName());
        }

        Glide.with(this)
                .load(feedInfo.getUserIoc())
                .asBitmap()
                .error(R.drawable.head_placeholder)
                .placeholder(R.drawable.head_placeholder)
                .into(publisherIcon);

        publisherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPager(StatusDetailActivity.this, feedInfo.getUserId());
            }
        });

        //发布时间
        if (feedInfo.getCreateTime() != null) {
            String publishTime = DateFormatter.formatRelativeTime(feedInfo.getCreateTime() * 1000L);
            publishTimeText.setText(publishTime);
        }

        //关注内容
        if (feedInfo.getAttentionInfo() != null) {
            AttentionInfo attentionInfo = feedInfo.getAttentionInfo();

            Glide.with(this)
                    .load(attentionInfo.getDyIoc())
                    .asBitmap()
                    .error(R.drawable.head_placeholder)
                    .placeholder(R.drawable.head_placeholder)
                    .into(focusHeadImage);
            if (!TextUtils.isEmpty(attentionInfo.getDyName())) {
                focusNameText.setText(attentionInfo.getDyName());
            }
            focusHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startPager(StatusDetailActivity.this, attentionInfo.getDyId());
                }
            });
        }
    }

    /**
     * Binds a forwarded MV: the forwarder's details, then the original's cover, play count, author
     * line and counts from TranspondInfo. The cover frame is made visible only for a non-null,
     * non-zero MV id, while the cover image loads whenever TranspondInfo exists; without
     * TranspondInfo the frame is hidden.
     */
    private void bindTransMvView(View transMvView) {
        //转Mv头部
        publisherIcon = (ImageView) transMvView.findViewById(R.id.iv_icon_trans_mv);
        publisherText = (TextView) transMvView.findViewById(R.id.tv_publisher_trans_mv);
        publishTimeText = (TextView) transMvView.findViewById(R.id.tv_publish_time_trans_mv);
        contentText = (TextView) transMvView.findViewById(R.id.tv_content_trans_mv);
        transCommentText = (TextView) transMvView.findViewById(R.id.tv_comment_status_trans_mv);
        transLikeText = (TextView) transMvView.findViewById(R.id.tv_like_status_trans_mv);
        transPlayNumberText = (TextView) transMvView.findViewById(R.id.tv_play_number_trans_mv);
        transMvFrame = (RatioFrameLayout) transMvView.findViewById(R.id.fl_mv_trans_mv);
        transNameText = (TextView) transMvView.findViewById(R.id.tv_trans_name_trans_mv);
        transMvImage = (ImageView) transMvView.findViewById(R.id.mv_image_trans_detail);
        transMvVipIcon = (ImageView) transMvView.findViewById(R.id.ig_vip_trans_mv);
        bindCounts(feedInfo);
        if (feedInfo.getAuthentic() != null) {
            if (feedInfo.getAuthentic() == 0) {
                transMvVipIcon.setVisibility(View.INVISIBLE);
            } else {
                transMvVipIcon.setVisibility(View.VISIBLE);
            }
        } else {
            transMvVipIcon.setVisibility(View.INVISIBLE);
        }

        //发布者信息
        if (!TextUtils.isEmpty(feedInfo.getUserName())) {
            publisherText.setText(feedInfo.getUserName());
        }


        //转发Mv
        if (feedInfo.getTranspondInfo() != null) {
            final TranspondInfo transpondInfo = feedInfo.getTranspondInfo();
            if (transpondInfo.getMvId() != null && transpondInfo.getMvId() != 0) {
                transMvFrame.setVisibility(View.VISIBLE);
                transMvImage.setVisibility(View.VISIBLE);
                transMvFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the id through feedInfo again at tap time instead of using the
                        // captured transpondInfo.
                        ActivityNavigator.startMv(StatusDetailActivity.this, Long.parseLong(feedInfo.getTranspondInfo().getMvId() + ""));
                    }
                });
            }
            Glide.with(this)
                    .load(transpondInfo.getTsResouceUrl())
                    .asBitmap()
                    .error(R.drawable.picture_placeholder)
                    .placeholder(R.drawable.picture_placeholder)
                    .into(transMvImage);
        } else {
            transMvFrame.setVisibility(View.GONE);
            transMvImage.setVisibility(View.INVISIBLE);
        }

        Glide.with(this)
                .load(feedInfo.getUserIoc())
                .asBitmap()
                .error(R.drawable.head_placeholder)
                .placeholder(R.drawable.head_placeholder)
                .into(publisherIcon);

        publisherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPager(StatusDetailActivity.this, feedInfo.getUserId());
            }
        });

        //发布时间
        if (feedInfo.getCreateTime() != null) {
            String publishTime = DateFormatter.formatRelativeTime(feedInfo.getCreateTime() * 1000L);
            publishTimeText.setText(publishTime);
        }

        //文字内容
        if (!TextUtils.isEmpty(feedInfo.getDescribe())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(feedInfo.getDescribe());
        } else {
            contentText.setVisibility(View.GONE);
        }

        if (feedInfo.getTranspondInfo() != null) {
            final TranspondInfo transpondInfo = feedInfo.getTranspondInfo();

            if (transpondInfo.getTsCheckNumber() != null) {
                transPlayNumberText.setText(transpondInfo.getTsCheckNumber() + "");
            }
            // With an author name, the line shows it in color, followed by the original text when
            // there is any; with no name, the original_status_has_delete text appears in grey and
            // no tap listener is added.
            if (!TextUtils.isEmpty(transpondInfo.getTsUserName())) {
                transNameText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(transpondInfo.getTsDescribe())) {
                    SpannableString spannableString = SpanHighlighter.colorLabelPair(transpondInfo.getTsUserName(),
                            transpondInfo.getTsDescribe(), this);
                    transNameText.setText(spannableString);
                } else {
                    SpannableString spannableString = SpanHighlighter.colorLabel(transpondInfo.getTsUserName(), this);
                    transNameText.setText(spannableString);
                }
                transNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this forwarded layout checks the author id for null before opening
                        // the page.
                        if (transpondInfo.getTsUserId() != null) {
                            ActivityNavigator.startPager(StatusDetailActivity.this, transpondInfo.getTsUserId());
                        }

                    }
                });
            } else {
                transNameText.setVisibility(View.VISIBLE);
                transNameText.setTextColor(getResources().getColor(R.color.color_95999b));
                transNameText.setText(getString(R.string.original_status_has_delete));
            }

            // Counts for the original entry; null shows "0", as in bindCounts.
            if (transpondInfo.getTsCommentNumber() != null) {
                transCommentText.setText(transpondInfo.getTsCommentNumber() + "");
            } else {
                transCommentText.setText("0");
            }

            if (transpondInfo.getTsPraiseNumber() != null) {
                transLikeText.setText(transpondInfo.getTsPraiseNumber() + "");
            } else {
                transLikeText.setText("0");
            }

        }
    }

    /**
     * Binds a forwarded picture entry: the forwarder's details, then the original's author line,
     * counts and image grid from TranspondInfo. Without TranspondInfo none of those views are
     * touched.
     */
    private void bindTransPictureView(View transPictureView) {
        //转发图片头部
        publisherIcon = (ImageView) transPictureView.findViewById(R.id.iv_icon_trans_picture);
        publisherText = (TextView) transPictureView.findViewById(R.id.tv_publisher_trans_picture);
        publishTimeText = (TextView) transPictureView.findViewById(R.id.tv_publish_time_trans_picture);
        contentText = (TextView) transPictureView.findViewById(R.id.tv_content_trans_picture);
        transNameText = (TextView) transPictureView.findViewById(R.id.tv_trans_name_trans_picture);
        transCommentText = (TextView) transPictureView.findViewById(R.id.tv_comment_status_trans_picture);
        transLikeText = (TextView) transPictureView.findViewById(R.id.tv_like_status_trans_picture);
        transPictureGridView = (MyGridView) transPictureView.findViewById(R.id.grid_view_trans_picture);
        transPictureVipIcon = (ImageView) transPictureView.findViewById(R.id.ig_vip_trans_picture);
        bindCounts(feedInfo);
        if (feedInfo.getAuthentic() != null) {
            if (feedInfo.getAuthentic() == 0) {
                transPictureVipIcon.setVisibility(View.INVISIBLE);
            } else {
                transPictureVipIcon.setVisibility(View.VISIBLE);
            }
        } else {
            transPictureVipIcon.setVisibility(View.INVISIBLE);
        }

        //发布者信息
        if (!TextUtils.isEmpty(feedInfo.getUserName())) {
            publisherText.setText(feedInfo.getUserName());
        }

        Glide.with(this)
                .load(feedInfo.getUserIoc())
                .asBitmap()
                .error(R.drawable.head_placeholder)
                .placeholder(R.drawable.head_placeholder)
                .into(publisherIcon);

        publisherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPager(StatusDetailActivity.this, feedInfo.getUserId());
            }
        });

        //发布时间
        if (feedInfo.getCreateTime() != null) {
            String publishTime = DateFormatter.formatRelativeTime(feedInfo.getCreateTime() * 1000L);
            publishTimeText.setText(publishTime);
        }

        //文字内容
        if (!TextUtils.isEmpty(feedInfo.getDescribe())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(feedInfo.getDescribe());
        } else {
            contentText.setVisibility(View.GONE);
        }

        //转发图片
        if (feedInfo.getTranspondInfo() != null) {
            final TranspondInfo transpondInfo = feedInfo.getTranspondInfo();

            if (!TextUtils.isEmpty(transpondInfo.getTsUserName())) {
                transNameText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(transpondInfo.getTsDescribe())) {
                    SpannableString spannableString = SpanHighlighter.colorLabelPair(transpondInfo.getTsUserName(),
                            transpondInfo.getTsDescribe(), this);
                    transNameText.setText(spannableString);
                } else {
                    SpannableString spannableString = SpanHighlighter.colorLabel(transpondInfo.getTsUserName(), this);
                    transNameText.setText(spannableString);
                }
                transNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startPager(StatusDetailActivity.this, transpondInfo.getTsUserId());
                    }
                });
            } else {
                transNameText.setVisibility(View.VISIBLE);
                transNameText.setTextColor(getResources().getColor(R.color.color_95999b));
                transNameText.setText(getString(R.string.original_status_has_delete));
            }

            if (transpondInfo.getTsCommentNumber() != null) {
                transCommentText.setText(transpondInfo.getTsCommentNumber() + "");
            } else {
                transCommentText.setText("0");
            }

            if (transpondInfo.getTsPraiseNumber() != null) {
                transLikeText.setText(transpondInfo.getTsPraiseNumber() + "");
            } else {
                transLikeText.setText("0");
            }

            if (!TextUtils.isEmpty(transpondInfo.getTsResouceUrl())) {
                transPictureGridView.setVisibility(View.VISIBLE);
                transPictureGridView.setSelector(R.color.transparent);
                final ArrayList<String> list = new ArrayList<String>();
                // Split as in bindPictureView: "a;b;c" yields three cells and a trailing ';' adds
                // none.
                String[] strings = transpondInfo.getTsResouceUrl().split(";");
                list.clear();
                for (String p :
                        strings) {
                    list.add(p);
                }
                transPictureGridView.setAdapter(new PictureGridAdapter(
                        StatusDetailActivity.this, list, DensityUtils.getScreenWidth(StatusDetailActivity.this), "2"));
                transPictureGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ActivityNavigator.startGallery(StatusDetailActivity.this, list, position);
                    }
                });
            } else {
                transPictureGridView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a forwarded follow entry. The original's author line and counts are bound as in the
     * other forwarded layouts; the nested AttentionInfo, when present, supplies the followed
     * user's avatar, name and badge.
     */
    private void bindTransFocusView(View transFocusView) {
        //转发关注头部
        publisherIcon = (ImageView) transFocusView.findViewById(R.id.iv_icon_trans_focus);
        publisherText = (TextView) transFocusView.findViewById(R.id.tv_publisher_trans_focus);
        publishTimeText = (TextView) transFocusView.findViewById(R.id.tv_publish_time_trans_focus);
        contentText = (TextView) transFocusView.findViewById(R.id.tv_content_trans_focus);
        transNameText = (TextView) transFocusView.findViewById(R.id.tv_trans_name_trans_focus);
        transCommentText = (TextView) transFocusView.findViewById(R.id.tv_comment_status_trans_focus);
        transLikeText = (TextView) transFocusView.findViewById(R.id.tv_like_status_trans_focus);
        transFocusHeadImage = (ImageView) transFocusView.findViewById(R.id.iv_head_focus_trans);
        transFocusNameText = (TextView) transFocusView.findViewById(R.id.tv_name_focus_trans);
        transFocusVipIcon = (ImageView) transFocusView.findViewById(R.id.ig_vip_trans_focus);
        transFocusPeopleVipIcon = (ImageView) transFocusView.findViewById(R.id.ig_vip_trans_focus_people);
        bindCounts(feedInfo);
        if (feedInfo.getAuthentic() != null) {
            if (feedInfo.getAuthentic() == 0) {
                transFocusVipIcon.setVisibility(View.INVISIBLE);
            } else {
                transFocusVipIcon.setVisibility(View.VISIBLE);
            }
        } else {
            transFocusVipIcon.setVisibility(View.INVISIBLE);
        }

        //获取发送者用户名
        if (!TextUtils.isEmpty(feedInfo.getUserName())) {
            publisherText.setText(feedInfo.getUserName());
        }

        Glide.with(this)
                .load(feedInfo.getUserIoc())
                .asBitmap()
                .error(R.drawable.head_placeholder)
                .placeholder(R.drawable.head_placeholder)
                .into(publisherIcon);

        publisherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPager(StatusDetailActivity.this, feedInfo.getUserId());
            }
        });

        if (feedInfo.getCreateTime() != null) {
            String publishTime = DateFormatter.formatRelativeTime(feedInfo.getCreateTime() * 1000L);
            publishTimeText.setText(publishTime);
        }

        //文字内容
        if (!TextUtils.isEmpty(feedInfo.getDescribe())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(feedInfo.getDescribe());
        } else {
            contentText.setVisibility(View.GONE);
        }

        //关注内容
        if (feedInfo.getTranspondInfo() != null) {
            final TranspondInfo transpondInfo = feedInfo.getTranspondInfo();

            if (!TextUtils.isEmpty(transpondInfo.getTsUserName())) {
                transNameText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(transpondInfo.getTsDescribe())) {
                    SpannableString spannableString = SpanHighlighter.colorLabelPair(transpondInfo.getTsUserName(),
                            transpondInfo.getTsDescribe(), this);
                    transNameText.setText(spannableString);
                } else {
                    SpannableString spannableString = SpanHighlighter.colorLabel(transpondInfo.getTsUserName(), this);
                    transNameText.setText(spannableString);
                }
                transNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startPager(StatusDetailActivity.this, transpondInfo.getTsUserId());
                    }
                });
            } else {
                transNameText.setVisibility(View.VISIBLE);
                transNameText.setTextColor(getResources().getColor(R.color.color_95999b));
                transNameText.setText(getString(R.string.original_status_has_delete));
            }

            if (transpondInfo.getTsCommentNumber() != null) {
                transCommentText.setText(transpondInfo.getTsCommentNumber() + "");
            } else {
                transCommentText.setText("0");
            }

            if (transpondInfo.getTsPraiseNumber() != null) {
                transLikeText.setText(transpondInfo.getTsPraiseNumber() + "");
            } else {
                transLikeText.setText("0");
            }

            // Without a nested AttentionInfo, the followed user's avatar, name and badge stay as
            // the layout defines them.
            if (transpondInfo.getAttentionInfo() != null) {
                final AttentionInfo attentionInfo = transpondInfo.getAttentionInfo();
                Glide.with(this)
                        .load(attentionInfo.getDyIoc())
                        .asBitmap()
                        .error(R.drawable.head_placeholder)
                        .placeholder(R.drawable.head_placeholder)
                        .into(transFocusHeadImage);
                transFocusHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startPager(StatusDetailActivity.this, attentionInfo.getDyId());
                    }
                });
                if (!TextUtils.isEmpty(attentionInfo.getDyName())) {
                    transFocusNameText.setText(attentionInfo.getDyName());
                }
                if (attentionInfo.getAuthentic() != null) {
                    if (attentionInfo.getAuthentic() == 0) {
                        transFocusPeopleVipIcon.setVisibility(View.INVISIBLE);
                    } else {
                        transFocusPeopleVipIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    transFocusPeopleVipIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 设置点击事件
     */
    private void setClickListeners() {
        // Called at the end of onCreate, after ButterKnife has bound these three views.
        rlLikeMvButtom.setOnClickListener(this);
        rlCommentMvButtom.setOnClickListener(this);
        rlTransMvButtom.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_comment_mv_buttom:
                if (ActivityNavigator.isLoggedInOrLogin(StatusDetailActivity.this) && feedInfo != null) {
                    StatEvents.onEvent(this, "3023");
                    // An empty name and 0L id start a fresh comment rather than a reply; the text
                    // comes back through onCommentSend.
                    DialogFactory.createInputCommentDialog(this, this, "", 0L).show();
                }
                break;
            case R.id.rl_trans_mv_buttom:
                if (ActivityNavigator.isLoggedInOrLogin(StatusDetailActivity.this) && feedInfo != null) {
                    StatEvents.onEvent(this, "3022");
                    // Passes the whole FeedInfo to the publish screen.
                    ActivityNavigator.startStatusPublish(this, feedInfo);
                }
                break;
            case R.id.rl_like_mv_buttom:
                if (ActivityNavigator.isLoggedInOrLogin(StatusDetailActivity.this) && feedInfo != null) {
                    StatEvents.onEvent(this, "3024");
                    // The like count and icon are not changed here; onLikeSomeBody updates them
                    // when a DynamicLiveResp event arrives.
                    likeStatus = feedInfo.getIsLike() != null ? feedInfo.getIsLike() : 0;
                    FeedLikeUtil.setLike(likeStatus, feedInfo, currentUserId);
                }
                break;
            case R.id.rl_trans_mv:
                selectedTab = 1;
                // The adapter shows forward users under listType 3 (its 1 is likes).
                adapter.listType = 3;
                // A new forward-user page is requested only when restoreCachedTransUsers returns
                // true; otherwise the list is redrawn from what the adapter already holds.
                if (adapter.restoreCachedTransUsers()) {
                    presenter.refreshTransList(dynamicId);
                }

                adapter.notifyDataSetChanged();

                transChooseIcon.setVisibility(View.VISIBLE);
                commentChooseIcon.setVisibility(View.GONE);
                likeChooseIcon.setVisibility(View.GONE);

                transMvText.setTextColor(getResources().getColor(R.color.color_a965f4));
                commentMvText.setTextColor(getResources().getColor(R.color.color_797c81));
                likeMvText.setTextColor(getResources().getColor(R.color.color_797c81));
                break;
            case R.id.rl_comment_mv:
                selectedTab = 2;
                adapter.listType = 2;

                // Same rule for comments, driven by restoreCachedComments.
                if (adapter.restoreCachedComments()) {
                    // 刷新评论
                    presenter.refreshComments(dynamicId);
                }

                adapter.notifyDataSetChanged();

                transChooseIcon.setVisibility(View.GONE);
                commentChooseIcon.setVisibility(View.VISIBLE);
                likeChooseIcon.setVisibility(View.GONE);

                transMvText.setTextColor(getResources().getColor(R.color.color_797c81));
                commentMvText.setTextColor(getResources().getColor(R.color.color_a965f4));
                likeMvText.setTextColor(getResources().getColor(R.color.color_797c81));
                break;
            case R.id.rl_like_mv:
                selectedTab = 3;
                // The adapter shows like users under listType 1.
                adapter.listType = 1;

                // Tab 3 shows the cached like users and reloads them from the presenter.
                adapter.showCachedPraise();
                // 刷新点赞用户
                presenter.refreshPraise(dynamicId);

                // Redraws at once with whatever showCachedPraise put in place, without waiting for
                // the request.
                adapter.notifyDataSetChanged();

                transChooseIcon.setVisibility(View.GONE);
                commentChooseIcon.setVisibility(View.GONE);
                likeChooseIcon.setVisibility(View.VISIBLE);

                transMvText.setTextColor(getResources().getColor(R.color.color_797c81));
                commentMvText.setTextColor(getResources().getColor(R.color.color_797c81));
                likeMvText.setTextColor(getResources().getColor(R.color.color_a965f4));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.apkfuns.logutils.LogUtils.d("StatusDetailActivity_onCreate");
        unbinder = ButterKnife.bind(StatusDetailActivity.this);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        Bundle bundle = getIntent().getExtras();
        dynamicId = bundle.getLong("dynamicid");
        // The instance is not kept here; presenter.start on the next line works only if this
        // constructor has handed itself to setPresenter.
        new StatusDetailPresenter(this);
        presenter.start();
        // EventBus throws when a subscriber registers twice, so the check avoids a repeat
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (adapter == null) {
            // Reused when it already exists; the reply listener is set on it in both cases.
            adapter = new StatusDetailAdapter(this);
        }

        adapter.setReplyListener(this);
        detaiLRecyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detaiLRecyclerView.setLayoutManager(linearLayoutManager);
        detaiLRecyclerView.setLoadingListener(this);

        // Shows the refresh state once the list is ready; onRefresh, when called, loads the detail
        // and the comment page for the default tab.
        detaiLRecyclerView.setRefreshing(true);
        String detailFlag = bundle.getString("detailflag");

        // A "2" flag opens the comment box straight away, before any detail has loaded.
        if (detailFlag.equals("2")) {
            InputCommentDialog inputCommentDialog = DialogFactory.createInputCommentDialog(this, this, "", 0L);
            inputCommentDialog.show();
        }

        // Read once here; onCommentSend and the like button use it as the acting user.
        currentUserId = UserManager.getInstance().getUserId();

        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
        presenter.stop();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadStatusResp(FeedResouceResp resp) {
        if (-1 == resp.getResultCode()) {
            ToastUtil.showShortToast(getString(R.string.request_data_timeout), this);
        } else if (resp.getResult() == 0) {
            presenter.requestStatusDetail(dynamicId);
            if (selectedTab == 1) {
                if (!detaiLRecyclerView.b()) {
                    detaiLRecyclerView.setRefreshing(true);
                }
            }
        }
    }

    /**
     * 评论通知回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getComment(DynamicCommentResp commentResp) {
        // resultCode -1 gives the timeout toast. Result 0 reloads the detail, which rewrites the
        // comment counts through bindCounts, and refreshes the comment list whichever tab is open;
        // result 1 shows the you_black_other toast; any other result does nothing.
        com.apkfuns.logutils.LogUtils.d(commentResp.toString());

        if (-1 == commentResp.getResultCode()) {
            ToastUtil.showShortToast(getString(R.string.request_data_timeout), StatusDetailActivity.this);
        } else if (commentResp.getResult() == 0) {
            ToastUtil.showLongToastMessage(getString(R.string.publish_comment_successful), StatusDetailActivity.this);
            presenter.requestStatusDetail(dynamicId);
            presenter.refreshComments(dynamicId);
        } else if (commentResp.getResult() == 1) {
            ToastUtil.showShortToast(getString(R.string.you_black_other), StatusDetailActivity.this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeSomeBody(DynamicLiveResp dynamicLiveResp) {
        com.apkfuns.logutils.LogUtils.d("onLikeSomeBody:::" + dynamicLiveResp);

        if (-1 == dynamicLiveResp.getResultCode()) {
            ToastUtil.showShortToast(getString(R.string.request_data_timeout), StatusDetailActivity.this);
        } else if (dynamicLiveResp.getResult() == 0) {
            if (dynamicLiveResp.getIsLike() == 0) {
                // Unliking lowers the count by one but not below zero: 5 becomes 4, and 0 stays 0
                // after the clamp below.
                Integer checkNumber = (feedInfo.getPraiseNumber() != null ? feedInfo.getPraiseNumber() : 0) - 1;
                if (checkNumber < 0) {
                    checkNumber = 0;
                }
                feedInfo.setIsLike(0);
                feedInfo.setPraiseNumber(checkNumber);
                igLikeMvButtom.setBackgroundResource(R.drawable.like);
                tvLikeMvButton.setText(checkNumber + "");
                likeNumberText.setText(checkNumber + "");
            } else if (dynamicLiveResp.getIsLike() == 1) {
                feedInfo.setIsLike(1);
                igLikeMvButtom.setBackgroundResource(R.drawable.liked);
                // Liking raises the count by one, with null taken as 0, so null becomes 1.
                Integer checkNumber = (feedInfo.getPraiseNumber() != null ? feedInfo.getPraiseNumber() : 0) + 1;
                feedInfo.setPraiseNumber(checkNumber);
                tvLikeMvButton.setText(checkNumber + "");
                likeNumberText.setText(checkNumber + "");
            }
            presenter.refreshPraise(dynamicId);
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkConnected(StatusDetailActivity.this)) {
            if (detaiLRecyclerView.b()) {
                detaiLRecyclerView.refreshComplete();
            }
            detaiLRecyclerView.loadMoreComplete();
            if (selectedTab == 1) {
                presenter.loadMoreTrans(dynamicId);
            } else if (selectedTab == 2) {
                presenter.loadMoreComments(dynamicId);
            } else if (selectedTab == 3) {
                presenter.loadMorePraise(dynamicId);
            }
        } else {
            if (detaiLRecyclerView.b()) {
                detaiLRecyclerView.refreshComplete();
            }
            detaiLRecyclerView.loadMoreComplete();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result = true;

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
        }

        return result;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkConnected(StatusDetailActivity.this)) {
            if (detaiLRecyclerView.b()) {
                detaiLRecyclerView.refreshComplete();
            }
            detaiLRecyclerView.loadMoreComplete();
            presenter.requestStatusDetail(dynamicId);
            // Clears no-more so that load-more works again after an earlier short page.
            detaiLRecyclerView.setNoMore(false);

            if (selectedTab == 1) {
                presenter.refreshTransList(dynamicId);
            } else if (selectedTab == 2) {
                presenter.refreshComments(dynamicId);
            } else if (selectedTab == 3) {
                presenter.refreshPraise(dynamicId);
            }
        } else {
            if (detaiLRecyclerView.b()) {
                detaiLRecyclerView.refreshComplete();
            }
            detaiLRecyclerView.refreshComplete();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        setDisplayHomeAsUpEnabled(true);
        mToolbarHelper.setLeftClickListener((ToolbarHelper.LeftClickListener) this);
        mToolbarHelper.setTitle(getString(R.string.trans_status_detail));
        mToolbarHelper.setLeftVisible(false);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public float getToolbarAlpha() {
        return 1;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void setPresenter(StatusDetailContract.Presenter presenter) {
        attachPresenter((StatusDetailContract.Presenter) presenter);
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtil.showShortToast(errorMessage, this);
    }


    @Override
    public void onReply(String recieverName, Long replierId) {
        InputCommentDialog inputCommentDialog = DialogFactory.createInputCommentDialog(this, this, recieverName, replierId);
        inputCommentDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void appendTransUsers(PraiseUserResp resp) {
        detaiLRecyclerView.loadMoreComplete();
        if (!CollectionUtils.isNotEmpty(resp.getPraiseList()) || resp.getPraiseList().size() < 10) {
            detaiLRecyclerView.setNoMore(true);
        }
        adapter.appendTransUsers(resp.getPraiseList());
    }

    @Override
    public void appendComments(ShowCommentResp resp) {
        detaiLRecyclerView.loadMoreComplete();
        if (!CollectionUtils.isNotEmpty(resp.getComments()) || resp.getComments().size() < 10) {
            detaiLRecyclerView.setNoMore(true);
        }
        adapter.appendComments(resp.getComments());
    }

    @Override
    public void appendPraiseUsers(PraiseUserResp resp) {
        detaiLRecyclerView.loadMoreComplete();
        if (!CollectionUtils.isNotEmpty(resp.getPraiseList()) || resp.getPraiseList().size() < 10) {
            detaiLRecyclerView.setNoMore(true);
        }
        adapter.appendPraiseUsers(resp.getPraiseList());
    }


    @Override
    public void stopRefresh() {
        detaiLRecyclerView.refreshComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopLoadMore() {
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows the cover categories as rows of buttons and opens a music list for the one tapped.
 * onCreate registers with EventBus and posts a QueryClassifyReq; the QueryClassifyResp arrives on
 * the main thread in queryClassifyResq, which lays out author types in ml_root_1 and style types
 * in ml_root_2, four buttons to a row. Each button carries its TypeInfo as tag, so onClick needs
 * no list lookup. The right toolbar icon animates while music plays, kept current by PlayingStatus
 * events and by a check in onStart.
 */
package com.prinodor.changke.ui.pagerhome;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.protocol.model.TypeInfo;
import com.prinodor.changke.network.protocol.music.QueryClassifyReq;
import com.prinodor.changke.network.protocol.music.QueryClassifyResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.PlayingStatus;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.MessageTextHelper;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类,（翻唱风格，翻唱作者）
 */
public class ClassifyActivity extends BaseActivity implements View.OnClickListener,
        ToolbarHost, ToolbarHelper.RightClickListener {
    /**
     * Containers for the author rows and the style rows; each is made visible only when its list
     * has entries.
     */
    @BindView(R.id.ll_root_1) LinearLayout ml_root_1;
    @BindView(R.id.ll_root_2) LinearLayout ml_root_2;
    /**
     * Row currently being filled; both loops reuse it, and each starts at index 0, which inflates
     * a new row before any button is set, so no row is shared between the two groups.
     */
    LinearLayout rowLayout;
    private Context activityContext;
    private List<TypeInfo> authorTypes;
    private List<TypeInfo> styleTypes;

    /**
     * The right icon opens the current-music screen through onRightClick; the left icon is hidden.
     */
    private void initToolbar() {
        setDisplayHomeAsUpEnabled(true);
        mToolbarHelper.setLeftVisible(false);
        mToolbarHelper.setRightVisible(true);
        mToolbarHelper.setRightClickListener(this);
        mToolbarHelper.setTitle(getString(R.string.home_fn));
    }

    private void showToast(String messageInfo) {
        ToastUtil.showShortToastMessage(activityContext, messageInfo);
    }

    /**
     * The message id ties together the request header and the timeout event; the timeout entry is
     * created before the request is posted, so it is in place before the request goes out.
     */
    private void queryClassify() {
        QueryClassifyReq request = new QueryClassifyReq();
        request.setLanguage(MessageTextHelper.getLanguageType());
        Byte midCode = MidUtil.getMsgId();
        request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request), TlvUtil.getMsgCode(request), midCode));
        TimeoutUtil.createTimeoutEvent(midCode,new QueryClassifyResp());
        EventBus.getDefault().post(request);
    }

    /**
     * Starts or stops the right icon animation; does nothing while the toolbar helper is null.
     */
    public void setToolbarLoading(boolean playing) {
        if (mToolbarHelper != null) {
            if (playing) {
                mToolbarHelper.startRightAnimation();
            } else {
                mToolbarHelper.stopRightAnimation();
            }
        }
    }

    @Override
    public float getToolbarAlpha() {
        return 1.0f;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    public void onClick(View v) {
        // The tag is the TypeInfo set when the button was built, already marked with its group
        // type.
        TypeInfo bean = (TypeInfo) v.getTag();
        ActivityNavigator.startMusicList(activityContext,bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration comes before queryClassify, so the reply posted through EventBus has a
        // subscriber to reach.
        EventBus.getDefault().register(this);

        activityContext = this;
        initToolbar();
        queryClassify();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops PlayingStatus and response events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingStatus(PlayingStatus status) {
        setToolbarLoading(status.getPlaying());
    }

    @Override
    public void onRightClick(View v) {
        ActivityNavigator.startMusicCurrent(activityContext);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the player state directly each time the activity becomes visible, so the icon
        // matches even if no PlayingStatus event has been posted yet.
        setToolbarLoading(MusicPlayer.isPlaying());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryClassifyResq(QueryClassifyResp response) {
        LogUtils.d(response);
        // A resultCode of -1 and any result other than 0 both end with the response message shown
        // as a toast; only result 0 builds buttons.
        if (-1 == response.getResultCode()) {
            showToast(response.getResultMsg());
        } else if (response.getResult().intValue() == 0) {
            authorTypes = response.getAuthorType();
            // An empty or missing author list leaves ml_root_1 in its layout visibility and adds
            // no rows.
            if (CollectionUtils.isNotEmpty(authorTypes)) {
                ml_root_1.setVisibility(View.VISIBLE);

                Button buttonItem;

                for (int i = 0; i < authorTypes.size(); i++) {
                    // Every fourth index opens a new item_classify row in the container; for six
                    // entries rows start at 0 and 4, and the second row fills btn_0 and btn_1
                    // while btn_2 and btn_3 keep their layout state.
                    if (i % 4 == 0) {
                        rowLayout = (LinearLayout) LayoutInflater.from(activityContext).inflate(R.layout.item_classify, null);
                        // Rows are appended; nothing already in the container is removed, so a
                        // later response adds to the existing rows.
                        ml_root_1.addView(rowLayout);
                    }
                    // Author entries are marked 1 and style entries 2, so startMusicList gets the
                    // group along with the entry.
                    authorTypes.get(i).setType((byte) 1);
                    // i % 4 picks the button slot; each case sets the lowercased name, the click
                    // listener, the TypeInfo tag and visibility the same way.
                    switch (i % 4) {
                        case 0:
                            buttonItem = (Button) rowLayout.findViewById(R.id.btn_0);
                            buttonItem.setText(authorTypes.get(i).getTypeName().toLowerCase());
                            buttonItem.setOnClickListener(ClassifyActivity.this);
                            buttonItem.setTag(authorTypes.get(i));
                            buttonItem.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            buttonItem = (Button) rowLayout.findViewById(R.id.btn_1);
                            buttonItem.setText(authorTypes.get(i).getTypeName().toLowerCase());
                            buttonItem.setOnClickListener(ClassifyActivity.this);
                            buttonItem.setTag(authorTypes.get(i));
                            buttonItem.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            buttonItem = (Button) rowLayout.findViewById(R.id.btn_2);
                            buttonItem.setText(authorTypes.get(i).getTypeName().toLowerCase());
                            buttonItem.setOnClickListener(ClassifyActivity.this);
                            buttonItem.setTag(authorTypes.get(i));
                            buttonItem.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            buttonItem = (Button) rowLayout.findViewById(R.id.btn_3);
                            buttonItem.setText(authorTypes.get(i).getTypeName().toLowerCase());
                            buttonItem.setOnClickListener(ClassifyActivity.this);
                            buttonItem.setTag(authorTypes.get(i));
                            buttonItem.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Style types are handled after authors, whether or not the author list was empty.
            styleTypes = response.getStyleType();
            if (CollectionUtils.isNotEmpty(styleTypes)) {
                ml_root_2.setVisibility(View.VISIBLE);

                Button buttonItem;

                for (int i = 0; i < styleTypes.size(); i++) {
                    // Same row rule as the author loop: a new row at indexes 0, 4, 8 and so on,
                    // added to ml_root_2.
                    if (i % 4 == 0) {
                        rowLayout = (LinearLayout) LayoutInflater.from(activityContext).inflate(R.layout.item_classify, null);
                        ml_root_2.addView(rowLayout);
                    }
                    // Marks each style entry 2 before it becomes a button tag.
                    styleTypes.get(i).setType((byte) 2);
                    switch (i % 4) {
                        case 0:
                            buttonItem = (Button) rowLayout.findViewById(R.id.btn_0);
                            buttonItem.setText(styleTypes.get(i).getTypeName().toLowerCase());
                            buttonItem.setOnClickListener(ClassifyActivity.this);
                            buttonItem.setTag(styleTypes.get(i));
                            buttonItem.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            buttonItem = (Button) rowLayout.findViewById(R.id.btn_1);
                            buttonItem.setText(styleTypes.get(i).getTypeName().toLowerCase());
                            buttonItem.setOnClickListener(ClassifyActivity.this);
                            buttonItem.setTag(styleTypes.get(i));
                            buttonItem.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            buttonItem = (Button) rowLayout.findViewById(R.id.btn_2);
                            buttonItem.setText(styleTypes.get(i).getTypeName().toLowerCase());
                            buttonItem.setOnClickListener(ClassifyActivity.this);
                            buttonItem.setTag(styleTypes.get(i));
                            buttonItem.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            buttonItem = (Button) rowLayout.findViewById(R.id.btn_3);
                            buttonItem.setText(styleTypes.get(i).getTypeName().toLowerCase());
                            buttonItem.setOnClickListener(ClassifyActivity.this);
                            buttonItem.setTag(styleTypes.get(i));
                            buttonItem.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // Reached for any result other than 0 when resultCode is not -1.
            showToast(response.getResultMsg());
        }
    }
}

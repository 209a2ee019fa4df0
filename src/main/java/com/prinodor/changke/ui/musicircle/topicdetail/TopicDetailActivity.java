/*
 * Shows one music-circle topic: a header with the topic's details and a comments/likes tab strip,
 * a list below it, a bottom bar for liking and commenting, and a checkbox that plays the topic's
 * media through a bound music service. onCreate reads the TopicInfo from the extras, registers
 * with EventBus, binds the service, builds the header and calls onRefresh. The logic-layer
 * requests it sends answer as EventBus events on the main thread, and those handlers update
 * topicInfo, the counters and the adapter. currentTab (2 comments, 3 likes) picks the list to
 * request and the adapter view type; commentPage and praisePage are the next page to fetch, and
 * msgId ties comment responses to the newest request.
 */
package com.prinodor.changke.ui.musicircle.topicdetail;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.logic.MusicirleLogic;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.musicirle.FindTopicInfoResp;
import com.prinodor.changke.network.protocol.musicirle.GetTopicCommentResp;
import com.prinodor.changke.network.protocol.musicirle.PriaseTopicResp;
import com.prinodor.changke.network.protocol.musicirle.TopicCommentResp;
import com.prinodor.changke.network.protocol.musicirle.TopicInfo;
import com.prinodor.changke.network.protocol.musicirle.TopicPriaseUserResp;
import com.prinodor.changke.network.protocol.mv.QueryMvInfoResp;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.dialog.InputCommentDialog;
import com.prinodor.changke.ui.status.statusdetail.StatusDetailAdapter;
import com.prinodor.changke.ui.status.util.ViewInflater;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DialogFactory;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseActivity implements View.OnClickListener,XRecyclerView.LoadingListener
        ,ToolbarHost, ToolbarHelper.LeftClickListener
        , InputCommentDialog.CommentSendListener, StatusDetailAdapter.OnReplyListener {

    /**
     * The topic on screen; showTopicInfo replaces it with each FindTopicInfoResp, and like and
     * comment results change its state and counts in place.
     */
    private TopicInfo topicInfo;
    /**
     * The media that the play checkbox needs; it comes from the extras or from queryMvInfoResp,
     * and playback is refused while it is null.
     */
    private MediaInfo mediaInfo;
    private long userId;
    private LinearLayout statusContainer;
    private RelativeLayout commentTab;
    private TextView commentTabText;
    private ImageView commentChoose;
    private RelativeLayout likeTab;
    private TextView likeTabText;
    private ImageView likeChoose;
    // head view
    private RelativeLayout topicInfoLayout;
    private ImageView topicImage;
    private CircleImageView userHead;
    private CheckBox musicCheckBox;
    private TextView topicNameText;
    private TextView authorNameText;
    private TextView contentText;

    private TextView commentCountText;
    private TextView likeCountText;

    @BindView(R.id.detail_recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * Holds the topic's like state at the moment the like button was tapped; pariseResp reads it
     * to word the failure toast.
     */
    public int praiseState;

    private TopicDetailAdapter adapter;

    private Unbinder unbinder;
    // 2: 评论列表, 3: 点赞列表
    private int currentTab = 2;

    /**
     * apkfuns 调试
     **/
    private String TAG = "TopicDetailActivity";

    byte msgId;//查评论列表的sessionId
    /**
     * Pages received so far, which is also the index of the next page to request: after a refresh
     * delivers page 0 it becomes 1, and onLoadMore then asks for page 1.
     */
    int commentPage;//评论页数
    int praisePage;//点赞页数
    /**
     * A page that returns fewer items than this marks the list as finished, for example 7 of 10.
     */
    int pageSize = 10;//每请求一页的数据量

    @BindView(R.id.tv_like_mv_buttom)
    TextView tvLikeMvButton;
    @BindView(R.id.tv_comment_mv_buttom)
    TextView tvCommentMvButton;
    @BindView(R.id.rl_comment_mv_buttom)
    RelativeLayout rlCommentMvButtom;
    @BindView(R.id.rl_like_mv_buttom)
    RelativeLayout rlLikeMvButtom;
    @BindView(R.id.ig_like_mv_buttom)
    ImageView igLikeMvButtom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below touches mRecyclerView or the bottom-bar views.
        unbinder = ButterKnife.bind(this);
        // Starts and binds the music service; binding completes later, so musicBinder stays null
        // until the connection callback runs.
        release();
        Bundle bundle = getIntent().getExtras();
        topicInfo = (TopicInfo) bundle.getSerializable("dynamicid");
        // Without a topic under "dynamicid" the activity closes and nothing else is set up,
        // including EventBus registration.
        if (topicInfo == null) {
            finish();
        } else {
            mediaInfo = (MediaInfo) bundle.getSerializable("feedinfo");
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The adapter is created only once, with this activity as its reply listener.
            if (this.adapter == null) {
                adapter = new TopicDetailAdapter(this);
                adapter.setListener(this);
            }
            // 请求歌曲基本信息
            if(mediaInfo == null) {
                MVLogic.queryMvInfoReq((long) topicInfo.getResouceId(), UserManager.getInstance().getUserId(), (byte) 2);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setLoadingListener(this);
            // Flag 2 opens the comment dialog at once; both flags keep the comments tab, which is
            // also the default.
            if (bundle.getInt("detailflag") == 2) {
                DialogFactory.createInputCommentDialog(this,
                        this, "", 0L).show();
                currentTab = 2;
            } else if (bundle.getInt("detailflag") == 1) {
                currentTab = 2;
            }
            // The view type is set before the adapter is attached so that the first layout already
            // uses the current tab.
            adapter.setViewType(currentTab);
            mRecyclerView.setAdapter(adapter);
            this.userId = UserManager.getInstance().getUserId();
            onDetach();
            // The header must exist before showTopicInfo, which writes into its views.
            getLeftIcon();
            showTopicInfo(topicInfo);
            // Requests the topic and the first page of the current tab.
            onRefresh();
        }
    }

    /**
     * Uses the praise state the server returned. Cancelling lowers the count but never below zero
     * (0 stays 0), while liking adds one (5 becomes 6); both paths then reload the topic and the
     * current list.
     */
    private void onPraiseResult(PriaseTopicResp resp) {
        topicInfo.setPriaseStuta(resp.getPraiseState());
        if (topicInfo.getPriaseStuta() == 0) {//取消点赞
            igLikeMvButtom.setBackgroundResource(R.drawable.like);
             topicInfo.setPriaseCount(topicInfo.getPriaseCount()-1<0?0:topicInfo.getPriaseCount()-1);
                   likeCountText.setText("" + topicInfo.getPriaseCount());
                   onRefresh();
                }else {//点赞
                    igLikeMvButtom.setBackgroundResource(R.drawable.liked);
            topicInfo.setPriaseCount(topicInfo.getPriaseCount()+1);
         likeCountText.setText("" + topicInfo.getPriaseCount());
         onRefresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resyncs the play checkbox with the player when the screen comes back into view.
        getRightIcon();
        // The registration is checked first because EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setDisplayHomeAsUpEnabled(true);
        mToolbarHelper.setLeftClickListener(this);
        mToolbarHelper.setTitle(getString(R.string.topic_status_detail));
        mToolbarHelper.setLeftVisible(false);
    }

    /**
     * Wires the bottom like and comment bars to onClick.
     */
    private void onDetach() {
        rlLikeMvButtom.setOnClickListener(this);
        rlCommentMvButtom.setOnClickListener(this);
    }

    /**
     * Starts the service through the application context and binds to it. Any exception is only
     * printed, which leaves musicBinder null, so the play checkbox then shows the not-prepared
     * toast.
     */
    public void release() {
        try {
            // Bind to the service
            Intent bindIntent = new Intent(App.context,
                    MusicService.class);
            App.context.startService(bindIntent);
            serviceConnection = new MusicServiceConnection();
            App.context.bindService(bindIntent, serviceConnection,
                    Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the music service; onDestroy also unregisters from EventBus and releases the
        // view bindings.
        isIceCreamSandwichOrLater();
        EventBus.getDefault().unregister(this);
        if(unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void isIceCreamSandwichOrLater() {
        // Unbinds only when release created a connection.
        if (App.context != null && serviceConnection != null) {
            App.context.unbindService(serviceConnection);
        }
    }

    private void getRightIcon() {
        // The box is checked only when the player's current media matches this topic's resource id
        // and is playing. The null check covers calls made before the header exists.
        if (musicCheckBox != null && topicInfo != null) {
            musicCheckBox.setChecked(MusicPlayer.isCurrentMv(topicInfo.getResouceId())&&MusicPlayer.isPlaying());
        }
    }

    /**
     * Inflates the tab-strip header, adds it to the list, then inflates the topic head into its
     * container and keeps references to the views that showTopicInfo fills. It finishes by styling
     * the comments tab as selected, which matches the default currentTab of 2.
     */
    private void getLeftIcon() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View parentView = layoutInflater.inflate(R.layout.status_detail_head_view_layout,null,false);
        statusContainer = (LinearLayout) parentView.findViewById(R.id.ll_status);
        commentTab = (RelativeLayout) parentView.findViewById(R.id.rl_comment_mv);
        commentCountText = (TextView) parentView.findViewById(R.id.tv_comment_mv_number);
        commentTabText = (TextView) parentView.findViewById(R.id.tv_comment_mv);
        commentChoose =(ImageView) parentView.findViewById(R.id.ig_comment_choose);
        likeTab = (RelativeLayout) parentView.findViewById(R.id.rl_like_mv);
        likeCountText = (TextView) parentView.findViewById(R.id.tv_like_mv_number);
        likeTabText = (TextView) parentView.findViewById(R.id.tv_like_mv);
        likeChoose = (ImageView) parentView.findViewById(R.id.ig_like_choose);
        mRecyclerView.addHeaderView(parentView);
        commentTab.setOnClickListener(this);
        likeTab.setOnClickListener(this);

        View view = ViewInflater.inflate(this,R.layout.fragment_musicircle_detail_layout_head);
        statusContainer.addView(view);
        topicInfoLayout = (RelativeLayout) view.findViewById(R.id.rel);
        topicImage = (ImageView) view.findViewById(R.id.iv_musicirle_head);
        userHead = (CircleImageView) view.findViewById(R.id.civ_musicirle_head);
        musicCheckBox = (CheckBox) view.findViewById(R.id.cb_musicirle_head);
        topicNameText = (TextView) view.findViewById(R.id.tv_name_musicirle_head);
        authorNameText = (TextView) view.findViewById(R.id.tv_auter_name_musicirle_head);
        contentText = (TextView) view.findViewById(R.id.tv_chat_musicirle_head);
        commentChoose.setVisibility(View.VISIBLE);
        likeChoose.setVisibility(View.GONE);
        commentTabText.setTextColor(getResources().getColor(R.color.color_a965f4));
        likeTabText.setTextColor(getResources().getColor(R.color.color_797c81));

        musicCheckBox.setOnClickListener(this);
    }

    /**
     * For topic type 1 the resource block is made invisible but keeps its space; otherwise it
     * shows the resource title, author and avatar. The like icon follows the praise status, where
     * 0 means not liked.
     */
    private void showTopicInfo(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
        if (this.topicInfo.getTopicType() == 1) {
            topicInfoLayout.setVisibility(View.INVISIBLE);
        } else {
            topicInfoLayout.setVisibility(View.VISIBLE);
            topicNameText.setText(this.topicInfo.getResouceTile());
            authorNameText.setText(this.topicInfo.getUserName());
            ImageUtil.loadIconByUrl(App.context,
                    this.topicInfo.getUserIoc(), userHead, R.drawable.head_placeholder);
        }
        contentText.setText(this.topicInfo.getTopicContent());
        commentCountText.setText("" + this.topicInfo.getCommentCount());
        likeCountText.setText("" + this.topicInfo.getPriaseCount());
        getRightIcon();
        if (this.topicInfo.getPriaseStuta() == 0) {
            igLikeMvButtom.setBackgroundResource(R.drawable.like);
        } else {
            igLikeMvButtom.setBackgroundResource(R.drawable.liked);
        }
        ImageUtil.loadIconByUrl(App.context,
                this.topicInfo.getTopicImg(), topicImage, R.drawable.picture_placeholder);
        // Marks the list as having no more pages and ends any refresh or load-more indicator each
        // time topic info is shown.
        mRecyclerView.setNoMore(true);
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void findTopicInfoResp(FindTopicInfoResp resp) {
        LogUtils.d(TAG + ":" + resp);
        // Only a result of 0 that carries info updates the screen; other responses are just
        // logged.
        if (resp.getResult() == 0 && resp.getInfo() != null) {
            // 显示话题信息
            showTopicInfo(resp.getInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pariseResp(PriaseTopicResp resp) {
        LogUtils.d(TAG + ":" + resp);
        if (-1 == resp.getResultCode()) {
            showToast(resp.getResultMsg());
        } else if (resp.getResult() == 0) {
            // 点赞成功后更新赞数
            onPraiseResult(resp);
        } else {
            if(praiseState == 0) {
                showToast("点赞失败");
            } else {
                showToast("取消点赞失败");
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentResp(TopicCommentResp resp) {
        LogUtils.d(TAG + ":" + resp);
        if (-1 == resp.getResultCode()) {
            showToast(resp.getResultMsg());
        } else if (resp.getResult() == 0) {
            // 评论成功后更新评论数
            onCommentResult(resp);
        }
    }

    private void onCommentResult(TopicCommentResp resp) {
        // Increments the count locally instead of reloading the topic.
        topicInfo.setCommentCount(topicInfo.getCommentCount()+1);
        commentCountText.setText("" + topicInfo.getCommentCount());
        if(resp == null) {
            //重新拉取数据
            onRefresh();
        } else {
            //添加评论
            adapter.addComment(resp.getCommentInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryMvInfoResp(QueryMvInfoResp resp) {
        LogUtils.d(TAG + ":" + resp);
        if(resp.getResult() == 0 && resp.getMvInfo() != null) {
            mediaInfo = MusicPlayer.toMediaInfo(resp.getMvInfo(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommentResp(GetTopicCommentResp resp) {
        LogUtils.d(TAG + ":" + resp);
        // Responses whose message id differs from the latest comment request are dropped, so a
        // stale page cannot overwrite newer results. On any failure, page 0 ends the refresh
        // indicator and a later page ends load-more.
        if (msgId == resp.getHeader().getMsgId().byteValue()) {
            if (-1 == resp.getResultCode()) {
                if (commentPage == 0) {
                    stopRightAnimation();
                } else {
                    loadBackground();
                }
                showToast(resp.getResultMsg());
            } else if (resp.getResult() == 0) {
                if (commentPage == 0) {
                    showComments(resp.getListComment());
                } else {
                    appendComments(resp.getListComment());
                }
                // Only a successful page advances commentPage, so a failed load-more asks for the
                // same page again.
                commentPage ++;
            } else {
                if (commentPage == 0) {
                    stopRightAnimation();
                } else {
                    loadBackground();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicPriaseUserResp(TopicPriaseUserResp resp) {
        LogUtils.d(TAG + ":" + resp);
        if (-1 == resp.getResultCode()) {
            if (praisePage == 0) {
                finishRefreshPraises();
            } else {
                finishLoadMorePraises();
            }
            showToast(resp.getResultMsg());
        } else if (resp.getResult() == 0) {
            if (praisePage == 0) {
                showPraiseUsers(resp.getListUser());
            } else {
                appendPraiseUsers(resp.getListUser());
            }
            praisePage ++;
        } else {
            if (praisePage == 0) {
                finishRefreshPraises();
            } else {
                finishLoadMorePraises();
            }
        }
    }

    /**
     * Replaces the comment list, or clears it when the page is empty.
     */
    private void showComments(List comments) {
        mRecyclerView.refreshComplete();
        if (CollectionUtils.isNotEmpty(comments) && comments.size() > 0) {
            if (comments.size() < pageSize) {
                mRecyclerView.setNoMore(true);
            }
            adapter.setComments(comments);
        } else {
            // 没有获取到评论数据
            adapter.clearComments();
        }

    }

    private void showPraiseUsers(List userInfos) {
        mRecyclerView.refreshComplete();
        if (CollectionUtils.isNotEmpty(userInfos) && userInfos.size() > 0) {
            if (userInfos.size() < pageSize) {
                mRecyclerView.setNoMore(true);
            }
            adapter.setPraises(userInfos);
        } else {
            this.adapter.clearPraises();
        }
    }

    /**
     * Adds a further page. An empty page leaves the list and the no-more flag unchanged.
     */
    private void appendComments(List comments) {
        mRecyclerView.loadMoreComplete();
        if (CollectionUtils.isNotEmpty(comments) && comments.size() > 0) {
            if (comments.size() < pageSize) {
                mRecyclerView.setNoMore(true);
            }
            adapter.addComments(comments);
        }
    }

    private void appendPraiseUsers(List userInfos) {
        mRecyclerView.loadMoreComplete();
        if (CollectionUtils.isNotEmpty(userInfos) && userInfos.size() > 0) {
            if (userInfos.size() < pageSize) {
                mRecyclerView.setNoMore(true);
            }
            adapter.addPraises(userInfos);
        }
    }

    /**
     * The first two helpers end the indicators for comment responses and the last two for likes
     * responses; each stops one of refresh or load-more.
     */
    private void stopRightAnimation() {
        mRecyclerView.refreshComplete();
    }
    private void loadBackground() {
        mRecyclerView.loadMoreComplete();
    }
    private void finishRefreshPraises() {
        mRecyclerView.refreshComplete();
    }
    private void finishLoadMorePraises() {
        mRecyclerView.loadMoreComplete();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    public void loadComments(int topicId) {
        // Resets to page 0 and takes a new message id, so answers to earlier comment requests are
        // ignored.
        commentPage = 0;//第一页
        msgId = MidUtil.getMsgId();
        MusicirleLogic.getTopicComment(topicId, commentPage, pageSize, msgId);
    }

    public void loadMoreComments(int topicId) {
        // Requests commentPage, the first page not yet received, under a new message id.
        msgId = MidUtil.getMsgId();
        MusicirleLogic.getTopicComment(topicId, commentPage, pageSize, msgId);
    }

    public void setLeftIconResource(int topicId) {
        // Asks for the next likes page without resetting praisePage.
        MusicirleLogic.getTopicPariset(topicId,praisePage,pageSize);
    }

    @Override
    public void onRefresh() {
        // Requests go out only when b() returns false. A refresh always reloads the topic together
        // with page 0 of the current tab.
        if (!mRecyclerView.b()) {
            MusicirleLogic.getTopic(topicInfo.getTopicId());
            if (currentTab == 2) {
                loadComments(topicInfo.getTopicId());
            } else {
                // Tab 3 loads the first page of users who liked the topic.
                onScrolled(topicInfo.getTopicId());
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!mRecyclerView.b()) {
            if (currentTab == 2) {
                loadMoreComments(topicInfo.getTopicId());
            } else {
                setLeftIconResource(topicInfo.getTopicId());
            }
        }
    }

    public void onScrolled(int topicId) {
        // Resets the likes paging before requesting page 0.
        praisePage = 0;//第一页
        MusicirleLogic.getTopicPariset(topicId,praisePage,pageSize);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the bound service and casts its binder to MusicPlayer; a disconnect leaves
     * musicBinder unchanged.
     */
    public class MusicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                musicBinder = (MusicPlayer) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
    private MusicPlayer musicBinder;
    private MusicServiceConnection serviceConnection;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.rl_like_mv_buttom:
               // Login is checked first; with a topic present, the request asks for the opposite
               // of the current state, so 0 sends 1 and anything else sends 0.
               if (ActivityNavigator.isLoggedInOrLogin(this)) {
                    if(topicInfo == null) {
                        return ;
                    }
                   praiseState = topicInfo.getPriaseStuta();
                   MusicirleLogic.topicPriase(topicInfo.getTopicId(), praiseState == 0 ? 1 : 0);
               }
               break;
           case R.id.rl_comment_mv_buttom:
                if (ActivityNavigator.isLoggedInOrLogin(this)) {
                    if(topicInfo == null) {
                        return ;
                    }
                    DialogFactory.createInputCommentDialog(this,
                            this, "", 0L).show();
                }
                break;
            case R.id.rl_comment_mv://评论
                // Switching tabs changes the view type and the tab styling, refetches only when
                // that tab's list is empty, and redraws the list with whatever data it already
                // holds.
                if (currentTab != 2) {
                    currentTab = 2;
                    adapter.setViewType(currentTab);
                    commentChoose.setVisibility(View.VISIBLE);
                    likeChoose.setVisibility(View.GONE);
                    commentTabText.setTextColor(getResources().getColor(R.color.color_a965f4));
                    likeTabText.setTextColor(getResources().getColor(R.color.color_797c81));
                    if (adapter.isCommentsEmpty()) {
                        onRefresh();
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_like_mv://喜欢列表
                if (currentTab != 3) {
                    currentTab = 3;
                    adapter.setViewType(currentTab);
                    commentChoose.setVisibility(View.GONE);
                    likeChoose.setVisibility(View.VISIBLE);
                    commentTabText.setTextColor(getResources().getColor(R.color.color_797c81));
                    likeTabText.setTextColor(getResources().getColor(R.color.color_a965f4));
                    if (adapter.isPraisesEmpty()) {
                        onRefresh();
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        case R.id.cb_musicirle_head:
                // Without media info or a bound service the tap is undone by unchecking the box.
                if(mediaInfo == null || musicBinder == null) {
                    showToast(getString(R.string.music_not_prepared));
                    musicCheckBox.setChecked(false);
                    return ;
                }
                startRightAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * When the player's current MV is this media, a tap toggles pause and play; otherwise the
     * media is added to the playlist, made current and given its URL. The check here uses the
     * media's MV id, while getRightIcon uses the topic's resource id.
     */
    private void startRightAnimation() {
        if (MusicPlayer.isCurrentMv(mediaInfo.getMvId().longValue())) {
            if (MusicPlayer.isPlaying()) {
                musicBinder.pause();
            } else {
                musicBinder.play();
            }
        } else {
            MusicPlayer.addToPlaylist(mediaInfo);
            MusicPlayer.setCurrentMediaInfo(mediaInfo);
            musicBinder.setMusicUrl(mediaInfo.getMvId().longValue(),
                    mediaInfo.getMvUrl());
        }
    }

    public void showToast(String msg) {
        ToastUtil.showShortToastMessage(getContext(), msg);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onCommentSend(Dialog dialog, String comment, String replyName, Long replyUserId) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(comment)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if(!TextUtils.isEmpty(replyName)) {
                    MusicirleLogic.topicAComment(topicInfo.getTopicId(),
                            replyName + " " + comment, replyUserId);
                } else {
                    MusicirleLogic.topicComment(topicInfo.getTopicId(), comment);
                }
            } else {
                ToastUtil.showShortToast(getString(R.string.ck_network_error),
                        this);
            }
        }
    }

    @Override
    public float getToolbarAlpha() {
        return 1;
    }

    @Override
    public void onReply(String uname, Long userId) {
        DialogFactory.createInputCommentDialog(this, this, uname, userId).show();
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }
}

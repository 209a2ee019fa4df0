/*
 * Header of the music circle screen that shows one topic at a time. The user can step left or
 * right through a looping topic list, like the topic, open its detail page and play the topic's
 * song, while a strip of its comments scrolls by itself. Requests go out through the presenter in
 * callback and through MVLogic. Replies come back as EventBus events on the main thread and update
 * topicList, currentIndex, currentTopic, mediaInfo and the presenter's page counters. Showing a
 * topic resets mediaInfo and requests both its comments and its song info. The play control stays
 * refused until the song info for that topic arrives.
 */
package com.prinodor.changke.ui.musicircle.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.musicirle.AllTopicResp;
import com.prinodor.changke.network.protocol.musicirle.GetTopicCommentResp;
import com.prinodor.changke.network.protocol.musicirle.PriaseTopicResp;
import com.prinodor.changke.network.protocol.musicirle.TopicCommentResp;
import com.prinodor.changke.network.protocol.musicirle.TopicInfo;
import com.prinodor.changke.network.protocol.mv.QueryMvInfoResp;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.ui.musicircle.MusiCirclePresenterImpl;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.view.RatioFrameLayout;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicCirleHeadView extends FrameLayout {

    @BindView(R.id.rat)
    RatioFrameLayout rat;
    @BindView(R.id.iv_musicirle_head)
    ImageView head;
    @BindView(R.id.ig_like_picture)
    ImageView like;
    @BindView(R.id.tv_like_musicirle)
    TextView likeCount;
    @BindView(R.id.cb_musicirle_head)
    CheckBox mCheckPlay;
    @BindView(R.id.tv_comment_musicirle)
    TextView commentCount;
    @BindView(R.id.pickerscrollview)
    PickerScrollView pickerscrollview;
    @BindView(R.id.tv_chat_musicirle_head)
    TextView chat;
    @BindView(R.id.tv_name_musicirle_head)
    TextView music_name;
    @BindView(R.id.tv_auter_name_musicirle_head)
    TextView auter_name;
    @BindView(R.id.civ_musicirle_head)
    CircleImageView civ;
    @BindView(R.id.yin)
    ImageView yin;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.rel)
    RelativeLayout rel;

    private Context context;
    private final String TAG = "MusicCirleHeadView";
    List<TopicInfo> topicList;
    /**
     * Position of the shown topic in topicList. left and right wrap it around both ends.
     */
    int currentIndex = 0;
    TopicInfo currentTopic;
    protected OnCheckPlayListener checkPlayListener;
    /**
     * Song of the shown topic. It stays null from each topic change until a matching
     * QueryMvInfoResp arrives, and play refuses to start while it is null.
     */
    MediaInfo mediaInfo ;
    /**
     * Id of the latest comment request. getCommentResp drops any reply carrying another id.
     */
    byte msgId;

    /**
     * Only this constructor sets callback. The two layout constructors leave it null, yet every
     * request and reply handler calls it.
     */
    public MusicCirleHeadView(Context context, MusiCirclePresenterImpl presenter) {
        super(context);
        this.callback = presenter;
        init(context);
    }

    public MusicCirleHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MusicCirleHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the header layout into this view and binds its fields. EventBus throws when an
     * object registers twice, hence the isRegistered check here and in onShow.
     */
    private void init(Context context) {
        this.context = context;
        topicList = new ArrayList<>();
        View contentView = inflate(this.context, R.layout.fragment_musicircle_layout_head, this);
        ButterKnife.bind(this, contentView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Takes the new state from the server and moves the count by one, never below zero. A count of
     * 0 that goes unliked stays 0, and a count of 5 that goes liked becomes 6.
     */
    private void updatePraise(PriaseTopicResp response) {
        currentTopic.setPriaseStuta(response.getPraiseState());
        if (currentTopic.getPriaseStuta() == 0) {
            like.setBackgroundResource(R.drawable.like);
            currentTopic.setPriaseCount(currentTopic.getPriaseCount() - 1 < 0 ? 0 : currentTopic.getPriaseCount() - 1);
            likeCount.setText(currentTopic.getPriaseCount() + "");
        } else {
            like.setBackgroundResource(R.drawable.liked);
            currentTopic.setPriaseCount(currentTopic.getPriaseCount() + 1);
            likeCount.setText(currentTopic.getPriaseCount() + "");
        }
    }

    /**
     * Bumps the shown count locally instead of reloading the topic, and passes the new comment, if
     * any, to the scrolling strip.
     */
    private void updateCommentCount(TopicCommentResp response) {
        currentTopic.setCommentCount(currentTopic.getCommentCount() + 1);
        commentCount.setText(currentTopic.getCommentCount() + "");
        if (response.getCommentInfo() != null) {
            pickerscrollview.setData(response.getCommentInfo());
            pickerscrollview.setVisibility(VISIBLE);
        }
    }

     /**
      * Presenter that sends the topic, comment and like requests and keeps the page counters.
      */
     MusiCirclePresenterImpl callback;

    /**
     * setContentVisible must run before the topic-type check, because it makes rel visible and a
     * type 1 topic then hides it again. The comment and song requests fired at the end are
     * answered later through getCommentResp and queryMvInfoResp.
     */
    private void showTopic(final TopicInfo topicInfo) {
        currentTopic = topicInfo;
        setContentVisible(true);
        if (currentTopic.getTopicType() == 1) {
            rel.setVisibility(View.INVISIBLE);
        } else {
            rel.setVisibility(View.VISIBLE);
            music_name.setText(currentTopic.getResouceTile());
            auter_name.setText(currentTopic.getUserName());
            ImageUtil.loadIconByUrl(context, currentTopic.getUserIoc(), civ, R.drawable.head_placeholder);
        }
        refreshCheckPlay();
        chat.setText(currentTopic.getTopicContent());
        commentCount.setText(currentTopic.getCommentCount() + "");
        likeCount.setText(currentTopic.getPriaseCount() + "");
        if (currentTopic.getPriaseStuta() == 0) {
            like.setBackgroundResource(R.drawable.like);
        } else {
            like.setBackgroundResource(R.drawable.liked);
        }
        ImageUtil.loadIconByUrl(context, currentTopic.getTopicImg(), head, R.drawable.picture_placeholder);
        requestComments();
        MVLogic.queryMvInfoReq((long) currentTopic.getResouceId(), UserManager.getInstance().getUserId(), (byte) 2);
    }

    private void showToast(String message) {
        ToastUtil.showShortToastMessage(context, message);
    }

    /**
     * Replaces the topics while keeping the same topic on screen if its id is still in the new
     * list. For example, topic 42 shown at index 2 that now sits at index 4 moves currentIndex to
     * 4. If the id is gone, the index becomes 0, and if it appears twice the last match wins. An
     * empty list clears topicList but leaves the old topic on screen.
     */
    private void updateTopicList(List list) {
        topicList.clear();
        if (CollectionUtils.isNotEmpty(list) && list.size() > 0) {
            topicList.addAll(list);
            if (currentTopic != null)
                if (currentIndex >= topicList.size() || currentTopic.getTopicId() != topicList.get(currentIndex).getTopicId()) {//新来的TopicId和之前的不一样
                    currentIndex = 0;
                    for (int i = 0; i < topicList.size(); i++) {//找到之前位置
                        if (currentTopic.getTopicId() == topicList.get(i).getTopicId()) {
                            currentIndex = i;
                        }
                    }
                }
            mediaInfo = null;
            showTopic(topicList.get(currentIndex));
        }
    }

    private void setContentVisible(boolean b) {
        if (b ) {
            yin.setVisibility(VISIBLE);
            rat.setVisibility(VISIBLE);
            lin.setVisibility(VISIBLE);
            rel.setVisibility(VISIBLE);
        } else {
            yin.setVisibility(GONE);
            rat.setVisibility(GONE);
            lin.setVisibility(GONE);
            rel.setVisibility(GONE);
        }
    }

    private void showMessage(String message) {
        showToast(message);
    }

    /**
     * Later pages only extend the list, so the shown topic and currentIndex stay as they are.
     */
    private void appendTopics(List response) {
        if (CollectionUtils.isNotEmpty(response) && response.size() > 0) {
            topicList.addAll(response);
        }
    }

    /**
     * The first page replaces the strip's data and selects its first entry. No comments hide the
     * strip.
     */
    private void showComments(List comments) {
        if (CollectionUtils.isNotEmpty(comments)) {
            pickerscrollview.setData(comments);
            pickerscrollview.setSelected(0);
            pickerscrollview.setVisibility(VISIBLE);
        } else {
            pickerscrollview.setVisibility(INVISIBLE);
        }
    }

    private void appendComments(List comments) {
        if (CollectionUtils.isNotEmpty(comments) && comments.size() > 0) {
            pickerscrollview.setMoreData(comments);
        }
    }

    private void onTopicLoadEmpty() {

    }

    private void onTopicLoadError() {

    }

    private void onCommentLoadEmpty() {

    }

    private void onCommentLoadError() {

    }

    /**
     * Checked only while the player is both on this topic's song and playing. The null checks
     * cover calls made before any topic is shown.
     */
    public void refreshCheckPlay() {
        if (mCheckPlay == null || currentTopic == null) {
            return;
        }
        mCheckPlay.setChecked(MusicPlayer.isCurrentMv(currentTopic.getResouceId()) && MusicPlayer.isPlaying());
    }

    /**
     * Asks the presenter for topics whether or not any are already held.
     */
    public void refreshCommentList() {
        if (topicList.size() == 0) {
            callback.loadTopics();
        } else {
            callback.loadTopics();
        }
    }

    /**
     * A fresh msgId per request lets getCommentResp ignore replies to requests made for earlier
     * topics. currentTopic and callback must be set first.
     */
    public void requestComments() {
         msgId = MidUtil.getMsgId();
        callback.loadTopicComments(currentTopic.getTopicId(), msgId);
    }

    /**
     * Needs a login and a shown topic. It opens the detail page in mode 2, whereas infor passes 1,
     * and passes mediaInfo even when it is still null.
     */
    @OnClick(R.id.rel)
    public void comment() {
        if (!ActivityNavigator.isLoggedInOrLogin(context)) {
            return;
        }
        if (currentTopic == null) {
            return;
        }
        ActivityNavigator.startTopicDetail(context,currentTopic,2,mediaInfo);
    }

    /**
     * Result code -1 shows the server's message, and result 0 counts the new comment. Any other
     * reply is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentResp(TopicCommentResp response) {
        LogUtils.d(TAG + ":" + response);
        if (-1 == response.getResultCode()) {
            showMessage(response.getResultMsg());
        } else if (response.getResult() == 0) {
            updateCommentCount(response);
        }
    }

    /**
     * Re-registers for events, syncs the play box with the player and restarts the comment
     * scrolling.
     */
    public void onShow(){
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshCheckPlay();
        startAutoScroll();
    }

    /**
     * Only stops events. Auto scrolling goes on until stopAutoScroll is called.
     */
    public void  onHide(){
        if (EventBus.getDefault().isRegistered(this)) {
            LogUtils.d("onDestroyView");
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Removing the pending step first keeps repeated calls from running two scroll loops at once.
     */
    public void startAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, scrollDelay);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
    }

    /**
     * Milliseconds between two scroll steps of the comment strip.
     */
    private final int scrollDelay = 2000;
    /**
     * Each step goes runnable, then empty message, then scrollToNext, and then reposts the
     * runnable. The strip therefore moves on about every two seconds until the runnable is
     * removed.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pickerscrollview.scrollToNext();
            handler.postDelayed(scrollRunnable, scrollDelay);
        }
    };

    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Replies to an older request are dropped. On success, comment page 0 replaces the strip,
     * later pages append to it, and the comment page counter advances after each one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommentResp(GetTopicCommentResp response) {
        LogUtils.d(TAG + ":" + response);
        if (msgId !=response.getHeader().getMsgId().byteValue()) {
            return;
        }
        if (-1 == response.getResultCode()) {
            if (callback.getTopicPage() == 0) {
                onCommentLoadEmpty();
            } else {
                onCommentLoadError();
            }
            showMessage(response.getResultMsg());
        } else if (response.getResult() == 0) {
            if (callback.getCommentPage() == 0) {
                showComments(response.getListComment());
            } else {
                appendComments(response.getListComment());
            }
            callback.setCommentPage(callback.getCommentPage() + 1);
        } else {
            if (callback.getTopicPage() == 0) {
                onCommentLoadEmpty();
            } else {
                onCommentLoadError();
            }
        }
    }

    @OnClick(R.id.yin)
    public void infor() {
        if (currentTopic == null) {
            showToast(context.getString(R.string.waiting));
        } else {
            ActivityNavigator.startTopicDetail(context,currentTopic,1,mediaInfo);
        }
    }

    /**
     * Steps back with wrap-around. With 3 topics, index 0 goes to -1 and becomes 2. mediaInfo is
     * cleared so play waits for the new topic's song.
     */
    @OnClick(R.id.ig_left)
    public void left() {
        if(topicList.size()==0){
            return;
        }
        mediaInfo = null;
        currentIndex--;
        if (currentIndex == -1) {
            currentIndex = topicList.size() - 1;
        }
        currentTopic = topicList.get(currentIndex);
        showTopic(currentTopic);
    }

    /**
     * Asks for the opposite of the current state, sending 1 when not liked and 0 when liked. The
     * outcome arrives in pariseResp.
     */
    @OnClick(R.id.tv_like_musicirle)
    public void like() {
        if (!ActivityNavigator.isLoggedInOrLogin(context)) {
            return;
        }
        if (currentTopic == null) {
            return;
        }
        callback.praiseTopic(currentTopic.getTopicId(), currentTopic.getPriaseStuta() == 0 ? 1 : 0);
    }

    /**
     * On failure, currentTopic still holds the old state, so state 0 means a like attempt failed
     * and any other state means an unlike failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pariseResp(PriaseTopicResp response) {
        LogUtils.d(TAG + ":" + response);
        if (-1 == response.getResultCode()) {
            showMessage(response.getResultMsg());
        } else if (response.getResult() == 0) {
            updatePraise(response);
        } else {
            if (currentTopic.getPriaseStuta() == 0) {
                showToast("点赞失败");
            } else {
                showToast("取消点赞失败");
            }
        }
    }

    /**
     * With no song info yet, the box is unchecked again and the user is told to wait. Otherwise
     * the listener gets both the song and the box and decides how to play and what the box shows.
     */
    @OnClick(R.id.cb_musicirle_head)
    public void play() {
        if (mediaInfo == null) {
            showToast(context.getString(R.string.music_not_prepared));
            mCheckPlay.setChecked(false);
            return;
        }
        if (checkPlayListener != null) {
            checkPlayListener.onCheckPlay(mediaInfo, mCheckPlay);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryMvInfoResp(QueryMvInfoResp response) {
        LogUtils.d("QueryMvInfoResp:" + response);
        // Only the info of the shown topic's song: a late reply for the topic shown before is dropped.
        if (response.getResult().byteValue() == 0 && (response.getMvInfo() != null && mediaInfo == null)
                && currentTopic != null && Long.valueOf(currentTopic.getResouceId()).equals(response.getMvInfo().getMvId())) {
            mediaInfo = MusicPlayer.toMediaInfo(response.getMvInfo(), true);
        }
    }

    /**
     * Steps forward with wrap-around. With 3 topics, index 2 goes to 3 and becomes 0. mediaInfo is
     * cleared for the new topic.
     */
    @OnClick(R.id.ig_right)
    public void right() {
        if(topicList.size()==0){
            return;
        }
        mediaInfo = null;
        currentIndex++;
        if (currentIndex == topicList.size()) {
            currentIndex = 0;
        }
        currentTopic = topicList.get(currentIndex);
        showTopic(currentTopic);
    }

    public void setOnCheckPlayListener(OnCheckPlayListener listener) {
        this.checkPlayListener = listener;
    }

    /**
     * Callback for the play box that receives the shown topic's song and the box itself.
     */
    public interface OnCheckPlayListener {
        void onCheckPlay(MediaInfo mediaInfo, CheckBox checkPlay);
    }

    /**
     * Topic page 0 replaces the list and picks the topic to show, while later pages are appended.
     * The topic page counter advances after every successful reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicResp(AllTopicResp response) {
        LogUtils.d(TAG + ":" + response);
        if (-1 == response.getResultCode()) {
            if (callback.getTopicPage() == 0) {
                onTopicLoadEmpty();
            } else {
                onTopicLoadError();
            }
            showMessage(response.getResultMsg());
        } else if (response.getResult() == 0) {
            if (callback.getTopicPage() == 0) {
                updateTopicList(response.getListTopic());
            } else {
                appendTopics(response.getListTopic());
            }
            callback.setTopicPage(callback.getTopicPage() + 1);
        } else {
            if (callback.getTopicPage() == 0) {
                onTopicLoadEmpty();
            } else {
                onTopicLoadError();
            }
        }
    }
}

/*
 * Shows one song on a full screen: it works out which song to show, loads its details through the
 * presenter, fills in the screen and hands playback to the bottom player view. onStart or
 * onNewIntent settles musicId and isCurrentMusic, and onResume asks the presenter for the song's
 * details. showMvInfo then checks the reply, fills the title, cover and blurred background, may
 * merge the song into the player's playlist, and calls playMusic. While the music plays, listener
 * comments appear one at a time in a popup on a 6-second Handler timer, in pages of 15 fetched
 * from the presenter. Tapping the cover flips between the spinning cover and the description.
 */
package com.prinodor.changke.ui.tvshow.music.newmusic;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.model.ItemInfo;
import com.prinodor.changke.network.event.EnjoyMusicEvent;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.MvDanmaku;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.StatusBarUtils;
import com.prinodor.changke.ui.dialog.BottomListMenuDialog;
import com.prinodor.changke.ui.dialog.DoubleButtonDialog;
import com.prinodor.changke.ui.dialog.ReportDialog;
import com.prinodor.changke.ui.dialog.ShareDialog;
import com.prinodor.changke.ui.dialog.SongListDialog;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.PlayControlEvent;
import com.prinodor.changke.ui.view.NMusicBottomView;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.DialogFactory;
import com.prinodor.changke.utils.GuidePrefs;
import com.prinodor.changke.utils.ImageBlurUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the MusicListContract view and as the listener for the bottom menu, song list dialog
 * and bottom player view. Every one of these callbacks reads and writes the same state fields
 * declared below.
 */
public class NewMusicActivity extends BaseActivity implements
        View.OnClickListener, BottomListMenuDialog.OnMenuItemClickListener, SongListDialog.DeleteSameListener,
        SongListDialog.ItemClickListener, SongListDialog.PlayModeListener,MusicListContract.View2,
        NMusicBottomView.OnIconClickListener,NMusicBottomView.OnMusicChangeListener ,NMusicBottomView.OnMusicPauseListener,NMusicBottomView.OnMusicPrepareListener{
    private static final String TAG = NewMusicActivity.class.getSimpleName();
    /**
     * Set only in onStart. playMusic reads it once, in its current-song branch, and then resets it
     * to false.
     */
    boolean shouldAutoPlay;
    @BindView(R.id.iv_nmusic_back)
    ImageView mIvBack;
    @BindView(R.id.ll_nmusic_title)

    LinearLayout mLlTitle;
    @BindView(R.id.toolbar_back_iv)
    ImageView mIvTopBack;
    @BindView(R.id.toolbar_title_tv)
    TextView mTvTitle;
    @BindView(R.id.toolbar_right_iv)
    ImageView mIvRight;
    @BindView(R.id.rl_nmusic_middle_pic)
    RelativeLayout mRlPic;
    @BindView(R.id.iv_nmusic_middle_icon)
    CircleImageView mCiIcon;
    @BindView(R.id.tv_nmusic_author)
    TextView mTvAuthor;
    @BindView(R.id.sv_nmusic_lyric)
    ScrollView mSvLyric;
    @BindView(R.id.tv_nmusic_middle_lyric)
    TextView mTvLyric;


    @BindView(R.id.view_nmusic_bottom)
    NMusicBottomView mMusicBack;

    @BindView(R.id.iv_mv_wait)
    TextView mIvWait;
    @BindView(R.id.fl_nmusic_middle)
    FrameLayout mFlMiddle;

    /**
     * Set to this activity in onCreate. Code that needs a Context uses it.
     */
    private Context context;
    /**
     * fromScheme is true when the screen was opened from a link, with no music_id extra, and
     * onBackPressed reads it. onNewIntent sets isNewIntent so that the next onStart does not parse
     * the intent again; onStart clears it.
     */
    private boolean fromScheme, isNewIntent;
    /**
     * musicId is the song on display, and 0 means unknown, in which case onResume falls back to a
     * stored id. lastCommentTime and lastCommentId form the paging cursor taken from the last
     * comment of the current batch.
     */
    private long musicId, lastCommentTime, lastCommentId, songListId, userId, targetUserId;
    /**
     * mvInfo is the raw reply, used for like, share, report and author actions. mediaInfo is its
     * converted form, given to the player.
     */
    private QueryMVInfo mvInfo;
    private MediaInfo mediaInfo;
    /**
     * sourceType comes from the PARAM_KEY_FROM extra and selects the filters for the playlist
     * request. insertMode comes from PLAY_LIST_IS_INSERT, and 1 selects insertion into the
     * player's existing list.
     */
    private int sourceType, insertMode;
    /**
     * Set in onCreate and by some new intents, and cleared after the first good showMvInfo. Later
     * queries, such as the one on every resume, therefore do not insert the song again.
     */
    private boolean needInsertList;
    //旋转动画
    private RotateAnimation rotateAnimation;
    /**
     * Stays null unless the screen was opened from search. sortType and musicStyle keep these
     * defaults unless the source overrides them.
     */
    private String keyWords;
    byte sortType = AppConstants.SORT_TYPE_DEFAULT;
    String musicStyle = "";
    private ShareDialog shareDialog;
    private SongListDialog songListDialog;
    private MusicListContract.Presenter presenter;
    /**
     * The first failed check of the song's details retries the query once. Any later failure
     * leaves the screen.
     */
    private boolean isFirstCheck = true;
    private PopupWindow commentPopup;
    private CircleImageView popupIcon;
    private TextView popupDes;
    /**
     * Position in comments of the next comment to schedule. It goes up only after a popup has
     * actually been shown.
     */
    private int commentIndex;
    /**
     * True while the cover panel is visible. It flips only at the end of the first half of
     * animateFlip.
     */
    private boolean isShowingCover = true;

    /**
     * True when the song on display is the one already loaded in the player. playMusic then
     * resumes that song instead of loading a new URL.
     */
    private boolean isCurrentMusic;

    /**
     * Plays a two-stage flip, each stage 200 ms, so the whole flip takes 400 ms. First fromView
     * turns from 0 to -90 degrees about Y while shrinking to half size. Then toView turns from 90
     * to 0 degrees and grows back to full size. The views swap visibility at the edge-on midpoint,
     * so toView never appears fully face-on during the first stage.
     */
    private void animateFlip(final View fromView, final View toView) {
        ObjectAnimator flipOut = ObjectAnimator.ofPropertyValuesHolder(fromView,
                PropertyValuesHolder.ofFloat("rotationY", 0, -90),
                PropertyValuesHolder.ofFloat("scaleX", 1, 0.5F),
                PropertyValuesHolder.ofFloat("scaleY", 1, 0.5F));
        ObjectAnimator flipIn = ObjectAnimator.ofPropertyValuesHolder(toView,
                PropertyValuesHolder.ofFloat("rotationY", 90, 0),
                PropertyValuesHolder.ofFloat("scaleX", 0.5F, 1),
                PropertyValuesHolder.ofFloat("scaleY", 0.5F, 1));
        flipOut.setInterpolator(new LinearInterpolator());
        flipIn.setInterpolator(new LinearInterpolator());
        flipOut.setDuration(200);
        flipIn.setDuration(200);
        flipOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Runs when the first stage ends. The second stage starts after this, because the
            // AnimatorSet plays the two in sequence.
            @Override
            public void onAnimationEnd(Animator animator) {
                fromView.setVisibility(View.GONE);
                toView.setVisibility(View.VISIBLE);
                //动属性还原，如果想继续使用此动画
                fromView.setScaleX(1);
                fromView.setScaleY(1);
                // isShowingCover still holds the state from before the flip here. Leaving the
                // cover stops the spin and the comment popups. Coming back to the cover restarts
                // both.
                if (isShowingCover) {
                    stopRotate();
                    clearCommentPopup();
                } else {
                    startRotate();
                    scheduleComment();
                }
                isShowingCover = !isShowingCover;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        //动画的组合
        fromView.setVisibility(View.VISIBLE);
        toView.setVisibility(View.GONE);
        AnimatorSet set = new AnimatorSet();
        // before() makes flipIn start only once flipOut has finished. They never run together.
        set.play(flipOut).before(flipIn);
        set.start();
    }

    /**
     * Called from Handler message 1003. It shows nothing while the player is stopped, and a null
     * comment only dismisses the popup. Each shown comment raises commentIndex and schedules the
     * next one, so the popups form a chain. The chain breaks whenever playback stops, and
     * onPrepare, onResume or a resume in onPause2 starts it again.
     */
    private void showComment(MvComment comment) {
        Log.d(TAG, "startShowComment-3-" + comment);
        if (!MusicPlayer.isPlaying()) {
            return;
        }
        if (comment == null) {
            if (commentPopup != null && commentPopup.isShowing()) {
                commentPopup.dismiss();
                commentPopup = null;
            }
            return;
        }
        // Dismisses a visible popup so the next one is anchored afresh instead of being updated in
        // place.
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
            commentPopup = null;
        }
        // Reuses a popup that exists but is not showing. Otherwise it inflates a new one, and
        // false makes it non-focusable.
        if (commentPopup == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.layout_nmusic_comment_popu, null);
            commentPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            commentPopup.setContentView(popView);
            popupIcon = (CircleImageView) popView.findViewById(R.id.iv_comment_popu_icon);
            popupDes = (TextView) popView.findViewById(R.id.tv_comment_popu_des);
        }
        Log.d(TAG, "startShowComment-4-" + mMusicBack.getCommentIcon() + "-" + MusicPlayer.isPlaying() + "-" + this);
        // Checked again just before showing, so no window is attached to an activity that is
        // finishing or while music is paused.
        if (mMusicBack.getCommentIcon() == null || !MusicPlayer.isPlaying() || isFinishing()) {
            return;
        }
        // Drops down from the bottom view's comment icon, shifted 30dp right and 80dp up, so the
        // popup sits above the icon.
        commentPopup.showAsDropDown(mMusicBack.getCommentIcon(), DensityUtils.dpToPx(context, 30), -DensityUtils.dpToPx(context, 80));
        ImageUtil.loadIconByUrl(context, comment.getHeadIcon(), popupIcon, R.drawable.head_placeholder);
        popupDes.setText(comment.getContent());
        commentIndex++;
        //继续安排下一条评论的显示
        scheduleComment();
    }

    /**
     * 检查歌曲信息，不可用时提示并返回true
     */
    private boolean checkMvInfo(QueryMVInfo infos) {

        if (infos == null) {
            if (MusicPlayer.isPlaying()) {
                if (mMusicBack != null) {
                    mMusicBack.pausePlayback();
                }
            }

            ToastUtil.showShortToast(getString(R.string.music_data_error), context);
            return true;
        }
        if (infos.getIsFollow().equals(AppConstants.FOLLOW_STATE_BLACK_YOU_TO)) {
            ToastUtil.showShortToast(getString(R.string.black_you_to), context);
            return true;
        }
        if (infos.getIsFollow().equals(AppConstants.FOLLOW_STATE_BLACK_TO_YOU)) {
            ToastUtil.showShortToast(getString(R.string.black_to_you), context);
            return true;
        }
        return false;
    }

    /**
     * Must run after ButterKnife.bind in onCreate, because the bound views are null before that.
     * The cover, icon, scroll view and lyric text all send clicks to the same flip handler.
     */
    private void bindListeners() {
        mIvTopBack.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mRlPic.setOnClickListener(this);
        mSvLyric.setOnClickListener(this);
        mTvLyric.setOnClickListener(this);
        mCiIcon.setOnClickListener(this);
        mTvAuthor.setOnClickListener(this);
        mMusicBack.setOnMusicChangeListener(this);
        mMusicBack.setOnIconClickListener(this);
        mMusicBack.setOnMusicPauseListener(this);
        mMusicBack.setOnMusicPrepareListener(this);
    }

    private void initExtras() {

    }

    /**
     * 初始化动画
     */
    private void startRotate() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(false);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(30 * 1000);
        }
        if (MusicPlayer.isPlaying()) {
            Log.d(TAG, "onMusicPause-3-");
            mCiIcon.startAnimation(rotateAnimation);
        }
    }

    /**
     * Does nothing if startRotate has never built the animation.
     */
    private void stopRotate() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    /**
     * 三点点击事件
     */
    private List<ItemInfo> menuItems = new ArrayList<>();

    /**
     * Needs mediaInfo and returns early without it. The item ids 1000, 1001 and 1002 are what
     * onItemSelected switches on. Cancel uses id 3 and falls to that method's default branch.
     */
    private void showMenu() {
        if (mediaInfo == null) {
            return;
        }
        if (menuItems != null && menuItems.size() > 0) {
            menuItems.clear();
        }
        menuItems.add(new ItemInfo(1000, getString(R.string.music) + ":" + mediaInfo.getMvName(), false, R.color.color_95999b));
        menuItems.add(new ItemInfo(1001, getString(R.string.singer) + ":" + mediaInfo.getUserName(), false, R.color.color_a965f4));
        menuItems.add(new ItemInfo(1002, getString(R.string.report_string_bad_content), false, R.color.color_a965f4));
        menuItems.add(new ItemInfo(3, getString(R.string.cancel), true, R.color.color_a965f4));
        DialogFactory.createBottomListMenuDialog(context, menuItems, this).show();
    }

    @Override
    public void onItemSelected(ItemInfo item, final Dialog dialog) {
        switch (item.getId()) {
            case 1000:
                break;
            case 1001:
                dialog.dismiss();
                ActivityNavigator.startPager(context, mvInfo.getUserId());
                break;
            case 1002:
                dialog.dismiss();
                if (!ActivityNavigator.isLoggedInOrLogin(context)) {
                    return;
                }
                ReportDialog reportDialog = new ReportDialog(context, new DoubleButtonDialog.DoubleButtonClickListener() {
                    @Override
                    public void onDoubleButtonClick(Dialog dialog, boolean isLeft) {
                        if (isLeft) {
                            presenter.reportMv(mvInfo.getMvId(), mvInfo.getUserId());
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                reportDialog.show();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Fills the title, author, round cover and description. It reads mvInfo as well as mediaInfo,
     * and showMvInfo sets both just before calling here. A second Glide load decodes the same
     * cover as a centre-cropped bitmap and blurs it into the background view. A flat colour shows
     * while that image loads and if it fails.
     */
    private void updateMusicInfo() {
        if (mediaInfo != null) {
            mTvTitle.setText(mediaInfo.getMvName());
            mTvAuthor.setText(mediaInfo.getUserName());
            //加载封面，并利用Glide获取模糊背景图片
            ImageUtil.loadIconByUrl(context, mediaInfo.getMvPicUrl(), mCiIcon, R.drawable.picture_placeholder);
            mTvLyric.setText(mvInfo.getDescription());
            Glide.with(context)
                    .load(mediaInfo.getMvPicUrl())
                    .asBitmap()
                    .placeholder(new ColorDrawable(Color.parseColor("#71685E")))
                    .error(new ColorDrawable(Color.parseColor("#71685E")))
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                            ImageBlurUtils.blurBitmap(context, bitmap, mIvBack);
                        }
                    });
        }
    }

    /**
     * Removes the pending comment message first, so the chain can't reopen a popup after this. A
     * popup that exists but is not showing is kept for reuse.
     */
    private void clearCommentPopup() {
        if (handler != null) {
            handler.removeMessages(1003);
        }
        if (commentPopup == null) {
            return;
        }
        if (commentPopup.isShowing()) {
            commentPopup.dismiss();
            commentPopup = null;
        }
    }

    /**
     * -3 is the value returned when the intent has no music_id extra. The id is then taken from
     * the link's data query parameter. Non-digit data closes this screen and opens the main tab. A
     * digit string too long for a long throws NumberFormatException, which is caught and leaves
     * musicId unchanged.
     */
    private void parseIntent() {
        long intentMusicId = getIntent().getLongExtra("music_id", -3L);
        if (intentMusicId == -3L) {
            //音乐ID为-3位分享过来的数据，需要特殊处理
            fromScheme = true;
            Uri uri = getIntent().getData();
            if (uri != null) {
                String data = uri.getQueryParameter("data");
                /**
                 * in case data is invalid
                 */
                try {
                    if (data != null && TextUtils.isDigitsOnly(data)) {
                        sourceType = AppConstants.SOURCE_TYPE_SCHEME;
                        isCurrentMusic = false;
                        musicId = Long.valueOf(data);
                        Log.d(TAG, "onstart-13-" + musicId);
                    } else {
                        finish();
                        ActivityNavigator.startMainTab(context);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            //自己在应用内部点击了音乐
            fromScheme = false;
            boolean playing = MusicPlayer.isPlaying();
            Log.d(TAG, "onstart-8-");
            if (playing) {
                Log.d(TAG, "onstart-9-");
                final long mid = MusicPlayer.getCurrentMvId();
                if (intentMusicId == mid) {
                    Log.d(TAG, "onstart-1-" + intentMusicId + "-" + musicId + "-" + mid);
                    isCurrentMusic = true;
                    musicId = mid;
                } else {
                    Log.d(TAG, "onstart-2-" + intentMusicId + "-" + musicId + "-" + mid);
                    // Keeps the song already on display if it matches the player's song, even
                    // though the intent named a different one.
                    if (musicId != mid) {
                        Log.d(TAG, "onstart-3-");
                        //播放的是自己点击的音乐
                        musicId = intentMusicId;
                        isCurrentMusic = false;
                    } else {
                        Log.d(TAG, "onstart-34-");
                        isCurrentMusic = true;
                    }
                }
            } else {
                if (musicId != 0 && musicId == MusicPlayer.getCurrentMvId()) {
                    isCurrentMusic = true;
                } else {
                    isCurrentMusic = false;
                    musicId = intentMusicId;
                }
                Log.d(TAG, "onstart-5-");
            }
            // Falls back to the intent's id when the checks above leave no song chosen.
            if (musicId == 0) {
                musicId = intentMusicId;
            }
            Log.d(TAG, "onstart-6-" + musicId + "-" + isCurrentMusic);

        }
    }

    private void showWait() {
        mIvWait.setVisibility(View.VISIBLE);
    }

    private void hideWait() {
        mIvWait.setVisibility(View.GONE);
    }

    /**
     * Always gives mediaInfo to the bottom view. A new song becomes the player's current media and
     * gets its URL loaded, and the wait label stays until onPrepare hides it. The current song is
     * resumed instead, and preparePlay receives shouldAutoPlay, which is used once here.
     */
    private void playMusic() {
        if (mMusicBack != null) {
            mMusicBack.setMediaInfo(mediaInfo);
        }
        //如果要播放的音乐不是正在播放的音乐，则重新设置播放地址
        if (!isCurrentMusic) {
            //更新当前音乐
            MusicPlayer.setCurrentMediaInfo(mediaInfo);
            mMusicBack.setmusicUrl(mediaInfo.getMvUrl());
            showWait();
        } else {
            mMusicBack.resume();
            Log.d(TAG, "mRightInAndNotPlaying-2-" + shouldAutoPlay);
            mMusicBack.preparePlay(mediaInfo.getMvUrl(), shouldAutoPlay);
            startRotate();
            shouldAutoPlay = false;
        }
    }

    /**
     * Does nothing unless needInsertList is set. With insertMode 1 it merges the song into the
     * player's list locally. Any other mode asks the presenter for a whole list built from the
     * launch source.
     */
    private void insertIntoPlayList() {
        if (needInsertList) {
            songListId = getIntent().getLongExtra("SONG_LIST_ID", 0);
            Log.d(TAG, "mInsertList-0-" + insertMode + "-" + sourceType + "-" + songListId);
            if (insertMode == 1) {
                List<List<MediaInfo>> lists = new ArrayList<>();
                List<MediaInfo> list = MusicPlayer.getPlaylist();
                Log.d(TAG, "mInsertList-1-" + list);
                if (CollectionUtils.isNotEmpty(list)) {
                    // The song goes in only if it is absent, straight after the currently playing
                    // item. If that item is last, it wraps to the front. Example: 5 items with the
                    // current one at 4 gives index 0; current at 1 gives index 2. Nothing is
                    // inserted when the current item isn't found.
                    if (MusicPlayer.findIndexByMvId(list, mediaInfo.getMvId()) == -1) {
                        Log.d(TAG, "mInsertList-2-" + insertMode);
                        int current = MusicPlayer.findIndexByMvId(list, MusicPlayer.getCurrentMvId());
                        if (current != -1) {
                            list.add(current + 1 == MusicPlayer.getPlaylist().size() ? 0 : current + 1, mediaInfo);
                        }
                    }
                    lists.add(list);
                } else {
                    List<MediaInfo> mediaInfos = new ArrayList<>();
                    mediaInfos.add(mediaInfo);
                    lists.add(mediaInfos);
                    MusicPlayer.addToPlaylist(mediaInfo);
                }
            } else {
                Log.d(TAG, "mInsertList-3-" + sourceType);
                // The request needs a presenter and a known song id. Without them no list is
                // requested.
                if (presenter == null || musicId == 0)
                    return;
                if (sourceType == AppConstants.SOURCE_TYPE_SEARCH) {
                    keyWords = getIntent().getStringExtra("key_words");
                    sortType = getIntent().getByteExtra("sort_type", AppConstants.SORT_TYPE_DEFAULT);
                }
                // Defaults to the signed-in user's id. targetUserId differs from it only for
                // user-works and user-enjoy sources that pass target_user_id.
                userId = getIntent().getLongExtra("USER_ID", UserManager.getInstance().getUserId());
                targetUserId = userId;
                if (sourceType == AppConstants.SOURCE_TYPE_MUSIC_STYLE) {
                    musicStyle = getIntent().getStringExtra("MUSIC_STYLE");
                } else if (sourceType == AppConstants.SOURCE_TYPE_USER_WORKS || sourceType == AppConstants.SOURCE_TYPE_USER_ENJOY) {
                    targetUserId = getIntent().getLongExtra("target_user_id", userId);
                }
                Log.d(TAG, "mInsertList-4-" + sourceType + "-" + targetUserId);
                //请求播放列表
                presenter.requestMusicList((byte) 2, sourceType, musicId, userId, keyWords, sortType, 0L, 0, (short) 1, musicStyle, targetUserId);
            }
        }
    }

    /**
     * Does one of two things. When every comment in the batch has been shown, it asks for more and
     * resets the local state. When there are comments left, it posts the next one as message 1003,
     * due in 6 seconds. An empty batch with index 0 matches neither branch, so nothing is
     * scheduled.
     */
    private void scheduleComment() {
        Log.d(TAG, "startShowComment-0-");
        // Once the last comment of the batch has shown, the paging cursor is sent before it is
        // cleared below. showComments sets a new cursor and resets the index when the reply arrives.
        if (commentIndex == comments.size() && commentIndex > 0 && presenter != null && MusicPlayer.isPlaying()) {
            // A short batch, under 15, is refetched from the start only when the song has more
            // than 30 replies. Example: 10 comments and 20 replies means no request, so the popups
            // stop. A full batch of 15 asks for the next page from the saved cursor.
            if (comments.size() < 15) {
                if (mvInfo.getReplyCount() != null && mvInfo.getReplyCount() > 30) {
                    //本地数据缓存过少时需要从网络端继续拉取
                    presenter.requestMvComments(musicId, 15, 0, 0);
                }
            } else {
                presenter.requestMvComments(musicId, 15, lastCommentTime, lastCommentId);
            }
            Log.d(TAG, "startShowComment-1-" + musicId + "-" + commentIndex);
            comments.clear();
            lastCommentTime = 0;
            lastCommentId = 0;
            commentIndex = 0;
            if (handler != null) {
                handler.removeMessages(1003);
            }
        } else if (commentIndex >= 0 && commentIndex < comments.size()) {
            MvComment comment = comments.get(commentIndex);
            if (handler != null && comment != null) {
                Message message = new Message();
                message.obj = comment;
                message.what = 1003;
                Log.d(TAG, "startShowComment-2-" + comment);
                // Replaces any pending message, so at most one comment is ever queued.
                handler.removeMessages(1003);
                handler.sendMessageDelayed(message, 6 * 1000);//6秒后显示评论
            }
        }

    }

    /**
     * The current batch of comments. showComments replaces it as a whole.
     */
    private List<MvComment> comments = new ArrayList<>();

    /**
     * Creates the share dialog once and fills it from mvInfo before each show. Nothing appears
     * while mvInfo is null.
     */
    private void showShare() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context, 1);
        }
        if (mvInfo != null) {
            shareDialog.setShareExtras(mvInfo.getMvPicUrl(), mvInfo.getMvUrl(), mvInfo.getMvId());
            shareDialog.prepareMvShare(mvInfo.getMvId(), mvInfo.getUserName(), mvInfo.getMvName(), mvInfo.getDescription(), mvInfo.getMvPicUrl());
            shareDialog.show();
        }
    }

    /**
     * Creates the dialog once and registers this activity for its item, delete and play-mode
     * callbacks, then passes it the current song.
     */
    private void showSongList() {
        if (songListDialog == null) {
            songListDialog = new SongListDialog(context);
            songListDialog.setItemClickListener(this);
            songListDialog.setDeleteSameListener(this);
            songListDialog.setPlayModeListener(this);
        }
        songListDialog.addSong(mediaInfo);
    }


    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    /**
     * Updates the bottom view's play-mode icon to match the mode chosen in the song list.
     */
    @Override
    public void onPlayModeChanged(int playMode) {
        if (mMusicBack != null) {
            mMusicBack.setModleResource(playMode);
        }
    }

    @Override
    public void setCurrentMvId(long currentMvId) {

    }

    @Override
    public void showMvInfo(QueryMVInfo infos) {
        if (checkMvInfo(infos)) {
            try {
                Thread.sleep(800);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (isFirstCheck) {
                    if (presenter != null && musicId != 0) {
                        presenter.queryMvInfo(musicId, (byte) 2);
                    }
                    isFirstCheck = false;
                } else {
                    clearCommentPopup();
                    onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        mvInfo = infos;
        // Read here rather than in onCreate, so that insertIntoPlayList and showMediaList see the
        // mode of the current intent.
        insertMode = getIntent().getIntExtra("PLAY_LIST_IS_INSERT", 0);
        mediaInfo = MusicPlayer.toMediaInfo(infos, true);
        presenter.requestMvComments(infos.getMvId(), 15, 0, 0);
        updateMusicInfo();
        insertIntoPlayList();
        needInsertList = false;
        playMusic();
    }

    public void setPlayPresenter(MusicListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCommentError(String errorMsg) {
        ToastUtil.showShortToast(errorMsg, context);
    }

    /**
     * Only a non-empty batch is used. It replaces the list, restarts the index and moves the
     * cursor to its last item. An empty or null reply keeps the old state.
     */
    @Override
    public void showComments(List<MvComment> comments) {
        if (CollectionUtils.isNotEmpty(comments)) {
            commentIndex = 0;
            this.comments.clear();
            this.comments = comments;
            lastCommentTime = comments.get(comments.size() - 1).getCreateTime();
            lastCommentId = comments.get(comments.size() - 1).getCommentId();
            // a batch that arrives while playing starts its popups; otherwise onPrepare or resume does
            if (MusicPlayer.isPlaying()) {
                scheduleComment();
            }
        }
    }

    @Override
    public void showDanmakus(List<MvDanmaku> danmakus) {

    }

    @Override
    public void showLikeState(boolean isLiked) {

    }

    @Override
    public void clearMvInfo() {

    }

    /**
     * Reached from the bottom view when the song changes, and from onItemClick. An id of 0, or a
     * missing presenter, is ignored. The song is marked as current so that playMusic resumes it
     * instead of reloading it. Popups and the spin stop, and showMvInfo then reloads the screen.
     */
    @Override
    public void onMusicChanged(long id) {
        ImageBlurUtils.cancelBlur();
        if (id == 0 || presenter == null) {
            return;
        }
        musicId = id;
        needInsertList = false;
        isCurrentMusic = true;
        handler.removeMessages(1003);
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
            commentPopup = null;
        }
        stopRotate();
        showWait();
        presenter.queryMvInfo(id, (byte) 2);
    }

    @Override
    public void showQueryError(String errorMsg) {
        // Ignores the message it receives and always shows the timeout text.
        showCommentError(context.getString(R.string.request_data_timeout));
    }

    /**
     * With insertMode 1, the song is put at the front if the list lacks it. An empty or null reply
     * becomes a one-song list. Either way the result replaces the player's playlist and is tagged
     * with songListId.
     */
    @Override
    public void showMediaList(List<MediaInfo> infos) {
        List<List<MediaInfo>> lists = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(infos)) {
            Log.d(TAG, "mInsertList-1-" + insertMode);
            if (insertMode == 1) {
                if (MusicPlayer.findIndexByMvId(infos, mediaInfo.getMvId()) == -1) {
                    Log.d(TAG, "mInsertList-2-" + insertMode);
                    infos.add(0, mediaInfo);
                }
            }
        } else {
            if (infos == null) {
                infos = new ArrayList<>();
            }
            infos.add(0, mediaInfo);
        }
        lists.add(infos);
        //更新播放器的列表信息
        MusicPlayer.setPlaylist(infos, songListId);
    }

    @Override
    public void showPraiseState(boolean isPraised) {
        if (mMusicBack == null) {
            return;
        }
        // A null count counts as 0. A like adds 1, and an unlike subtracts 1 but never goes below
        // 0. Example: null liked gives 1, and 0 unliked stays 0.
        mvInfo.setPraiseCount(isPraised ? (mvInfo.getPraiseCount() == null ? 0 : mvInfo.getPraiseCount()) + 1 : ((mvInfo.getPraiseCount() == null ? 0 : mvInfo.getPraiseCount()) - 1 < 0 ? 0 : (mvInfo.getPraiseCount() == null ? 0 : mvInfo.getPraiseCount()) - 1));
        mvInfo.setIsLike(isPraised ? AppConstants.IS_LIKE_YES : AppConstants.IS_LIKE_NO);
        mMusicBack.setLikeState(isPraised);
        UserInfo userInfo = UserManager.getInstance().getCurrentUserInfo();
        // Keeps the signed-in user's like total in step with the change and saves it. Other
        // screens learn of the change through the EnjoyMusicEvent posted below.
        userInfo.setEnjoyNum(userInfo.getEnjoyNum() + (isPraised ? 1 : -1));
        UserManager.getInstance().saveUserInfo(userInfo);
        if (!isPraised) {
            //取消点赞操作,修改点赞状态
            mvInfo.setIsLike(AppConstants.IS_LIKE_NO);
            EventBus.getDefault().post(new EnjoyMusicEvent(MusicPlayer.toMediaInfo(mvInfo, true), false));
        } else {
            //点赞成功,更改点赞状态
            mvInfo.setIsLike(AppConstants.IS_LIKE_YES);
            EventBus.getDefault().post(new EnjoyMusicEvent(MusicPlayer.toMediaInfo(mvInfo, true), true));
        }
    }

    @Override
    public void onPrepare() {
        hideWait();
        scheduleComment();
        startRotate();
    }

    @Override
    public void showDanmakuError(String errorMsg) {

    }

    @Override
    public void showPraiseError(String errorMsg) {
        showCommentError(errorMsg);
        // Also stops any pending or visible comment popup.
        clearCommentPopup();
    }

    @Override
    public void onDeleteSame(MediaInfo mediaInfo) {
        if (mMusicBack != null) {
            mMusicBack.playNext();
        }
    }

    /**
     * Built with no Looper argument, so it runs on the thread that created the activity. Message
     * 1003 is the only one it handles, and it carries the MvComment to show.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003:
                    MvComment comment = (MvComment) msg.obj;
                    showComment(comment);
                    break;
            }
        }
    };


    @Override
    public void onPause2(boolean isPlaying) {
        if (isPlaying) {
            Log.d(TAG, "onMusicPause-1-");
            stopRotate();
            if (songListDialog != null) {
                songListDialog.refresh();
            }
            if (handler != null) {
                handler.removeMessages(1003);
            }
        } else {
            Log.d(TAG, "onMusicPause-2-");
            startRotate();
            scheduleComment();
            if (songListDialog != null) {
                songListDialog.removeItem(musicId);
            }
        }
    }

    @Override
    public void showReportResult(String errorMsg) {
        showCommentError(getString(R.string.report_ok));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newmusic;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fromScheme && MusicPlayer.isPlaying()) {
            //从外部链接进入且正在播放时，关闭页面需通知播放服务
            PlayControlEvent pauseEvent = new PlayControlEvent();
            pauseEvent.setPaused(true);
            EventBus.getDefault().post(pauseEvent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_nmusic_middle_pic:
            case R.id.iv_nmusic_middle_icon:
            case R.id.sv_nmusic_lyric:
            case R.id.tv_nmusic_middle_lyric:
                if (isShowingCover) {
                    animateFlip(mRlPic, mSvLyric);
                } else {
                    animateFlip(mSvLyric, mRlPic);
                }
                break;
            case R.id.toolbar_back_iv:
                finish();
                break;
            case R.id.toolbar_right_iv:
                //弹出三点菜单
                showMenu();
                break;
            case R.id.tv_nmusic_author:
                // Needs mvInfo, which is set by the first good showMvInfo.
                ActivityNavigator.startPager(context, mvInfo.getUserId());
                break;
            default:
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (!NetworkUtils.isNetworkConnected(context)) {
            showCommentError(getString(R.string.network_check));
        }
        new MusicListPresenter(this);
        ButterKnife.bind(this);
        initExtras();
        bindListeners();
        mLlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        //首次请求播放列表，插入列表
        needInsertList = true;
        sourceType = getIntent().getIntExtra(AppConstants.PARAM_KEY_FROM, AppConstants.SOURCE_TYPE_NONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onstart-10-");
        Log.d(TAG, "mInsertList-a-" + sourceType);
        if (sourceType == AppConstants.SOURCE_TYPE_PLAYING) {
            //当前播放音乐就是要展示的音乐，无需插入列表
            musicId = MusicPlayer.getCurrentMvId();
            needInsertList = false;
            isCurrentMusic = true;
            if (MusicPlayer.isPlaying()) {
                //如果已经开始播放了就无需设置为true
                shouldAutoPlay = false;
            } else {
                //现在还没有播放，需要自动开始播放
                //如果当前播放列表中没有数据，那么就无需播放
                if (CollectionUtils.isNotEmpty(MusicPlayer.getPlaylist())) {
                    shouldAutoPlay = true;
                } else {
                    showCommentError(context.getString(R.string.music_list_null));
                    finish();
                    // This early return leaves isNewIntent untouched.
                    return;
                }
            }
            Log.d(TAG, "onstart-7-" + shouldAutoPlay);

            Log.d(TAG, "mRightInAndNotPlaying-1-" + shouldAutoPlay);
        } else if (!isNewIntent) {
            shouldAutoPlay = false;
            parseIntent();
        } else {
            shouldAutoPlay = false;
            Log.d(TAG, "onstart-15-" + shouldAutoPlay);

        }
        isNewIntent = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRotate();
        if (mMusicBack != null) {
            mMusicBack.unbindService();
        }

    }

    @Override
    public void onIconClick(View view) {
        switch (view.getId()) {
            case R.id.ll_nmusic_bottom_like:
            case R.id.ib_nmusic_bottom_like:
                //点赞
                if (!ActivityNavigator.isLoggedInOrLogin(context)) {
                    return;
                }
                StatEvents.onEvent(getContext(), StatEvents.EVENT_MUSIC_LIKE);
                if (presenter == null || mvInfo == null)
                    return;
                //根据当前状态切换喜欢
                presenter.praiseMv(mvInfo.getMvId(), mvInfo.getUserId(), mvInfo.getMvName(),
                        (mvInfo.getIsLike().equals(AppConstants.IS_LIKE_NO) ? AppConstants.IS_LIKE_YES : AppConstants.IS_LIKE_NO).byteValue(),
                        mvInfo.getMvUrl(), mvInfo.getMvPicUrl());
                break;
            case R.id.ml_list:
                //歌单
                showSongList();
                break;
            case R.id.ib_nmusic_bottom_share:
            case R.id.ll_nmusic_bottom_share:
                //分享
                if (!NetworkUtils.isNetworkConnected(context)) {
                    showCommentError(getString(R.string.network_check));
                    return;
                }
                showShare();
                break;
            case R.id.ll_nmusic_bottom_comment:
            case R.id.ib_nmusic_bottom_comment:
                //评论
                ActivityNavigator.startComment(context, musicId, (byte) 2);
                break;
        }
    }

    @Override
    public void onItemClick(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            Log.d(TAG, "setmusicUrl-6" + MusicPlayer.getCurrentMvId() + "-" + mediaInfo.getMvId());
            if (MusicPlayer.getCurrentMvId() != mediaInfo.getMvId()) {
                this.mediaInfo = mediaInfo;
                musicId = mediaInfo.getMvId();
                onMusicChanged(mediaInfo.getMvId());
                MusicPlayer.setCurrentMediaInfo(this.mediaInfo);
                mMusicBack.setNewMusicUrl(mediaInfo);
                //开始切歌
                stopRotate();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long id = intent.getLongExtra("music_id", -3);
        if (id == -3) {
            //音乐ID为-3位分享过来的数据，需要特殊处理
            Uri uri = intent.getData();
            if (uri != null) {
                fromScheme = true;
                String data = uri.getQueryParameter("data");
                /**
                 * in case data is invalid
                 */
                try {
                    if (data != null && TextUtils.isDigitsOnly(data)) {
                        sourceType = AppConstants.SOURCE_TYPE_SCHEME;
                        needInsertList = true;
                        id = Long.valueOf(data);
                        Log.d(TAG, "onstart-14-" + id);
                    } else {
                        finish();
                        ActivityNavigator.startMainTab(context);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    id = musicId;
                }
            }
        } else {
            //自己在应用内部点击了音乐
            fromScheme = false;
            needInsertList = sourceType != intent.getIntExtra(AppConstants.PARAM_KEY_FROM, AppConstants.SOURCE_TYPE_PLAYING);
            sourceType = intent.getIntExtra(AppConstants.PARAM_KEY_FROM, AppConstants.SOURCE_TYPE_PLAYING);
        }
        Log.d(TAG, "mInsertList-b-" + sourceType);

        Log.d(TAG, "onstart-12-" + id + "-" + musicId);


        //设置新的音乐ID
        if (id != musicId) {
            musicId = id;
            isCurrentMusic = false;
        } else {
            isCurrentMusic = true;
        }
        // onStart checks this flag, skips parseIntent, and clears the flag again.
        this.isNewIntent = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.stop();
        clearCommentPopup();
        ImageBlurUtils.cancelBlur();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onstart-11-" + musicId);
        if (presenter != null) {
            presenter.start();
            if (musicId == 0)
                musicId = GuidePrefs.getLong2(context, "LAST_PLAY_MUSIC_ID", 0l);
            Log.d(TAG, "onstart-110-" + musicId);
            presenter.queryMvInfo(musicId, (byte) 2);
        }
        scheduleComment();
    }


    @Override
    protected void onStop() {
        super.onStop();
        ImageBlurUtils.cancelBlur();
    }

    @Override
    public void setPresenter(MusicListContract.Presenter presenter) {
        setPlayPresenter((MusicListContract.Presenter) presenter);
    }

}

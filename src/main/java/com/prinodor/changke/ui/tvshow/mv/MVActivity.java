/*
 * Plays one MV in a player embedded in the header of a comment list, and lets the user like,
 * follow, comment, report and share it. onCreate reads the MV id from the "mv_id" extra or from a
 * digits-only "data" query parameter on the intent URI, then builds the list, the header player
 * and the comment input. onResume asks the presenter for the MV info, and showMvInfo binds the
 * header, loads the video and then requests hot comments, a first page of newest comments and the
 * playlist that showMediaList copies into AppConstants.getMediaList(). Scrolling the header out of
 * view moves the player into rootView as a half-size floating window, and rotating to landscape
 * moves it there full screen. When playback completes, onPlayCompleted picks the next MV from the
 * shared list, finishes this activity and relaunches through playMv with the same list type.
 */
package com.prinodor.changke.ui.tvshow.mv;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vanniktech.emoji.EmojiEditText;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.model.ItemInfo;
import com.prinodor.changke.network.event.EnjoyMvEvent;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.MvDanmaku;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.ui.BaseActivity2;
import com.prinodor.changke.ui.dialog.BottomListMenuDialog;
import com.prinodor.changke.ui.dialog.ShareDialog;
import com.prinodor.changke.ui.holder.TitleItem;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.PlayControlEvent;
import com.prinodor.changke.ui.tvshow.mv.adapter.MVAdapter;
import com.prinodor.changke.ui.tvshow.recycler.HorizontalDividerDecoration;
import com.prinodor.changke.ui.tvshow.view.MediaPlayerFrameLayout;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.AnimationUtil;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DateUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.GuidePrefs;
import com.prinodor.changke.utils.KeyboardUtils;
import com.prinodor.changke.utils.DialogFactory;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.changke.utils.UiUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * The view side of MVContract, filled by presenter callbacks such as showMvInfo, appendComments
 * and showPraised. It also receives load-more callbacks from the list, picks from the bottom
 * report menu, comment-like and related-MV clicks from MVAdapter, and start and completion events
 * from the player.
 */
public class MVActivity extends BaseActivity2 implements View.OnClickListener,
        XRecyclerView.LoadingListener, BottomListMenuDialog.OnMenuItemClickListener,
        MVContract.MVView,
        MVAdapter.CommentClickListener,
        MVAdapter.RelatedClickListener,
        MediaPlayerFrameLayout.CompletionListener,
        MediaPlayerFrameLayout.PlayStartListener {
    private final int stateShown = 1;
    private final int stateHidden = 2;
    /**
     * Last item of the most recent newest-comments page. onLoadMore uses its create time and
     * comment id as the paging cursor, and uses 0 and 0 while it is still null.
     */
    private MvComment lastComment;
    /**
     * Set by onLoadMore and cleared in appendComments. While it is set, appendComments skips the
     * "all comments" title row, so only the first page gets a title.
     */
    private boolean isLoadingMore;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private Context context;
    private QueryMVInfo mvInfo;
    private TextView commentCountView;
    private LinearLayout headView;
    private FrameLayout headPlayerContainer;
    private TextView likeCountView;
    private CircleImageView iconView;
    private ImageView rankView;
    private TextView mvNameView;
    private TextView singerView;
    private TextView singerRankView;
    private TextView playCountView;
    private TextView shareButton;
    private TextView followButton;
    private TextView descriptionView;
    private ImageView ivPull;//收折菜单按钮
    private TextView pullTextView; // 展开收起按钮
    private RelativeLayout rlPull;
    private TextView createView; // 添加时间
    /**
     * Runs on the thread that builds the activity. Code 10000 comes when the description measures
     * more than five lines, 10001 when it fits in five, and 10002 comes 500 ms after showMvInfo to
     * fetch the first page of newest comments.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000://显示描述 ..全部收折
                    descriptionView.setMaxLines(5);
                    // The expand views are looked up here rather than in initHeaderViews, so
                    // toggleDescription can only work after this message has arrived. That happens
                    // only for descriptions longer than five lines.
                    ivPull = (ImageView) headerView.findViewById(R.id.iv_mv_pull);
                    pullTextView = (TextView) headerView.findViewById(R.id.tv_mv_pull);
                    rlPull.setVisibility(View.VISIBLE);
                    pullTextView.setOnClickListener(MVActivity.this);
                    ivPull.setOnClickListener(MVActivity.this);
                    rlPull.setOnClickListener(MVActivity.this);
                    break;
                case 10001://隐藏描述 ..全部收折
                    rlPull.setVisibility(View.GONE);
                    break;
                case 10002:
                    // First page: size 10 with a zero cursor. Later pages come from onLoadMore
                    // with the cursor taken from lastComment.
                    presenter.requestCommentsPage(mvInfo.getMvId(), 10, 0L, 0L);
                    break;
            }
        }
    };
    /**
     * The max line count itself holds the collapsed state. A value of exactly 5 means collapsed,
     * so the first click expands to 200 lines and turns the arrow forward, and the next click
     * collapses it again. It depends on ivPull and pullTextView having been set by handler message
     * 10000.
     */
    private void toggleDescription() {
        if (descriptionView.getMaxLines() == 5) {
            descriptionView.setMaxLines(200);
            pullTextView.setText(context.getString(R.string.all_retract));
            AnimationUtil.rotateForward(ivPull, null);
        } else {
            descriptionView.setMaxLines(5);
            pullTextView.setText(context.getString(R.string.all_introduc));
            AnimationUtil.rotateBack(ivPull, null);
        }
    }
    private MVAdapter mvAdapter;
    private MVContract.MVPresenter presenter;
    private RecyclerView.LayoutManager layoutManager;
    private View headerView = null;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.ll_mv_root)
    RelativeLayout rootView; //全屏播放背景
    private MediaPlayerFrameLayout playerView;
    /**
     * Player position captured in onPause. It is reused in onResume and when showMvInfo reloads a
     * video, and onNewIntent resets it to 0 so a newly opened MV starts from the beginning.
     */
    private long playPosition = 0;
    /**
     * True from onCreate until the first blocked result in showMvInfo. It allows one retry of the
     * info request before the screen is left.
     */
    private boolean isInitialLoad;
    @BindView(R.id.et_comment)
    EmojiEditText etComment;
    @BindView(R.id.input_edit)
    LinearLayout inputEdit;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * The comment the user last tapped in the list. It is kept after a reply is sent, so tapping
     * the same comment again keeps the draft.
     */
    private MvComment replyTarget = null;
    /**
     * Mirrors the player's barrage switch through the listener set in initPlayerHeader. It only
     * gates the failure toast in showDanmakuError.
     */
    private boolean isDanmakuOn;
    /**
     * Adapter position of the comment whose like was last sent. showCommentPraised toggles that
     * row once the server answers.
     */
    private int commentPosition = 0;
    private List<ItemInfo> reportItems = new ArrayList<>();
    /**
     * 1 means the next send replies to replyTarget, and 2 means a plain comment. It starts at 2,
     * becomes 1 when an unblocked comment is tapped, and returns to 2 after a reply is sent or
     * when the tapped comment is blocked.
     */
    private int commentReplyMode = 2;
    private long userId;
    /**
     * Null until parseMvId runs. It stays 0 when there is neither an extra nor a usable URI, and
     * showMvInfo replaces it with the id the server returns.
     */
    private Long mvId = null;
    private MediaInfo currentMedia;
    /**
     * Value of the PLAY_LIST_IS_INSERT extra. When it is 1, requestMvList does not request a
     * normal list, and showMediaList prepends the current MV if it is missing.
     */
    private int playListInsert;
    private ShareDialog shareDialog;
    /**
     * Set by onNewIntent so that the next onResume requests the new MV's info even though isActive
     * is already false after the pause.
     */
    private boolean hasNewIntent;
    /**
     * keyWords, sortType and mvStyle are the list query read from the intent in requestMvList.
     * playMv passes them on so the next MV opens with the same list.
     */
    String keyWords = "";
    byte sortType = AppConstants.flagTwo;
    String mvStyle = "";
    private long targetUserId;
    /**
     * Which list the MV was opened from. It selects the extras read in requestMvList and the
     * launcher used in playMv.
     */
    private int fromType = AppConstants.typeOne;
    /**
     * True while the player sits in rootView as the small floating window. Rotation handling is
     * skipped in that state, and scrolling the header back into view restores the player.
     */
    private boolean isPlayerFloating;
    /**
     * True from onCreate until the first onPause. onResume uses it to tell the first resume, which
     * fetches info, from a return to the screen, which resumes playback.
     */
    private boolean isActive;
    /**
     * Holds Configuration.orientation, where 1 is ORIENTATION_PORTRAIT and 2 is
     * ORIENTATION_LANDSCAPE. onBackPressed branches on it.
     */
    private int orientation = 1;
    /**
     * Last header visibility the scroll listener acted on. Comparing it with isHeaderVisible makes
     * the player move only when visibility actually flips.
     */
    private boolean lastHeaderVisible = true;
    boolean isHeaderVisible = false;

    /**
     * Rebuilds the playlist request for the current MV from the activity's intent. In insert mode
     * (extra equal to 1), a typeEight source asks for live MVs of the current media's owner. Any
     * other insert source only restores the list type stored under MV_LAST_FROM and sends no
     * request. In normal mode the type is stored under MV_LAST_FROM and the type-specific extras
     * are read before requestMvList is sent.
     */
    private void requestMvList() {
        mvAdapter.clearItems();
        fromType = getIntent().getIntExtra("mv_from", AppConstants.typeSeven);
        playListInsert = getIntent().getIntExtra("PLAY_LIST_IS_INSERT", 0);
        if (playListInsert == 1) {
            if (fromType == AppConstants.typeEight && presenter != null) {//直播房
                // currentMedia must already be set. showMvInfo assigns it just before calling this
                // method.
                presenter.requestLive(currentMedia.getUserId(), 0L, currentMedia.getMvId());
            } else {
                fromType = GuidePrefs.getInt2(context, "MV_LAST_FROM", AppConstants.typeSeven);
            }
        } else {
            // Stored so that a later insert-mode launch, which carries no list type of its own,
            // can fall back to this one.
            GuidePrefs.putInt2(context, "MV_LAST_FROM", fromType);//记录上次的列表类型
            userId = getIntent().getLongExtra("USER_ID", UserManager.getInstance().getUserId());
            if (fromType == AppConstants.typeTwo) {
                sortType = getIntent().getByteExtra("sort_type", AppConstants.flagTwo);
                keyWords = getIntent().getStringExtra("key_words");
            } else if (fromType == AppConstants.typeSix) {
                mvStyle = getIntent().getStringExtra("mv_style");
            } else if (fromType == AppConstants.typeThree || fromType == AppConstants.typeFour) {
                //归属人的userId
                targetUserId = getIntent().getLongExtra("target_user_id", userId);
            }
            presenter.requestMvList(fromType, mvId, userId, keyWords, sortType, 0L, 0, (short) 1, mvStyle, targetUserId);
        }
    }
    /**
     * Chooses the icon from the button's current text, so callers set the text first. A followed
     * label gets no icon. Otherwise the add icon gets bounds from its minimum size, because
     * setCompoundDrawables draws nothing useful without bounds.
     */
    private void updateFollowButton() {
        if (followButton.getText().equals(context.getString(R.string.follow_checked))) {
            followButton.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_foucus_add);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followButton.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void initCommentInput() {
        if (inputEdit != null) {
            inputEdit.setVisibility(View.VISIBLE);
        }
        etComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The later setImeOptions call replaces the earlier one, so the keyboard key shows GO. The
        // listener below still accepts either action.
        etComment.setImeOptions(EditorInfo.IME_ACTION_GO);
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    sendComment();
                }
                // Returning false reports the action as not consumed, so the IME's default
                // handling still runs after the send.
                return false;
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fires on every text change, including the setText("") calls that clear the
                // draft, so the stat event counts each edit.
                StatEvents.onEvent(getActivityContext(), StatEvents.codeMvCommentInput);
                LogUtils.d("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("afterTextChanged");
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
    }

    /**
     * Does nothing unless the MV info is loaded, the trimmed text is non-blank and the login check
     * passes. In reply mode it passes the target's user id and name, and otherwise nulls. The last
     * argument is the playback position in whole seconds; for example, 83500 ms becomes 83. The
     * text is then shown at once as a local danmaku. The input is not cleared here; appendComment
     * or showErrorCode clears it once the server answers.
     */
    private void sendComment() {
        if (mvInfo != null) {
            if (etComment.getText().toString().trim().length() > 0) {
                //用mv的播放进度来模拟弹幕评论进度
                if (ActivityNavigator.isLoggedInOrLogin(context)) {
                    String replyTo = null;//回复谁
                    StatEvents.onEvent(getActivityContext(), StatEvents.SEND_COMMENT);
                    if (commentReplyMode == 1) {
                        //回复评论
                        if (presenter != null)
                            presenter.addComment(mvId, replyTarget.getUserId(), replyTarget.getUserName(), etComment.getText().toString().trim(), mvInfo.getMvName(), mvInfo.getUserId(), AppConstants.byteOneAlt, playerView.getCurrentPosition() / 1000L);
                        etComment.setHint(getString(R.string.comment_hint));
                        commentReplyMode = 2;
                        // Reply mode is reset before the name is read, but replyTarget itself is
                        // kept for the danmaku label and for the same-comment check in the item
                        // click.
                        replyTo = replyTarget.getUserName();
                    } else {
                        //评论
                        if (presenter != null)
                            presenter.addComment(mvId, null, null, etComment.getText().toString().trim(), mvInfo.getMvName(), mvInfo.getUserId(), AppConstants.byteOneAlt, playerView.getCurrentPosition() / 1000L);
                        replyTo = null;
                    }
                    playerView.showDanmaku(false, UserManager.getInstance().getCurrentUserInfo().getIconUrl(), UserManager.getInstance().getCurrentUserInfo().getNickname(), etComment.getText().toString().trim(), false, 0, replyTo);
                }
            }
        }
    }

    /**
     * The dialog is built once and reused. Its share data is refreshed from the current mvInfo
     * before every show, and nothing is shown before the info has loaded.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context, 1);
        }
        if (mvInfo != null) {
            shareDialog.setShareExtras(mvInfo.getMvPicUrl(), mvInfo.getMvUrl(), mvInfo.getMvId());
            shareDialog.prepareMvShare(mvInfo.getMvId(), mvInfo.getUserName(), mvInfo.getMvName(), mvInfo.getDescription(),
                    mvInfo.getMvPicUrl());
            shareDialog.show();
        }
    }

    /**
     * Passes the current intent to the share dialog. During onCreate the dialog does not exist
     * yet, so only intents arriving after the first share reach it.
     */
    private void handleShareIntent() {
        if (shareDialog != null) {
            shareDialog.onHandleIntent(getIntent());
        }
    }

    /**
     * Reads mv_id from the given intent. If that is 0, it falls back to the "data" query parameter
     * of the activity's current intent, which onNewIntent updates with setIntent beforehand. A
     * digits-only value such as "1234" gives mvId 1234 and sets the list type to typeSeven. Any
     * other value finishes the screen and opens the main tab. A digit string too long for a long
     * throws NumberFormatException, which is caught, so mvId stays 0.
     */
    private void parseMvId(Intent intent) {
        mvId = intent.getLongExtra("mv_id", 0L);
        if (mvId == 0) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String idStr = uri.getQueryParameter("data");
                try {
                    if (idStr != null && TextUtils.isDigitsOnly(idStr)) {
                        fromType = AppConstants.typeSeven;
                        mvId = Long.valueOf(idStr);
                    } else {
                        finish();
                        ActivityNavigator.startMainTab(context);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Caches the header widgets from the inflated header view and wires the share button. The
     * expand views are not looked up here; handler message 10000 finds them.
     */
    private void initHeaderViews(View view) {
        headView = (LinearLayout) view.findViewById(R.id.ll_mv_head);
        headPlayerContainer = (FrameLayout) view.findViewById(R.id.fl_mv_head_player);
        playerView = (MediaPlayerFrameLayout) view.findViewById(R.id.fl_mv_root);

        shareButton = (TextView) view.findViewById(R.id.tv_mv_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEvent(getActivityContext(), StatEvents.MV_SHARE);
                // With no network only a toast appears, and the dialog is not opened.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showMessage(getString(R.string.network_check));
                } else {
                    showShareDialog();
                }

            }
        });

        commentCountView = (TextView) view.findViewById(R.id.tv_mv_comment_count);
        likeCountView = (TextView) view.findViewById(R.id.tv_mv_like_count);

        iconView = (CircleImageView) view.findViewById(R.id.iv_mv_icon);
        rankView = (ImageView) view.findViewById(R.id.iv_mv_rank);
        mvNameView = (TextView) view.findViewById(R.id.tv_mv_name);
        singerView = (TextView) view.findViewById(R.id.tv_mv_singer);
        singerRankView = (TextView) view.findViewById(R.id.tv_singer_rank);
        playCountView = (TextView) view.findViewById(R.id.tv_mv_play_count);
        followButton = (TextView) view.findViewById(R.id.btn_fouce);
        ((LinearLayout) view.findViewById(R.id.ll_mv_style)).setVisibility(View.GONE);
        descriptionView = (TextView) view.findViewById(R.id.tv_description);
        rlPull = (RelativeLayout) view.findViewById(R.id.rl_mv_pull);
        createView = (TextView) view.findViewById(R.id.tv_create);
    }

    /**
     * Reopens the player for the given MV with the same list type, passing along the list's
     * parameters (target user, keywords, sort type and style) so the next screen can rebuild the
     * same list. The sort byte is sent as its decimal string, for example 3 becomes "3". Callers
     * finish this activity first.
     */
    private void playMv(long mvId) {
        if (fromType == AppConstants.typeFive) {//startMvFromTag tags its MVs typeFive
            ActivityNavigator.startMvFromTag(this, mvId, 0);
        } else if (fromType == AppConstants.typeFour) {
            ActivityNavigator.startMvForUser(this, mvId, targetUserId, 0);
        } else if (fromType == AppConstants.typeThree) {
            ActivityNavigator.startMvForTargetUser(this, Long.valueOf(mvId), targetUserId, 0);
        } else if (fromType == AppConstants.typeTwo) {//搜索列表
            ActivityNavigator.startMvSearch(context, mvId, keyWords, "" + (int) sortType, 0);
        } else if (fromType == AppConstants.typeSix) {
            ActivityNavigator.startMvWithStyle(context, mvId, mvStyle, 0);
        } else if (fromType == AppConstants.typeOne) {
            ActivityNavigator.startMvFromSource(context, mvId, 0);
        } else if (fromType == AppConstants.typeSeven) {
            ActivityNavigator.startMvFromMain(context, mvId, 0);
        } else {
            ActivityNavigator.startMvBySource(context, mvId, 0);
        }
    }

    /**
     * Fills the header from the given info and attaches click handlers that capture that same
     * object. Since showMvInfo then stores it as mvInfo, the like handler reads the isLike value
     * that showPraised flips, until a later showMvInfo binds a new object.
     */
    private void bindMvInfo(final QueryMVInfo info) {
        commentCountView.setOnClickListener(new View.OnClickListener() {//评论
            @Override
            public void onClick(View v) {
                // The comment screen opens only when the reply count is above zero. A null or zero
                // count shows the no-data toast instead.
                if (info.getReplyCount() != null && info.getReplyCount().intValue() > 0) {
                    StatEvents.onEvent(getActivityContext(), StatEvents.MV_COMMENT_LIST);
                    ActivityNavigator.startComment(context, mvId, (byte) 1);
                } else {
                    ToastUtil.showShortToast(getString(R.string.comment_no_data), context);
                }
            }
        });
        // statusByteZero means not yet liked and shows the plain collection icon; any other value
        // shows the filled one. Bounds are set because setCompoundDrawables does not size the
        // drawable.
        Drawable drawable = getResources().getDrawable(info.getIsLike().equals(AppConstants.statusByteZero)?R.drawable.collection:R.drawable.collectioned);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        likeCountView.setCompoundDrawables(drawable, null, null, null);
        likeCountView.setOnClickListener(new View.OnClickListener() {//点赞
            @Override
            public void onClick(View v) {
                if (ActivityNavigator.isLoggedInOrLogin(context)) {//登录才能点赞
                    StatEvents.onEvent(getActivityContext(), StatEvents.MV_LIKE);
                    if (presenter != null && info != null) {
                        // Sends the opposite of the current state: statusByteZero becomes
                        // statusByteOne, and anything else becomes statusByteZero. showPraised
                        // updates the UI only after the server answers.
                        presenter.praiseMv(info.getMvId(), info.getUserId(), info.getMvName(), (info.getIsLike().equals(AppConstants.statusByteZero) ? AppConstants.statusByteOne : AppConstants.statusByteZero).byteValue(), info.getMvUrl(), info.getMvPicUrl());
                    }
                }
            }
        });

        iconView.setOnClickListener(new View.OnClickListener() {//头像-进入个人中心
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPager(context, info.getUserId());
            }
        });
        Glide.with(context).load(info.getHeadIcon()).asBitmap().placeholder(R.drawable.head_placeholder).error(R.drawable.head_placeholder).centerCrop().into(iconView);
        // The rank badge is hidden only for a user type equal to kindByteZero.
        if (info.getUserType().equals(AppConstants.kindByteZero)) {
            rankView.setVisibility(View.GONE);
        } else {
            rankView.setVisibility(View.VISIBLE);
        }
        mvNameView.setText(info.getMvName());
        singerView.setText(info.getUserName());
        // A null or whitespace-only role hides the label.
        singerRankView.setVisibility(info.getUserRole() == null || info.getUserRole().trim().length() <= 0 ? View.GONE : View.VISIBLE);
        singerRankView.setText(info.getUserRole());
        playCountView.setText(info.getPlayCount() != null ? String.valueOf(info.getPlayCount()) : "0");
        //关注
        if (info.getUserId().equals(UserManager.getInstance().getUserId())) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setText(info.getIsFollow().equals(AppConstants.typeByteOne) ? context.getString(R.string.follow_checked) : context.getString(R.string.follow_unchecked));
            updateFollowButton();
            followButton.setOnClickListener(new View.OnClickListener() {//关注
                @Override
                public void onClick(View v) {
                    if (ActivityNavigator.isLoggedInOrLogin(context)) {//登录才能关注
                        StatEvents.onEvent(getActivityContext(), StatEvents.FOLLOW_USER);
                        if (presenter != null)
                            presenter.concernUser(info.getUserId(), (int) (info.getIsFollow().equals(AppConstants.typeByteZero) ? AppConstants.typeByteOne : AppConstants.typeByteZero).byteValue());
                    }
                }
            });
            followButton.setSelected(info.getIsFollow().equals(AppConstants.kindByteOne));
        }
        descriptionView.setText(info.getDescription());
        // The line count is only known after layout, so it is checked in a posted runnable. The
        // result goes through handler messages 10000 and 10001.
        descriptionView.post(new Runnable() {
            @Override
            public void run() {
                if (descriptionView.getLineCount() > 5) {
                    handler.sendEmptyMessage(10000);
                } else {
                    handler.sendEmptyMessage(10001);
                }
            }
        });
        // The create time is in seconds and is multiplied by 1000 for Date; for example, 60
        // becomes 60000 ms. The create type is highlighted inside the formatted "added" string.
        UiUtil.highlightText(createView, info.getCreateType(), context.getString(R.string.add_to, info.getCreateType(), DateUtils.formatDate(new Date(info.getCreatetime() * 1000L))),
                getActivityContext().getResources().getColor(R.color.color_a965f4));
    }

    /**
     * Returns true, after showing a toast, when the info is null or when its isFollow field equals
     * kindByteTwo or kindByteFour. Any other isFollow value passes.
     */
    private boolean checkBlocked(QueryMVInfo mvInfo) {
        boolean blocked = false;
        if (mvInfo == null) {
            //MV为空
            ToastUtil.showShortToast(getString(R.string.mv_data_error), context);
            blocked = true;
        } else {
            if (mvInfo.getIsFollow().equals(AppConstants.kindByteTwo)) {
                ToastUtil.showShortToast(getString(R.string.black_you_to), context);
                blocked = true;
            } else if (mvInfo.getIsFollow().equals(AppConstants.kindByteFour)) {
                ToastUtil.showShortToast(getString(R.string.black_to_you), context);
                blocked = true;
            } else {
                blocked = false;
            }
        }
        return blocked;
    }

    /**
     * The header is inflated and added only once, so calling this again does not add a second
     * header. The player listeners are registered on the view found inside it.
     */
    private void initPlayerHeader() {
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.fragment_mv_header_view_layout, mRecyclerView, false);
            mRecyclerView.addHeaderView(headerView);
        }
        initHeaderViews(headerView);
        playerView.setMVPlayerStartListener(this);
        playerView.setMVPlayerCompletListener(this);
        playerView.setMVPlayerPrepareListener(new MediaPlayerFrameLayout.PrepareListener() {
            @Override
            public void onPrepared2() {
                // onCreate locks portrait, so rotation can only change the layout once a video has
                // been prepared.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);//此时方向才会自动改变
            }
        });
        // Keeps isDanmakuOn in step with the player's barrage switch and tells the user about each
        // change.
        playerView.setOnBarrageStatusListener(new MediaPlayerFrameLayout.BarrageListener() {
            @Override
            public void onBarrageOn() {
                isDanmakuOn = true;
                ToastUtil.showShortToast(context.getString(R.string.danmu_is_on), MVActivity.this);
            }

            @Override
            public void onBarrageOff() {
                isDanmakuOn = false;
                ToastUtil.showShortToast(context.getString(R.string.danmu_is_off), MVActivity.this);
            }
        });
        playerView.setMVActivity(this);
    }

    /**
     * Builds the comment list with load-more on and pull-to-refresh off, so onRefresh is never
     * needed. Tapping a comment switches the input into reply mode, and the scroll listener moves
     * the player between the header and the floating window.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(context, R.drawable.divider_horizontal_drawable));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshing(false);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        mvAdapter = new MVAdapter(context);
        mvAdapter.setCommentClickListener(this);
        mvAdapter.setRelatedClickListener(this);
        mvAdapter.setItemClickListener(new MVAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking a different comment clears the draft, while picking the same one keeps
                // it. A blocked comment shows a toast and returns to a plain comment.
                if (mvAdapter.getItem(position) instanceof MvComment) {
                    // The check compares object identity, so only the exact same adapter item
                    // keeps the draft.
                    if (replyTarget != (MvComment) mvAdapter.getItem(position)) {
                        etComment.setText("");
                    }
                    replyTarget = (MvComment) mvAdapter.getItem(position);
                    if (replyTarget.getIsBlock().equals(AppConstants.kindByteOne)) {
                        ToastUtil.showShortToast(getString(R.string.black_you_to), context);
                        etComment.setHint(getString(R.string.comment_hint));
                        commentReplyMode = 2;
                    } else {
                        // Making the field focusable before requesting focus and showing the
                        // keyboard lets a single tap on a comment start typing a reply.
                        etComment.setFocusable(true);
                        etComment.setFocusableInTouchMode(true);
                        etComment.requestFocus();
                        etComment.findFocus();
                        KeyboardUtils.showKeyboard(context, etComment);
                        etComment.setHint("@" + replyTarget.getUserName());
                        commentReplyMode = 1;
                    }
                }
            }
        });

        mRecyclerView.setAdapter(mvAdapter);
        //滚动时切换播放器位置
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int y = (int) Math.abs(headView.getY());
                if (y > headPlayerContainer.getHeight()) {//头部不见
                    isHeaderVisible = false;
                } else {
                    isHeaderVisible = true;
                }
                if (lastHeaderVisible != isHeaderVisible && dy != 0) {
                    lastHeaderVisible = isHeaderVisible;
                    //头部显示状态发生变化
                    if (lastHeaderVisible) {
                        if (isPlayerFloating) {
                            restorePlayerToHeader();
                        }
                    } else {
                        if (playerView != null && playerView.isPrepared()) {
                            showFloatingPlayer();
                        }
                    }
                }
            }
        });
    }

    /**
     * Slides the floating player back, scaling its surface up with the animation. When the
     * animation finishes, the player is detached from rootView and added to the header container
     * at screen width by 350 dp, vertically centred. Full-sensor rotation is then allowed again.
     * If the player still has a parent after a second removal, it is not re-added and
     * isPlayerFloating stays true.
     */
    private synchronized void restorePlayerToHeader() {
        if (rootView != null && playerView != null) {
            AnimationUtil.slideUp(playerView, new AnimationUtil.FinishCallback() {
                @Override
                public void onFinish() {
                    rootView.removeView(playerView);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(context), DensityUtils.dp2px(context, 350.0F));
                    params.gravity = Gravity.CENTER_VERTICAL;
                    if (playerView.getParent() == null) {
                        headPlayerContainer.addView(playerView, params);
                        isPlayerFloating = false;
                        playerView.setVideoSizeStatus(false);
                    } else {
                        rootView.removeView(playerView);
                        if (playerView.getParent() == null) {
                            headPlayerContainer.addView(playerView, params);
                            isPlayerFloating = false;
                            playerView.setVideoSizeStatus(false);
                        }
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);//恢复自动旋转
                }
            }, new AnimationUtil.ProgressCallback() {
                @Override
                public void onProgress(float progress) {
                    playerView.scaleSurfaceUp(progress);
                }
            });
        }

    }

    /**
     * Moves the player from the header into rootView at half the video size; for example, 720x405
     * gives 360x202 through integer division. It then slides it to x = screen width minus that
     * half width, for example 1080 - 360 = 720, so the window sits at the right edge. Only when
     * the animation finishes does it mark the player floating, lock portrait and switch the player
     * to its small-size state.
     */
    private synchronized void showFloatingPlayer() {
        headPlayerContainer.removeView(playerView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(playerView.getVideoW() / 2, playerView.getVideoH() / 2);
        if (playerView.getParent() == null) {
            rootView.addView(playerView, params);
            AnimationUtil.slideOut(context, DensityUtils.getScreenWidth(context) - playerView.getVideoW() / 2, playerView, new AnimationUtil.FinishCallback() {
                @Override
                public void onFinish() {

                    isPlayerFloating = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    playerView.setVideoSizeStatus(true);
                }
            }, new AnimationUtil.ProgressCallback() {
                @Override
                public void onProgress(float progress) {
                    if (playerView != null)
                        playerView.scaleSurfaceDown(progress);
                }
            });
        } else {
            // A second removal attempt covers the case where the first one left the player
            // attached. If it still has a parent afterwards, nothing is added and no animation
            // runs.
            headPlayerContainer.removeView(playerView);
            if (playerView.getParent() == null) {
                rootView.addView(playerView, params);
                AnimationUtil.slideOut(context, DensityUtils.getScreenWidth(context) - playerView.getVideoW() / 2, playerView, new AnimationUtil.FinishCallback() {
                    @Override
                    public void onFinish() {

                        isPlayerFloating = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        playerView.setVideoSizeStatus(true);
                    }
                }, new AnimationUtil.ProgressCallback() {
                    @Override
                    public void onProgress(float progress) {
                        if (playerView != null)
                            playerView.scaleSurfaceDown(progress);
                    }
                });
            }
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mv;
    }
    /**
     * An error code of 0 means the report went through; any other value shows the failure toast.
     */
    @Override
    public void showReportResult(byte errorCode) {
        if (errorCode == 0) {//成功
            ToastUtil.showShortToast(getString(R.string.report_ok), context);
        } else {//失败
            ToastUtil.showShortToast(getString(R.string.report_fiald), context);
        }
    }
    /**
     * Closes the share dialog if it is still open, then treats 0 as success and any other value as
     * failure.
     */
    @Override
    public void showUploadProgress(long message) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (message == 0) {
            ToastUtil.showShortToast(getString(R.string.share_success), context);
        } else {
            ToastUtil.showShortToast(getString(R.string.share_failure), context);
        }
    }

    /**
     * Requires login. It records the row position for showCommentPraised, then sends the opposite
     * like state: a comment liked with byte 1 is sent 0, and anything else is sent 1.
     */
    @Override
    public void onCommentClick(View view, MvComment comment, int position) {
        if (ActivityNavigator.isLoggedInOrLogin(context)) {//登录才能点赞
            StatEvents.onEvent(getActivityContext(), StatEvents.COMMENT_LIKE);
            commentPosition = position;
            LogUtils.d("onLikeClick.commentPosition." + commentPosition);
            if (comment.getIsLike().equals((byte) 1)) {//已点击,点击后取消
                if (presenter != null)
                    presenter.praiseComment(comment.getCommentId(), (byte) 0);
            } else {//未点击,点击后点赞
                if (presenter != null)
                    presenter.praiseComment(comment.getCommentId(), (byte) 1);
            }
        }
    }
    /**
     * Every pick closes the menu. Only id 0, the report entry built in onReportUpdated, sends a
     * report; id 1 just dismisses.
     */
    @Override
    public void onItemSelected(ItemInfo info, Dialog dialog) {
        dialog.dismiss();
        if (info.getId() == 0) {//举报

            StatEvents.onEvent(getActivityContext(), StatEvents.REPORT_MV);
            presenter.reportMv(mvInfo.getMvId(), mvInfo.getUserId());
        }
    }
    /**
     * Called after the server accepts a comment. It hides the keyboard, clears the draft and adds
     * one to the reply count, with null counted as 0 (null becomes 1, 4 becomes 5). The new
     * comment is appended at the end. An empty adapter first gets the "all comments" title row so
     * the comment has a heading. With no MV info loaded, the comment is not added to the list.
     */
    @Override
    public void appendComment(MvComment comment) {
        KeyboardUtils.hideKeyboard(context, etComment);
        ToastUtil.showShortToast(context.getString(R.string.comment_success), context);//评论成功
        etComment.setText("");
        if (mvInfo != null) {
            mvInfo.setReplyCount((mvInfo.getReplyCount() == null ? 0 : mvInfo.getReplyCount()) + 1);
            commentCountView.setText(String.valueOf(mvInfo.getReplyCount()));
            comment.setSortType((byte) 2);

            if (mvAdapter.getItemCount() <= 0) {//没有评论的情况下先显示标题
                List list = new ArrayList();
                list.add(new TitleItem(getResources().getString(R.string.all_comment_list), "", null));
                list.add(comment);
                mvAdapter.appendItems(list);
            } else {
                mvAdapter.addItem(comment);
            }
        }
    }

    /**
     * If checkBlocked rejects the info, it waits 800 ms and then retries the request once on the
     * first load, or leaves through onBackPressed on any later result. isInitialLoad is cleared
     * only on this path.
     */
    @Override
    public void showMvInfo(QueryMVInfo info) {
        if (checkBlocked(info)) {//对方拉黑用户,或用户已被封号
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isInitialLoad) {
                        if (presenter != null && mvId != null) {
                            presenter.requestMvInfo(mvId, (byte) 1);
                        }
                        isInitialLoad = false;
                    } else {
                        onBackPressed();
                    }
                }
            }, 800);
        } else {//MV有效
            // For valid info it binds the header and cover, loads the video, stores the info and
            // id, and then requests the hot comments, the delayed first page of newest comments
            // and the playlist, in that order.
            setTitleText(info.getMvName().toString());
            bindMvInfo(info);
            if (info != null) {
                playerView.setMvCover(info.getMvPicUrl());
            }
            // A non-null mvInfo means a video was shown before, for example a new intent or a
            // retried request. In that case the URL is reloaded, the player seeks to playPosition
            // and playback starts. The first load only sets the URL.
            if (mvInfo != null) {
                playerView.reloadVideo(info.getMvUrl());
                playerView.setCurrentPosition(playPosition);
                playerView.start2();
                LogUtils.d("MVActivity,reloadVidoUrl=" + info.getMvUrl());
            } else {
                playerView.setVideoUrl(info.getMvUrl());
                LogUtils.d("MVActivity,setVideoUrl=" + info.getMvUrl());
            }
            mvInfo = info;
            // currentMedia is needed by requestMvList and showMediaList, which run after this
            // assignment.
            currentMedia = MusicPlayer.toMediaInfo(mvInfo, false);
            mvId = info.getMvId();
            presenter.requestComments(info.getMvId(), 10);
            // The first newest-comments page is sent 500 ms later through handler message 10002,
            // after the hot comments were requested just above.
            handler.sendEmptyMessageDelayed(10002, 500);
            requestMvList();
        }
    }
    public void setMvPresenter(MVContract.MVPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Writes the playlist into the shared AppConstants media list, replacing its contents;
     * onPlayCompleted reads that list. In insert mode the current MV is put first unless an item
     * with the same MV id is already there. A null or empty result becomes a list holding only the
     * current MV. The received list itself is modified.
     */
    @Override
    public void showMediaList(List<MediaInfo> temp) {
        List<List<MediaInfo>> data = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(temp)) {
            if (playListInsert == 1 && MusicPlayer.findIndexByMvId(temp, currentMedia.getMvId()) == -1) {//防止重复添加
                temp.add(0, currentMedia);
            }

        } else {
            if (temp == null) {
                temp = new ArrayList<>();
            }
            temp.add(0, currentMedia);
        }
        data.add(temp);
        AppConstants.getMediaList().clear();
        AppConstants.getMediaList().addAll(temp);
    }
    /**
     * Hides the keyboard and discards the draft on any comment failure. Code 5 gets its own
     * blocked-comment toast, and every other code gets the generic failure toast.
     */
    @Override
    public void showErrorCode(int errorCode) {
        KeyboardUtils.hideKeyboard(context, etComment);
        etComment.setText("");
        if (errorCode == 5) {
            ToastUtil.showShortToast(context.getString(R.string.black_comment), context);
        } else {//失败
            ToastUtil.showShortToast(context.getString(R.string.comment_failure), context);
        }
    }

    @Override
    public void showRelatedMvs(List<MediaInfo> mediaInfos) {
        LogUtils.d("relatedMvInfos=" + mediaInfos);
    }

    /**
     * Does nothing when the shared list is null or empty. The play mode comes from GuidePrefs and
     * defaults to 3. Mode 3 takes the next item and wraps to index 0 after the last; for example,
     * with 4 items, index 3 leads to 0 and index 1 to 2. If the current MV is not in the list, it
     * reopens the same MV and returns without finishing. Mode 2 picks a random index from 0 to
     * size minus 1. Any other mode keeps the current id, so the same MV replays. The screen is
     * then locked to portrait and finished before playMv launches the chosen MV.
     */
    @Override
    public void onPlayCompleted(int type) {
        List<MediaInfo> temp = AppConstants.getMediaList();
        int next = GuidePrefs.getInt2(context, "music_paly_modle", 3);
        long mvid = 0;
        if (temp == null || temp.size() == 0) {
            return;
        }
        for (MediaInfo mediaInfo : temp) {
        }
        mvid = mvId;
        if (next == 3) {
            int currentIndex = MusicPlayer.findIndexByMvId(temp, mvId);
            int index = 0;
            if (currentIndex == -1) {
                ActivityNavigator.startMv(this, mvId);
                return;
            } else if (currentIndex == temp.size() - 1) {
                index = 0;
            } else {
                index = currentIndex + 1;
            }
            MediaInfo mediaInfo = temp.get(index);
            mvid = (Long) mediaInfo.getMvId();
        } else if (next == 2) {
            Random random = new Random();
            int randomCount = random.nextInt(temp.size());
            MediaInfo mediaInfo = temp.get(randomCount);
            mvid = (Long) mediaInfo.getMvId();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        finish();
        playMv(mvid);
    }
    @Override
    public void showMessage(String msg) {
        // A message that is blank after trimming is replaced with the generic data-error text.
        ToastUtil.showShortToast(TextUtils.isEmpty(msg.trim()) ? getString(R.string.mv_data_error) : msg.trim(), context);
    }
    /**
     * Ends both list loading indicators first, so they stop even when the page is empty. A
     * non-empty page records its last comment as the next cursor. Only the first page gets a
     * title, showing the reply count, for example "  ( 12 )". A page with fewer than 10 items,
     * such as 7, ends load-more. An empty page also ends load-more but leaves isLoadingMore set.
     */
    @Override
    public void appendComments(List<MvComment> mvComments) {
        LogUtils.d("all-mvComments=" + mvComments);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        if (CollectionUtils.isNotEmpty(mvComments)) {
            List list = new ArrayList();
            lastComment = mvComments.get(mvComments.size() - 1);
            if (isLoadingMore) {
                isLoadingMore = false;
            } else {
                // Reads mvInfo's reply count, which is set because the first page is requested
                // only after showMvInfo stores the info.
                list.add(new TitleItem(getResources().getString(R.string.all_comment_list) + "  (" + " " + mvInfo.getReplyCount() + " " + ")", "", null));//全部评论(条数)
            }
            list.addAll(mvComments);
            mvAdapter.appendItems(list);
            if (mvComments.size() < 10) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.setNoMore(false);
            }
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }
    @Override
    protected int getActionBarMenuId() {
        return 0;
    }

    /**
     * Ignores the error text, shows the network-check toast and leaves the screen through
     * onBackPressed.
     */
    @Override
    public void showLoadError(String error) {
        ToastUtil.showShortToast(getString(R.string.network_check), context);
        onBackPressed();
    }

    /**
     * Hot comments go under their own title row. An empty or null list adds nothing, not even the
     * title.
     */
    @Override
    public void showComments(List<MvComment> mvComments) {
        LogUtils.d("hot-mvComments=" + mvComments);
        if (CollectionUtils.isNotEmpty(mvComments)) {
            List list = new ArrayList();
            list.add(new TitleItem(getResources().getString(R.string.hot_comment_list), "", null));
            list.addAll(mvComments);
            mvAdapter.appendItems(list);
        }
    }

    @Override
    public void showUserMvError(String error) {
        LogUtils.d(error);
    }

    /**
     * Adds the past-live title and the whole list as a single adapter entry, not one entry per MV,
     * at the front of the adapter. An empty or null list adds nothing.
     */
    @Override
    public void showUserMvs(List<RoomMvInfo> mvInfos) {
        List list = new ArrayList();
        if (CollectionUtils.isNotEmpty(mvInfos)) {
            list.add(new TitleItem(getResources().getString(R.string.live_play_past), null, null));
            list.add(mvInfos);
            mvAdapter.prependItems(list);
        }
    }

    /**
     * Failure is shown only while the barrage is switched on. With it off, the error stays silent.
     */
    @Override
    public void showDanmakuError(String errorMsg) {
        if (isDanmakuOn) {
            ToastUtil.showShortToastMessage(getActivityContext(), "弹幕获取失败!");
        }
    }

    /**
     * Danmakus are dropped when the list is empty or after onBackPressed has released and cleared
     * the player.
     */
    @Override
    public void showDanmakus(List<MvDanmaku> danmakus) {
        if (CollectionUtils.isNotEmpty(danmakus)) {
            if (playerView != null) {
                playerView.addDanmakus(danmakus);
            }
        }
    }

    public MVContract.MVPresenter getPresenter() {
        return presenter;
    }

    public Long getMvId2() {
        return mvId;
    }
    @Override
    public void showSubmitting() {
        showLoadingDialog(R.string.mv_loading_tip);
    }

    @Override
    public void hideSubmitting() {
        dismissLoadingDialog();
    }

    @Override
    public void hideLoading() {
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showLoaded() {
        mRecyclerView.refreshComplete();
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void showRelatedError() {
    }
    @Override
    public void showNewestCommentsError() {
        mRecyclerView.refreshComplete();
    }
    @Override
    public void showHotCommentsError() {
    }
    /**
     * In portrait (1) it releases the player and sets the field to null, which the null checks in
     * onDestroy and elsewhere rely on, then finishes with the slide animation. In landscape (2) it
     * only forces portrait and then hands rotation back to the sensor, so back leaves full screen
     * instead of closing. Internal callers such as showLoadError and the blocked path in
     * showMvInfo get the same behaviour. Any other orientation value does nothing.
     */
    @Override
    public void onBackPressed() {
        if (orientation == 1) {
            if (playerView != null) {
                playerView.release();
                playerView = null;
            }
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);// 设置Activity切换动画
        } else if (orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);//恢复自动旋转
        }
    }
    /**
     * The row, the label and the arrow of the expand control all toggle the description. handler
     * message 10000 attaches them to this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mv_pull:
            case R.id.tv_mv_pull:
            case R.id.iv_mv_pull:
                toggleDescription();
                break;
        }
    }

    /**
     * The new orientation is always recorded, but a floating player ignores rotation. Landscape
     * hides the input, turns on full screen and moves the player from the header into rootView at
     * a 16:9 width from the screen height; for example, height 1080 gives width 1920.
     * Wider-than-tall video fills that width, and other video keeps the player's own video width.
     * Portrait reverses each step and puts the player back in the header at screen width by 350
     * dp.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        if (isPlayerFloating) {//浮动播放时候屏幕方向变化无效
            return;
        }
        if (playerView != null)
            playerView.setorientation(orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            inputEdit.setVisibility(View.GONE);
            setVisible(false);
            //video控件大屏播放

            StatEvents.onEvent(getActivityContext(), StatEvents.FULL_SCREEN_PLAY);//全屏播放次数统计
            //设置全屏(填充整个屏幕)
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            int height = DensityUtils.getScreenHeight(context);
            int width1 = height * 16 / 9;
            float ratio = playerView.getVideoW2h();
            int surfaceWidth;
            if (ratio > 1) { //视频图像宽大于高
                surfaceWidth = width1;
            } else {
                surfaceWidth = playerView.getVideoW();
            }
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(surfaceWidth, height);
            flp.gravity = Gravity.CENTER;
            playerView.setSurfaceViewLp(flp);
            FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(width1, height);
            //防止VideoView下移
            headPlayerContainer.removeView(playerView);
            rootView.addView(playerView, rootLp);
            LogUtils.d("width-1=" + width1 + "-" + "screenHeight=" + height);
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.color_000000));

            //隐藏导航
            View decorView = getWindow().getDecorView();
            // OR-ing the flags keeps the existing system UI bits while hiding the navigation bar.
            // The portrait branch removes the same three bits with AND-NOT.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏,移除全屏,恢复原有布局
            setVisible(true);
            //防止VideoView下移
            rootView.removeView(playerView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(context), DensityUtils.dp2px(context, 350.0F));
            params.gravity = Gravity.CENTER_VERTICAL;
            headPlayerContainer.addView(playerView, params);
            playerView.setSurfaceSize(playerView.getVideoW(), playerView.getVideoH());
            inputEdit.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * ButterKnife binds the views before anything touches them, and portrait stays locked until a
     * video is prepared. The list is built before the header player because the header is added to
     * mRecyclerView. No MV request is sent here; the first onResume sends it because isActive is
     * true. A missing network only shows a toast, and setup continues.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在所有的逻辑代码之前注入
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        isInitialLoad = true;
        isActive = true;
        new MVPresenterImpl(this);
        //获取mvId
        parseMvId(getIntent());
        titleBar.setAlpha(0.9f);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(getString(R.string.network_check), context);
        }
        LogUtils.d("MVActivityMVActivity.mvId=" + mvId);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initRecyclerView();
        initPlayerHeader();
        initCommentInput();
        handleShareIntent();
    }
    @Override
    protected void onDestroy() {
        // Releases the player unless onBackPressed has already released it and cleared the field.
        super.onDestroy();
        if (playerView != null) {
            playerView.release();
        }
    }
    /**
     * The flag is set before the request so appendComments leaves out the title row. The cursor is
     * lastComment's create time and id, or 0 and 0 before any page. Without a presenter or loaded
     * info, no request is sent but the flag stays set.
     */
    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        if (presenter != null && mvInfo != null)
            presenter.requestCommentsPage(mvInfo.getMvId(), 10, lastComment == null ? 0L : lastComment.getCreateTime(), lastComment == null ? 0L : lastComment.getCommentId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before parseMvId, which reads the URI through getIntent().
        setIntent(intent);
        mvId = intent.getLongExtra("mv_id", 0L);
        parseMvId(intent);
        //重复启动一个MV时候-播放新的MV
        playerView.restart();
        LogUtils.d("MVActivityonNewIntent.mvid-3-" + mvId);
        playPosition = 0;//播放位置
        handleShareIntent();
        // Makes the next onResume request the new MV's info even though isActive is false after
        // the pause.
        hasNewIntent = true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isActive makes a later onResume resume playback from the saved position instead
        // of reloading.
        isActive = false;
        KeyboardUtils.hideKeyboard(context, inputEdit);
        LogUtils.d("MVActivityonPause");
        if (presenter != null) {
            presenter.stop();
        }
        if (playerView != null) {
            playerView.pausePlayback();
            // Saved after pausing so onResume or a reload in showMvInfo can seek back to it.
            playPosition = playerView.getCurrentPosition();
        }
    }

    /**
     * Pull-to-refresh is disabled in initRecyclerView, so nothing is needed here.
     */
    @Override
    public void onRefresh() {

    }
    /**
     * Null clicks are ignored. Otherwise the screen is finished before the related MV is opened
     * with the current list type.
     */
    @Override
    public void onRelatedClick(RoomMvInfo mediaInfo) {
        if (mediaInfo != null) {
            StatEvents.onEvent(getActivityContext(), StatEvents.RELATED_MV_CLICK);
            finish();
            playMv(mediaInfo.getMvId());
        }
    }
    @Override
    protected void onResume() {
        // The presenter is started on every resume. The first resume and any resume after a new
        // intent request the MV info, which reloads the video. Other resumes continue playing from
        // playPosition.
        super.onResume();
        LogUtils.d("MVActivityMV.onResume.mvId=" + mvId);
        if (presenter != null) {
            presenter.start();
        }
        if (isActive || hasNewIntent) {//进入
            if (presenter != null && mvId != null) {
                LogUtils.d("MVActivitymvId=" + mvId);
                presenter.requestMvInfo(mvId, (byte) 1);
            }
        } else {
            playerView.setCurrentPosition(playPosition);
            playerView.start2();
        }
        // Cleared on every resume so only the resume right after a new intent forces a reload.
        hasNewIntent = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the music player is playing, a paused PlayControlEvent is posted through EventBus
        // so the music stops while the MV plays.
        if (MusicPlayer.isPlaying()) {
            PlayControlEvent event = new PlayControlEvent();
            event.setPaused(true);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Applies a confirmed like or unlike locally. The count is computed from the old state before
     * the flip: not liked adds one (null becomes 1), while liked subtracts one, never going below
     * 0 (5 becomes 4, 0 stays 0), and null stays 0. After the flip, the icon, the user's saved
     * enjoy count (plus or minus 1) and the posted EnjoyMvEvent all use the new state.
     */
    @Override
    public void showPraised() {
        if (likeCountView != null && mvInfo != null) {
            LogUtils.d("showPraiseMV");
            mvInfo.setPraiseCount(mvInfo.getIsLike().equals(AppConstants.statusByteZero) ? (mvInfo.getPraiseCount() == null ? 0 : mvInfo.getPraiseCount()) + 1 : mvInfo.getPraiseCount() == null ? 0 : (mvInfo.getPraiseCount() - 1 < 0 ? 0 : mvInfo.getPraiseCount() - 1));
            mvInfo.setIsLike(mvInfo.getIsLike().equals(AppConstants.statusByteZero) ? AppConstants.statusByteOne : AppConstants.statusByteZero);
            Drawable drawable = getResources().getDrawable(mvInfo.getIsLike().equals(AppConstants.statusByteZero) ? R.drawable.collection : R.drawable.collectioned);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeCountView.setCompoundDrawables(drawable, null, null, null);
            UserInfo userInfo = UserManager.getInstance().getCurrentUserInfo();
            userInfo.setEnjoyNum(userInfo.getEnjoyNum() + (mvInfo.getIsLike().equals(AppConstants.statusByteZero) ? -1 : 1));
            UserManager.getInstance().saveUserInfo(userInfo);
            if (mvInfo.getIsLike().equals(AppConstants.statusByteZero)) {//取消点赞
                EventBus.getDefault().post(new EnjoyMvEvent(MusicPlayer.toMediaInfo(mvInfo, false), false));
            } else {//点赞
                EventBus.getDefault().post(new EnjoyMvEvent(MusicPlayer.toMediaInfo(mvInfo, false), true));
            }
        }
    }
    @Override
    public void showConcerned() {
        LogUtils.d("showConcernUser.1");
        if (followButton != null) {
            LogUtils.d("showConcernUser.2");
            // The toggle treats only typeByteOne as followed, so any other stored value becomes
            // typeByteOne.
            mvInfo.setIsFollow(mvInfo.getIsFollow().equals(AppConstants.typeByteOne) ? AppConstants.typeByteZero : AppConstants.typeByteOne);
            LogUtils.d("showConcernUser.type=" + mvInfo.getIsFollow());
            if (mvInfo.getIsFollow().equals(AppConstants.typeByteOne)) {
                ToastUtil.showShortToast(getString(R.string.foucs_success), context);
            }
            followButton.setText(mvInfo.getIsFollow().equals(AppConstants.typeByteOne) ? context.getString(R.string.follow_checked) : context.getString(R.string.follow_unchecked));
            updateFollowButton();
            followButton.setSelected(mvInfo.getIsFollow().equals(AppConstants.typeByteOne));
        }
    }
    /**
     * Toggles the row recorded by the last onCommentClick. Another like sent before this answer
     * arrives would move that position.
     */
    @Override
    public void showCommentPraised() {
        mvAdapter.toggleLike(commentPosition, true);//点赞评论
    }
    @Override
    public void showTransmitSuccess() {
    }

    /**
     * The interface setter delegates to setMvPresenter, which stores the presenter used by every
     * request in this class.
     */
    @Override
    public void setPresenter(MVContract.MVPresenter presenter) {
        setMvPresenter((MVContract.MVPresenter) presenter);
    }

    @Override
    public void showTransmitFailed() {
        // Sends a transmit request for the current MV with byte 2, using the loaded mvInfo.
        presenter.transmitMv(mvInfo.getMvId(), mvInfo.getUserId(), (byte) 2);
    }

    /**
     * Only for logged-in users. The menu list is cleared and rebuilt each time so its two entries,
     * report (id 0) and cancel (id 1), do not pile up. The picked entry comes back through
     * onItemSelected.
     */
    @Override
    public void onReportUpdated() {
        if (ActivityNavigator.isLoggedInOrLogin(context)) {//是否登录
            if (reportItems != null && reportItems.size() > 0) {
                reportItems.clear();
            }
            reportItems.add(new ItemInfo(0, getString(R.string.report_mv_content), true));//举报当前MV内容
            reportItems.add(new ItemInfo(1, getString(R.string.cancel), false));
            final Dialog dialog = DialogFactory.createBottomListMenuDialog(context, reportItems, MVActivity.this);
            dialog.show();
        }
    }
    @Override
    public void onPlayStart() {
        // Sends a play request for the current MV id every time the player reports that playback
        // has started.
        presenter.requestPlay(mvId);
    }
}

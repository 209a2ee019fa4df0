/*
 * Shows a song's comment list with pull-to-refresh and paging, plus an input box for commenting on
 * the song or replying to one chosen comment. User actions (refresh, scrolling to the end, send,
 * like) go to the presenter bound through setPresenter. Its results come back through the
 * CommentView callbacks, which update the adapter and the list's loading state. The song id and
 * file type come from the arguments read in onViewCreated, and the presenter must already be bound
 * by then because onViewCreated calls presenter.start(). commentMode and selectedComment hold the
 * reply target from a tap on a comment until the next send, and praisePosition holds the row whose
 * like request is pending.
 */
package com.prinodor.changke.ui.tvshow.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vanniktech.emoji.EmojiEditText;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.tvshow.adapter.CommentAdapter;
import com.prinodor.changke.ui.tvshow.recycler.BaseAdapter;
import com.prinodor.changke.ui.tvshow.recycler.HorizontalDividerDecoration;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.KeyboardUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

public class CommentFragment extends BaseFragment implements XRecyclerView.LoadingListener, CommentAdapter.OnLikeClickListener, CommentContract.CommentView {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.et_comment)
    EmojiEditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.input_edit)
    LinearLayout inputEdit;
    @BindView(R.id.content_root)
    LinearLayout contentRoot;
    @BindView(R.id.iv_comment_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_comment_name)
    TextView mTvName;
    @BindView(R.id.tv_comment_singer)
    TextView mTvSinger;
    @BindView(R.id.tv_comment_all_comment)
    TextView mTvAllComment;
    @BindView(R.id.ll_comment_np)
    LinearLayout mLlNp;

    private RecyclerView.LayoutManager layoutManager;

    private CommentAdapter commentAdapter;
    /**
     * Values for the type argument of loadComments and showComments: 1 replaces the list, 2
     * appends to it.
     */
    private final int TYPE_REFRESH = 1;
    private final int TYPE_LOAD_MORE = 2;
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the list and input listeners are set
     * up once for each created view.
     */
    private boolean initialized = false;
    private Long mvId;
    private Long userId;
    private byte fileType;
    private String mvName = "";
    /**
     * Reset to 2 after each reply is sent and whenever a blocked comment is tapped.
     */
    private int commentMode = 2;//1：回复单个人 2：对mv发表评论
    /**
     * The comment tapped last; it is used as the reply target only while commentMode is 1.
     */
    private MvComment selectedComment = null;
    /**
     * Adapter position of the comment whose like request is in flight; each like tap overwrites it
     * and onPraiseSuccess toggles that row.
     */
    private int praisePosition = 0;
    private CommentContract.CommentPresenter presenter;

    /**
     * onViewCreated reads these two arguments back; mvId is unboxed by putLong, so a null id
     * throws here.
     */
    public static CommentFragment newInstance(Long mvId, byte fileType) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("mv_id", mvId);
        bundle.putByte("file_type", fileType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up a vertical list with dividers, pull-to-refresh and load-more, with this fragment as
     * the loading listener. The final setRefreshing(true) starts the first refresh through
     * onRefresh, which loads the song info and the first page.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(
                new HorizontalDividerDecoration(mContext, R.drawable.divider_horizontal_drawable));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        commentAdapter = new CommentAdapter(mContext);
        commentAdapter.setItemClickListener(this);
        // Tapping a comment makes it the reply target. The draft is cleared only when a different
        // comment is tapped (compared by reference), so tapping the same comment again keeps the
        // typed text.
        commentAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (selectedComment != (MvComment) commentAdapter.getItem(position)) {
                    etComment.setText("");
                }
                selectedComment = (MvComment) commentAdapter.getItem(position);
                LogUtils.d("mvComment=" + selectedComment);
                // A blocked comment shows a toast and returns to a plain comment.
                if (selectedComment.getIsBlock().equals(AppConstants.kindByteOne)) {
                    ToastUtil.showShortToast(getString(R.string.black_you_to), mContext);
                    etComment.setHint(getString(R.string.comment_hint));
                    commentMode = 2;
                } else {
                    // Focuses the input and opens the keyboard so the reply can be typed at once;
                    // the hint names the user being answered.
                    etComment.setFocusable(true);
                    etComment.setFocusableInTouchMode(true);
                    etComment.requestFocus();
                    etComment.findFocus();
                    KeyboardUtils.showKeyboard(mContext, etComment);
                    etComment.setHint("@" + selectedComment.getUserName());
                    commentMode = 1;
                }
            }
        });
        mRecyclerView.setAdapter(commentAdapter);
        mRecyclerView.setRefreshing(true);
    }

    /**
     * The keyboard's action key and the send button both go through sendComment.
     */
    private void initListeners() {
        if (inputEdit != null) {
            inputEdit.setVisibility(View.VISIBLE);
        }
        etComment.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etComment.setImeOptions(EditorInfo.IME_ACTION_GO);
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    sendComment();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d("onTextChanged");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fires on every change to the text, including the setText("") calls that clear
                // the draft, so each edit is counted as an input event.
                StatEvents.onEvent(getContext(), StatEvents.COMMENT_INPUT);
                LogUtils.d("beforeTextChanged");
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
     * Nothing is sent when the trimmed text is empty or when isLoggedInOrLogin returns false. The
     * trimmed text is sent, with the reply comment id always 0. In reply mode the tapped comment's
     * user id and name go as the target, and the mode returns to a plain song comment before the
     * server answers. The draft is not cleared here; onCommentAdded or onCommentError clears it
     * when the reply arrives.
     */
    private void sendComment() {
        if (etComment.getText().toString().trim().length() > 0) {
            if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
                StatEvents.onEvent(getContext(), StatEvents.COMMENT_SEND);
                if (commentMode == 1) {
                    //回复具体一个人(本质上是回复具体的某一评论，但评论是一对多，所以显示成一对一)
                    presenter.addComment(mvId, selectedComment.getUserId(), selectedComment.getUserName(), etComment.getText().toString().trim(), mvName, userId, AppConstants.byteOneAlt, 0L);
                    etComment.setHint(getString(R.string.comment_hint));
                    commentMode = 2;
                } else {
                    //直接给mv评论
                    presenter.addComment(mvId, null, null, etComment.getText().toString().trim(), mvName, userId, AppConstants.byteOneAlt, 0L);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        showProgress(R.string.mv_loading_tip);
    }

    /**
     * Clears the draft on any failure. The presenter passes AppConstants.intOne when the server
     * sent no result code.
     */
    @Override
    public void onCommentError(int errorCode) {
        etComment.setText("");
        if (errorCode == 5) {
            ToastUtil.showShortToast(mContext.getString(R.string.black_comment), mContext);
        } else {
            ToastUtil.showShortToast(mContext.getString(R.string.comment_failure), mContext);
        }
    }

    /**
     * Sends the opposite of the comment's current like flag: 1 becomes 0, and any other value
     * becomes 1. The list row changes only later, in onPraiseSuccess, using the position saved
     * here.
     */
    @Override
    public void onLikeClick(View view, MvComment mvComment, int position) {
        if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
            StatEvents.onEvent(getContext(), StatEvents.COMMENT_LIKE);
            this.praisePosition = position;
            LogUtils.d("onLikeClick.commentPosition." + praisePosition);
            if (mvComment.getIsLike().equals((byte) 1)) {
                //已点赞，第二次点击，取消赞,isLike修改为0
                presenter.praiseComment(mvComment.getCommentId(), (byte) 0);
            } else {
                presenter.praiseComment(mvComment.getCommentId(), (byte) 1);
            }
        }

    }

    /**
     * Clears the input and adds the comment from the server's reply to the adapter.
     */
    @Override
    public void onCommentAdded(MvComment mvComment) {
        etComment.setText("");
        commentAdapter.addItem(mvComment);
    }

    /**
     * Keeps the song owner's id and the song name for later addComment calls. The header (cover,
     * name, singer, reply count) is filled only for file type 2, the only type for which
     * onViewCreated shows it; a reply count of 12 reads as the all-comments label followed by "
     * (12)". A null info changes nothing.
     */
    @Override
    public void showMvInfo(QueryMVInfo mvInfo) {
        if (mvInfo != null) {
            userId = mvInfo.getUserId();
            mvName = mvInfo.getMvName();
            if (fileType == 2) {
                mTvAllComment.setText(mContext.getString(R.string.all_comment_list) + " (" + mvInfo.getReplyCount() + ")");
                ImageUtil.loadIconByUrl(mContext, mvInfo.getMvPicUrl(), mIvIcon, R.drawable.picture_placeholder);
                mTvName.setText(mvInfo.getMvName());
                mTvSinger.setText(mvInfo.getUserName());
            }
        }
    }

    public void bindPresenter(CommentContract.CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showShortToast(message, mContext);
    }

    /**
     * Ends both the refresh and load-more indicators first. A refresh replaces the items and a
     * load-more appends them. A null or empty list leaves the adapter as it is, so a refresh that
     * returns nothing keeps the old comments on screen.
     */
    @Override
    public void showComments(List<MvComment> mcs, int type) {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        LogUtils.d("mvComments.out=" + mcs);
        if (type == TYPE_REFRESH) {
            if (CollectionUtils.isNotEmpty(mcs)) {
                LogUtils.d("mvComments.in=" + mcs);
                commentAdapter.setItems(mcs);
            }
        } else if (CollectionUtils.isNotEmpty(mcs)) {
            commentAdapter.addItems(mcs);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters the presenter from the event bus, so replies that arrive while the fragment is
     * stopped are not delivered; onResume registers it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    /**
     * The unbinder is nulled after use so that unbind runs only once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Clearing the flag makes the next created view set up its list and listeners again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initialized = false;
    }

    /**
     * Reads the arguments each time a view is created; the header row is shown only for file type
     * 2.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mvId = getArguments().getLong("mv_id");
        fileType = getArguments().getByte("file_type");
        mLlNp.setVisibility(fileType == 2 ? View.VISIBLE : View.GONE);
        LogUtils.d("mvId=" + mvId);
        // Registered before initRecyclerView sends the first requests, so a quick reply is not
        // lost before onResume.
        presenter.start();
        // View setup runs once for each view that is created.
        if (!initialized) {
            initialized = true;
            initRecyclerView();
            initListeners();
        }
    }


    /**
     * Stops both indicators, because the presenter's failure path calls this for a refresh as well
     * as for a load-more.
     */
    @Override
    public void finishLoadMore() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Turns load-more off and shows the end-of-list footer; onRefresh turns both back on.
     */
    @Override
    public void onNoMore() {
        if (mRecyclerView != null) {
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
            mRecyclerView.setNoMore(true);
        }
    }

    /**
     * Toggles the like state of the row saved by the last onLikeClick.
     */
    @Override
    public void onPraiseSuccess() {
        LogUtils.d("praise.position=" + praisePosition);
        //点赞成功
        commentAdapter.toggleLike(praisePosition, false);
    }

    /**
     * Pages from the last item: its like count and creation time are sent as the cursor for the
     * next 16 comments. For example, a last comment with 3 likes and time T sends lastLikeNum 3
     * and lastCommentTime T. If the adapter returns null for that item, only the load-more
     * indicator is stopped.
     */
    @Override
    public void onLoadMore() {
        MvComment mvComment = (MvComment) commentAdapter.getItem(commentAdapter.getItemCount() - 1);
        if (mvComment == null) {
            mRecyclerView.loadMoreComplete();
        } else {
            LogUtils.d("comment=" + mvComment);
            presenter.loadComments(mvId, mvComment.getLikeNum(), mvComment.getCreateTime(),
                    16, TYPE_LOAD_MORE);
        }
    }

    /**
     * Re-enables paging and clears the end state set by onNoMore. It then reloads the song info
     * and the first 16 comments, using no like count and time 0 as the starting cursor.
     */
    @Override
    public void onRefresh() {
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setNoMore(false);
        presenter.loadMvInfo(mvId, fileType);
        presenter.loadComments(mvId, null, 0L, 16, TYPE_REFRESH);
    }

    /**
     * Called from the CommentPresenterImpl constructor.
     */
    @Override
    public void setPresenter(CommentContract.CommentPresenter presenter) {
        bindPresenter((CommentContract.CommentPresenter) presenter);
    }

    /**
     * start() skips registration when already registered, so this call and the one in
     * onViewCreated do not clash; it restores the registration removed in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }
}

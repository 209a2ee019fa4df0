/*
 * Drives the search screen: it reads a keyword from the search box, asks the presenter for five
 * result categories at once, and fills one SearchAdapter as each category's results arrive. Typing
 * toggles the clear icon, the text size and the cancel/search label of the option button, and that
 * label also decides whether tapping the button searches or closes the activity. A fresh search
 * resets loadCount, and the empty view is judged only when the fifth result callback comes in.
 * Pull-to-refresh repeats the full search for the current keyword. Follow, block and more-section
 * clicks from the adapter go to the presenter or to ActivityNavigator.
 */
package com.prinodor.changke.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.holder.TitleItem;
import com.prinodor.changke.ui.search.adapter.SearchAdapter;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.KeyboardUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

public class SearchFragment extends BaseFragment implements XRecyclerView.LoadingListener,
        ToolbarHost, SearchContract.View, SearchAdapter.OnItemClickListener {

    SearchAdapter adapter;
    /**
     * The last submitted keyword, null until the first search. startSearch compares against it,
     * and every request and adapter setter reuses it.
     */
    protected String keyword;
    @BindView(R.id.recycler_view_search)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_opt_tv)
    TextView search_opt_tv;
    @BindView(R.id.empty_view_root)
    View emptyView;
    @BindView(R.id.search_clear_iv)
    ImageView search_clear_iv;
    private SearchContract.Presenter presenter;
    /**
     * Set by the first onViewCreated; later calls return early, so the search box listeners and
     * the adapter are set up once per fragment instance.
     */
    private boolean initialized;
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable text) {
            // Non-empty text shows the clear icon and gives the option button the search hint
            // text; onSearchOptClick reads that label back to choose between searching and
            // closing.
            if (text.length() > 0) {
                search_et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                search_clear_iv.setVisibility(View.VISIBLE);
                search_opt_tv.setText(getString(R.string.search_hint));
            } else {
                search_et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                search_clear_iv.setVisibility(View.GONE);
                search_opt_tv.setText(getString(R.string.cancel));
            }
        }
    };
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Both the done and search keys trigger a search; other actions return false so the
            // default handling applies.
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_SEARCH:
                    performSearch();
                    handled = true;
                    break;
            }

            return handled;
        }
    };
    /**
     * Counts the result callbacks of the current fresh search; loadSearchResults resets it to 0
     * before issuing the five requests.
     */
    private int loadCount = 0;

    /**
     * Both callers pass false, which clears all sections before requesting; refresh is passed on
     * as the append flag of loadSearchResults.
     */
    private void reload(boolean refresh) {
        if (!refresh) {
            if (adapter != null) {
                adapter.clearAll();
            }
        }
        loadSearchResults(refresh);
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    private void setupSearchBox() {
        setupHint();
        search_et.addTextChangedListener(textWatcher);
        search_et.setOnEditorActionListener(editorActionListener);
    }

    private void performSearch() {
        // Whitespace-only input trims to empty and is ignored, and the keyboard stays open.
        String s = search_et.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            KeyboardUtils.hideSoftInput(getActivity(), search_et);
            startSearch(s);
        }
    }

    private void setupHint() {

        String hint = getString(R.string.search_hint);
        // The span over index 0 to 1 shows the search icon in place of this single space, so the
        // hint reads space, icon, two spaces, then the hint text.
        SpannableString ss = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(getActivity(),
                R.drawable.ic_search_small);
        ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(ss);
        spannableStringBuilder.append("  ");
        spannableStringBuilder.append(hint);
        search_et.setHint(spannableStringBuilder);
    }

    private void updateEmptyView() {
        // The empty view shows only when the fifth counted result arrives and the adapter has no
        // items. Every other result hides it.
        loadCount++;
        // 5 matches the five non-append requests in loadSearchResults: media arrives twice (types
        // 1 and 2), plus song lists, musicians and rooms. Error callbacks do not increment the
        // count, so a failed category keeps it below 5.
        if (loadCount == 5) {
            if (adapter.getItemCount() == 0) {//数据为空,显示emptyView
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void finishRefresh(int size) {
        // size is not used; the call only stops the indicators.
        mXRecyclerView.setRefreshing(false);
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onFollowClick(View view, final MusicianSearchInfo mRoom, int pos) {
        // Returns early when the login check fails and when the musician is the current user, so
        // users cannot follow themselves.
        if (!ActivityNavigator.isLoggedInOrLogin(mContext))
            return;
        if (mRoom.getUserId().equals(UserManager.getInstance().getUserId()))
            return;
        showProgress();
        // An isFollow of 1 sends 0 to unfollow; any other value sends 1 to follow, matching the
        // followSwitch codes of the contract.
        if (mRoom.getIsFollow().byteValue() == (byte) 1)
            presenter.updateFollow(mRoom.getUserId(), 0);
        else
            presenter.updateFollow(mRoom.getUserId(), 1);
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateFollowState(Long userId, Integer followSwitch) {
        adapter.updateFollowState(userId, followSwitch);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showShortToastMessage(getActivity(), message);
    }

    @Override
    public void showMusicians(List<MusicianSearchInfo> data, boolean append) {
        //网络请求成功,收起下拉刷新或上拉加载
        mXRecyclerView.refreshComplete();
        //显示数据
        if (CollectionUtils.isNotEmpty(data)) {
            adapter.setUsers(data, keyword);
        } else {
            //清除数据
            adapter.clearUsers();
        }

        // Only fresh-search results count toward the empty view; appended pages leave loadCount
        // alone.
        if (!append) {
            updateEmptyView();
        }
    }

    @Override
    public void showMedia(List<MediaInfo> data, boolean append, int type) {
        //网络请求成功,收起下拉刷新或上拉加载
        mXRecyclerView.refreshComplete();

        //显示数据
        if (CollectionUtils.isNotEmpty(data)) {
            // An appended page with fewer than 10 items marks the list as having no more pages.
            // Appended results go to the music section whatever the type.
            if (append) {//上拉加载
                adapter.appendMusic(data);
                //已经到最后一页
                if (data.size() < 10) {
                    mXRecyclerView.setNoMore(true);
                }
            } else {//下拉刷新
                // On a fresh search, type 1 fills the MV section and anything else fills the music
                // section. Only the music branch sets no-more; for example, a first page of 6
                // items is below 10 and sets it.
                if (type == 1) {
                    adapter.setMvs(data, keyword);
                } else {
                    adapter.setMusic(data, keyword);
                    //已经到最后一页
                    if (data.size() < 10) {
                        mXRecyclerView.setNoMore(true);
                    }
                }
            }
        } else {//数据为空
            // An empty appended page ends paging. An empty fresh result clears the matching
            // section, so items from a previous keyword do not linger.
            if (append) {
                mXRecyclerView.setNoMore(true);
            } else {
                if (type == 1) {
                    adapter.clearMvs();
                } else {
                    adapter.clearMusic();
                }
            }
        }

        if (!append) {
            updateEmptyView();
        }
    }

    protected void loadSearchResults(boolean append) {

        // With no keyword yet, a pull-to-refresh only collapses the header.
        if (TextUtils.isEmpty(keyword)) {
            mXRecyclerView.refreshComplete();
        } else {
            if (append) {
                // Paging fetches only more of the type 2 music results, 6 per request.
                presenter.searchByType(keyword, 2, 6, append);
            } else {
                // Resetting before the five requests lets updateEmptyView count this search's
                // results from zero.
                loadCount = 0;
                presenter.searchSongLists(keyword, 6, append);
                presenter.searchMusicians(keyword, 6, append);
                presenter.searchByType(keyword, 1, 6, append);
                presenter.searchRooms(keyword, 6, append);
                presenter.searchByType(keyword, 2, 6, append);
            }
        }
    }

    @Override
    public float getToolbarAlpha() {
        return 1;
    }

    @Override
    public void showBlockResult(Long mUserId, Integer result) {
        // A result equal to AppConstants.intZero opens that user's page. The intOne and intTwo
        // results each show a different toast, and any other value does nothing.
        if (result == AppConstants.intTwo) {
            ToastUtil.showShortToast(getString(R.string.black_to_you), mContext);
        } else if (result == AppConstants.intOne) {
            ToastUtil.showShortToast(getString(R.string.black_you_to), mContext);
        } else if (result == AppConstants.intZero) {
            ActivityNavigator.startPager(getActivity(), mUserId);
        }
    }

    /**
     * update keyword
     */
    public void startSearch(String keyword) {
        LogUtils.d("SearchFragment startSearch() called with: " + "keyword = [" + keyword + "]");
        // Repeating the current keyword does nothing; a new one clears every section and runs all
        // five searches. The keyword must be non-null, since equals is called on it.
        if (!keyword.equals(this.keyword)) {//如果关键字改变了
            this.keyword = keyword;
            reload(false);
        }
    }

    @Override
    public void showSongLists(List<SongListInfo> data, boolean append) {
        //网络请求成功,收起下拉刷新或上拉加载
        mXRecyclerView.refreshComplete();
        //显示数据
        if (CollectionUtils.isNotEmpty(data)) {
            adapter.setSongLists(data, keyword);
        } else {
            adapter.clearSongLists();
        }
        if (!append) {
            updateEmptyView();
        }
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public void showRooms(List<RoomInfo> data, boolean append) {
        //网络请求成功,收起下拉刷新或上拉加载
        mXRecyclerView.refreshComplete();

        //显示数据
        if (CollectionUtils.isNotEmpty(data)) {
            adapter.setRooms(data, keyword);
        } else {
            //清除数据
            adapter.clearRooms();
        }

        if (!append) {
            updateEmptyView();
        }
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void showLoadError() {
        mXRecyclerView.setRefreshing(false);
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void showLoading() {
        showProgress(R.string.progress_tip_default);
    }

    @Override
    public void showNetworkError() {
        mXRecyclerView.setRefreshing(false);
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_layout;
    }

    @Override
    public void showRequestFailed() {
        mXRecyclerView.setRefreshing(false);
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    public void initRecyclerView() {
        mXRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh reruns the full search; loading more is switched off here.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchAdapter(getContext());
        adapter.setListener(this);
        mXRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mXRecyclerView.refreshComplete();
        adapter.clearAll();//清空数据
    }

    @OnClick(R.id.search_clear_iv)
    void onClearClick() {
        Editable text = search_et.getText();
        text.clear();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onLoadMore() {
        if (!mXRecyclerView.b()) {
            loadSearchResults(true);
        }
    }

    @Override
    public void onMoreClick(View v) {

        // The tapped view's tag must be a TitleItem. Its flag, from 1 to 5, picks which
        // more-results screen opens for the keyword; other flags are ignored.
        TitleItem tag = (TitleItem) v.getTag();
        switch (tag.getFlag()) {
            case 1:
                ActivityNavigator.startSearchMore(getContext(), keyword);
                break;
            case 2:
                ActivityNavigator.startSearchMoreByType2(getContext(), keyword);
                break;
            case 4:
                ActivityNavigator.startSearchMoreByType4(getContext(), keyword);
                break;
            case 3:
                ActivityNavigator.startSearchMoreByType3(getContext(), keyword);
                break;
            case 5:
                ActivityNavigator.startSearchMoreByType5(getContext(), keyword);
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (!mXRecyclerView.b()) {
            reload(false);
        }
    }

    @OnClick(R.id.search_opt_tv)
    void onSearchOptClick() {
        LogUtils.i("================" + getActivity() + "====" + search_opt_tv.getText());
        // The option button closes the activity while it reads cancel or while the box is empty;
        // otherwise it runs the same search as the keyboard action.
        if (search_opt_tv.getText().equals(getString(R.string.cancel))
                || search_et.getText().toString().length() == 0) {
            ((SearchActivity) getActivity()).finish();
        } else {
            performSearch();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter must already be set through setPresenter when the fragment starts, because
        // start and stop are called on it without a null check.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (initialized) {
            return;
        }
        initialized = true;
        emptyView.setVisibility(View.GONE);
        setDisplayHomeAsUpEnabled(false);
        setupSearchBox();
        initRecyclerView();
    }
}

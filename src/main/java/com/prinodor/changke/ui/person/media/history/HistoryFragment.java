/*
 * Shows the user's play history in a two-column pull-to-refresh list with MV and music tabs.
 * Pull-to-refresh and scroll-to-end call the presenter's first-page or next-page load for the tab
 * that isMvMode selects. Replies come back through showFirstPage and appendItems for MV and
 * through showNewItems and prependItems for music, and each of these fills the matching list in
 * HistoryListAdapter. A reply shorter than the presenter's page size marks the list as having no
 * more pages. Switching tabs asks the adapter to show that tab's items and starts a refresh when
 * it reports false.
 */
package com.prinodor.changke.ui.person.media.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.person.media.history.adapter.HistoryListAdapter;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

public class HistoryFragment extends BaseFragment implements XRecyclerView.LoadingListener, HistoryContract.HistoryView {

    /**
     * Set by the activity's HistoryPresenter through setPresenter, or in onViewCreated when still
     * null. Several reply methods cast it to HistoryPresenter to read the page size.
     */
    private HistoryContract.HistoryPresenterContract presenter;

    private String TAG = HistoryFragment.class.getSimpleName();

    @BindView(R.id.xrecycler_view_history)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.empty_view_root)
    View emptyView;

    @BindView(R.id.tv_enjoy_mv)
    TextView tv_enjoy_mv;
    @BindView(R.id.tv_enjoy_music)
    TextView tv_enjoy_music;

    /**
     * Makes initRecyclerView run only once per fragment instance, so the adapter and the first
     * refresh are not created twice.
     */
    private boolean firstLoad = true;

    private GridLayoutManager layoutManager;
    private HistoryListAdapter adapter;

    /**
     * True selects the MV tab, false the music tab. Refresh, load-more and tab switching all read
     * it. It starts true to match the initial refresh.
     */
    private boolean isMvMode = true;

    @OnClick({R.id.tv_enjoy_mv})
    void tabClickMvHistory() {
        // A tap on the tab already selected does nothing, so no refresh is restarted.
        if (!isMvMode) {
            updateTabs(true);
        }
    }

    @OnClick({R.id.tv_enjoy_music})
    void tabClickMusicHistory() {
        if (isMvMode) {
            updateTabs(false);
        }
    }

    private void updateTabs(boolean isMv) {
        isMvMode = isMv;
        // Clears a no-more flag left by the other tab so this tab can page again.
        mXRecyclerView.setNoMore(false);
        if (isMv) {
            tv_enjoy_mv.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
            tv_enjoy_mv.setBackgroundResource(R.drawable.shape_color_232930_16dp);

            tv_enjoy_music.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
            tv_enjoy_music.setBackgroundResource(0);

            // When the adapter reports false for this tab, setRefreshing(true) starts a refresh
            // through the loading listener, which loads this tab's first page. Otherwise the empty
            // view is hidden.
            if (!adapter.showMvItems()) {
                mXRecyclerView.setRefreshing(true);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            tv_enjoy_music.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
            tv_enjoy_music.setBackgroundResource(R.drawable.shape_color_232930_16dp);

            tv_enjoy_mv.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
            tv_enjoy_mv.setBackgroundResource(0);

            if (!adapter.showMusicItems()) {
                mXRecyclerView.setRefreshing(true);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    private void initRecyclerView() {
        // INVISIBLE rather than GONE keeps the empty view's space in the layout until the first
        // reply decides whether to show it.
        emptyView.setVisibility(View.INVISIBLE);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        adapter = new HistoryListAdapter(mContext);
        mXRecyclerView.setAdapter(adapter);
        // Starts the first load: the refresh reaches onRefresh, which loads the MV first page
        // because isMvMode starts true. The loading listener must be set before this call for that
        // to happen.
        mXRecyclerView.setRefreshing(true);
    }

    private void refreshList() {
        if (isMvMode) {
            this.presenter.loadMvFirstPage();
        } else {
            this.presenter.loadMusicFirstPage();
        }
    }

    private void loadMoreList() {
        if (isMvMode) {
            this.presenter.loadMvNextPage();
        } else {
            this.presenter.loadMusicNextPage();
        }
    }

    @Override
    public void finishLoading() {
        dismissProgress();
        mXRecyclerView.refreshComplete();
    }

    public void bindPresenter(HistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.showShortToastMessage(mContext, toast);
    }

    @Override
    public void showFirstPage(List items) {
        dismissProgress();
        mXRecyclerView.refreshComplete();
        // With a null or empty first page only the empty view is shown, and the adapter's MV list
        // keeps its old items.
        if (null == items || items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Example: with a page size of 10, a reply of 7 items means there is no further page,
            // so load-more stops. A reply of exactly 10 leaves it on, and the next page may then
            // come back empty.
            if (items.size() < ((HistoryPresenter) presenter).getPageSize()) {
                mXRecyclerView.setNoMore(true);
            }
            emptyView.setVisibility(View.GONE);
            adapter.replaceMvItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Completes both refresh and load-more, since an error may answer either one.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        showToast(errorMessage);
    }

    @Override
    public void showNewItems(List items) {
        dismissProgress();
        mXRecyclerView.refreshComplete();
        if (null == items || items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (items.size() < ((HistoryPresenter) presenter).getPageSize()) {
                mXRecyclerView.setNoMore(true);
            }
            emptyView.setVisibility(View.GONE);
            adapter.replaceMusicItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendItems(List items) {
        dismissProgress();
        mXRecyclerView.refreshComplete();

        // A null reply or one shorter than the page size ends paging; an empty list counts as
        // short (0 < 10).
        if (null == items || items.size() < ((HistoryPresenter) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }

        if (CollectionUtils.isNotEmpty(items)) {
            adapter.appendMvItems(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void prependItems(List items) {
        dismissProgress();
        mXRecyclerView.refreshComplete();

        if (null == items || items.size() < ((HistoryPresenter) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }

        if (CollectionUtils.isNotEmpty(items)) {
            adapter.appendMusicItems(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_history;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                             ViewGroup container,
                             @Nullable
                             Bundle savedInstanceState) {

        // Returns mRootView rather than the value super returns.
        super.onCreateView(inflater, container, savedInstanceState);

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onLoadMore() {
        if (!mXRecyclerView.b()) {
            loadMoreList();
        }
    }

    @Override
    public void onRefresh() {
        LogUtils.d("onRefresh");
        if (!mXRecyclerView.b()) {
            // Turns load-more back on before the first page is fetched, so the refreshed list can
            // page again.
            mXRecyclerView.setLoadingMoreEnabled(true);
            refreshList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // start() registers on EventBus only when the presenter is not yet registered, so calling
        // it here and in onViewCreated has no extra effect.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Create the presenter
        if (presenter == null) {
            // The constructor calls setPresenter on this fragment, which stores the same object
            // again.
            presenter = new HistoryPresenter(this);
        }
        // Registers the presenter for reply events before initRecyclerView starts the first
        // refresh, so that reply is not missed.
        presenter.start();

        if (firstLoad) {
            firstLoad = false;
            initRecyclerView();
        }
    }

    @Override
    public void setPresenter(HistoryPresenter presenter) {
        bindPresenter((HistoryPresenter) presenter);
    }
}

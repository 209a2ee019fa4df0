/*
 * Lists the user's recharge records in an XRecyclerView, with pull-to-refresh and paging by
 * creation time at 20 records per page. Refresh and load-more both call the presenter's
 * fetchRechargeList. The refreshing flag records which of the two is pending, so showRecords,
 * showError and finishLoading can close the right indicator. A refresh result replaces the list, a
 * load-more result is appended, and an empty load-more turns paging off until the next refresh.
 * The presenter is created in onCreate, dropped in onStop and recreated in onStart if it is
 * missing.
 */
package com.prinodor.changke.ui.person.gold;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.RechargeDetail;
import com.prinodor.changke.network.protocol.model.UserBalance;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.person.gold.adapter.GoldRecordAdapter;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class GoldRecordActivty extends BaseActivity implements XRecyclerView.LoadingListener, ToolbarHost, GoldContract.GoldView{
    @BindView(R.id.xrecycler_gold_record)
    XRecyclerView xRecyclerView;
    @BindView(R.id.empty_view_root)
    View emptyView;

    GoldPresenterImpl presenter;
    GoldRecordAdapter adapter;
    /**
     * The list the adapter displays. Only showRecords changes it.
     */
    List<RechargeDetail> records;
    /**
     * Paging cursor: 0 for the first page, otherwise the createTime of the last loaded record.
     */
    Long lastCreateTime;

    /**
     * True from pullRefresh until a result, an error or finishLoading arrives. While false, any
     * pending request is a load-more.
     */
    private boolean refreshing = false;
    int pageSize = 20;


    private void initRecyclerView() {
        if (mToolbarHelper != null) {
            mToolbarHelper.setTitle(getString(R.string.setting_gold_record));
        }
        emptyView.setVisibility(View.INVISIBLE);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);

        xRecyclerView.setLoadingListener(this);

        records=new ArrayList<>();
        adapter=new GoldRecordAdapter(records,this,null);
        xRecyclerView.setAdapter(adapter);
    }

    /**
     * 下拉刷新
     */
    private void pullRefresh() {
        refreshing = true;
        // Cursor 0 requests the first page.
        lastCreateTime = 0L;

        presenter.fetchRechargeList(UserManager.getInstance().getUserId(), lastCreateTime, pageSize);
    }

    private void loadMore() {
        // Example: with 20 records loaded, the cursor becomes the createTime of record 19, so the
        // next page continues after it. With no records it falls back to 0.
        if(records.size()>0)
            lastCreateTime = records.get(records.size() - 1).getCreateTime();
        else
            lastCreateTime = 0L;
        presenter.fetchRechargeList(UserManager.getInstance().getUserId(), lastCreateTime, pageSize);
    }

    public void startRefreshing() {
        // Called from every onStart, so the list starts a refresh each time the screen returns.
        xRecyclerView.setRefreshing(true);
    }

    public void setGoldPresenter(GoldPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showLongToast(this, msg);
    }

    @Override
    public void showBalance(List<UserBalance> balances) {

    }

    @Override
    public float getToolbarAlpha() {
        return 1;
    }


    @Override
    public void showError(String message) {

        // Closes whichever indicator the pending request opened.
        showMessage(message);
        if (refreshing) {
            refreshing = false;
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showRecords(List<RechargeDetail> records) {


        // An empty refresh clears the list and shows the empty view and a toast. An empty
        // load-more only turns paging off.
        if (records == null || records.size() == 0) {
            if (refreshing) {
                // 首次加载数据为空
                emptyView.setVisibility(View.VISIBLE);
                this.records.clear();
                refreshing = false;
                xRecyclerView.refreshComplete();

                showMessage(getResources().getString(R.string.no_record));
            } else {
                // 加载更多数据为空
                xRecyclerView.loadMoreComplete();
                xRecyclerView.setLoadingMoreEnabled(false);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            // A refresh replaces the old records, while a load-more keeps them and appends the new
            // ones.
            if (refreshing) {
                // 首次加载数据成功
                this.records.clear();
                refreshing = false;
                xRecyclerView.refreshComplete();
            } else {
                // 加载更多数据成功
                xRecyclerView.loadMoreComplete();
            }
            this.records.addAll(records);
        }

        // Runs on every outcome, including an empty refresh that has just cleared the list.
        adapter.notifyDataSetChanged();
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
    public void hideLoading() {
    }

    @Override
    public void finishLoading() {
        if (refreshing) {
            refreshing = false;
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initRecyclerView, because that method uses the bound views.
        ButterKnife.bind(this);

        initRecyclerView();
        new GoldPresenterImpl(this);
    }

    @Override
    public void onLoadMore() {
        if (!xRecyclerView.b()) {
            loadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (!xRecyclerView.b()) {
            // Paging is turned back on here because an empty load-more turns it off.
            xRecyclerView.setLoadingMoreEnabled(true);
            pullRefresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop sets the presenter to null, so after a stop a new one is built here before start
        // is called.
        if(presenter==null){
            presenter=new GoldPresenterImpl(this);
        }
        presenter.start();
        startRefreshing();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(presenter!=null)
            presenter.stop();
        presenter=null;
    }

    @Override
    public void setPresenter(GoldPresenterImpl presenter) {
        setGoldPresenter((GoldPresenterImpl)presenter);
    }
}

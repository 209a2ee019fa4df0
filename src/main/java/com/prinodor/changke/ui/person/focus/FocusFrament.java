/*
 * Shows a user's fans, follows or blacklist one page at a time and lets the signed-in user toggle
 * follow or blacklist state per row. Pull-to-refresh and load-more ask the presenter, which
 * answers later through showFocusList, showError or showMessage. The refreshing flag tells those
 * callbacks whether to replace the rows or append to them, and pageIndex advances only after a
 * non-empty page. A button tap records the button and its row in focusButton and
 * currentConcernInfo, which onConcernResult then reads to relabel the button and update the saved
 * follow count.
 */
package com.prinodor.changke.ui.person.focus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.UserConcernInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.person.focus.fans.FansAdapter;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * UI view
 */

public class FocusFrament extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener, FocusContract.View2 {

    /**
     * Page to request next; reset to 1 on refresh and advanced after each non-empty page, so a
     * refresh that returns 20 rows leaves it at 2 for the next load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    //要查看其列表的用户ID
    private Long userId;
    //列表类型：1粉丝、2关注、3黑名单
    private int listUserType;
    //是否在刷新页面
    private boolean refreshing = false;
    private FocusPresenter presenter;

    /**
     * Makes initRecyclerView run only on the first onViewCreated of this instance, so the intent
     * extras are read and the adapter is built once.
     */
    private boolean firstLoad = true;
    @BindView(R.id.xrecycler_fans)
    XRecyclerView xRecyclerView;
    @BindView(R.id.empty_view_root)
    View emptyView;

    private FansAdapter adapter;
    private List<UserConcernInfo> userConcernList;
    private UserInfo currentUserInfo;
    /**
     * Set by onClick and read by onConcernResult: the row and button of the pending change; only
     * the last tap is remembered.
     */
    private UserConcernInfo currentConcernInfo;
    private TextView focusButton;


    public static FocusFrament newInstance() {
        return new FocusFrament();
    }

    public FocusFrament() {

    }


    private void initRecyclerView() {
        listUserType = getActivity().getIntent().getIntExtra("list_user_type", 1);
        // Without a USER_ID extra, the list shown is the signed-in user's own.
        userId = getActivity().getIntent().getLongExtra("USER_ID", UserManager.getInstance().getUserId());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        emptyView.setVisibility(View.INVISIBLE);
        // showFocusList clears and appends to this same list and then notifies the adapter built
        // over it.
        userConcernList = new ArrayList<>();

        if (adapter == null) {
            adapter = new FansAdapter(mContext, userConcernList, this, itemClickListener, listUserType);
        }
        xRecyclerView.setAdapter(adapter);

    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        refreshing = true;
        pageIndex = 1;
        // The first argument is the signed-in user in both refresh and load-more; userId is the
        // user whose list is shown.
        presenter.loadFocusList(UserManager.getInstance().getUserId(), pageIndex, pageSize, listUserType, userId);
    }

    /**
     * 加载数据
     */
    private void loadMoreData() {
        // Uses pageIndex as already advanced by showFocusList past the last non-empty page.
        presenter.loadFocusList(UserManager.getInstance().getUserId(), pageIndex, pageSize, listUserType, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus;
    }


    public void bindPresenter(FocusPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showFocusList(List<UserConcernInfo> userInfoList) {
        // An empty or null page during a refresh means the list itself is empty, so old rows are
        // dropped and the empty view shown; during load-more it means the end was reached, so
        // further paging is stopped with setNoMore.
        if (userInfoList == null||userInfoList.size() == 0) {
            if (refreshing) {
                emptyView.setVisibility(View.VISIBLE);
                userConcernList.clear();
                refreshing = false;
                xRecyclerView.refreshComplete();
            } else {
                //加载数据加载完毕
                xRecyclerView.loadMoreComplete();
                xRecyclerView.setNoMore(true);
            }

        } else {
            emptyView.setVisibility(View.GONE);
            // Advanced only for non-empty pages: after pages 1 and 2 load, the next load-more
            // requests page 3.
            pageIndex++;
            if (refreshing) {
                // A refresh replaces the old rows before the new page is appended.
                userConcernList.clear();
                refreshing = false;
                xRecyclerView.refreshComplete();
            } else {
                xRecyclerView.loadMoreComplete();
            }
            userConcernList.addAll(userInfoList);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onConcernResult(boolean result, int concernType) {
        // concernType is the type echoed by the reply, or -1 when the request failed before a
        // valid server answer; -1 matches no case below and, with result false, leaves the button
        // untouched.
        dismissProgress();
        switch (concernType) {
            case 0:
                if (result) {
                    // Type 0 covers both unfollowing and leaving the blacklist; the button's
                    // label, not yet changed at this point, tells which one was done.
                    if (focusButton.getText().toString().equals(mContext.getResources().getString(R.string.has_foucs))) {
                        showMessage(mContext.getResources().getString(R.string.canle_foucs_succes));
                    } else {
                        showMessage(mContext.getResources().getString(R.string.canle_black_succes));
                    }

                } else {
                    if (focusButton.getText().toString().equals(mContext.getResources().getString(R.string.has_foucs))) {
                        showMessage(mContext.getResources().getString(R.string.canle_foucs_faild));
                    } else {
                        showMessage(mContext.getResources().getString(R.string.canle_black_faild));
                    }
                }
                break;
            case 1:
                if (result) {
                    showMessage(mContext.getResources().getString(R.string.follow_success));
                } else {
                    showMessage(mContext.getResources().getString(R.string.follow_faild));
                }
                break;
            case 2:
                if (result) {
                    showMessage(mContext.getResources().getString(R.string.black_succes));
                } else {
                    showMessage(mContext.getResources().getString(R.string.black_faild));
                }
                break;
        }
        // Only a success changes the button, the row's concern value (0 none, 1 followed, 2
        // blacklisted) and, outside the blacklist, the signed-in user's follow count.
        if (result) {

            if (listUserType == 3) {
                if (concernType == 0) {
                    focusButton.setText(R.string.add_blacklist);
                    focusButton.setTextColor(mContext.getResources().getColorStateList(R.color.color_ffffff));
                    focusButton.setBackgroundResource(R.drawable.shape_gold_btn);
                    currentConcernInfo.setConcern(0);
                } else {
                    focusButton.setText(R.string.has_blacklist);
                    focusButton.setTextColor(mContext.getResources().getColorStateList(R.color.color_95999b));
                    focusButton.setBackgroundResource(R.drawable.shape_kefu_btn);
                    currentConcernInfo.setConcern(2);
                }

            } else {
                if (concernType == 0) {
                    focusButton.setText(R.string.add_foucs);
                    focusButton.setTextColor(mContext.getResources().getColorStateList(R.color.color_ffffff));
                    focusButton.setBackgroundResource(R.drawable.shape_gold_btn);
                    currentConcernInfo.setConcern(0);
                    // The stored follow count goes down by one on unfollow and up by one on
                    // follow, and is saved back through UserManager.
                    currentUserInfo = UserManager.getInstance().getCurrentUserInfo();
                        currentUserInfo.setFocusCount(currentUserInfo.getFocusCount() - 1);
                        UserManager.getInstance().saveUserInfo(currentUserInfo);

                } else {

                        focusButton.setText(R.string.has_foucs);
                        focusButton.setTextColor(mContext.getResources().getColorStateList(R.color.color_95999b));
                        focusButton.setBackgroundResource(R.drawable.shape_kefu_btn);
                        currentConcernInfo.setConcern(1);
                        currentUserInfo = UserManager.getInstance().getCurrentUserInfo();
                        currentUserInfo.setFocusCount(currentUserInfo.getFocusCount() + 1);
                        UserManager.getInstance().saveUserInfo(currentUserInfo);

                }
            }
        }

    }

    public void showRefreshing() {
        xRecyclerView.setRefreshing(true);
    }


    @Override
    public void showError(String msg) {
        dismissProgress();
        showToast(msg);
        // Ends whichever indicator the failed request started; a failed load-more also stops
        // further paging.
        if (refreshing) {
            refreshing = false;
            xRecyclerView.refreshComplete();
        }else {
            //加载数据加载完毕
            xRecyclerView.loadMoreComplete();
            xRecyclerView.setNoMore(true);
        }

    }

    public void showToast(String msg) {
        ToastUtil.showShortToastMessage(mContext, msg);
    }


    @Override
    public void onClick(View v) {
        // Only a signed-in user can change follow state; otherwise the tap does nothing here.
        if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
            showProgress("");
            focusButton = (TextView) v;
            // The tapped view's tag must be an Integer row position in userConcernList.
            currentConcernInfo = userConcernList.get((Integer) v.getTag());
            // Each tap toggles. In the blacklist a blacklisted row (2) is removed with type 0 and
            // any other is blacklisted with type 2. In fan and follow lists a followed row (1) is
            // unfollowed with 0 and any other is followed with 1.
            if (listUserType == 3) {
                if (currentConcernInfo.getConcern() == 2) {
                    presenter.concernUser(UserManager.getInstance().getUserId(), currentConcernInfo.getUids(), 0);
                } else {
                    presenter.concernUser(UserManager.getInstance().getUserId(), currentConcernInfo.getUids(), 2);
                }
            }else {
                if (currentConcernInfo.getConcern() == 1) {
                    presenter.concernUser(UserManager.getInstance().getUserId(), currentConcernInfo.getUids(), 0);
                } else {
                    presenter.concernUser(UserManager.getInstance().getUserId(), currentConcernInfo.getUids(), 1);
                }
            }
        }


    }

    /**
     * Tapping the row itself, not its button, opens the tapped user's page by their uids.
     */
    private FansAdapter.FansClickListener itemClickListener = new FansAdapter.FansClickListener() {
        @Override
        public void onClick(View v) {
            currentConcernInfo = userConcernList.get((Integer) v.getTag());
            ActivityNavigator.startPager(mContext, currentConcernInfo.getUids());
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }


    @Override
    public void onLoadMore() {
        // Paging and refreshing start only when xRecyclerView.b() returns false.
        if (!xRecyclerView.b()) {
            loadMoreData();
        }
    }

    @Override
    public void onRefresh() {

        if (!xRecyclerView.b()) {
            // Load-more is turned back on before page 1 is requested again.
            xRecyclerView.setLoadingMoreEnabled(true);
            refreshData();
        }

    }

    @Override
    public void setPresenter(FocusPresenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // FocusActivity normally attaches a presenter first; one is created here only when none is
        // set.
        if (presenter == null) {
            presenter = new FocusPresenter(this);
        }
        // Registers the presenter for replies before the refresh indicator shows; onStop
        // unregisters it, so replies posted while stopped do not reach this fragment.
        presenter.start();
        showRefreshing();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (firstLoad) {
            firstLoad = false;
            initRecyclerView();
        }
    }


}

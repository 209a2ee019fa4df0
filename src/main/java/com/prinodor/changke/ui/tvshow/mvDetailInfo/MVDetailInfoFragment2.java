/*
 * Shows one room's details in a pull-to-refresh list: a header bound to the RoomInfo, the room's
 * extra pictures in an adapter, a toolbar share icon and a bottom button. The button either opens
 * the live screen and closes the activity, sells a ticket, or books an appointment, depending on
 * the room's type, playNow and payStatus. The room id comes from newInstance's 'room_id' argument.
 * Requests go through the presenter given by setPresenter, which is started as soon as the view
 * exists and again on each resume. A refresh loads the room, a buy click asks for a ticket, and a
 * result code of 0 reloads the room.
 */
package com.prinodor.changke.ui.tvshow.mvDetailInfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.Result;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.thrid.MessageEvent;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.dialog.ShareDialog;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.adapter.MVDetailInfoAdapter;
import com.prinodor.changke.ui.tvshow.mvDetailInfo.view.MVDetailHeadView;
import com.prinodor.changke.ui.tvshow.recycler.HorizontalDividerDecoration;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * roomInfo keeps the latest reply and is what buy(), the share click and showShareDialog read.
 */
public class MVDetailInfoFragment2 extends BaseFragment implements XRecyclerView.LoadingListener,ToolbarHost, MVDetailInfoContract.MVDetailInfoView {
    @BindView(R.id.recycler_view) XRecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MVDetailHeadView headerView;
    private FrameLayout moreLayout;
    private Long roomId;
    private MVDetailInfoContract.MVDetailInfoPresenter presenter;
    private boolean initialized = false;
    private RoomInfo roomInfo;
    @BindView(R.id.btn_buy) Button btnBuy;
    private MVDetailInfoAdapter adapter;

    /**
     * roomId is unboxed into the Bundle, so it must not be null; MVDetailInfoActivity passes the
     * intent's 'room_id' or 0.
     */
    public static MVDetailInfoFragment2 newInstance(Long roomId){
        MVDetailInfoFragment2 fragment = new MVDetailInfoFragment2();
        Bundle args = new Bundle();
        args.putLong("room_id",roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mvdetail_info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public float getToolbarAlpha() {
        return 1.f;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mvdetail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        // Releases the base class's view bindings, after which mRecyclerView and btnBuy are null;
        // clearing mUnbinder keeps a second call from unbinding again.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isProcessed = false;
        switch (item.getItemId()) {
            case R.id.menu_feed_more:
                LogUtils.d("onOptionsItemSelected");
                // Posts MessageEvent(0, null) on the default EventBus, yet isProcessed stays false
                // for this item.
                EventBus.getDefault().post(new MessageEvent(0, null));
                break;
            default:
                isProcessed = super.onOptionsItemSelected(item);
                break;
        }
        return isProcessed;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getLong gives 0 when 'room_id' is absent.
        roomId = getArguments().getLong("room_id");
        // Registered before initRecyclerView sends the first request, so a quick reply is not
        // lost before onResume.
        presenter.start();
        // Builds the list, header and adapter once per fragment instance; the toolbar setup below
        // runs on every view creation.
        if (!initialized) {
            initialized = true;
            initRecyclerView();
            mToolbarHelper.setTitle("");
        }

        // share button on the right of the toolbar
        mToolbarHelper.setRightVisible(true);
        mToolbarHelper.getRightIcon().setImageResource(R.drawable.ic_share);
        // Clicks before the first reply are ignored, which also keeps showShareDialog from reading
        // a null roomInfo.
        mToolbarHelper.setRightClickListener(new ToolbarHelper.RightClickListener() {
            @Override
            public void onRightClick(View view) {
                if (roomInfo != null) {
                    showShareDialog();
                }
            }
        });
    }


    /**
     * The loading listener is set before setRefreshing(true) at the end, which starts the first
     * refresh and so the first loadRoomInfo through onRefresh. Load-more is disabled here and
     * onLoadMore is empty.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(mContext, R.drawable.divider_horizontal_drawable));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
         //添加headView
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mvlist_parent_header_layout2, mRecyclerView, false);
        headerView = (MVDetailHeadView) headView.findViewById(R.id.header_root);
        headerView.setClickable(false);
        moreLayout = (FrameLayout) headView.findViewById(R.id.fl_more);
        mRecyclerView.addHeaderView(headView);

        //添加adapter
        adapter = new MVDetailInfoAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshing(true);

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Runs on each pull-to-refresh and on the initial setRefreshing(true); the reply comes
        // back through showRoomInfo.
        presenter.loadRoomInfo(roomId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with stop in onStop, so coming back after onStop starts the presenter again.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void setPresenter(MVDetailInfoContract.MVDetailInfoPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onRefreshComplete() {
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onResultCode(int code) {
        // The message Result maps for the code is shown for every code, success included.
        ToastUtil.showShortToast(Result.getInstance(mContext).getErrorMsg(code), mContext);
        // Code 0 reloads the room, which reruns updateBuyButton with the server's new state; code
        // 9 opens the screen of ActivityNavigator.startGold; other codes only show the message.
        switch (code) {
            case 0:
                LogUtils.d("Result.OK");
                presenter.loadRoomInfo(roomId);

                break;

            case 9:
                ActivityNavigator.startGold(mContext);
                break;

            default:
                break;

        }
    }

    @Override
    public void showRoomInfo(RoomInfo response) {
        LogUtils.d("roomInfo=" + response);
        this.roomInfo = response;
        // A null reply still replaces roomInfo but changes nothing on screen, and buy() and the
        // share click then do nothing.
        if(response != null){
            mToolbarHelper.setTitle(response.getLiveName());
            if(headerView != null) {
               headerView.bind(response);
            }
            // The first picture is left out of a copy of the room's list before the rest go to the
            // adapter. With 3 pictures the adapter shows 2. With 0 or 1 the extra section is
            // hidden.
            if(CollectionUtils.isNotEmpty(response.getLivePic()) && response.getLivePic().size() > 1){
                moreLayout.setVisibility(View.VISIBLE);
                adapter.setItems(new ArrayList<>(response.getLivePic().subList(1, response.getLivePic().size())));
            }else{
                moreLayout.setVisibility(View.GONE);
            }
            // false means loading never buys, but it can still open the live screen and finish the
            // activity.
            updateBuyButton(response, false);
        }
    }

    @OnClick(R.id.btn_buy)
    void buy() {
        // Stops when ActivityNavigator.isLoggedInOrLogin returns false or no room has arrived;
        // otherwise the click is recorded and the button logic reruns with isBuy.
        if (!ActivityNavigator.isLoggedInOrLogin(mContext) || roomInfo == null) {
            return;
        }
        StatEvents.onEvent(mContext, StatEvents.buyClickEvent);
        updateBuyButton(roomInfo, true);
    }

    // opens the live room or updates the button; with isBuy the appointment is also made
    private void updateBuyButton(RoomInfo roomInfo, boolean isBuy) {
        // getType is compared without a null check, so a room must carry a type. With type
        // kindByteOne, a playNow of kindByteOne opens the live screen on every load, not only on a
        // click.
        if (roomInfo.getType().equals(AppConstants.kindByteOne)) {
            if (roomInfo.getPlayNow() != null && roomInfo.getPlayNow().equals(AppConstants.kindByteOne)) { // 去直播
                ActivityNavigator.startLive(mContext, roomInfo);
                getActivity().finish();
            } else if (roomInfo.getPlayNow() != null && roomInfo.getPlayNow().equals(AppConstants.kindByteTwo)) {
                btnBuy.setEnabled(false);
                btnBuy.setText(getString(R.string.live_free_hint));
            }
        } else if (roomInfo.getType().equals(AppConstants.kindByteTwo)) {

            if (roomInfo.getPlayNow() != null && roomInfo.getPlayNow().equals(AppConstants.kindByteOne)) { // 去直播
                // Paid room: the show opens only once paid or when the ticket is free, as in
                // ActivityNavigator.startLiveByStatus and MVDetailInfoFragment; otherwise the
                // button sells the ticket.
                if ((roomInfo.getPayStatus() != null && roomInfo.getPayStatus().equals(AppConstants.kindByteTwo))
                        || (roomInfo.getLivesoldAmount() != null && roomInfo.getLivesoldAmount().equals(AppConstants.longZero))) {
                    ActivityNavigator.startLive(mContext, roomInfo);
                    getActivity().finish();
                } else if (roomInfo.getLivesoldAmount() != null && roomInfo.getLivesoldAmount() > AppConstants.longZero) {
                    btnBuy.setEnabled(true);
                    btnBuy.setText(getString(R.string.live_ticket, String.valueOf(roomInfo.getLivesoldAmount())));
                    if (isBuy) {
                        presenter.buyTicket(roomInfo.getRoomId(), roomInfo.getLivesoldAmount());
                    }
                }
            } else if (roomInfo.getPlayNow() != null && roomInfo.getPlayNow().equals(AppConstants.kindByteTwo)) {

                // With playNow kindByteTwo only payStatus matters: kindByteOne offers an
                // appointment and a click calls buyTicket with amount 0, kindByteTwo shows yiyuyue
                // and disables the button, and any other value or null leaves it unchanged.
                if (roomInfo.getPayStatus() != null && roomInfo.getPayStatus().equals(AppConstants.kindByteOne)) { // 去预约
                        btnBuy.setEnabled(true);
                        btnBuy.setText(mContext.getString(R.string.appontment_live));
                        if (isBuy) {
                            presenter.buyTicket(roomInfo.getRoomId(), 0L);
                        }
                } else if(roomInfo.getPayStatus() != null && roomInfo.getPayStatus().equals(AppConstants.kindByteTwo)){ //已预约
                        btnBuy.setText(mContext.getString(R.string.yiyuyue));
                        btnBuy.setEnabled(false);
                }
            }

        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showShortToast(msg, mContext);
    }

    @Override
    public void onLoadMoreComplete() {
        // Ends the same spinner as onRefreshComplete.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void showShareDialog() {
        // Needs a roomInfo with at least one picture; showRoomInfo leaves the room's list
        // untouched here, so index 0 is the reply's first picture.
        ShareDialog shareDialog = new ShareDialog(mContext, 2);
        shareDialog.prepareRoomShare(roomInfo.getRoomId(), roomInfo.getLiveName(), roomInfo.getLiveIntro(), roomInfo.getLivePic().get(0));
        shareDialog.show();

    }
}

/*
 * Shows one room's details in a pull-to-refresh list: a header bound to the RoomInfo, the room's
 * extra pictures in an adapter, and a buy button whose label, enabled state and purchase depend on
 * the room's type, playNow and payStatus. The room id comes from the 'room_id' argument. Requests
 * go through the presenter given by setPresenter: a refresh loads the room, a buy click asks for a
 * ticket, and a result code of 0 reloads the room. Replies return through showRoomInfo,
 * onResultCode and showMessage. The presenter's start and stop follow onResume and onStop.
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
import com.prinodor.changke.ui.tvshow.mvDetailInfo.view.MVDetailHeadView;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.adapter.MVDetailInfoAdapter;
import com.prinodor.changke.ui.tvshow.recycler.HorizontalDividerDecoration;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;

/**
 * roomInfo keeps the latest reply and is what buy() and showShareDialog read; the bound views are
 * null once onDestroy has unbound them.
 */
public class MVDetailInfoFragment extends BaseFragment implements XRecyclerView.LoadingListener,ToolbarHost, MVDetailInfoContract.MVDetailInfoView {
    @BindView(R.id.recycler_view) XRecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MVDetailHeadView headerView;
    private FrameLayout moreLayout;
    private Long roomId;
    private MVDetailInfoContract.MVDetailInfoPresenter presenter;
    /**
     * Set on the first onViewCreated, so the list, header and adapter are built once per fragment
     * instance.
     */
    private boolean initialized = false;
    private RoomInfo roomInfo;
    @BindView(R.id.btn_buy) Button btnBuy;
    private MVDetailInfoAdapter adapter;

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

    /**
     * Releases the base class's view bindings, after which mRecyclerView and btnBuy are null;
     * clearing mUnbinder keeps a second call from unbinding again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays false for menu_feed_more, so that click is reported as not consumed even though an
        // event was posted.
        boolean isProcessed = false;
        switch (item.getItemId()) {
            case R.id.menu_feed_more:
                LogUtils.d("onOptionsItemSelected");
                // Posts MessageEvent(0, null) on the default EventBus for whoever subscribes to
                // it.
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
        // Bundle.getLong gives 0 when 'room_id' is absent; the id is read again on every view
        // creation.
        roomId = getArguments().getLong("room_id");
        if (!initialized) {
            initialized = true;
            initRecyclerView();
            mToolbarHelper.setTitle("");
        }
    }

    /**
     * Order matters: the loading listener is set before setRefreshing(true) at the end, which
     * starts the first refresh and so the first loadRoomInfo through onRefresh. Load-more is
     * disabled here and onLoadMore is empty.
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
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mvlist_parent_header_layout, mRecyclerView, false);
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
        // back through showRoomInfo, and onRefreshComplete stops the spinner.
        presenter.loadRoomInfo(roomId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter must already be set through setPresenter when the fragment resumes; this
        // start pairs with stop in onStop.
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
        // Code 0 reloads the room so the button is rebuilt from the new state; code 9 opens the
        // screen of ActivityNavigator.startGold; other codes only show the message.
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
        // A null reply still replaces roomInfo but changes nothing on screen, and buy() then
        // returns early.
        if(response != null){
            mToolbarHelper.setTitle(response.getLiveName());
            if(headerView != null) {
                headerView.bind(response);
            }
            // The first picture is removed from the room's own list, the same object now held in
            // roomInfo, before the rest go to the adapter: with 3 pictures both keep 2. With 0 or
            // 1 the extra section is hidden and the adapter keeps its earlier items.
            if(CollectionUtils.isNotEmpty(response.getLivePic()) && response.getLivePic().size() > 1){
                moreLayout.setVisibility(View.VISIBLE);
                roomInfo.getLivePic().remove(0);
                adapter.setItems(roomInfo.getLivePic());
            }else{
                moreLayout.setVisibility(View.GONE);
            }
            // false only relabels the button, so loading a room never buys a ticket.
            updateBuyButton(response, false);
        }
    }

    @OnClick(R.id.btn_buy)
    void buy() {
        // Stops when ActivityNavigator.isLoggedInOrLogin returns false or no room has arrived;
        // otherwise the click is recorded and the button logic reruns with isBuy so the matching
        // ticket request is sent.
        if (!ActivityNavigator.isLoggedInOrLogin(mContext) || roomInfo == null) {
            return;
        }
        StatEvents.onEvent(mContext, StatEvents.buyClickEvent);
        updateBuyButton(roomInfo, true);
    }

    // updates the buy button for the room's state; with isBuy the matching ticket is also bought
    private void updateBuyButton(RoomInfo roomInfo, boolean isBuy) {
        // getType is compared without a null check, so a room must carry a type; a null playNow,
        // payStatus or amount just leaves the button unchanged.
        if (roomInfo.getType().equals(AppConstants.kindByteOne)) {
            // Type and playNow both kindByteOne: the button keeps its current state and a click
            // sends nothing.
            if (roomInfo.getPlayNow() != null && roomInfo.getPlayNow().equals(AppConstants.kindByteOne)) {
                // button stays as it is
            } else if (roomInfo.getPlayNow() != null && roomInfo.getPlayNow().equals(AppConstants.kindByteTwo)) {
                btnBuy.setEnabled(false);
                btnBuy.setText(getString(R.string.live_free_hint));
            }
        } else if (roomInfo.getType().equals(AppConstants.kindByteTwo)) {
            if (roomInfo.getPlayNow() != null && roomInfo.getPlayNow().equals(AppConstants.kindByteOne)) {

                // No else follows, so after startLive and finish the price check below still runs
                // for the same room.
                if (roomInfo.getPayStatus() != null && roomInfo.getPayStatus().equals(AppConstants.kindByteTwo)) {
                    ActivityNavigator.startLive(mContext, roomInfo);
                    getActivity().finish();
                }
                // Example: livesoldAmount 20 shows live_ticket with "20" and a click calls
                // buyTicket(roomId, 20); 0 or less leaves the button as it was.
                if (roomInfo.getLivesoldAmount() != null && roomInfo.getLivesoldAmount() > AppConstants.longZero) {
                    btnBuy.setEnabled(true);
                    btnBuy.setText(getString(R.string.live_ticket, String.valueOf(roomInfo.getLivesoldAmount())));
                    if (isBuy == true) {
                        presenter.buyTicket(roomInfo.getRoomId(), roomInfo.getLivesoldAmount());
                    }
                }

            } else if (roomInfo.getPlayNow() != null && roomInfo.getPlayNow().equals(AppConstants.kindByteTwo)) {
                // presoldAmount picks the case: below 0 disables with live_ticket_hint, 0 offers
                // live_presell_hint and buys for 0, above 0 shows the price; in the last two a
                // payStatus of kindByteTwo disables with have_ticket instead.
                if (roomInfo.getPresoldAmount() != null && roomInfo.getPresoldAmount() < 0L) {
                    btnBuy.setEnabled(false);
                    btnBuy.setText(getString(R.string.live_ticket_hint));
                } else if (roomInfo.getPresoldAmount() != null && roomInfo.getPresoldAmount() == 0L) {
                    if (roomInfo.getPayStatus() != null && roomInfo.getPayStatus().equals(AppConstants.kindByteTwo)) {
                        btnBuy.setEnabled(false);
                        btnBuy.setText(getString(R.string.have_ticket));
                    } else {
                        btnBuy.setText(R.string.live_presell_hint);
                        btnBuy.setEnabled(true);
                        if (isBuy == true) {
                            presenter.buyTicket(roomInfo.getRoomId(), roomInfo.getPresoldAmount());
                        }
                    }
                } else if (roomInfo.getPresoldAmount() != null && roomInfo.getPresoldAmount() > 0L) {
                    if (roomInfo.getPayStatus() != null && roomInfo.getPayStatus().equals(AppConstants.kindByteTwo)) {
                        btnBuy.setEnabled(false);
                        btnBuy.setText(getString(R.string.have_ticket));
                    } else {
                        // Example: presoldAmount 30 with payStatus not kindByteTwo shows
                        // live_presell with "30", and a click calls buyTicket(roomId, 30).
                        btnBuy.setText(getString(R.string.live_presell, String.valueOf(roomInfo.getPresoldAmount())));
                        btnBuy.setEnabled(true);
                        if (isBuy == true) {
                            presenter.buyTicket(roomInfo.getRoomId(), roomInfo.getPresoldAmount());
                        }
                    }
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
        // Needs a loaded roomInfo with at least one picture; after showRoomInfo has trimmed a list
        // of two or more, index 0 is the picture that was second in the reply.
        ShareDialog shareDialog = new ShareDialog(mContext, 2);
        shareDialog.prepareRoomShare(roomInfo.getRoomId(), roomInfo.getLiveName(), roomInfo.getLiveIntro(), roomInfo.getLivePic().get(0));
        shareDialog.show();

    }
}

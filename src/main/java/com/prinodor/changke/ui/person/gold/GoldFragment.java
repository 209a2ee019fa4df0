/*
 * Shows the user's gold balance and lets them recharge a fixed amount (6, 12 or 18) or a typed
 * amount, using one of two payment types. On each onStart the fragment starts the presenter and
 * requests the balance; the progress shown by requestBalance is dismissed by showBalance,
 * showError or hideLoading. Recharges go through PaymentManager with this fragment as the
 * callback, and a successful payment requests the balance again. The presenter must be set through
 * setPresenter before onStart, because onStart and requestBalance dereference it.
 */
package com.prinodor.changke.ui.person.gold;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.RechargeDetail;
import com.prinodor.changke.network.protocol.model.UserBalance;
import com.prinodor.changke.pay.OrderParams;
import com.prinodor.changke.pay.PaymentManager;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.person.PersonScrollView;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.KeyboardUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class GoldFragment extends BaseFragment implements View.OnClickListener, PaymentManager.PayCallback, ToolbarHost
        ,ToolbarHelper.LeftClickListener, PersonScrollView.OnScrollViewListener, GoldContract.GoldView {

    private final String tag = GoldFragment.class.getSimpleName();
    /**
     * The selector list passed to loadBalance. It is created in initViews and cleared and refilled
     * on every request.
     */
    List<String> userIds;
    /**
     * Makes initViews run only on the first onViewCreated of this instance, so listeners and the
     * options menu are set up once.
     */
    private boolean firstLoad = true;
    /**
     * Set in onCreateView. showMessage and the click handlers depend on it, so they need the
     * fragment to be attached to a GoldActivity.
     */
    private GoldActivity activity;

    private GoldContract.GoldPresenter presenter;


    @BindView(R.id.tv_gold_count)
    TextView gold_count;
    @BindView(R.id.scl_gold)
    PersonScrollView mScrollView;
    @BindView(R.id.price_et)
    EditText price_et;
    @BindView(R.id.iv_pay_wei_)
    ImageView iv_wei;
    @BindView(R.id.iv_pay_zhi_)
    ImageView iv_zhi;

    /**
     * Payment type passed to every recharge. It starts as PRIMARY_CODE, the same value clickWxP
     * sets, and changes only when one of the two pay icons is tapped.
     */
    int payType = OrderParams.Defaults.PRIMARY_CODE;

    public static GoldFragment newInstance() {
        return new GoldFragment();
    }

    private void initViews(){
        mToolbarHelper.setLeftClickListener(this);
        mToolbarHelper.setLeftVisible(false);
        mToolbarHelper.setTitle("");
        setHasOptionsMenu(true);

        mScrollView.setScrollViewListener(this);
        userIds = new ArrayList<>();

        gold_count.hasFocus();
        // Tapping the amount field only records a stat event, in onClick below.
        price_et.setOnClickListener(this);

    }

    @Override
    public void onPaySuccess() {
        // Fetches the balance again so the new total appears once the payment completes.
        requestBalance();
    }

    @Override
    public void onScrollPosition(int position) {
        if (mToolbarHelper != null) {
            mToolbarHelper.onScrolled(position);
        }
    }

    @Override
    public void onScrollChanged2(PersonScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    public void setGoldPresenter(GoldPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showShortToast(msg, activity);
    }

    @Override
    public void showBalance(List<UserBalance> balances) {
        dismissProgress();
        // Only the first balance entry is displayed. A null or empty list leaves the previous text
        // in place.
        if(balances != null && balances.size() > 0){
            gold_count.setText("" + balances.get(0).getBalance());
        }
    }

    @Override
    public float getToolbarAlpha() {
        return 0;
    }


    /**
     * The order title is ck_recharge_custom_format filled with the amount. For example,
     * recharge(12) fills the format with 12 and charges 12 with the current payType.
     */
    public void recharge(int money) {
        PaymentManager.create().recharge(getActivity(), getString(R.string.ck_recharge_custom_format, money),
                money, payType, this);
    }

    @Override
    public void showError(String message) {
        dismissProgress();
        showMessage(message);
    }

    @Override
    public void showRecords(List<RechargeDetail> records) {

    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    /**
     * These four entries only show a toast with their own string resource.
     */
    @OnClick(R.id.ll_gold_gd)
    void clickGd(){
        showMessage(activity.getResources().getString(R.string.genduo));
    }
    @OnClick(R.id.ll_gold_mp)
    void clickLw(){
        showMessage(activity.getResources().getString(R.string.liwu));
    }
    @OnClick(R.id.ll_gold_lw)
    void clickMp(){
        showMessage(activity.getResources().getString(R.string.tickt));
    }
    @OnClick(R.id.ll_gold_zb)
    void clickZb(){
        showMessage(activity.getResources().getString(R.string.zhoubian));
    }

    /**
     * Each pay icon sets payType and swaps both images, so only the tapped icon shows as selected.
     */
    @OnClick(R.id.iv_pay_wei_)
    void clickWxP(){
        payType = OrderParams.Defaults.PRIMARY_CODE;
        iv_wei.setImageResource(R.drawable.ic_pay_select);
        iv_zhi.setImageResource(R.drawable.ic_pay_unselect);
    }
    @OnClick(R.id.iv_pay_zhi_)
    void clickZP(){
        payType = OrderParams.Defaults.SECONDARY_CODE;
        iv_wei.setImageResource(R.drawable.ic_pay_unselect);
        iv_zhi.setImageResource(R.drawable.ic_pay_select);
    }


    /**
     * Example: " 50 " trims to "50" and recharges 50, while "99999999999" overflows int and shows
     * the empty-input toast.
     */
    @OnClick(R.id.btn_add_gold_zdy)
    void clickaddGold(){
        // Empty or blank input only shows a toast. The field takes digits only (inputType number);
        // a number that does not fit in an int also only shows a toast.
        String getGold = price_et.getText().toString().trim();
        if(TextUtils.isEmpty(getGold)){
            showMessage(getString(R.string.ck_recharge_empty));
        }else {
            int money;
            try {
                money = Integer.parseInt(getGold);
            } catch (NumberFormatException e) {
                showMessage(getString(R.string.ck_recharge_empty));
                return;
            }
            // The keyboard is hidden and the click logged only after a valid amount has started a
            // recharge.
            recharge(Integer.valueOf(money));
            KeyboardUtils.hideSoftInput(getActivity(), price_et);
            StatEvents.onEvent(getContext(), StatEvents.RECHARGE_CLICK);
        }
    }
    /**
     * Charges 6 and logs both the fixed-amount event and the general recharge event. The 12 and 18
     * handlers below follow the same pattern.
     */
    @OnClick(R.id.btn_add_gold_60)
    void clickaddGold10(){
        recharge(6);
        StatEvents.onEvent(getContext(), StatEvents.RECHARGE_FIXED_AMOUNT);
        StatEvents.onEvent(getContext(), StatEvents.RECHARGE_CLICK);
    }
    @OnClick(R.id.btn_add_gold_120)
    void clickaddGold30(){
        recharge(12);
        StatEvents.onEvent(getContext(), StatEvents.RECHARGE_FIXED_AMOUNT);
        StatEvents.onEvent(getContext(), StatEvents.RECHARGE_CLICK);
    }
    @OnClick(R.id.btn_add_gold_180)
    void clickaddGold60(){
        recharge(18);
        StatEvents.onEvent(getContext(), StatEvents.RECHARGE_FIXED_AMOUNT);
        StatEvents.onEvent(getContext(), StatEvents.RECHARGE_CLICK);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void onBottomReached() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold;
    }

    @Override
    public void onRestoreEnd() {

    }

    /**
     * Shows progress before the request. The selector list is reset to the single entry "1" on
     * each call, so repeated requests do not make it grow.
     */
    public void requestBalance() {
        showProgress("");
        userIds.clear();
        userIds.add("1");
        presenter.loadBalance(UserManager.getInstance().getUserId(), userIds);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.price_et:
                StatEvents.onEvent(getContext(), StatEvents.RECHARGE_INPUT_CLICK);
                break;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.gold_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cast assumes the host is GoldActivity; any other host throws ClassCastException
        // here. The method returns mRootView from the base class rather than inflating a layout
        // itself.
        activity = (GoldActivity) getActivity();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the record screen, because the item id is never checked.
        startActivity(new Intent(activity, GoldRecordActivty.class));
        StatEvents.onEvent(getContext(), StatEvents.GOLD_RECORD_CLICK);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPayError(String message) {
        // The message passed in is not shown; a fixed failure string is used instead.
        showMessage(activity.getResources().getString(R.string.record_fiald));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every start, coming back to the screen refreshes the balance.
        presenter.start();
        requestBalance();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with presenter.start in onStart.
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (firstLoad) {
            firstLoad = false;
            initViews();
        }
    }

    @Override
    public void setPresenter(GoldPresenterImpl presenter) {
        setGoldPresenter((GoldPresenterImpl) presenter);
    }

}

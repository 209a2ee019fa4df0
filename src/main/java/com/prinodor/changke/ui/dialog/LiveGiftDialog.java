/*
 * Shows a gift panel at the bottom of a live room, with a gift list, the user's balance, a
 * recharge link and a send button. The constructor builds everything at once through initViews, so
 * the views exist as soon as the object does. A gift chosen in LiveGiftAdapter is kept in
 * selectedGift through onGiftClick. A send click passes that gift to the GiftSendListener set by
 * setGiftSendListener, and balance and recharge clicks open the gold screen. The layout follows
 * the orientation read at construction time.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.ui.live.adapter.LiveGiftAdapter;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

public class LiveGiftDialog extends Dialog implements View.OnClickListener, LiveGiftAdapter.OnGiftClickListener {

  @BindView(R.id.recycle_dialog_gift) RecyclerView mRecycleView;
  @BindView(R.id.tv_dialog_gift_balance) TextView mTvBalance;
  @BindView(R.id.tv_dialog_gift_charge) TextView mTvCharge;
  @BindView(R.id.btn_dialog_gift_send) Button mBtnSend;
  @BindView(R.id.ll_dialog_gift_root) LinearLayout mLlRoot;

  private long balance;
  private boolean isPortrait;
  private GiftSendListener listener;
  private List<GiftInfo> gifts;

  private GiftInfo selectedGift;
  private Context context;
  private LiveGiftAdapter adapter;
  private GridLayoutManager gridLayoutManager;
  private LinearLayoutManager linearLayoutManager;

  public LiveGiftDialog(Context context, List<GiftInfo> gifts, long balance) {
    super(context, R.style.dialog3);
    this.context = context;
    this.gifts = gifts;
    this.balance = balance;
    initViews();
  }

  /**
   * adjustLayout must run before initRecyclerView, because it sets isPortrait, which decides the
   * layout manager.
   */
  private void initViews() {
    setContentView(R.layout.layout_dialog_gift);
    ButterKnife.bind(this);
    adjustLayout();
    setCanceledOnTouchOutside(true);
    initRecyclerView();
    bindClickListeners();
  }

  /**
   * The root LinearLayout and the window get the same height, 250 dp in portrait and 160 dp
   * otherwise, converted with DensityUtils.toPx; the window spans the display width and sits at
   * the bottom.
   */
  private void adjustLayout() {
    isPortrait =
        context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlRoot.getLayoutParams();

    //调整LinearLayout高度
    layoutParams.height = DensityUtils.toPx(context, isPortrait ? 250.0F : 160.0F);
    mLlRoot.setLayoutParams(layoutParams);

    //设置dialog在窗口的位置
    Window window = this.getWindow();
    WindowManager.LayoutParams wl = window.getAttributes();
    Display d = window.getWindowManager().getDefaultDisplay();
    // 宽度全屏
    wl.width = d.getWidth();
    wl.height = DensityUtils.toPx(context, isPortrait ? 250.0F : 160.0F);
    wl.gravity = Gravity.BOTTOM;// 设置重力
    window.setAttributes(wl);
  }

  private void bindClickListeners() {
    mTvBalance.setOnClickListener(this);
    mTvCharge.setOnClickListener(this);
    mBtnSend.setOnClickListener(this);
  }

  private void initRecyclerView() {
    // The balance label is the number directly followed by the kejin string, with no separator
    // added.
    mTvBalance.setText(balance + context.getString(R.string.kejin));
    //竖屏用4列网格，横屏用横向列表
    if (isPortrait) {
      gridLayoutManager = new GridLayoutManager(this.getContext(), 4);
      gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      mRecycleView.setLayoutManager(gridLayoutManager);
    } else {
      linearLayoutManager = new LinearLayoutManager(this.getContext());
      linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      mRecycleView.setLayoutManager(linearLayoutManager);
    }

    // The adapter is created only once and registers this dialog for gift clicks, which fill
    // selectedGift.
    if (adapter == null) {
      adapter = new LiveGiftAdapter(context, gifts);
      adapter.setOnGiftClickListener(this);
      mRecycleView.setAdapter(adapter);
    }
  }

  /**
   * Updates the stored balance and its label; it can be called any time after construction,
   * because the views are bound in the constructor.
   */
  public void setBalance(long balance) {
    this.balance = balance;
    mTvBalance.setText(balance + context.getString(R.string.kejin));
  }

  public void setGiftSendListener(GiftSendListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_dialog_gift_balance:
      case R.id.tv_dialog_gift_charge:
        // Both the balance label and the recharge link lead to ActivityNavigator.startGold, but
        // only when isLoggedInOrLogin returns true.
        if (ActivityNavigator.isLoggedInOrLogin(context)) {
          ActivityNavigator.startGold(context);
        }
        break;
      case R.id.btn_dialog_gift_send:
        if (ActivityNavigator.isLoggedInOrLogin(context)) {
          // Sending needs a selected gift, or a toast asks for one. The dialog is not dismissed
          // here, and without a listener the click does nothing further.
          if (selectedGift == null) {
            ToastUtil.showShortToast(context.getString(R.string.please_select_gift_first), context);
          } else {
            if (listener != null) {
              listener.onGiftSend(selectedGift);
            }
          }
        }
        break;
    }
  }

  @Override
  public void onGiftClick(GiftInfo gift) {
    selectedGift = gift;
  }

  public interface GiftSendListener {
    void onGiftSend(GiftInfo selectedGift);
  }
}

/*
 * Binds MVDetailInfoFragment's views: the constructor fills mRecyclerView and btnBuy from the
 * inflated view, failing if either id is missing, and sends debounced clicks on btn_buy to the
 * fragment's buy(). buyView keeps the button so unbind can detach its listener. unbind clears both
 * fields and the listener.
 */
package com.prinodor.changke.ui.tvshow.mvDetailInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class MVDetailInfoFragment_ViewBinding<T extends MVDetailInfoFragment> implements Unbinder {
  protected T target;

  private View buyView;

  @UiThread
  public MVDetailInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'buy'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.btnBuy = null;

    buyView.setOnClickListener(null);
    buyView = null;

    this.target = null;
  }
}

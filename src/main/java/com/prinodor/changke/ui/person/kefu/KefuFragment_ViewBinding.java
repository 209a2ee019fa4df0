/*
 * Wires KefuFragment's list, input field and send button to views found by id, and routes button
 * clicks to the fragment's send method. unbind clears the three fields and the click listener, so
 * the fragment no longer holds the views. It may be called at most once, since a second call
 * throws.
 */
package com.prinodor.changke.ui.person.kefu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class KefuFragment_ViewBinding<T extends KefuFragment> implements Unbinder {
  protected T target;

  private View sendView;

  @UiThread
  public KefuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_kefu, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_kefu, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_kefu_send, "field 'send' and method 'send'");
    target.send = Utils.castView(view, R.id.btn_kefu_send, "field 'send'", Button.class);
    // Kept here so unbind can detach the listener after target.send has been cleared.
    sendView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled on the main thread, so a fast double tap runs send only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.editText = null;
    target.send = null;

    // Removing the listener drops the anonymous class's reference to target along with the view.
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}

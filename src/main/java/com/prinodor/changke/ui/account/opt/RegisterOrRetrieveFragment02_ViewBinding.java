/*
 * Connects RegisterOrRetrieveFragment02 to its layout. The constructor looks up three views by id
 * into the fragment's fields and routes clicks on the next button and the agreement link to
 * onNextClick and onAgreementClick. unbind undoes all of this and may run only once.
 */
package com.prinodor.changke.ui.account.opt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class RegisterOrRetrieveFragment02_ViewBinding<T extends RegisterOrRetrieveFragment02> implements Unbinder {
  protected T target;

  private View nextButtonView;

  private View targetView;

  @UiThread
  public RegisterOrRetrieveFragment02_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from source, naming the field or method in the
    // message.
    target.agreement_root = Utils.findRequiredView(source, R.id.account_agreement_root, "field 'agreement_root'");
    target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwd_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onNextClick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener drops clicks that come right after another, so a double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_agreement, "method 'onAgreementClick'");
    targetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agreement_root = null;
    target.pwd_et = null;
    target.next_btn = null;

    // Listeners are detached and the view references dropped, so the views no longer hold the
    // fragment after unbinding.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    targetView.setOnClickListener(null);
    targetView = null;

    this.target = null;
  }
}

/*
 * Connects LoginFragment's annotated fields and click handlers to views found under a given root.
 * The constructor looks up each required view, stores the typed ones in the fragment's fields, and
 * gives every clickable view a debouncing listener that calls the matching handler. Each clickable
 * view is also kept here so unbind can remove its listener. Unbind then nulls the fragment's
 * fields and this object's references.
 */
package com.prinodor.changke.ui.account.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Doubles as the bound flag: unbind nulls it, and a second unbind call then throws.
   */
  protected T target;

  /**
   * These view references exist only so unbind can detach their click listeners.
   */
  private View loginButtonView;

  private View accountClearView;

  private View pwdClearView;

  private View weiboView;

  private View wechatView;

  private View qqView;

  private View registerView;

  private View forgotPwdView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is absent or has the
    // wrong type, so the layout must contain both fields.
    target.item_account_et = Utils.findRequiredViewAsType(source, R.id.item_account_et, "field 'item_account_et'", EditText.class);
    target.item_pwd_et = Utils.findRequiredViewAsType(source, R.id.item_pwd_et, "field 'item_pwd_et'", EditText.class);
    View view;
    // One view serves as both the login_btn field and the onLogin click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onLogin'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap triggers a single login
    // attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_clear_iv, "field 'account_clear_iv' and method 'onAccountClearClick'");
    target.account_clear_iv = Utils.castView(view, R.id.account_clear_iv, "field 'account_clear_iv'", ImageView.class);
    accountClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_clear_iv, "field 'pwd_clear_iv' and method 'onPwdClearClick'");
    target.pwd_clear_iv = Utils.castView(view, R.id.pwd_clear_iv, "field 'pwd_clear_iv'", ImageView.class);
    pwdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwdClearClick();
      }
    });
    // The three third-party icons have no fields. They share onThirdClick, which tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.login_weibo_iv, "method 'onThirdClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat_iv, "method 'onThirdClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_iv, "method 'onThirdClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdClick(p0);
      }
    });
    // The register and forgot-password links are bound only for clicks, each calling its own
    // handler with the tapped view.
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_pwd_tv, "method 'onForgotPwd'");
    forgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPwd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of failing on the nulled references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_account_et = null;
    target.item_pwd_et = null;
    target.login_btn = null;
    target.account_clear_iv = null;
    target.pwd_clear_iv = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    accountClearView.setOnClickListener(null);
    accountClearView = null;
    pwdClearView.setOnClickListener(null);
    pwdClearView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgotPwdView.setOnClickListener(null);
    forgotPwdView = null;

    this.target = null;
  }
}

/*
 * Connects a ShareDialog to its inflated layout. The constructor looks up each view by id and
 * stores it in the dialog's fields. For the eight clickable views, it installs a debouncing
 * listener that calls the matching dialog method. It also keeps those eight views in its own
 * fields, so unbind can detach their listeners after clearing the dialog's fields; after that the
 * binding can no longer be used.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinodor.xingle.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View viewStateRaido;

  private View viewWeiboRaido;

  private View viewPengyouquanRaido;

  private View viewQqRaido;

  private View viewWeixinRaido;

  private View viewKongjianRaido;

  private View viewBtnCancel;

  private View viewReport;

  @UiThread
  public ShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description when the layout has no view
    // with the id; castView does the same when the view is not a RadioButton.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.state_raido, "field 'stateRaido' and method 'shareState'");
    target.stateRaido = butterknife.internal.Utils.castView(view, R.id.state_raido, "field 'stateRaido'", RadioButton.class);
    viewStateRaido = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the main thread has
    // finished handling the previous one, so a rapid double tap does not start two shares.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.shareState();
      }
    });
    // Views without a click handler are found and typed in one step, and the binding does not keep
    // them.
    target.llShareState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_share_state, "field 'llShareState'", LinearLayout.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.weibo_raido, "field 'weiboRaido' and method 'shareWeibo'");
    target.weiboRaido = butterknife.internal.Utils.castView(view, R.id.weibo_raido, "field 'weiboRaido'", RadioButton.class);
    viewWeiboRaido = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.shareWeibo();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.pengyouquan_raido, "field 'pengyouquanRaido' and method 'sharePengyouquan'");
    target.pengyouquanRaido = butterknife.internal.Utils.castView(view, R.id.pengyouquan_raido, "field 'pengyouquanRaido'", RadioButton.class);
    viewPengyouquanRaido = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.sharePengyouquan();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.qq_raido, "field 'qqRaido' and method 'shareQQ'");
    target.qqRaido = butterknife.internal.Utils.castView(view, R.id.qq_raido, "field 'qqRaido'", RadioButton.class);
    viewQqRaido = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.shareQQ();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.weixin_raido, "field 'weixinRaido' and method 'shareWeixin'");
    target.weixinRaido = butterknife.internal.Utils.castView(view, R.id.weixin_raido, "field 'weixinRaido'", RadioButton.class);
    viewWeixinRaido = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.shareWeixin();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.kongjian_raido, "field 'kongjianRaido' and method 'shareKongjian'");
    target.kongjianRaido = butterknife.internal.Utils.castView(view, R.id.kongjian_raido, "field 'kongjianRaido'", RadioButton.class);
    viewKongjianRaido = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.shareKongjian();
      }
    });
    // The group is bound, but no listener is set on it; taps reach the buttons' own listeners.
    target.radioGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = butterknife.internal.Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    // The report text view is stored in the field report, and its tap calls repotb.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.title_report, "field 'report' and method 'repotb'");
    target.report = butterknife.internal.Utils.castView(view, R.id.title_report, "field 'report'", TextView.class);
    viewReport = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.repotb();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The dialog's fields are cleared first, then each held view loses its listener, and target is
    // released last.
    target.stateRaido = null;
    target.llShareState = null;
    target.title = null;
    target.weiboRaido = null;
    target.pengyouquanRaido = null;
    target.qqRaido = null;
    target.weixinRaido = null;
    target.kongjianRaido = null;
    target.radioGroup = null;
    target.btnCancel = null;
    target.report = null;

    viewStateRaido.setOnClickListener(null);
    viewStateRaido = null;
    viewWeiboRaido.setOnClickListener(null);
    viewWeiboRaido = null;
    viewPengyouquanRaido.setOnClickListener(null);
    viewPengyouquanRaido = null;
    viewQqRaido.setOnClickListener(null);
    viewQqRaido = null;
    viewWeixinRaido.setOnClickListener(null);
    viewWeixinRaido = null;
    viewKongjianRaido.setOnClickListener(null);
    viewKongjianRaido = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewReport.setOnClickListener(null);
    viewReport = null;

    this.target = null;
  }
}

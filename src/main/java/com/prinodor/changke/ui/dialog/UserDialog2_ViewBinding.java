/*
 * Connects UserDialog2's @BindView fields and @OnClick handler to the dialog's view tree when
 * ButterKnife.bind(this) runs in UserDialog2.onCreate. Eight fields are looked up by id and
 * type-checked. Four views (report, btn_att, close and btn_pager) get listeners that all forward
 * to the single onClick, which switches on the view id. unbind reverses both steps and can succeed
 * only once.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDialog2_ViewBinding<T extends UserDialog2> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; close and btn_pager have
   * no dialog field of their own.
   */
  private View viewReport;

  private View viewBtnAtt;

  private View viewClose;

  private View viewBtnPager;

  @UiThread
  public UserDialog2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is missing or the view has another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", TextView.class);
    target.attCount = Utils.findRequiredViewAsType(source, R.id.att_count, "field 'attCount'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.report, "field 'btnreport' and method 'onClick'");
    target.btnreport = Utils.castView(view, R.id.report, "field 'btnreport'", Button.class);
    viewReport = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, before the
    // earlier one has been let through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_att, "field 'btnAtt' and method 'onClick'");
    target.btnAtt = Utils.castView(view, R.id.btn_att, "field 'btnAtt'", Button.class);
    viewBtnAtt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.authStr = Utils.findRequiredViewAsType(source, R.id.authStr, "field 'authStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pager, "method 'onClick'");
    viewBtnPager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of calling setOnClickListener on view references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.fansCount = null;
    target.attCount = null;
    target.signature = null;
    target.btnreport = null;
    target.btnAtt = null;
    target.head = null;
    target.authStr = null;

    // Removing the listeners means the views no longer hold the dialog through the anonymous
    // listener classes.
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewBtnAtt.setOnClickListener(null);
    viewBtnAtt = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBtnPager.setOnClickListener(null);
    viewBtnPager = null;

    this.target = null;
  }
}

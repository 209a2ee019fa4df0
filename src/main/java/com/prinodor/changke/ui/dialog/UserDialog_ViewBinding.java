/*
 * Wires the UserDialog class's fields and click handling to a view tree for ButterKnife. Fourteen
 * fields are assigned by id with a type check. Four of those views (btn_att, at, report and
 * delete) also get debouncing listeners that forward to the target's onClick(View). unbind nulls
 * every field, detaches the four listeners, then drops the target, and it refuses a second call.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDialog_ViewBinding<T extends UserDialog> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * One reference per clickable view, kept only so unbind can detach its listener.
   */
  private View viewBtnAtt;

  private View viewAt;

  private View viewReport;

  private View viewDelete;

  @UiThread
  public UserDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", TextView.class);
    target.attCount = Utils.findRequiredViewAsType(source, R.id.att_count, "field 'attCount'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    // The shared local view carries each clickable view from lookup to cast to listener
    // registration, and is then reassigned for the next one.
    view = Utils.findRequiredView(source, R.id.btn_att, "field 'btnAtt' and method 'onClick'");
    target.btnAtt = Utils.castView(view, R.id.btn_att, "field 'btnAtt'", Button.class);
    viewBtnAtt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at, "field 'at' and method 'onClick'");
    target.at = Utils.castView(view, R.id.at, "field 'at'", Button.class);
    viewAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // head, auth and authStr are display-only: they are type-checked fields with no listener.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.auth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'auth'", ImageView.class);
    target.authStr = Utils.findRequiredViewAsType(source, R.id.authStr, "field 'authStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", Button.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every listener here calls the same onClick, so the target has to tell the four sources apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fields first, then the listeners, then the target, so this instance cannot be used
   * again after the call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.star = null;
    target.location = null;
    target.tag = null;
    target.fansCount = null;
    target.attCount = null;
    target.productCount = null;
    target.signature = null;
    target.btnAtt = null;
    target.at = null;
    target.head = null;
    target.auth = null;
    target.authStr = null;
    target.report = null;
    target.delete = null;

    // Setting the listener to null releases the anonymous class that holds the final target
    // reference, which would otherwise outlive the binding.
    viewBtnAtt.setOnClickListener(null);
    viewBtnAtt = null;
    viewAt.setOnClickListener(null);
    viewAt = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    this.target = null;
  }
}

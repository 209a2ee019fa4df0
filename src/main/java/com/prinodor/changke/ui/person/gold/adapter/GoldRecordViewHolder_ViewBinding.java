/*
 * Connects GoldRecordViewHolder's three TextView fields to views found by id in the row, and
 * clears them again on unbind. A missing id, or a view that is not a TextView, fails with an
 * exception that names the field.
 */
package com.prinodor.changke.ui.person.gold.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class GoldRecordViewHolder_ViewBinding<T extends GoldRecordViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoldRecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.count = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_gold_time, "field 'time'", TextView.class);
    target.stata = Utils.findRequiredViewAsType(source, R.id.tv_gold_stata, "field 'stata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because the first call nulls target and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.count = null;
    target.time = null;
    target.stata = null;

    this.target = null;
  }
}

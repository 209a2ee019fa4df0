/*
 * Binds KsyFragment's annotated fields to views in the given layout and sends clicks on the close,
 * report, full and top_layout views to the fragment's onClick. It keeps the four click views so
 * unbind can detach their listeners. unbind also clears every bound field and the target, after
 * which a second unbind throws.
 */
package com.prinodor.changke.ui.live.pc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class KsyFragment_ViewBinding<T extends KsyFragment> implements Unbinder {
  /**
   * Fragment being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The four clickable views are kept only so that unbind can remove the listeners set on them.
   */
  private View closeClickView;

  private View reportClickView;

  private View fullClickView;

  private View topLayoutClickView;

  @UiThread
  public KsyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type. The strings name the field for that error message.
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", SurfaceView.class);
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.headIcon, "field 'mHeadIcon'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // Each clickable view is looked up once, cast into its field and given a debouncing listener.
    // That listener drops clicks arriving in quick succession before calling target.onClick.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageButton.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "field 'mReport' and method 'onClick'");
    target.mReport = Utils.castView(view, R.id.report, "field 'mReport'", ImageButton.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full, "field 'mFull' and method 'onClick'");
    target.mFull = Utils.castView(view, R.id.full, "field 'mFull'", ImageButton.class);
    fullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_layout, "field 'mTopLayout' and method 'onClick'");
    target.mTopLayout = Utils.castView(view, R.id.top_layout, "field 'mTopLayout'", LinearLayout.class);
    topLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are bound to fields only and get no listeners here. The chat, gift and
    // praise buttons receive theirs later through the fragment's setOnClickListener.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_live_media_right, "field 'mLlRight'", LinearLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_live_media_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mIbChat = Utils.findRequiredViewAsType(source, R.id.ib_live_pc_chat, "field 'mIbChat'", ImageButton.class);
    target.mIbGift = Utils.findRequiredViewAsType(source, R.id.ib_live_pc_gift, "field 'mIbGift'", ImageButton.class);
    target.mIbPraise = Utils.findRequiredViewAsType(source, R.id.ib_live_pc_praise, "field 'mIbPraise'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surface = null;
    target.mHeadIcon = null;
    target.mName = null;
    target.mClose = null;
    target.mReport = null;
    target.mFull = null;
    target.mTopLayout = null;
    target.bg = null;
    target.loading = null;
    target.mLlRight = null;
    target.mRlBottom = null;
    target.mIbChat = null;
    target.mIbGift = null;
    target.mIbPraise = null;

    // Detaches the listeners so the views no longer hold references back to the fragment, then
    // drops the stored views.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    fullClickView.setOnClickListener(null);
    fullClickView = null;
    topLayoutClickView.setOnClickListener(null);
    topLayoutClickView = null;

    this.target = null;
  }
}

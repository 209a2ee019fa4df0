/*
 * Connects HistoryFragment's annotated fields and tab click handlers to views found under the
 * given root, and clears them in unbind. The constructor fills the list, the empty view and both
 * tab text views. It gives each tab a debouncing listener that calls the fragment's matching tab
 * method, and it keeps both tab views so unbind can remove those listeners.
 */
package com.prinodor.changke.ui.person.media.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  private View mvTabView;
  private View musicTabView;

  @UiThread
  public HistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
    // description string names the field in that error.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view_history, "field 'mXRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
    View tvEnjoyMvView = Utils.findRequiredView(source, R.id.tv_enjoy_mv, "field 'tv_enjoy_mv' and method 'tabClickMvHistory'");
    target.tv_enjoy_mv = Utils.castView(tvEnjoyMvView, R.id.tv_enjoy_mv, "field 'tv_enjoy_mv'", TextView.class);
    mvTabView = tvEnjoyMvView;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs the tab
    // method once.
    tvEnjoyMvView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.tabClickMvHistory();
      }
    });

    View tvEnjoyMusicView = Utils.findRequiredView(source, R.id.tv_enjoy_music, "field 'tv_enjoy_music' and method 'tabClickMusicHistory'");
    target.tv_enjoy_music = Utils.castView(tvEnjoyMusicView, R.id.tv_enjoy_music, "field 'tv_enjoy_music'", TextView.class);
    musicTabView = tvEnjoyMusicView;
    tvEnjoyMusicView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.tabClickMusicHistory();
      }
    });
  }

  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mXRecyclerView = null;
    target.emptyView = null;
    target.tv_enjoy_mv = null;
    target.tv_enjoy_music = null;

    mvTabView.setOnClickListener(null);
    mvTabView = null;
    musicTabView.setOnClickListener(null);
    musicTabView = null;
    this.target = null;
  }
}

/*
 * Binds the home fragment's toolbar title text view and recycler view from a root view when
 * constructed, and clears both fields on unbind. Unbind may run only once, because it clears the
 * target and a second call throws.
 */
package com.prinodor.changke.ui.pagerhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class HomeFragment_ViewBinding<T extends HomeFragment>
  implements Unbinder
{
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source)
  {
    this.target = target;
    // Butterknife's required lookup throws when the view is absent or has the wrong type, and
    // names the quoted field in its message.
    target.mToolbarTitleIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_title_iv, "field 'mToolbarTitleIv'", TextView.class);
    target.mXRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.mToolbarTitleIv = null;
    target.mXRecyclerView = null;
    this.target = null;
  }
}

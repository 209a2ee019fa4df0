/*
 * Binds views from the person fragment's layout to the fragment's fields and sends clicks on 18
 * views to its handler methods. The constructor looks up each view by id in the source view.
 * Required lookups throw if the id is missing or the view has the wrong type, and the quoted
 * strings name the field or method in that error. For each clickable view it installs a debouncing
 * listener and keeps a reference. unbind() later clears the fragment's fields and detaches those
 * listeners. Both must run on the UI thread, constructor first, and unbind at most once.
 */
package com.prinodor.changke.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class PersonFragment_ViewBinding<T extends PersonFragment> implements Unbinder {
  /**
   * Fragment that receives the views and click calls. unbind() sets it to null, and that null is
   * how a second unbind() is detected.
   */
  protected T target;

  /**
   * This field and the 17 like it below each hold one view that has a click listener. The fragment
   * has no field for most of these views, so unbind() needs these references to remove the
   * listeners.
   */
  private View viewTvPersonName;

  private View viewImgPersonHead;

  private View viewRlPersonApply;

  private View viewFrPersonFans;

  private View viewFrPersonFoucse;

  private View viewFrPersonFixinfo;

  private View viewRlPersonNotic;

  private View viewRlPersonEnjoy;

  private View viewRlPersonHistory;

  private View viewRlPersonGole;

  private View viewRlPersonLive;

  private View viewRlPersonUpmv;

  private View viewRlPersonSetting;

  private View viewRlPersonAbout;

  private View viewRlPersonVersion;

  private View viewRlPersonHlpe;

  private View viewTvPersonToPager;

  private View viewBtnPersonAddgold;

  /**
   * Runs every lookup and listener registration in one pass. If any required view is absent, the
   * exception stops the constructor partway, and no Unbinder is returned for the views already
   * wired.
   */
  @UiThread
  public PersonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; a view with this id that is not a ScrollView throws instead of
    // returning a wrong type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scl_person, "field 'scrollView'", ScrollView.class);
    target.btn_person_notic_count = Utils.findRequiredViewAsType(source, R.id.btn_person_notic_count, "field 'btn_person_notic_count'", Button.class);
    // This view is needed both as a field and as a click source, so it is found once as a plain
    // View and cast separately. That way the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_person_name, "field 'tv_person_name' and method 'goto3'");
    target.tv_person_name = Utils.castView(view, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    viewTvPersonName = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // being handled, so goto3 runs once per tap even on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goto3();
      }
    });
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.tv_person_fans, "field 'fansCount'", TextView.class);
    target.fansPoint = Utils.findRequiredViewAsType(source, R.id.btn_person_fans_point, "field 'fansPoint'", Button.class);
    target.foucsCount = Utils.findRequiredViewAsType(source, R.id.tv_person_foucse, "field 'foucsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_person_head, "field 'img_person_head' and method 'goto2'");
    target.img_person_head = Utils.castView(view, R.id.img_person_head, "field 'img_person_head'", ImageView.class);
    viewImgPersonHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goto2();
      }
    });
    target.tv_person_apply = Utils.findRequiredViewAsType(source, R.id.tv_person_apply, "field 'tv_person_apply'", TextView.class);
    // The field is named fl_person_apply but is bound to the view with id rl_person_apply and
    // typed as RelativeLayout. Clicks go to gotoR, the same handler that the row views below use.
    view = Utils.findRequiredView(source, R.id.rl_person_apply, "field 'fl_person_apply' and method 'gotoR'");
    target.fl_person_apply = Utils.castView(view, R.id.rl_person_apply, "field 'fl_person_apply'", RelativeLayout.class);
    viewRlPersonApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam hands the clicked view to gotoR as a RelativeLayout and throws if it is some
        // other type. gotoR uses this argument to tell which of its 11 rows was tapped.
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    // The fans, focus and fix-info frames have no fields and all call gotoF. The handler gets the
    // clicked FrameLayout, so it must branch on that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.fr_person_fans, "method 'gotoF'");
    viewFrPersonFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoF(Utils.<FrameLayout>castParam(v, "doClick", 0, "gotoF", 0, FrameLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_person_foucse, "method 'gotoF'");
    viewFrPersonFoucse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoF(Utils.<FrameLayout>castParam(v, "doClick", 0, "gotoF", 0, FrameLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_person_fixinfo, "method 'gotoF'");
    viewFrPersonFixinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoF(Utils.<FrameLayout>castParam(v, "doClick", 0, "gotoF", 0, FrameLayout.class));
      }
    });
    // The notice, enjoy, history, gold, live, upload, setting, about, version and help rows work
    // the same way: each calls gotoR with its own RelativeLayout. Adding a row here means gotoR
    // must handle its id too.
    view = Utils.findRequiredView(source, R.id.rl_person_notic, "method 'gotoR'");
    viewRlPersonNotic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_enjoy, "method 'gotoR'");
    viewRlPersonEnjoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_history, "method 'gotoR'");
    viewRlPersonHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_gole, "method 'gotoR'");
    viewRlPersonGole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_live, "method 'gotoR'");
    viewRlPersonLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_upmv, "method 'gotoR'");
    viewRlPersonUpmv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_setting, "method 'gotoR'");
    viewRlPersonSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_about, "method 'gotoR'");
    viewRlPersonAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_version, "method 'gotoR'");
    viewRlPersonVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_hlpe, "method 'gotoR'");
    viewRlPersonHlpe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoR(Utils.<RelativeLayout>castParam(v, "doClick", 0, "gotoR", 0, RelativeLayout.class));
      }
    });
    // goto4 and goto1 take no argument, so each of these methods serves only this one view.
    view = Utils.findRequiredView(source, R.id.tv_person_to_pager, "method 'goto4'");
    viewTvPersonToPager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goto4();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person_addgold, "method 'goto1'");
    viewBtnPersonAddgold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goto1();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after a failed clear, lands here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields the constructor assigned are cleared. The fragment's own code must not touch
    // them after this point, or it will see null.
    target.scrollView = null;
    target.btn_person_notic_count = null;
    target.tv_person_name = null;
    target.fansCount = null;
    target.fansPoint = null;
    target.foucsCount = null;
    target.img_person_head = null;
    target.tv_person_apply = null;
    target.fl_person_apply = null;

    // Each listener is an anonymous class that holds the fragment. Removing it breaks the link
    // from the view back to the fragment, and the local reference is then dropped too.
    viewTvPersonName.setOnClickListener(null);
    viewTvPersonName = null;
    viewImgPersonHead.setOnClickListener(null);
    viewImgPersonHead = null;
    viewRlPersonApply.setOnClickListener(null);
    viewRlPersonApply = null;
    viewFrPersonFans.setOnClickListener(null);
    viewFrPersonFans = null;
    viewFrPersonFoucse.setOnClickListener(null);
    viewFrPersonFoucse = null;
    viewFrPersonFixinfo.setOnClickListener(null);
    viewFrPersonFixinfo = null;
    viewRlPersonNotic.setOnClickListener(null);
    viewRlPersonNotic = null;
    viewRlPersonEnjoy.setOnClickListener(null);
    viewRlPersonEnjoy = null;
    viewRlPersonHistory.setOnClickListener(null);
    viewRlPersonHistory = null;
    viewRlPersonGole.setOnClickListener(null);
    viewRlPersonGole = null;
    viewRlPersonLive.setOnClickListener(null);
    viewRlPersonLive = null;
    viewRlPersonUpmv.setOnClickListener(null);
    viewRlPersonUpmv = null;
    viewRlPersonSetting.setOnClickListener(null);
    viewRlPersonSetting = null;
    viewRlPersonAbout.setOnClickListener(null);
    viewRlPersonAbout = null;
    viewRlPersonVersion.setOnClickListener(null);
    viewRlPersonVersion = null;
    viewRlPersonHlpe.setOnClickListener(null);
    viewRlPersonHlpe = null;
    viewTvPersonToPager.setOnClickListener(null);
    viewTvPersonToPager = null;
    viewBtnPersonAddgold.setOnClickListener(null);
    viewBtnPersonAddgold = null;

    // Cleared last, so that any exception earlier in unbind() leaves target set.
    this.target = null;
  }
}

/*
 * Wires a PagerFragment to its layout through ButterKnife. The constructor looks up each view by
 * id under a source view and stores it in a fragment field. For thirteen clickable views it also
 * keeps its own reference and attaches a debouncing click listener that calls the matching
 * fragment method. unbind reverses all of this and may run only once per instance; a second call
 * throws because target is already cleared.
 */
package com.prinodor.changke.ui.personpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vanniktech.emoji.EmojiEditText;
import com.prinodor.changke.ui.person.PersonScrollView;
import com.prinodor.changke.ui.view.ExpandableTextView;
import com.prinodor.xingle.R;

/**
 * T lets the same binding fill the fields of PagerFragment or any subclass.
 */
public class PagerFragment_ViewBinding<T extends PagerFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * This and the other view fields keep only the views that got listeners, so unbind can detach
   * those listeners after the fragment's own fields are nulled.
   */
  private View viewBtnPagerFocus;

  private View viewLlPagerLive;

  private View viewLlPagerApply;

  private View viewLlPagerFans;

  private View viewLlPagerFocus;

  private View viewLlPagerMore;

  private View viewTvEnjoyMv;

  private View viewTvEnjoyMusic;

  private View viewTvReleseMv;

  private View viewTvReleseMusic;

  private View viewTvReleseDyc;

  private View viewTvPersonTabMsg;

  private View viewTvPersonPagerMsg;

  /**
   * source is the root of the inflated layout. findRequiredViewAsType and findRequiredView throw
   * if an id is missing or the view has the wrong type, and the quoted description names the field
   * in that error, so the layout must contain every id used here.
   */
  @UiThread
  public PagerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scl_pager, "field 'mScrollView'", PersonScrollView.class);
    target.ll_focus_btn = Utils.findRequiredViewAsType(source, R.id.ll_pager_person_bottom, "field 'll_focus_btn'", FrameLayout.class);
    target.mLlMsg = Utils.findRequiredViewAsType(source, R.id.ll_pager_person_bottom_msg, "field 'mLlMsg'", LinearLayout.class);
    target.mRlFocus = Utils.findRequiredViewAsType(source, R.id.rl_pager_person_bottom_focus, "field 'mRlFocus'", RelativeLayout.class);
    // Reused for each clickable view: find it untyped, cast it into the fragment field, keep it
    // locally, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pager_focus, "field 'btn_focus' and method 'clickFeedOrNot'");
    target.btn_focus = Utils.castView(view, R.id.btn_pager_focus, "field 'btn_focus'", Button.class);
    viewBtnPagerFocus = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // calls clickFeedOrNot once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFeedOrNot();
      }
    });
    // Display-only views get no listener and no local copy, so unbind only nulls their fragment
    // fields.
    target.paer_bg = Utils.findRequiredViewAsType(source, R.id.iv_pager_bg, "field 'paer_bg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_pager_name, "field 'name'", TextView.class);
    target.star_iv = Utils.findRequiredViewAsType(source, R.id.iv_pager_star, "field 'star_iv'", ImageView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.tv_pager_star, "field 'star'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.tv_pager_city, "field 'city'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'fans'", TextView.class);
    target.foucs = Utils.findRequiredViewAsType(source, R.id.tv_foucs_count, "field 'foucs'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.tv_pager_label, "field 'label'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.tv_pager_introduc, "field 'signature'", ExpandableTextView.class);
    target.fans_count = Utils.findRequiredViewAsType(source, R.id.btn_pager_fans_count, "field 'fans_count'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_pager_live, "field 'll_pager_live' and method 'clickLive'");
    target.ll_pager_live = Utils.castView(view, R.id.ll_pager_live, "field 'll_pager_live'", LinearLayout.class);
    viewLlPagerLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLive();
      }
    });
    // The handler name clicApply must match the fragment method exactly, as the anonymous listener
    // calls it directly.
    view = Utils.findRequiredView(source, R.id.ll_pager_apply, "field 'll_pager_apply' and method 'clicApply'");
    target.ll_pager_apply = Utils.castView(view, R.id.ll_pager_apply, "field 'll_pager_apply'", LinearLayout.class);
    viewLlPagerApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicApply();
      }
    });
    target.apply_label = Utils.findRequiredViewAsType(source, R.id.tv_pager_apply_label, "field 'apply_label'", TextView.class);
    // The field is named ll_fans while the id is ll_pager_fans; the description string uses the
    // field name so a lookup error points at the Java field.
    view = Utils.findRequiredView(source, R.id.ll_pager_fans, "field 'll_fans' and method 'clickFans'");
    target.ll_fans = Utils.castView(view, R.id.ll_pager_fans, "field 'll_fans'", LinearLayout.class);
    viewLlPagerFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFans();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pager_focus, "field 'll_focus' and method 'clickFeed'");
    target.ll_focus = Utils.castView(view, R.id.ll_pager_focus, "field 'll_focus'", LinearLayout.class);
    viewLlPagerFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pager_more, "field 'll_more' and method 'clickMore'");
    target.ll_more = Utils.castView(view, R.id.ll_pager_more, "field 'll_more'", LinearLayout.class);
    viewLlPagerMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMore();
      }
    });
    // The two tab containers are bound without listeners; clicks go to the individual tab text
    // views bound below.
    target.ll_pager_tab_relest = Utils.findRequiredViewAsType(source, R.id.ll_pager_tab_relest, "field 'll_pager_tab_relest'", FrameLayout.class);
    target.ll_page_tab_like = Utils.findRequiredViewAsType(source, R.id.ll_pager_tab_like, "field 'll_page_tab_like'", RelativeLayout.class);
    // Each tab text view calls its own handler, for example tv_enjoy_mv to tabClickMv, so every
    // tab switch reaches the fragment through a separate method.
    view = Utils.findRequiredView(source, R.id.tv_enjoy_mv, "field 'tv_enjoy_mv' and method 'tabClickMv'");
    target.tv_enjoy_mv = Utils.castView(view, R.id.tv_enjoy_mv, "field 'tv_enjoy_mv'", TextView.class);
    viewTvEnjoyMv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClickMv();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enjoy_music, "field 'tv_enjoy_music' and method 'tabClickMusic'");
    target.tv_enjoy_music = Utils.castView(view, R.id.tv_enjoy_music, "field 'tv_enjoy_music'", TextView.class);
    viewTvEnjoyMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClickMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relese_mv, "field 'tv_relese_mv' and method 'tabClickRelsesMv'");
    target.tv_relese_mv = Utils.castView(view, R.id.tv_relese_mv, "field 'tv_relese_mv'", TextView.class);
    viewTvReleseMv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClickRelsesMv();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relese_music, "field 'tv_relese_music' and method 'tabClickRelsesMusic'");
    target.tv_relese_music = Utils.castView(view, R.id.tv_relese_music, "field 'tv_relese_music'", TextView.class);
    viewTvReleseMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClickRelsesMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relese_dyc, "field 'tv_relese_dyc' and method 'tabClickRelsesDyc'");
    target.tv_relese_dyc = Utils.castView(view, R.id.tv_relese_dyc, "field 'tv_relese_dyc'", TextView.class);
    viewTvReleseDyc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClickRelsesDyc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_tab_msg, "field 'mTvMsg' and method 'tabClickMsg'");
    target.mTvMsg = Utils.castView(view, R.id.tv_person_tab_msg, "field 'mTvMsg'", TextView.class);
    viewTvPersonTabMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabClickMsg();
      }
    });
    // The input field has no click binding; text is sent only when mTvSend is clicked and calls
    // onSendClick.
    target.mEtLeavemsg = Utils.findRequiredViewAsType(source, R.id.et_person_pager_msg, "field 'mEtLeavemsg'", EmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_person_pager_msg, "field 'mTvSend' and method 'onSendClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_person_pager_msg, "field 'mTvSend'", TextView.class);
    viewTvPersonPagerMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
    // The id spelled recycler_gager is used as it stands; changing the layout id means changing it
    // here too.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_gager, "field 'mXRecyclerView'", XRecyclerView.class);
    // Bound as a plain View with no type check, so any view type under pager_view_root is
    // accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.pager_view_root, "field 'emptyView'");
    target.rl_pager_infor_head = Utils.findRequiredViewAsType(source, R.id.rl_fragment_pager_info_head, "field 'rl_pager_infor_head'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and the field clearing use a single reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's references to the destroyed view hierarchy,
    // so the fragment itself must not touch these fields after unbind.
    target.mScrollView = null;
    target.ll_focus_btn = null;
    target.mLlMsg = null;
    target.mRlFocus = null;
    target.btn_focus = null;
    target.paer_bg = null;
    target.name = null;
    target.star_iv = null;
    target.star = null;
    target.city = null;
    target.fans = null;
    target.foucs = null;
    target.label = null;
    target.signature = null;
    target.fans_count = null;
    target.ll_pager_live = null;
    target.ll_pager_apply = null;
    target.apply_label = null;
    target.ll_fans = null;
    target.ll_focus = null;
    target.ll_more = null;
    target.ll_pager_tab_relest = null;
    target.ll_page_tab_like = null;
    target.tv_enjoy_mv = null;
    target.tv_enjoy_music = null;
    target.tv_relese_mv = null;
    target.tv_relese_music = null;
    target.tv_relese_dyc = null;
    target.mTvMsg = null;
    target.mEtLeavemsg = null;
    target.mTvSend = null;
    target.mXRecyclerView = null;
    target.emptyView = null;
    target.rl_pager_infor_head = null;

    // Each listener is an anonymous class holding target, so removing it before dropping the view
    // reference stops the views from keeping the fragment reachable.
    viewBtnPagerFocus.setOnClickListener(null);
    viewBtnPagerFocus = null;
    viewLlPagerLive.setOnClickListener(null);
    viewLlPagerLive = null;
    viewLlPagerApply.setOnClickListener(null);
    viewLlPagerApply = null;
    viewLlPagerFans.setOnClickListener(null);
    viewLlPagerFans = null;
    viewLlPagerFocus.setOnClickListener(null);
    viewLlPagerFocus = null;
    viewLlPagerMore.setOnClickListener(null);
    viewLlPagerMore = null;
    viewTvEnjoyMv.setOnClickListener(null);
    viewTvEnjoyMv = null;
    viewTvEnjoyMusic.setOnClickListener(null);
    viewTvEnjoyMusic = null;
    viewTvReleseMv.setOnClickListener(null);
    viewTvReleseMv = null;
    viewTvReleseMusic.setOnClickListener(null);
    viewTvReleseMusic = null;
    viewTvReleseDyc.setOnClickListener(null);
    viewTvReleseDyc = null;
    viewTvPersonTabMsg.setOnClickListener(null);
    viewTvPersonTabMsg = null;
    viewTvPersonPagerMsg.setOnClickListener(null);
    viewTvPersonPagerMsg = null;

    // Cleared last, so the check at the top throws on any later call to unbind.
    this.target = null;
  }
}

/*
 * Connects MusicListFragment's fields to its layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the fragment, then hooks the like and play
 * buttons to enjoyList and oneKeyPlay through debouncing listeners. unbind reverses this, nulling
 * every field and detaching both listeners. Calling unbind twice throws IllegalStateException,
 * because target is cleared at the end.
 */
package com.prinodor.changke.ui.musicList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.ui.person.PersonScrollView;
import com.prinodor.changke.ui.view.ExpandableTextView;
import com.prinodor.xingle.R;

public class MusicListFragment_ViewBinding<T extends MusicListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View enjoyButtonView;
    private View playButtonView;

    @UiThread
    public MusicListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for the two views that need both a field and a listener.
        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scl_music_list, "field 'mScrollView'", PersonScrollView.class);
        target.ll_enjoy_btn = Utils.findRequiredViewAsType(source, R.id.ll_music_list_enjoy_btn, "field 'll_enjoy_btn'", FrameLayout.class);
        // Found as a plain View first so the same instance can get the click listener after it is
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.btn_music_list_enjoy, "field 'btn_enjoy' and method 'enjoyList'");
        target.btn_enjoy = Utils.castView(view, R.id.btn_music_list_enjoy, "field 'btn_enjoy'", Button.class);
        enjoyButtonView = view;
        // Butter Knife's debouncing listener ignores repeated clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.enjoyList();
            }
        });
        target.bg = Utils.findRequiredViewAsType(source, R.id.iv_music_list_bg, "field 'bg'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_music_list_enjoy_name, "field 'name'", TextView.class);
        target.playCount = Utils.findRequiredViewAsType(source, R.id.music_list_tv_play_count, "field 'playCount'", TextView.class);
        target.musicCount = Utils.findRequiredViewAsType(source, R.id.music_list_tv_music_count, "field 'musicCount'", TextView.class);
        target.signature = Utils.findRequiredViewAsType(source, R.id.tv_music_list_introduc, "field 'signature'", ExpandableTextView.class);
        view = Utils.findRequiredView(source, R.id.music_list_btn_play, "field 'oneKetPlay' and method 'oneKeyPlay'");
        target.oneKetPlay = Utils.castView(view, R.id.music_list_btn_play, "field 'oneKetPlay'", TextView.class);
        playButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.oneKeyPlay();
            }
        });
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerr, "field 'mXRecyclerView'", XRecyclerView.class);
        // No cast is needed, since the field is declared as View.
        target.emptyView = Utils.findRequiredView(source, R.id.music_list_view_root, "field 'emptyView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mScrollView = null;
        target.ll_enjoy_btn = null;
        target.btn_enjoy = null;
        target.bg = null;
        target.name = null;
        target.playCount = null;
        target.musicCount = null;
        target.signature = null;
        target.oneKetPlay = null;
        target.mXRecyclerView = null;
        target.emptyView = null;

        // The listeners capture the fragment, so removing them stops these views from referencing
        // it.
        enjoyButtonView.setOnClickListener(null);
        enjoyButtonView = null;
        playButtonView.setOnClickListener(null);
        playButtonView = null;

        // Cleared last; its null value is what makes a second unbind fail.
        this.target = null;
    }
}

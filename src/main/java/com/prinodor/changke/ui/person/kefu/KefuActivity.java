/*
 * Hosts the opinion and reply screen, showing KefuFragment in content_container and binding a new
 * KefuPresenterImpl to it. It creates the fragment only when the fragment manager does not already
 * hold one. It also watches layout passes on the root view to notice the soft keyboard opening,
 * then scrolls the conversation to its end and records a stat event. The toolbar hooks report no
 * toolbar, full opacity and a transparent status bar.
 */
package com.prinodor.changke.ui.person.kefu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import com.prinodor.changke.ui.BaseActivity2;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.xingle.R;

public class KefuActivity extends BaseActivity2 implements ToolbarHost {

    KefuFragment fragment = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    public float getToolbarAlpha() {
        return 1.0f;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getTitleResId() {
        return R.string.person_kefu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // After a configuration change the fragment manager restores the earlier fragment; reusing
        // it keeps a second one out of the same container.
        fragment = (KefuFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment == null) {
            fragment = KefuFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(),fragment,R.id.content_container);
        }
        // A fresh presenter is made on every onCreate, and its constructor calls
        // fragment.setPresenter, so the fragment is what holds it.
        new KefuPresenterImpl(fragment);


        final View rootView = findViewById(R.id.activityRoot);

        // This fires on every layout pass. The scroll and the stat event run only once each time
        // the keyboard opens.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean keyboardShown = false;

            @Override
            public void onGlobalLayout() {
                // The gap between the window's root height and this view's height; when the
                // content is resized for the keyboard the root view shrinks, so 1920 - 1100 = 820
                // reads as open.
                int PortKeyboardHeight = rootView.getRootView().getHeight() - rootView.getHeight();
                // A gap of 100 pixels or less counts as closed and resets the flag, so the next
                // opening triggers the scroll again.
                if (PortKeyboardHeight <= 100) {
                    keyboardShown = false;
                } else if (!keyboardShown) { // 说明键盘是弹出状态
                    keyboardShown = true;

                    fragment.scrollToBottom();

                    StatEvents.onEvent(getActivityContext(), StatEvents.KEFU_KEYBOARD_SHOW);

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

package com.prinodor.changke.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * Tab host of the main screen: each tab shows a fragment in the given container; the tab bar
 * itself is the BottomBar, which switches tabs with setCurrentTabByTag.
 */
public class FFragmentTabHost extends FragmentTabHost {

    public FFragmentTabHost(Context context) {
        super(context);
    }

    public FFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

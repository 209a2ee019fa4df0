// Stand-in for BottomBar (com.roughike:bottom-bar); not the real library.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}

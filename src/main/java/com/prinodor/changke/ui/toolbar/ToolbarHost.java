/*
 * Settings a screen gives ToolbarHelper about toolbar alpha and status-bar layout.
 */
package com.prinodor.changke.ui.toolbar;

/**
 * toolbar的宿主
 *
 */

public interface ToolbarHost {
    float getToolbarAlpha();

    boolean isTransparentStatusBar();

    boolean hasToolbar();
}

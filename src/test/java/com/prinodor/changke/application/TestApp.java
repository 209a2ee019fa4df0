package com.prinodor.changke.application;

import com.prinodor.changke.AppHarness;

/**
 * The app's own App, run by Robolectric for every test (robolectric.properties). Before App.onCreate
 * it starts the stand-in backend and points the app at it, so no test reaches the hosts in config/,
 * and it clears what the previous test's app left in static singletons.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        AppHarness.resetForNewApp();
        AppHarness.server();
        super.onCreate();
    }
}

/*
 * Robolectric tests start SplashActivity against AppHarness's stub server and check where the app
 * goes next. A first start logs in as a visitor and opens the guide, a later start opens the main
 * tabs, a saved splash ad shows before them, and a stored login comes back by itself. Several
 * tests start the splash twice, relying on what the first start saved to change the second.
 */
package com.prinodor.changke.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.ui.guide.GuideActivity;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.utils.LaunchImagePaths;
import com.prinodor.xingle.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        // Starts the stub server once before any test, so the splash's first requests have a
        // backend.
        AppHarness.server();
    }

    @Test
    public void firstStartLogsInAsVisitorAndOpensGuide() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A nonzero visitor id means the visitor login has finished.
        assertTrue("visitor login", AppHarness.waitFor(() -> UserManager.getInstance().getVisitorId() != 0, 10000));
        assertNotNull(AppHarness.started(GuideActivity.class, 5000));
    }

    @Test
    public void laterStartOpensMainTabs() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The first start shows the guide; only after it does a second start in the same test open
        // the main tabs.
        assertNotNull(AppHarness.started(GuideActivity.class, 5000));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(AppHarness.started(MainTabActivity.class, 8000));
    }

    /** First start saves the splash ad the stand-in offers; the next start shows it for 4 s, then the main tabs. */
    @Test
    public void savedAdShowsBeforeMainTabs() {
        // Write permission lets the first start save the ad image at LaunchImagePaths' ad path.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        File ad = new File(LaunchImagePaths.getAdvImagePath());
        assertNotNull(AppHarness.started(GuideActivity.class, 5000));
        assertTrue("ad saved", AppHarness.waitFor(ad::isFile, 10000));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue("ad shown", AppHarness.waitFor(() -> splash.findViewById(R.id.splash_adv_fl).getVisibility() == View.VISIBLE, 8000));
        assertFalse(splash.isFinishing());
        // Idles through the ad's 4 s display, after which the main tabs start and the splash
        // finishes.
        AppHarness.idle(4000);
        assertNotNull(AppHarness.started(MainTabActivity.class, 1000));
        assertTrue(splash.isFinishing());
    }

    /** After one login, the next start of the app logs in by itself with the stored account. */
    @Test
    public void nextStartLogsInSilently() {
        Long userId = AppHarness.login("13800000001", "12345678");
        // the process ends and the app starts again: memory is gone, prefs and database stay
        RuntimeEnvironment.getApplication().onCreate();
        // Re-running onCreate clears login held in memory, so nothing is logged in before the
        // splash runs.
        assertEquals(false, UserManager.getInstance().isLoggedIn());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppHarness.waitFor(() -> UserManager.getInstance().isLoggedIn(), 10000));
        // The restored user must be the one logged in before the restart.
        assertEquals(userId, UserManager.getInstance().getCurrentUserInfo().getUserId());
    }
}

package com.prinodor.changke.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.ui.guide.GuideActivity;
import com.prinodor.changke.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        AppHarness.server();
    }

    private static Intent nextActivity() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void firstStartLogsInAsVisitorAndOpensGuide() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue("visitor login", AppHarness.waitFor(() -> UserManager.getInstance().getVisitorId() != 0, 10000));
        assertTrue(AppHarness.waitFor(() -> nextActivity() != null, 5000));
        assertEquals(GuideActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartOpensMainTabs() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHarness.waitFor(() -> nextActivity() != null, 5000);
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppHarness.waitFor(() -> nextActivity() != null, 8000));
        assertEquals(MainTabActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}

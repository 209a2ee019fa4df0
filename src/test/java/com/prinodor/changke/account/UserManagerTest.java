package com.prinodor.changke.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account kept in the app's database across app starts. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void loggedInUserIsBackAfterRestart() {
        Long userId = AppHarness.login("13800000001", "12345678");

        // the process ends and Android starts the app again: memory is gone, files stay
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        assertFalse(UserManager.getInstance().isLoggedIn());
        UserInfo cached = UserManager.getInstance().getCachedUserInfo();
        assertEquals(userId, cached.getUserId());
        assertEquals("13800000001", cached.getPhone());

        // the splash signs the cached account in again
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue("signed in again", AppHarness.waitFor(() -> UserManager.getInstance().isLoggedIn(), 10000));
        assertEquals(userId, UserManager.getInstance().getCurrentUserInfo().getUserId());
        assertEquals("Lin Yue", UserManager.getInstance().getCurrentUserInfo().getNickname());
    }
}

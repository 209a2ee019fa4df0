/*
 * Checks the main tab screen as reached on a first start, along with its bottom tabs and its back
 * key. startMainTabs walks splash, guide and main in that order, building each screen from the
 * intent the previous one started. shown reads the fragment currently in the tab content area. One
 * test clicks each bottom tab and checks the fragment class it shows. The other checks that two
 * back presses end the login and finish the main screen together with another open screen.
 */
package com.prinodor.changke.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.ui.person.setting.SettingActivity;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.ui.guide.GuideActivity;
import com.prinodor.changke.ui.musicircle.MusiCircleFragment;
import com.prinodor.changke.ui.pagerhome.HomeFragment;
import com.prinodor.changke.ui.pagerlive.LiveFragment;
import com.prinodor.changke.ui.person.PersonFragment;
import com.prinodor.changke.ui.splash.SplashActivity;
import com.prinodor.changke.ui.status.StatusHomeFragment;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    /** The app's first start: splash, guide, skip, main tabs. */
    private static MainTabActivity startMainTabs() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Each screen is built from the intent AppHarness.started returns for that class; the
        // splash-to-guide step gets a limit of 8000 and the guide-to-main step 1000, and the
        // guide's get_out button is what starts the main screen.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, AppHarness.started(GuideActivity.class, 8000))
                .setup().get();
        guide.findViewById(R.id.get_out).performClick();
        return Robolectric.buildActivity(MainTabActivity.class, AppHarness.started(MainTabActivity.class, 1000)).setup().get();
    }

    private static Fragment shown(MainTabActivity main) {
        // tabcontent is the framework id of a tab host's content area, so this returns whichever
        // tab fragment is current.
        return main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
    }

    @Test
    public void bottomTabsSwitchFragments() {
        MainTabActivity main = startMainTabs();
        AppHarness.idle(100);
        assertTrue(shown(main) instanceof HomeFragment);
        // tabs and fragments are parallel arrays, so clicking tabs[i] must show fragments[i]; home
        // comes last, so the loop also checks returning to the first tab.
        int[] tabs = {R.id.bottom_tab_musicircle, R.id.bottom_tab_feed, R.id.bottom_tab_live, R.id.bottom_tab_mine,
                R.id.bottom_tab_home};
        Class<?>[] fragments = {MusiCircleFragment.class, StatusHomeFragment.class, LiveFragment.class,
                PersonFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppHarness.idle(100);
            Fragment f = shown(main);
            // isVisible also catches a fragment that is attached but hidden; the failure message
            // names the index and the fragment that was found.
            assertTrue("tab " + i + " shows " + f, fragments[i].isInstance(f) && f.isVisible());
        }
    }

    @Test
    public void doubleBackLogsOutAndCloses() {
        // Logs in first so that the test can see the second back press end the session.
        AppHarness.login("13800000001", "12345678");
        MainTabActivity main = startMainTabs();
        assertTrue(UserManager.getInstance().isLoggedIn());
        // a screen left open below (BaseActivity puts it on App's activity list) closes with the app
        android.app.Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The first back press only shows the exit tip toast and leaves the screen open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit_interval_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // A second press right after the first finishes the main screen and the settings screen
        // opened on top of it, and ends the login.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}

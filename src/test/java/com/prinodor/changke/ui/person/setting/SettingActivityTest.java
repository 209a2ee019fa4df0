/*
 * Tests the settings screen reached from the Mine tab of a new, logged-in user. It covers the
 * auto-play toggle and its label, and the notice and privacy switches against the user's
 * configuration in the stub state. It also covers clearing the cache directory and logging out.
 * openFromMine stores the user id and the main activity in static fields that conf and the log-out
 * check read, so each test calls it first.
 */
package com.prinodor.changke.ui.person.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.account.login.LoginActivity;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.person.setting.activity.DycPrivacyActivty;
import com.prinodor.changke.ui.person.setting.activity.SetNoticActivty;
import com.prinodor.changke.utils.SettingsPrefs;
import com.prinodor.xingle.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /**
     * Returns and consumes the next intent the application recorded as started.
     */
    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Id of the user logged in by openFromMine, which conf uses to find that user's configuration.
     */
    private static long me;
    /**
     * Kept so logOut can check the Mine tab of the same main screen after settings finishes.
     */
    private static MainTabActivity main;

    /** A fresh user, logged in; Settings opened from the Mine tab. */
    private static Activity openFromMine() {
        StubState.User u = AppHarness.newUser("Settings");
        // login returns the new user's id.
        me = AppHarness.login(u.phone, u.password);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(100);
        shadowOf(app()).clearNextStartedActivities();
        main.findViewById(R.id.rl_person_setting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
    }

    /**
     * Returns null when the user has no map yet or the item is unset. The callers' equals check on
     * a Byte treats that as not yet written.
     */
    private static Byte conf(int item) {
        Map<Integer, Byte> conf = AppHarness.server().getState().noticeConf.get(me);
        return conf == null ? null : conf.get(item);
    }

    /**
     * Clicks a settings row and idles so the click is handled. It then checks which screen was
     * started and builds it.
     */
    private static Activity open(Activity settings, int row, Class<? extends Activity> screen) {
        settings.findViewById(row).performClick();
        AppHarness.idle(100);
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The auto-play row flips the "wifi" setting the players read; the notice and privacy screens
     * show the stand-in's configuration of the user, and their switches change it.
     */
    @Test
    public void autoPlayNoticeAndPrivacySwitches() {
        Activity settings = openFromMine();
        TextView autoPlay = (TextView) ((android.view.ViewGroup) settings.findViewById(R.id.setting_auto_ply)).getChildAt(0);
        // The current value is read first, so the test checks a flip in either direction rather
        // than a fixed start.
        boolean before = SettingsPrefs.isWifiOnly();
        settings.findViewById(R.id.setting_auto_ply).performClick();
        AppHarness.idle(100);
        assertEquals(!before, SettingsPrefs.isWifiOnly());
        // The label depends on the old value. If wifi-only was on before, it now reads
        // wifi_auto_ply; otherwise it reads wifi_and_net_auto_ply.
        assertEquals(settings.getString(before ? R.string.wifi_auto_ply : R.string.wifi_and_net_auto_ply), autoPlay.getText().toString());

        // the stand-in holds system notices (10) and release privacy (1) off for this user
        Map<Integer, Byte> seeded = new HashMap<>();
        seeded.put(10, (byte) 1);
        seeded.put(1, (byte) 1);
        // Seeded before the notice screen opens, so the screen loads this map when it is created.
        AppHarness.server().getState().noticeConf.put(me, seeded);

        Activity notices = open(settings, R.id.setting_set_notic, SetNoticActivty.class);
        Switch system = (Switch) notices.findViewById(R.id.switch_system_notic);
        // The system switch must end unchecked because item 10 was seeded, and waitFor covers the
        // screen's asynchronous load.
        assertTrue(AppHarness.waitFor(() -> !system.isChecked(), 5000));
        Switch likes = (Switch) notices.findViewById(R.id.switch_received_enjoy);
        // Item 4 is absent from the map, and the likes switch is expected to start checked.
        assertTrue(likes.isChecked());
        likes.performClick();
        // Turning likes off must write 1 for item 4 in the server's map and also clear the local
        // received-enjoy flag.
        assertTrue(AppHarness.waitFor(() -> Byte.valueOf((byte) 1).equals(conf(4)), 5000));
        assertFalse(SettingsPrefs.isNoteReceivedEnjoyEnabled());

        Activity privacy = open(settings, R.id.setting_set_dyc, DycPrivacyActivty.class);
        Switch release = (Switch) privacy.findViewById(R.id.switch_release_mv);
        // Item 1 was seeded, so the release switch must load unchecked.
        assertTrue(AppHarness.waitFor(() -> !release.isChecked(), 5000));
        Switch follows = (Switch) privacy.findViewById(R.id.switch_focus_user);
        assertTrue(follows.isChecked());
        follows.performClick();
        // The follows switch writes item 3 in the same way, and no local flag is checked for it.
        assertTrue(AppHarness.waitFor(() -> Byte.valueOf((byte) 1).equals(conf(3)), 5000));
    }

    /** Clear cache: the size row, the cleaning dialog, and the cached files gone. */
    @Test
    public void clearCache() throws Exception {
        // Writes 5 KiB into the cache directory, so the size label cannot read 0K before clearing.
        File cached = new File(app().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5 * 1024]);
        }
        Activity settings = openFromMine();
        TextView size = (TextView) settings.findViewById(R.id.tv_how_rom);
        assertFalse(size.getText().toString(), "0K".equals(size.getText().toString()));
        // Tapping the size clears the cache. The label reaching 0K and the file being gone show
        // the directory was emptied.
        size.performClick();
        assertTrue(AppHarness.waitFor(() -> "0K".equals(size.getText().toString()), 5000));
        assertFalse(cached.exists());
    }

    /** Log out: back to a visitor, the login screen opens and the Mine tab shows the login prompt. */
    @Test
    public void logOut() {
        Activity settings = openFromMine();
        settings.findViewById(R.id.btn_setting_exit).performClick();
        // Checked right after the click with no idle, so the user must be logged out by the click
        // itself.
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The idle lets the main screen refresh the Mine tab, which then shows the login prompt
        // where the name was.
        AppHarness.idle(100);
        assertEquals(main.getString(R.string.person_login_tip),
                ((TextView) main.findViewById(R.id.tv_person_name)).getText().toString());
    }
}

/*
 * Drives the login screen under Robolectric against the harness server. It covers a full login
 * started from the Mine tab, a refused password, when the login button is enabled, a request that
 * gets no reply, and third-party logins that fail with "not installed". Each test builds its own
 * activities and fills both fields through type. Replies arrive asynchronously, so tests poll
 * shared state (UserManager, the latest toast, the harness server) with AppHarness.waitFor.
 * loginScreen waits for the visitor login before anyone types, and it grants the phone-state
 * permission first so a click goes straight to the request.
 */
package com.prinodor.changke.ui.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.user.UserLoginReq;
import com.prinodor.changke.ui.guide.GuideActivity;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.splash.SplashActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** seeded user 100002 Chen Mo (stubs/server/seed.json, README) */
    private static final String PHONE = "13800000002";
    private static final String PASSWORD = "12345678";

    /**
     * Robolectric's application, cast so that shadowOf can grant permissions on it.
     */
    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /** Opens the login screen with the extras of ActivityNavigator.startLogin, once the visitor login is done. */
    private static Activity loginScreen() {
        // Extra type 1 is the value the Mine-tab test sees the app send when it opens this screen.
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("extra_type", 1);
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // A visitor id of 0 means the visitor login has not finished yet; the wait allows up to 10
        // s, and typing before then would race it.
        assertTrue(AppHarness.waitFor(() -> UserManager.getInstance().getVisitorId() != 0, 10000));
        // With the permission already granted, a login click skips the permission request that the
        // Mine-tab test answers by hand.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return login;
    }

    /**
     * Sets phone and then password; callers read the button state right after, so that state
     * reflects both values.
     */
    private static void type(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.item_account_et)).setText(phone);
        ((EditText) login.findViewById(R.id.item_pwd_et)).setText(password);
    }

    /** From the start: Mine tab -> tap the name -> log in as a seeded user -> back on Mine, which shows the user. */
    @Test
    public void loginFromMineTabShowsTheUser() {
        // Starting the splash leads to the guide; AppHarness.started waits up to the given
        // milliseconds for the app to launch that activity and returns the intent it used.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(GuideActivity.class, AppHarness.started(GuideActivity.class, 8000)).setup().get()
                .findViewById(R.id.get_out).performClick();
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class,
                AppHarness.started(MainTabActivity.class, 1000)).setup();
        // The idle of 100 ms lets the Mine tab settle before its name view is read.
        main.get().findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(100);
        TextView name = (TextView) main.get().findViewById(R.id.tv_person_name);
        // Before login the name view holds the login prompt, and tapping it is what opens the
        // login screen.
        assertEquals(main.get().getString(R.string.person_login_tip), name.getText().toString());
        name.performClick();

        Intent intent = AppHarness.started(LoginActivity.class, 1000);
        assertEquals(1, intent.getIntExtra("extra_type", -1));
        // Pausing and stopping the main screen matches the login screen covering it; the restart
        // later lets it refresh and show the logged-in user.
        main.pause().stop();
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, PHONE, PASSWORD);
        // A full phone and the eight-character password enable the button; the shorter-password
        // test shows seven characters keep it off.
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        login.findViewById(R.id.login_btn).performClick();
        // the phone-state dialog comes up; the user accepts it and the login goes on
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // On success the login screen finishes itself; the reply may take up to 10 s.
        assertTrue(AppHarness.waitFor(login::isFinishing, 10000));
        main.restart().start().resume();
        // The result of this wait is ignored; the assertEquals after it reports the failure if the
        // nickname never appears.
        AppHarness.waitFor(() -> "Chen Mo".equals(name.getText().toString()), 5000);
        assertEquals("Chen Mo", name.getText().toString());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Activity login = loginScreen();
        type(login, PHONE, "wrongpass");
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        login.findViewById(R.id.login_btn).performClick();
        // Waits for any toast, then checks its exact text.
        AppHarness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        // result 12 from the server, shown in the app's own words (MessageTextHelper)
        assertEquals(login.getString(R.string.pass_not_ok), ShadowToast.getTextOfLatestToast());
        // A refused login keeps the screen open and leaves no one logged in.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void emptyOrShortPasswordKeepsButtonDisabled() {
        // No request is sent. Three cases must each leave the button disabled: an empty password,
        // a seven-character password (one short of the eight in PASSWORD), and an empty phone.
        Activity login = loginScreen();
        type(login, PHONE, "");
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        type(login, PHONE, "1234567");
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        type(login, "", PASSWORD);
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
    }

    /**
     * The stand-in leaves the login unanswered: when the timeout alarm the request armed goes off
     * (fired as Android would, here once the request's 5 s are up rather than at its 20 s) the
     * app's timeout reply closes the progress and says so.
     */
    @Test
    public void unansweredLoginTimesOut() {
        Activity login = loginScreen();
        type(login, PHONE, PASSWORD);
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        // The harness server stops replying to UserLoginReq; the finally turns replies back on so
        // later tests are not left hanging.
        AppHarness.server().unanswered(UserLoginReq.class, true);
        try {
            login.findViewById(R.id.login_btn).performClick();
            // Records when the request went out, for the wait of just over 5 s below.
            long sent = System.currentTimeMillis();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog && progress.isShowing());
            AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
            // The request arms an AlarmManager alarm; checking its intent action makes sure this
            // is the timeout alarm and not some other one.
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
            assertNotNull("no timeout alarm armed", alarm);
            assertEquals("yaya.check.timeout.heartbeat", shadowOf(alarm.operation).getSavedIntent().getAction());
            // Waits until 5100 ms after sending (the wait gives up at 7 s). The progress must
            // still be showing afterwards, which shows nothing else closed it.
            AppHarness.waitFor(() -> System.currentTimeMillis() > sent + 5100, 7000);
            assertTrue(progress.isShowing());
            // fireAlarm delivers the alarm's pending intent, and the app's timeout reply then
            // dismisses the progress.
            shadowOf(am).fireAlarm(alarm);
            assertTrue(AppHarness.waitFor(() -> !progress.isShowing(), 5000));
        } finally {
            AppHarness.server().unanswered(UserLoginReq.class, false);
        }
        // Checked after replies are restored: the shared timeout text was shown, the screen stayed
        // open, and no one is logged in.
        assertEquals(AppConstants.networkTimeoutText, ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /** The stand-in SDKs answer "not installed": the app says so for WeChat and stays on the login screen. */
    @Test
    public void thirdPartyLoginNotInstalledStaysOnLogin() {
        Activity login = loginScreen();
        login.findViewById(R.id.login_wechat_iv).performClick();
        // Waiting 200 ms lets the toast from the click appear.
        AppHarness.idle(200);
        assertEquals(login.getString(R.string.share_install_wechat_tips), ShadowToast.getTextOfLatestToast());
        // The other two buttons are only clicked; the checks after them cover just that the screen
        // stays open and no one is logged in.
        login.findViewById(R.id.login_weibo_iv).performClick();
        login.findViewById(R.id.login_qq_iv).performClick();
        AppHarness.idle(500);
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}

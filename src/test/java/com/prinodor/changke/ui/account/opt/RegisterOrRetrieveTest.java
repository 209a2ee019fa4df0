/*
 * Walks the two-step register and retrieve-password screens. Step one takes a phone and an SMS
 * code, step two a password, and both modes end logged in on the main tabs. The helpers chain:
 * start opens the login screen, taps a link and builds the screen from the intent the app
 * launched; requestCode and verify drive step one using the code the harness server stored in
 * StubState.smsCodes; setPassword drives step two. Tests check both the UI and the server's
 * StubState, and the timeout test fires the armed alarm by hand. Replies collects register replies
 * posted on EventBus when a test calls UserLogic directly.
 */
package com.prinodor.changke.ui.account.opt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.sms.VerificaReq;
import com.prinodor.changke.network.protocol.user.UserRgisterResp;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.account.login.LoginActivity;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class RegisterOrRetrieveTest {

    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /**
     * StubState is the harness server's record of users and sent codes; tests both read and change
     * it directly.
     */
    private static StubState state() {
        return AppHarness.server().getState();
    }

    /** Login screen (extras of ActivityNavigator.startLogin) -> the given link -> step 1 of RegisterOrRetrieveActivity. */
    private static RegisterOrRetrieveActivity open(int link, int type) {
        return start(link, type).get();
    }

    /**
     * Returns the controller so a test can recreate the activity; open serves tests that only need
     * the activity.
     */
    private static ActivityController<RegisterOrRetrieveActivity> start(int link, int type) {
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("extra_type", 1);
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Waits for the visitor login (non-zero id, up to 10 s) before any link is tapped.
        assertTrue(AppHarness.waitFor(() -> UserManager.getInstance().getVisitorId() != 0, 10000));
        login.findViewById(link).performClick();
        Intent reg = AppHarness.started(RegisterOrRetrieveActivity.class, 1000);
        // The register link gives type 0 and the find-password link gives 1. Checking the type
        // makes sure the tapped link opened the matching mode.
        assertEquals(type, reg.getIntExtra("extra_type", -1));
        return Robolectric.buildActivity(RegisterOrRetrieveActivity.class, reg).setup();
    }

    private static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Step 1: phone, ask for the code; the app has the reply once the button counts down. */
    private static void requestCode(RegisterOrRetrieveActivity a, String phone) {
        text(a, R.id.phone_num_et, phone);
        a.findViewById(R.id.verification_btn).performClick();
        // The code button turning disabled shows the reply arrived and the countdown began; a
        // refused phone leaves it enabled, as registeredPhoneIsRefused checks.
        assertTrue("code sent", AppHarness.waitFor(() -> !a.findViewById(R.id.verification_btn).isEnabled(), 10000));
    }

    /** Step 1: ask for the code, type what the stand-in sent, next. */
    private static void verify(RegisterOrRetrieveActivity a, String phone) {
        requestCode(a, phone);
        // smsCodes maps each phone to the numeric code the server generated; String.valueOf turns
        // it into the text typed.
        text(a, R.id.verification_code_et, String.valueOf(state().smsCodes.get(phone)));
        a.findViewById(R.id.next_btn).performClick();
        // The step in view is told apart by its fragment class, with Fragment02 being step two.
        assertTrue("step 2", AppHarness.waitFor(() -> step(a) instanceof RegisterOrRetrieveFragment02, 10000));
    }

    private static Fragment step(RegisterOrRetrieveActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /** Step 2: a new password, next; ends logged in on the main tabs. */
    private static void setPassword(RegisterOrRetrieveActivity a, String password) {
        text(a, R.id.pwd_et, password);
        assertTrue(a.findViewById(R.id.next_btn).isEnabled());
        // Granted before the click, so no permission request interrupts the login that follows a
        // successful step two.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        a.findViewById(R.id.next_btn).performClick();
        assertTrue(AppHarness.waitFor(a::isFinishing, 10000));
        // Success finishes this screen and starts the main tabs.
        assertNotNull(AppHarness.started(MainTabActivity.class, 1000));
    }

    @Test
    public void registerWithSmsCodeLogsInTheNewUser() {
        // Each test uses its own unseeded phone so that codes and users from one test cannot
        // affect another.
        String phone = "13900000071";
        RegisterOrRetrieveActivity a = open(R.id.register_tv, 0);
        verify(a, phone);
        setPassword(a, "newpass12");
        assertEquals(a.getString(R.string.ck_register_successfully), ShadowToast.getTextOfLatestToast());
        // The server kept the password as typed, and the current user's Long id must equal the new
        // user's id.
        StubState.User u = state().userByPhone(phone);
        assertEquals("newpass12", u.password);
        assertTrue(AppHarness.waitFor(() -> UserManager.getInstance().isLoggedIn(), 5000));
        assertEquals(Long.valueOf(u.userId), UserManager.getInstance().getCurrentUserInfo().getUserId());
    }

    /** The screen turns on step two; back then shows a step one that still sends codes. */
    @Test
    public void stepOneWorksAfterTheScreenTurnsOnStepTwo() {
        // recreate imitates the screen turning while step two is showing. The step-two fragment
        // must survive it, and after going back, step one must still send codes, checked by
        // smsCodes gaining the new phone.
        ActivityController<RegisterOrRetrieveActivity> screen = start(R.id.register_tv, 0);
        verify(screen.get(), "13900000074");
        screen.recreate();
        RegisterOrRetrieveActivity a = screen.get();
        assertTrue(step(a) instanceof RegisterOrRetrieveFragment02);
        a.onBackPressed();
        assertTrue(AppHarness.waitFor(() -> step(a) instanceof RegisterOrRetrieveFragment, 5000));
        text(a, R.id.phone_num_et, "13900000075");
        a.findViewById(R.id.verification_btn).performClick();
        assertTrue("code sent", AppHarness.waitFor(() -> state().smsCodes.containsKey("13900000075"), 10000));
    }

    /**
     * Public and static so that EventBus can call the subscriber. The copy-on-write list lets
     * replies be added on whatever thread posts them while the test reads the list.
     */
    public static class Replies {
        final List<UserRgisterResp> registers = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onRegister(UserRgisterResp resp) {
            registers.add(resp);
        }
    }

    /** A wrong code keeps step one; the register request of step two (UserLogic) for that phone is refused too. */
    @Test
    public void wrongSmsCodeStaysOnStepOne() {
        String phone = "13900000072";
        RegisterOrRetrieveActivity a = open(R.id.register_tv, 0);
        requestCode(a, phone);
        // The sent code plus one can never equal the sent code.
        text(a, R.id.verification_code_et, String.valueOf(state().smsCodes.get(phone) + 1));
        a.findViewById(R.id.next_btn).performClick();
        // The wait's result is ignored; the assertEquals after it gives the failure.
        AppHarness.waitFor(() -> a.getString(R.string.account_verification_code_input_error)
                .equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(a.getString(R.string.account_verification_code_input_error), ShadowToast.getTextOfLatestToast());
        assertTrue(step(a) instanceof RegisterOrRetrieveFragment);

        // Sends the step-two register request directly for a phone whose code was never accepted.
        // The server answers result 13 with the same message as the code error, and stores no
        // user.
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        UserLogic.userRgisterReq("newpass12", 0, phone, "+86");
        assertTrue(AppHarness.waitFor(() -> !replies.registers.isEmpty(), 10000));
        assertEquals(Integer.valueOf(13), replies.registers.get(0).getResult());
        assertEquals(a.getString(R.string.account_verification_code_input_error), replies.registers.get(0).getResultMsg());
        assertNull(state().userByPhone(phone));
    }

    /** The stand-in leaves the code check unanswered: its timeout closes the progress and says so, on step one. */
    @Test
    public void unansweredSmsCodeCheckTimesOut() {
        String phone = "13900000076";
        RegisterOrRetrieveActivity a = open(R.id.register_tv, 0);
        requestCode(a, phone);
        text(a, R.id.verification_code_et, String.valueOf(state().smsCodes.get(phone)));
        // Only the code check (VerificaReq) goes unanswered; the code request already got its
        // reply above.
        AppHarness.server().unanswered(VerificaReq.class, true);
        try {
            a.findViewById(R.id.next_btn).performClick();
            long sent = System.currentTimeMillis();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
            assertNotNull("no timeout alarm armed", alarm);
            // As in the login timeout: wait past 5.1 s, fire the armed alarm, and expect the
            // progress to close within 5 s.
            AppHarness.waitFor(() -> System.currentTimeMillis() > sent + 5100, 7000);
            shadowOf(am).fireAlarm(alarm);
            assertTrue(AppHarness.waitFor(() -> !progress.isShowing(), 5000));
        } finally {
            AppHarness.server().unanswered(VerificaReq.class, false);
        }
        assertEquals(AppConstants.networkTimeoutText, ShadowToast.getTextOfLatestToast());
        // The timeout leaves the screen on step one.
        assertTrue(step(a) instanceof RegisterOrRetrieveFragment);
    }

    @Test
    public void registeredPhoneIsRefused() {
        RegisterOrRetrieveActivity a = open(R.id.register_tv, 0);
        // An already registered phone: the code request is refused with the matching toast, and
        // the button stays enabled because no countdown starts.
        text(a, R.id.phone_num_et, "13800000002");
        a.findViewById(R.id.verification_btn).performClick();
        AppHarness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals(a.getString(R.string.phone_have_registed), ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.verification_btn).isEnabled());
    }

    @Test
    public void retrievePasswordSetsTheNewOne() {
        // Puts a user with a known old password straight into the server state, under the next
        // free id.
        StubState.User u = new StubState.User();
        u.userId = state().nextUserId();
        u.phone = "13900000073";
        u.password = "oldpass12";
        u.nickname = "Forgetful";
        state().users.put(u.userId, u);

        RegisterOrRetrieveActivity a = open(R.id.find_pwd_tv, 1);
        // Retrieve mode hides the agreement.
        assertFalse(a.findViewById(R.id.account_agreement).isShown());
        verify(a, u.phone);
        setPassword(a, "freshpass9");
        assertEquals(a.getString(R.string.ck_found_successfully), ShadowToast.getTextOfLatestToast());
        // u is the same object kept in state().users, so the server's password change shows on it.
        assertEquals("freshpass9", u.password);
        assertTrue(AppHarness.waitFor(() -> UserManager.getInstance().isLoggedIn(), 5000));
        assertEquals(Long.valueOf(u.userId), UserManager.getInstance().getCurrentUserInfo().getUserId());
    }
}

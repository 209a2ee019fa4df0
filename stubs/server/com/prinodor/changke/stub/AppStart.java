package com.prinodor.changke.stub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.ui.account.login.LoginActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (README): Robolectric hosts the app as Android would. The manifest's App runs
 * (as TestApp, which first starts the stand-in backend on loopback), then the LAUNCHER activity, and
 * each screen the app opens next is followed and printed; on the guide it taps "skip" as a user would.
 * On the main tabs it logs in as a seeded user through the login screen the Mine tab opens.
 * Not a test: run with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The next screen of this app the app started; system screens (e.g. a permission dialog) are passed over. */
    private static Intent nextScreen(Application app) {
        Intent next;
        while ((next = shadowOf(app).peekNextStartedActivity()) != null
                && (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName()))) {
            shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> last = null;
        for (int hop = 0; hop < 4 && intent != null; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            last = Robolectric.buildActivity(cls, intent).setup();
            final Activity activity = last.get();
            AppHarness.waitFor(() -> nextScreen(app) != null, 6000);
            System.out.println("==== screen: " + cls.getSimpleName() + " ====");
            System.out.print(AppHarness.screenText(activity));
            if (activity.findViewById(R.id.get_out) != null && nextScreen(app) == null) {
                activity.findViewById(R.id.get_out).performClick();
            }
            intent = nextScreen(app);
            shadowOf(app).clearNextStartedActivities();
        }
        if (last != null && last.get().findViewById(R.id.bottom_tab_mine) != null) {
            logIn(app, last);
        }
    }

    /** On the main tabs, as a user would: Mine -> tap the name -> log in as seeded user 13800000001 / 12345678. */
    private static void logIn(Application app, ActivityController<? extends Activity> main) {
        main.get().findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(100);
        main.get().findViewById(R.id.tv_person_name).performClick();
        Intent intent = AppHarness.started(LoginActivity.class, 1000);
        main.pause().stop();
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.item_account_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.item_pwd_et)).setText("12345678");
        // the phone-state permission the login needs, as the user allows it
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        System.out.println("==== screen: LoginActivity ====");
        System.out.print(AppHarness.screenText(login));
        if (login.findViewById(R.id.login_btn).isEnabled()) {
            login.findViewById(R.id.login_btn).performClick();
        }
        AppHarness.waitFor(login::isFinishing, 10000);
        main.restart().start().resume();
        AppHarness.waitFor(() -> UserManager.getInstance().isLoggedIn(), 5000);
        System.out.println("==== screen: " + main.get().getClass().getSimpleName() + " (Mine, logged in) ====");
        System.out.print(AppHarness.screenText(main.get()));
    }
}

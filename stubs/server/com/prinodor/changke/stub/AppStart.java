package com.prinodor.changke.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.prinodor.changke.AppHarness;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): Robolectric hosts the app as Android would. The manifest's App runs
 * (as TestApp, which first starts the stand-in backend on loopback), then the LAUNCHER activity, and
 * each screen the app opens next is followed and printed; on the guide it taps "skip" as a user would.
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
        for (int hop = 0; hop < 4 && intent != null; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            final Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            AppHarness.waitFor(() -> nextScreen(app) != null, 6000);
            System.out.println("==== screen: " + cls.getSimpleName() + " ====");
            System.out.print(AppHarness.screenText(activity));
            if (activity.findViewById(R.id.get_out) != null && nextScreen(app) == null) {
                activity.findViewById(R.id.get_out).performClick();
            }
            intent = nextScreen(app);
            shadowOf(app).clearNextStartedActivities();
        }
    }
}

package com.prinodor.changke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinodor.changke.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs the stand-in backend (stubs/server) in this JVM, points the app at it, plays
 * the system's part for services the app starts, and waits on the main looper for replies.
 */
public final class AppHarness {

    private static StubServer server;

    private AppHarness() {
    }

    /** Starts the stand-in once per JVM on free loopback ports and sets the app's changke.* settings. */
    public static synchronized StubServer server() {
        if (server == null) {
            System.setProperty("changke.stub.log", "false");
            try {
                server = new StubServer(0, 0).start();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        server.exportClientSettings();
        return server;
    }

    /** Creates and starts each service the app asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper (50 ms of app time per step) until cond holds or timeoutMs of real time pass. */
    public static boolean waitFor(Callable<Boolean> cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            runStartedServices();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                if (Boolean.TRUE.equals(cond.call())) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets app time pass on the main looper. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** The text a person sees in the activity's window, one shown TextView per line. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}

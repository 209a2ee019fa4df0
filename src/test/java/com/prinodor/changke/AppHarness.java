package com.prinodor.changke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.util.TimeoutUtil;
import com.prinodor.changke.stub.StubServer;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.account.login.LoginActivity;
import com.prinodor.xingle.R;

import org.robolectric.Robolectric;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper: runs the stand-in backend (stubs/server) in this JVM, points the app at it, plays
 * the system's part for services the app starts, and waits on the main looper for replies.
 */
public final class AppHarness {

    private static StubServer server;
    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private static final String[] SINGLETONS = {"com.prinodor.changke.account.UserManager", "com.prinodor.changke.dao.DaoManager",
            "com.prinodor.changke.ui.tvshow.music.service.MusicPlayer", "com.prinodor.changke.ui.updater.UpdateManager",
            "com.prinodor.changke.jump.JumpDispatcher", "com.prinodor.changke.utils.MessageTextHelper",
            "com.fenberix.lib.util.PolicyPrefs", "com.fenberix.lib.download.core.DownloadController"};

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

    /**
     * Called by TestApp before each test's App.onCreate: stops the services of the previous test's app
     * (closing its TCP connection) and drops singletons that hold the previous app's context or user.
     */
    public static void resetForNewApp() {
        for (ServiceController<? extends Service> c : services) {
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // the previous app is gone; its service may already be torn down
            }
        }
        services.clear();
        try {
            for (String name : SINGLETONS) {
                Field f = Class.forName(name).getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ButterKnife drops clicks until a posted runnable re-enables them; one left in the previous app's looper never runs
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            // the timeout sweep keeps its pending requests and "alarm armed" flag in statics; the previous app's alarm never fires
            for (String name : new String[]{"reqMap", "taskCount", "checkThreadState"}) {
                Field f = TimeoutUtil.class.getDeclaredField(name);
                f.setAccessible(true);
                Object v = f.get(null);
                if (v instanceof Map) {
                    ((Map<?, ?>) v).clear();
                } else if (v instanceof AtomicInteger) {
                    ((AtomicInteger) v).set(0);
                } else {
                    ((AtomicBoolean) v).set(false);
                }
            }
            // the music player keeps its state in statics (song, queue, listeners of the previous app's views)
            for (Field f : Class.forName("com.prinodor.changke.ui.tvshow.music.service.MusicPlayer").getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    Object zero = null;
                    if (t == boolean.class) {
                        zero = Boolean.FALSE;
                    } else if (t == int.class) {
                        zero = 0;
                    } else if (t == long.class) {
                        zero = 0L;
                    }
                    f.set(null, zero);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Creates and starts each service the app asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                // an implicit intent (action + package) goes to the service whose filter matches, as Android resolves it
                String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                        : app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
                services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1));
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

    /** A new account in the stand-in: phone "139" + its id, password 12345678, nickname name + " " + its id. */
    public static StubState.User newUser(String name) {
        StubState st = server().getState();
        StubState.User u = new StubState.User();
        synchronized (st) {
            u.userId = st.nextUserId();
            u.phone = "139" + u.userId;
            u.password = "12345678";
            u.nickname = name + " " + u.userId;
            st.users.put(u.userId, u);
        }
        return u;
    }

    /** A fresh picture post of userId at the top of the stand-in's feeds, so each test has its own counts. */
    public static StubState.Feed newPost(long userId, String text) {
        StubState st = server().getState();
        StubState.Feed f = new StubState.Feed();
        f.resouceId = st.nextId();
        f.userId = userId;
        f.describe = text;
        f.resouceUrl = st.feed(702L).resouceUrl;
        f.resouceType = 1;
        f.createTime = System.currentTimeMillis();
        st.feeds.add(0, f);
        return f;
    }

    /**
     * Logs in through the app's own login screen (LoginActivity, as the app opens it) and waits until
     * UserManager holds the user. Seeded users: stubs/server/seed.json (e.g. 13800000001 / 12345678).
     * The password must meet the screen's rule (8 characters or more), since only an enabled button is pressed.
     */
    public static Long login(String phone, String password) {
        server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> UserManager.getInstance().getVisitorId() != 0, 10000);
        ((EditText) login.findViewById(R.id.item_account_et)).setText(phone);
        ((EditText) login.findViewById(R.id.item_pwd_et)).setText(password);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        View button = login.findViewById(R.id.login_btn);
        if (!button.isEnabled()) {
            throw new AssertionError("login button disabled for " + phone + " / " + password);
        }
        button.performClick();
        if (!waitFor(() -> UserManager.getInstance().isLoggedIn(), 10000)) {
            throw new AssertionError("login failed: " + screenText(login));
        }
        return UserManager.getInstance().getCurrentUserInfo().getUserId();
    }

    /**
     * Plays the system's part for bindService: creates the service (torn down with the started ones)
     * and hands its onBind binder to the app's later bindService(new Intent(ctx, cls), ...) calls.
     */
    public static <T extends Service> T bindable(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, cls);
        ServiceController<T> c = Robolectric.buildService(cls, intent).create();
        services.add(c);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), c.get().onBind(intent));
        return c.get();
    }

    /** The row of a RecyclerView whose text contains text, scrolled into place (laid out 480x800), or null. */
    public static View listRow(RecyclerView list, String text) {
        for (int pos = 0; list.getAdapter() != null && pos < list.getAdapter().getItemCount(); pos++) {
            RecyclerView.ViewHolder h = rowAt(list, pos);
            if (h != null) {
                StringBuilder out = new StringBuilder();
                collect(h.itemView, out);
                if (out.indexOf(text) >= 0) {
                    return h.itemView;
                }
            }
        }
        return null;
    }

    /** The text of the TextView textId on each of the list's rows, first to last. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            out.add(((TextView) rowAt(list, pos).itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Scrolls the list, laid out 480x800, to row pos and returns its holder (null if not laid out). */
    private static RecyclerView.ViewHolder rowAt(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        for (int pass = 0; pass < 2; pass++) { // a second pass settles changes the first one applied
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        return list.findViewHolderForAdapterPosition(pos);
    }

    /** Slow drags over the list from fromY to toY, resting before each lift so the list doesn't fling. */
    public static void drag(RecyclerView list, int fromY, int toY, int strokes) {
        int[][] steps = {{MotionEvent.ACTION_DOWN, 0, fromY}, {MotionEvent.ACTION_MOVE, 500, (fromY + toY) / 2},
                {MotionEvent.ACTION_MOVE, 1000, toY}, {MotionEvent.ACTION_MOVE, 2000, toY}, {MotionEvent.ACTION_UP, 2000, toY}};
        for (int stroke = 0; stroke < strokes; stroke++) {
            long t = SystemClock.uptimeMillis() + stroke * 3000;
            for (int[] step : steps) {
                MotionEvent e = MotionEvent.obtain(t, t + step[1], step[0], 240, step[2], 0);
                list.dispatchTouchEvent(e);
                e.recycle();
            }
        }
    }

    /**
     * Drags the list to its end (the next page is asked for), back up to its top and pulls it down
     * (a refresh), all in one turn of the main looper, so no reply is handled in between.
     */
    public static void loadMoreThenPull(RecyclerView list) {
        drag(list, 700, 100, 5);
        for (int i = 0; i < 10 && list.canScrollVertically(-1); i++) {
            drag(list, 100, 700, 1);
        }
        if (list.canScrollVertically(-1)) {
            throw new AssertionError("list not back at its top");
        }
        drag(list, 100, 700, 1);
    }

    /**
     * A ranking list showing its first page asks for the next one and is refreshed before that
     * reply comes: once the refresh is done, the rows (their textId texts) are still the first page.
     */
    public static void assertPullKeepsFirstPage(XRecyclerView list, int textId) {
        List<String> firstPage = rowTexts(list, textId);
        loadMoreThenPull(list);
        assertTrue(waitFor(() -> !list.b(), 10000));
        // a reply still on its way would change the rows within this time
        waitFor(() -> !firstPage.equals(rowTexts(list, textId)), 1000);
        assertEquals(firstPage, rowTexts(list, textId));
    }

    /**
     * Waits until the app has started an activity of cls and returns that Intent; started Intents
     * of other activities (e.g. the system's permission dialog) are used up on the way. Null if none.
     */
    public static Intent started(Class<? extends Activity> cls, long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, timeoutMs);
        return found[0];
    }

    /**
     * A phone room (RoomFragment) starts a bubble burst on opening and every 12 s, a PC room
     * (LivePresenter) one with each 10 s viewer count refresh, each posting from its own thread for
     * about 10 to 12 s of real time; a room test waits for them here, in its @After, or their posts
     * reach the next test before its app exists.
     */
    public static void endRoomBubbles() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith("com.prinodor.changke.ui.live.phone.RoomFragment")
                        || e.getClassName().startsWith("com.prinodor.changke.ui.live.pc.LivePresenter")) {
                    t.join(15000);
                    break;
                }
            }
        }
        idle(100);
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

    /** Lays out a window's views on a tall screen, so rows below the fold are measured too. */
    public static void layout(View decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
    }

    /** the shown TextView whose text contains text, or null */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest dialog, which must be a shown type; laid out. */
    public static Dialog shownDialog(Class<? extends Dialog> type) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(type.isInstance(d) && d.isShowing())) {
            throw new AssertionError(String.valueOf(d));
        }
        layout(d.getWindow().getDecorView());
        return d;
    }
}

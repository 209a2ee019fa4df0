package com.prinodor.changke.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.xingle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Walks the app from its start on a 360 x 740 dp phone by touch, as a user would: the guide, the main tabs and the
 * screens they open. On each screen every shown control, and every text with words, must have a size, lie on the
 * screen and be what a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The view a touch at (x, y) of the window goes to: the topmost clickable one there. */
    private static View touched(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !bounds(v).contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = touched(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    private static boolean scrolls(View v) {
        return v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof HorizontalScrollView || v instanceof ViewPager;
    }

    /**
     * The faults of the shown controls and texts under v. In a list or pager (visible is then its part of the
     * screen) what lies outside is scrolled away, not lost, and only what shows whole of it must be reached.
     */
    private static void check(View root, View v, Rect visible, boolean inList, StringBuilder faults) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = bounds(v);
        boolean control = v.isClickable() && v.getId() != View.NO_ID;
        if (control || v instanceof TextView && ((TextView) v).length() > 0) {
            String name = v.getId() != View.NO_ID ? v.getResources().getResourceEntryName(v.getId())
                    : "'" + ((TextView) v).getText() + "'";
            if (r.isEmpty()) {
                faults.append(name).append(" is 0 px; ");
            } else if (!inList && !visible.contains(r)) {
                faults.append(name).append(" is off the screen at ").append(r).append("; ");
            } else if (control && visible.contains(r)) {
                View reached = touched(root, r.centerX(), r.centerY());
                if (!isIn(reached, v)) {
                    faults.append(name).append(" is covered by ").append(reached).append("; ");
                }
            }
        }
        if (v instanceof ViewGroup) {
            boolean list = scrolls(v);
            Rect inner = new Rect(visible);
            if (list && !inner.intersect(r)) {
                return;
            }
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(root, ((ViewGroup) v).getChildAt(i), list ? inner : visible, inList || list, faults);
            }
        }
    }

    private static boolean isIn(View v, View parent) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    /** How much the window shows: its shown views and their words, to tell when replies stop changing it. */
    private static int shows(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int n = v instanceof TextView ? 1 + ((TextView) v).length() : 1;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += shows(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    /** Waits until the screen has settled (it shows the same for half a second), then checks it. */
    private static void assertUsable(Activity a) {
        View root = a.getWindow().getDecorView();
        int[] last = {-1, 0};
        AppHarness.waitFor(() -> {
            int now = shows(root);
            last[1] = now == last[0] ? last[1] + 1 : 0;
            last[0] = now;
            return last[1] >= 10;
        }, 8000);
        StringBuilder faults = new StringBuilder();
        check(root, root, new Rect(0, 0, root.getWidth(), root.getHeight()), false, faults);
        assertTrue(a.getClass().getSimpleName() + ": " + faults, faults.length() == 0);
    }

    /** The first shown view with this id that has a size (a list row may keep another row type's id out of use). */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getWidth() > 0 && v.getHeight() > 0 && v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A touch at the centre of the view, through the window. */
    private static void touch(Activity a, View v) {
        Rect r = bounds(v);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0);
            a.getWindow().getDecorView().dispatchTouchEvent(e);
            e.recycle();
        }
        AppHarness.idle(300);
    }

    private static void touch(Activity a, int id) {
        touch(a, shown(a.getWindow().getDecorView(), id));
    }

    /** Touches the view with this id (once the screen shows it) and opens the screen of this app it starts, as Android would. */
    private static Activity open(Activity from, int id) throws ClassNotFoundException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View root = from.getWindow().getDecorView();
        String name = from.getResources().getResourceEntryName(id);
        assertTrue(name + " is not on " + from.getClass().getSimpleName(), AppHarness.waitFor(() -> shown(root, id) != null, 8000));
        touch(from, shown(root, id));
        return opened(name);
    }

    /** Opens the screen of this app that was started last, as Android would, and checks it. */
    private static Activity opened(String by) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 8000; next == null && System.currentTimeMillis() < end; ) {
            AppHarness.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 200);
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())) {
                next = i;
            }
        }
        assertTrue(by + " opens no screen", next != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, next).setup().get();
        assertUsable(a);
        return a;
    }

    @After
    public void endRoom() throws InterruptedException {
        AppHarness.endRoomBubbles();
    }

    @Test
    public void everyScreenWithinThreeTouchesIsUsable() throws Exception {
        AppHarness.bindable(MusicService.class);
        Activity splash = Robolectric.buildActivity(com.prinodor.changke.ui.splash.SplashActivity.class).setup().get();
        assertUsable(splash);
        Activity guide = opened("the splash");
        Activity main = open(guide, R.id.get_out);

        for (int id : new int[]{R.id.ll_home_fn, R.id.ll_home_zr, R.id.ll_home_yyr, R.id.toolbar_left_iv}) {
            open(main, id);
        }
        open(main, R.id.item_iv);
        for (int tab : new int[]{R.id.bottom_tab_musicircle, R.id.bottom_tab_feed, R.id.bottom_tab_live, R.id.bottom_tab_mine}) {
            touch(main, tab);
            assertUsable(main);
            if (tab == R.id.bottom_tab_feed) {
                open(main, R.id.fl_mv);
            } else if (tab == R.id.bottom_tab_live) {
                open(main, R.id.item_desc_tv);
            }
        }
        Activity login = open(main, R.id.tv_person_name);
        open(login, R.id.register_tv);
        touch(login, R.id.item_account_et);
        ((EditText) login.findViewById(R.id.item_account_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.item_pwd_et)).setText("12345678");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        touch(login, R.id.login_btn);
        assertTrue(AppHarness.waitFor(() -> UserManager.getInstance().isLoggedIn(), 10000));
        touch(main, R.id.bottom_tab_home);
        touch(main, R.id.bottom_tab_mine);
        assertUsable(main);
        for (int id : new int[]{R.id.rl_person_setting, R.id.rl_person_gole, R.id.rl_person_notic, R.id.fr_person_fans,
                R.id.tv_person_to_pager}) {
            open(main, id);
        }
    }
}

/*
 * Exercises the follower, following and blacklist lists, all shown by FocusActivity, against the
 * harness's stub server. The test writes relations for a fresh user straight into the stub state.
 * It opens each list through the Mine tab or Settings, taps a row's action button, and checks both
 * the button label and the relation stored in the state. The helpers find a row by name in the
 * recycler, polling until the list has loaded, and read the label of that row's action button.
 */
package com.prinodor.changke.ui.person.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.person.setting.SettingActivity;
import com.prinodor.changke.ui.personpager.PagerActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FocusActivityTest {

    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /**
     * The state the stub server answers from; the test writes to it under its monitor.
     */
    private static StubState st() {
        return AppHarness.server().getState();
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The user's row, once the list shows it. */
    private static View row(Activity focus, String name) {
        RecyclerView list = (RecyclerView) focus.findViewById(R.id.xrecycler_fans);
        // Fails with the name if no row appears within 8000 ms. The view returned comes from a
        // fresh lookup after the wait.
        assertTrue(name, AppHarness.waitFor(() -> AppHarness.listRow(list, name) != null, 8000));
        return AppHarness.listRow(list, name);
    }

    /**
     * Returns the text of the row's btn_fans_focus button, which the tests compare with string
     * resources.
     */
    private static String button(Activity focus, String name) {
        return ((TextView) row(focus, name).findViewById(R.id.btn_fans_focus)).getText().toString();
    }

    /**
     * A fresh user followed by Lin Yue, following Chen Mo and blocking Host Wang: from the Mine tab
     * the fans list (follow back, open a page) and the following list (unfollow); from Settings the
     * blacklist (unblock).
     */
    @Test
    public void fansFollowingAndBlacklist() {
        StubState.User u = AppHarness.newUser("Focus");
        synchronized (st()) {
            // setRelation(from, to, type): seeded user 100001 follows the new user with type 1,
            // and the new user has type 1 to 100002 and type 2 to 100004. The type 2 user is the
            // one the blacklist shows.
            st().setRelation(100001L, u.userId, 1);
            st().setRelation(u.userId, 100002L, 1);
            st().setRelation(u.userId, 100004L, 2);
        }
        long me = AppHarness.login(u.phone, u.password);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(100);
        // Clears intents queued while the tab opened, so each next call below pairs with one
        // click.
        shadowOf(app()).clearNextStartedActivities();

        main.findViewById(R.id.fr_person_fans).performClick();
        AppHarness.idle(100);
        Activity fans = Robolectric.buildActivity(FocusActivity.class, next()).setup().get();
        assertEquals(fans.getString(R.string.add_foucs), button(fans, "Lin Yue"));
        // Following back turns the label from add_foucs into has_foucs, and the state then holds
        // relation 1 from the user to 100001.
        row(fans, "Lin Yue").findViewById(R.id.btn_fans_focus).performClick();
        assertTrue(AppHarness.waitFor(() -> fans.getString(R.string.has_foucs).equals(button(fans, "Lin Yue")), 5000));
        assertEquals(1, st().relation(me, 100001L));
        // Tapping the row's fl_fans_ area opens that user's page with their id as USER_ID.
        row(fans, "Lin Yue").findViewById(R.id.fl_fans_).performClick();
        Intent page = next();
        assertEquals(PagerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(100001L, page.getLongExtra("USER_ID", 0));

        main.findViewById(R.id.fr_person_foucse).performClick();
        AppHarness.idle(100);
        Activity following = Robolectric.buildActivity(FocusActivity.class, next()).setup().get();
        row(following, "Chen Mo").findViewById(R.id.btn_fans_focus).performClick();
        // In the following list the same button unfollows. The test waits for relation 0 in the
        // state, then for the label to read add_foucs.
        assertTrue(AppHarness.waitFor(() -> st().relation(me, 100002L) == 0, 5000));
        assertTrue(AppHarness.waitFor(() -> following.getString(R.string.add_foucs).equals(button(following, "Chen Mo")), 5000));

        // The blacklist is reached through the Settings screen, each activity built from the
        // intent the previous click queued.
        main.findViewById(R.id.rl_person_setting).performClick();
        AppHarness.idle(100);
        Activity settings = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        settings.findViewById(R.id.setting_blacklist).performClick();
        AppHarness.idle(100);
        Activity blacklist = Robolectric.buildActivity(FocusActivity.class, next()).setup().get();
        assertEquals(blacklist.getString(R.string.has_blacklist), button(blacklist, "Host Wang"));
        // Unblocking must clear the relation to 0 and turn the label from has_blacklist to
        // add_blacklist.
        row(blacklist, "Host Wang").findViewById(R.id.btn_fans_focus).performClick();
        assertTrue(AppHarness.waitFor(() -> st().relation(me, 100004L) == 0, 5000));
        assertTrue(AppHarness.waitFor(() -> blacklist.getString(R.string.add_blacklist).equals(button(blacklist, "Host Wang")), 5000));
    }
}

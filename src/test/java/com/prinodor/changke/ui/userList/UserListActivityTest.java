/*
 * Opens the musician list through the intent ActivityNavigator.startUserList sends, then follows
 * and unfollows user 100002 there. After each click it checks the stored relation and the button
 * text together, then checks that tapping the row opens PagerActivity for that user.
 */
package com.prinodor.changke.ui.userList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.personpager.PagerActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    /**
     * Returns the follow button text of the row showing name; it throws if that row is not on
     * screen.
     */
    private static String follow(RecyclerView list, String name) {
        return ((TextView) AppHarness.listRow(list, name).findViewById(R.id.item_follow_btn)).getText().toString();
    }

    @Test
    public void musiciansCanBeFollowedAndOpened() {
        final long me = AppHarness.login("13800000004", "87654321");
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears queued intents so that the next one read is the one startUserList sends.
        shadowOf(app).clearNextStartedActivities();
        ActivityNavigator.startUserList(home);
        final Activity musicians = Robolectric.buildActivity(UserListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) musicians.findViewById(R.id.xrecycler_view_userlist);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Chen Mo") != null, 10000));
        // Precondition: the list shows the user as not followed yet.
        assertEquals(musicians.getString(R.string.follow_unchecked), follow(list, "Chen Mo"));

        final StubState st = AppHarness.server().getState();
        AppHarness.listRow(list, "Chen Mo").findViewById(R.id.item_follow_btn).performClick();
        // Waits until the stored relation and the button label agree; the unfollow check below
        // does the same.
        assertTrue(AppHarness.waitFor(() -> st.relation(me, 100002L) == 1
                && musicians.getString(R.string.follow_checked).equals(follow(list, "Chen Mo")), 5000));
        AppHarness.listRow(list, "Chen Mo").findViewById(R.id.item_follow_btn).performClick();
        assertTrue(AppHarness.waitFor(() -> st.relation(me, 100002L) == 0
                && musicians.getString(R.string.follow_unchecked).equals(follow(list, "Chen Mo")), 5000));

        AppHarness.listRow(list, "Chen Mo").performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), page.getComponent().getClassName());
        // The row's intent carries the user id under the key "USER_ID".
        assertEquals(100002L, page.getLongExtra("USER_ID", 0));
    }
}

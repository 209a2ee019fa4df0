/*
 * Checks the singer ranking screen, opened through the intent ActivityNavigator.startSingerRank
 * sends. The first test follows and then unfollows user 100002 from the first tab, checking both
 * the stored relation and the button text. The second adds 8 MVs, each owned by a newly created
 * user, to force a second page, checks the refresh behaviour through AppHarness, and removes the
 * MVs in a finally block.
 */
package com.prinodor.changke.ui.tvshow.singerList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingerListActivityTest {

    /** The ranking screen, opened as ActivityNavigator.startSingerRank does. */
    private static FragmentActivity openRanks() {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        ActivityNavigator.startSingerRank(home);
        return (FragmentActivity) Robolectric.buildActivity(SingerListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void followsAndUnfollowsASinger() {
        // login returns the id of the logged-in user, which the relation checks use.
        final long me = AppHarness.login("13800000004", "87654321");
        final FragmentActivity ranks = openRanks();
        assertEquals(4, ((TabLayout) ranks.findViewById(R.id.tabLayout)).getTabCount());
        // Finds the first tab's page by the tag FragmentPagerAdapter gives it.
        final RecyclerView list = (RecyclerView) ranks.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView().findViewById(R.id.recycler_view);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Chen Mo") != null, 10000));

        final StubState st = AppHarness.server().getState();
        final TextView follow = (TextView) AppHarness.listRow(list, "Chen Mo").findViewById(R.id.item_follow_btn);
        // The test needs the relation to start at 0, meaning not following.
        assertEquals(0, st.relation(me, 100002L));
        follow.performClick();
        // The stored relation changes first; the following wait then checks that the button text
        // follows it.
        assertTrue(AppHarness.waitFor(() -> st.relation(me, 100002L) == 1, 5000));
        assertTrue(AppHarness.waitFor(() -> ranks.getString(R.string.follow_checked).contentEquals(
                ((TextView) AppHarness.listRow(list, "Chen Mo").findViewById(R.id.item_follow_btn)).getText()), 5000));
        // The row is looked up again, and a second click on the same button unfollows.
        AppHarness.listRow(list, "Chen Mo").findViewById(R.id.item_follow_btn).performClick();
        assertTrue(AppHarness.waitFor(() -> st.relation(me, 100002L) == 0, 5000));
    }

    /** Pulling to refresh while the next page is still on its way leaves the first page alone, once and in order. */
    @Test
    public void refreshWhileTheNextPageLoadsShowsTheFirstPageOnly() {
        // the ranking lists users with an MV, 8 a page; 8 more make a second page
        final StubState st = AppHarness.server().getState();
        final List<StubState.Mv> added = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            StubState.Mv mv = new StubState.Mv();
            mv.mvId = st.nextId();
            // Each MV gets its own new user, so the ranking of users with an MV gains 8 entries
            // instead of 1.
            mv.userId = AppHarness.newUser("Paging Singer").userId;
            mv.mvName = "Paging song " + i;
            added.add(mv);
        }
        synchronized (st) {
            for (StubState.Mv mv : added) {
                st.mvs.put(mv.mvId, mv);
            }
        }
        try {
            AppHarness.login("13800000004", "87654321");
            final FragmentActivity ranks = openRanks();
            final XRecyclerView list = (XRecyclerView) ranks.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView().findViewById(R.id.recycler_view);
            // Exactly 8 rows means only the first page has loaded before the pull starts.
            assertTrue(AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 8, 10000));
            AppHarness.assertPullKeepsFirstPage(list, R.id.item_nickname_tv);
        } finally {
            synchronized (st) {
                for (StubState.Mv mv : added) {
                    st.mvs.remove(mv.mvId);
                }
            }
        }
    }
}

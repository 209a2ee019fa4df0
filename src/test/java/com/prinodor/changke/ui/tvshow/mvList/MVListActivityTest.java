/*
 * Checks the MV ranking screen, opened through the intent ActivityNavigator.startMvRank sends. The
 * first test works out from the shared state which MVs should lead the plays tab and the "new"
 * tab, waits for the lists to match, and checks that a tap opens MVActivity with the right id. The
 * second adds 8 MVs so that a second page exists, and hands the pull-to-refresh check to
 * AppHarness; a finally block removes those MVs even when an assertion fails.
 */
package com.prinodor.changke.ui.tvshow.mvList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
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
public class MVListActivityTest {

    /** the list of the tab at position */
    private static RecyclerView tab(FragmentActivity ranks, int position) {
        // ViewPager fragments are found by the tag FragmentPagerAdapter gives them,
        // "android:switcher:<pager id>:<position>".
        View page = ranks.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
        return (RecyclerView) page.findViewById(R.id.recycler_view);
    }

    private static int position(RecyclerView list, String text) {
        return list.getChildAdapterPosition(AppHarness.listRow(list, text));
    }

    /** The ranking screen, opened as ActivityNavigator.startMvRank does. */
    private static FragmentActivity openRanks() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain Activity serves only as the context from which the navigator starts the ranking
        // screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears queued intents so that the next one read is the one startMvRank sends.
        shadowOf(app).clearNextStartedActivities();
        ActivityNavigator.startMvRank(home);
        return (FragmentActivity) Robolectric.buildActivity(MVListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void rankingTabsListMvsAndOpenThem() {
        AppHarness.login("13800000001", "12345678");
        Application app = RuntimeEnvironment.getApplication();
        final FragmentActivity ranks = openRanks();
        TabLayout tabs = (TabLayout) ranks.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(ranks.getString(R.string.rank_mv_starter), tabs.getTabAt(0).getText().toString());
        // the first tab ranks by plays, the "new" tab by upload time
        // equal play counts may rank in either order, so any of the most played MVs may lead
        final java.util.List<String> top = new java.util.ArrayList<>();
        StubState.Mv newest = null;
        synchronized (AppHarness.server().getState()) {
            // Starts at -1 so that the first fileType 1 MV always sets the maximum.
            int most = -1;
            for (StubState.Mv m : AppHarness.server().getState().mvs.values()) {
                // The >= keeps ties: with play counts 5, 9, 9, top ends up holding both MVs with
                // 9.
                if (m.fileType == 1 && m.playCount >= most) {
                    if (m.playCount > most) {
                        top.clear();
                        most = m.playCount;
                    }
                    top.add(m.mvName);
                }
                // The strict > keeps the first MV found when createTimes are equal.
                if (m.fileType == 1 && (newest == null || m.createTime > newest.createTime)) {
                    newest = m;
                }
            }
        }
        // newest stays null when no fileType 1 MV exists, so the test needs at least one in the
        // seed.
        final String latest = newest.mvName;
        assertTrue(AppHarness.waitFor(() -> {
            for (String name : top) {
                // Passes as soon as any of the most played MVs sits at adapter position 0.
                if (AppHarness.listRow(tab(ranks, 0), name) != null && position(tab(ranks, 0), name) == 0) {
                    return true;
                }
            }
            return false;
        }, 10000));
        // Tab 3 is the one that ranks by upload time.
        tabs.getTabAt(3).select();
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(tab(ranks, 3), latest) != null, 10000));
        assertEquals(0, position(tab(ranks, 3), latest));

        AppHarness.listRow(tab(ranks, 3), latest).performClick();
        Intent mv = shadowOf(app).getNextStartedActivity();
        assertNotNull(mv);
        assertEquals(MVActivity.class.getName(), mv.getComponent().getClassName());
        assertEquals(newest.mvId, mv.getLongExtra("mv_id", 0));
    }

    /** Pulling to refresh while the next page is still on its way leaves the first page alone, once and in order. */
    @Test
    public void refreshWhileTheNextPageLoadsShowsTheFirstPageOnly() {
        // the tabs list 8 MVs a page; 8 more make a second page
        final StubState st = AppHarness.server().getState();
        final List<StubState.Mv> added = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            StubState.Mv mv = new StubState.Mv();
            // nextId keeps the new ids apart from the seeded ones, so the finally block removes
            // only these MVs.
            mv.mvId = st.nextId();
            mv.userId = 100002L;
            mv.mvName = "Paging clip " + i;
            mv.createTime = System.currentTimeMillis();
            added.add(mv);
        }
        synchronized (st) {
            for (StubState.Mv mv : added) {
                st.mvs.put(mv.mvId, mv);
            }
        }
        // The finally block removes the added MVs whether the assertions pass or fail.
        try {
            AppHarness.login("13800000001", "12345678");
            final FragmentActivity ranks = openRanks();
            final XRecyclerView list = (XRecyclerView) tab(ranks, 0);
            // Exactly 8 items means only the first page has loaded before the pull starts.
            assertTrue(AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 8, 10000));
            AppHarness.assertPullKeepsFirstPage(list, R.id.item_name_tv);
        } finally {
            synchronized (st) {
                for (StubState.Mv mv : added) {
                    st.mvs.remove(mv.mvId);
                }
            }
        }
    }
}

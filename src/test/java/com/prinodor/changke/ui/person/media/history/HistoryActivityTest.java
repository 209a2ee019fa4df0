/*
 * Drives the play-history screen under Robolectric against the stub server, for the logged-in user
 * whose id is XIAO_TANG. Each test first replaces that user's play history in the shared stub
 * state, and a finally block puts the earlier entry back, so other tests see the state as it was.
 * The first test reaches the screen from the Mine tab and switches between the MV and music tabs.
 * It then opens an MV and checks that finishing it starts the next MV with the same source type.
 * The second test checks that an MV page asked for by scrolling, but answered after the music tab
 * is tapped, never shows under the music tab.
 */
package com.prinodor.changke.ui.person.media.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * User id whose play history both tests overwrite and then restore.
     */
    private static final long XIAO_TANG = 100003L;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static StubState state() {
        return AppHarness.server().getState();
    }

    @Test
    public void playedMvsAndMusicFromTheMineTabAndTheNextMvOfTheSameList() {
        List<Long> before;
        // The map is read and replaced under the state's monitor, the same lock the restore step
        // takes. The earlier list, which may be null, is saved for that restore.
        synchronized (state()) {
            before = state().playHistory.get(XIAO_TANG);
            // Two ids, one expected under each tab: the MV tab shows "Slow Rain" and the music tab
            // shows "Blue Hour".
            state().playHistory.put(XIAO_TANG, new ArrayList<>(Arrays.asList(2003L, 3004L)));
        }
        try {
            AppHarness.login("13800000003", "abcdefgh");
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            main.findViewById(R.id.bottom_tab_mine).performClick();
            AppHarness.idle(500);
            // Drops intents queued while the main screen was set up, so getNextStartedActivity
            // below returns the one started by the history row.
            shadowOf(app()).clearNextStartedActivities();
            main.findViewById(R.id.rl_person_history).performClick();
            Intent intent = shadowOf(app()).getNextStartedActivity();
            assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
            // Robolectric records started activities but does not launch them, so the test builds
            // HistoryActivity itself from the captured intent.
            HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
            RecyclerView list = (RecyclerView) history.findViewById(R.id.xrecycler_view_history);

            // The screen text is the failure message, and waitFor polls for up to 10000 ms because
            // the list loads asynchronously.
            assertTrue(AppHarness.screenText(history), AppHarness.waitFor(() -> AppHarness.listRow(list, "Slow Rain") != null, 10000));
            history.findViewById(R.id.tv_enjoy_music).performClick();
            // After the switch to music the MV row must be gone, which shows the tab replaces the
            // rows rather than adding to them.
            assertTrue(AppHarness.screenText(history), AppHarness.waitFor(() -> AppHarness.listRow(list, "Blue Hour") != null
                    && AppHarness.listRow(list, "Slow Rain") == null, 10000));
            history.findViewById(R.id.tv_enjoy_mv).performClick();
            assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Slow Rain") != null, 10000));

            // the MV opens as one of a tagged list, and when it ends the next one opens from that list
            AppHarness.listRow(list, "Slow Rain").performClick();
            Intent open = shadowOf(app()).getNextStartedActivity();
            assertEquals(MVActivity.class.getName(), open.getComponent().getClassName());
            // typeFive is the source type for this list, and the same value must reappear on the
            // intent for the next MV.
            assertEquals(AppConstants.typeFive, open.getIntExtra("mv_from", 0));
            MVActivity mv = Robolectric.buildActivity(MVActivity.class, open).setup().get();
            // Waits for the MV's details and for the shared media list to hold more than one
            // entry, so there is another MV to move to before completion is simulated.
            assertTrue(AppHarness.waitFor(() -> AppHarness.screenText(mv).contains("Studio session")
                    && AppConstants.getMediaList().size() > 1, 10000));
            // Simulates the end of playback by calling the completion callback directly instead of
            // playing media.
            mv.onPlayCompleted(3);
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(MVActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(AppConstants.typeFive, next.getIntExtra("mv_from", 0));
        } finally {
            synchronized (state()) {
                // Runs even when an assertion fails, so the seeded history never outlives this
                // test.
                state().playHistory.put(XIAO_TANG, before);
            }
        }
    }

    /**
     * Guards against a late MV page landing in the music tab. The drag starts a load-more request,
     * the tab is switched before the reply comes, and the music tab must still show only its empty
     * view.
     */
    @Test
    public void nextMvPageAnsweredAfterTheMusicTabIsTappedStaysOutOfTheMusicTab() {
        List<Long> before;
        synchronized (state()) {
            before = state().playHistory.get(XIAO_TANG);
            // a full page of MVs, so the list loads more at its end, and no music
            state().playHistory.put(XIAO_TANG, new ArrayList<>(Arrays.asList(
                    2001L, 2002L, 2003L, 2001L, 2002L, 2003L, 2001L, 2002L, 2003L, 2001L)));
        }
        try {
            AppHarness.login("13800000003", "abcdefgh");
            // Built without an intent, and the rows come from the seeded history of the user just
            // logged in.
            HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
            RecyclerView list = (RecyclerView) history.findViewById(R.id.xrecycler_view_history);
            // With no music in the seeded history, the empty view is how the music tab is
            // recognised.
            View empty = history.findViewById(R.id.empty_view_root);
            assertTrue(AppHarness.screenText(history), AppHarness.waitFor(() -> AppHarness.listRow(list, "Slow Rain") != null, 10000));

            // the next MV page is asked for, and the music tab is tapped before that page comes
            AppHarness.drag(list, 700, 100, 5);
            // The tap comes right after the drag with no idle in between, so the page reply
            // arrives while the music tab is current.
            history.findViewById(R.id.tv_enjoy_music).performClick();
            assertTrue(AppHarness.waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000));

            // One more round trip checks that the tabs recover: MVs show again, then the music tab
            // is empty again with no MV row left over.
            history.findViewById(R.id.tv_enjoy_mv).performClick();
            assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Slow Rain") != null, 10000));
            history.findViewById(R.id.tv_enjoy_music).performClick();
            assertTrue(AppHarness.screenText(history), AppHarness.waitFor(() -> empty.getVisibility() == View.VISIBLE
                    && AppHarness.listRow(list, "Slow Rain") == null, 5000));
        } finally {
            synchronized (state()) {
                state().playHistory.put(XIAO_TANG, before);
            }
        }
    }
}

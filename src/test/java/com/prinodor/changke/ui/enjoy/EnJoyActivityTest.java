/*
 * Checks that the liked-content screen opened from the mine tab lists an MV and a song that user
 * 100003 has liked on the server returned by AppHarness.server(), and that tapping the MV row
 * starts MVActivity with its id and origin. It also checks that switching to the music tab shows
 * the song. The likes are written straight into the shared StubState under its lock before login.
 * The @After method removes the same likes so other tests see the seed unchanged.
 */
package com.prinodor.changke.ui.enjoy;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnJoyActivityTest {

    /**
     * Id the test account logs in as; both liked items get this id added to their like sets.
     */
    private static final long XIAO_TANG = 100003L;
    /** Slow Rain (MV) and Blue Hour (song) */
    private static final long[] LIKED = {2003L, 3004L};

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static StubState state() {
        return AppHarness.server().getState();
    }

    @After
    public void unlike() {
        // The server reads StubState from other threads, so every change holds its lock; removing
        // the id from each like set undoes the seeding even if the test failed part way.
        synchronized (state()) {
            for (long id : LIKED) {
                StubState.set(state().mvLikes, id).remove(XIAO_TANG);
            }
        }
    }

    /** the list on the shown page of the pager */
    private static RecyclerView shownList(EnJoyActivity enjoy, String text) {
        // The pager can hold neighbouring pages as children, so the shown list is the first child
        // page whose list already has a row with the text. Null means no page has it yet, and
        // waitFor keeps polling until one does.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) enjoy.findViewById(R.id.enjoy_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(R.id.xrecycler_view_enjoy);
            if (list != null && AppHarness.listRow(list, text) != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void likedMvsAndMusicFromTheMineTab() {
        synchronized (state()) {
            for (long id : LIKED) {
                StubState.set(state().mvLikes, id).add(XIAO_TANG);
            }
        }
        AppHarness.login("13800000003", "abcdefgh");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(500);
        // Drops any starts queued while the main screen was built, so the next intent read is the
        // one from the tap below.
        shadowOf(app()).clearNextStartedActivities();
        main.findViewById(R.id.rl_person_enjoy).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(EnJoyActivity.class.getName(), intent.getComponent().getClassName());
        EnJoyActivity enjoy = Robolectric.buildActivity(EnJoyActivity.class, intent).setup().get();

        // The list fills asynchronously from the server, so this polls for up to 10 s; on failure
        // the message carries the screen text.
        assertTrue(AppHarness.screenText(enjoy), AppHarness.waitFor(() -> shownList(enjoy, "Slow Rain") != null, 10000));
        View mv = AppHarness.listRow(shownList(enjoy, "Slow Rain"), "Slow Rain");
        mv.performClick();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(MVActivity.class.getName(), open.getComponent().getClassName());
        // 2003 is the first liked id; the origin extra must equal AppConstants.typeFour for rows
        // opened from this screen.
        assertEquals(2003L, open.getLongExtra("mv_id", 0));
        assertEquals(AppConstants.typeFour, open.getIntExtra("mv_from", 0));

        // The music tab has its own page and list; the song with id 3004 must appear there.
        enjoy.findViewById(R.id.tv_enjoy_music).performClick();
        assertTrue(AppHarness.screenText(enjoy), AppHarness.waitFor(() -> shownList(enjoy, "Blue Hour") != null, 10000));
    }
}

/*
 * Robolectric tests for SearchActivity, opened from the home toolbar while logged in as a seeded
 * host account, against AppHarness's stub server. Each test adds the rooms, song lists or MVs it
 * needs to StubState, searches, and waits for result rows by their text. It then follows a "more"
 * link into SearchMoreActivity or a result into MVActivity, reading the started intents from the
 * shadow application. Seeded data is removed in finally blocks and the follow is reset after every
 * test, so shared server state stays as the other tests expect.
 */
package com.prinodor.changke.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.search.more.SearchMoreActivity;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
import com.prinodor.xingle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Ids of the searching host and of the musician the tests find and follow.
     */
    private static final long HOST_WANG = 100004L;
    private static final long CHEN_MO = 100002L;

    /**
     * Set by openFromHome; results() and more() need it set first.
     */
    private SearchActivity search;

    /**
     * Resets the follow made by followsAMusicianAndOpensAnMvWithTheKeyword after every test, since
     * server state carries over between tests.
     */
    @After
    public void unfollow() {
        synchronized (state()) {
            state().setRelation(HOST_WANG, CHEN_MO, 0);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static StubState state() {
        return AppHarness.server().getState();
    }

    /**
     * Skips queued intents with no component and returns the next one that names an activity, or
     * null when none is left.
     */
    private static Intent next() {
        Intent i;
        do {
            i = shadowOf(app()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    private RecyclerView results() {
        return (RecyclerView) search.findViewById(R.id.recycler_view_search);
    }

    /** Host Wang taps the search icon in the home toolbar */
    private void openFromHome() {
        // Login comes before the main screen is built, so the home tab loads as the host.
        AppHarness.login("13800000004", "87654321");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        AppHarness.idle(100);
        // Drains everything the main screen started while starting up, so next() below returns the
        // search screen.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        // The search icon sits in the home fragment's toolbar, found through the fragment's tag.
        main.getSupportFragmentManager().findFragmentByTag("tag_home").getView().findViewById(R.id.toolbar_left_iv).performClick();
        Intent intent = next();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private void search(String keyword) {
        ((EditText) search.findViewById(R.id.search_et)).setText(keyword);
        // Results come back asynchronously, so callers wait for rows after this click.
        search.findViewById(R.id.search_opt_tv).performClick();
    }

    /** the "more" link of the section titled title */
    private View more(String title) {
        // The section is found by its header row: "room" maps to the room header string and any
        // other title to the song-list header, and the header's more link is returned.
        return AppHarness.listRow(results(), search.getString(title.equals("room") ? R.string.search_room_
                : R.string.search_music_list_)).findViewById(R.id.item_more_tv);
    }

    @Test
    public void oneKeywordFindsEverySectionAndMoreOpensTheRightOne() {
        // one more room and two more song lists than a section shows, so both get a "more" link
        StubState.Room room = new StubState.Room();
        room.roomId = 890;
        room.userId = CHEN_MO;
        room.liveName = "Evening Session";
        StubState.SongList l1 = new StubState.SongList();
        l1.id = 590;
        l1.listName = "Rainy Evenings";
        StubState.SongList l2 = new StubState.SongList();
        l2.id = 591;
        l2.listName = "Weekend Evenings";
        // Added under the lock and removed in finally, so a failed assertion still leaves state as
        // it was.
        synchronized (state()) {
            state().rooms.put(room.roomId, room);
            state().songLists.put(l1.id, l1);
            state().songLists.put(l2.id, l2);
        }
        try {
            openFromHome();
            // A single letter found in the seeded user, song, list and room names, so every
            // section has hits.
            search("e");
            for (String shown : new String[]{"Chen Mo", "Night River", "Paper Boat", "Folk Evenings", "Friday Live"}) {
                // Each expected title is the failure message, so a missing section is named.
                assertTrue(shown, AppHarness.waitFor(() -> AppHarness.listRow(results(), shown) != null, 10000));
            }
            more("room").performClick();
            Intent rooms = next();
            assertEquals(SearchMoreActivity.class.getName(), rooms.getComponent().getClassName());
            SearchMoreActivity roomList = Robolectric.buildActivity(SearchMoreActivity.class, rooms).setup().get();
            RecyclerView roomRows = (RecyclerView) roomList.findViewById(R.id.recycler_view_search);
            assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(roomRows, "Evening Session") != null, 10000));
            // The rooms page must hold rooms only, so a song-list title must not appear there.
            assertNull(AppHarness.listRow(roomRows, "Weekend Evenings"));

            more("list").performClick();
            SearchMoreActivity songLists = Robolectric.buildActivity(SearchMoreActivity.class, next()).setup().get();
            RecyclerView listRows = (RecyclerView) songLists.findViewById(R.id.recycler_view_search);
            assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(listRows, "Weekend Evenings") != null, 10000));
            // The reverse check: the song-list page shows no room.
            assertNull(AppHarness.listRow(listRows, "Evening Session"));
        } finally {
            synchronized (state()) {
                state().rooms.remove(room.roomId);
                state().songLists.remove(l1.id);
                state().songLists.remove(l2.id);
            }
        }
    }

    @Test
    public void followsAMusicianAndOpensAnMvWithTheKeyword() {
        openFromHome();
        search("Chen");
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(results(), "City Lights") != null
                && AppHarness.listRow(results(), "Guitar and coffee") != null, 10000));
        // Following from the result row must give relation 1 from host to musician; @After resets
        // it.
        AppHarness.listRow(results(), "Guitar and coffee").findViewById(R.id.item_follow_btn).performClick();
        assertTrue(AppHarness.waitFor(() -> state().relation(HOST_WANG, CHEN_MO) == 1, 5000));

        AppHarness.listRow(results(), "City Lights").performClick();
        Intent mv = next();
        assertEquals(MVActivity.class.getName(), mv.getComponent().getClassName());
        // The MV row starts MVActivity with the MV id, the keyword and AppConstants.typeTwo as its
        // origin.
        assertEquals(2002L, mv.getLongExtra("mv_id", 0));
        assertEquals("Chen", mv.getStringExtra("key_words"));
        assertEquals(AppConstants.typeTwo, mv.getIntExtra("mv_from", 0));
        MVActivity screen = Robolectric.buildActivity(MVActivity.class, mv).setup().get();
        // The MV screen built from those extras must show the MV's title.
        assertTrue(AppHarness.waitFor(() -> AppHarness.screenText(screen).contains("First MV"), 10000));
    }

    /** A new MV of Chen Mo named title, made at createTime. */
    private static StubState.Mv newMv(String title, long createTime) {
        StubState.Mv m = new StubState.Mv();
        // Id and fields are set under the lock before the put, so the MV enters the map complete.
        synchronized (state()) {
            m.mvId = state().nextId();
            m.mvName = title;
            m.userId = CHEN_MO;
            m.createTime = createTime;
            state().mvs.put(m.mvId, m);
        }
        return m;
    }


    /**
     * MV results show their author's name; on the MV "more" page the next page, a pull to refresh and
     * the next page again leave each MV on the list once.
     */
    @Test
    public void mvResultsShowTheirAuthorAndTheirMorePageKeepsEachMvOnce() {
        List<StubState.Mv> added = new ArrayList<>();
        // Eleven MVs, Harbor Tune 00 to 10, with create times one millisecond apart, so 10 is the
        // newest.
        for (int i = 0; i < 11; i++) {
            added.add(newMv(String.format("Harbor Tune %02d", i), 1600000000000L + i));
        }
        try {
            openFromHome();
            search("Harbor");
            assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(results(), "Harbor Tune 10") != null, 10000));
            // The row's name field holds the author's nickname, not the MV title.
            assertEquals("Chen Mo", ((TextView) AppHarness.listRow(results(), "Harbor Tune 10").findViewById(R.id.item_name_tv)).getText().toString());

            AppHarness.listRow(results(), search.getString(R.string.search_mv_)).findViewById(R.id.item_more_tv).performClick();
            SearchMoreActivity mvs = Robolectric.buildActivity(SearchMoreActivity.class, next()).setup().get();
            RecyclerView rows = (RecyclerView) mvs.findViewById(R.id.recycler_view_search);
            // The more page first shows ten rows; scrolling to the tenth loads the eleventh as the
            // next page.
            assertTrue(AppHarness.waitFor(() -> rows.getAdapter().getItemCount() == 10, 10000));
            rows.smoothScrollToPosition(9);
            assertTrue(AppHarness.waitFor(() -> rows.getAdapter().getItemCount() == 11, 10000));

            // A twelfth MV is added before the refresh, so the refreshed list has something new to
            // show.
            added.add(newMv("Harbor Tune 11", 1600000000011L));
            rows.smoothScrollToPosition(0);
            // The drag counts as a pull to refresh only once the list cannot scroll further up.
            assertTrue(AppHarness.waitFor(() -> !rows.canScrollVertically(-1), 5000));
            AppHarness.drag(rows, 100, 700, 1);
            assertTrue(AppHarness.waitFor(() -> AppHarness.screenText(mvs).contains("Harbor Tune 11"), 10000));
            rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
            // After the refresh, loading the next page must bring the count to exactly twelve; the
            // 500 ms idle lets any duplicate page arrive before the exact check.
            assertTrue(AppHarness.waitFor(() -> rows.getAdapter().getItemCount() >= 12, 10000));
            AppHarness.idle(500);
            assertEquals(12, rows.getAdapter().getItemCount());
            // All twelve titles must be present, so no MV was lost while the count rules out
            // duplicates.
            for (int i = 0; i < 12; i++) {
                String title = String.format("Harbor Tune %02d", i);
                assertNotNull(title, AppHarness.listRow(rows, title));
            }
        } finally {
            // Removes every MV this test added, including the twelfth.
            synchronized (state()) {
                for (StubState.Mv m : added) {
                    state().mvs.remove(m.mvId);
                }
            }
        }
    }

    /** A keyword that matches nothing shows the empty view once every section has answered. */
    @Test
    public void keywordWithoutMatchesShowsTheEmptyView() {
        openFromHome();
        search("qqzz");
        View empty = search.findViewById(R.id.empty_view_root);
        // After the empty view shows, a 500 ms idle and a second check catch a late section answer
        // that would hide it again.
        assertTrue(AppHarness.waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000));
        AppHarness.idle(500);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, results().getAdapter().getItemCount());
    }

    @Test
    public void blankKeywordIsRefused() {
        openFromHome();
        search("   ");
        // A condition that is never true makes waitFor just idle for 1.5 s, giving any search that
        // was sent time to answer.
        AppHarness.waitFor(() -> false, 1500);
        assertEquals(0, results().getAdapter().getItemCount());
        assertTrue(!search.isFinishing());
    }
}

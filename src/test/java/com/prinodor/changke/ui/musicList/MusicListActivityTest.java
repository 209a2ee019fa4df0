/*
 * Exercises the song list screen against the stub server: loading a list by id, toggling its
 * favourite, queueing its songs into MusicPlayer, paging a long list, and showing the hot list.
 * open builds a plain activity as the caller and clears queued starts. It then lets the given
 * ActivityNavigator call start the list, and builds MusicListActivity from that intent. Tests that
 * play give ShadowMediaPlayer a fixed media info for every source and register MusicService
 * through AppHarness.bindable before anything plays. The paging test adds its own song list to
 * StubState under its lock and removes it in a finally block.
 */
package com.prinodor.changke.ui.musicList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.tvshow.music.newmusic.NewMusicActivity;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicListActivityTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** opens the song list screen with the Intent the navigator call starts */
    private static Activity open(java.util.function.Consumer<Activity> navigatorCall) {
        // A bare Activity serves as the context the navigator starts from; clearing the queue
        // first makes getNextStartedActivity return the navigator's intent rather than an earlier
        // one.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app()).clearNextStartedActivities();
        navigatorCall.accept(from);
        return Robolectric.buildActivity(MusicListActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void songListShowsSongsFavouritesAndPlaysAll() {
        // Every media source reports a duration of 60000 ms and a preparation delay of 10 ms in
        // Robolectric's shadow player, so playback can start without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        AppHarness.bindable(MusicService.class);
        final long me = AppHarness.login("13800000001", "12345678");
        final Activity list = open(a -> ActivityNavigator.startMusicListById(a, 501L));
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerr);
        // Rows load without blocking the test; once one known row appears, the list title and a
        // second row are checked.
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(rows, "Blue Hour") != null, 10000));
        assertEquals("Folk Evenings", text(list, R.id.tv_music_list_enjoy_name));
        assertNotNull(AppHarness.listRow(rows, "Paper Boat"));

        final StubState st = AppHarness.server().getState();
        // The current favourite state is read first, so the test works whichever way the seed has
        // it; the click must flip whether user me is in list 501's likes.
        final boolean liked = StubState.set(st.songListLikes, 501L).contains(me);
        list.findViewById(R.id.btn_music_list_enjoy).performClick();
        assertTrue("favourite toggled", AppHarness.waitFor(() -> StubState.set(st.songListLikes, 501L).contains(me) != liked, 5000));
        // The expected label is the opposite of the starting state: a liked list goes back to the
        // plain favourite text, and an unliked one shows the favourited text.
        final String shown = list.getString(liked ? R.string.enjoy_music_list : R.string.enjoy_has_music_list);
        assertTrue("button shows " + shown, AppHarness.waitFor(() -> shown.equals(text(list, R.id.btn_music_list_enjoy)), 5000));

        list.findViewById(R.id.music_list_btn_play).performClick();
        assertTrue("plays", AppHarness.waitFor(() -> MusicPlayer.isPlaying(), 5000));
        // The queue must hold ids 3001, 3003 and 3004 in that order, with 501 kept as the playlist
        // id and 3001 as the current song.
        List<Long> queue = new ArrayList<>();
        for (MediaInfo m : MusicPlayer.getPlaylist()) {
            queue.add(m.getMvId());
        }
        assertEquals(Arrays.asList(3001L, 3003L, 3004L), queue);
        assertEquals(Long.valueOf(501), MusicPlayer.getPlaylistId());
        assertEquals(3001L, MusicPlayer.getCurrentMvId());

        // Tapping a row opens the player with that row's song id (3004 for this row) and list id
        // 501 as extras.
        AppHarness.listRow(rows, "Blue Hour").performClick();
        Intent player = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewMusicActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(3004L, player.getLongExtra("music_id", 0));
        assertEquals(501L, player.getLongExtra("SONG_LIST_ID", 0));
    }

    /** The list pages by 10: after scrolling to its end loads the rest, play all queues all 12 songs. */
    @Test
    public void playAllAfterPagingQueuesEverySong() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        AppHarness.bindable(MusicService.class);
        // Builds a 12-song list by adding ids 3001, 3002, 3003 and 3004 three times, so ids repeat
        // and the queue size of 12 shows duplicates are kept.
        StubState.SongList long12 = new StubState.SongList();
        long12.id = 592;
        long12.listName = "Long Drive";
        for (int i = 0; i < 3; i++) {
            long12.songs.addAll(Arrays.asList(3001L, 3002L, 3003L, 3004L));
        }
        final StubState st = AppHarness.server().getState();
        // The server reads the same StubState, so the change goes through its lock.
        synchronized (st) {
            st.songLists.put(long12.id, long12);
        }
        try {
            AppHarness.login("13800000001", "12345678");
            final Activity list = open(a -> ActivityNavigator.startMusicListById(a, 592L));
            final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerr);
            // Waits for more than one row and records the first page's count; scrolling to that
            // page's last row must then load more rows.
            assertTrue(AppHarness.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1, 10000));
            final int firstPage = rows.getAdapter().getItemCount();
            rows.smoothScrollToPosition(firstPage - 1);
            assertTrue(AppHarness.waitFor(() -> rows.getAdapter().getItemCount() > firstPage, 10000));

            // After paging, play all must still be enabled and must queue all 12 songs, not only
            // the first page.
            assertTrue(list.findViewById(R.id.music_list_btn_play).isEnabled());
            list.findViewById(R.id.music_list_btn_play).performClick();
            assertTrue("plays", AppHarness.waitFor(() -> MusicPlayer.isPlaying(), 5000));
            assertEquals(12, MusicPlayer.getPlaylist().size());
        } finally {
            // Removes the added list whether or not the assertions passed.
            synchronized (st) {
                st.songLists.remove(long12.id);
            }
        }
    }

    @Test
    public void hotListShowsMostPlayedSongs() {
        AppHarness.login("13800000001", "12345678");
        final Activity list = open(a -> ActivityNavigator.startMusicListDefault(a));
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerr);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(rows, "Blue Hour") != null, 10000));
        // The default list's title is the rank_musician_24hot string, and the song-list title
        // texts are compared there.
        assertEquals(list.getString(R.string.rank_musician_24hot), text(list, R.id.tv_music_list_enjoy_name));
        // Order is checked by where each title first occurs in the screen text; the row's toString
        // only serves as the failure message.
        assertTrue(AppHarness.listRow(rows, "Paper Boat").toString(), AppHarness.screenText(list).indexOf("Paper Boat") < AppHarness.screenText(list).indexOf("Morning Tea"));
        // The ll_music_list_enjoy_btn bar must be gone on the hot list.
        assertEquals(View.GONE, list.findViewById(R.id.ll_music_list_enjoy_btn).getVisibility());
    }
}

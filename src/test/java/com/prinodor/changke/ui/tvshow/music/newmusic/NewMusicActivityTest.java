/*
 * Plays songs through NewMusicActivity and MusicPlayer inside Robolectric, with ShadowMediaPlayer
 * standing in for real playback. The @Before method makes every data source prepare quickly,
 * reports Wi-Fi as connected, makes MusicService bindable and logs in, recording the user id in
 * me. open() runs a navigator call from a blank activity, builds the player from the Intent it
 * queues and waits until the expected song plays. The tests then check queue contents via queue(),
 * controls, the song-list dialog, likes, reports, comments popping up, error handling and opening
 * from a song list. The prepares counter is bumped by each media-info lookup, so comparing it
 * before and after shows whether a song was loaded again.
 */
package com.prinodor.changke.ui.tvshow.music.newmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.musicList.MusicListActivity;
import com.prinodor.changke.ui.dialog.ReportDialog;
import com.prinodor.changke.ui.dialog.SongListDialog;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.GuidePrefs;
import com.prinodor.xingle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class NewMusicActivityTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
    /**
     * The user id returned by login, used to check the like set.
     */
    private long me;
    /**
     * Incremented every time ShadowMediaPlayer asks the provider for a data source's info, which
     * happens each time a source is prepared.
     */
    private int prepares;

    @Before
    public void playerOnWifi() {
        // every song's data source prepares in 10 ms and lasts ten minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Each call counts as one prepare, and playbackErrorStopsWithoutRetrying replaces this
            // provider with one that also counts.
            prepares++;
            return new ShadowMediaPlayer.MediaInfo(600000, 10);
        });
        // The active network is set to a connected Wi-Fi one before any player screen starts.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppHarness.bindable(MusicService.class);
        me = AppHarness.login("13800000001", "12345678");
    }

    /** the player opened with the Intent the navigator call starts, once it plays the song */
    private static Activity open(Consumer<Activity> navigatorCall, final long songId) {
        // A blank activity serves as the starting context. Clearing the started-activity queue
        // first ensures the Intent read next comes from navigatorCall and not from an earlier
        // start.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app()).clearNextStartedActivities();
        navigatorCall.accept(from);
        Activity player = Robolectric.buildActivity(NewMusicActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        // Waits up to 10 s until MusicPlayer both plays and reports songId as current, and fails
        // the test otherwise.
        assertTrue("plays " + songId, AppHarness.waitFor(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentMvId() == songId, 10000));
        return player;
    }

    /**
     * The mv ids of the player's playlist, in queue order.
     */
    private static List<Long> queue() {
        List<Long> ids = new ArrayList<>();
        for (MediaInfo m : MusicPlayer.getPlaylist()) {
            ids.add(m.getMvId());
        }
        return ids;
    }

    /** how many songs the stand-in holds (the ranking's queue holds them all) */
    private static int songs() {
        // Counts MVs with fileType 2 under the state lock. The ranking tests expect the queue to
        // hold exactly this many songs.
        int n = 0;
        synchronized (AppHarness.server().getState()) {
            for (StubState.Mv m : AppHarness.server().getState().mvs.values()) {
                n += m.fileType == 2 ? 1 : 0;
            }
        }
        return n;
    }

    private static String title(Activity player) {
        return ((TextView) player.findViewById(R.id.toolbar_title_tv)).getText().toString();
    }

    @Test
    public void playsPausesSkipsAndSwitchesMode() {
        final Activity player = open(a -> ActivityNavigator.startMusicFromSource(a, 3001L, 0), 3001L);
        assertEquals("Paper Boat", title(player));
        assertEquals("Lin Yue", ((TextView) player.findViewById(R.id.tv_nmusic_author)).getText().toString());
        // the ranking's songs become the queue
        assertTrue(queue().toString(), AppHarness.waitFor(() -> queue().size() == songs() && queue().contains(3001L), 5000));

        // The play button pauses and resumes at once, with no waiting in between.
        player.findViewById(R.id.ml_play).performClick();
        assertFalse(MusicPlayer.isPlaying());
        player.findViewById(R.id.ml_play).performClick();
        assertTrue(MusicPlayer.isPlaying());

        List<Long> q = queue();
        // The expected next song wraps around. For a queue of 5 with 3001 at index 4, (4 + 1) % 5
        // = 0 picks the first song.
        final long next = q.get((q.indexOf(3001L) + 1) % q.size());
        player.findViewById(R.id.ml_next).performClick();
        assertTrue(AppHarness.waitFor(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentMvId() == next, 5000));
        // The toolbar title must follow the skip to the new song's name from the server state.
        final String nextName = AppHarness.server().getState().mvs.get(next).mvName;
        assertTrue(AppHarness.waitFor(() -> nextName.equals(title(player)), 5000));

        // One tap on the mode button stores mode 1 under "music_paly_modle", where 3 is only the
        // fallback passed to getInt2 if nothing is stored, and toasts the single-song mode text.
        player.findViewById(R.id.ml_modle).performClick();
        assertEquals(1, GuidePrefs.getInt2(player, "music_paly_modle", 3));
        assertEquals(player.getString(R.string.play_modle_single), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songListDialogDeletesAndClears() {
        final Activity player = open(a -> ActivityNavigator.startMusicFromSource(a, 3001L, 0), 3001L);
        assertTrue(AppHarness.waitFor(() -> queue().size() == songs(), 5000));
        final int queued = queue().size();
        // The list button opens a SongListDialog over the player, and its rows are the queued
        // songs.
        player.findViewById(R.id.ml_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SongListDialog && dialog.isShowing());
        RecyclerView rows = (RecyclerView) dialog.findViewById(R.id.recycle_songlist_list);
        assertNotNull(AppHarness.listRow(rows, "Paper Boat"));

        // Deleting a song that is not playing removes only that id, 3004 ("Blue Hour"), shortens
        // the queue by one and leaves 3001 playing.
        AppHarness.listRow(rows, "Blue Hour").findViewById(R.id.icon_item_delete).performClick();
        assertFalse(queue().contains(3004L));
        assertEquals(queued - 1, queue().size());
        assertEquals(3001L, MusicPlayer.getCurrentMvId());
        // deleting the song that plays moves on to the next one
        AppHarness.listRow(rows, "Paper Boat").findViewById(R.id.icon_item_delete).performClick();
        assertTrue(AppHarness.waitFor(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentMvId() != 3001L, 5000));
        assertFalse(queue().contains(3001L));

        // Clearing the list empties the queue, stops playback and finishes the player screen. The
        // 100 ms idle lets that settle before checking.
        dialog.findViewById(R.id.ib_songlist_delete_all).performClick();
        AppHarness.idle(100);
        assertTrue(queue().isEmpty());
        assertFalse(MusicPlayer.isPlaying());
        assertTrue(player.isFinishing());
    }

    @Test
    public void likesReportsAndShowsComments() {
        StubState st = AppHarness.server().getState();
        long now = System.currentTimeMillis();
        synchronized (st) {
            // Sixteen comments by user 100002 on song 3001, each one second newer than the one
            // before, so "Comment 16" is the newest and "Comment 1" the oldest.
            for (int i = 1; i <= 16; i++) {
                StubState.Comment c = new StubState.Comment();
                c.id = st.nextId();
                c.targetId = 3001L;
                c.userId = 100002L;
                c.content = "Comment " + i;
                c.createTime = now + i * 1000;
                st.mvComments.add(c);
            }
        }
        final Activity player = open(a -> ActivityNavigator.startMusicFromSource(a, 3001L, 0), 3001L);
        // the comments come up over the comment icon in turn while it plays, newest first: down to
        // the last of the first page of 15 and then the one of the page fetched after it
        final Set<String> shown = new HashSet<>();
        // Each poll idles 3 s and records the text of the popup if it is showing. With 16
        // comments, newest first and 15 per page, the first page runs from Comment 16 to Comment 2
        // and Comment 1 comes only from the next fetch, so seeing both proves the second page was
        // loaded.
        assertTrue(AppHarness.waitFor(() -> {
            AppHarness.idle(3000);
            PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                shown.add(((TextView) popup.getContentView().findViewById(R.id.tv_comment_popu_des)).getText().toString());
            }
            return shown.containsAll(Arrays.asList("Comment 2", "Comment 1"));
        }, 60000));

        final StubState.Mv song = st.mvs.get(3001L);
        // The initial like state is read first because the button toggles it. The assertion then
        // requires only that membership changed.
        final boolean liked = StubState.set(st.mvLikes, 3001L).contains(me);
        player.findViewById(R.id.ll_nmusic_bottom_like).performClick();
        assertTrue(AppHarness.waitFor(() -> StubState.set(st.mvLikes, song.mvId).contains(me) != liked, 5000));

        // The toolbar's right icon opens a menu dialog, and clicking position 2 of its list opens
        // the report dialog.
        player.findViewById(R.id.toolbar_right_iv).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_menu);
        menu.performItemClick(null, 2, 2);
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof ReportDialog);
        report.findViewById(R.id.btn_confim).performClick();
        // Confirming the report must end in the report_ok toast within 5 s.
        assertTrue(AppHarness.waitFor(() -> player.getString(R.string.report_ok).equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void playbackErrorStopsWithoutRetrying() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            prepares++;
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 10);
            // Playback is scheduled to fail 1000 ms in, reported with the error codes given here.
            info.scheduleErrorAtOffset(1000, 1, -1004);
            return info;
        });
        open(a -> ActivityNavigator.startMusicFromSource(a, 3001L, 0), 3001L);
        assertTrue(AppHarness.waitFor(() -> !MusicPlayer.isPlaying(), 5000));
        // After playback stops, 40 s of idle time must bring no new prepare. An unchanged counter
        // shows the player did not load the song again.
        int after = prepares;
        AppHarness.idle(40000);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(after, prepares);
    }

    @Test
    public void songListRowAndPlayingSongOpenWithTheirQueue() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app()).clearNextStartedActivities();
        // Opens song list 501 and waits for its "Blue Hour" row to load.
        ActivityNavigator.startMusicListById(from, 501L);
        Activity list = Robolectric.buildActivity(MusicListActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerr);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(rows, "Blue Hour") != null, 10000));
        // a row of the song list plays that song within the list
        Activity player = open(a -> AppHarness.listRow(rows, "Blue Hour").performClick(), 3004L);
        assertEquals("Blue Hour", title(player));
        AppHarness.idle(1000);
        // The queue becomes the list's songs in list order, and the player remembers 501 as its
        // playlist id.
        assertEquals(Arrays.asList(3001L, 3003L, 3004L), queue());
        assertEquals(Long.valueOf(501), MusicPlayer.getPlaylistId());
        // the toolbar's player button shows the song that plays without starting it again
        int prepared = prepares;
        Activity again = open(a -> ActivityNavigator.startMusicCurrent(a), 3004L);
        assertTrue(AppHarness.waitFor(() -> "Blue Hour".equals(title(again)), 5000));
        AppHarness.idle(1000);
        assertEquals(prepared, prepares);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals(Arrays.asList(3001L, 3003L, 3004L), queue());
    }
}

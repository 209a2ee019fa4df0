/*
 * Exercises MVActivity end to end under Robolectric, against the server state held by AppHarness.
 * Each test seeds comments, logs in, taps the MV on the home tab and builds MVActivity from the
 * intent that tap started. It then acts on the views and checks both the screen and the stored
 * state. Helpers read the newest danmaku through reflection and the newest stored comment on
 * NIGHT_RIVER. restoreState runs after each test and removes what the tests added, taking the same
 * state lock that seedComment uses.
 */
package com.prinodor.changke.ui.tvshow.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.tvshow.view.MediaPlayerFrameLayout;
import com.prinodor.xingle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.ui.widget.DanmakuView;

@RunWith(RobolectricTestRunner.class)
public class MVActivityTest {

    /**
     * Id of the MV every test opens and changes, the one whose home row reads "Night River".
     */
    private static final long NIGHT_RIVER = 2001L;
    /**
     * Id of the user that openFromHome logs in; the test confirms it by comparing the userId of a
     * sent comment with this value.
     */
    private static final long HOST_WANG = 100004L;

    /**
     * Set by openFromHome, so each test must call it before any helper that reads mv or head.
     */
    private MVActivity mv;
    /** the list's header row (player, info, buttons); it leaves the window when the list scrolls */
    private View head;

    /** puts back what the test changed on the stand-in: comments, likes, follows, plays of Night River */
    @After
    public void restoreState() {
        // Holds the state lock for the whole cleanup, so no other code that locks the state object
        // can run between the removals.
        synchronized (state()) {
            // Uses an explicit Iterator so that matching comments can be dropped with it.remove()
            // while the list is being walked.
            java.util.Iterator<StubState.Comment> it = state().mvComments.iterator();
            while (it.hasNext()) {
                StubState.Comment c = it.next();
                // Removes only comments on NIGHT_RIVER written by the logged-in user or by 100002,
                // the author seedComment uses; comments on other MVs stay.
                if (c.targetId == NIGHT_RIVER && (c.userId == HOST_WANG || c.userId == 100002L)) {
                    it.remove();
                }
            }
            // Undoes the MV like that commentsRepliesLikesAndFollow sets through the like button
            // in the header.
            StubState.set(state().mvLikes, NIGHT_RIVER).remove(HOST_WANG);
            state().likes.removeIf(l -> l.userId == HOST_WANG && l.resourceId == NIGHT_RIVER);
            // Relation 0 means not following, which is the value the follow test starts from
            // before it expects 1.
            state().setRelation(HOST_WANG, 100001L, 0);
            // Drops the whole play history of HOST_WANG, including entries for MVs other than
            // NIGHT_RIVER.
            state().playHistory.remove(HOST_WANG);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static StubState state() {
        return AppHarness.server().getState();
    }

    /** the device is on Wi-Fi, so the player starts without the mobile-data prompt */
    private static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE);
        // The shadow now reports a connected Wi-Fi network as active; openFromHome calls this
        // before any activity is built.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** a comment of Chen Mo on Night River at the given play second */
    private static StubState.Comment seedComment(String text, long playSec) {
        synchronized (state()) {
            StubState.Comment c = new StubState.Comment();
            // nextId gives the comment a new id, which commentsRepliesLikesAndFollow later
            // compares against lastComment().id.
            c.id = state().nextId();
            c.targetId = NIGHT_RIVER;
            c.userId = 100002L;
            c.content = text;
            // The play second at which the comment is due on the danmaku layer; the first test
            // seeds 1 and then moves playback past the 1000 ms mark.
            c.playSec = playSec;
            c.createTime = System.currentTimeMillis();
            state().mvComments.add(c);
            return c;
        }
    }

    /** Host Wang logs in, taps Night River on the home tab and follows the app into MVActivity */
    private void openFromHome() {
        onWifi();
        AppHarness.login("13800000004", "87654321");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tag_home").getView()
                .findViewById(R.id.recycler_view);
        // The home list fills asynchronously, so the test polls for up to 10 s for the row before
        // tapping it.
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(grid, "Night River") != null, 10000));
        // Drains the queue of started intents, so the next getNextStartedActivity returns the
        // intent the tap starts and not one queued while the home tab started up.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        AppHarness.listRow(grid, "Night River").performClick();
        // Builds MVActivity from the intent the home tab actually sent, so the screen gets the
        // same extras it would get in the app.
        mv = Robolectric.buildActivity(MVActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        head = mv.findViewById(R.id.ll_mv_head);
        MediaPlayerFrameLayout player = player();
        // Passes the screen text as the failure message; the wait ends only once the player is
        // prepared and the MV description is showing.
        assertTrue(screen(), AppHarness.waitFor(() -> player.isPrepared() && screen().contains("Live take by the river"), 10000));
    }

    private MediaPlayerFrameLayout player() {
        return (MediaPlayerFrameLayout) head.findViewById(R.id.fl_mv_root);
    }

    private String screen() {
        return AppHarness.screenText(mv);
    }

    private RecyclerView list() {
        return (RecyclerView) mv.findViewById(R.id.recyclerview);
    }

    /** the text of the newest danmaku on the danmaku layer, or null */
    private String lastDanmaku() throws Exception {
        // Reads the private field "danmakus" of DanmakuView, so this helper depends on that field
        // keeping its name in the library.
        Field f = DanmakuView.class.getDeclaredField("danmakus");
        f.setAccessible(true);
        BaseDanmaku last = ((IDanmakus) f.get(head.findViewById(R.id.sv_danmaku))).last();
        // Returns null when last() finds nothing on the layer.
        return last == null ? null : String.valueOf(last.text);
    }

    private void send(String text) {
        ((EditText) mv.findViewById(R.id.et_comment)).setText(text);
        mv.findViewById(R.id.tv_send).performClick();
    }

    private static StubState.Comment lastComment() {
        synchronized (state()) {
            java.util.List<StubState.Comment> all = state().commentsOn(state().mvComments, NIGHT_RIVER);
            // Takes the last element in the order commentsOn returns; the tests treat that element
            // as the newest comment.
            return all.isEmpty() ? null : all.get(all.size() - 1);
        }
    }

    @Test
    public void playsWithInfoCommentsDanmakuAndPlaylist() throws Exception {
        seedComment("Lovely river", 1);
        openFromHome();
        // played: the player reports the play, the info and the comments are shown
        assertTrue(AppHarness.waitFor(() -> state().playHistory.containsKey(HOST_WANG)
                && state().playHistory.get(HOST_WANG).contains(NIGHT_RIVER), 5000));
        assertTrue(screen(), AppHarness.waitFor(() -> screen().contains("Lin Yue") && screen().contains("2017-07-14"), 5000));
        assertTrue(screen(), AppHarness.waitFor(() -> AppHarness.listRow(list(), "Lovely river") != null, 5000));
        // the server's danmaku comes up at its second of play
        long pos = player().getCurrentPosition();
        // Advances the Robolectric clock just past the 1 s mark: with pos = 300 it idles 800 ms,
        // reaching 1100; when pos is already 1000 or more it idles 0.
        AppHarness.idle(pos < 1000 ? 1100 - pos : 0);
        // Also waits in real time, because idle only moves the Robolectric clock.
        Thread.sleep(1500);
        // String.valueOf turns a null result into "null", so an empty layer fails the assertion
        // rather than throwing.
        assertTrue(lastDanmaku(), String.valueOf(lastDanmaku()).contains("Lovely river"));
        head.findViewById(R.id.media_barrage).performClick();
        assertEquals(mv.getString(R.string.danmu_is_off), ShadowToast.getTextOfLatestToast());
        // The first click turns danmaku off, which shows a toast and hides the layer; the second
        // click turns it on again.
        assertEquals(View.GONE, head.findViewById(R.id.sv_danmaku).getVisibility());
        head.findViewById(R.id.media_barrage).performClick();
        // the play list of the home ranking holds this MV; when it ends the next one opens from the same list
        assertTrue(AppHarness.waitFor(() -> AppConstants.getMediaList().size() >= 3, 5000));
        boolean found = false;
        for (MediaInfo m : AppConstants.getMediaList()) {
            found |= m.getMvId() == NIGHT_RIVER;
        }
        assertTrue(found);
        // Calls the completion callback directly instead of waiting for playback to end.
        mv.onPlayCompleted(3);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MVActivity.class.getName(), next.getComponent().getClassName());
        // The next MV must come from the same list and must not be the MV that just ended.
        assertTrue(next.getLongExtra("mv_id", 0) != NIGHT_RIVER);
        assertEquals(AppConstants.typeOne, next.getIntExtra("mv_from", 0));
    }

    @Test
    public void commentsRepliesLikesAndFollow() throws Exception {
        StubState.Comment seeded = seedComment("Where is this river?", 0);
        openFromHome();
        View row = AppHarness.listRow(list(), "Where is this river?");
        assertNotNull(screen(), row);

        // an empty comment is refused
        send("   ");
        // A comment of spaces only stores nothing, so the newest comment is still the seeded one.
        assertEquals(seeded.id, lastComment().id);
        // a comment goes to the server, the list and the danmaku layer
        send("Great take");
        assertTrue(AppHarness.waitFor(() -> "Great take".equals(lastComment().content), 5000));
        assertEquals(HOST_WANG, lastComment().userId);
        assertEquals(mv.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast());
        // The sent comment is also placed on the danmaku layer right away, with no further idling.
        assertTrue(lastDanmaku().contains("Great take"));
        // a reply to the tapped comment
        row = AppHarness.listRow(list(), "Where is this river?");
        row.performClick();
        // Tapping a comment turns the input into a reply, and the hint then names that comment's
        // author.
        assertEquals("@Chen Mo", ((TextView) mv.findViewById(R.id.et_comment)).getHint().toString());
        send("In Hangzhou");
        assertTrue(AppHarness.waitFor(() -> "In Hangzhou".equals(lastComment().content), 5000));
        // A reply stores the tapped comment's author, 100002, as toUserId.
        assertEquals(100002L, lastComment().toUserId);
        // like the comment
        AppHarness.listRow(list(), "Where is this river?").findViewById(R.id.btn_item_like).performClick();
        // seeded is the object held in the state, so the like shows up in its own likes set.
        assertTrue(AppHarness.waitFor(() -> seeded.likes.contains(HOST_WANG), 5000));

        // like the MV, follow its singer
        head.findViewById(R.id.tv_mv_like_count).performClick();
        assertTrue(AppHarness.waitFor(() -> StubState.set(state().mvLikes, NIGHT_RIVER).contains(HOST_WANG), 5000));
        head.findViewById(R.id.btn_fouce).performClick();
        // The stored relation changes to 1 first; the following wait then checks that the button
        // text switches to follow_checked.
        assertTrue(AppHarness.waitFor(() -> state().relation(HOST_WANG, 100001L) == 1, 5000));
        assertTrue(AppHarness.waitFor(() -> mv.getString(R.string.follow_checked)
                .contentEquals(((TextView) head.findViewById(R.id.btn_fouce)).getText()), 5000));
    }
}

/*
 * Tests the topic detail screen reached from the music circle header for topic 602: its comment
 * list, posting a new comment, and the list of users who praised the topic. open logs in, shows
 * the circle tab and waits for the topic title. It then taps the given header view and builds
 * TopicDetailActivity from the intent that tap started. Tests seed StubState before opening, so
 * the screen's first load already sees the data. listShows searches the detail list for a row with
 * the given text.
 */
package com.prinodor.changke.ui.musicircle.topicdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A music circle topic's detail (TopicDetailActivity), opened from the circle tab's topic header. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    private static final String GUITAR = "Share your first guitar";

    /**
     * Set by open; listShows and the tests read it.
     */
    private TopicDetailActivity detail;

    private static StubState state() {
        return AppHarness.server().getState();
    }

    /** Logs in as 100001, opens the circle tab and taps the header of topic 602 (view id: info or comment). */
    private void open(int headerView) {
        AppHarness.login("13800000001", "12345678");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_musicircle).performClick();
        // The header can be tapped only once the topic title is on screen, so the wait checks the
        // whole activity's text.
        assertTrue(AppHarness.waitFor(() -> AppHarness.screenText(main).contains(GUITAR), 5000));
        main.findViewById(headerView).performClick();
        // The tap must start TopicDetailActivity; the built screen is then waited on until it
        // shows the same topic title.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        detail = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        assertTrue(AppHarness.waitFor(() -> AppHarness.screenText(detail).contains(GUITAR), 5000));
    }

    private boolean listShows(String text) {
        return AppHarness.listRow((RecyclerView) detail.findViewById(R.id.detail_recycler_view), text) != null;
    }

    /**
     * Builds a comment on topic 602 with a fresh id from nextId and the current time; it is stored
     * only when the caller adds it to topicComments.
     */
    private static StubState.Comment topicComment(long userId, String text) {
        StubState.Comment c = new StubState.Comment();
        c.id = state().nextId();
        c.targetId = 602;
        c.userId = userId;
        c.content = text;
        c.createTime = System.currentTimeMillis();
        return c;
    }

    @Test
    public void commentsAreListedAndANewOneIsKept() {
        // The seeded comment is by user 100002; once it is listed, a comment is typed into the
        // dialog that the bottom bar opens.
        state().topicComments.add(topicComment(100002L, "My first was a red one"));
        open(R.id.yin);
        assertTrue(AppHarness.waitFor(() -> listShows("My first was a red one"), 5000));

        detail.findViewById(R.id.rl_comment_mv_buttom).performClick();
        // getLatestDialog returns the most recently shown dialog, here the comment input opened by
        // the tap above.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("Mine was borrowed");
        input.findViewById(R.id.tv_send).performClick();
        assertTrue(AppHarness.waitFor(() -> listShows("Mine was borrowed"), 5000));
        // The loop keeps the last match; the test only needs some stored comment on topic 602 by
        // user 100001 with the typed text.
        StubState.Comment kept = null;
        for (StubState.Comment c : state().topicComments) {
            if (c.targetId == 602 && c.userId == 100001L && "Mine was borrowed".equals(c.content)) {
                kept = c;
            }
        }
        assertNotNull(kept);
    }

    @Test
    public void praisersTabListsWhoLikedTheTopic() {
        // User 100003 is added before opening, so the shown like count must equal the set's size,
        // whatever it held before.
        StubState.set(state().topicPraises, 602).add(100003L);
        open(R.id.yin);
        assertTrue(AppHarness.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_like_mv_number)).getText().toString()
                .equals(String.valueOf(StubState.set(state().topicPraises, 602).size())), 5000));
        // Tapping the like area switches the list to the praisers, where the added user's name
        // must appear.
        detail.findViewById(R.id.rl_like_mv).performClick();
        assertTrue(AppHarness.waitFor(() -> listShows("Xiao Tang"), 5000));
    }
}

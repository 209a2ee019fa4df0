/*
 * Checks an MV's comment screen, reached by tapping the comment count on the MV player, while
 * logged in as user 100003. open() seeds one comment by user 100001 under the shared state's lock,
 * opens the MV through the navigator, waits for the count to become clickable and builds
 * CommentActivity from the Intent it starts. The test then adds a comment, replies to the seeded
 * one and likes it, reading each result both from the server state and from the list.
 */
package com.prinodor.changke.ui.tvshow.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /**
     * The MV id the test opens and seeds comments on.
     */
    private static final long CITY_LIGHTS = 2002L;
    /**
     * The user id the server gives the account that logs in with 13800000003, so comments sent
     * here carry it.
     */
    private static final long XIAO_TANG = 100003L;

    /**
     * Set by open(), and read by list() and send().
     */
    private CommentActivity screen;

    /** the comments of City Lights go again */
    @After
    public void dropComments() {
        // Removes every comment on this MV after each test, both seeded and sent, so later tests
        // start without them. The lock is the state object itself, the same one open() and
        // lastComment() take.
        synchronized (state()) {
            state().mvComments.removeIf(c -> c.targetId == CITY_LIGHTS);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static StubState state() {
        return AppHarness.server().getState();
    }

    /**
     * Returns the last comment in the list commentsOn gives for the MV, taken to be the newest. An
     * empty list makes get(-1) throw.
     */
    private static StubState.Comment lastComment() {
        synchronized (state()) {
            List<StubState.Comment> all = state().commentsOn(state().mvComments, CITY_LIGHTS);
            return all.get(all.size() - 1);
        }
    }

    private RecyclerView list() {
        return (RecyclerView) screen.findViewById(R.id.recyclerview);
    }

    private void send(String text) {
        ((EditText) screen.findViewById(R.id.et_comment)).setText(text);
        screen.findViewById(R.id.tv_send).performClick();
    }

    /** Xiao Tang opens City Lights from the home ranking and taps its comment count */
    private StubState.Comment open() {
        // The seeded comment is added under the state lock before login, so the first load of the
        // comment screen shows it.
        StubState.Comment c = new StubState.Comment();
        synchronized (state()) {
            c.id = state().nextId();
            c.targetId = CITY_LIGHTS;
            c.userId = 100001L;
            c.content = "First MV, first comment";
            c.createTime = System.currentTimeMillis();
            state().mvComments.add(c);
        }
        AppHarness.login("13800000003", "abcdefgh");
        // Opens the MV the way the navigator does for a given source, here 0, and queues the
        // player's Intent.
        ActivityNavigator.startMvFromSource(app(), CITY_LIGHTS, 0);
        MVActivity mv = Robolectric.buildActivity(MVActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        TextView count = (TextView) mv.findViewById(R.id.tv_mv_comment_count);
        // The count view gets its click listener only once the MV data has loaded, so the test
        // waits for the listener rather than for text.
        assertTrue(AppHarness.waitFor(() -> count.hasOnClickListeners(), 10000));
        count.performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // On timeout, the failure message carries the screen's visible text to show what loaded
        // instead.
        assertTrue(AppHarness.screenText(screen),
                AppHarness.waitFor(() -> AppHarness.listRow(list(), "First MV, first comment") != null, 10000));
        return c;
    }

    @Test
    public void listsAddsRepliesAndLikes() {
        StubState.Comment first = open();
        send("Love the lights");
        assertTrue(AppHarness.waitFor(() -> "Love the lights".equals(lastComment().content), 5000));
        // The new comment's author must be the logged-in user.
        assertEquals(XIAO_TANG, lastComment().userId);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list(), "Love the lights") != null, 5000));

        // Tapping the seeded row makes the next send a reply to its author, and the input's hint
        // changes to "@" plus that author's name.
        AppHarness.listRow(list(), "First MV, first comment").performClick();
        assertEquals("@Lin Yue", ((TextView) screen.findViewById(R.id.et_comment)).getHint().toString());
        send("Agreed");
        assertTrue(AppHarness.waitFor(() -> "Agreed".equals(lastComment().content), 5000));
        // The reply is stored with toUserId set to the seeded comment's author, 100001.
        assertEquals(100001L, lastComment().toUserId);

        TextView likes = (TextView) AppHarness.listRow(list(), "First MV, first comment").findViewById(R.id.tv_item_count);
        assertEquals("0", likes.getText().toString());
        AppHarness.listRow(list(), "First MV, first comment").findViewById(R.id.btn_item_like).performClick();
        // first is the same object that was added to mvComments, so the server's change to its
        // likes set shows here directly.
        assertTrue(AppHarness.waitFor(() -> first.likes.contains(XIAO_TANG), 5000));
        // The row is looked up again on each poll, because the list may rebind and replace the
        // view after the like.
        assertTrue(AppHarness.waitFor(() -> "1".contentEquals(((TextView) AppHarness.listRow(list(), "First MV, first comment")
                .findViewById(R.id.tv_item_count)).getText()), 5000));
    }
}

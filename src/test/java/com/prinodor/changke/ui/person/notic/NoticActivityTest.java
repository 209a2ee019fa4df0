/*
 * Seeds the stub state with three notices for a new user: a comment on post 701, a like on MV
 * 2001, and a system message whose url holds a user id. It then logs in as that user and opens the
 * notice screen from the Mine tab. Each tab has its own RecyclerView. The test switches tabs, taps
 * a row by its text through open, and checks the screen and extra that row starts. The comment
 * text and headline include the new user's id, so rows from other tests that share the state
 * cannot match.
 */
package com.prinodor.changke.ui.person.notic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.personpager.PagerActivity;
import com.prinodor.changke.ui.status.statusdetail.StatusDetailActivity;
import com.prinodor.changke.ui.tvshow.comment.CommentActivity;
import com.prinodor.xingle.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticActivityTest {

    /**
     * A fixed comment time, so the row's date can be checked against the same instant formatted
     * the same way.
     */
    private static final long COMMENTED_AT = 1501600000000L;

    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /** Taps the row of the page's list that shows text and returns the screen it starts. */
    private static Intent open(Activity notic, int listId, String text) {
        RecyclerView list = (RecyclerView) notic.findViewById(listId);
        assertTrue(text, AppHarness.waitFor(() -> AppHarness.listRow(list, text) != null, 8000));
        // Cleared only after the row appears. Intents started while the tab loaded are dropped,
        // and the one read below belongs to this click.
        shadowOf(app()).clearNextStartedActivities();
        View row = AppHarness.listRow(list, text);
        row.performClick();
        // peek checks without consuming, and the intent is taken with get only once it exists.
        assertTrue(text, AppHarness.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000));
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Chen Mo commented on a post for the user and liked the user's MV; a system notice points at
     * Chen Mo's page. The three tabs list them, and each row opens its target.
     */
    @Test
    public void noticesListedAndOpenTheirTargets() {
        // A user made for this test alone, so the notices below reach no one else.
        StubState st = AppHarness.server().getState();
        StubState.User u = AppHarness.newUser("Notice");
        // All three records go in under one lock, before the login that loads the notices.
        synchronized (st) {
            StubState.Comment c = new StubState.Comment();
            // Ids come from the state's own counter, so they do not clash with seeded records.
            c.id = st.nextId();
            c.targetId = 701L;
            c.userId = 100002L;
            // The comment is addressed to the new user, so it lists in that user's comment tab;
            // 100002 is the commenter.
            c.toUserId = u.userId;
            c.content = "Nice one " + u.userId;
            c.createTime = COMMENTED_AT;
            st.feedComments.add(c);
            StubState.Like like = new StubState.Like();
            like.userId = 100002L;
            like.ownerId = u.userId;
            like.resourceId = 2001L;
            like.contentType = 0;
            like.title = "Night River";
            like.time = System.currentTimeMillis();
            st.likes.add(like);
            StubState.SysMsg m = new StubState.SysMsg();
            m.msgId = (int) st.nextId();
            m.headline = "Meet Chen Mo " + u.userId;
            m.content = "New musician";
            // A user id held as text, from which the system row is expected to open PagerActivity
            // with USER_ID 100002.
            m.url = "100002";
            m.advicesType = 13;
            m.createTime = "2017-08-02 10:00:00";
            st.sysMsgs.add(m);
        }
        AppHarness.login(u.phone, u.password);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        // A short idle lets the Mine tab settle before the notice row is clicked.
        AppHarness.idle(100);
        shadowOf(app()).clearNextStartedActivities();
        main.findViewById(R.id.rl_person_notic).performClick();
        Activity notic = Robolectric.buildActivity(NoticActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();

        RecyclerView commentList = (RecyclerView) notic.findViewById(R.id.xrecycler_view_notic_comment);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(commentList, "Nice one " + u.userId) != null, 8000));
        // The expected date is built from COMMENTED_AT with the pattern yy-MM-dd in the default
        // time zone rather than written in.
        assertTrue(AppHarness.screenText(notic).contains(new SimpleDateFormat("yy-MM-dd").format(new Date(COMMENTED_AT))));
        Intent post = open(notic, R.id.xrecycler_view_notic_comment, "Nice one " + u.userId);
        assertEquals(StatusDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(701L, post.getLongExtra("dynamicid", 0));

        // The like tab shows its own list, and the idle lets its load start before open polls for
        // the row.
        notic.findViewById(R.id.tv_notic_like).performClick();
        AppHarness.idle(100);
        Intent comments = open(notic, R.id.xrecycler_view_notic_like, "Night River");
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // A like row opens the comment screen of the liked MV, keyed by mv_id.
        assertEquals(2001L, comments.getLongExtra("mv_id", 0));

        notic.findViewById(R.id.tv_notic_system).performClick();
        AppHarness.idle(100);
        Intent page = open(notic, R.id.xrecycler_view_notic_system, "Meet Chen Mo " + u.userId);
        assertEquals(PagerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(100002L, page.getLongExtra("USER_ID", 0));
    }
}

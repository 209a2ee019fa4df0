/*
 * Robolectric tests for the main screen's feed tab against AppHarness's stub server, logged in as
 * account 100001. Each test creates posts with AppHarness.newPost and opens the feed through the
 * bottom bar. It then finds a post's row by its text, taps like, forward, delete or report, and
 * checks both the feed and the StubState record. row() scrolls each position into view and lays
 * the list out by hand, because RecyclerView has child views only for visible positions.
 */
package com.prinodor.changke.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.status.publishstatus.TransStatusActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The feed tab of the main screen (StatusHomeFragment) against the stand-in's feeds. */
@RunWith(RobolectricTestRunner.class)
public class StatusHomeFragmentTest {

    /**
     * Built by openFeed; row() searches this screen's feed list.
     */
    private MainTabActivity main;

    /** Logs in as 100001 and opens the feed tab the way the bottom bar does; waits for the post. */
    private void openFeed(String post) {
        // Login comes before the main screen is built, so the feed loads as account 100001.
        AppHarness.login("13800000001", "12345678");
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_feed).performClick();
        assertTrue(AppHarness.waitFor(() -> row(post) != null, 10000));
    }

    /** The feed row whose post text contains text, scrolled into view, or null. */
    private View row(String text) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_recycler_view);
        // Walks every adapter position; the null check covers the time before the feed's adapter
        // is set.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            // Measuring and laying out at the list's own size makes RecyclerView bind the row at
            // the scrolled-to position, without waiting for a frame.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // A row is either a plain post or a forward, each with its own content view; a row
                // without the id gives null and is skipped.
                for (int id : new int[]{R.id.tv_content_picture, R.id.tv_content_trans_picture}) {
                    TextView content = (TextView) child.findViewById(id);
                    if (content != null && content.getText().toString().contains(text)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    private static StubState state() {
        return AppHarness.server().getState();
    }

    @Test
    public void likeAPostIsKeptByTheServerAndCounted() {
        StubState.Feed other = AppHarness.newPost(100002L, "Tour dates");
        openFeed("Tour dates");
        // Liking another user's post: the count text becomes "1" and the server's like set for the
        // post holds 100001.
        row("Tour dates").findViewById(R.id.rl_like_picture).performClick();
        assertTrue(AppHarness.waitFor(() -> "1".equals(
                ((TextView) row("Tour dates").findViewById(R.id.tv_like_picture)).getText().toString()), 5000));
        assertTrue(StubState.set(state().feedLikes, other.resouceId).contains(100001L));
    }

    /** Forwards the post row holding post with the given words; waits for the forward in the feed. */
    private void forward(String post, String words) {
        // The forward button starts TransStatusActivity, which the test builds from that intent,
        // fills in and sends through its menu item.
        row(post).findViewById(R.id.rl_trans_picture).performClick();
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransStatusActivity.class.getName(), intent.getComponent().getClassName());
        Activity trans = Robolectric.buildActivity(TransStatusActivity.class, intent).setup().get();
        ((EditText) trans.findViewById(R.id.et_trans_content)).setText(words);
        shadowOf(trans).clickMenuItem(R.id.menu_feed_more);
        // The forward screen closes once sent, and then a row holding the forward's words appears.
        assertTrue(AppHarness.waitFor(trans::isFinishing, 5000));
        assertTrue(AppHarness.waitFor(() -> row(words) != null, 5000));
    }

    @Test
    public void forwardAPostShowsTheForwardInTheFeed() {
        AppHarness.newPost(100002L, "Gig poster");
        openFeed("Gig poster");
        forward("Gig poster", "Come along");
        assertTrue(AppHarness.screenText(main).contains("Gig poster")); // the forward quotes the original
    }

    /** Once a forwarded post is deleted, the feed still opens and shows the other posts. */
    @Test
    public void forwardOfADeletedPostKeepsTheFeed() {
        AppHarness.newPost(100002L, "Still here");
        // The viewer's own post is forwarded and then deleted; the other user's post is what the
        // reopened feed must still show.
        AppHarness.newPost(100001L, "Old flyer");
        openFeed("Old flyer");
        forward("Old flyer", "Seen this");
        View original = row("Old flyer");
        original.findViewById(R.id.tv_delete_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The original's row disappears once the delete is confirmed.
        assertTrue(AppHarness.waitFor(() -> row("Old flyer") == null, 5000));
        // A new login and main screen reload the feed, and the deleted post must be nowhere on
        // screen.
        openFeed("Still here");
        assertFalse(AppHarness.screenText(main).contains("Old flyer"));
    }

    @Test
    public void deleteOwnPostRemovesIt() {
        StubState.Feed mine = AppHarness.newPost(100001L, "Setlist draft");
        openFeed("Setlist draft");
        View own = row("Setlist draft");
        // Own posts show the delete button; another user's post has it INVISIBLE, as the report
        // test checks.
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_delete_picture).getVisibility());
        own.findViewById(R.id.tv_delete_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(AppHarness.waitFor(() -> row("Setlist draft") == null, 5000));
        // The server no longer holds the post.
        assertTrue(state().feed(mine.resouceId) == null);
    }

    @Test
    public void reportOthersPostShowsServerAnswer() {
        StubState.Feed others = AppHarness.newPost(100002L, "Free tickets here");
        openFeed("Free tickets here");
        View other = row("Free tickets here");
        assertEquals(View.INVISIBLE, other.findViewById(R.id.tv_delete_picture).getVisibility());
        // The arrow opens a report confirmation; after it, the success toast shows, the post
        // stays, and a "feed" report by 100001 names the post.
        other.findViewById(R.id.ig_arrow_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        String success = main.getString(R.string.report_status_success);
        assertTrue(AppHarness.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(state().feed(others.resouceId) == null);
        StubState.Report kept = state().reports.get(state().reports.size() - 1);
        assertEquals("feed", kept.what);
        assertEquals(others.resouceId, kept.targetId);
        assertEquals(100001L, kept.userId);
    }

    /** The post's author deletes it while it is still shown: its report fails. */
    @Test
    public void reportOfADeletedPostFails() {
        StubState.Feed gone = AppHarness.newPost(100002L, "Soon deleted");
        openFeed("Soon deleted");
        // Removing the post from server state while its row is still shown makes the report
        // request fail.
        state().feeds.remove(gone);
        // Counting reports first shows that the failed report added nothing.
        int reports = state().reports.size();
        row("Soon deleted").findViewById(R.id.ig_arrow_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        String failure = main.getString(R.string.report_status_failure);
        assertTrue(AppHarness.waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(reports, state().reports.size());
    }

    /** The feed pages by 10: scrolling to the end of the list (XRecyclerView's load-more) brings the next page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Eleven posts overflow a page of ten, which leaves the oldest, post 0, for the next page.
        for (int i = 0; i < 11; i++) {
            AppHarness.newPost(100002L, "paging post " + i);
        }
        openFeed("paging post 10");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_recycler_view);
        // The first page's count is taken as it stands, and only an increase is required after
        // scrolling.
        final int firstPage = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(firstPage - 1);
        assertTrue(AppHarness.waitFor(() -> list.getAdapter().getItemCount() > firstPage, 10000));
        // The oldest post arrives with the second page.
        assertTrue(row("paging post 0") != null);
    }
}

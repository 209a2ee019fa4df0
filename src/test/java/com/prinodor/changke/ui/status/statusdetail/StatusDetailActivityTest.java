/*
 * Opens a post's detail screen from the main screen the way feed rows do, then checks commenting,
 * replying, liking, forwarding and the picture gallery against the harness server's state. Every
 * test first seeds the server with a post (and sometimes comments or a forward), then calls
 * open(), which logs in, captures the started Intent and builds the detail activity into the
 * shared detail field. rows() and rowView() read the detail's RecyclerView after forcing a layout,
 * and send() fills the latest input dialog.
 */
package com.prinodor.changke.ui.status.statusdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.status.GalleryImageActivity;
import com.prinodor.changke.ui.status.publishstatus.TransStatusActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A post's detail screen (StatusDetailActivity) as the feed rows open it. */
@RunWith(RobolectricTestRunner.class)
public class StatusDetailActivityTest {

    /**
     * Set by open() and read by rows() and rowView(), so open() must run first in each test.
     */
    private StatusDetailActivity detail;

    private static StubState state() {
        return AppHarness.server().getState();
    }

    /**
     * Linear search for a comment that matches the post, the author, the addressee and the exact
     * text. It returns the first match, or null when there is none. A plain comment has toUserId
     * 0, while a reply carries the replied-to user's id.
     */
    private static StubState.Comment comment(long feedId, long userId, long toUserId, String text) {
        for (StubState.Comment c : state().feedComments) {
            if (c.targetId == feedId && c.userId == userId && c.toUserId == toUserId && text.equals(c.content)) {
                return c;
            }
        }
        return null;
    }

    /** Logs in as 100001 and opens the detail the way a feed row does (comment icon when withInput). */
    private void open(StubState.Feed post, boolean withInput) {
        // Every test acts as user 100001, whose name the rows show for new comments.
        AppHarness.login("13800000001", "12345678");
        // the feed rows open it from the main screen
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // withInput picks the navigator entry that opens the detail with the comment input already
        // showing. The other entry opens it without input.
        if (withInput) {
            ActivityNavigator.startStatusDetailAlt(main, post.resouceId);
        } else {
            ActivityNavigator.startStatusDetailDynamic(main, post.resouceId);
        }
        // Takes the Intent the navigator call queued, so the detail is built exactly as a feed row
        // would start it.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        detail = Robolectric.buildActivity(StatusDetailActivity.class, intent).setup().get();
        // The post's text appearing on screen marks the first load as done, so tests can read
        // counts right after open() returns.
        assertTrue(AppHarness.waitFor(() -> AppHarness.screenText(detail).contains(post.describe), 5000));
    }

    /** Texts of the list rows (comments, likers or forwarders) under the header. */
    private List<String> rows() {
        // The 20000 px exact height makes the RecyclerView lay out every row at once. Without the
        // measure and layout pass it would have no children to read.
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.detail_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_name);
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.tv_content);
            // Rows without a tv_name view (the header) are skipped. Any row that has a name is
            // expected to have a tv_content view too.
            if (name != null) {
                out.add(name.getText() + ": " + content.getText());
            }
        }
        return out;
    }

    private View rowView(String text) {
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.detail_recycler_view);
        // rows() is called only for its measure and layout, so that the children exist before
        // searching them.
        rows();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null && text.equals(content.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void send(String text) {
        // Takes the most recently created dialog, which must be the comment input the detail
        // opened. The assertion fails if it is not showing.
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_comment)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void commentFromTheRowIsKeptAndListed() {
        // The post belongs to user 100002, so the logged-in user 100001 comments on someone else's
        // post.
        StubState.Feed post = AppHarness.newPost(100002L, "Studio day");
        open(post, true);
        // The detail was opened with input, so the dialog is already up and send() can type into
        // it right away.
        send("Sounds great");
        assertTrue(AppHarness.waitFor(() -> rows().contains("Lin Yue: Sounds great"), 5000));
        // toUserId 0 shows that the server stored this as a plain comment, not a reply.
        assertNotNull(comment(post.resouceId, 100001L, 0L, "Sounds great"));
        // the detail with the new count is asked for again beside the comments; either reply may come first
        assertTrue(AppHarness.waitFor(() -> "1".equals(
                ((TextView) detail.findViewById(R.id.tv_comment_mv_buttom)).getText().toString()), 5000));
    }

    @Test
    public void replyToACommentNamesItsAuthor() {
        StubState.Feed post = AppHarness.newPost(100002L, "Late rehearsal");
        // The comment is put into the server state before open(), so the first load of the detail
        // already lists it.
        StubState.Comment first = new StubState.Comment();
        first.id = state().nextId();
        first.targetId = post.resouceId;
        first.userId = 100002L;
        first.content = "Who is coming?";
        first.createTime = System.currentTimeMillis();
        state().feedComments.add(first);
        open(post, false);
        assertTrue(AppHarness.waitFor(() -> rows().contains("Chen Mo: Who is coming?"), 5000));
        // Tapping a comment row's root view starts a reply to that comment's author and opens the
        // input dialog that send() uses.
        rowView("Who is coming?").findViewById(R.id.rl_root).performClick();
        send("Me");
        // The reply text gets "@" plus the author's name in front. The server must store it with
        // that prefix and with toUserId set to the author, 100002.
        assertTrue(AppHarness.waitFor(() -> rows().contains("Lin Yue: @Chen Mo Me"), 5000));
        assertNotNull(comment(post.resouceId, 100001L, 100002L, "@Chen Mo Me"));
    }

    @Test
    public void likeIsKeptAndLikersTabListsIt() {
        StubState.Feed post = AppHarness.newPost(100002L, "New strings");
        open(post, false);
        // The bottom like button toggles the like, and the shown count must move from 0 to 1.
        detail.findViewById(R.id.rl_like_mv_buttom).performClick();
        assertTrue(AppHarness.waitFor(() -> "1".equals(
                ((TextView) detail.findViewById(R.id.tv_like_mv_buttom)).getText().toString()), 5000));
        // StubState.set returns the set of user ids that liked the given post, and it must now
        // hold the logged-in user.
        assertTrue(StubState.set(state().feedLikes, post.resouceId).contains(100001L));
        // rl_like_mv switches the list below the header from comments to likers.
        detail.findViewById(R.id.rl_like_mv).performClick();
        // rows() is called twice in the condition, and each call lays the list out again. The
        // single liker row must start with the logged-in user's name.
        assertTrue(AppHarness.waitFor(() -> rows().size() == 1 && rows().get(0).startsWith("Lin Yue"), 5000));

        // A second press undoes the like: the count drops back to 0 and the liker set becomes
        // empty.
        detail.findViewById(R.id.rl_like_mv_buttom).performClick();
        assertTrue(AppHarness.waitFor(() -> "0".equals(
                ((TextView) detail.findViewById(R.id.tv_like_mv_buttom)).getText().toString()), 5000));
        assertTrue(StubState.set(state().feedLikes, post.resouceId).isEmpty());
    }

    @Test
    public void forwardsTabListsWhoForwarded() {
        StubState.Feed post = AppHarness.newPost(100002L, "Poster design");
        // A forward is a feed whose transpondId holds the forwarded post's id. Inserting it at
        // index 0 before open() makes the detail's first load count it.
        StubState.Feed forward = new StubState.Feed();
        forward.resouceId = state().nextId();
        forward.userId = 100003L;
        forward.describe = "Love it";
        forward.uploadType = 1;
        forward.resouceType = 1;
        forward.transpondId = post.resouceId;
        forward.createTime = System.currentTimeMillis();
        state().feeds.add(0, forward);
        open(post, false);
        // Read without waiting, since open() already waited for the first load to show the post.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_trans_mv_number)).getText().toString());
        // rl_trans_mv switches the list to forwarders, and each row shows the forwarder's name and
        // their forward text.
        detail.findViewById(R.id.rl_trans_mv).performClick();
        assertTrue(AppHarness.waitFor(() -> rows().contains("Xiao Tang: Love it"), 5000));
    }

    @Test
    public void forwardButtonForwardsThePost() {
        StubState.Feed post = AppHarness.newPost(100002L, "Band photo");
        open(post, false);
        View forward = detail.findViewById(R.id.rl_trans_mv_buttom);
        assertTrue(forward.isEnabled());
        forward.performClick();
        // Polls for up to 2000 ms for a started TransStatusActivity Intent and returns it, or
        // null, which the next assertion rejects.
        Intent intent = AppHarness.started(TransStatusActivity.class, 2000);
        assertNotNull(intent);
        Activity trans = Robolectric.buildActivity(TransStatusActivity.class, intent).setup().get();
        ((EditText) trans.findViewById(R.id.et_trans_content)).setText("Nice shot");
        // As on the publish screen, this menu id sends the forward.
        shadowOf(trans).clickMenuItem(R.id.menu_feed_more);
        assertTrue(AppHarness.waitFor(trans::isFinishing, 5000));
        boolean kept = false;
        for (StubState.Feed f : state().feeds) {
            // The loop does not stop early. kept ends true if any feed forwards this post with the
            // typed text.
            kept |= f.transpondId != null && f.transpondId == post.resouceId && "Nice shot".equals(f.describe);
        }
        assertTrue(kept);
    }

    @Test
    public void pictureOpensTheGallery() {
        StubState.Feed post = AppHarness.newPost(100002L, "Stage photo");
        open(post, false);
        GridView grid = (GridView) detail.findViewById(R.id.grid_view_picture);
        // newPost gives the post a picture grid with at least one child, and clicking item 0 opens
        // the gallery.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalleryImageActivity.class.getName(), intent.getComponent().getClassName());
        GalleryImageActivity gallery = Robolectric.buildActivity(GalleryImageActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) gallery.findViewById(R.id.pager);
        // The gallery pager holds exactly one page and opens on the tapped picture, at index 0.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }
}

/*
 * Checks the share dialog that the MV screen opens: platform buttons that report failures, sharing
 * to the feed, and reporting the MV from a reason menu, including after the MV is removed. Each
 * test logs in a seeded user with AppHarness.login, opens the MV screen with an mv_id extra, and
 * waits for the MV's name to appear. Results listens on EventBus for MessageEvent, which carries
 * the share outcome. shareTo pairs each posted message with the toast the MV screen then shows.
 * Server effects are read from StubState's feeds, reports and mvs.
 */
package com.prinodor.changke.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.thrid.MessageEvent;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The share dialog as the MV screen opens it from its share button (shareType 1: platforms, feed, report). */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /** share results the app posts */
    public static class Results {
        /**
         * Copy-on-write so events can be added from the posting thread while the test reads the
         * size.
         */
        final List<String> messages = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onMessage(MessageEvent event) {
            messages.add(event.getMessage());
        }
    }

    private static Activity openMv() {
        return openMv(2001L, "Night River");
    }

    private static Activity openMv(long mvId, String name) {
        // The feed and report tests expect user id 100001 as the owner of what this login creates.
        AppHarness.login("13800000001", "12345678");
        // as ActivityNavigator.startMv puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MVActivity.class).putExtra("mv_id", mvId);
        Activity mv = Robolectric.buildActivity(MVActivity.class, intent).setup().get();
        assertTrue("mv shown", AppHarness.waitFor(() -> AppHarness.screenText(mv).contains(name), 10000));
        return mv;
    }

    private static Dialog openShare(Activity mv) {
        mv.findViewById(R.id.tv_mv_share).performClick();
        AppHarness.idle(100); // the dialog is drawn before the user taps in it
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        return dialog;
    }

    private static String shareTo(Activity mv, Results results, int button) {
        Dialog dialog = openShare(mv);
        // The message at index before is the first one posted after this click, so earlier shares
        // cannot match. Resetting the toast keeps an earlier identical toast from satisfying the
        // wait.
        int before = results.messages.size();
        ShadowToast.reset();
        dialog.findViewById(button).performClick();
        // Every platform button closes the dialog at once, before any result.
        assertFalse(dialog.isShowing());
        assertTrue(AppHarness.waitFor(() -> results.messages.size() > before, 5000));
        String message = results.messages.get(before);
        // the MV screen shows the result to the user
        assertTrue(message, AppHarness.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()), 5000));
        return message;
    }

    @Test
    public void platformsAnswerNotInstalled() {
        Activity mv = openMv();
        Results results = new Results();
        EventBus.getDefault().register(results);
        assertEquals(mv.getString(R.string.share_install_wechat_tips), shareTo(mv, results, R.id.weixin_raido));
        assertEquals(mv.getString(R.string.share_install_wechat_tips), shareTo(mv, results, R.id.pengyouquan_raido));
        // Two of the buttons answer with the generic failure text rather than an install prompt.
        assertEquals(mv.getString(R.string.share_failure), shareTo(mv, results, R.id.qq_raido));
        assertEquals(mv.getString(R.string.share_failure), shareTo(mv, results, R.id.kongjian_raido));
        assertEquals(mv.getString(R.string.share_install_weibo_tips), shareTo(mv, results, R.id.weibo_raido));
    }

    @Test
    public void shareToFeedAddsAFeed() {
        Activity mv = openMv();
        StubState state = AppHarness.server().getState();
        int feeds = state.feeds.size();
        // This button shares the MV to the feed; success shows as one more feed in the server
        // state.
        openShare(mv).findViewById(R.id.state_raido).performClick();
        assertTrue(AppHarness.waitFor(() -> state.feeds.size() == feeds + 1, 5000));
        // The test expects the new feed at index 0, holding the logged-in user and the shared MV's
        // id.
        StubState.Feed feed = state.feeds.get(0);
        assertEquals(100001L, feed.userId);
        assertEquals(Long.valueOf(2001L), feed.mvId);
        assertTrue(AppHarness.waitFor(() -> mv.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** share dialog -> report -> the first reason of the menu */
    private static void report(Activity mv) {
        Dialog share = openShare(mv);
        share.findViewById(R.id.title_report).performClick();
        assertFalse(share.isShowing());
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomListMenuDialog, 5000));
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = (ListView) menu.findViewById(R.id.listview_menu);
        // Clicks position 0 with the view the adapter builds for it and id 0, which picks the
        // first reason.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
    }

    @Test
    public void reportIsSentFromTheMenu() {
        Activity mv = openMv();
        report(mv);
        assertTrue(AppHarness.waitFor(() -> mv.getString(R.string.report_ok).equals(ShadowToast.getTextOfLatestToast()), 5000));
        StubState state = AppHarness.server().getState();
        // The last stored report is the one just sent.
        StubState.Report kept = state.reports.get(state.reports.size() - 1);
        assertEquals("mv", kept.what);
        assertEquals(2001L, kept.targetId);
        assertEquals(100001L, kept.userId);
    }

    /** The owner removes the MV while it is open: reporting it fails. */
    @Test
    public void reportOfARemovedMvFails() {
        // Builds an MV owned by another user, copying style, URLs and time from the seeded MV 2001
        // so the screen can show it. The lock on state guards these changes from the server
        // thread.
        StubState state = AppHarness.server().getState();
        StubState.Mv gone = new StubState.Mv();
        synchronized (state) {
            StubState.Mv seeded = state.mvs.get(2001L);
            gone.mvId = state.nextId();
            gone.mvName = "Soon removed";
            gone.mvStyle = seeded.mvStyle;
            gone.userId = 100002L;
            gone.mvUrl = seeded.mvUrl;
            gone.mvPicUrl = seeded.mvPicUrl;
            gone.createTime = seeded.createTime;
            state.mvs.put(gone.mvId, gone);
        }
        Activity mv = openMv(gone.mvId, gone.mvName);
        // Removed only after the screen shows it, so the screen is open but the report hits a
        // missing MV.
        synchronized (state) {
            state.mvs.remove(gone.mvId);
        }
        int reports = state.reports.size();
        report(mv);
        assertTrue(AppHarness.waitFor(() -> mv.getString(R.string.report_fiald).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A failed report stores nothing: the count is unchanged.
        assertEquals(reports, state.reports.size());
    }
}

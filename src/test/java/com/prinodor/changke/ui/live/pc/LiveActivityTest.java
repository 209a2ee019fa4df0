/*
 * Drives the PC-style live room against the server from AppHarness. Each test logs in, opens room
 * 803 through the link activity, and builds LiveActivity from the intent that activity starts. It
 * then waits for the anchor's name on screen. Tests act through views and dialogs and check
 * results both on screen and in the shared StubState, which is read under its own lock because the
 * server changes it from other threads. Room pushes such as chat, gifts and mute or removal of the
 * viewer are injected through AppHarness.server(). Gold and follows a test changes are put back in
 * finally blocks, and floating like bubbles are ended after each test.
 */
package com.prinodor.changke.ui.live.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.dao.RoomShutUp;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.dialog.ExitRoomDialog;
import com.prinodor.changke.ui.dialog.LiveGiftDialog;
import com.prinodor.changke.ui.dialog.ReportDialog;
import com.prinodor.changke.ui.dialog.ShareDialog;
import com.prinodor.changke.ui.dialog.UserDialog;
import com.prinodor.changke.ui.live.H52LiveAcitivty;
import com.prinodor.changke.ui.person.gold.GoldActivity;
import com.prinodor.xingle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /** the PC room of the seed (channel 0), anchor 100002 Chen Mo */
    private static final long ROOM = 803L;

    /**
     * Kept so the full-screen test can deliver a configuration change to the same running
     * activity.
     */
    private ActivityController<LiveActivity> controller;
    private LiveActivity room;

    /** logs in and opens the PC room the way a shared room link does */
    private void open(String phone, String password) {
        AppHarness.login(phone, password);
        Application app = RuntimeEnvironment.getApplication();
        // Only the intent this activity starts is used; the link activity itself is not kept.
        Robolectric.buildActivity(H52LiveAcitivty.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://live.example/room?data=" + ROOM))).setup();
        assertTrue(AppHarness.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        controller = Robolectric.buildActivity(LiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        room = controller.get();
        // The anchor's name on screen marks the room data as loaded, which every later step relies
        // on.
        assertTrue(screen(), AppHarness.waitFor(() -> screen().contains("Chen Mo"), 10000));
    }

    @After
    public void endBubbles() throws InterruptedException {
        AppHarness.endRoomBubbles();
    }

    private String screen() {
        AppHarness.layout(room.getWindow().getDecorView());
        return AppHarness.screenText(room);
    }

    private static StubState.User user(long id) {
        return state().users.get(id);
    }

    private String lastChat() {
        synchronized (state()) {
            // Returns the content of the newest comment the server stored for the room, or null
            // when there is none; tests compare it to prove that a send reached the server.
            java.util.List<StubState.Comment> chat = state().roomChat.get(ROOM);
            return chat == null || chat.isEmpty() ? null : chat.get(chat.size() - 1).content;
        }
    }

    /** the chat input (R.id.content also names the chat rows' text) */
    private EditText input() {
        // Searches the whole window from the root of chat_content and returns the first EditText
        // found depth first.
        return editText(room.findViewById(R.id.chat_content).getRootView());
    }

    /**
     * Depth-first search in child order; returns null when the subtree holds no EditText.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void send(String text) {
        input().setText(text);
        room.findViewById(R.id.send).performClick();
    }

    private static StubState state() {
        return AppHarness.server().getState();
    }

    @Test
    public void watchesStreamWithTabsAndHeartbeat() {
        open("13800000003", "abcdefgh");
        // the player stand-in prepares the stream and the loading image goes
        View player = room.findViewById(R.id.loading);
        // The loading image must be gone within 5 s once the stream is prepared.
        assertTrue(AppHarness.waitFor(() -> player.getVisibility() == View.GONE, 5000));
        // tabs: room info, chat, online with the count the room reports
        String online = room.getString(R.string.online_title) + "(1)";
        assertTrue(screen(), AppHarness.waitFor(() -> screen().contains(online), 5000));
        String text = screen();
        assertTrue(text, text.contains(room.getString(R.string.information)));
        assertTrue(text, text.contains(room.getString(R.string.chat_title)));
        assertTrue(text, text.contains("Guitar from the studio"));
        assertTrue(screen(), AppHarness.waitFor(() -> screen().contains("Xiao Tang"), 5000));
        int beats;
        // Records the heartbeat count right after joining; the later check only needs it to grow.
        synchronized (state()) {
            assertTrue(state().roomMembers.get(ROOM).contains(100003L));
            beats = state().roomHeartbeats.getOrDefault(ROOM, 0);
        }
        // the heartbeat sent at once on login goes before the room's instance id is kept; the next one,
        // after the interval the room login gave (30 s), reaches the room under that instance id
        AppHarness.idle(31000);
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (state()) {
                return state().roomHeartbeats.getOrDefault(ROOM, 0) > beats;
            }
        }, 5000));
    }

    @Test
    public void sendsAndReceivesChat() throws Exception {
        open("13800000003", "abcdefgh");
        // Switches to the chat tab before sending so the input and send button are in use.
        room.findViewById(R.id.ib_live_pc_chat).performClick();
        send("hello room");
        assertTrue(AppHarness.waitFor(() -> "hello room".equals(lastChat()), 5000));
        // The server pushes a message of type 1 from user 100001, which must show up as a chat
        // line.
        AppHarness.server().roomText(ROOM, 100001L, 1, "hi from Lin");
        assertTrue(screen(), AppHarness.waitFor(() -> screen().contains("hi from Lin"), 5000));
    }

    @Test
    public void atMessagesBothWays() throws Exception {
        open("13800000003", "abcdefgh");
        // A type-10 push carries id|name|text, and the screen must render it as an @ of the named
        // user followed by the text.
        AppHarness.server().roomText(ROOM, 100001L, 10, "100003|Xiao Tang|hey there");
        assertTrue(screen(), AppHarness.waitFor(() -> screen().contains("@Xiao Tang hey there"), 5000));
        // tap the sender's head: the user card offers @
        ((View) AppHarness.find(room.getWindow().getDecorView(), "hey there").getParent()).findViewById(R.id.head).performClick();
        UserDialog card = (UserDialog) AppHarness.shownDialog(UserDialog.class);
        // The card's details load asynchronously; the seeded city appearing shows they are loaded.
        assertTrue(AppHarness.waitFor(() -> AppHarness.find(card.getWindow().getDecorView(), "Hangzhou") != null, 5000));
        // Lin Yue is a Leo: the card shows the sign with its icon
        TextView sign = (TextView) card.findViewById(R.id.star);
        assertEquals("Leo", sign.getText().toString());
        // The sign's left compound drawable must be created from R.drawable.shizi.
        assertEquals(R.drawable.shizi, shadowOf(sign.getCompoundDrawables()[0]).getCreatedFromResId());
        card.findViewById(R.id.at).performClick();
        AppHarness.idle(100);
        // Tapping @ puts the target into the input's hint, not its text.
        assertEquals("@Lin Yue", input().getHint().toString());
        send("thanks");
        // The sent @ message is stored as id|name|text of the target, the same shape as the
        // type-10 push above.
        assertTrue(AppHarness.waitFor(() -> "100001|Lin Yue|thanks".equals(lastChat()), 5000));
        assertTrue(screen().contains("@Lin Yue thanks"));
    }

    @Test
    public void likeFloatsBubbles() {
        open("13800000003", "abcdefgh");
        ViewGroup panel = (ViewGroup) room.findViewById(R.id.panel);
        // Each praise tap adds a bubble view to the panel at once, so the child count must grow;
        // @After ends any bubbles still moving.
        int before = panel.getChildCount();
        room.findViewById(R.id.ib_live_pc_praise).performClick();
        assertTrue(panel.getChildCount() > before);
    }

    @Test
    public void giftPaysWithGoldOrOpensGoldWhenShort() {
        open("13800000003", "abcdefgh");
        long gold;
        synchronized (state()) {
            // Snapshot of the viewer's gold, used both for the checks and for the restore in
            // finally.
            gold = user(100003L).gold;
        }
        try {
            // Retries the gift click on every poll until a LiveGiftDialog is the latest dialog,
            // within 5 s.
            assertTrue(AppHarness.waitFor(() -> {
                room.findViewById(R.id.ib_live_pc_gift).performClick();
                return ShadowDialog.getLatestDialog() instanceof LiveGiftDialog;
            }, 5000));
            LiveGiftDialog dialog = (LiveGiftDialog) AppHarness.shownDialog(LiveGiftDialog.class);
            View win = dialog.getWindow().getDecorView();
            // The balance is shown as the number followed by R.string.kejin; for example, 50 gold
            // is found as "50" plus that string.
            assertTrue(AppHarness.find(win, gold + room.getString(R.string.kejin)) != null);
            AppHarness.find(win, "Flower").performClick();
            dialog.findViewById(R.id.btn_dialog_gift_send).performClick();
            // Flower costs 1 here, so the server balance must drop by exactly one.
            assertTrue(AppHarness.waitFor(() -> {
                synchronized (state()) {
                    return user(100003L).gold == gold - 1;
                }
            }, 5000));
            // The dialog's balance label must then show the new value, gold - 1.
            assertTrue(AppHarness.waitFor(() -> AppHarness.find(win, (gold - 1) + room.getString(R.string.kejin)) != null, 5000));

            // Lays the dialog out again after the update so the Crown item can be found.
            AppHarness.layout(win);
            // Crown costs more than the remaining balance, so sending opens GoldActivity and the
            // server balance stays at gold - 1.
            AppHarness.find(win, "Crown").performClick();
            dialog.findViewById(R.id.btn_dialog_gift_send).performClick();
            Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GoldActivity.class.getName(), next.getComponent().getClassName());
            synchronized (state()) {
                assertEquals(gold - 1, user(100003L).gold);
            }
        } finally {
            synchronized (state()) {
                // Puts back the viewer's gold whether or not the checks passed.
                user(100003L).gold = gold;
            }
        }
    }

    @Test
    public void followsAnchor() {
        // Logs in as user 100004, who must not yet follow anchor 100002 when the test starts.
        open("13800000004", "87654321");
        try {
            TextView att = (TextView) room.findViewById(R.id.att);
            // The button reads R.string.att before the tap and R.string.follow_checked after the
            // server confirms it.
            assertTrue(AppHarness.waitFor(() -> room.getString(R.string.att).equals(att.getText().toString()), 5000));
            att.performClick();
            assertTrue(AppHarness.waitFor(() -> room.getString(R.string.follow_checked).equals(att.getText().toString()), 5000));
            synchronized (state()) {
                // A relation of 1 from 100004 to 100002 is the follow stored on the server;
                // finally resets it to 0.
                assertEquals(1, state().relation(100004L, 100002L));
            }
        } finally {
            synchronized (state()) {
                state().setRelation(100004L, 100002L, 0);
            }
        }
    }

    @Test
    public void sharesReportsAndGoesFullScreen() {
        open("13800000003", "abcdefgh");
        room.findViewById(R.id.share).performClick();
        AppHarness.shownDialog(ShareDialog.class).dismiss();

        room.findViewById(R.id.report).performClick();
        // Confirming the report dialog must end in R.string.report_ok as a toast once the server
        // answers.
        AppHarness.shownDialog(ReportDialog.class).findViewById(R.id.btn_confim).performClick();
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.report_ok).equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Tapping full only requests landscape, and the test does not rotate on its own. It sets
        // the land qualifier and delivers the configuration change, after which the window must
        // carry FLAG_FULLSCREEN.
        room.findViewById(R.id.full).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        Configuration land = new Configuration(room.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(land);
        assertTrue((room.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void roomMessagesFromServer() throws Exception {
        open("13800000003", "abcdefgh");
        long gold;
        synchronized (state()) {
            gold = user(100001L).gold;
        }
        try {
            // Pushes gift 2 from user 100001 to the anchor; the call must return 0 and the gift's
            // name must appear on screen. The sender's gold is put back afterwards from the
            // snapshot.
            assertEquals(0L, AppHarness.server().roomGift(ROOM, 100001L, 100002L, 2L, 1));
            assertTrue(screen(), AppHarness.waitFor(() -> screen().contains("Guitar"), 5000));
        } finally {
            synchronized (state()) {
                user(100001L).gold = gold;
            }
        }

        // A type-14 push naming 100003 mutes this viewer: R.string.shutup shows as a toast and a
        // RoomShutUp row for this room and user is stored locally.
        AppHarness.server().roomText(ROOM, 100002L, 14, "100003");
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.shutup).equals(ShadowToast.getTextOfLatestToast()), 5000));
        boolean stored = false;
        // Scans every stored row; any single match for this room and user is enough.
        for (RoomShutUp row : DaoManager.getInstance().getDaoSession().getRoomShutUpDao().loadAll()) {
            stored |= row.getRoomId() == ROOM && row.getUserId() == 100003L;
        }
        assertTrue(stored);
        room.findViewById(R.id.ib_live_pc_chat).performClick();
        // While muted, a send must not reach the server; 500 ms of idle time gives it the chance
        // to.
        send("can I talk");
        AppHarness.idle(500);
        assertTrue(!"can I talk".equals(lastChat()));

        // A type-15 push naming 100003 must show ExitRoomDialog and take the viewer out of the
        // server's member set.
        AppHarness.server().roomText(ROOM, 100002L, 15, "100003");
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExitRoomDialog, 5000));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (state()) {
                return !state().roomMembers.get(ROOM).contains(100003L);
            }
        }, 5000));
    }
}

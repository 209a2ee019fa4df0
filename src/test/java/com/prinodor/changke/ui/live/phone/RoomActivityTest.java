/*
 * Exercises the phone-style live room against the server from AppHarness from both sides. One test
 * logs in as the account that owns room 802, goes live and ends the live. The others watch room
 * 801, opened through the link activity, and wait until the server lists the logged-in user as a
 * member before acting. Viewers chat, send a gift and its combo, follow the anchor, open user
 * cards, and handle server pushes that mute or remove them. StubState is read and written under
 * its lock, and finally blocks put back the gold, names, flags, relations and members a test
 * changed.
 */
package com.prinodor.changke.ui.live.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.dao.DbManager;
import com.prinodor.changke.dao.RoomShutUp;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.dialog.CustomDoubleButtonDialog;
import com.prinodor.changke.ui.dialog.ExitRoomDialog;
import com.prinodor.changke.ui.dialog.UserDialog2;
import com.prinodor.changke.ui.live.H52LiveAcitivty;
import com.prinodor.changke.ui.live.phone.gfit.GiftListItemView;
import com.prinodor.xingle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    /** phone room of anchor 100004 Host Wang, live now */
    private static final long ROOM = 801L;

    private Activity room;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @After
    public void endBubbles() throws InterruptedException {
        AppHarness.endRoomBubbles();
    }

    private static StubState state() {
        return AppHarness.server().getState();
    }

    /** logs in and opens the phone room as a viewer, the way a shared room link does */
    private void watch(String phone, String password) {
        // Keeps the logged-in id so the join can be confirmed on the server.
        long me = AppHarness.login(phone, password);
        Robolectric.buildActivity(H52LiveAcitivty.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://live.example/room?data=" + ROOM))).setup();
        assertTrue(AppHarness.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 10000));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Flag 1 marks entry as a viewer; the anchor test builds the activity with 0.
        assertEquals(1, intent.getIntExtra("extra_live", 0));
        room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        // Joining is asynchronous, and the room's member set can be absent before the first join,
        // hence the null check.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (state()) {
                return state().roomMembers.get(ROOM) != null && state().roomMembers.get(ROOM).contains(me);
            }
        }, 10000));
    }

    private String screen() {
        AppHarness.layout(room.getWindow().getDecorView());
        return AppHarness.screenText(room);
    }

    private String lastChat() {
        synchronized (state()) {
            List<StubState.Comment> chat = state().roomChat.get(ROOM);
            return chat == null || chat.isEmpty() ? null : chat.get(chat.size() - 1).content;
        }
    }

    private void send(String text) {
        // Taps the talk control first so the chat input is shown before text goes into it.
        room.findViewById(R.id.room_talke).performClick();
        ((EditText) room.findViewById(R.id.room_et_chat)).setText(text);
        room.findViewById(R.id.room_tv_send).performClick();
    }

    @Test
    public void anchorGoesLiveAndEnds() throws Exception {
        AppHarness.login("13800000001", "12345678");
        // Camera and microphone are granted beforehand so the anchor flow meets no permission
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StubState.Room own;
        String name;
        byte playNow;
        long liveTime;
        // Snapshots the seed room's title, live flag and live time so finally can restore them.
        synchronized (state()) {
            own = state().rooms.get(802L);
            name = own.liveName;
            playNow = own.playNow;
            liveTime = own.liveTime;
        }
        try {
            // Extra 0 opens the room as its own anchor, starting on the create-live form.
            room = Robolectric.buildActivity(RoomActivity.class, new Intent(app(), RoomActivity.class).putExtra("extra_live", 0)).setup().get();
            ((EditText) room.findViewById(R.id.room_live_edt)).setText("Evening Songs");
            room.findViewById(R.id.room_live_golive).performClick();
            // Going live must set playNow to 1 and store the typed title on the server.
            assertTrue(AppHarness.waitFor(() -> {
                synchronized (state()) {
                    return own.playNow == 1 && "Evening Songs".equals(own.liveName);
                }
            }, 10000));
            // The create-live form hides once the live has started.
            assertTrue(screen(), AppHarness.waitFor(() -> room.findViewById(R.id.view_creat_live).getVisibility() == View.GONE, 5000));
            // Adds viewer 100003 on the server; the end screen later counts this single viewer.
            AppHarness.server().roomJoin(802L, 100003L);

            // the room heartbeat runs at the interval the room login gave (30 s)
            AppHarness.idle(31000);
            assertTrue(AppHarness.waitFor(() -> {
                synchronized (state()) {
                    return state().roomHeartbeats.get(802L) != null;
                }
            }, 5000));

            // Closing asks for confirmation; confirming must end the live, set playNow back to 0
            // and start RoomOverActivity.
            room.findViewById(R.id.room_close).performClick();
            AppHarness.shownDialog(CustomDoubleButtonDialog.class).findViewById(R.id.btn_confim).performClick();
            assertTrue(AppHarness.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000));
            Intent over = shadowOf(app()).getNextStartedActivity();
            assertEquals(RoomOverActivity.class.getName(), over.getComponent().getClassName());
            synchronized (state()) {
                assertEquals(0, own.playNow);
            }
            Activity end = Robolectric.buildActivity(RoomOverActivity.class, over).setup().get();
            // The duration must be two digits, a colon, then two digits.
            assertTrue(((TextView) end.findViewById(R.id.room_over_time)).getText().toString().matches("\\d\\d:\\d\\d"));
            // The count of 1 is the viewer added above.
            assertEquals("1", ((TextView) end.findViewById(R.id.room_over_count)).getText().toString());
            assertEquals("Lin Yue", ((TextView) end.findViewById(R.id.room_over_name_zhubo_tv)).getText().toString());
        } finally {
            synchronized (state()) {
                own.liveName = name;
                own.playNow = playNow;
                own.liveTime = liveTime;
                // Also removes the viewer added during the test from room 802's members.
                StubState.set(state().roomMembers, 802L).remove(100003L);
            }
        }
    }

    @Test
    public void viewerWatchesAndChats() throws Exception {
        watch("13800000003", "abcdefgh");
        // The loading image must hide once the room's stream is up.
        assertTrue(AppHarness.waitFor(() -> room.findViewById(R.id.room_head_iv_loading).getVisibility() == View.GONE, 5000));
        assertTrue(screen(), screen().contains("Host Wang"));

        send("hello phone room");
        assertTrue(AppHarness.waitFor(() -> "hello phone room".equals(lastChat()), 5000));
        AppHarness.server().roomText(ROOM, 100001L, 1, "hi from Lin");
        assertTrue(screen(), AppHarness.waitFor(() -> screen().contains("hi from Lin"), 5000));

        // a long press on a chat line starts an @ to its sender
        View line = AppHarness.find(room.getWindow().getDecorView(), "hi from Lin");
        // Walks up from the text view to the row that is a direct child of the RecyclerView, since
        // that row is the view that takes the long press.
        while (!(line.getParent() instanceof RecyclerView)) {
            line = (View) line.getParent();
        }
        line.performLongClick();
        // The @ target goes into the input's hint; the text typed next is the message.
        assertEquals("@Lin Yue", ((EditText) room.findViewById(R.id.room_et_chat)).getHint().toString());
        ((EditText) room.findViewById(R.id.room_et_chat)).setText("thanks");
        room.findViewById(R.id.room_tv_send).performClick();
        // The @ message is stored as id|name|text of the target.
        assertTrue(AppHarness.waitFor(() -> "100001|Lin Yue|thanks".equals(lastChat()), 5000));
    }

    /** the view of class type holding the shown text */
    private View holder(String text, Class<? extends View> type) {
        // Walks up from the view showing the text until it reaches one of the given type, so the
        // text must be shown inside such a view.
        View v = AppHarness.find(room.getWindow().getDecorView(), text);
        while (!type.isInstance(v)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void viewerSendsGiftAndCombo() {
        watch("13800000003", "abcdefgh");
        long gold;
        synchronized (state()) {
            gold = state().users.get(100003L).gold;
        }
        try {
            room.findViewById(R.id.room_gift).performClick();
            // The gift list loads from the server; a gift name on screen marks it as ready.
            assertTrue(AppHarness.waitFor(() -> screen().contains("Flower"), 5000));
            // The click goes to the GiftListItemView that holds the text, not the inner text view,
            // to select Flower.
            holder("Flower", GiftListItemView.class).performClick();
            room.findViewById(R.id.tv_gift_send).performClick();
            // the combo button comes up and sends the same gift again
            assertEquals(View.VISIBLE, room.findViewById(R.id.view_gift_keep_send).getVisibility());
            AppHarness.idle(100);
            room.findViewById(R.id.keep_send_fl).performClick();
            // Two sends of a 1-gold Flower: gold must drop by 2 and roomGivers must hold 2 for
            // this viewer.
            assertTrue(AppHarness.waitFor(() -> {
                synchronized (state()) {
                    return state().users.get(100003L).gold == gold - 2 && state().roomGivers.get(ROOM) != null && state().roomGivers.get(ROOM).get(100003L) == 2;
                }
            }, 5000));
            assertTrue(screen(), screen().contains("Flower"));
        } finally {
            synchronized (state()) {
                state().users.get(100003L).gold = gold;
                // Removes the room's giver entry this test produced.
                state().roomGivers.remove(ROOM);
            }
        }
    }

    @Test
    public void viewerFollowsAndOpensCardsFromHeadAndMembers() throws Exception {
        watch("13800000003", "abcdefgh");
        try {
            View follow = room.findViewById(R.id.room_head_fouce);
            // The follow button shows once the anchor's data has loaded and hides after the server
            // accepts the follow.
            assertTrue(AppHarness.waitFor(() -> follow.getVisibility() == View.VISIBLE, 5000));
            follow.performClick();
            assertTrue(AppHarness.waitFor(() -> follow.getVisibility() == View.GONE, 5000));
            synchronized (state()) {
                // A relation of 1 from 100003 to anchor 100004 is the stored follow; finally
                // resets it to 0.
                assertEquals(1, state().relation(100003L, 100004L));
            }

            // The anchor's head opens a UserDialog2 that loads the anchor's profile.
            room.findViewById(R.id.room_head_ic).performClick();
            Dialog card = AppHarness.shownDialog(UserDialog2.class);
            assertTrue(AppHarness.waitFor(() -> AppHarness.find(card.getWindow().getDecorView(), "Host Wang") != null, 5000));
            card.dismiss();

            // someone comes in: the member strip reloads and shows both
            AppHarness.server().roomJoin(ROOM, 100001L);
            RecyclerView strip = (RecyclerView) room.findViewById(R.id.view_users_recyview);
            // The strip's adapter must hold 2 items, the viewer and the newcomer.
            assertTrue(AppHarness.waitFor(() -> strip.getAdapter().getItemCount() == 2, 5000));
            // Lays out the window so the strip creates child views; child 1 is the newcomer, whose
            // card must show that user's profile.
            AppHarness.layout(room.getWindow().getDecorView());
            strip.getChildAt(1).performClick();
            Dialog member = AppHarness.shownDialog(UserDialog2.class);
            assertTrue(AppHarness.waitFor(() -> AppHarness.find(member.getWindow().getDecorView(), "Lin Yue") != null, 5000));
        } finally {
            synchronized (state()) {
                state().setRelation(100003L, 100004L, 0);
                // Removes the newcomer from the room's members so later tests see the seed list.
                StubState.set(state().roomMembers, ROOM).remove(100001L);
            }
        }
    }

    @Test
    public void serverRoomMessages() throws Exception {
        watch("13800000003", "abcdefgh");
        long gold;
        synchronized (state()) {
            gold = state().users.get(100001L).gold;
        }
        try {
            // Pushes gift 2 from user 100001 to anchor 100004; the sender's name and the gift must
            // both appear on screen.
            AppHarness.server().roomGift(ROOM, 100001L, 100004L, 2L, 1);
            assertTrue(screen(), AppHarness.waitFor(() -> screen().contains("Lin Yue") && screen().contains("Guitar"), 5000));
        } finally {
            synchronized (state()) {
                state().users.get(100001L).gold = gold;
                state().roomGivers.remove(ROOM);
            }
        }

        // A type-14 push naming 100003 mutes this viewer: a shutup toast shows and the mute is
        // stored as a local RoomShutUp row.
        AppHarness.server().roomText(ROOM, 100004L, 14, "100003");
        assertTrue(AppHarness.waitFor(() -> room.getString(R.string.shutup).equals(ShadowToast.getTextOfLatestToast()), 5000));
        boolean stored = false;
        // Scans every stored row; one match for this room and user is enough.
        for (RoomShutUp row : DbManager.getInstance().getDaoSession().getRoomShutUpDao().loadAll()) {
            stored |= row.getRoomId() == ROOM && row.getUserId() == 100003L;
        }
        assertTrue(stored);
        // While muted, a send must not reach the server within 500 ms of idle time.
        send("may I speak");
        AppHarness.idle(500);
        assertTrue(!"may I speak".equals(lastChat()));

        // A type-15 push naming 100003 must show ExitRoomDialog and remove the viewer from the
        // server's member set.
        AppHarness.server().roomText(ROOM, 100004L, 15, "100003");
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExitRoomDialog, 5000));
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (state()) {
                return !state().roomMembers.get(ROOM).contains(100003L);
            }
        }, 5000));
    }
}

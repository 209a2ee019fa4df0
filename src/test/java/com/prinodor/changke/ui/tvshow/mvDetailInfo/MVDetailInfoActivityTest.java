/*
 * Checks paid rooms opened from the Live tab under Robolectric. Each test first adds a temporary
 * room to the shared state with paidRoom, then logs in as XIAO_TANG and follows the tap into
 * MVDetailInfoActivity. It checks the buy button text, what a click on it changes in gold and
 * tickets, and the share dialog. dropRoom reads room, so every test must call paidRoom before it
 * ends.
 */
package com.prinodor.changke.ui.tvshow.mvDetailInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.dialog.ShareDialog;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.person.gold.GoldActivity;
import com.prinodor.xingle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paid (type 2) rooms as the Live tab opens them: a running show sells tickets, a coming one takes bookings. */
@RunWith(RobolectricTestRunner.class)
public class MVDetailInfoActivityTest {

    /**
     * Id of the user that openFromLiveTab logs in; the gold and ticket checks are keyed on it.
     */
    private static final long XIAO_TANG = 100003L;

    /**
     * Written by paidRoom and read by openFromLiveTab and dropRoom.
     */
    private StubState.Room room;
    private MVDetailInfoActivity detail;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static StubState state() {
        return AppHarness.server().getState();
    }

    @After
    public void dropRoom() {
        synchronized (state()) {
            // Removes both the room and its ticket set by id, so the next test's room starts with
            // no buyers.
            state().rooms.remove(room.roomId);
            state().roomTickets.remove(room.roomId);
        }
    }

    /** a paid PC room of Chen Mo that only lives during this test */
    private void paidRoom(long id, String name, int playNow, long price) {
        room = new StubState.Room();
        room.roomId = id;
        room.userId = 100002L;
        // 2 is the paid room type this class tests.
        room.type = 2;
        room.channel = 0;
        // Narrowed to a byte; the tests pass 1 for a running show and 2 for a coming one.
        room.playNow = (byte) playNow;
        room.price = price;
        room.liveName = name;
        room.liveIntro = "Tickets at the door";
        room.livePic.add(AppHarness.server().filesBase() + "/room-803.png");
        // The room's fields are all set before it goes into the shared map, and only that put
        // needs the lock.
        synchronized (state()) {
            state().rooms.put(id, room);
        }
    }

    /** Xiao Tang taps the room on the Live tab and follows the app into the detail screen */
    private void openFromLiveTab() {
        AppHarness.login("13800000003", "abcdefgh");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_live).performClick();
        // Lets the tab switch run on the main looper before the Live fragment's list is looked up.
        AppHarness.idle(100);
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tag_live").getView()
                .findViewById(R.id.recycler_view);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, room.liveName) != null, 10000));
        // Clears earlier started intents so that the tap's intent is the next one read.
        shadowOf(app()).clearNextStartedActivities();
        AppHarness.listRow(list, room.liveName).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(MVDetailInfoActivity.class.getName(), intent.getComponent().getClassName());
        detail = Robolectric.buildActivity(MVDetailInfoActivity.class, intent).setup().get();
        assertTrue(AppHarness.screenText(detail), AppHarness.waitFor(() -> AppHarness.screenText(detail).contains("Tickets at the door"), 10000));
    }

    private Button buy() {
        return (Button) detail.findViewById(R.id.btn_buy);
    }

    @Test
    public void ticketWithoutEnoughGoldOpensGoldAndRoomStaysUnpaid() {
        paidRoom(880, "Paid Premiere", 1, 1000);
        openFromLiveTab();
        // For a running show the button shows the price through live_ticket; here 1000 is passed
        // as the string "1000".
        assertEquals(detail.getString(R.string.live_ticket, "1000"), buy().getText().toString());
        // Records the gold before the click so that the test can show it is unchanged afterwards.
        long gold = state().users.get(XIAO_TANG).gold;
        buy().performClick();
        assertTrue(AppHarness.waitFor(() -> {
            // peekNextStartedActivity leaves the intent queued, which lets the check run
            // repeatedly while polling.
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && GoldActivity.class.getName().equals(next.getComponent().getClassName());
        }, 5000));
        assertEquals(detail.getString(R.string.no_money), ShadowToast.getTextOfLatestToast());
        // Being short of gold opens GoldActivity only: no gold is taken, no ticket is recorded and
        // the detail screen stays open.
        assertEquals(gold, state().users.get(XIAO_TANG).gold);
        assertFalse(StubState.set(state().roomTickets, room.roomId).contains(XIAO_TANG));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void comingShowIsBookedAndShared() {
        paidRoom(881, "Coming Soon", 2, 0);
        openFromLiveTab();
        // With playNow 2 the button offers a booking instead of a ticket.
        assertEquals(detail.getString(R.string.appontment_live), buy().getText().toString());
        buy().performClick();
        // After booking, the label becomes yiyuyue and the button is disabled, and the booking is
        // stored in the same roomTickets set that a purchase uses.
        assertTrue(AppHarness.waitFor(() -> detail.getString(R.string.yiyuyue).contentEquals(buy().getText()), 5000));
        assertFalse(buy().isEnabled());
        assertTrue(StubState.set(state().roomTickets, room.roomId).contains(XIAO_TANG));

        detail.findViewById(R.id.toolbar_right_iv).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // String.valueOf keeps the failure message readable when no dialog has been shown.
        assertTrue(String.valueOf(share), share instanceof ShareDialog && share.isShowing());
        assertEquals(View.GONE, share.findViewById(R.id.ll_share_state).getVisibility());
    }
}

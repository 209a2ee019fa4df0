/*
 * Drives the Live tab of the main screen under Robolectric against the harness's stub server and
 * checks which activity each tap starts, with which extras. openLiveTab logs in, builds
 * MainTabActivity and switches to the Live tab. It then polls until three known titles show, and
 * leaves the activity and its recycler view in fields that the row and button helpers search.
 * Robolectric does not lay the list out by itself here, so layout forces a tall measure and layout
 * that makes the recycler bind rows as children. Started activities are read from the shadow
 * application's queue, which each test clears after opening the tab so that only later taps are
 * seen.
 */
package com.prinodor.changke.ui.pagerlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.dialog.ApplyDialog;
import com.prinodor.changke.ui.dialog.ShareDialog;
import com.prinodor.changke.ui.live.pc.LiveActivity;
import com.prinodor.changke.ui.live.phone.RoomActivity;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.xingle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    /**
     * After each test the harness ends the room bubbles, so bubble work from one test does not run
     * on into the next.
     */
    @After
    public void endBubbles() throws InterruptedException {
        AppHarness.endRoomBubbles();
    }

    /**
     * main and list are set by openLiveTab, so every helper below needs it to have run first in
     * the same test.
     */
    private MainTabActivity main;
    private RecyclerView list;

    /** logs in, opens the main tabs and taps the Live tab until the rooms and replays show */
    private void openLiveTab(String phone, String password) {
        AppHarness.login(phone, password);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_live).performClick();
        // Gives the tab switch 100 ms of idle time, because the next line looks up the fragment
        // tagged "tag_live" and calls getView on it with no null check.
        AppHarness.idle(100);
        list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tag_live").getView().findViewById(R.id.recycler_view);
        // Polls for up to 10000 ms and calls layout before each read, so rows bound from newly
        // loaded data become children whose text screenText can see. On timeout the assertion's
        // message is the whole screen text.
        boolean filled = AppHarness.waitFor(() -> {
            layout();
            String text = AppHarness.screenText(main);
            return text.contains("Friday Live") && text.contains("Studio Night") && text.contains("Night River");
        }, 10000);
        assertTrue(AppHarness.screenText(main), filled);
    }

    private void layout() {
        // An exact 480 by 6000 pixel size gives the recycler room to lay out every row these tests
        // look for. Rows it does not lay out are not children, and row and contains search only
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
    }

    /** the list row showing text */
    private View row(String text) {
        // Searches only the rows laid out by the last layout call, in child order, and returns the
        // first match. It throws an AssertionError naming the text when none matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (contains(child, text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string. Partial text does not
     * count, so "Friday" would not match a view showing "Friday Live".
     */
    private static boolean contains(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Button goLiveButton(View v) {
        // Matches a Button by its exact label from the person_live string resource and returns the
        // first one in depth-first order, or null. Callers click the result directly, so a missing
        // button ends the test with a NullPointerException.
        if (v instanceof Button && RuntimeEnvironment.getApplication().getString(R.string.person_live).equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = goLiveButton(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static Intent next() {
        // Pops the next queued started-activity intent, or returns null when none is queued. Each
        // call consumes one intent.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** each room is listed once (the top room too) and opens by its channel */
    @Test
    public void roomOpensByItsChannel() {
        openLiveTab("13800000003", "abcdefgh");
        // Drops any intents queued while the main screen and tab opened, so each next call below
        // answers to one row click.
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Counts every child that holds the title anywhere in its tree. The count must be 1, so
        // the room shown at the top must not be listed a second time.
        int friday = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            friday += contains(list.getChildAt(i), "Friday Live") ? 1 : 0;
        }
        assertEquals(1, friday);

        row("Friday Live").performClick();
        Intent phone = next();
        assertEquals(RoomActivity.class.getName(), phone.getComponent().getClassName());
        // A phone room opens RoomActivity with extra_live 1 and the RoomInfo for room 801. The
        // default of 0 makes a missing extra fail.
        assertEquals(1, phone.getIntExtra("extra_live", 0));
        assertEquals(801L, (long) ((RoomInfo) phone.getSerializableExtra("extra_roominfo")).getRoomId());

        row("Studio Night").performClick();
        // This room opens the pc screen, LiveActivity, and carries its RoomInfo under
        // LiveActivity.EXTRA_ROOMINFO instead of "extra_roominfo".
        Intent pc = next();
        assertEquals(LiveActivity.class.getName(), pc.getComponent().getClassName());
        assertEquals(803L, (long) ((RoomInfo) pc.getSerializableExtra(LiveActivity.EXTRA_ROOMINFO)).getRoomId());
    }

    @Test
    public void anchorGoesLiveAsBroadcaster() {
        openLiveTab("13800000004", "87654321");
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // For this account the go-live button starts RoomActivity directly with extra_live 0. The
        // default of -1 makes a missing extra fail.
        goLiveButton(list).performClick();
        Intent room = next();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(0, room.getIntExtra("extra_live", -1));
    }

    /** A musician without a room goes live from the phone and shares it; a viewer opens it from the Live tab as a phone room. */
    @Test
    public void phoneBroadcastOpensAsPhoneRoom() {
        StubState st = AppHarness.server().getState();
        StubState.User anchor = AppHarness.newUser("Anchor");
        // The icon URL of seeded user 100004 and type 1 are set under the state's monitor, the
        // same lock the finally block uses.
        synchronized (st) {
            anchor.iconUrl = st.users.get(100004L).iconUrl;
            anchor.type = 1;
        }
        try {
            openLiveTab(anchor.phone, anchor.password);
            shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            goLiveButton(list).performClick();
            // Camera and audio permissions are granted before RoomActivity is built from the
            // queued intent, so its setup runs with both held.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, next()).setup();
            ((EditText) room.get().findViewById(R.id.room_live_edt)).setText("First Stream");
            room.get().findViewById(R.id.room_live_golive).performClick();
            // The create panel view_creat_live turning GONE is what marks the broadcast as
            // started, and the test waits up to 10000 ms for it.
            assertTrue(AppHarness.waitFor(() -> room.get().findViewById(R.id.view_creat_live).getVisibility() == View.GONE, 10000));
            room.get().findViewById(R.id.room_share).performClick();
            // shownDialog must find a ShareDialog showing after the share tap; the dialog is
            // dismissed before the room is torn down.
            AppHarness.shownDialog(ShareDialog.class).dismiss();
            room.pause().stop().destroy();

            // Logging in as a viewer builds a new main activity and replaces both main and list,
            // so later row calls search the viewer's list.
            openLiveTab("13800000003", "abcdefgh");
            shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // The new room is not among the three titles openLiveTab waits for, so the test polls
            // again for up to 5000 ms, laying out on each try.
            assertTrue(AppHarness.waitFor(() -> {
                layout();
                return AppHarness.screenText(main).contains("First Stream");
            }, 5000));
            row("First Stream").performClick();
            Intent phone = next();
            assertEquals(RoomActivity.class.getName(), phone.getComponent().getClassName());
            assertEquals(1, phone.getIntExtra("extra_live", 0));
        } finally {
            // Runs even when an assertion fails, and removes the new user's rooms and the user
            // from the shared state so later tests see neither.
            synchronized (st) {
                st.rooms.values().removeIf(r -> r.userId == anchor.userId);
                st.users.remove(anchor.userId);
            }
        }
    }

    @Test
    public void listenerGetsApplyDialog() {
        openLiveTab("13800000003", "abcdefgh");
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // For this account the button shows an ApplyDialog and starts no activity, which the final
        // null from next confirms.
        goLiveButton(list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog instanceof ApplyDialog);
        assertTrue(dialog.isShowing());
        assertEquals(null, next());
    }
}

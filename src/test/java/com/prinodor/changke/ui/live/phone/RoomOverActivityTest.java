/*
 * Drives a viewer through a live room whose anchor ends the broadcast, then checks the end
 * screen's follow button against the stub server's state. The test logs in and opens the live link
 * activity. It builds the RoomActivity that the link activity started and waits until the stub
 * server lists the viewer in room 801. It then has the server send the room message that makes the
 * app start RoomOverActivity. StubState is touched only under its own lock, and the follow
 * relation is reset in a finally block so it does not outlive the test.
 */
package com.prinodor.changke.ui.live.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.live.H52LiveAcitivty;
import com.prinodor.xingle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoomOverActivityTest {

    /**
     * Runs after each test in this class, whether it passed or failed.
     */
    @After
    public void endBubbles() throws InterruptedException {
        AppHarness.endRoomBubbles();
    }

    @Test
    public void viewerOfAClosedRoomFollowsTheAnchor() throws Exception {
        AppHarness.login("13800000003", "abcdefgh");
        Application app = RuntimeEnvironment.getApplication();
        StubState state = AppHarness.server().getState();
        // The VIEW intent carries room id 801 in its data query, and setup() takes the activity
        // through its creation lifecycle; the test expects it to start another screen rather than
        // show the room itself.
        Robolectric.buildActivity(H52LiveAcitivty.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://live.example/room?data=801"))).setup();
        // peek leaves the started intent queued, so the next line can still take it with
        // getNextStartedActivity.
        assertTrue(AppHarness.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Robolectric.buildActivity(RoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The end message is sent only once the server lists viewer 100003 as a member of room
        // 801; the read locks state, as every access to it in this test does.
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (state) {
                return StubState.set(state.roomMembers, 801L).contains(100003L);
            }
        }, 10000));
        try {
            // the anchor's live ends: the viewer is taken to the end screen
            AppHarness.server().roomText(801L, 100004L, 13, "");
            assertTrue(AppHarness.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
            Intent over = shadowOf(app).getNextStartedActivity();
            // The started intent must target RoomOverActivity, and the built end screen's name
            // field must show the seeded display name of anchor 100004.
            assertEquals(RoomOverActivity.class.getName(), over.getComponent().getClassName());
            Activity end = Robolectric.buildActivity(RoomOverActivity.class, over).setup().get();
            assertEquals("Host Wang", ((TextView) end.findViewById(R.id.room_over_name_z)).getText().toString());

            TextView follow = (TextView) end.findViewById(R.id.room_over_focus);
            // The label is read and the button clicked only after the button becomes enabled, and
            // the label must first be the add-follow text.
            assertTrue(AppHarness.waitFor(follow::isEnabled, 5000));
            assertEquals(end.getString(R.string.home_add_follow), follow.getText().toString());
            follow.performClick();
            // The label changes to the followed text without blocking the click, and the server
            // must then hold relation 1 from viewer 100003 to anchor 100004.
            assertTrue(AppHarness.waitFor(() -> end.getString(R.string.has_foucs).equals(follow.getText().toString()), 5000));
            synchronized (state) {
                assertEquals(1, state.relation(100003L, 100004L));
            }
        } finally {
            // Puts the relation back to 0 even when an assertion above failed.
            synchronized (state) {
                state.setRelation(100003L, 100004L, 0);
            }
        }
    }
}

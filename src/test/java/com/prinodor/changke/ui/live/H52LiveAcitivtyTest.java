/*
 * Tests the activity that handles a shared room link, whose data query parameter carries the room
 * id that is looked up after login. Room 801 makes it start RoomActivity with live flag 1 and a
 * serialized RoomInfo for that room, then finish. Room 999 makes it show R.string.live_dimiss as a
 * toast, start nothing and finish.
 */
package com.prinodor.changke.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.ui.live.phone.RoomActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class H52LiveAcitivtyTest {

    /**
     * Builds the activity from a VIEW intent whose data parameter holds the room id, the same
     * shape a shared link has.
     */
    private static Activity link(String roomId) {
        return Robolectric.buildActivity(H52LiveAcitivty.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://live.example/room?data=" + roomId))).setup().get();
    }

    @Test
    public void linkOpensTheRoomAndFinishes() {
        AppHarness.login("13800000003", "abcdefgh");
        Application app = RuntimeEnvironment.getApplication();
        Activity link = link("801");
        // The lookup is asynchronous; peek leaves the intent queued, so the following get still
        // returns it.
        assertTrue(AppHarness.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1, room.getIntExtra("extra_live", 0));
        assertEquals(801L, (long) ((RoomInfo) room.getSerializableExtra("extra_roominfo")).getRoomId());
        assertTrue(link.isFinishing());
    }

    @Test
    public void unknownRoomShowsServerMessage() {
        AppHarness.login("13800000003", "abcdefgh");
        Application app = RuntimeEnvironment.getApplication();
        Activity link = link("999");
        // Finishing marks the failed lookup as handled, so the toast and the empty start queue are
        // checked only after it.
        assertTrue(AppHarness.waitFor(link::isFinishing, 10000));
        assertEquals(app.getString(R.string.live_dimiss), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

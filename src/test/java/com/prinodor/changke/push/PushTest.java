/*
 * Follows a server push through the app. After logging in and opening the main tabs, the server
 * pushes a system message naming MV 2001 to this user; the test waits for it to be saved unread in
 * the push table, then for a notification whose id equals the row's id and whose title and text
 * come from the push. Sending that notification's content intent must start MVActivity with mv_id
 * 2001.
 */
package com.prinodor.changke.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.push.model.PushConstants;
import com.prinodor.changke.push.model.PushInfo;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A server push: stored, shown as a notification, and a tap on it opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushIsStoredNotifiedAndOpensItsTarget() throws Exception {
        // The returned id addresses the push to this user.
        Long userId = AppHarness.login("13800000001", "12345678");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();

        // type 1 (system message), content type 11: an MV
        assertEquals(1, AppHarness.server().push(userId, 1,
                "{\"contentType\":11,\"resourcId\":\"2001\",\"resourcTitle\":\"Night River\",\"content\":\"A new MV is out\"}"));
        // The push arrives and is saved asynchronously, so the test polls the table.
        assertTrue("stored", AppHarness.waitFor(() -> pushes().size() == 1, 10000));
        PushInfo stored = pushes().get(0);
        assertEquals("2001", stored.getResourceId());
        assertEquals(PushConstants.ReadState.UNREAD, stored.getReadState());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the stored row's id, so that id finds it.
        assertTrue("notified", AppHarness.waitFor(() -> shadowOf(nm).getNotification(stored.getId().intValue()) != null, 5000));
        Notification n = shadowOf(nm).getNotification(stored.getId().intValue());
        assertEquals("Night River", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A new MV is out", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        shadowOf(app).clearNextStartedActivities();
        // Fires the pending intent as a tap on the notification would.
        n.contentIntent.send();
        // peek leaves the intent in the queue, so the getNextStartedActivity below reads the same
        // one.
        assertTrue("target opened", AppHarness.waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && MVActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000));
        assertEquals(2001L, shadowOf(app).getNextStartedActivity().getLongExtra("mv_id", 0));
    }

    /**
     * Loads every row of the push table.
     */
    private static List<PushInfo> pushes() {
        return DaoManager.getInstance().getDaoSession().getPushInfoDao().loadAll();
    }
}

/*
 * Checks that the app's TCP connection recovers when the server closes it. The test logs in a
 * fresh user, opens the feedback screen through the mine tab, and builds it from the intent the
 * click started. It then has the server drop connections, waits for the count to reach zero and
 * then to rise again, and finally sends a message from the screen. It passes when the server's
 * recorded opinions end with that text from this user and the chat list shows it.
 */
package com.prinodor.changke.network.tcp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubServer;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.person.kefu.KefuActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TcpConnectionTest {

    /**
     * The server closes the app's connection while the feedback screen is open: the app connects
     * again by itself (retrying every 5 s) and the next message sent from the screen is answered.
     */
    @Test
    public void reconnectsAfterServerClosesAndNextRequestIsAnswered() {
        // The same server the app is pointed at, so its state and connection count reflect the
        // app's traffic.
        StubServer server = AppHarness.server();
        StubState st = server.getState();
        StubState.User u = AppHarness.newUser("Reconnect");
        long me = AppHarness.login(u.phone, u.password);
        Application app = (Application) RuntimeEnvironment.getApplication();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(100);
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.rl_person_hlpe).performClick();
        Activity kefu = Robolectric.buildActivity(KefuActivity.class, AppHarness.started(KefuActivity.class, 1000)).setup().get();
        AppHarness.idle(500);

        server.dropConnections();
        // Waiting for zero first ensures the later wait counts a new connection, not the one being
        // dropped.
        assertTrue(AppHarness.waitFor(() -> server.connectionCount() == 0, 2000));
        // 12 s leaves room for more than one retry at the 5 s interval.
        assertTrue("no reconnect", AppHarness.waitFor(() -> server.connectionCount() > 0, 12000));
        // Gives the app time to finish setting up the new connection before sending.
        AppHarness.idle(500);

        ((EditText) kefu.findViewById(R.id.et_kefu)).setText("Back again");
        assertTrue(kefu.findViewById(R.id.btn_kefu_send).isEnabled());
        kefu.findViewById(R.id.btn_kefu_send).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            // The server's threads append to opinions, so it is read under the state's lock.
            synchronized (st) {
                StubState.Opinion last = st.opinions.isEmpty() ? null : st.opinions.get(st.opinions.size() - 1);
                return last != null && last.userId == me && "Back again".equals(last.content);
            }
        }, 5000));
        RecyclerView chat = (RecyclerView) kefu.findViewById(R.id.rcy_kefu);
        // The sent text must also appear as a row in the chat list.
        assertTrue(AppHarness.listRow(chat, "Back again") != null);
    }
}

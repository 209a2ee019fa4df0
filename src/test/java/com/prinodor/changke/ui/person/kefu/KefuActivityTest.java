/*
 * Tests the customer service chat screen, KefuActivity, opened from the Mine tab against the
 * harness's stub server. openFromMine gives a fresh user one answered message in the stub state's
 * opinion list and logs in. It then builds the screen from the queued intent and keeps the user's
 * id in a static field. One test checks that the old message and its reply show, and that a sent
 * message is appended to the state, shown in the chat, and cleared from the input. The other
 * checks that an empty send is refused with a toast and adds nothing.
 */
package com.prinodor.changke.ui.person.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KefuActivityTest {

    private static StubState st() {
        return AppHarness.server().getState();
    }

    /**
     * Set by openFromMine to the id that login returns, and compared with the newest opinion's
     * userId.
     */
    private static long me;

    /** A fresh user with one earlier message that customer service answered; feedback opened from the Mine tab. */
    private static Activity openFromMine() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        StubState.User u = AppHarness.newUser("Kefu");
        synchronized (st()) {
            StubState.Opinion o = new StubState.Opinion();
            o.userId = u.userId;
            o.nickname = u.nickname;
            o.content = "The player stutters";
            o.reply = "Fixed in the next version";
            // Timestamped one minute before now.
            o.time = System.currentTimeMillis() - 60000;
            st().opinions.add(o);
        }
        me = AppHarness.login(u.phone, u.password);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(100);
        // Clears intents from opening the tab, so the next intent is the one from the hlpe row.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.rl_person_hlpe).performClick();
        return Robolectric.buildActivity(KefuActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Past messages with the answer, then a new message: shown in the chat and kept by the stand-in. */
    @Test
    public void pastMessagesAndSendOne() {
        Activity kefu = openFromMine();
        RecyclerView chat = (RecyclerView) kefu.findViewById(R.id.rcy_kefu);
        // The reply appearing shows the history has loaded, so the user's own message is checked
        // right after without waiting.
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(chat, "Fixed in the next version") != null, 5000));
        assertTrue(AppHarness.listRow(chat, "The player stutters") != null);

        ((EditText) kefu.findViewById(R.id.et_kefu)).setText("Please add lyrics");
        kefu.findViewById(R.id.btn_kefu_send).performClick();
        assertTrue(AppHarness.waitFor(() -> {
            synchronized (st()) {
                // Reads the newest opinion under the state lock and accepts it only when it
                // carries this user's id and the sent text.
                StubState.Opinion last = st().opinions.get(st().opinions.size() - 1);
                return last.userId == me && "Please add lyrics".equals(last.content);
            }
        }, 5000));
        assertTrue(AppHarness.listRow(chat, "Please add lyrics") != null);
        // After a send the input field must be empty.
        assertEquals("", ((EditText) kefu.findViewById(R.id.et_kefu)).getText().toString());
    }

    /** An empty message is refused with the app's hint; nothing is sent. */
    @Test
    public void emptyMessageRefused() {
        Activity kefu = openFromMine();
        // Counts the opinions before the click, then idles 500 ms so queued work runs before the
        // send is tried.
        int before = st().opinions.size();
        AppHarness.idle(500);
        kefu.findViewById(R.id.btn_kefu_send).performClick();
        assertEquals(kefu.getString(R.string.reply), ShadowToast.getTextOfLatestToast());
        // Idles again so that any send would have reached the state before the size is compared.
        AppHarness.idle(500);
        assertEquals(before, st().opinions.size());
    }
}

/*
 * Tests the gold recharge screen reached from the Mine tab against the harness's stub server.
 * openFromMine creates a fresh user with 300 gold and one recharge record in the stub state and
 * logs in. It then builds GoldActivity from the intent that the Mine tab's gold row queues, and
 * keeps the user in a static field the tests read. The tests check the web order URL's path, host
 * and query for a chosen channel and amount, and that the balance stays the same after coming
 * back. They also check that bad custom amounts are refused, that typed text is filtered to
 * digits, and that the record list opens from the menu. Each test calls openFromMine, so each
 * works with its own new user.
 */
package com.prinodor.changke.ui.person.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.web.WebActivity;
import com.prinodor.xingle.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoldActivityTest {

    /**
     * The seeded recharge's creation time. rechargeRecords formats this same value and expects to
     * find the result in the row.
     */
    private static final long RECHARGED_AT = 1501400000000L;

    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Replaced on every openFromMine call, so it always refers to the current test's user.
     */
    private static StubState.User user;

    /** A fresh user with 300 gold and one past recharge; the gold screen opened from the Mine tab. */
    private static ActivityController<GoldActivity> openFromMine() {
        StubState st = AppHarness.server().getState();
        user = AppHarness.newUser("Gold");
        synchronized (st) {
            // Balance and record are set under the state lock. payStatus "0" is the value that
            // rechargeRecords expects to show as the sucsess string.
            user.gold = 300;
            StubState.Recharge r = new StubState.Recharge();
            r.userId = user.userId;
            r.type = 1;
            r.typeName = "Gold";
            r.amount = 100;
            // The transaction id is made unique per user by prefixing "T" to the user id.
            r.transactionId = "T" + user.userId;
            r.payStatus = "0";
            r.createTime = RECHARGED_AT;
            st.recharges.add(r);
        }
        AppHarness.login(user.phone, user.password);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(100);
        // Clears intents from opening the tab, so next returns the gold row's intent.
        shadowOf(app()).clearNextStartedActivities();
        main.findViewById(R.id.rl_person_gole).performClick();
        return Robolectric.buildActivity(GoldActivity.class, next()).setup();
    }

    private static String balance(Activity gold) {
        return ((TextView) gold.findViewById(R.id.tv_gold_count)).getText().toString();
    }

    /**
     * Balance, the second channel and the 12 amount: the order page of the stand-in opens (it
     * answers "unpaid"), and back on the gold screen the balance is unchanged.
     */
    @Test
    public void rechargeOpensOrderPageAndBalanceStays() {
        ActivityController<GoldActivity> controller = openFromMine();
        GoldActivity gold = controller.get();
        // The balance loads asynchronously, so the test waits up to 5000 ms for "300".
        assertTrue(AppHarness.waitFor(() -> "300".equals(balance(gold)), 5000));

        // The channel is chosen before the amount. With iv_pay_zhi_ and btn_add_gold_120, the URL
        // must carry payType 22 and payAmt 12.
        gold.findViewById(R.id.iv_pay_zhi_).performClick();
        AppHarness.idle(100);
        gold.findViewById(R.id.btn_add_gold_120).performClick();
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        Uri order = Uri.parse(web.getStringExtra("extra_url"));
        // The order URL's path must equal the stub server's order path, and its host must be the
        // loopback address.
        assertEquals(Uri.parse(AppHarness.server().getOrderUrl()).getPath(), order.getPath());
        assertEquals("127.0.0.1", order.getHost());
        assertEquals("12", order.getQueryParameter("payAmt"));
        assertEquals("22", order.getQueryParameter("payType"));
        assertEquals(String.valueOf(user.userId), order.getQueryParameter("userId"));

        // Pausing and stopping the gold screen, then later restarting it, mimics leaving for the
        // web page and coming back.
        controller.pause().stop();
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, web).setup();
        // The WebView's shadow records the last URL loaded, which must be the order URL exactly as
        // passed in the intent.
        assertEquals(web.getStringExtra("extra_url"), shadowOf((android.webkit.WebView) page.get().findViewById(R.id.web_view)).getLastLoadedUrl());
        page.get().onBackPressed();
        page.pause().stop().destroy();
        ((TextView) gold.findViewById(R.id.tv_gold_count)).setText("");
        controller.restart().start().resume();
        assertTrue(AppHarness.waitFor(() -> !balance(gold).isEmpty(), 5000));
        assertEquals("300", balance(gold));
        // The stub state still holds 300 gold, as well as the screen showing it, because an unpaid
        // order adds nothing.
        assertEquals(300, user.gold);
    }

    /** An empty custom amount, or one too large for a number, is refused with the app's message; no order page opens. */
    @Test
    public void emptyCustomAmountRefused() {
        GoldActivity gold = openFromMine().get();
        ((EditText) gold.findViewById(R.id.price_et)).setText("99999999999");
        gold.findViewById(R.id.btn_add_gold_zdy).performClick();
        assertEquals(gold.getString(R.string.ck_recharge_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) gold.findViewById(R.id.price_et)).setText("");
        gold.findViewById(R.id.btn_add_gold_zdy).performClick();
        assertEquals(gold.getString(R.string.ck_recharge_empty), ShadowToast.getTextOfLatestToast());
        // Neither click queued an intent.
        assertEquals(null, next());
    }

    /** The custom amount field takes digits only: typing "35 gold" keeps 35, which opens the order page. */
    @Test
    public void customAmountTakesDigitsOnly() {
        GoldActivity gold = openFromMine().get();
        EditText price = (EditText) gold.findViewById(R.id.price_et);
        price.requestFocus();
        // The text is entered as key events from the virtual keyboard map, so it goes through the
        // field's key handling the way typing does.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("35 gold".toCharArray())) {
            price.dispatchKeyEvent(key);
        }
        assertEquals("35", price.getText().toString());
        // With digits present the custom button must be enabled, and its order URL then carries
        // payAmt 35.
        assertTrue(gold.findViewById(R.id.btn_add_gold_zdy).isEnabled());
        gold.findViewById(R.id.btn_add_gold_zdy).performClick();
        assertEquals("35", Uri.parse(next().getStringExtra("extra_url")).getQueryParameter("payAmt"));
    }

    /** The menu opens the recharge records: the stand-in's record with its amount, date and state. */
    @Test
    public void rechargeRecords() {
        GoldActivity gold = openFromMine().get();
        // Clicks the menu item through the activity's shadow; the record screen is built from the
        // intent it queues.
        shadowOf(gold).clickMenuItem(R.id.menu_gold_record);
        Activity records = Robolectric.buildActivity(GoldRecordActivty.class, next()).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.xrecycler_gold_record);
        // The row label joins amount and type name with nothing between, so 100 and "Gold" give
        // "100Gold".
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "100Gold") != null, 5000));
        String row = AppHarness.screenText(records);
        // Formats the time with this pattern in the JVM's default time zone; the row must show
        // that exact text.
        assertTrue(row, row.contains(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(RECHARGED_AT))));
        assertTrue(row, row.contains(records.getString(R.string.sucsess)));
    }
}

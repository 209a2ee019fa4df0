/*
 * Robolectric tests of the app's promotion SDK against a PromoServer running in this JVM. They
 * cover the first-launch report at app start, and the download that opening the Live tab starts,
 * followed through the floating view, notification 3 and the install intent. The server starts
 * once for the class and exports its client settings before any app is created. Each test drives
 * the main looper through AppHarness.waitFor and polls for each expected state within a time
 * limit.
 */
package com.fenberix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenberix.lib.dragview.DragDownloadView;
import com.fenberix.lib.util.PolicyPrefs;
import com.prinodor.changke.AppHarness;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.stub.PromoServer;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.xingle.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The promotion SDK as the app calls it (App.onCreate, the Live tab) against the promotion stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YvCoreSdkTest {

    private static PromoServer promo;

    /** before any test's App.onCreate, so the SDK posts to the stand-in from the start */
    @BeforeClass
    public static void promoServer() throws Exception {
        promo = new PromoServer(0).start();
        promo.exportClientSettings();
    }

    @AfterClass
    public static void stopPromoServer() {
        // Cleared before the server stops, so a later class in the same JVM does not read this
        // class's server setting.
        System.clearProperty(AppConfig.SERVER_PROPERTY);
        promo.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void appStartReportsTheDevice() {
        // the server's answer (result 0) ends the first-launch report
        assertTrue(AppHarness.waitFor(() -> !PolicyPrefs.getInstance(app()).isFirstLaunch(), 10000));
    }

    @Test
    public void liveTabShowsPromotionDownloadsAndOffersInstall() throws Exception {
        // The result is not asserted: after 10 s without a visitor id the test goes on and fails
        // at a later check.
        AppHarness.waitFor(() -> UserManager.getInstance().getVisitorId() != 0, 10000);
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_live).performClick();

        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // dragView looks only at direct children of the decor view.
        assertTrue("floating view", AppHarness.waitFor(() -> dragView(decor) != null, 10000));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("download finished", AppHarness.waitFor(() -> {
            // Polls notification 3 until its text is the finished message; the percent text shown
            // while downloading does not match.
            Notification n = shadowOf(nm).getNotification(3);
            return n != null && "下载成功,点击安装".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }, 15000));
        Notification done = shadowOf(nm).getNotification(3);
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS));

        // tapping the notification offers the install of the downloaded file
        done.contentIntent.send();
        // peek leaves the intent queued, so the next line can take it with getNextStartedActivity.
        assertTrue(AppHarness.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000));
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // 256 * 1024 = 262144 bytes; a file that stopped early or was written twice has another
        // length.
        assertEquals(256 * 1024, apk.length());
    }

    @Test
    public void tappingTheNotificationPausesAndResumesTheDownload() throws Exception {
        AppHarness.waitFor(() -> UserManager.getInstance().getVisitorId() != 0, 10000);
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_live).performClick();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The pattern matches in-progress text such as 下载37%, so the tap below lands while bytes
        // are still arriving.
        assertTrue("downloading", AppHarness.waitFor(() -> notificationText(nm).matches("下载\\d+%"), 10000));

        // a tap pauses the download (the app closes the connection once paused); the notification stays to resume it
        int cutShort = promo.getDownloadsCutShort();
        // cutShort was read before this tap, so only a connection closed after the tap raises the
        // count.
        shadowOf(nm).getNotification(3).contentIntent.send();
        assertTrue("paused", AppHarness.waitFor(() -> promo.getDownloadsCutShort() > cutShort, 10000));
        Notification paused = shadowOf(nm).getNotification(3);
        assertNotNull("notification after the pause", paused);

        // the next tap downloads again, to the end
        paused.contentIntent.send();
        // The finished text requires the resumed download to reach its end within 15 s.
        assertTrue("download finished", AppHarness.waitFor(() -> "下载成功,点击安装".equals(notificationText(nm)), 15000));
    }

    private static String notificationText(NotificationManager nm) {
        Notification n = shadowOf(nm).getNotification(3);
        // An empty string instead of null lets matches and equals run before the notification
        // exists; a missing text becomes "null".
        return n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static DragDownloadView dragView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof DragDownloadView) {
                return (DragDownloadView) child;
            }
        }
        return null;
    }
}

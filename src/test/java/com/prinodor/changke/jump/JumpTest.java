/*
 * Checks that a tap on a home banner page opens the screen its ad names. After logging in and
 * opening the main tabs, the test waits for the home fragment's banner to hold a page whose ad
 * links to 2002, clicks it, and expects the first started intent with a component to open
 * MVActivity with mv_id 2002. page finds a banner page by the ad data tagged on its view.
 */
package com.prinodor.changke.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinodor.changke.AppHarness;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Taps that JumpDispatcher routes by their jump type. */
@RunWith(RobolectricTestRunner.class)
public class JumpTest {

    @Test
    public void homeBannerOpensTheMvItNames() {
        AppHarness.login("13800000001", "12345678");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ConvenientBanner banner = (ConvenientBanner) main.getSupportFragmentManager().findFragmentByTag("tag_home")
                .getView().findViewById(R.id.banner);
        // The banner fills only after the server's reply arrives, so the test polls for up to 10
        // s.
        assertTrue("banner filled", AppHarness.waitFor(() -> page(banner.getViewPager(), "2002") != null, 10000));
        Application app = RuntimeEnvironment.getApplication();
        // Clears earlier starts so only intents the click starts are read below.
        shadowOf(app).clearNextStartedActivities();

        page(banner.getViewPager(), "2002").performClick(); // seed: goToType 11 (MV), goToLink 2002
        Intent next;
        // Intents without a component are skipped; the loop stops at the first with one, or at
        // null when the queue is empty.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertNotNull("nothing opened", next);
        assertEquals(MVActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2002L, next.getLongExtra("mv_id", 0));
    }

    /**
     * Searches only the pages the pager has created as children; returns null if none carries an
     * ad with this link.
     */
    private static View page(ViewPager pager, String link) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object data = pager.getChildAt(i).getTag(R.id.item_data_key);
            if (data instanceof AdvertisingInfo && link.equals(((AdvertisingInfo) data).getGoToLink())) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}

/*
 * Follows a first start from the splash screen into the guide and checks it has three pages. It
 * checks that the get_out control hides on the last page, and that the last page's Start button
 * opens the main tabs and finishes the guide. AppHarness.started waits for the intent the previous
 * screen launched, and that intent builds the next activity.
 */
package com.prinodor.changke.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinodor.changke.AppHarness;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.splash.SplashActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /** First start: splash opens the guide; paging to the last page and tapping its button opens the main tabs. */
    @Test
    public void guidePagesEndInMainTabs() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Allows up to 8 s for the splash screen to launch the guide.
        Activity guide = Robolectric.buildActivity(GuideActivity.class, AppHarness.started(GuideActivity.class, 8000)).setup().get();
        ViewPager pager = ((ConvenientBanner<?>) guide.findViewById(R.id.banner)).getViewPager();
        assertEquals(3, pager.getAdapter().getCount());
        View getOut = guide.findViewById(R.id.get_out);
        assertEquals(View.VISIBLE, getOut.getVisibility());

        // Moves to the last page, index 2, through page 1 without animation; the idle call then
        // lets posted visibility changes run.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        AppHarness.idle(100);
        assertEquals(View.GONE, getOut.getVisibility());
        View button = null;
        // Several page views are attached at once, so the button is taken from whichever child
        // shows it.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.guide_btn);
            if (b != null && b.getVisibility() == View.VISIBLE) {
                button = b;
            }
        }
        assertTrue("last page shows its button: " + AppHarness.screenText(guide), button != null);
        assertEquals("Start", ((TextView) button).getText().toString());
        button.performClick();
        assertNotNull(AppHarness.started(MainTabActivity.class, 1000));
        assertTrue("guide closes", guide.isFinishing());
    }
}

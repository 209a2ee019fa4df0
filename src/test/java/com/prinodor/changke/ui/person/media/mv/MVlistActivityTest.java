/*
 * Opens the home MV list through ActivityNavigator from a bare activity and builds it from the
 * captured intent. It waits for rows to load, then checks that tapping "City Lights" starts
 * MVActivity with mv_id 2002.
 */
package com.prinodor.changke.ui.person.media.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MVlistActivityTest {

    @Test
    public void homeMvListShowsMvsAndOpensOne() {
        AppHarness.login("13800000001", "12345678");
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Drops intents queued earlier so the next one read is the MV list's.
        shadowOf(app).clearNextStartedActivities();
        ActivityNavigator.startMvList(home);
        Activity mvs = Robolectric.buildActivity(MVlistActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) mvs.findViewById(R.id.xrecycler);
        // One visible row is taken as the sign that the first page has arrived, before another row
        // of it is clicked.
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Slow Rain") != null, 10000));

        AppHarness.listRow(list, "City Lights").performClick();
        Intent mv = shadowOf(app).getNextStartedActivity();
        assertEquals(MVActivity.class.getName(), mv.getComponent().getClassName());
        assertEquals(2002L, mv.getLongExtra("mv_id", 0));
    }
}

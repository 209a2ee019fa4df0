/*
 * Checks the Mine tab of the main screen under Robolectric against the harness's stub server. One
 * test logs in as a seeded certified user and compares the profile counts with the stub state's
 * fan and follow lists. It then clicks each entry row and matches each queued intent to the
 * expected activity. The other test creates a fresh user and writes liked MVs and play history
 * straight into the stub state. It checks that the apply row opens the web certification page,
 * then opens the likes and history screens and reads each one's MV tab and then its music tab.
 */
package com.prinodor.changke.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.enjoy.EnJoyActivity;
import com.prinodor.changke.ui.person.focus.FocusActivity;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.person.gold.GoldActivity;
import com.prinodor.changke.ui.person.kefu.KefuActivity;
import com.prinodor.changke.ui.person.media.history.HistoryActivity;
import com.prinodor.changke.ui.person.notic.NoticActivity;
import com.prinodor.changke.ui.person.setting.SettingActivity;
import com.prinodor.changke.ui.person.setting.fixinfor.FixUserInfoActivty;
import com.prinodor.changke.ui.personpager.PagerActivity;
import com.prinodor.changke.ui.web.WebActivity;
import com.prinodor.changke.utils.AppUtils;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    /**
     * Pops one queued started-activity intent per call, or returns null when none is queued.
     */
    private static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Log in as a seeded user, open the main tabs and the Mine tab: the profile and the rows it opens. */
    @Test
    public void mineTabShowsProfileAndOpensEntries() {
        long uid = AppHarness.login("13800000001", "12345678");
        StubState st = AppHarness.server().getState();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        // The wait's result is ignored here. The assertion that follows checks the same text and
        // puts the full screen text in its message.
        AppHarness.waitFor(() -> AppHarness.screenText(main).contains("Lin Yue"), 5000);
        String screen = AppHarness.screenText(main);
        assertTrue(screen, screen.contains("Lin Yue"));
        // Both counts come from the StubState the server answers from: fans(uid) for fans and
        // related(uid, 1) for following, each compared as a string with the label.
        assertEquals(String.valueOf(st.fans(uid).size()),
                ((TextView) main.findViewById(R.id.tv_person_fans)).getText().toString());
        assertEquals(String.valueOf(st.related(uid, 1).size()),
                ((TextView) main.findViewById(R.id.tv_person_foucse)).getText().toString());
        // a certified user sees the role instead of the apply entry
        assertTrue(screen, screen.contains("musician"));
        // A certified user gets a disabled apply row.
        assertTrue(!main.findViewById(R.id.rl_person_apply).isEnabled());
        // Discards whatever intent opening the tab may have queued, so the loop's first next call
        // belongs to its first click.
        next();

        // rows and screens are parallel arrays: entry i of one must stay paired with entry i of
        // the other. The USER_ID check at index 6 relies on tv_person_to_pager keeping that
        // position.
        int[] rows = {R.id.rl_person_notic, R.id.rl_person_enjoy, R.id.rl_person_gole, R.id.rl_person_setting,
                R.id.rl_person_hlpe, R.id.rl_person_history, R.id.tv_person_to_pager, R.id.fr_person_fixinfo,
                R.id.fr_person_fans};
        Class<?>[] screens = {NoticActivity.class, EnJoyActivity.class, GoldActivity.class, SettingActivity.class,
                KefuActivity.class, HistoryActivity.class, PagerActivity.class, FixUserInfoActivty.class,
                FocusActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Idles for 1000 ms before reading the queue; a null intent fails with the row's index
            // in the message.
            AppHarness.idle(1000);
            Intent intent = next();
            assertTrue("row " + i + " opens nothing", intent != null);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Index 6 is the user's own page entry, which must pass the logged-in id as the long
            // extra USER_ID.
            if (i == 6) {
                assertEquals(uid, intent.getLongExtra("USER_ID", 0));
            }
        }
        main.findViewById(R.id.rl_person_about).performClick();
        // The about row shows a toast containing the app's version name from AppUtils rather than
        // starting a screen.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(AppUtils.getVersionName(main)));
    }

    /** A fresh user: the apply row, then likes and play history in the screens the Mine tab opens, MV tab then music tab. */
    @Test
    public void enjoyAndHistoryScreens() {
        StubState st = AppHarness.server().getState();
        StubState.User u = AppHarness.newUser("Mine");
        // Seeds under the state lock: the user likes MVs 2001 and 3001 through the sets
        // StubState.set returns, and the play history lists 3002 and then 2002.
        synchronized (st) {
            StubState.set(st.mvLikes, 2001L).add(u.userId);
            StubState.set(st.mvLikes, 3001L).add(u.userId);
            st.playHistory.put(u.userId, new ArrayList<>(Arrays.asList(3002L, 2002L)));
        }
        AppHarness.login(u.phone, u.password);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(100);
        // Discards any intent from opening the tab before the apply click is read.
        next();
        // not certified: the apply row opens the signed certification page
        main.findViewById(R.id.rl_person_apply).performClick();
        AppHarness.idle(100);
        Intent apply = next();
        assertEquals(WebActivity.class.getName(), apply.getComponent().getClassName());
        // Checks only that the URL carries the user's id followed directly by a unixtime
        // parameter, not the rest of the query.
        assertTrue(apply.getStringExtra("extra_url").contains("userId=" + u.userId + "&unixtime="));
        // expected[i] holds the MV title and then the music title for screen i, in the same order
        // as rows and screens.
        String[][] expected = {{"Night River", "Paper Boat"}, {"City Lights", "Morning Tea"}};
        int[] rows = {R.id.rl_person_enjoy, R.id.rl_person_history};
        List<Class<? extends Activity>> screens = Arrays.asList(EnJoyActivity.class, HistoryActivity.class);
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            AppHarness.idle(100);
            // Each screen is built by hand from the intent its row click queued, then searched by
            // its text.
            Activity screen = Robolectric.buildActivity(screens.get(i), next()).setup().get();
            String mv = expected[i][0];
            String music = expected[i][1];
            assertTrue(mv, AppHarness.waitFor(() -> AppHarness.screenText(screen).contains(mv), 5000));
            // Both screens are searched for tv_enjoy_music, so the music tab must carry that id in
            // HistoryActivity as well as in EnJoyActivity.
            screen.findViewById(R.id.tv_enjoy_music).performClick();
            assertTrue(music, AppHarness.waitFor(() -> AppHarness.screenText(screen).contains(music), 5000));
        }
    }
}

/*
 * Tests the category screen: which buttons it shows in its two button rows, and that tapping one
 * opens that category's song list with matching songs. openClassify starts the screen through
 * ActivityNavigator from a bare activity and waits until the ll_root_2 row shows a button. songsOf
 * taps a button and checks that the started intent targets MusicListActivity. It also checks that
 * the intent carries a TypeInfo with the expected name under search_key. It then builds that list
 * and returns its RecyclerView for row checks.
 */
package com.prinodor.changke.ui.pagerhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.network.protocol.model.TypeInfo;
import com.prinodor.changke.ui.musicList.MusicListActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    /** the category buttons shown, in screen order */
    private static void buttons(View v, List<Button> out) {
        // A view that is not VISIBLE is skipped along with all its children, so hidden buttons and
        // buttons inside hidden groups are left out.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof Button) {
            out.add((Button) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                buttons(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static List<String> names(List<Button> buttons) {
        List<String> names = new ArrayList<>();
        for (Button b : buttons) {
            names.add(b.getText().toString());
        }
        return names;
    }

    /** logs in and opens the category screen once its buttons are shown */
    private static Activity openClassify() {
        AppHarness.login("13800000001", "12345678");
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears queued starts so the next intent taken is the one startClassify makes.
        shadowOf(app).clearNextStartedActivities();
        ActivityNavigator.startClassify(home);
        final Activity classify = Robolectric.buildActivity(ClassifyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final List<Button> shown = new ArrayList<>();
        // The buttons appear later; the list is cleared on each poll so it holds only the latest
        // walk's buttons.
        assertTrue(AppHarness.waitFor(() -> {
            shown.clear();
            buttons(classify.findViewById(R.id.ll_root_2), shown);
            return !shown.isEmpty();
        }, 10000));
        return classify;
    }

    /** taps the button and opens the song list it starts */
    private static RecyclerView songsOf(Button button, String typeName) {
        button.performClick();
        Intent list = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), list.getComponent().getClassName());
        // In the first test the button labelled folk must carry a TypeInfo named Folk, so the
        // label and the type name are checked separately.
        assertEquals(typeName, ((TypeInfo) list.getSerializableExtra("search_key")).getTypeName());
        final Activity songs = Robolectric.buildActivity(MusicListActivity.class, list).setup().get();
        return (RecyclerView) songs.findViewById(R.id.recyclerr);
    }

    @Test
    public void categoriesOpenTheirSongs() {
        Activity classify = openClassify();
        final List<Button> shown = new ArrayList<>();
        buttons(classify.findViewById(R.id.ll_root_2), shown);
        // ll_root_2 holds the four genre buttons and ll_root_1 the two author buttons, each in
        // screen order.
        assertEquals(Arrays.asList("folk", "pop", "rock", "jazz"), names(shown));
        shown.clear();
        buttons(classify.findViewById(R.id.ll_root_1), shown);
        assertEquals(Arrays.asList("singer-songwriter", "band"), names(shown));

        shown.clear();
        // shown was just reused for the author row, so it is refilled from ll_root_2 before the
        // first genre button is tapped.
        buttons(classify.findViewById(R.id.ll_root_2), shown);
        final RecyclerView rows = songsOf(shown.get(0), "Folk");
        // The wait covers loading; the folk list must then hold Paper Boat too, and must not hold
        // Morning Tea.
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(rows, "Old Street") != null, 10000));
        assertNotNull(AppHarness.listRow(rows, "Paper Boat"));
        assertNull(AppHarness.listRow(rows, "Morning Tea"));
    }

    /** An author category lists the songs of its own authors: "band" has Chen Mo's, not Lin Yue's. */
    @Test
    public void authorCategoryListsItsAuthorsSongs() {
        Activity classify = openClassify();
        final List<Button> authors = new ArrayList<>();
        buttons(classify.findViewById(R.id.ll_root_1), authors);
        // Index 1 is band in the order asserted in the other test; its list must show Morning Tea
        // and not Paper Boat.
        final RecyclerView rows = songsOf(authors.get(1), "Band");
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(rows, "Morning Tea") != null, 10000));
        assertNull(AppHarness.listRow(rows, "Paper Boat"));
    }
}

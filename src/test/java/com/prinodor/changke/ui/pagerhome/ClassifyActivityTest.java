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

    @Test
    public void categoriesOpenTheirSongs() {
        AppHarness.login("13800000001", "12345678");
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        ActivityNavigator.startClassify(home);
        final Activity classify = Robolectric.buildActivity(ClassifyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final List<Button> shown = new ArrayList<>();
        assertTrue(AppHarness.waitFor(() -> {
            shown.clear();
            buttons(classify.findViewById(R.id.ll_root_2), shown);
            return !shown.isEmpty();
        }, 10000));
        assertEquals(Arrays.asList("folk", "pop", "rock", "jazz"), names(shown));
        shown.clear();
        buttons(classify.findViewById(R.id.ll_root_1), shown);
        assertEquals(Arrays.asList("singer-songwriter", "band"), names(shown));

        shown.clear();
        buttons(classify.findViewById(R.id.ll_root_2), shown);
        shown.get(0).performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Folk", ((TypeInfo) list.getSerializableExtra("search_key")).getTypeName());
        final Activity songs = Robolectric.buildActivity(MusicListActivity.class, list).setup().get();
        final RecyclerView rows = (RecyclerView) songs.findViewById(R.id.recyclerr);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(rows, "Old Street") != null, 10000));
        assertNotNull(AppHarness.listRow(rows, "Paper Boat"));
        assertNull(AppHarness.listRow(rows, "Morning Tea"));
    }
}

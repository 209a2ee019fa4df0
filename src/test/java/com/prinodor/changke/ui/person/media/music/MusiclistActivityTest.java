/*
 * Opens the music ranking screen from a bare activity through ActivityNavigator and waits for its
 * rows from the stub server. It checks that "Paper Boat" is placed before "Blue Hour" and that
 * tapping a row starts NewMusicActivity with that song's id.
 */
package com.prinodor.changke.ui.person.media.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.ui.tvshow.music.newmusic.NewMusicActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusiclistActivityTest {

    @Test
    public void musicRankingListsSongsAndPlaysOne() {
        AppHarness.login("13800000001", "12345678");
        Application app = RuntimeEnvironment.getApplication();
        // A plain Activity is the starting point, and the intent it starts is read from the
        // application shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing first makes the next captured intent the one started by startMusicPlaylist.
        shadowOf(app).clearNextStartedActivities();
        ActivityNavigator.startMusicPlaylist(home);
        Activity ranking = Robolectric.buildActivity(MusiclistActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) ranking.findViewById(R.id.xrecycler);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Blue Hour") != null, 10000));
        // most played first
        assertTrue(list.getChildAdapterPosition(AppHarness.listRow(list, "Paper Boat"))
                < list.getChildAdapterPosition(AppHarness.listRow(list, "Blue Hour")));

        AppHarness.listRow(list, "Morning Tea").performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(NewMusicActivity.class.getName(), player.getComponent().getClassName());
        // The tapped row is expected to carry id 3002 in the stub data.
        assertEquals(3002L, player.getLongExtra("music_id", 0));
    }
}

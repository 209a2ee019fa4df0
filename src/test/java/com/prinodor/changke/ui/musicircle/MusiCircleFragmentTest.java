/*
 * Tests the music circle tab on the main screen against stub server data: the topic header's song
 * and its play control, liking a topic, the timeline, and the tab after switching away. openCircle
 * logs in, builds MainTabActivity and selects the circle tab. It then steps the header with
 * ig_right until the rainy-day topic shows, and the tests act on that topic. The text helper gives
 * an empty string when a view is absent, so waits can poll before the header exists.
 */
package com.prinodor.changke.ui.musicircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The music circle tab of the main screen (MusiCircleFragment and its topic header). */
@RunWith(RobolectricTestRunner.class)
public class MusiCircleFragmentTest {

    /**
     * Set by openCircle, which each test calls first.
     */
    private MainTabActivity main;

    private static final String RAINY = "Which song do you play on rainy days?";

    /** Logs in as 100001 and opens the circle tab; waits for the topic header (seed topic 601). */
    private void openCircle() {
        AppHarness.login("13800000001", "12345678");
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_musicircle).performClick();
        // The header fills in later; the loop below starts only once some topic title is shown.
        assertTrue(AppHarness.waitFor(() -> text(R.id.tv_chat_musicirle_head).length() > 0, 5000));
        // the newest topic comes first; step to the song topic
        while (!RAINY.equals(text(R.id.tv_chat_musicirle_head))) {
            // Each click moves the header to another topic; idle lets it update before the title
            // is read again.
            main.findViewById(R.id.ig_right).performClick();
            AppHarness.idle(100);
        }
    }

    private String text(int id) {
        View v = main.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void topicShowsItsSongAndPlaysIt() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        // bindable returns the service instance, which is checked to be non-null at the end
        // together with playback.
        MusicService service = AppHarness.bindable(MusicService.class);
        openCircle();
        assertEquals("Paper Boat", text(R.id.tv_name_musicirle_head));
        assertEquals("Lin Yue", text(R.id.tv_auter_name_musicirle_head));
        // The play control is clicked again on every poll, since a click before the song's info is
        // in does not start it; the wait ends once song 3001 is current.
        assertTrue(AppHarness.waitFor(() -> {
            main.findViewById(R.id.cb_musicirle_head).performClick(); // "not prepared" until the song's info is in
            AppHarness.idle(100);
            return MusicPlayer.isCurrentMv(3001);
        }, 5000));
        assertTrue(service != null && MusicPlayer.isPlaying());
    }

    @Test
    public void likeATopicIsKeptByTheServer() {
        openCircle();
        // The count text is read before and after the tap; it must then be exactly one more, and
        // the server's praise set for topic 601 must hold user 100001.
        String before = text(R.id.tv_like_musicirle);
        main.findViewById(R.id.tv_like_musicirle).performClick();
        assertTrue(AppHarness.waitFor(() -> !before.equals(text(R.id.tv_like_musicirle)), 5000));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(text(R.id.tv_like_musicirle)));
        assertTrue(StubState.set(AppHarness.server().getState().topicPraises, 601).contains(100001L));
    }

    @Test
    public void timelineShowsAnMvPost() {
        openCircle();
        // 100001 follows 100002, whose seeded post 703 is an MV post
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Waits for a row with the post text to appear in the timeline list.
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Watch my MV") != null, 5000));
    }

    @Test
    public void circleStillShowsAfterSwitchingTabs() {
        openCircle();
        // Switching to the feed tab and back must leave the header filled again within the limit.
        main.findViewById(R.id.bottom_tab_feed).performClick();
        AppHarness.idle(100);
        main.findViewById(R.id.bottom_tab_musicircle).performClick();
        assertTrue(AppHarness.waitFor(() -> text(R.id.tv_chat_musicirle_head).length() > 0, 5000));
    }
}

package com.prinodor.changke.ui.pagerhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinodor.changke.AppHarness;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.musicList.MusicListActivity;
import com.prinodor.changke.ui.pagerhome.musiclist.MusicListHeader;
import com.prinodor.changke.ui.pagerhome.musiclist.PageView;
import com.prinodor.changke.ui.person.media.music.MusiclistActivity;
import com.prinodor.changke.ui.person.media.mv.MVlistActivity;
import com.prinodor.changke.ui.tvshow.music.newmusic.NewMusicActivity;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
import com.prinodor.changke.ui.tvshow.mvList.MVListActivity;
import com.prinodor.changke.ui.tvshow.singerList.SingerListActivity;
import com.prinodor.changke.ui.userList.UserListActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** the next screen the app started (skipping permission dialogs) */
    private static Intent opened() {
        Intent i;
        do {
            i = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    private static void assertOpens(Class<?> screen, View tapped) {
        tapped.performClick();
        Intent i = opened();
        assertNotNull(screen.getSimpleName() + " not opened", i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
    }

    private static RecyclerView grid;
    private static MusicListHeader carousel;

    private MainTabActivity homeTab() {
        AppHarness.login("13800000001", "12345678");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View home = main.getSupportFragmentManager().findFragmentByTag("tag_home").getView();
        grid = (RecyclerView) home.findViewById(R.id.recycler_view);
        carousel = (MusicListHeader) home.findViewById(R.id.musicListheader);
        final ConvenientBanner banner = (ConvenientBanner) home.findViewById(R.id.banner);
        assertTrue("home filled", AppHarness.waitFor(() -> banner.getViewPager().getAdapter() != null
                && carousel.getPageCount() == 2 && AppHarness.listRow(grid, "Night River") != null, 10000));
        opened();
        return main;
    }

    /** the carousel page showing the song list name */
    private static PageView page(String name) {
        ViewPager pager = ((ConvenientBanner) carousel.findViewById(R.id.musiclist)).getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            PageView p = (PageView) pager.getChildAt(i);
            if (name.contentEquals(p.nameView.getText())) {
                return p;
            }
        }
        return null;
    }

    /** the list's last row (the MV group's "more") */
    private static View lastRow() {
        int last = grid.getAdapter().getItemCount() - 1;
        AppHarness.listRow(grid, "\u0000");
        return grid.findViewHolderForAdapterPosition(last).itemView;
    }

    @Test
    public void homeShowsRankingsAndOpensTheirScreens() {
        homeTab();
        View song = AppHarness.listRow(grid, "Paper Boat");
        song.performClick();
        Intent player = opened();
        assertEquals(NewMusicActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(3001L, player.getLongExtra("music_id", 0));
        AppHarness.listRow(grid, "Night River").performClick();
        Intent mv = opened();
        assertEquals(MVActivity.class.getName(), mv.getComponent().getClassName());
        assertEquals(2001L, mv.getLongExtra("mv_id", 0));
        assertOpens(SingerListActivity.class, AppHarness.listRow(grid, "rank music new"));
        assertOpens(MVlistActivity.class, AppHarness.listRow(grid, "rank mv"));
        assertOpens(MusiclistActivity.class, AppHarness.listRow(grid, "home more"));
        assertOpens(MVListActivity.class, lastRow());
    }

    @Test
    public void headerButtonsAndCarouselOpenListsAndPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        AppHarness.bindable(MusicService.class);
        homeTab();
        View header = AppHarness.listRow(grid, "rank music list");
        assertOpens(ClassifyActivity.class, header.findViewById(R.id.ll_home_fn));
        assertOpens(MusicListActivity.class, header.findViewById(R.id.ll_home_zr));
        assertOpens(UserListActivity.class, header.findViewById(R.id.ll_home_yyr));
        PageView folk = page("Folk Evenings");
        folk.picView.performClick();
        Intent list = opened();
        assertEquals(MusicListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(501L, list.getLongExtra("music_id", 0));
        folk.playView.performClick();
        assertTrue("carousel list plays", AppHarness.waitFor(() -> MusicPlayer.isPlaying(), 5000));
        assertEquals(Long.valueOf(501), MusicPlayer.getPlaylistId());
        assertEquals(3001L, MusicPlayer.getCurrentMvId());
        assertEquals(3, MusicPlayer.getPlaylist().size());
    }

    /**
     * Mine tab and back: the home tab's new view is filled again (list, banner and carousel), and
     * the carousel's play plays its list.
     */
    @Test
    public void homeIsFilledAgainAfterAnotherTabAndPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        AppHarness.bindable(MusicService.class);
        MainTabActivity main = homeTab();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(500);
        main.findViewById(R.id.bottom_tab_home).performClick();
        RecyclerView old = grid;
        // the new header is looked up while it is on screen, before listRow scrolls it away
        ConvenientBanner[] banner = new ConvenientBanner[1];
        assertTrue("home filled again", AppHarness.waitFor(() -> {
            View home = main.getSupportFragmentManager().findFragmentByTag("tag_home").getView();
            grid = (RecyclerView) home.findViewById(R.id.recycler_view);
            if (grid != old && banner[0] == null) {
                banner[0] = (ConvenientBanner) home.findViewById(R.id.banner);
                carousel = (MusicListHeader) home.findViewById(R.id.musicListheader);
            }
            return banner[0] != null && banner[0].getViewPager().getAdapter() != null
                    && carousel.getPageCount() == 2 && AppHarness.listRow(grid, "Night River") != null;
        }, 10000));
        page("Folk Evenings").playView.performClick();
        assertTrue("carousel list plays", AppHarness.waitFor(() -> MusicPlayer.isPlaying(), 5000));
        assertEquals(Long.valueOf(501), MusicPlayer.getPlaylistId());
    }
}

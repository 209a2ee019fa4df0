/*
 * Robolectric tests drive PagerActivity, the per-user page, against AppHarness's in-process stub
 * server, seeding and inspecting its StubState directly. Each test logs in a viewer, opens a page
 * through ActivityNavigator.startPager or the mine tab, and waits for text to appear. It then taps
 * views and checks both the screen and what the server recorded: relations, leave-words, likes,
 * reports and uploads. Helpers cover the repeated steps: building the page from the started
 * intent, clicking with a short idle afterwards, choosing a titled row from the latest menu
 * dialog, and sampling a drawn pixel. Server answers arrive asynchronously, so every check polls
 * with a timeout.
 */
package com.prinodor.changke.ui.personpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.model.ItemInfo;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.person.focus.FocusActivity;
import com.prinodor.changke.ui.photo.CropImageActivity;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DateUtils;
import com.prinodor.xingle.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs under Robolectric, so started intents, dialogs and toasts are shadowed and can be read
 * back, and server state is shared, so tests that change relations use a new viewer account.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerActivityTest {

    /**
     * Id of a pre-seeded account whose page most tests open; its profile, released song and fans
     * and follow lists are expected to come from the server.
     */
    private static final long OWNER = 100002L;
    /** when an earlier message was left on the owner's page */
    private static final long EARLIER = 1501500000000L;

    /**
     * The Robolectric application of the current test; its shadow records started activities and
     * granted permissions.
     */
    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /**
     * Tests edit this state directly, holding its lock around edits that touch several fields, as
     * the tests do throughout.
     */
    private static StubState st() {
        return AppHarness.server().getState();
    }

    /** A fresh stand-in account, logged in through the app; returns its id. */
    private static long newUserLoggedIn() {
        // A new account per call keeps follow and blacklist relations left by earlier tests out of
        // the way.
        StubState.User u = AppHarness.newUser("Viewer");
        return AppHarness.login(u.phone, u.password);
    }

    /** The user's page as ActivityNavigator.startPager opens it. */
    private static Activity openPager(long userId) {
        ActivityNavigator.startPager(app(), userId);
        // startPager only queues an intent on the shadow application. Building the activity from
        // that same intent gives the page exactly the extras the app would send, and setup() runs
        // it up to resumed and visible.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(PagerActivity.class, intent).setup().get();
    }

    /**
     * Searches all text on screen through AppHarness.screenText, so it matches whichever view
     * holds the string.
     */
    private static boolean shows(Activity a, String text) {
        return AppHarness.screenText(a).contains(text);
    }

    /** A tap; ButterKnife ignores a second tap until the main looper has run. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The idle also lets work posted by the click handler run before the caller checks the
        // result.
        AppHarness.idle(100);
    }

    /** The colour in the middle of what an image view shows. */
    private static int shownColour(ImageView v) {
        // Renders the view into an off-screen bitmap of its own size, which yields real pixels
        // only in native graphics mode. A zero width or height makes createBitmap throw, which is
        // why the caller first waits for a laid-out view.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Samples the centre: for a 120 by 80 view that is the pixel at (60, 40).
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /**
     * Finds an entry in the latest dialog's menu list by its visible title and clicks it at its
     * position. When no title matches, the test fails with the missing title named.
     */
    private static void chooseMenu(String item) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = (ListView) d.findViewById(R.id.listview_menu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(((ItemInfo) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /**
     * Another user's page: profile with the sign's icon, released works and one-key play, follow
     * and unfollow, fans list, leave a message and like it. Drawn for real to see the icon's colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void otherUsersPageFollowAndLeaveMessage() {
        // Makes MusicService bindable for this test, which the one-key play step below needs.
        AppHarness.bindable(MusicService.class);
        long me = newUserLoggedIn();
        st().setRelation(OWNER, me, 1); // the owner follows the viewer, not the other way round
        // Seeds an earlier leave-word on the owner's page from another seeded account. It is added
        // under the state lock, and its content embeds the viewer id, so the row is unique to this
        // run.
        synchronized (st()) {
            StubState.Comment earlier = new StubState.Comment();
            earlier.id = st().nextId();
            earlier.targetId = OWNER;
            earlier.userId = 100001L;
            earlier.toUserId = OWNER;
            earlier.content = "Welcome " + me;
            earlier.createTime = EARLIER;
            st().leaveWords.add(earlier);
        }
        Activity page = openPager(OWNER);
        // Waits up to 8 s for both the profile nickname and a released song title before the
        // header is checked.
        assertTrue(AppHarness.waitFor(() -> shows(page, "Chen Mo") && shows(page, "City Lights"), 8000));
        // The owner follows the viewer but not the other way round, so the button still shows the
        // follow label.
        assertEquals(page.getString(R.string.foucs), ((Button) page.findViewById(R.id.btn_pager_focus)).getText().toString());
        String screen = AppHarness.screenText(page);
        // The whole screen text is the failure message, so a missing city, sign or song shows what
        // was rendered instead.
        assertTrue(screen, screen.contains("Beijing") && screen.contains("Virgo") && screen.contains("Slow Rain"));
        // The reference colour is the decoded sign drawable's top-left pixel, compared with the
        // centre of what the view draws.
        int virgo = BitmapFactory.decodeResource(page.getResources(), R.drawable.chunv).getPixel(0, 0);
        ImageView star = (ImageView) page.findViewById(R.id.iv_pager_star);
        // A nonzero width comes first so shownColour never builds an empty bitmap; the colour
        // check then passes once the sign icon has been drawn.
        assertTrue(AppHarness.waitFor(() -> star.getWidth() > 0 && shownColour(star) == virgo, 5000));

        // Switches the shared RecyclerView to released music; the same list later holds the
        // leave-words.
        click(page, R.id.tv_relese_music);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_gager);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Morning Tea") != null, 5000));
        // one-key play (first row) plays the released songs, without the "more" footer
        AppHarness.listRow(list, "").performClick();
        // One-key play loads the released songs into the player; the server has one, so the
        // playlist size is 1 and the current MV id is that song's.
        assertTrue(AppHarness.waitFor(() -> MusicPlayer.getCurrentMvId() == 3002L, 5000));
        assertEquals(1, MusicPlayer.getPlaylist().size());

        // The first tap follows: the label changes and the server holds relation 1 from viewer to
        // owner.
        click(page, R.id.btn_pager_focus);
        assertTrue(AppHarness.waitFor(() -> shows(page, page.getString(R.string.has_foucs)), 5000));
        assertEquals(1, st().relation(me, OWNER));
        // The second tap unfollows, which the test sees as relation 0.
        click(page, R.id.btn_pager_focus);
        assertTrue(AppHarness.waitFor(() -> st().relation(me, OWNER) == 0, 5000));

        // Both fans and follows open FocusActivity for the owner; list_user_type is 1 for fans and
        // 2 for follows, as asserted here.
        click(page, R.id.ll_pager_fans);
        Intent fans = shadowOf(app()).getNextStartedActivity();
        assertEquals(FocusActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(1, fans.getIntExtra("list_user_type", 0));
        assertEquals(OWNER, fans.getLongExtra("USER_ID", 0));
        click(page, R.id.ll_pager_focus);
        assertEquals(2, shadowOf(app()).getNextStartedActivity().getIntExtra("list_user_type", 0));

        // On the leave-word tab the seeded message must show, together with its time formatted by
        // DateUtils.
        click(page, R.id.tv_relese_dyc);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Welcome " + me) != null, 5000));
        String shown = AppHarness.screenText(page);
        assertTrue(shown, shown.contains(DateUtils.formatDate(new Date(EARLIER))));
        String text = "Hello from " + me;
        ((EditText) page.findViewById(R.id.et_person_pager_msg)).setText(text);
        // Sending posts the typed text, which then shows up as a row in the list.
        click(page, R.id.tv_person_pager_msg);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, text) != null, 5000));
        // Finds the stored comment by its text; the loop keeps the last match, and the viewer id
        // in the text makes only one expected.
        StubState.Comment msg = null;
        for (StubState.Comment c : st().leaveWords) {
            if (text.equals(c.content)) {
                msg = c;
            }
        }
        assertNotNull(msg);
        assertEquals(OWNER, msg.targetId);
        AppHarness.listRow(list, text).findViewById(R.id.btn_item_like).performClick();
        // A separate effectively final variable is needed for the lambda because msg is reassigned
        // above.
        StubState.Comment liked = msg;
        // The server keeps likes as a collection of user ids on the comment.
        assertTrue(AppHarness.waitFor(() -> liked.likes.contains(me), 5000));
    }

    /** More menu: report the user, then blacklist them; the page closes and the stand-in holds the block. */
    @Test
    public void reportAndBlacklist() {
        long me = newUserLoggedIn();
        Activity page = openPager(OWNER);
        assertTrue(AppHarness.waitFor(() -> shows(page, "Chen Mo"), 8000));
        // Report is picked from the more menu and confirmed in the next dialog; success is read
        // from the latest toast.
        click(page, R.id.ll_pager_more);
        chooseMenu(page.getString(R.string.report_user));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confim).performClick();
        assertTrue(AppHarness.waitFor(() -> page.getString(R.string.report_sucess).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The newest report must be a "user" report filed by the viewer against the owner.
        StubState.Report kept = st().reports.get(st().reports.size() - 1);
        assertEquals("user", kept.what);
        assertEquals(me, kept.userId);
        assertEquals(OWNER, kept.targetId);

        // Blacklisting sets relation 2 from viewer to owner; the 1.5 s idle lets the page finish,
        // which is checked after it.
        click(page, R.id.ll_pager_more);
        chooseMenu(page.getString(R.string.black_user));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confim).performClick();
        assertTrue(AppHarness.waitFor(() -> page.getString(R.string.black_succes).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(2, st().relation(me, OWNER));
        AppHarness.idle(1500);
        assertTrue(page.isFinishing());
    }

    /** The user closes their account while their page is shown: reporting them fails. */
    @Test
    public void reportOfAClosedAccountFails() {
        // Only a logged-in viewer is needed; the page belongs to a bare user created straight in
        // state.
        newUserLoggedIn();
        StubState.User gone = new StubState.User();
        // A fresh id and a nickname that embeds it, added under the lock, so the wait below
        // matches only this user.
        synchronized (st()) {
            gone.userId = st().nextUserId();
            gone.nickname = "Leaving " + gone.userId;
            st().users.put(gone.userId, gone);
        }
        Activity page = openPager(gone.userId);
        assertTrue(AppHarness.waitFor(() -> shows(page, gone.nickname), 8000));
        // The user is removed after the page has loaded, so only the report request meets the
        // missing account.
        synchronized (st()) {
            st().users.remove(gone.userId);
        }
        // Counting reports first shows that the failed report added nothing.
        int reports = st().reports.size();
        click(page, R.id.ll_pager_more);
        chooseMenu(page.getString(R.string.report_user));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confim).performClick();
        assertTrue(AppHarness.waitFor(() -> page.getString(R.string.report_fiald).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(reports, st().reports.size());
    }

    /** A user who blacklisted the viewer: the page says so and closes. */
    @Test
    public void pageOfUserWhoBlockedTheViewerCloses() {
        long me = newUserLoggedIn();
        // Relation 2 from owner to viewer: the owner has blacklisted the viewer before the page
        // opens.
        st().setRelation(OWNER, me, 2);
        Activity page = openPager(OWNER);
        assertTrue(AppHarness.waitFor(() -> page.getString(R.string.unauthorized_access).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The page shows the unauthorized-access toast and then finishes; the 1.5 s idle covers
        // the time before it does.
        AppHarness.idle(1500);
        assertTrue(page.isFinishing());
    }

    /**
     * Own page: liked MVs and music, one-key play of the liked music, and a new background picked
     * from the album, cropped and uploaded to the stand-in.
     */
    @Test
    public void ownPageLikesOneKeyPlayAndBackground() throws Exception {
        AppHarness.bindable(MusicService.class);
        long me = newUserLoggedIn();
        synchronized (st()) {
            // Adds the viewer to the like sets of two MV ids, giving the liked-MV and liked-music
            // tabs content.
            StubState.set(st().mvLikes, 2003L).add(me);
            StubState.set(st().mvLikes, 3002L).add(me);
        }
        // Opens the own page as a user would, from the mine tab's link, not through startPager.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(100);
        // Drops intents queued while the main tabs started, so the next started activity is the
        // pager.
        shadowOf(app()).clearNextStartedActivities();
        main.findViewById(R.id.tv_person_to_pager).performClick();
        Activity page = Robolectric.buildActivity(PagerActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_gager);
        click(page, R.id.tv_enjoy_mv);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Slow Rain") != null, 8000));
        click(page, R.id.tv_enjoy_music);
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(list, "Morning Tea") != null, 5000));

        // the first row of the music tab is "one-key play"
        AppHarness.listRow(list, "").performClick();
        // The first row plays the liked music, so the current MV id becomes the liked song's.
        assertTrue(AppHarness.waitFor(() -> MusicPlayer.getCurrentMvId() == 3002L, 5000));

        // Storage read permission is granted on the shadow app before the album is chosen.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(page, R.id.ll_pager_more);
        // Two menus in a row: change background, then the album as its source.
        chooseMenu(page.getString(R.string.pager_change_bg));
        chooseMenu(page.getString(R.string.setting_album_choose));
        // The pick is started for a result, which the test delivers itself below.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.PICK", pick.getAction());
        // Writes a real 200 by 200 PNG into the cache, so the crop screen has an image it can
        // decode.
        File photo = new File(page.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cleared so the next started activity read after the result is the crop screen.
        shadowOf(app()).clearNextStartedActivities();
        // Delivers the picked file's URI as a successful album result, which must start
        // CropImageActivity.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(app()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // Waits for the clipped image to load before confirming; the wait's result is not
        // asserted.
        AppHarness.waitFor(() -> ((ImageView) crop.findViewById(R.id.iv_clip)).getDrawable() != null, 5000);
        crop.findViewById(R.id.btn_confim).performClick();
        // Confirming crops, closes the crop screen and uploads; 600 ms lets that work run.
        AppHarness.idle(600);
        assertTrue(crop.isFinishing());
        // The server stores the new background URL on the user, and its last path segment must
        // name a file the server received.
        assertTrue(AppHarness.waitFor(() -> st().users.get(me).backgroundUrl != null, 8000));
        String url = st().users.get(me).backgroundUrl;
        // The URL is the failure message, so a missing upload names the URL that had none.
        assertNotNull(url, AppHarness.server().getUploadedFile(url.substring(url.lastIndexOf('/') + 1)));
        assertTrue(AppHarness.waitFor(() -> page.getString(R.string.bg_sucess).equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}

/*
 * Drives the whole publish flow through Robolectric: open the feed tab, start the publish screen
 * from the toolbar, pick two photos from an album that a fake MediaStore provider serves, then
 * send the post. The static Album.images array is shared between the test and the provider, so it
 * must be set before the provider is registered and queried. Started activities are not launched
 * automatically: each one is built from the Intent taken off the shadow application's queue, and
 * the picker's result is handed back by hand. The test then checks the post, its uploads and the
 * feed through the harness server.
 */
package com.prinodor.changke.ui.status.publishstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.xingle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Publishing a post with text and photos from the feed tab (PublishStatusActivity). */
@RunWith(RobolectricTestRunner.class)
public class PublishStatusActivityTest {

    /** The device's photo album as MediaStore answers it: the given image files, newest first. */
    public static class Album extends ContentProvider {
        /**
         * Read afresh on every query, so a test sets it before the picker loads. The default empty
         * array yields a cursor with no rows.
         */
        static File[] images = new File[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the DATA column is returned, one row per file path in array order. The uri,
            // projection, selection, args and sort order are all ignored, so "newest first" holds
            // only if the array is already in that order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (File f : images) {
                cursor.addRow(new Object[]{f.getAbsolutePath()});
            }
            return cursor;
        }

        /**
         * None of the remaining operations is needed by the picker. They return null or 0 and
         * change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Each file holds "photo " plus its name as UTF-8 text, which lets the test recognise the
     * uploaded bytes later by that prefix.
     */
    private static File photo(File dir, String name) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("photo " + name).getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /**
     * A GridView creates no child views until it is measured and laid out. The width is fixed at
     * 480 px and the height may grow to 2000 px so the few cells here all exist. getChildAt
     * returns null for a position past the laid-out children.
     */
    private static View cell(GridView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        return grid.getChildAt(position);
    }

    /**
     * Pops the oldest Intent queued by startActivity on the shadow application, or returns null
     * when none is queued. Because it consumes the entry, each call sees the next start.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void postWithTwoPhotosUploadsThemAndShowsInFeed() throws Exception {
        // The photos go into the app's cache directory so they can be written without extra
        // permissions and exist as real files for the upload to read.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        Album.images = new File[]{photo(dir, "beach.png"), photo(dir, "cat.jpg")};
        // Registering under MediaStore.AUTHORITY routes the picker's MediaStore queries to Album.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Album.class));

        AppHarness.login("13800000001", "12345678");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_feed).performClick();
        // Switching tabs may build the feed view asynchronously, so the test polls for up to 5000
        // ms until the recycler view exists.
        AppHarness.waitFor(() -> main.findViewById(R.id.home_recycler_view) != null, 5000);
        // The toolbar is found through the recycler view's parent, which ties the lookup to the
        // feed tab's own layout.
        Toolbar toolbar = (Toolbar) ((ViewGroup) main.findViewById(R.id.home_recycler_view).getParent()).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_feed_more, 0);
        Intent publishIntent = nextStarted();
        assertEquals(PublishStatusActivity.class.getName(), publishIntent.getComponent().getClassName());
        // The publish screen is built from the captured Intent, so any extras the feed put on it
        // reach the activity.
        Activity publish = Robolectric.buildActivity(PublishStatusActivity.class, publishIntent).setup().get();
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("Sunday photos");

        // the add cell opens the album picker
        GridView chosen = (GridView) publish.findViewById(R.id.gv_publish_images);
        // With no photo chosen yet, position 0 holds the add cell, and tapping its image opens the
        // picker.
        cell(chosen, 0).findViewById(R.id.ig_image).performClick();
        Intent pickIntent = nextStarted();
        assertEquals(PublishChooseImageActivity.class.getName(), pickIntent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PublishChooseImageActivity.class, pickIntent).setup().get();
        GridView album = (GridView) picker.findViewById(R.id.id_gridView);
        // The album loads asynchronously. The wait ends only once both files from Album.images
        // appear in the adapter.
        assertTrue(AppHarness.waitFor(() -> album.getAdapter() != null && album.getAdapter().getCount() == 2, 5000));
        cell(album, 0).findViewById(R.id.id_item_image).performClick();
        cell(album, 1).findViewById(R.id.id_item_image).performClick();
        picker.findViewById(R.id.tv_finish).performClick();
        assertTrue(picker.isFinishing());
        // Separately built activities are not linked, so the picker's result code and data are
        // delivered to the publish screen here, keyed by the Intent that started the picker.
        shadowOf(publish).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(3, chosen.getAdapter().getCount()); // two photos and the add cell

        // On the publish screen the same menu id acts as the send action.
        shadowOf(publish).clickMenuItem(R.id.menu_feed_more);
        // Sending uploads both photos before the post is created, hence the longer 10000 ms wait
        // for the screen to finish.
        assertTrue(AppHarness.waitFor(publish::isFinishing, 10000));
        // The new post is read from index 0, so this expects the server to put new feeds at the
        // head of its list.
        StubState.Feed post = AppHarness.server().getState().feeds.get(0);
        assertEquals("Sunday photos", post.describe);
        // 100001 is the user id the server gives the account that logged in above.
        assertEquals(100001L, post.userId);
        // The server keeps the post's image URLs as one semicolon-separated string, so two photos
        // give two entries.
        String[] urls = post.resouceUrl.split(";");
        assertEquals(2, urls.length);
        for (String url : urls) {
            // Each URL's last path segment is the key under which the server stored the upload.
            // The check that the bytes start with "photo " ties every entry back to a file written
            // by photo().
            byte[] stored = AppHarness.server().getUploadedFile(url.substring(url.lastIndexOf('/') + 1));
            assertTrue(url, stored != null && new String(stored, StandardCharsets.UTF_8).startsWith("photo "));
        }
        // Back on the main screen, the feed must list the new post's text within 5000 ms.
        assertTrue(AppHarness.waitFor(() -> AppHarness.screenText(main).contains("Sunday photos"), 5000));
    }
}

/*
 * Checks the update check that MainTabActivity runs once writing to storage is allowed.
 * startMainTabs waits for a visitor id, grants the storage permission and then builds the main
 * tabs. The first test expects an UpdateDialog for the newer seeded version, and that accepting it
 * downloads the file and starts an install intent. The second lowers the stored version to the
 * app's own, expects no dialog, and puts the seeded value back in a finally block.
 */
package com.prinodor.changke.ui.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.dialog.UpdateDialog;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The update check MainTabActivity runs once storage may be written (seed: version 2, the app is 1). */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** the main tabs once the app is connected (as after the splash), storage permission granted */
    private static void startMainTabs() {
        // Waits until a visitor id is set, meaning the app is connected; the result is not
        // asserted.
        AppHarness.waitFor(() -> UserManager.getInstance().getVisitorId() != 0, 10000);
        // The permission is granted before the activity is built, since the check runs only once
        // storage may be written.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainTabActivity.class).setup();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() {
        startMainTabs();
        assertTrue("update dialog", AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title shows the offered version name.
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());

        dialog.findViewById(R.id.btn_update_yes).performClick();
        assertTrue("install offered", AppHarness.waitFor(() -> {
            // Peeks so that the intent stays queued for getNextStartedActivity below.
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        }, 15000));
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The downloaded file must be 128 × 1024 = 131072 bytes long.
        assertEquals(128 * 1024, apk.length());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_update_progress)).getText().toString());
        // When the download ends, progress reads 100% and the dialog is closed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noDialogWhenCurrent() {
        StubState state = AppHarness.server().getState();
        int seeded;
        synchronized (state) {
            // Saves the seeded version so that the finally block can put it back.
            seeded = state.version.versionNo;
            state.version.versionNo = 1;
        }
        try {
            startMainTabs();
            // the manager stops listening a while after it has handled the reply
            assertTrue(AppHarness.waitFor(() -> !EventBus.getDefault().isRegistered(UpdateManager.getInstance()), 10000));
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            synchronized (state) {
                state.version.versionNo = seeded;
            }
        }
    }
}

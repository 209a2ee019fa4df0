/*
 * Tests editing a new user's profile from the Mine tab. Sub-screens are started for a result, and
 * Robolectric does not run them. So the test builds each one from the captured intent, acts on it,
 * and passes its result code and data back to the edit screen with receiveResult. It then polls
 * the stub state's user record for the change. Nickname, sex, city and star sign are edited in
 * sequence. Further checks cover refusal of a blank nickname and an avatar picked from the album,
 * cropped and uploaded.
 */
package com.prinodor.changke.ui.person.setting.fixinfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.person.setting.activity.EditActivity;
import com.prinodor.changke.ui.person.setting.activity.SetSexActivty;
import com.prinodor.changke.ui.photo.CropImageActivity;
import com.prinodor.xingle.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FixUserInfoTest {

    private static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /**
     * The account created by openFromMine. Its fields are read straight from the stub state to see
     * what the server received.
     */
    private static StubState.User user;

    /** A fresh stand-in account, logged in; the edit screen opened from the Mine tab. */
    private static Activity openFromMine() {
        StubState st = AppHarness.server().getState();
        user = AppHarness.newUser("Editor");
        // Sex and city are set under the lock before login, so the edits below start from known
        // values.
        synchronized (st) {
            user.sex = 1;
            user.city = "Hangzhou";
        }
        AppHarness.login(user.phone, user.password);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.bottom_tab_mine).performClick();
        AppHarness.idle(100);
        shadowOf(app()).clearNextStartedActivities();
        main.findViewById(R.id.fr_person_fixinfo).performClick();
        return Robolectric.buildActivity(FixUserInfoActivty.class, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    /** Taps a row of the edit screen and opens the screen it starts for a result. */
    private static ShadowActivity.IntentForResult tapForResult(Activity fix, int row) {
        // The idle lets the click start the sub-screen before the for-result intent is read.
        fix.findViewById(row).performClick();
        AppHarness.idle(100);
        return shadowOf(fix).getNextStartedActivityForResult();
    }

    /**
     * Used for both nickname and city, since both rows open EditActivity, whose field is
     * et_nickname.
     */
    private static Activity editText(ShadowActivity.IntentForResult started, String text) {
        Activity edit = Robolectric.buildActivity(EditActivity.class, started.intent).setup().get();
        EditText field = (EditText) edit.findViewById(R.id.et_nickname);
        field.setText(text);
        // Saving runs through the menu. With valid text the editor finishes with a result; with
        // blank text it stays open.
        shadowOf(edit).clickMenuItem(R.id.menu_edit_save);
        return edit;
    }

    /**
     * Stands in for the system handing back a closed sub-screen's result. The sub-screen must
     * already be finishing, or it has no result to give.
     */
    private static void returnResult(Activity fix, ShadowActivity.IntentForResult started, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(fix).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Nickname, sex, city and star sign edited one after the other; each lands in the stand-in's user. */
    @Test
    public void editProfileChangesTheUser() {
        Activity fix = openFromMine();
        assertTrue(AppHarness.screenText(fix).contains(user.nickname));

        ShadowActivity.IntentForResult name = tapForResult(fix, R.id.rl_fix_uinfo_name);
        returnResult(fix, name, editText(name, "Renamed"));
        // The new nickname must reach the server's user record, not only the screen.
        assertTrue(AppHarness.waitFor(() -> "Renamed".equals(user.nickname), 5000));

        ShadowActivity.IntentForResult sex = tapForResult(fix, R.id.rl_fix_uinfo_sex);
        Activity setSex = Robolectric.buildActivity(SetSexActivty.class, sex.intent).setup().get();
        // Picks the women option, after which the user's sex is expected to be 2 where
        // openFromMine set 1.
        setSex.findViewById(R.id.rl_fix_uinfo_sex_women).performClick();
        AppHarness.idle(100);
        setSex.findViewById(R.id.tv_uinfo_up).performClick();
        returnResult(fix, sex, setSex);
        assertTrue(AppHarness.waitFor(() -> user.sex == 2, 5000));

        ShadowActivity.IntentForResult city = tapForResult(fix, R.id.rl_fix_uinfo_city);
        returnResult(fix, city, editText(city, "Suzhou"));
        assertTrue(AppHarness.waitFor(() -> "Suzhou".equals(user.city), 5000));

        fix.findViewById(R.id.rl_fix_uinfo_star).performClick();
        // The star sign comes from a dialog, and confirming at once takes the wheel's starting
        // position.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confim).performClick();
        assertTrue(AppHarness.waitFor(() -> "Aries".equals(user.constell), 5000)); // the wheel's first sign
        // Checks that the later edits did not overwrite the earlier nickname.
        assertEquals("Renamed", user.nickname);
    }

    /** An empty nickname is refused by the editor: it says so and stays open; nothing is sent. */
    @Test
    public void emptyNicknameRefused() {
        Activity fix = openFromMine();
        ShadowActivity.IntentForResult name = tapForResult(fix, R.id.rl_fix_uinfo_name);
        // The text is only spaces, so the editor must trim it before treating it as empty.
        Activity edit = editText(name, "  ");
        // The toast is the field-name string followed by the no_nul string.
        assertEquals(fix.getString(R.string.nice_name) + fix.getString(R.string.no_nul), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The wait gives any request time to change the user. The nickname must still be the one
        // newUser gave, "Editor " plus the id.
        AppHarness.idle(500);
        assertEquals("Editor " + user.userId, user.nickname);
    }

    /** A new avatar from the album, cropped and uploaded: the stand-in's user gets the uploaded file. */
    @Test
    public void avatarFromAlbumIsUploaded() throws Exception {
        Activity fix = openFromMine();
        // Read-storage permission is granted on the application shadow before the head row is
        // tapped.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        fix.findViewById(R.id.rl_fix_uinfo_head).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_menu);
        // Taps the first menu entry, which must start an ACTION_PICK for a result.
        menu.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(fix).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A real 200 by 200 PNG is written so the crop screen has an image to decode.
        File photo = new File(fix.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // External storage is reported as mounted before the picked image is returned.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).clearNextStartedActivities();
        // The picked file goes back as the result's data URI, and the edit screen must then start
        // CropImageActivity.
        shadowOf(fix).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(app()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        AppHarness.waitFor(() -> ((ImageView) crop.findViewById(R.id.iv_clip)).getDrawable() != null, 5000);
        crop.findViewById(R.id.btn_confim).performClick();
        // The poll below waits for the icon URL to move away from this value.
        String before = user.iconUrl;
        assertTrue(AppHarness.waitFor(() -> user.iconUrl != null && !user.iconUrl.equals(before), 8000));
        // The stub server must hold a file under the text after the last slash of the new URL.
        assertNotNull(AppHarness.server().getUploadedFile(user.iconUrl.substring(user.iconUrl.lastIndexOf('/') + 1)));
        assertTrue(crop.isFinishing());
    }
}

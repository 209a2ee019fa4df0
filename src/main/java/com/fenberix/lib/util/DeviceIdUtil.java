/*
 * Returns one id per install. The id is cached in memory after the first call and kept in
 * preferences across restarts. The first call derives a name-based UUID from ANDROID_ID, or a
 * random UUID when ANDROID_ID is missing or is the shared value.
 */
package com.fenberix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id for this install: derived from ANDROID_ID, or a random one kept in the SDK's
 * preferences when the device gives none.
 */
public class DeviceIdUtil {

    private static final String PREFS_NAME = "policy_shared";
    private static final String KEY_UUID = "uuid";
    /** the value some old devices share */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    /**
     * Memory cache; it is read and written only inside the synchronized getUniqueId.
     */
    private static String uniqueId;

    public static synchronized String getUniqueId(Context ctx) {
        if (uniqueId != null) {
            return uniqueId;
        }
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UUID, null);
        // A stored id always wins, so a later change of ANDROID_ID does not change the returned
        // id.
        if (TextUtils.isEmpty(id)) {
            String androidId = null;
            try {
                androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Logger.logError("DeviceIdUtil", String.valueOf(e.getMessage()));
            }
            if (!TextUtils.isEmpty(androidId) && !BAD_ANDROID_ID.equals(androidId)) {
                // nameUUIDFromBytes hashes the bytes, so the same ANDROID_ID always maps to the
                // same UUID, even after the preferences are cleared.
                id = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
            } else {
                id = UUID.randomUUID().toString();
            }
            // commit writes synchronously, so the id is stored before it is returned.
            prefs.edit().putString(KEY_UUID, id).commit();
        }
        uniqueId = id;
        return id;
    }
}

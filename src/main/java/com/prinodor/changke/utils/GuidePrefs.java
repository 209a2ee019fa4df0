/*
 * Reads and writes values in the private SharedPreferences file guide_info. Each put uses
 * commit(), so the write is finished before the method returns. Lists of MediaInfo are stored as a
 * single JSON string through one Gson instance, which is created on first use and then shared by
 * getList and putList.
 */
package com.prinodor.changke.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinodor.changke.network.protocol.model.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class GuidePrefs {

    private static Gson gson;

    public static long getLong2(Context c, String key, Long defaultValue) {
        return c.getSharedPreferences("guide_info", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static List getList(Context c, String key) {
        String json = c.getSharedPreferences("guide_info", Context.MODE_PRIVATE).getString(key, "");
        List<MediaInfo> medias = new ArrayList<>();
        if (json != null) {
            if (gson == null) {
                gson = new Gson();
            }
            medias = gson.fromJson(json, new TypeToken<List<MediaInfo>>() {
            }.getType());
        }
        return medias;

    }

    public static void putInt2(Context c, String key, int value) {
        c.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void putLong2(Context c, String key, long value) {
        c.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static void putList(Context c, String key, List media) {
        // A null or empty list writes nothing, so any list already stored under key stays in
        // place.
        if (media != null && media.size() > 0) {
            if (gson == null) {
                gson = new Gson();
            }
            String mJsonMedia = gson.toJson(media);
            c.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putString(key, mJsonMedia).commit();
        }
    }

    public static void putBoolean2(Context c, String key, boolean value) {
        c.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static int getInt2(Context c, String key, int value) {
        return c.getSharedPreferences("guide_info", Context.MODE_PRIVATE).getInt(key, value);
    }

    public static boolean getBoolean2(Context c, String key, boolean value) {
        return c.getSharedPreferences("guide_info", Context.MODE_PRIVATE).getBoolean(key, value);
    }
}

/*
 * Keeps a single string under the key "content" in the private "changke_qq" preferences file. It
 * reads and writes through the application context, so the value outlives any single screen.
 */
package com.prinodor.changke.thrid.qq;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinodor.changke.application.App;

public class QQLoginCache {

    public static String getContent() {
        SharedPreferences preferences = App.getContext().getSharedPreferences("changke_qq", Context.MODE_PRIVATE);
        // Returns null when nothing has been saved yet, because null is the default given to
        // getString.
        return preferences.getString("content", null);
    }

    public static void saveContent(String content) {
        SharedPreferences.Editor editor = App.getContext().getSharedPreferences("changke_qq", Context.MODE_PRIVATE).edit();
        editor.putString("content", content);
        // apply() writes to disk in the background, while the in-memory value is visible at once,
        // so a following getContent already returns the new string.
        editor.apply();
    }
}

package com.vanniktech.emoji.a;

import android.support.annotation.NonNull;

/**
 * Provider for Emoji providing some Emoji to display in the EmojiView
 */

public interface b {
    /** Provide array of emojis */
    @NonNull
    a[] a();
}

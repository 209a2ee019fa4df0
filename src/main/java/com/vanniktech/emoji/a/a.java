/*
 * Serializable value holding a string, a drawable resource id and a flag; the trie in class c
 * stores each instance under the chars of that string, one node per char.
 */
package com.vanniktech.emoji.a;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * Model class of an emoji.
 */

public final class a implements Serializable {
    private static final long serialVersionUID = 2L;

    @DrawableRes private int b;
    @NonNull private String a;
    private boolean c;

    @NonNull
    public String a() {
        return this.a;
    }

    @DrawableRes
    public int b() {
        return this.b;
    }

    /**
     * Counts chars, not code points, so a surrogate pair adds 2.
     */
    public int c() {
        return this.a.length();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final a emoji = (a) o;

        return b == emoji.b
                && c == emoji.c
                && a.equals(emoji.a);
    }

    /**
     * Mixes the same three fields that equals compares, so equal instances hash alike.
     */
    @Override
    public int hashCode() {
        int result = a.hashCode();
        result = 31 * result + b;
        result = 31 * result + (c ? 1 : 0);
        return result;
    }
}

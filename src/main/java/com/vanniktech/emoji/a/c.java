package com.vanniktech.emoji.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.util.SparseArrayCompat;

/**
 * Helper class for finding Emojis based on their Unicode.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class c {
    private a a = new a(null);

    /**
     * Finds emoji given the string starting at 0
     * @param unicode the unicode representation of the string -- 这是Emoji表情的Unicode
     * @return found emoji or null if not found
     */

    @Nullable
    public com.vanniktech.emoji.a.a a(@NonNull final CharSequence unicode) {
        // Longest-prefix match: with emoji stored for "AB" and "ABC", input "ABD" returns the "AB"
        // emoji. Empty input or no match returns null.
        a node = a;

        com.vanniktech.emoji.a.a latestEmoji = null;
        for (int i = 0; i < unicode.length(); i++) {
            node = node.a(unicode.charAt(i));
            if (node == null) {
                // A missing child means no longer key can match, so stop walking.
                break;
            }
            if (node.a() != null) {
                latestEmoji = node.a();
            }
        }
        return latestEmoji;
    }

    /**
     * Resets the Trie.
     */
    public void a() {
        // Drops every node; lookups return null until emoji are added again.
        a = new a(null);
    }

    /**
     * Adds an Emoji to the Trie.
     * 将emoji插入到EmojiTrie
     * @param emoji Emoji to add.
     */

    public void a(@NonNull final com.vanniktech.emoji.a.a emoji) {
        final String unicode = emoji.a();

        a node = a;
        // The unicode must be non-empty, or charAt(-1) below throws. Every char but the last gets
        // a node, created on demand.
        for (int i = 0; i < unicode.length() - 1; i++) {
            node = node.b(unicode.charAt(i));
        }
        // Adding a second emoji with the same unicode replaces the first one on that node.
        node.a(unicode.charAt(unicode.length() - 1), emoji);
    }

    static class a {
        /**
         * Children are keyed by the char value.
         */
        final SparseArrayCompat<a> a = new SparseArrayCompat<>();
        private com.vanniktech.emoji.a.a b;

        /**
         * Constructor of Trie Node.
         *
         * @param emoji if present emoji will be added when node is constructed
         */

        a(@Nullable final com.vanniktech.emoji.a.a emoji) {
            this.b = emoji;
        }

        /**
         * Returns the Emoji of the Trie Node.
         *
         * @return the node's Emoji if present, null otherwise
         */

        @Nullable
        com.vanniktech.emoji.a.a a() {
            return b;
        }

        /**
         * Returns the child node with the given character.
         *
         * @param c the given child node character
         * @return child if present, null otherwise
         */

        @Nullable
        a a(final char c) {
            return a.get(c);
        }

        void a(final char c, @NonNull final com.vanniktech.emoji.a.a emoji) {
            a node = a.get(c);
            if (node == null) {
                node = new a(emoji);
                a.put(c, node);
            } else {
                node.a(emoji);
            }
        }

        void a(@NonNull final com.vanniktech.emoji.a.a emoji) {
            this.b = emoji;
        }

        @NonNull
        a b(final char c) {
            a node = a.get(c);
            if (node == null) {
                node = new a(null);
                a.put(c, node);
            }
            return node;
        }
    }
}

/*
 * Assorted view helpers: a bounded random integer, the title-bar height from the current theme,
 * coloured spans on a TextView, and a test for a null or empty list.
 */
package com.prinodor.changke.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.prinodor.xingle.R;

import java.util.List;
import java.util.Random;

public class UiUtil {

    /**
     * Uses nextInt(big), so big must be positive, then takes the draw modulo (big - small + 1) and
     * adds small. Example: small 3 and big 5 draw 0-4, take it modulo 3 and return 3, 4 or 5.
     */
    public static int randomInt(int small, int big) {
        Random random = new Random();
        return small + (random.nextInt(big)) % (big - small + 1);
    }

    /**
     * Tries the app's title_bar_height theme attribute first, then the platform actionBarSize. The
     * resolved dimension is converted to pixels with the display metrics, and 0 is returned when
     * neither attribute resolves.
     */
    public static int getActionBarHeight(final Context context) {
        int height = 0;
        final TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.title_bar_height, tv, true)) {
            height = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        } else if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            height = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return height;
    }

    /**
     * Follows the same steps as SpanHighlighter.highlightText: only the first occurrence is
     * coloured, and target must be present in text.
     */
    public static void highlightText(TextView textView, String target, String text, @ColorInt int targetColor) {
        SpannableStringBuilder span;
        int targetStart = text.indexOf(target);
        int targetEnd = targetStart + target.length();

        ForegroundColorSpan targetSpan = new ForegroundColorSpan(targetColor);

        span = new SpannableStringBuilder(text);
        span.setSpan(targetSpan, targetStart, targetEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static void highlightTwoTexts(TextView textView,
                                         String nickname, String text, @ColorInt int nicknameColor,
                                         String info, @ColorInt int infoColor) {
        SpannableStringBuilder builder;
        int nicknameStart = text.indexOf(nickname);
        int nicknameEnd = nicknameStart + nickname.length();
        // Searching from nicknameEnd keeps info from matching inside or before the nickname.
        int infoStart = text.indexOf(info, nicknameEnd);
        int infoEnd = infoStart + info.length();

        ForegroundColorSpan nicknameSpan = new ForegroundColorSpan(nicknameColor);
        ForegroundColorSpan infoSpan = new ForegroundColorSpan(infoColor);

        builder = new SpannableStringBuilder(text);
        builder.setSpan(nicknameSpan, nicknameStart, nicknameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(infoSpan, infoStart, infoEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    public static boolean isEmptyList(List data) {
        return data == null || data.size() == 0;
    }
}

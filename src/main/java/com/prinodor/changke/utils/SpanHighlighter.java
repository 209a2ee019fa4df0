/*
 * Colours parts of a text with ForegroundColorSpan. highlightText and highlightTwoTexts find
 * substrings with indexOf and set the result directly on a TextView. colorLabel and colorLabelPair
 * instead return a SpannableString for the caller to place.
 */
package com.prinodor.changke.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.prinodor.xingle.R;

/**
 * @description：高亮
 */
public class SpanHighlighter {

    /**
     * Colours only the first occurrence of target. target must occur in text, because otherwise
     * indexOf returns -1 and that value becomes the span start.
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

    /**
     * Colours the first nickname, then the first info found after it. Example: nickname Bo, info
     * Bo and text "Bo replied to Bo" colour 0-2 and 14-16, because the info search starts at
     * nicknameEnd 2.
     */
    public static void highlightTwoTexts(TextView textView,
                                         String nickname, String text, @ColorInt int nicknameColor,
                                         String info, @ColorInt int infoColor) {
        SpannableStringBuilder builder;
        int nicknameStart = text.indexOf(nickname);
        int nicknameEnd = nicknameStart + nickname.length();
        int infoStart = text.indexOf(info, nicknameEnd);
        int infoEnd = infoStart + info.length();

        ForegroundColorSpan nicknameSpan = new ForegroundColorSpan(nicknameColor);
        ForegroundColorSpan infoSpan = new ForegroundColorSpan(infoColor);

        builder = new SpannableStringBuilder(text);
        builder.setSpan(nicknameSpan, nicknameStart, nicknameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(infoSpan, infoStart, infoEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * "@name" with the whole text in the name colour (color_5bb3b4, as comment replies use).
     */
    public static SpannableString colorLabel(String name, Context context) {
        SpannableString span = new SpannableString("@" + name);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_5bb3b4)),
                0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * "@name：text" with only the "@name" part in the name colour.
     */
    public static SpannableString colorLabelPair(String name, String text, Context context) {
        String label = "@" + name;
        // Example: name Li and text hi give "@Li：hi", coloured over 0-3 only.
        SpannableString span = new SpannableString(label + "：" + text);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_5bb3b4)),
                0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}

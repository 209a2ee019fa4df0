package com.prinodor.changke.utils;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * @description：高亮
 */
public class SpanHighlighter {

    /**
     * target must occur in text. Only its first occurrence is coloured. If it is absent, the start
     * is -1 and setSpan throws.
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
        // info is searched only after the nickname, so a copy of info before or inside the
        // nickname is never coloured, and info must follow it.
        int infoStart = text.indexOf(info, nicknameEnd);
        int infoEnd = infoStart + info.length();

        ForegroundColorSpan nicknameSpan = new ForegroundColorSpan(nicknameColor);
        ForegroundColorSpan infoSpan = new ForegroundColorSpan(infoColor);

        builder = new SpannableStringBuilder(text);
        builder.setSpan(nicknameSpan, nicknameStart, nicknameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(infoSpan, infoStart, infoEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}

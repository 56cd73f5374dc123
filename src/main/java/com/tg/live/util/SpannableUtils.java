/*
 * Each method copies a plain string into a new SpannableString and attaches one style over [start,
 * end), or two in applyColorAndSize. Nothing carries over between calls, since each takes a
 * String, so styles from an earlier call are not kept. start and end must satisfy 0 ≤ start ≤ end
 * ≤ length, or setSpan throws. SPAN_EXCLUSIVE_EXCLUSIVE matters once the result is copied into
 * editable text, where characters typed at either edge stay unstyled.
 */
package com.tg.live.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableUtils {

    //字体
    public static SpannableString applyTypeface(String str, int start, int end, String typefaceFamily) {
        SpannableString spannableStr = new SpannableString(str);
        // typefaceFamily is a font family name handed to TypefaceSpan, such as "monospace" or
        // "serif".
        spannableStr.setSpan(new TypefaceSpan(typefaceFamily), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStr;
    }

    //粗细，倾斜
    //Typeface.BOLD 粗体，
    //Typeface.NORMAL 正常，
    //Typeface.BOLD_ITALIC 粗斜体，
    //Typeface.ITALIC
    public static SpannableString applyStyle(String string, int start, int end, int type) {
        SpannableString spannableString = new SpannableString(string);
        // type is a Typeface style constant, which the span merges with the range's existing
        // style.
        spannableString.setSpan(new StyleSpan(type), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //下划线
    public static SpannableString applyUnderline(String string, int start, int end) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //设置删除线（中划线）
    public static SpannableString applyStrikethrough(String string, int start, int end) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //设置上标
    public static SpannableString applySuperscript(String string, int start, int end) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //相对大小
    public static SpannableString applyRelativeSize(String string, int start, int end, float proportion) {
        SpannableString spannableString = new SpannableString(string);
        // proportion scales the range's text size: 1.5 draws it at one and a half times the
        // surrounding size, 0.5 at half.
        spannableString.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //背景色
    public static SpannableString applyBackgroundColor(String string, int start, int end, int backgroundColor) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new BackgroundColorSpan(backgroundColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString applyBackgroundColorHex(String string, int start, int end, String backgroundColor) {
        SpannableString spannableString = new SpannableString(string);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown colour string; the other Hex variants behave the
        // same.
        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor(backgroundColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //前景色
    public static SpannableString applyForegroundColor(String string, int start, int end, int foregroundColor) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString applyForegroundColorHex(String text, int start, int end, String foregroundColorHex) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(foregroundColorHex)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //字体的颜色和大小同时设置
    public static SpannableString applyColorAndSize(String text, int start, int end, String hexFontColor, int fontSize) {
        SpannableString spannableString = new SpannableString(text);
        // AbsoluteSizeSpan with a single int reads fontSize as pixels, not sp or dp, so callers
        // convert for screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(hexFontColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString applyColorToFirstMatch(String text, String matches, int color) {
        SpannableString spannableString = new SpannableString(text);
        // matches is compiled as a regular expression, so literal text with characters like "." or
        // "+" needs escaping. The loop breaks after one pass, so only the earliest match is
        // coloured; with no match the text comes back unstyled.
        Pattern mPattern = Pattern.compile(matches);
        Matcher mMather = mPattern.matcher(text);

        while (mMather.find()) {
            spannableString.setSpan(new ForegroundColorSpan(color), mMather.start(), mMather.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            break;
        }
        return spannableString;
    }
}

/*
 * Strips spaces from text as it is typed or pasted, returning null to accept input that has none
 * unchanged.
 */
package com.tg.live.util;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString();
        if (typed.contains(" ")) {
            return typed.replace(" ", "");
        } else {
            return null;
        }
    }
}

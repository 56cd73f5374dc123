package com.tg.live.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Follows a count typed into the exchange dialog: above the most the coins buy it falls back to that
 * most; otherwise it becomes the dialog's count, with the coins left and the add/remove icons.
 */
class ExChangeTextWatcher implements TextWatcher {
    private final ExChangeDialogFragment fragment;

    ExChangeTextWatcher(ExChangeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int count;
        try {
            count = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            s.replace(0, s.length(), String.valueOf(fragment.maxCount));
            return;
        }
        if (count > fragment.maxCount) {
            s.replace(0, s.length(), String.valueOf(fragment.maxCount));
            return;
        }
        fragment.count = count;
        if (fragment.exChangeBaby != null) {
            fragment.exChangeBaby.setSurplusCoins(fragment.myCoins - (long) fragment.price * count);
        }
        fragment.updateIcons(count);
    }
}

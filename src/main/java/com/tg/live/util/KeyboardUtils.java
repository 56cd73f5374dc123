/*
 * Hides and shows the soft keyboard through InputMethodManager, blocks the text selection menu on
 * an EditText, and computes a grid column width from the screen's size and density.
 */
package com.tg.live.util;

import android.app.Activity;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With nothing focused there is no window token, so nothing is hidden.
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboardDelayed(final EditText editText, final int delay) {
        if (editText == null) {
            return;
        }
        // The delay is in milliseconds and is counted on the view's own message queue; the view
        // must be attached for the post to run.
        editText.postDelayed(() -> showKeyboardNow(editText), delay);
    }

    private static void showKeyboardNow(EditText editText) {
        showKeyboard(editText);
    }

    public static void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as a non-explicit request, so the system may decline
        // to show it.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void disableSelectionMenu(EditText editText) {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the selection action mode from starting, so the copy and
                // paste bar never appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        // Turns off the full-screen extract editor, which has its own selection controls. This
        // call replaces any IME options set earlier.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setLongClickable(false);
    }

    public static int calculateColumnWidth(Activity activity) {
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        // The screen width divided by dots per inch, which is roughly the width in inches, sets
        // the column count, with at least 3 columns.
        int columnCount = widthPixels / activity.getResources().getDisplayMetrics().densityDpi;
        if (columnCount < 3) {
            columnCount = 3;
        }
        // Leaves a 2dp gap, truncated to whole pixels, between columns. At 1080 px, 480 dpi and
        // density 3, the count is 3 and the gaps take 12 px, so each column is (1080 - 12) / 3 =
        // 356 px.
        return (widthPixels - (int) (2 * activity.getResources().getDisplayMetrics().density) * (columnCount - 1)) / columnCount;
    }
}

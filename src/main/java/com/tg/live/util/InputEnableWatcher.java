/*
 * Watches one or two EditTexts and enables a button only while every watched field is non-empty.
 * It calls the onInputReady hook each time it enables the button.
 */
package com.tg.live.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Enables the button only while the watched inputs are not empty.
 */
public class InputEnableWatcher implements TextWatcher {

    private EditText firstInput;
    private EditText secondInput;
    private TextView button;
    private String text1;
    private String text2;

    public InputEnableWatcher(EditText firstInput, EditText secondInput, TextView button) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are re-read on every change, so one watcher instance can be attached to both
        // inputs.
        text1 = firstInput.getText().toString();
        // With no second input, text2 stays null and only the first field decides.
        if (this.secondInput != null) {
            text2 = this.secondInput.getText().toString();
        }
        updateButton();
    }

    private void updateButton() {
        if (secondInput != null) {
            if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
                if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
                    button.setEnabled(true);
                    onInputReady();
                }
            } else {
                button.setEnabled(false);
            }
        } else {
            if (TextUtils.isEmpty(text1)) {
                button.setEnabled(false);
            } else {
                button.setEnabled(true);
                onInputReady();
            }
        }
    }

    /**
     * Does nothing here; a subclass can override it. It runs on every change while the inputs are
     * filled, not just the first time the button turns on.
     */
    public void onInputReady() {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

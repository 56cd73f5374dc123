/*
 * Four single-digit EditTexts acting as one PIN field. bindPwView collects the fields in order
 * into editTexts, which every other method walks. Typing moves focus to the first empty field,
 * delete clears the last filled field, and getInputPw joins the digits. Only edits in the fourth
 * field report the current length to editStatusListener.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.VoicePwViewBinding;
import com.tg.live.listener.SimpleTextWatcher;
import com.tg.live.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pw view.
 * <p>
 * 4-digit password input.
 */

public class VoicePwView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Only the initial list capacity. The real count is the four fields added in bindPwView.
     */
    private static final int PW_LENGTH = 4;
    private List<EditText> editTexts = new ArrayList<>(PW_LENGTH);
    private VoicePwViewBinding binding;
    private PwEditStatusListener editStatusListener;

    public VoicePwView(Context context) {
        this(context, null);
    }

    public VoicePwView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * bindPwView must run before initInputWatchers, which attaches listeners only to fields
     * already in editTexts.
     */
    public VoicePwView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindPwView(context);
        initInputWatchers();
        // Show keyboard on create.
        KeyboardUtils.showKeyboardDelayed(binding.firstDigitInput, 100);
    }

    private void initInputWatchers() {
        // Next focus on next empty.
        for (int i =0; i < editTexts.size(); i++)
        {
            EditText editText = editTexts.get(i);

            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Only the fourth field reports, and editStatusListener has no null check, so
                    // it must be set first. Example: 1, 2, 3, then 7 gives onLengthChanged(4), and
                    // deleting the 7 gives 3.
                    if (editText == binding.fourthDigitInput) {
                        editStatusListener.onLengthChanged(getInputPw().length());
                    }

                    // Clearing a field never moves focus forward.
                    if (s.length() > 0) {
                        focusNextEmpty();
                    }
                }
            });

            // Any field gaining focus sends it on to the first empty field, so a middle digit
            // cannot be edited on its own.
            editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        }

        // Click del key.
        for (int i =0; i < editTexts.size(); i++)
        {
            editTexts.get(i).setOnKeyListener((v, keyCode, event) -> onKeyPressed(v, keyCode ,event));
        }
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusNextEmpty();
        }
    }

    private boolean onKeyPressed(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-down of delete. Returning false lets the field still handle the
        // key.
        if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            clearPreviousDigit();
        }
        return false;
    }

    private void bindPwView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.voice_pw_view, this, true);
        binding.setClickHandler(this);
        binding.firstDigitInput.requestFocus();
        editTexts.add(binding.firstDigitInput);
        editTexts.add(binding.secondDigitInput);
        editTexts.add(binding.thirdDigitInput);
        editTexts.add(binding.fourthDigitInput);
    }

    /**
     * Focuses the first empty field 50 ms later. Nothing happens when all four are filled.
     */
    private void focusNextEmpty() {
        for (int i =0; i < editTexts.size(); i++)
        {
            EditText editText = editTexts.get(i);
            if (editText.getText().length() > 0) {
                continue;
            }

            editText.postDelayed(editText::requestFocus, 50);
            break;
        }
    }

    /**
     * Scans from the last field to the first, then clears and refocuses the last filled one.
     * Example: "12" entered clears the second field. Nothing happens when all fields are empty.
     */
    private void clearPreviousDigit() {
        for (int i = editTexts.size() - 1; i >= 0; i--) {
            EditText editText = editTexts.get(i);
            if (editText.getText().length() < 1) {
                continue;
            }

            editText.postDelayed(editText::requestFocus, 50);
            editText.setText("");
            break;
        }
    }

    /**
     * Joins the field texts in order and skips empty fields, so "1", "", "3" gives "13".
     */
    public String getInputPw() {
        StringBuffer inputPw = new StringBuffer();

        for (EditText et : editTexts) {
            String numeric = et.getText().toString();
            if (!numeric.isEmpty()) {
                inputPw.append(numeric);
            }
        }

        return inputPw.toString();
    }

    /**
     * Set input as numeric password mode.
     */
    public void setNumberPasswordMode() {
        for (EditText et : editTexts) {
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
    }

    /**
     * Tapping any field refocuses the first empty one and raises the keyboard on the first field's
     * view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ed_pw1:
            case R.id.ed_pw2:
            case R.id.ed_pw3:
            case R.id.ed_pw4:
                focusNextEmpty();
                KeyboardUtils.showKeyboardDelayed(binding.firstDigitInput, 100);
                break;
        }
    }

    public interface PwEditStatusListener {
        void onLengthChanged(int length);
    }

    public void setEditStatusListener(PwEditStatusListener listener) {
        editStatusListener = listener;
    }
}

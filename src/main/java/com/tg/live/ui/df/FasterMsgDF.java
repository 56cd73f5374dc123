/*
 * A bottom panel listing the quick phrases from ConfigManager, one TextView each, added in order
 * to the layout's label container. A tap hands the phrase text to the optional listener; the panel
 * does not close on a tap. Its height is the one given to newInstance. release lets the host drop
 * the listener and close the panel.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.FasterMsgDfBinding;
import com.tg.live.manager.ConfigManager;

/**
 * 快捷发言: the server's quick phrases (GetQuickSpeaking), shown at the bottom in the keyboard's
 * place and at its height; tapping one hands it to the listener to be sent.
 */
public class FasterMsgDF extends BaseDialogFragment {
    private OnMessageSelectListener listener;

    /**
     * The height travels in the arguments and onStart reads it, so the fragment must be made here
     * or getArguments() is null.
     */
    public static FasterMsgDF newInstance(int height) {
        FasterMsgDF fragment = new FasterMsgDF();
        Bundle args = new Bundle();
        args.putInt("height", height);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnMessageSelectListener listener) {
        this.listener = listener;
    }

    /** The host is going away: the listener is dropped and the panel closed. */
    public void release() {
        // Cleared before closing, so no later tap reaches the host's listener.
        listener = null;
        if (isDialogShowing()) {
            dismissDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FasterMsgDfBinding binding = FasterMsgDfBinding.inflate(inflater, container, false);
        // The phrase list is read when the view is built; later changes in ConfigManager show only
        // once the view is made again.
        for (String text : ConfigManager.getInstance().getQuickMessageTexts()) {
            TextView item = new TextView(inflater.getContext());
            item.setText(text);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setOnClickListener(v -> {
                // The listener is read at tap time, so setListener or release after the view
                // exists still takes effect.
                if (listener != null) listener.onFasterMsgSelected(text);
            });
            binding.labelLayout.addView(item);
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A height of 800 makes the panel 800 high; 0 or less falls back to WRAP_CONTENT.
        int height = getArguments().getInt("height");
        showWithAnimation(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnMessageSelectListener {
        void onFasterMsgSelected(String msg);
    }
}

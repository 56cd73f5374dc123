/*
 * Shows a 130dp square overlay with the voice-recording state: a tip line, a level icon or a
 * cancel icon, and a seconds countdown. The caller switches between the send state
 * (showSlideToSend, setVolumeLevel) and the cancel state (showReleaseToCancel) and updates the
 * countdown. It ends with resetRecording, which dismisses the overlay and restores the send state
 * for next time. Touches outside the dialog do not close it.
 */
package com.tg.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.DensityUtil;

public class RecordingDialog extends Dialog {
    private TextView tipView;
    private TextView countDownView;
    private ImageView recordIcon;
    private ImageView cancelIcon;
    private Context context;

    public RecordingDialog(@NonNull Context context) {
        super(context, R.style.RecordDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.view_recognition, null);
        tipView = view.findViewById(R.id.tip);
        countDownView = view.findViewById(R.id.tv_count_down);
        recordIcon = view.findViewById(R.id.record);
        cancelIcon = view.findViewById(R.id.cancel);

        setContentView(view, new FrameLayout.LayoutParams(
                DensityUtil.dpToPx(130), DensityUtil.dpToPx(130)));
    }

    public void updateCountDown(long tick) {
        if (!isShowing()) {
            return;
        }
        countDownView.setVisibility(View.VISIBLE);
        // tick is in milliseconds, and the cast binds before the division, so 5400 becomes 5,
        // shows "5s" and drops the fraction.
        int count = (int) tick / 1000;
        countDownView.setText(count + "s");
    }

    /**
     * Has no effect while the dialog is hidden, like the other state setters except
     * setVolumeLevel's visibility switch.
     */
    public void showSlideToSend() {
        if (isShowing()) {
            tipView.setText(R.string.slide_release);
            recordIcon.setVisibility(View.VISIBLE);
            cancelIcon.setVisibility(View.GONE);
        }
    }

    public void showReleaseToCancel() {
        if (isShowing()) {
            tipView.setText(R.string.release_cancel);
            recordIcon.setVisibility(View.GONE);
            cancelIcon.setVisibility(View.VISIBLE);
            cancelIcon.setImageResource(R.drawable.icon_record_cancel);
        }
    }

    /**
     * Dismisses first, then restores the default send state with the countdown hidden, so the next
     * show starts fresh; does nothing if the dialog is already hidden.
     */
    public void resetRecording() {
        if (isShowing()) {
            dismiss();
            tipView.setText(R.string.slide_release);
            recordIcon.setVisibility(View.VISIBLE);
            cancelIcon.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
        }
    }

    /**
     * The icon visibility switches even while hidden, but the level image changes only while
     * showing.
     */
    public void setVolumeLevel(int level) {
        recordIcon.setVisibility(View.VISIBLE);
        cancelIcon.setVisibility(View.GONE);
        if (isShowing()) {
            // The drawable is looked up by name, e.g. level 3 loads icon_recording3; a name with
            // no matching drawable yields id 0.
            int resId = context.getResources().getIdentifier("icon_recording" + level, "drawable", context
                    .getPackageName());
            recordIcon.setImageResource(resId);
        }
    }
}

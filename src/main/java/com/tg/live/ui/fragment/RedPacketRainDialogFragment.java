/*
 * Builds the red-packet dialog in code and reports the packet to an ActivityCallback at most once,
 * on the grab tap or when the countdown reaches zero. All data arrives in the arguments: the
 * sender's nickname, idx and photo, the packet index and the room id. The owner sets the listener
 * and feeds server ticks through onRedPacketCountdown; stopRain keeps later ticks from reporting.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.listener.ActivityCallback;
import com.tg.live.ui.view.PhotoView;

/**
 * A red packet of the room: the sender, the countdown the server sends, and a grab button that
 * asks the server to open the packet once. On the grab, or at the end of the countdown, the packet
 * is reported to the listener, which keeps its sender for the takers' list and closes this dialog.
 */
public class RedPacketRainDialogFragment extends DialogFragment {
    /**
     * Needed by both report paths; while it is null, neither the grab nor the countdown reports
     * anything.
     */
    private ActivityCallback listener;
    private TextView countdownText;
    /**
     * Set just before the report by whichever path comes first; both paths check it, so the packet
     * is reported at most once.
     */
    private boolean grabbed;
    /**
     * Set by stopRain; it silences later countdown ticks but leaves the grab button working.
     */
    private boolean stopped;

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // Transparent window background, so only the built views show, without the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must be set before showing; they are read here and again in report.
        Bundle args = getArguments();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        PhotoView head = new PhotoView(inflater.getContext());
        head.setImage(args.getString("photo"));
        // 160 by 160 raw pixels, not dp, so the photo's on-screen size varies with screen density.
        root.addView(head, new LinearLayout.LayoutParams(160, 160));
        TextView name = new TextView(inflater.getContext());
        name.setText(getString(R.string.packet_message, args.getString("nickname")));
        name.setTextColor(Color.WHITE);
        root.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countdownText = new TextView(inflater.getContext());
        countdownText.setTextColor(Color.WHITE);
        root.addView(countdownText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button grab = new Button(inflater.getContext());
        grab.setText(R.string.red_packet_grab);
        grab.setOnClickListener(v -> {
            // Ignored once reported or while no listener is set; in the second case grabbed stays
            // false, so a later tap still works.
            if (grabbed || listener == null) return;
            grabbed = true;
            // The report goes out before the open request, both for the same red_packet_index.
            report();
            listener.openRedPacket(args.getInt("red_packet_index"));
        });
        root.addView(grab);
        return root;
    }

    /** A countdown tick from the server; at 0 the packet is over. */
    public void onRedPacketCountdown(int countdown) {
        // Ticks after stopRain or after the report change nothing, not even the text.
        if (stopped || grabbed) return;
        // countdownText exists only after onCreateView; an earlier tick skips the text but can
        // still report at zero.
        if (countdownText != null) {
            countdownText.setText(getString(R.string.red_packet_countdown, countdown));
        }
        // Zero or below ends the packet: a tick of 0 with a listener set reports once; without a
        // listener nothing is reported, and a later tick can still report.
        if (countdown <= 0 && listener != null) {
            grabbed = true;
            report();
        }
    }

    private void report() {
        Bundle args = getArguments();
        listener.onRedPacketReceived(args.getString("nickname"), args.getInt("idx"),
                args.getInt("red_packet_index"), args.getString("photo"),
                args.getInt("red_packet_room_id"));
    }

    public void stopRain() {
        stopped = true;
    }
}

/*
 * Builds a plain AlertDialog with the end-live message. Cancel only closes it; confirm posts an
 * EventExitRoom with close set. The AlertDialog's own button handling closes the dialog after
 * either button.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.event.EventExitRoom;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks a broadcaster to confirm ending the stream; confirming posts a closing EventExitRoom.
 */
public class EndLiveConfirmDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.live_end_live)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // The event is posted from the button's click handler; the subscribers decide
                    // how the room actually ends.
                    EventExitRoom event = new EventExitRoom();
                    event.setClose(true);
                    EventBus.getDefault().post(event);
                })
                .create();
    }
}

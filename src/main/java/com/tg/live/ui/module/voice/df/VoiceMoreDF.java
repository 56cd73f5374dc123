package com.tg.live.ui.module.voice.df;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.event.GameClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The voice room's "more" panel: its game item asks the room for its game list (GameClickEvent). The host tells it whether the user
 * owns the small-circle room (the room of one master with its accompany seats).
 */
public class VoiceMoreDF extends BaseDialogFragment {
    private boolean smallCircleOwner;

    public static VoiceMoreDF newInstance() {
        return new VoiceMoreDF();
    }

    public void setSmallCircleOwner(boolean smallCircleOwner) {
        this.smallCircleOwner = smallCircleOwner;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = {"Games"};
        return new AlertDialog.Builder(requireActivity())
                .setItems(items, (dialog, which) -> EventBus.getDefault().post(new GameClickEvent(1)))
                .create();
    }
}

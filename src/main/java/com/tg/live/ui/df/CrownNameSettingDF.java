package com.tg.live.ui.df;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.CrownInfo;

/**
 * A voice-room manager names the crown seat (no crown yet); CrownNameCancelDF shows the crown that
 * is set.
 */
public class CrownNameSettingDF extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText nameInput = new EditText(getActivity());
        // The room socket has no crown-name command in the tree (60072 only reports it), so the name is not sent.
        return new AlertDialog.Builder(getActivity())
                .setView(nameInput)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static class CrownNameCancelDF extends BaseDialogFragment {

        public static CrownNameCancelDF newInstance(CrownInfo crownInfo) {
            CrownNameCancelDF dialog = new CrownNameCancelDF();
            Bundle args = new Bundle();
            args.putString("name", crownInfo.getName());
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Cancelling the crown has no socket command in the tree either: the dialog only shows the name.
            return new AlertDialog.Builder(getActivity())
                    .setMessage(requireArguments().getString("name"))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}

/*
 * Shows a text box in an AlertDialog. OK sends the typed name to the fan group medal name
 * endpoint, together with the anchor idx, grade and room id given to newInstance. Cancel sends
 * nothing.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.ApiUrls;

import rxhttp.wrapper.param.RxHttp;

/**
 * The anchor names the fan group's medal (from the guard list): the name goes to
 * Guard/FanGroupSetAnchorMedalName for the anchor, the anchor's grade and the room.
 */
public class EditMedalNameDF extends BaseDialogFragment {

    /**
     * The three ids go into the arguments, so they are still there if the framework rebuilds the
     * dialog.
     */
    public static EditMedalNameDF newInstance(int anchorIdx, int anchorGrade, int roomId) {
        EditMedalNameDF dialog = new EditMedalNameDF();
        Bundle args = new Bundle();
        args.putInt("anchor_idx", anchorIdx);
        args.putInt("anchor_grade", anchorGrade);
        args.putInt("room_id", roomId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The text is read only when OK is pressed, so it is whatever is typed at that moment.
        EditText input = new EditText(getActivity());
        return new AlertDialog.Builder(requireActivity())
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(input.getText().toString()))
                .create();
    }

    private void save(String medalName) {
        Bundle args = requireArguments();
        // A GET request with the parameters anchoridx, grade, roomid and medalname, with
        // setDomainToMobileIfAbsent applied. Nothing runs until subscribe(), and the reply is not
        // read here.
        RxHttp.get(ApiUrls.buildYuebaUrl("/Guard/FanGroupSetAnchorMedalName")).setDomainToMobileIfAbsent()
                .add("anchoridx", args.getInt("anchor_idx"))
                .add("grade", args.getInt("anchor_grade"))
                .add("roomid", args.getInt("room_id"))
                .add("medalname", medalName)
                .asString()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }
}

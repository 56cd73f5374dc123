/*
 * A titleless help dialog that inflates the help layout onto a box-shaped background. It has no
 * controls of its own, so closing is left to the default dialog behaviour.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;

public class AuthHelpDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.view_help, container, false);


        // It must be requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Swaps the default window background for the box drawable; getDialog() is non-null here
        // when the fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_box_dialog));

        return view;
    }
}

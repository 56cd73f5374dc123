/*
 * Shows a card layout in a dialog with no title bar and a transparent window background, and
 * closes the dialog when the card's root view is tapped.
 */
package com.tg.live.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;

public class CustomCardDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view;
        view = inflater.inflate(R.layout.fragment_custom_card, container, false);
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it happens here rather than later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only taps that reach the root view close the dialog; child views that handle clicks
        // themselves keep their own taps.
        view.setOnClickListener(this::dismissOnClick);
    }

    private void dismissOnClick(View view){
        dismiss();
    }
}

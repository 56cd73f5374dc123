/*
 * A small titleless dialog on a box-shaped background whose only control, the go button, dismisses
 * it. The window is set up in onCreateView, before the dialog's content is attached. The button is
 * wired in onViewCreated only when an activity and its application are present.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;

public class AuthCheckDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_check_auth, container, false);

        // It has to be requested before the dialog sets its content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the window's default background with the box drawable so the dialog takes that
        // shape.
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_box_dialog));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity the go button is left without a listener.
        if (getActivity() == null || getActivity().getApplication() == null)
            return;

        setupGoButton(view);
    }

    private void setupGoButton(View view) {
        TextView tvGo = view.findViewById(R.id.tv_go);
        tvGo.setOnClickListener(this);
    }

    /**
     * Only the go button is given this listener, so any click here dismisses.
     */
    @Override
    public void onClick(View view) {
        dismissDialog();
    }
}

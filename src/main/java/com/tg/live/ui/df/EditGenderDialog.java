/*
 * Builds its two choices from the first two entries of the gender string array and marks one of
 * them selected. Either choice reports its index, 0 or 1, to the optional listener and then closes
 * the dialog. Instances are made through the static Companion object, which sets the fields
 * directly.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;

/**
 * Picks a gender from the "gender" array: the listener gets the picked position. The second entry
 * shows as chosen when secondChecked is true, else the first.
 */
public class EditGenderDialog extends BaseDialogFragment {
    /**
     * Callers write EditGenderDialog.Companion.newInstance(...), the form Kotlin code uses for a
     * companion object.
     */
    public static final Companion Companion = new Companion();
    private boolean secondChecked;
    private OnGenderPickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_gender, container, false);
        // The array needs at least two entries; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        String[] genders = getResources().getStringArray(R.array.gender);
        TextView first = view.findViewById(R.id.tv_gender_0);
        TextView second = view.findViewById(R.id.tv_gender_1);
        first.setText(genders[0]);
        second.setText(genders[1]);
        // Exactly one of the two is selected: secondChecked true selects the second, false the
        // first.
        first.setSelected(!secondChecked);
        second.setSelected(secondChecked);
        first.setOnClickListener(v -> pick(0));
        second.setOnClickListener(v -> pick(1));
        return view;
    }

    private void pick(int position) {
        if (listener != null) {
            listener.onGenderPicked(position);
        }
        // Closes even when no listener is set.
        dismiss();
    }

    public interface OnGenderPickListener {
        void onGenderPicked(int position);
    }

    public static final class Companion {
        public EditGenderDialog newInstance(boolean secondChecked, OnGenderPickListener listener) {
            EditGenderDialog dialog = new EditGenderDialog();
            dialog.secondChecked = secondChecked;
            // The listener is held in a field, not in the arguments.
            dialog.listener = listener;
            return dialog;
        }
    }
}

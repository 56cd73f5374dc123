/*
 * Lets the user edit the certified-data entry at index 8, a personality signature, limited to 15
 * characters. onViewCreated fetches that CertifiedData from the target
 * EditAuthenticationDataFragment, prefills and caps the input, and shows the keyboard. textChanged
 * keeps the OK button and the length counter current. onViewClicked stores the text back into the
 * entry, tells the target that item 8 changed, and navigates back.
 */
package com.tg.live.ui.module.anchorVerificationInfo.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.CertifiedData;

public class PersonalitySignatureFragment extends BaseFragment {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_ok)
    Button btnOk;
    Activity activity;
    /**
     * Assigned only when a target fragment exists; onViewClicked later writes the edited text into
     * it.
     */
    private CertifiedData certifiedData;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_name, container, false);
        // Binding needs the inflated view because it resolves et_input, tv_tip and btn_ok by id
        // within it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast relies on the opener having set an EditAuthenticationDataFragment as the
        // target.
        final EditAuthenticationDataFragment editAuthenticationDataFragment = (EditAuthenticationDataFragment) getTargetFragment();
        if (editAuthenticationDataFragment != null) {
            certifiedData = editAuthenticationDataFragment.getCertifiedData(8);
        }
        etInput.setHint(getString(R.string.personality_signature));
        etInput.requestFocus();
        String name;
        // Cuts content over 15 chars because the length filter set below does not trim existing
        // text. For example, 18 chars become the first 15, and the counter reads 15 of 15.
        if (certifiedData.getContent().length() > 15) {
            name = certifiedData.getContent().substring(0, 15);
            // setText triggers the TextWatcher, so the OK button state is computed for the
            // prefilled value too.
            etInput.setText(name);
            etInput.setSelection(name.length());
        } else {
            name = certifiedData.getContent();
            etInput.setText(name);
            etInput.setSelection(certifiedData.getContent().length());
        }
        // Applies to later input only; a paste that would exceed 15 chars is cut to fit.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        etInput.setSelection(name.length());
        // Formats the current length and the maximum 15, e.g. an empty entry shows 0 and 15.
        tvTip.setText(getString(R.string.input_length_tip, name.length(), 15));

        showKeyboard(etInput);
    }

    @OnTextChanged(R.id.et_input)
    public void textChanged(CharSequence charSequence) {
        // A blank or all-space input disables OK; the counter still counts the spaces.
        btnOk.setEnabled(!TextUtils.isEmpty(charSequence.toString().trim()));
        tvTip.setText(getString(R.string.input_length_tip, charSequence.length(), 15));
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok) {
            // Saves the raw text without trimming.
            certifiedData.setContent("" + etInput.getText().toString());
            final EditAuthenticationDataFragment editAuthenticationDataFragment = (EditAuthenticationDataFragment) getTargetFragment();
            if (editAuthenticationDataFragment != null) {
                // Only item 8 is reported as changed, matching the index fetched in onViewCreated.
                editAuthenticationDataFragment.notifyCertifiedItemChanged(8);
            }
            getActivity().onBackPressed();
        }
    }
}

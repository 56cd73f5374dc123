/*
 * Lets the user edit the certified-data entry at index 6 as one line of at most 15 characters.
 * onViewCreated takes that CertifiedData from the target fragment, which must be an
 * EditAuthenticationDataFragment, and fills the input with it. textChanged keeps the OK button and
 * the length counter current on every edit. onViewClicked writes the text back into the same
 * CertifiedData reference, tells the target that item 6 changed, and leaves through back
 * navigation.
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

public class PersonalIntroductionFragment extends BaseFragment {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private Activity activity;
    /**
     * Set in onViewCreated only when a target fragment exists; read again in onViewClicked to
     * store the edited text.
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
        // Binding has to follow inflation because it looks up et_input, tv_tip and btn_ok inside
        // this view; the Unbinder goes into the base-class field unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Whoever opens this fragment sets the target; the cast assumes that target is an
        // EditAuthenticationDataFragment.
        final EditAuthenticationDataFragment editAuthenticationDataFragment = (EditAuthenticationDataFragment) getTargetFragment();
        if (editAuthenticationDataFragment != null) {
            certifiedData = editAuthenticationDataFragment.getCertifiedData(6);
        }
        etInput.setHint(getString(R.string.model_or_actor));
        etInput.requestFocus();
        String name;
        // Content longer than the 15-character cap is cut, because setFilters below does not
        // re-filter text that is already present. For example, 20-char content shows its first 15
        // chars and the counter starts at 15 of 15. Lengths are UTF-16 char counts.
        if (certifiedData.getContent().length() > 15) {
            name = certifiedData.getContent().substring(0, 15);
            // setText fires the bound TextWatcher, so textChanged also sets the OK button state
            // for the prefilled text.
            etInput.setText(name);
            etInput.setSelection(name.length());
        } else {
            name = certifiedData.getContent();
            etInput.setText(name);
            etInput.setSelection(certifiedData.getContent().length());
        }
        // Installed after the prefill, so it limits only later typing and pasting to 15 chars.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        etInput.setSelection(name.length());
        // The tip string takes the current length and the maximum, e.g. "abc" gives 3 and 15.
        tvTip.setText(getString(R.string.input_length_tip, name.length(), 15));

        showKeyboard(etInput);
    }

    @OnTextChanged(R.id.et_input)
    public void textChanged(CharSequence charSequence) {
        // OK is enabled only when trimmed text is non-empty, so "   " disables it, yet the counter
        // below counts those spaces.
        btnOk.setEnabled(!TextUtils.isEmpty(charSequence.toString().trim()));
        tvTip.setText(getString(R.string.input_length_tip, charSequence.length(), 15));
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok) {
            // Stores the untrimmed text, spaces included.
            certifiedData.setContent(etInput.getText().toString());
            // Returns early when detached, because the last step needs the host activity.
            if (getActivity() == null) {
                return;
            }
            final EditAuthenticationDataFragment editAuthenticationDataFragment = (EditAuthenticationDataFragment) getTargetFragment();
            if (editAuthenticationDataFragment != null) {
                editAuthenticationDataFragment.notifyCertifiedItemChanged(6);
            }
            getActivity().onBackPressed();
        }
    }
}

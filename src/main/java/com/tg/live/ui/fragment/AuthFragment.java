/*
 * An authentication entry screen where both start options require the agreement checkbox to be
 * ticked. setupViews colours parts of three strings and makes the tail of the bottom text a link
 * that opens the anchor specification page in WebActivity. Clicking a start option while the box
 * is unchecked shows AnchorAgreementTipDF, whose agree callback ticks the box. Once the box is
 * ticked, a click calls AuthActivity.startAuth(false) on the host.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.activity.AuthActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.df.AnchorAgreementTipDF;
import com.tg.live.util.ApiUrls;

public class AuthFragment extends Fragment implements View.OnClickListener {
    private CheckBox agreementBox;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ac_auth, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews(view);
    }

    private void setupViews(View view) {
        // Opens the specification page in WebActivity, passing the URL, title and type as intent
        // extras.
        ClickableSpan authSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = ApiUrls.buildWebUrl("/Agreement/AnchorSpecifications");
                String title = getString(R.string.anchor_doc);
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("web_url", url);
                intent.putExtra("web_title", title);
                intent.putExtra("web_type", "web_ad");
                startActivity(intent);
            }
        };

        agreementBox = view.findViewById(R.id.cb_agreement);

        TextView tvOne = view.findViewById(R.id.tv_one);
        TextView tvArtificial = view.findViewById(R.id.tv_artificial);
        TextView tvRealBot = view.findViewById(R.id.tv_real_bot);
        TextView tvReal2 = view.findViewById(R.id.tv_real2);
        TextView tvReal3 = view.findViewById(R.id.tv_real3);

        tvOne.setOnClickListener(this);
        tvArtificial.setOnClickListener(this);

        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(getString(R.string.real2));
        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(getString(R.string.real3));
        SpannableStringBuilder spannableStringBuilderBot = new SpannableStringBuilder(getString(R.string.auth_bottom));
        ForegroundColorSpan red = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.box_explain_red));
        ForegroundColorSpan yellow = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.app_main));

        // Offsets are character positions in the localized strings: real2 is red from index 3 to
        // its end, and real3 from 3 up to 7. Each string must have at least that many characters,
        // or setSpan throws.
        spannableStringBuilder2.setSpan(red, 3, spannableStringBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder3.setSpan(red, 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same 7-to-end range gets both the colour and the click span, so the highlighted tail
        // is exactly the tappable part; for example, a 20-character string makes characters 7 to
        // 19 the link.
        spannableStringBuilderBot.setSpan(yellow, 7, spannableStringBuilderBot.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilderBot.setSpan(authSpan, 7, spannableStringBuilderBot.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvReal2.setText(spannableStringBuilder2);
        tvReal3.setText(spannableStringBuilder3);

        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link would
        // not respond.
        tvRealBot.setMovementMethod(LinkMovementMethod.getInstance());
        tvRealBot.setText(spannableStringBuilderBot);
    }

    @Override
    public void onClick(View view) {
        // An unchecked box stops both options, and the tip dialog is only shown while the fragment
        // is attached, since it uses the parent fragment manager.
        if (!agreementBox.isChecked() && isAdded()) {
            AnchorAgreementTipDF df = AnchorAgreementTipDF.newInstance();
            // Agreeing only ticks the box; the user taps the option again to start.
            df.setAgreeListener(this::checkAgreement);
            df.showDialog(getParentFragmentManager());
            return;
        }

        FragmentActivity activity = getActivity();
        if (!(activity instanceof AuthActivity))
            return;

        AuthActivity authActivity = (AuthActivity) activity;

        // Both ids start the same flow; any other view using this listener does nothing here.
        switch (view.getId()) {
            case R.id.tv_one:
            case R.id.tv_artificial:
                authActivity.startAuth(false);
                break;
        }
    }

    private void checkAgreement() {
        agreementBox.setChecked(true);
    }
}

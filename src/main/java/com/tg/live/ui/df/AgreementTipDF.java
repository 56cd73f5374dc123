/*
 * A centered dialog, 300dp wide, that shows the agreement notice with links to the privacy policy
 * page and the registration clause, plus cancel and confirm buttons. Cancel only dismisses.
 * Confirm calls the OnAgreeListener first and then dismisses. The listener is a plain field set
 * through setAgreeListener, not kept in the fragment arguments.
 */
package com.tg.live.ui.df;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.ui.activity.RegisterClauseActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ScreenUtils;

public class AgreementTipDF extends BaseDialogFragment {

    /**
     * Package-private and null until setAgreeListener is called; onConfirmClick checks for null.
     */
    OnAgreeListener listener;

    public static AgreementTipDF newInstance() {
        return new AgreementTipDF();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_agreement_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.tv_privacy_agreement)
                .setOnClickListener(this::openPrivacyPolicy);
        view.findViewById(R.id.tv_register_agreement)
                .setOnClickListener(this::openRegisterClause);
        view.findViewById(R.id.tv_cancel)
                .setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.tv_confirm)
                .setOnClickListener(this::onConfirmClick);
    }

    /**
     * Opens WebActivity on the mobile URL of the privacy page, passing the URL, the localized
     * title and the type "web_ad" as extras.
     */
    private void openPrivacyPolicy(View v) {
        String title = getString(R.string.privacy_protocol);
        String url = ApiUrls.buildMobileUrl("/ExamplePrivacyPolicy/index.html");
        Intent intent = new Intent( getContext(), WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("web_type", "web_ad");
        startActivity(intent);
    }

    /**
     * Opens the registration clause screen with no extras.
     */
    private void openRegisterClause(View v) {
        startActivity(new Intent(getContext(), RegisterClauseActivity.class));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The listener runs before dismiss(), and only if one was set.
     */
    private void onConfirmClick(View v) {
        if (listener != null)
            listener.onAgree();
        dismiss();
    }

    public void setAgreeListener(OnAgreeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, once the dialog window exists: the width is 300dp converted
        // to pixels and the height wraps the content.
        showWithAnimation(Gravity.CENTER, ScreenUtils.dpToPx(300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnAgreeListener {
        void onAgree();
    }
}

/*
 * A centered dialog, 300dp wide, that asks the user to accept the anchor agreement. It has a link
 * to the anchor specifications web page and cancel and confirm buttons. Cancel only dismisses.
 * Confirm calls the AnchorAgreeListener and then dismisses.
 */
package com.tg.live.ui.df;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ScreenUtils;

public class AnchorAgreementTipDF extends BaseDialogFragment {

    /**
     * Package-private and null until setAgreeListener is called; onConfirmClick checks for null.
     */
    AnchorAgreeListener listener;

    public static AnchorAgreementTipDF newInstance() {
        return new AnchorAgreementTipDF();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_anchor_agreement_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.tv_anchor_agreement))
                .setOnClickListener(this::openAnchorSpec);
        view.findViewById(R.id.tv_cancel)
                .setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.tv_confirm)
                .setOnClickListener(this::onConfirmClick);
    }

    private void openAnchorSpec(View v) {
        // Unlike the privacy page, this link is built with buildWebUrl, not buildMobileUrl.
        String url = ApiUrls.buildWebUrl("/Agreement/AnchorSpecifications");
        String title = getString(R.string.anchor_doc);
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("web_type", "web_ad");
        // Opens WebActivity with the URL, the localized title and the type "web_ad" as extras.
        startActivity(intent);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The listener runs before dismiss(), and only if one was set.
     */
    private void onConfirmClick(View v) {
        if (listener != null)
            listener.onConfirm();
        dismiss();
    }

    public void setAgreeListener(AnchorAgreeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog window exists: the width is 300dp in pixels and the
        // height wraps the content.
        showWithAnimation(Gravity.CENTER, ScreenUtils.dpToPx(300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface AnchorAgreeListener {
        void onConfirm();
    }
}

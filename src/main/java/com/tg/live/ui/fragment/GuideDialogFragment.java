/*
 * Shows a guide overlay whose visible hint images depend on the integer "dialog_type" argument,
 * and any tap on it closes it. onCreateDialog supplies the styled dialog, then onCreateView
 * inflates the layout, reads the type, sets the visibility of each image and makes the root view
 * the click target. When the dialog closes, onDismiss reports the class's canonical name to an
 * optional listener.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.DismissListener;

public class GuideDialogFragment extends DialogFragment {

    /**
     * Optional callback; while it is null, dismissal notifies nobody.
     */
    private DismissListener dismissListener;

    /**
     * Set in onCreateView from the arguments. Values 1 to 6 pick a guide, and any other value
     * leaves every view at its layout default.
     */
    private int dialogType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_guide, container, false);
        // Arguments must be set before the view is created. A missing key reads as 0, which
        // matches no case, so the layout shows as inflated.
        dialogType = getArguments().getInt("dialog_type");
        updateGuideViews(view);
        // The whole root view is the click target, so a tap anywhere on the overlay dismisses it.
        view.setOnClickListener(v1 -> onGuideClicked(v1));
        return view;
    }

    private void onGuideClicked(View v1) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a plain Dialog built with this style replaces the default dialog, so the
        // overlay takes its theme from the style.
        return new Dialog(getActivity(), R.style.ActivityDialog_MainDialog);
    }

    //更新新手引导的视图
    private void updateGuideViews(View view) {
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        ImageView ivGiftGuide = view.findViewById(R.id.iv_giftGuide);
        ImageView ivSendGuide = view.findViewById(R.id.iv_sendGuide);
        ImageView ivPrivateGuide = view.findViewById(R.id.iv_privateGuide);
        ImageView ivRechargeGuide = view.findViewById(R.id.iv_rechargeGuide);
        LinearLayout slideGuideLayout = view.findViewById(R.id.iv_slideGuide);
        ImageView ivSlideGuideOk = view.findViewById(R.id.iv_slideGuide_ok);
        RelativeLayout bgViewGuideLayout = view.findViewById(R.id.bg_view_guide);
        ImageView ivNewHandGift = view.findViewById(R.id.iv_newHand_gift);
        ImageView ivNewHandSend = view.findViewById(R.id.iv_newHand_send);
        // Each case shows its own hint and hides the five shared views. The new-hand images are
        // changed only in case 6 and the background only in case 5, so other types keep the layout
        // defaults for those views.
        switch (dialogType){
            case 1:
                //发言
                ivSendGuide.setVisibility(View.VISIBLE);
                ivGiftGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.GONE);
                slideGuideLayout.setVisibility(View.GONE);
                break;
            case 2:
                ivSendGuide.setVisibility(View.GONE);
                ivGiftGuide.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.GONE);
                // Type 2 is the only case that shows two views together: the cover and the
                // private-chat hint.
                ivCover.setVisibility(View.VISIBLE);
                ivPrivateGuide.setVisibility(View.VISIBLE);
                slideGuideLayout.setVisibility(View.GONE);
                break;
            case 3:
                //礼物
                ivSendGuide.setVisibility(View.GONE);
                ivGiftGuide.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                slideGuideLayout.setVisibility(View.GONE);
                break;
            case 4:
                //充值
                ivSendGuide.setVisibility(View.GONE);
                ivGiftGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.VISIBLE);
                ivPrivateGuide.setVisibility(View.GONE);
                slideGuideLayout.setVisibility(View.GONE);
                break;
            case 5:
                //左右滑引导视图
                ivSendGuide.setVisibility(View.GONE);
                ivGiftGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                slideGuideLayout.setVisibility(View.VISIBLE);
                // Only the slide guide darkens the background, using the black_70 color.
                bgViewGuideLayout.setBackgroundResource(R.color.black_70);
                break;
            case 6:
                //新手引导礼物指示
                ivSendGuide.setVisibility(View.GONE);
                ivGiftGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                slideGuideLayout.setVisibility(View.GONE);
                ivNewHandGift.setVisibility(View.VISIBLE);
                ivNewHandSend.setVisibility(View.VISIBLE);
                break;
        }

    }


    /**
     * Call this before the dialog closes, or that dismissal goes unreported.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework dismissal runs first, then the listener gets the canonical class name so
        // one shared listener can tell which dialog closed.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(getClass().getCanonicalName());
        }
    }
}

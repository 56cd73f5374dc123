/*
 * Shows a small confirmation dialog with a gift's hot icon. OK passes the gift to the listener and
 * closes the dialog, and cancel only closes it. The gift is read from the arguments in onCreate
 * before the view is built, and the window is fixed at 270 by 200 dp in onStart.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.InterceptGiftTipFragmentBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.listener.InterceptGiftListener;
import com.tg.live.entity.Gift;
import com.tg.live.util.DensityUtil;

/**
 * 礼物拦截提醒对话框
 */
public class InterceptGiftTipDF extends BaseDialogFragment implements View.OnClickListener{

    private InterceptGiftTipFragmentBinding binding;
    private Gift gift;

    private InterceptGiftListener listener;

    /**
     * Stores the gift as a Serializable extra under the key that onCreate reads.
     */
    public static InterceptGiftTipDF newInstance(Gift gift) {
        Bundle args = new Bundle();
        args.putSerializable("gift", gift);
        InterceptGiftTipDF fragment = new InterceptGiftTipDF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // gift stays null when there are no arguments. The icon is then skipped and the listener
        // receives null.
        gift = (Gift) bundle.getSerializable("gift");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.intercept_gift_tip_fragment, container, false);
        if (gift != null && !TextUtils.isEmpty(gift.getHotIcon())) {
            binding.sdGiftIcon.setImage(gift.getHotIcon());
        }
        binding.setClickHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The size is set in onStart because the dialog's window exists only by then.
        attributes.height = DensityUtil.dpToPx(200);
        attributes.width = DensityUtil.dpToPx(270);
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_ok:
                // The listener is optional. Without one, OK just closes the dialog.
                if(listener != null) {
                    listener.onConfirm(gift);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setListener(InterceptGiftListener interceptListener) {
        this.listener = interceptListener;
    }
}

package com.tg.live.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.tg.live.base.BaseDialogFragment;
import com.tg.live.base.DialogCallback;
import com.tg.live.base.JsInjection;
import com.tg.live.databinding.QuickRechargeBinding;
import com.tg.live.util.ApiUrls;

/**
 * The quick recharge sheet over a room or a call: the pay host's room pay page for the user
 * ("web_idx", "user") in the room "web_room_id" of the anchor "web_anchor", with the "android"
 * bridge. A discount the page offers goes to the recharge listener.
 */
public class QuickRechargeView extends BaseDialogFragment implements DialogCallback {
    private QuickRechargeBinding binding;
    private RechargeListener rechargeListener;

    public static QuickRechargeView newInstance(Bundle args) {
        QuickRechargeView view = new QuickRechargeView();
        view.setArguments(args);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QuickRechargeBinding.inflate(inflater, container, false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.addJavascriptInterface(new JsInjection(getActivity(), this), "android");
        Bundle args = getArguments();
        binding.webView.loadUrl(ApiUrls.buildPayUrl(ApiUrls.roomPayPath) + "?useridx=" + args.getString("web_idx")
                + "&userid=" + args.getString("user") + "&roomidx=" + args.getString("web_room_id")
                + "&songeridx=" + args.getString("web_anchor"));
        return binding.getRoot();
    }

    public void setRechargeListener(RechargeListener listener) {
        rechargeListener = listener;
    }

    public void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }

    public void display(FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }

    public boolean isShowing() {
        return isDialogShowing();
    }

    /** Loads the page again, e.g. after a payment changed the balance. */
    public void refresh() {
        binding.webView.reload();
    }

    @Override
    public void onDiscountInfo(String info, double amount) {
        if (rechargeListener != null) rechargeListener.showDiscountInfo(info, amount);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void closePage() {
        dismiss();
    }

    public interface RechargeListener {
        void showDiscountInfo(String info, double amount);
    }
}

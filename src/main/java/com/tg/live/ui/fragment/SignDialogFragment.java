/*
 * Shows a centered 300×400 dp dialog that loads a bundled HTML page into a WebView, with an agree
 * label. Tapping the label asks UserManager to make an electronic request with the real name from
 * arguments, then dismisses the dialog. Every dismissal, by tap or otherwise, posts an
 * EventElectronic with code 103, so listeners learn that the dialog closed.
 */
package com.tg.live.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.sdk.WebView;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.event.EventElectronic;
import com.tg.live.manager.UserManager;
import com.tg.live.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class SignDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private WebView webView;
    private String realName;

    public static SignDialogFragment newInstance(String realName) {

        SignDialogFragment fragment = new SignDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("real_name", realName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is applied in onStart, once the dialog window exists; dp2px converts the sizes
        // to pixels for the current screen density.
        showWithAnimation(Gravity.CENTER, DensityUtil.dp2px(300.0F), DensityUtil.dp2px(400.0F));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_sign, container, false);
        setWindowBackground(R.drawable.shape_box_dialog);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity nothing is bound. Without arguments the views are bound, but
        // realName stays null and the page is not loaded.
        if (getActivity() == null || getActivity().getApplication() == null) {
            return;
        }
        initViews(view);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        realName = arguments.getString("real_name");


        webView.loadUrl("file:///android_asset/index.html");
    }

    private void initViews(View view) {
        TextView signTipsView = view.findViewById(R.id.tv_agree);
        webView = view.findViewById(R.id.wb_sign);
        signTipsView.setOnClickListener(this);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventElectronic electronic = new EventElectronic();
        electronic.setCode(103);
        EventBus.getDefault().post(electronic);
    }

    /**
     * Only the agree label registers this listener, so no view id check is needed.
     */
    @Override
    public void onClick(View v) {
        UserManager.getInstance().requestElectronic(realName);
        dismiss();
    }
}

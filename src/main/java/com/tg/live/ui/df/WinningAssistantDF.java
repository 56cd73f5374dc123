/*
 * A bottom dialog that hosts a web view loading the winning-assistant page URL built by ApiUrls.
 * The view is inflated with data binding, and the page is loaded once the view exists. EventBus
 * registration lasts from onCreateView to onDestroyView, so an EventDismissWindow closes the
 * dialog while its view is alive.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.WinningAssistantBinding;
import com.tg.live.entity.event.EventDismissWindow;
import com.tg.live.util.ApiUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WinningAssistantDF extends BaseDialogFragment {
    private WinningAssistantBinding binding;


    public static WinningAssistantDF newInstance() {
        return new WinningAssistantDF();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.winning_df, container, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadWebPage();
    }

    private void loadWebPage() {
        // JavaScript and DOM storage are enabled for the page's scripts. The wide viewport with
        // overview mode scales the page to the dialog width, and the app cache is turned off.
        WebSettings wsetting = binding.webView.getSettings();
        wsetting.setLoadWithOverviewMode(true);
        wsetting.setJavaScriptEnabled(true);
        wsetting.setDomStorageEnabled(true);
        wsetting.setUseWideViewPort(true);
        wsetting.setAppCacheEnabled(false);
        String url = ApiUrls.buildWebUrl("/rank/WinningAssistant");
        binding.webView.loadUrl(url);
    }

    @Override
    public void onStart() {
        super.onStart();
        showAtBottom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDismissWindow event) {
        dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onCreateView; a recreated view registers again.
        EventBus.getDefault().unregister(this);
    }


}

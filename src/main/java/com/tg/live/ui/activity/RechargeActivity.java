package com.tg.live.ui.activity;

import android.os.Bundle;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.util.ApiUrls;

/**
 * The coin recharge screen: the pay host's H5 page in the web screen, whose "android" bridge takes
 * the page's pay calls. Extra "recharge_count" true asks for money type 2, else 1.
 */
public class RechargeActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int moneyType = getIntent().getBooleanExtra("recharge_count", false) ? 2 : 1;
        getIntent().putExtra("web_url", ApiUrls.buildPayUrl(ApiUrls.androidPayPath) + "?useridx="
                + AppHolder.getInstance().getUserIdx() + "&moneyType=" + moneyType);
        getIntent().putExtra("web_title", getString(R.string.ac_recharge));
        super.onCreate(savedInstanceState);
    }
}

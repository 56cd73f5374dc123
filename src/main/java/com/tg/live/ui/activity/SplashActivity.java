package com.tg.live.ui.activity;

import android.os.Bundle;

import com.Zalveren.ChatRoom.R;

/** The launcher: the app's first screen. */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}

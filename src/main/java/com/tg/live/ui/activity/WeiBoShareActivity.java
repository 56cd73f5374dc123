package com.tg.live.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tg.live.third.share.ShareBase;
import com.tg.live.third.share.SharePlatform;
import com.tg.live.third.share.WeiboShare;

/** Shares a picture to Weibo (extra share_image, e.g. a room screenshot) and closes. */
public class WeiBoShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareBase.register(SharePlatform.WEIBO, this);
        new WeiboShare().shareImage(this, getIntent().getStringExtra("share_image"));
        finish();
    }
}

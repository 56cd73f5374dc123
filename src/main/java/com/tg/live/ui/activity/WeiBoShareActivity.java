package com.tg.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tg.live.third.share.ShareBase;
import com.tg.live.third.share.SharePlatform;
import com.tg.live.third.share.WeiboShare;

/**
 * Shares to Weibo, then closes. Extra "share_type": "wb_screenshot" shares the picture at
 * "share_image"; "wb_normal" the page "share_url" with "share_room_title", "share_content" and
 * the picture "share_Image_url".
 */
public class WeiBoShareActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (ShareBase.register(SharePlatform.WEIBO, this) != null) {
            if ("wb_screenshot".equals(intent.getStringExtra("share_type"))) {
                new WeiboShare().shareImage(this, intent.getStringExtra("share_image"));
            } else {
                new WeiboShare().shareWebpage(this, intent.getStringExtra("share_room_title"), intent.getStringExtra("share_content"),
                        intent.getStringExtra("share_url"), intent.getStringExtra("share_Image_url"));
            }
        }
        finish();
    }
}

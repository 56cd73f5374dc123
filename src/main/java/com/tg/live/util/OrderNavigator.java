package com.tg.live.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tg.live.entity.WxOrderH;

/** Opens a web pay order's page in the browser, where the payment is made. */
public class OrderNavigator {

    public static void openOrder(Context context, WxOrderH order) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.getMweb_url()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Sizes and labels an unread-count badge: zero or less shows a plain 10 dp dot with no text, 1–9
 * an 18 dp square with the number, 10–99 a wrap-content 18 dp-high pill with 6 dp side padding,
 * and 100 or more the text "99+". The badge's layout params must be RelativeLayout.LayoutParams,
 * since both methods cast them.
 */
package com.tg.live.util;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.tg.live.ui.view.MsgView;

public class MsgBadgeUtils {

    //设置未读消息
    public static void setBadgeCount(MsgView badge, int size) {
        // 得到未读消息控件的布局参数
        if (badge == null) return;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) badge
                .getLayoutParams();

        // 获取当前app的屏幕密度
        DisplayMetrics dm = badge.getResources().getDisplayMetrics();

        badge.setVisibility(View.VISIBLE);

        if (size <= 0) {
            // 宽高用dp单位进行换算
            // 设置为没有数字是小红点
            badge.setStrokeWidth(0);
            badge.setText("");
            // dp values are scaled by screen density, so on a density-3 screen 10 dp becomes 30 px
            // and 18 dp becomes 54 px.
            params.width = (int) (10 * dm.density);
            params.height = (int) (10 * dm.density);
            badge.setLayoutParams(params);
        } else {
            // 大于0表示有未读消息
            params.height = (int) (18 * dm.density);
            if (size > 0 && size < 10) {
                params.width = (int) (18 * dm.density);
                badge.setText(size + "");
            } else if (size > 9 && size < 100) {
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // 两位数
                badge.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                badge.setText(size + "");
            } else {
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // 大于两位数
                badge.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                badge.setText("99+");
            }

            // 设置View布局参数完成
            badge.setLayoutParams(params);
        }
    }

    // 设置未读消息红点的大小
    public static void setBadgeSize(MsgView badge, int size) {
        // 得到未读消息控件的布局参数
        if (badge == null) return;
        // size goes to width and height as raw pixels, with no density scaling, unlike
        // setBadgeCount.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) badge.getLayoutParams();
        params.height = size;
        params.width = size;
        // 设置View布局参数完成
        badge.setLayoutParams(params);
    }

}

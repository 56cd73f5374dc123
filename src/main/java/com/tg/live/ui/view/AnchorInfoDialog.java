/*
 * Builds the broadcaster's panel in code rather than from a layout: a hidden level line, three
 * check boxes and six plain entries, all reporting through one EventBus post. Each switch writes
 * its LiveActionStatus field first, so a subscriber reading that field sees the new value; plain
 * entries only post. The window sits at the bottom at full width.
 */
package com.tg.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.LiveActionStatus;
import com.tg.live.entity.event.EventLiveAction;

import org.greenrobot.eventbus.EventBus;

/**
 * The broadcaster's "more" panel: each entry posts its EventLiveAction (1/2 camera on/off,
 * 3 mute, 4 message filter, 5 font size, 6 gift effects, 7 beauty, 8 stickers, 9 wish gifts,
 * 10 beauty stickers); the switches show LiveActionStatus. The host's level shows on request.
 */
public class AnchorInfoDialog extends Dialog {
    private TextView levelText;

    public AnchorInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        levelText = new TextView(context);
        // The level is read once, when this dialog instance is created, so a later change shows
        // only in a new dialog.
        levelText.setText(context.getString(R.string.live_action_anchor_level,
                AppHolder.getInstance().userInfo.getnAnchorLevel()));
        levelText.setVisibility(View.GONE);
        root.addView(levelText);

        addSwitch(root, R.string.live_action_camera, LiveActionStatus.captureOn, on -> {
            LiveActionStatus.captureOn = on;
            // Turning the camera on posts 1 and turning it off posts 2, and both posts carry the
            // new state.
            post(on ? 1 : 2, on);
        });
        addSwitch(root, R.string.live_action_mute, LiveActionStatus.previewMute, on -> {
            LiveActionStatus.previewMute = on;
            post(3, on);
        });
        addSwitch(root, R.string.live_action_filter, LiveActionStatus.messageFilter, on -> {
            LiveActionStatus.messageFilter = on;
            post(4, on);
        });
        addAction(root, R.string.font_size, 5);
        addAction(root, R.string.live_action_gift_type, 6);
        addAction(root, R.string.live_action_beauty, 7);
        addAction(root, R.string.live_action_sticker, 8);
        addAction(root, R.string.wish_gift, 9);
        addAction(root, R.string.live_action_beauty_sticker, 10);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showAnchorLevel(boolean show) {
        // levelText exists only after onCreate, which runs on the first show. A call before that
        // has no effect, and the line starts hidden.
        if (levelText != null) levelText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void addAction(LinearLayout root, int textRes, int action) {
        TextView item = new TextView(getContext());
        item.setText(textRes);
        // Plain entries always post false as the value, so only the action number tells them
        // apart.
        item.setOnClickListener(v -> post(action, false));
        root.addView(item);
    }

    private void addSwitch(LinearLayout root, int textRes, boolean checked, Toggle toggle) {
        CheckBox item = new CheckBox(getContext());
        item.setText(textRes);
        item.setChecked(checked);
        // The initial setChecked runs before the listener is attached, so building the dialog
        // posts nothing.
        item.setOnCheckedChangeListener((button, isChecked) -> toggle.onToggle(isChecked));
        root.addView(item);
    }

    private static void post(int action, boolean value) {
        // Each post sends a new EventLiveAction on the default bus to whoever is registered for
        // it.
        EventBus.getDefault().post(new EventLiveAction(action, value));
    }

    private interface Toggle {
        void onToggle(boolean on);
    }
}

/*
 * Shows a system alert when there is no network. The positive button opens the wireless settings
 * screen, with FLAG_ACTIVITY_NEW_TASK so it can start from any context, and the negative button
 * only closes the dialog.
 */
package com.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.Zalveren.ChatRoom.R;

/**
 * Says there is no network and offers the system's network settings.
 */
public class NetworkErrorDialog {
    private final Context context;

    public NetworkErrorDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call builds and shows a new dialog, so two calls stack two dialogs.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.network_error)
                .setMessage(R.string.no_network)
                .setPositiveButton(R.string.setting, (d, w) -> context.startActivity(
                        new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}

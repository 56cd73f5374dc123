/*
 * Shows a non-cancellable alert saying the network is unavailable. Cancel ends the process; OK
 * opens the Wi-Fi settings and expects a result. show() only adds the dialog when the current
 * activity is SplashActivity; elsewhere it shows a toast. A tag lookup keeps only one instance at
 * a time.
 */
package com.tg.live.ui.df;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.ui.activity.SplashActivity;
import com.tg.live.util.DeviceUtil;
import com.tg.live.util.ToastUtils;

public class NetworkErrorDF extends BaseDialogFragment {

    /**
     * This request code comes back to the host activity's onActivityResult after the Wi-Fi
     * settings screen closes.
     */
    public static final int REQUEST_WIFI_SETTINGS = 0x100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with setCanceledOnTouchOutside(false), neither back nor an outside tap closes
        // the dialog, so only the two buttons do.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses the current activity tracked by AppHolder, not the fragment's own
        // context.
        Dialog dialog = new AlertDialog.Builder(AppHolder.getInstance().getCurrentActivity())
                .setMessage(R.string.network_unavailable)
                .setNegativeButton(android.R.string.cancel, (dialog1, which) -> {
                    onCancelClicked(dialog1, which);
                })
                .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                    onSettingsClicked(dialog1, which);
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        // Ends the whole app process rather than just closing the dialog.
        DeviceUtil.killProcess();
    }

    private void onSettingsClicked(DialogInterface dialog, int which) {
        final FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        // The result goes to the activity, not the fragment, because the activity's
        // startActivityForResult is called.
        activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS),
                REQUEST_WIFI_SETTINGS);
    }

    public static void show() {
        Activity activity = AppHolder.getInstance().getCurrentActivity();
        // A null current activity also fails this instanceof check and gets the toast.
        if (!(activity instanceof SplashActivity)) {
            ToastUtils.showResToast(R.string.network_unavailable);
            return;
        }

        final String tag = NetworkErrorDF.class.getSimpleName();
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (null != manager.findFragmentByTag(tag)) {
            return;
        }

        // commitNow makes the fragment findable by tag right away, so a second show call right
        // after returns early.
        manager.beginTransaction().add(new NetworkErrorDF(), tag).commitNowAllowingStateLoss();
    }
}

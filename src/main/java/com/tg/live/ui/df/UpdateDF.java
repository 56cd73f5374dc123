/*
 * Shows the notes of an Update and offers to install it. Tapping update disables the button and
 * starts a background download of the APK into the external cache as update.apk. It also tells an
 * optional listener whether the device is on Wi-Fi, and closes the dialog unless the update is
 * forced. The download runs on the IO scheduler and comes back to the main thread to open the
 * installer, or to toast the error message.
 */
package com.tg.live.ui.df;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.Update;
import com.tg.live.net.LiveApi;
import com.tg.live.util.DeviceUtil;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the new version's notes; "update" downloads the APK (LiveApi.openStream) and opens the
 * installer. A forced update has no cancel and cannot be dismissed.
 */
public class UpdateDF extends BaseDialogFragment {

    /**
     * Read from the arguments in onViewCreated; the click handler relies on it having been set
     * there.
     */
    private Update update;
    /**
     * Optional; if none is set before the user taps update, the Wi-Fi state is reported to no one.
     */
    private OnUpdateListener onUpdateListener;

    public static UpdateDF newInstance(Update update) {
        UpdateDF df = new UpdateDF();
        Bundle args = new Bundle();
        args.putParcelable("update", update);
        df.setArguments(args);
        return df;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_update, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Update travels as a Parcelable in the arguments, so a dialog recreated by the system
        // reads it back here.
        update = getArguments().getParcelable("update");
        ((TextView) view.findViewById(R.id.tv_update_info)).setText(update.getUpdateInfo());
        view.findViewById(R.id.tv_update).setOnClickListener(this::onUpdateClick);
        View cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v -> dismiss());
        if (update.isForceUpdate()) {
            cancel.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    /**
     * The download outlives the dialog; the listener learns whether it runs over Wi-Fi.
     */
    private void onUpdateClick(View v) {
        // Disabling the button keeps a second tap from starting another download, which matters
        // for a forced update, where the dialog stays open.
        v.setEnabled(false);
        download(update.getUpdateUrl());
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate(NetworkUtils.isWifi());
        }
        // A forced update keeps the dialog open over the app while the download runs.
        if (!update.isForceUpdate()) {
            dismiss();
        }
    }

    /**
     * Uses the application context from AppHolder rather than the fragment's, so neither callback
     * holds anything of the dialog.
     */
    private static void download(String apkUrl) {
        Context context = AppHolder.getInstance();
        // The file name is fixed, so each download overwrites the file left by the one before.
        File file = new File(context.getExternalCacheDir(), "update.apk");
        // fromCallable runs saveApk when subscribed. An IOException thrown there reaches the error
        // callback, which toasts its message.
        Observable.fromCallable(() -> saveApk(apkUrl, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apk -> DeviceUtil.installApk(context, apk),
                        e -> ToastUtils.showText(e.getMessage()));
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1; for example, a 20,000-byte APK is
     * written as two full chunks of 8,192 and a last one of 3,616 bytes.
     */
    private static File saveApk(String apkUrl, File file) throws IOException {
        InputStream in = LiveApi.openStream(apkUrl);
        // A null stream from LiveApi becomes an IOException carrying the URL, so the error toast
        // shows that URL.
        if (in == null) throw new IOException(apkUrl);
        // try-with-resources closes both the network stream and the file, on success and on
        // failure alike.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        showWithAnimation(Gravity.CENTER, ScreenUtils.dpToPx(300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnUpdateListener {
        void onUpdate(boolean wifi);
    }
}

/*
 * Shows a titleless dialog that reports four grants (notifications, camera, audio recording and
 * reading external storage) and lets the user ask for whichever is missing. refresh() sets each
 * row enabled only while its grant is absent, and shows its check icon only once it is present. It
 * runs when the view is created and again on every onResume, so returning from system settings or
 * a permission prompt updates the rows. A row click either opens notification settings or starts a
 * PermissionRequest. For camera, audio and storage, both the rationale callback and the denied
 * callback lead to showPermissionExplanation. That method opens a settings dialog whose listener
 * shows a no-permission toast. Views are bound through ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.tg.live.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Zalveren.ChatRoom.R;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.ToastUtil;

import java.util.List;

public class PerssionDialogFragment extends DialogFragment {

    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView. onDestroyView uses it to
     * null the view fields below.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_push)
    View tvPush;
    @BindView(R.id.tv_camera)
    View tvCamera;
    @BindView(R.id.tv_mic)
    View tvMic;
    @BindView(R.id.tv_tf)
    View tvTf;
    @BindView(R.id.ivSuccessPush)
    ImageView ivSuccessPush;
    @BindView(R.id.ivSuccessCamera)
    ImageView ivSuccessCamera;
    @BindView(R.id.ivSuccessMic)
    ImageView ivSuccessMic;
    @BindView(R.id.ivSuccessTf)
    ImageView ivSuccessTf;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false, so the inflated view is only returned, and the dialog supplies
        // its own container.
        View v = inflater.inflate(R.layout.view_perssion_dialog, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The no-title feature has to be requested before the dialog receives its content.
        // onCreateView runs before the DialogFragment sets that content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_user_dialog));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity act = getActivity();
        // refresh() passes getActivity() into every check, so it is skipped while the fragment is
        // detached.
        if (act == null || act.getApplication() == null) {
            return;
        }
        refresh();
    }

    /**
     * Each row is checked twice, as a negated value for setEnabled and a plain value for the icon.
     * With camera granted, tvCamera is disabled and ivSuccessCamera is VISIBLE. With camera
     * missing, the row is clickable and the icon is GONE.
     */
    private void refresh() {
        tvPush.setEnabled(!DensityUtil.isNotificationEnabled(getActivity()));
        tvCamera.setEnabled(!PermissionRequest.hasPermission(getActivity(), Manifest.permission.CAMERA));
        tvMic.setEnabled(!PermissionRequest.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO));
        // The storage row and its icon follow READ_EXTERNAL_STORAGE only.
        tvTf.setEnabled(!PermissionRequest.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE));
        ivSuccessPush.setVisibility(DensityUtil.isNotificationEnabled(getActivity()) ? View.VISIBLE : View.GONE);
        ivSuccessCamera.setVisibility(PermissionRequest.hasPermission(getActivity(), Manifest.permission.CAMERA) ? View.VISIBLE : View.GONE);
        ivSuccessMic.setVisibility(PermissionRequest.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO) ? View.VISIBLE : View.GONE);
        ivSuccessTf.setVisibility(PermissionRequest.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog window exists. The null checks cover a fragment used
        // without a dialog or a window.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // getWidth() is in pixels, and the int cast truncates. A display 1081 px wide gives 864.8,
        // so the dialog is 864 px wide.
        WindowManager wm = window.getWindowManager();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The dialog spans 80% of the screen width
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The re-check here picks up grants that changed while the user was away in settings or a
        // permission prompt.
        if (getActivity() == null) return;
        refresh();
    }

    /**
     * Each id listed here gets a click listener from the binding class. All of them route to this
     * one switch.
     */
    @OnClick({R.id.iv_close, R.id.tv_push, R.id.tv_camera, R.id.tv_mic, R.id.tv_tf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_push:
                if (getActivity() != null) {
                    DensityUtil.openNotificationSettings(getActivity());
                }
                break;
            case R.id.tv_camera:
                // Camera, microphone and storage each use a different request code, so their
                // results are told apart.
                PermissionRequest.with(getContext())
                        .requestCode(104)
                        .permission(Manifest.permission.CAMERA)
                        .onRationale(this::onCameraRationale)
                        .onDenied(this::onCameraDenied)
                        .request();
                break;
            case R.id.tv_mic:
                PermissionRequest.with(getContext())
                        .requestCode(105)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .onRationale(this::onMicRationale)
                        .onDenied(this::onMicDenied)
                        .request();
                break;
            case R.id.tv_tf:
                // One request asks for both the read and the write storage permission. Its
                // rationale and denied callbacks both map to explanation type 3.
                PermissionRequest.with(getContext())
                        .requestCode(100)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onRationale(this::onStorageRationale)
                        .onDenied(this::onStorageDenied)
                        .request();
                break;
        }
    }

    private void onCameraRationale(List<String> perms) {
        showPermissionExplanation(1);
    }

    private void onCameraDenied(List<String> perms) {
        showPermissionExplanation(1);
    }

    private void onMicRationale(List<String> perms) {
        showPermissionExplanation(2);
    }

    private void onMicDenied(List<String> perms) {
        showPermissionExplanation(2);
    }

    private void onStorageRationale(List<String> perms) {
        showPermissionExplanation(3);
    }

    private void onStorageDenied(List<String> perms) {
        showPermissionExplanation(3);
    }

    /**
     * type 1 picks the camera text, 2 the audio text and 3 the storage text. Only those three
     * values are passed within this class. The chosen string id goes to
     * PermissionRequest.showSettingDialog with setting and cancel as the button labels.
     */
    private void showPermissionExplanation(int type) {
        int resId = 0;
        switch (type) {
            case 1:
                resId = R.string.take_picture_permission_explanation;
                break;
            case 2:
                resId = R.string.permission_audio_record;
                break;
            case 3:
                resId = R.string.permission_explanation;
        }
        PermissionRequest.showSettingDialog(this, resId, R.string.setting, R.string.cancel,
                (dialog, which) -> showNoPermissionToast(dialog, which));
    }

    /**
     * Ignores both listener arguments and only shows the no-permission toast.
     */
    private static void showNoPermissionToast(DialogInterface dialog, int which) {
        ToastUtil.show(R.string.no_permission);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's unbind throws IllegalStateException if called a second time, so this
        // relies on onDestroyView running once per bind.
        unbinder.unbind();
    }

}

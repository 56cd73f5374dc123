/*
 * Shows a non-cancelable dialog with two buttons. The copy button puts a fixed account name on the
 * clipboard, shows a toast, tries to open another app by an explicit launcher component, and
 * dismisses. The other button only dismisses. Both clicks reach onClick through the ButterKnife
 * binding, behind a rapid-click check.
 */
package com.tg.live.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.util.ClickThrottle;
import com.tg.live.util.ToastUtils;

/**
 * 获取公众号提示框
 */
public class TaskPublicDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back-key cancelling is off, and onViewCreated also turns off outside-touch dismissal, so
        // only the two buttons close the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_public_num_dialog, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.btn_think,R.id.copy_public_num})
    @Override
    public void onClick(View v) {
        // A rapid second tap is ignored, so the clipboard write and app launch run at most once
        // per throttle window.
        if(ClickThrottle.isRapidClick()) return;
        switch (v.getId()) {
            case R.id.copy_public_num: {
                //系统剪贴板管理器
                ClipboardManager copy = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                //复制信息到剪贴板
                copy.setPrimaryClip(ClipData.newPlainText("Label", "DemoAccount"));
                ToastUtils.showText("复制成功");
                //启动微信
                try {
                    // FLAG_ACTIVITY_NEW_TASK starts the target app in its own task. If the
                    // component is not installed, ActivityNotFoundException is caught and a toast
                    // is shown instead.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName componentName = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                    ToastUtils.showText("检查到您手机没有安装微信，请安装后使用该功能");
                }
                // Dismisses whether or not the launch succeeded.
                dismiss();
                break;
            }
            case R.id.btn_think:{
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the two click listeners set up by the binding.
        unbinder.unbind();
    }

    public interface OnCopyListener {
        void onCopied();
    }
}

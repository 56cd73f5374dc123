/*
 * Camera beauty preview screen. onCreate raises window brightness to 1.0, adds a
 * BeautyPreviewFragment to fl_video tagged with VideoCallFragment's simple name, and shows the
 * skin-beauty dialog at once. When the dialog is opened from its button, the bottom control group
 * is hidden, and onDismiss brings it back. onDestroy resets brightness by passing -1.0f.
 */
package com.tg.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zalveren.ChatRoom.R;
import com.tg.agora.faceunity.BeautyPreviewFragment;
import com.tg.agora.faceunity.VideoCallFragment;
import com.tg.live.AppHolder;
import com.tg.live.base.DismissListener;
import com.tg.live.util.WindowUtils;
import com.tg.live.ui.df.SkinBeautyDFNew;

public class BeautyActivity extends MobileActivity implements DismissListener {
    BeautyPreviewFragment mBeautyPreviewFragment;
    private SkinBeautyDFNew skinBeautyDialog;
    @BindView(R.id.group_bottom)
    Group mGroupBottom;

    public static Intent getIntent(Context context){
        return new Intent(context,BeautyActivity.class);
    }

    @OnClick({R.id.iv_back, R.id.iv_skin_beauty, R.id.iv_switch_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_skin_beauty:
                // skinBeautyDialog is already set by initSkinBeauty in onCreate, so this click
                // reuses that instance and its dismiss listener. The null check only creates a
                // dialog when none exists.
                mGroupBottom.setVisibility(View.GONE);
                if (skinBeautyDialog == null) {
                    skinBeautyDialog = new SkinBeautyDFNew();
                }
                skinBeautyDialog.show(getSupportFragmentManager());
                break;
            case R.id.iv_switch_camera:
                mBeautyPreviewFragment.switchCamera();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatus(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_activity);
        WindowUtils.setScreenBrightness(getWindow(), 1.0f);
        // Binding runs after setContentView so the annotated views exist.
        ButterKnife.bind(this);
        int myIdx = AppHolder.getInstance().getUserIdx();
        // The user idx is passed both as text and as an int.
        mBeautyPreviewFragment = BeautyPreviewFragment.newInstance(String.valueOf(myIdx), myIdx);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_video, mBeautyPreviewFragment
                        , VideoCallFragment.class.getSimpleName())
                .commit();
        initSkinBeauty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WindowUtils.setScreenBrightness(getWindow(), -1.0f);

    }

    private void initSkinBeauty() {
        skinBeautyDialog = new SkinBeautyDFNew();
        // Registering this activity lets onDismiss restore mGroupBottom when the dialog closes.
        skinBeautyDialog.addDismissListener(BeautyActivity.this);
        skinBeautyDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onDismiss(String tag) {
        mGroupBottom.setVisibility(View.VISIBLE);
    }

    public void setNewActivityIsCocos(boolean isCocos) {
        // Forwards only once the preview fragment exists, which is after onCreate.
        if(null != mBeautyPreviewFragment) mBeautyPreviewFragment.setNewActivityIsCocos(isCocos);
    }

}

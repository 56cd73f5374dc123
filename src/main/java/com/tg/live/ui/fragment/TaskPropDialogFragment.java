/*
 * Shows a non-cancelable dialog describing a prop: its icon, name, description and count. The prop
 * is looked up by the id passed in the fragment arguments. Pressing OK fades the text group and
 * shrinks the prop card while moving its centre to the screen point given to setTargetPosition,
 * then dismisses the dialog. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroy.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.PropertyInfo;
import com.tg.live.manager.GiftManager3;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.ClickThrottle;

public class TaskPropDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Argument keys that the caller must put into the fragment's Bundle before the dialog is
     * shown.
     */
    public static final String KEY_PROP_ID = "propId";
    public static final String KEY_PROP_NUM = "propNum";

    private Unbinder unbinder;

    @BindView(R.id.prop_recommend)
    TextView prop_recommend;

    @BindView(R.id.prop_num)
    TextView prop_num;

    @BindView(R.id.prop_name)
    TextView prop_name;

    @BindView(R.id.prop_bg)
    ConstraintLayout prop_bg;

    @BindView(R.id.prop_photo)
    PhotoView prop_photo;

    @BindView(R.id.task_prop_group)
    ConstraintLayout task_prop_group;

    @BindView(R.id.btn_ok)
    Button btnOk;

    private int propCount;

    private int propId;

    /**
     * Screen coordinates the card flies toward. They stay 0 unless setTargetPosition is called
     * before the tap.
     */
    private int targetX;

    private int targetY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must return a Bundle. A missing key reads as 0.
        Bundle bundle = getArguments();
        propCount = bundle.getInt(KEY_PROP_NUM);
        propId = bundle.getInt(KEY_PROP_ID);
        // Blocks back-key cancelling. onViewCreated also blocks touches outside the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_prop_dialog, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        // Expects findProperty to have a PropertyInfo for propId, because its fields are read
        // without a check.
        PropertyInfo propertyInfo = GiftManager3.getInstance().findProperty(propId);
        prop_photo.setImage(propertyInfo.getIcon());
        prop_name.setText(getString(R.string.task_prop_name,propertyInfo.getName()));

        prop_recommend.setText("•" + propertyInfo.getContent());
        SpannableString spannableString = new SpannableString(getString(R.string.task_prop_num, propCount));
        // Enlarges only the first character of the formatted count text to 70 pixels, so that text
        // must be at least one character long.
        spannableString.setSpan(new AbsoluteSizeSpan(70),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        prop_num.setText(spannableString);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a full-window translucent theme without a title bar. On KitKat and later, the
        // status bar is made translucent as well.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return dialog;
    }

    @OnClick(R.id.btn_ok)
    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any animation starts.
        if (ClickThrottle.isRapidClick()) return;

        if (v.getId() == R.id.btn_ok) {
            int[] out = new int[2];
            // The text fades over 1s while the card moves over 2s. OK is disabled when the move
            // starts and re-enabled just before dismiss in the end action.
            task_prop_group.animate().alpha(0).setDuration(1000);
            // out receives the card's top-left corner on screen. The translation then moves the
            // card's centre onto the target. For example, with left 100, width 400 and targetX
            // 900, the shift is 900 − 100 − 200 = 600, so the centre moves from 300 to 900.
            prop_bg.getLocationOnScreen(out);
            prop_bg.animate().scaleX(0.3f).scaleY(0.3f)
                    .translationX(targetX - out[0] - (prop_bg.getWidth() >> 1))
                    .translationY(targetY - out[1] - (prop_bg.getHeight() >> 1))
                    .setDuration(2000)
                    .withStartAction(()-> disableOkButton())
                    .withEndAction(()->{
                        enableOkAndDismiss();
                    }).start();
        }
    }

    private void disableOkButton() {
        btnOk.setEnabled(false);
    }

    private void enableOkAndDismiss() {
        btnOk.setEnabled(true);
        dismiss();
    }

    /**
     * Should be called before OK is tapped, with coordinates in the same screen space as
     * getLocationOnScreen.
     */
    public void setTargetPosition(int x,int y) {
        targetX = x;
        targetY = y;
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the OK button listener.
        unbinder.unbind();
    }
}

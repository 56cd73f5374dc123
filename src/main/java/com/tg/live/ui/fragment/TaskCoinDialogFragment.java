/*
 * Reads the coin count from the arguments once in onCreate and shows it formatted in the money
 * text. It also starts the red-packet view's animation as soon as the view exists. ButterKnife
 * fills the view fields in onCreateView and the kept Unbinder clears them in onDestroy, so the
 * views can be used only between those two calls. Back presses and outside touches are both turned
 * off, so closing goes through the OK path.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.ui.view.SBRedPacketRelativeLayout;
import com.tg.live.util.ClickThrottle;

/**
 * Shows the coin amount passed in the arguments. The OK button reveals the red-packet view, and
 * the dialog closes through dismissAllowingStateLoss() when that view reports it was dismissed.
 */
public class TaskCoinDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument key read in onCreate. Arguments must be set before the fragment is created, and a
     * missing key yields 0.
     */
    public static final String KEY_COIN = "coin";
    @BindView(R.id.rl_red)
    RelativeLayout rl_red;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_sdAnim)
    SBRedPacketRelativeLayout rlSdAnim;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private Unbinder unbinder;
    private int coin;
    private int redWidth;
    private int offsetX, offsetY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        coin = arguments.getInt(KEY_COIN);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_coin_dialog_fragment, container, false);
        // Fills the @BindView fields. The returned Unbinder is kept so onDestroy can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        // Runs here rather than in onCreate because the bound views exist only after onCreateView.
        rlSdAnim.startAnim();
        tvMoney.setText(getString(R.string.coin_num_money, coin));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A translucent theme with no title shows only the layout's own content. On API 19 and up
        // the status bar is made translucent too.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return dialog;
    }

    @OnClick(R.id.btn_ok)
    @Override
    public void onClick(View v) {
        // Drops taps that ClickThrottle reports as too rapid, on top of the debouncing listener
        // the binder installs.
        if (ClickThrottle.isRapidClick()) return;

        int id = v.getId();
        if (id == R.id.btn_ok) {
            startRedPacketAnimation();
        }
    }

    private void startRedPacketAnimation() {
        // OK is disabled first, so later taps do nothing even when the view is already visible and
        // the method returns early.
        btnOk.setEnabled(false);
        // Keeps the dismiss listener from being set a second time.
        if (rlSdAnim.getVisibility() == View.VISIBLE) return;
        rlSdAnim.setVisibility(View.VISIBLE);
        redWidth = rl_red.getWidth();
        rlSdAnim.setOnDismissListener(this::onRedPacketDismissed);
    }

    private void onRedPacketDismissed(DialogInterface di) {
        // The state-loss variant, so closing does not throw if the red-packet view reports its
        // dismiss after the host has saved its state.
        dismissAllowingStateLoss();
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running animation before unbind, because unbind sets rlSdAnim to null.
        rlSdAnim.clearAnimation();
        unbinder.unbind();
    }
}

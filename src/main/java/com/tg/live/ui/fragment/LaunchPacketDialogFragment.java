/*
 * Collects a red-packet amount in a dialog and hands it to an OnLaunchPacketListener once it
 * reaches the minimum read from ConfigManager entry 8. The same minimum appears in a partly
 * colored tip, and the keyboard is forced open so typing can start at once.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.listener.OnLaunchPacketListener;
import com.tg.live.listener.SimpleTextWatcher;
import com.tg.live.manager.ConfigManager;
import com.tg.live.util.ToastUtils;

/**
 * 发红包弹层
 */
public class LaunchPacketDialogFragment extends DialogFragment implements View.OnClickListener {

    private EditText amountInput;
    private OnLaunchPacketListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must come before the dialog gets its content view, which
        // DialogFragment sets only after this method returns the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_win_gift));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        View rootView = inflater.inflate(R.layout.view_send_red_packet, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView packetTip;
        ImageView launchPacket;

        packetTip = (TextView) view.findViewById(R.id.red_packet_tip);

        amountInput = (EditText) view.findViewById(R.id.packet);
        amountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing any text that starts with 0 keeps the amount empty or starting with 1
                // to 9. The setText call fires this watcher again with empty text, which passes
                // the check.
                if (s.toString().startsWith("0")) {
                    amountInput.setText("");
                }
            }
        });

        launchPacket = (ImageView) view.findViewById(R.id.launch_packet);


        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.packet_least_coin,
                ConfigManager.getInstance().getConfigString(8)));
        // Colors from index 3 up to four characters before the end. Example: a 12-character
        // message colors indexes 3 to 7. A message shorter than 7 characters puts the end before
        // the start, and setSpan throws.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_primary)), 3, ssb.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        packetTip.setText(ssb);

        launchPacket.setOnClickListener(this);

    }

    /**
     * Must be set before the launch button is tapped, because onClick calls the listener without a
     * null check.
     */
    public void setListener(OnLaunchPacketListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.launch_packet:
                // Integer.valueOf throws NumberFormatException if config entry 8 is not numeric,
                // and this runs before the activity check.
                int defaultPacketAmount = Integer.valueOf(ConfigManager.getInstance().getConfigString(8));
                if (getActivity() == null) {
                    return;
                }
                // Empty input, or input below the minimum, shows the tip and keeps the dialog
                // open. Example: with a minimum of 10, input 5 shows the toast and input 10
                // passes. Digit strings beyond int range make Integer.valueOf throw.
                if (TextUtils.isEmpty(amountInput.getText()) || Integer.valueOf(amountInput.getText().toString()) < defaultPacketAmount) {
                    ToastUtils.showText(getString(R.string.packet_not_enough_tip, defaultPacketAmount));
                    return;
                }
                // The dialog closes before the listener is notified, and the listener gets the raw
                // input text rather than a parsed number.
                dismiss();
                listener.onLaunch(amountInput.getText().toString());
                break;
        }
    }
}

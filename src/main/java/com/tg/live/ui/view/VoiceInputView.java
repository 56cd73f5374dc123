/*
 * A bottom input bar for a voice room, which lets the user type or dictate a message and send it
 * as plain chat or as one of three barrage kinds. The constructor inflates the layout hidden,
 * wires the listeners and builds the quick-message labels. Text reaches sendText from the send
 * button or a label tap. sendText checks length and picks a mode from the slide switch and
 * hornMode, and sendByMode writes the bytes through BaseSocket. hornMode is shared by the switch,
 * the horn button and refreshInputStyle, and the typing-or-recording choice is kept in SpUtil
 * under "room_input_type". voiceLayerListener is called without a null check, so set it before the
 * user can interact.
 */
package com.tg.live.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.VoiceInputBinding;
import com.tg.live.entity.PropertyInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.listener.SimpleTextWatcher;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.GiftManager3;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.permission.PermissionRequest;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.KeyboardUtils;
import com.tg.live.util.SpUtil;
import com.tg.live.util.TextFormatUtils;
import com.tg.live.util.ToastUtils;

import java.util.List;

public class VoiceInputView extends ConstraintLayout implements View.OnClickListener {

    private VoiceInputBinding binding;
    /**
     * Room mute state captured when recording starts, so that the recognition callback unmutes the
     * room only if it was not muted before the press.
     */
    private boolean roomMuted;
    /**
     * Target user's idx, which is 0 when bindUser got null. Barrage modes send -1 in place of 0.
     */
    private int userIdx;
    /**
     * 0 is plain chat. 1, 2 and 3 are the barrage modes labelled room, horn and delivery, which
     * the horn button cycles through.
     */
    public int hornMode;
    private VoiceLayerListener voiceLayerListener;
    private Fragment fragment;

    public VoiceInputView(Context context) {
        this(context, null);
    }

    public VoiceInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
        initListeners(context);
        // setLabels appends the "more" entry to the list it is given, which getQuickMessageTexts
        // makes anew on every call.
        setLabels(ConfigManager.getInstance().getQuickMessageTexts());
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Adds one TextView per entry to fasterInput, with the appended "more" entry last. A null or
     * empty list hides the row, and no "more" entry is added. The caller's list is changed, so it
     * must be mutable.
     */
    public void setLabels(List<String> labels) {
        if (labels != null && labels.size() > 0) {
            labels.add(getResources().getString(R.string.more));
            binding.fasterInput.setVisibility(VISIBLE);
            for (int i = 0; i < labels.size(); i++) {
                binding.fasterInput.addView(createLabel(labels.get(i)));
            }
        } else {
            binding.fasterInput.setVisibility(GONE);
        }

    }

    private TextView createLabel(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setPadding(DensityUtil.dp2px(15), DensityUtil.dp2px(3), DensityUtil.dp2px(15), DensityUtil.dp2px(3));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // The "more" entry is recognised only by its text matching R.string.more, and it gets the
        // accent style.
        if (text.equals(getResources().getString(R.string.more))) {
            tv.setBackgroundResource(R.drawable.app_common_cbg);
            tv.setTextColor(getResources().getColor(R.color.app_main));
        } else {
            tv.setTextColor(getResources().getColor(R.color.grey_33));
            tv.setBackgroundResource(R.drawable.app_faster_label_bg);
        }
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.leftMargin = DensityUtil.dp2px(10);
        marginLayoutParams.bottomMargin = DensityUtil.dp2px(10);
        tv.setLayoutParams(marginLayoutParams);
        tv.setOnClickListener(v -> onLabelClick(tv, text, v));

        return tv;

    }

    /**
     * Any label whose text equals the "more" string opens more. Every other label goes through
     * sendText, which may put the current input in front of the label text.
     */
    private void onLabelClick(TextView tv, String text, View v) {
        if (tv.getText().toString().equals(getResources().getString(R.string.more))) {
            voiceLayerListener.onMoreClick();
        } else {
            sendText(text);
        }
    }

    private void bindView(Context context) {
        // Attached to this view. The root stays hidden until bindUser or showInput makes it
        // visible.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_voice_input, this, true);
        binding.setClickListener(this);
        binding.getRoot().setVisibility(GONE);
    }

    private void initListeners(Context context) {
        EditText input = binding.editInput;
        ImageView icon = binding.voiceIcon;
        Button bt = binding.sendButton;
        AudioRecordButton recordButton = binding.recordButton;

        // Turning the switch on always selects mode 1, and turning it off selects mode 0.
        binding.slideSwitch.setOnChangeListener((event, state) -> onSwitchChanged(input, event, state));

        recordButton.setOnRecognitionListener(new AudioRecordButton.OnRecognitionListener() {
            @Override
            public void onRecognized(String result) {
                // Undoes what onRecordLongPress did: local voice is turned back on, and room voice
                // is unmuted unless it was already muted before the press.
                VoiceRoom.getInstance().getEnableLocalVoice().postValue(true);
                if (!roomMuted) {
                    VoiceRoom.getInstance().getMuteRoomVoiceLiveData().setValue(false);
                }
                Editable editable = input.getText();
                // Recognised text is appended after any typed text, and the bar switches to the
                // typing layout with the send button shown. An empty result leaves the layout
                // unchanged.
                if (!TextUtils.isEmpty(result) && editable != null) {
                    editable.append(result);
                    input.setVisibility(VISIBLE);
                    recordButton.setVisibility(GONE);
                    bt.setVisibility(VISIBLE);
                    icon.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onFailed() {
            }
        });

        // Returns false, so the long press is not reported as consumed.
        recordButton.setOnLongClickListener(view -> onRecordLongPress(recordButton, context, view));

        input.addTextChangedListener(new SimpleTextWatcher() {
            // Length before each edit, so onTextChanged can tell deletions apart.
            int lastLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                if (length > 0) {
                    bt.setVisibility(VISIBLE);
                    icon.setVisibility(INVISIBLE);
                    // Deletions never trigger the @ check below.
                    if (length < lastLength) {
                        return;
                    }
                    // Only a single typed '@' opens the mention picker. A paste containing '@' has
                    // count above 1 and is ignored.
                    if (s.charAt(start) == '@' && count == 1) {
                        voiceLayerListener.onAtInput(true);
                    }
                } else {
                    bt.setVisibility(INVISIBLE);
                    icon.setVisibility(VISIBLE);
                    icon.setImageResource(R.drawable.icon_voice);
                }
            }
        });

        input.setOnEditorActionListener((v, actionId, event) -> onEditorAction(bt, v, actionId, event));
    }

    /**
     * The input background is reset only when turning off. Mode 1 gets its background from
     * refreshInputStyle.
     */
    private void onSwitchChanged(EditText input, SlideSwitch event, boolean state) {
        if (state) {
            hornMode = 1;
        } else {
            input.setBackgroundResource(R.drawable.shape_send_msg);
            hornMode = 0;
        }
        refreshInputStyle();
    }

    /**
     * With the record permission, this captures the room mute state, disables local voice, mutes
     * room voice if it was unmuted, then starts recording. Without the permission, it requests it
     * with code 105, and both denial paths lead to the settings dialog.
     */
    private boolean onRecordLongPress(AudioRecordButton recordButton, Context context, View view) {
        if (PermissionRequest.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            // A null LiveData value counts as not muted.
            roomMuted = VoiceRoom.getInstance().getMuteRoomVoiceLiveData().getValue() == null ? false : VoiceRoom.getInstance().getMuteRoomVoiceLiveData().getValue();
            VoiceRoom.getInstance().getEnableLocalVoice().setValue(false);
            if (!roomMuted) {
                VoiceRoom.getInstance().getMuteRoomVoiceLiveData().setValue(true);
            }
            recordButton.startRecord();
        } else {
            PermissionRequest.with(context).requestCode(105).permission(Manifest.permission.RECORD_AUDIO).rationale(context.getString(R.string.pexpliant_audio, context.getString(com.Zalveren.ChatRoom.R.string.app_name))).onNeverAskAgain(list -> onPermissionNeverAsk(list)).onDenied(list -> onPermissionDenied(list)).request();
        }
        return false;
    }

    private void onPermissionNeverAsk(List<String> list) {
        showPermissionSettingDialog();
    }

    private void onPermissionDenied(List<String> list) {
        showPermissionSettingDialog();
    }

    /**
     * The IME send action acts like tapping send. Returning true for every action means the editor
     * consumes all of them.
     */
    private static boolean onEditorAction(Button bt, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            bt.performClick();
        }
        return true;
    }

    private void showPermissionSettingDialog() {
        // The listener handed to the dialog shows the no-permission toast.
        PermissionRequest.showSettingDialog(getContext(), R.string.permission_audio_record, R.string.setting, R.string.cancel, (dialog, which) -> showNoPermissionToast(dialog, which));
    }

    private static void showNoPermissionToast(DialogInterface dialog, int which) {
        ToastUtils.showResToast(R.string.no_permission);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Flips between typing and recording and saves the new choice.
            case R.id.iv_keyboard:
                switchInputMode(true);
                break;
            case R.id.view_emj:
                voiceLayerListener.onEmojiClick();
                break;
            case R.id.bt_send:
                // The trimmed input already contains itself, so sendText adds no prefix here.
                String sendContent = binding.editInput.getText().toString().trim();
                sendText(sendContent);
                // The input is kept when the text was too long for sendText to send.
                if (sendContent.length() <= 40) {
                    binding.editInput.setText("");
                }
                break;
            case R.id.bt_room_horn:
                switchHornMode();
                break;
        }
    }

    /**
     * A user sets the target and inserts an @ mention into the input. Null clears the target.
     * Either way, the bar is shown and the saved input mode is restored without changing it.
     */
    public void bindUser(RoomUser user) {
        if (user == null) {
            userIdx = 0;
        } else {
            userIdx = user.getIdx();
            binding.editInput.insertAtUser(user);
        }
        binding.getRoot().setVisibility(VISIBLE);
        switchInputMode(false);
    }

    /**
     * Does nothing when the bar is already hidden, so repeated calls are harmless.
     */
    public void hideInput() {
        if (binding.getRoot().getVisibility() != VISIBLE) {
            return;
        }
        binding.getRoot().setVisibility(GONE);
        KeyboardUtils.hideKeyboard(binding.editInput);
    }

    public void showInput() {
        binding.getRoot().setVisibility(VISIBLE);
        // The keyboard is raised only when the saved type is 0 (typing).
        if (SpUtil.getInt("room_input_type", 0) == 0) {
            KeyboardUtils.showKeyboardDelayed(binding.editInput, 100);
        }
    }

    public void resetRecordButton() {
        if (binding.recordButton != null) {
            binding.recordButton.reset();
        }
    }

    public boolean isInputShowing() {
        return binding.getRoot().getVisibility() == VISIBLE;
    }

    /**
     * With manual true, the saved type is flipped and stored. With manual false, the stored type
     * is applied as is. Example: a saved type 0 with manual gives the recording layout and stores
     * 1, while a saved type 0 without manual gives the typing layout. A stored value other than 0
     * or 1 matches neither branch and changes nothing.
     */
    public void switchInputMode(boolean manual) {
        EditText input = binding.editInput;
        ImageView icon = binding.voiceIcon;
        Button bt = binding.sendButton;
        AudioRecordButton recordButton = binding.recordButton;
        int type = SpUtil.getInt("room_input_type", 0);
        if ((manual && type == 0) || (!manual && type == 1)) {
            icon.setVisibility(VISIBLE);
            bt.setVisibility(INVISIBLE);
            recordButton.setVisibility(VISIBLE);
            input.setVisibility(GONE);
            icon.setImageResource(R.drawable.icon_keyboard);
            KeyboardUtils.hideKeyboard(input);
            if (manual) {
                SpUtil.putInt("room_input_type", 1);
            }
        } else if ((manual && type == 1) || (!manual && type == 0)) {
            recordButton.setVisibility(GONE);
            input.setVisibility(VISIBLE);
            input.requestFocus();
            // Empty input shows the voice icon in place of the send button, as the text watcher
            // does.
            if (TextUtils.isEmpty(input.getText().toString())) {
                icon.setImageResource(R.drawable.icon_voice);
                bt.setVisibility(INVISIBLE);
                icon.setVisibility(VISIBLE);
            } else {
                bt.setVisibility(VISIBLE);
                icon.setVisibility(INVISIBLE);
            }
            KeyboardUtils.showKeyboardDelayed(input, 100);
            if (manual) {
                SpUtil.putInt("room_input_type", 0);
            }
        }
    }

    /**
     * Sets any mode, restyles, then turns the switch on.
     */
    public void setVisibilityHorn(int hornMode) {
        this.hornMode = hornMode;
        refreshInputStyle();
        binding.slideSwitch.setSwitchState(true);
    }

    /**
     * Cycles 1 to 2 to 3 and back to 1. Mode 0 is left as is, so the horn button only restyles
     * while the switch is off.
     */
    public void switchHornMode() {
        if (hornMode == 1) {
            hornMode = 2;
        } else if (hornMode == 2) {
            hornMode = 3;
        } else if (hornMode == 3) {
            hornMode = 1;
        }
        refreshInputStyle();
    }

    /**
     * Two passes over hornMode. The first toggles the mode label, the padding and the switch
     * background between plain and barrage. The second sets the label's text, colours, icon, input
     * background and price hint for modes 2, 3 and 1 in turn. Mode 0 instead restores the plain
     * hint and record-button text.
     */
    public void refreshInputStyle() {
        EditText editInput = binding.editInput;
        AudioRecordButton recordButton = binding.recordButton;
        TextView sendBtn = binding.sendLabel;
        if (hornMode == 0) {
            // Padding is changed only when the label's visibility flips, so repeated calls do not
            // re-pad. The 64dp left padding leaves room for the label shown over the input.
            if (sendBtn.getVisibility() == VISIBLE) {
                sendBtn.setVisibility(GONE);
                editInput.setPadding(DensityUtil.dp2px(10), 0, 0, 0);
                recordButton.setPadding(DensityUtil.dp2px(10), 0, 0, 0);
            }
            binding.slideSwitch.setBackgroundResource(R.drawable.bg_no_barrage);
            editInput.setBackgroundResource(R.drawable.shape_send_msg);
            editInput.setHint(R.string.edt_hint);

            recordButton.setEnabled(true);
            recordButton.setDefaultText(getContext().getString(R.string.press_speak));
        } else if (hornMode == 1 || hornMode == 2 || hornMode == 3) {
            if (sendBtn.getVisibility() == GONE) {
                sendBtn.setVisibility(VISIBLE);
                editInput.setPadding(DensityUtil.dp2px(64), 0, 0, 0);
                recordButton.setPadding(DensityUtil.dp2px(64), 0, 0, 0);
            }
            binding.slideSwitch.setBackgroundResource(R.drawable.bg_barrage);
        }

        if (hornMode == 2) {
            sendBtn.setText(getContext().getString(R.string.horn));
            sendBtn.setTextColor(getResources().getColor(R.color.white));
            sendBtn.setBackgroundResource(R.drawable.shape_bt_horn);
            sendBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_full), null);
            // The config string must hold an integer, or Integer.valueOf throws
            // NumberFormatException. The value is formatted before it becomes the hint price.
            String configString = ConfigManager.getInstance().getConfigString(4);
            String format = TextFormatUtils.formatCountDecimal(getContext(), Integer.valueOf(configString));
            editInput.setBackgroundResource(R.drawable.shape_full_send_msg);
            setAllHint(format);
        } else if (hornMode == 3) {

            sendBtn.setText(getContext().getString(R.string.delivery));
            sendBtn.setTextColor(getResources().getColor(R.color.white));
            sendBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_barrage), null);
            sendBtn.setBackgroundResource(R.drawable.shape_bt_delivery);
            editInput.setBackgroundResource(R.drawable.shape_delivery_send_msg);

            String configString = ConfigManager.getInstance().getConfigString(7);
            String format = TextFormatUtils.formatCountDecimal(getContext(), Integer.valueOf(configString));
            setPortalHint(format);
        } else if (hornMode == 1) {
            sendBtn.setText(getContext().getString(R.string.room));
            sendBtn.setTextColor(getResources().getColor(R.color.white));
            sendBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_barrage), null);
            sendBtn.setBackgroundResource(R.drawable.shape_bt_room_horn);
            editInput.setBackgroundResource(R.drawable.shape_send_msg);
            // Unlike modes 2 and 3, the price string is passed unformatted.
            setRoomBarrageHint(ConfigManager.getInstance().getConfigString(6));
        }
    }

    /**
     * Hint priority: remaining props of item 209 first, then free barrages, then the price.
     * Example: no props, 2 room free and 1 user free gives free_barrage with 3. The chosen hint is
     * also shown in parentheses on the record button.
     */
    private void setRoomBarrageHint(String price) {
        PropertyInfo property = GiftManager3.getInstance().getProperty(209);
        EditText editInput = binding.editInput;
        String hint;
        if (property != null && property.getSurplusNum() > 0) {
            hint = getContext().getString(R.string.free_barrage_prop, property.getSurplusNum());
        } else if (VoiceRoom.getInstance().getFreeBarrageNum() + AppHolder.getInstance().userInfo.getnFreeBarrage() > 0) {
            hint = getContext().getString(R.string.free_barrage, VoiceRoom.getInstance().getFreeBarrageNum() + AppHolder.getInstance().userInfo.getnFreeBarrage());
        } else {
            hint = getContext().getString(R.string.barrage, price);
        }
        editInput.setHint(hint);
        binding.recordButton.setDefaultText(getContext().getString(R.string.press_speak) + "(" + hint + ")");
    }

    /**
     * Same as the room hint but for item 211, with no free-count fallback.
     */
    private void setPortalHint(String price) {
        PropertyInfo property = GiftManager3.getInstance().getProperty(211);
        EditText editInput = binding.editInput;
        String hint;
        if (property != null && property.getSurplusNum() > 0) {
            hint = getContext().getString(R.string.free_barrage_prop, property.getSurplusNum());
        } else {
            hint = getContext().getString(R.string.barrage, price);
        }
        editInput.setHint(hint);
        binding.recordButton.setDefaultText(getContext().getString(R.string.press_speak) + "(" + hint + ")");
    }

    /**
     * Same as setPortalHint but for item 210, and used by mode 2.
     */
    private void setAllHint(String price) {
        PropertyInfo property = GiftManager3.getInstance().getProperty(210);
        EditText editInput = binding.editInput;
        String hint;
        if (property != null && property.getSurplusNum() > 0) {
            hint = getContext().getString(R.string.free_barrage_prop, property.getSurplusNum());
        } else {
            hint = getContext().getString(R.string.barrage, price);
        }
        editInput.setHint(hint);
        binding.recordButton.setDefaultText(getContext().getString(R.string.press_speak) + "(" + hint + ")");
    }

    /**
     * The current input goes in front of the text unless the text already contains it. Example:
     * input "hi" with label "ok" sends "hiok". Empty input is always contained, so no prefix is
     * added. Over 40 characters only shows a toast. With the switch on, the mode comes from
     * hornMode, and hornMode 0 then sends nothing.
     */
    public void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String editInputText = binding.editInput.getText().toString().trim();
        if (!text.contains(editInputText)) {
            text = editInputText + text;
        }
        if (text.trim().length() == 0) {
            return;
        }
        if (text.length() > 40) {
            ToastUtils.showToast(getContext().getString(R.string.msg_content));
        } else {
            if (binding.slideSwitch.isSwitchOn()) {
                if (hornMode == 1) {
                    sendByMode(text, 1, userIdx);
                } else if (hornMode == 2) {
                    sendByMode(text, 2, userIdx);
                } else if (hornMode == 3) {
                    sendByMode(text, 3, userIdx);
                }
            } else {
                sendByMode(text, 0, userIdx);
            }
        }
    }

    /**
     * Mode 0 sends chat to userIdx. Modes 1 to 3 send barrage types 0 to 2 using the userIdx
     * field, not data. Mode 4 treats data as the RoomUser for a private message, and sendText
     * never uses mode 4. Bytes use the platform default charset.
     */
    public void sendByMode(String text, int mode, Object data) {
        if (text.length() == 0) {
            ToastUtils.showToast(getContext().getString(R.string.room_can_not_send_empty_message));
            return;
        } else {
            byte[] data2 = text.getBytes();
            if (mode == 0) { // 普通消息
                BaseSocket.getInstance().voiceChat(userIdx, 0, data2);
            } else if (mode == 1) {
                BaseSocket.getInstance().voiceShotBarrage(userIdx != 0 ? userIdx : -1, 0, data2);
            } else if (mode == 2) {
                BaseSocket.getInstance().voiceShotBarrage(userIdx != 0 ? userIdx : -1, 1, data2);
            } else if (mode == 3) {
                BaseSocket.getInstance().voiceShotBarrage(userIdx != 0 ? userIdx : -1, 2, data2);
            } else if (mode == 4) { // 私聊
                RoomUser user = (RoomUser) data;
                if (user == null) {
                    return;
                }
                BaseSocket.getInstance().sendMessage(user.getIdx(), user.getNickname(), user.getPhoto(), user.getSex(), user.getLevel(), user.getGrandLevel(), user.getIsStart(), text);
            }
        }
        // Closes the mention picker after each non-empty send, except a mode 4 call with a null
        // user, which returns early.
        voiceLayerListener.onAtInput(false);
    }

    public void setVoiceLayerListener(VoiceLayerListener voiceLayerListener) {
        this.voiceLayerListener = voiceLayerListener;
    }

    /**
     * onAtInput(true) fires on a typed '@', and onAtInput(false) fires after a send.
     */
    public interface VoiceLayerListener {
        void onAtInput(boolean shown);

        void onEmojiClick();

        void onMoreClick();
    }

}

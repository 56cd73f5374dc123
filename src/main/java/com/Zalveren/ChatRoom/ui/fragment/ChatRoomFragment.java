/*
 * Runs the chat part of a room screen whose host must be a ChatRoomActivity: it inflates the
 * layout, builds the line list, the target spinner and the input with its grid, and takes room
 * events on handler. onRoomMessage turns chat events into lines and brings back saved targets,
 * while send takes either the typed text or the chosen colour bar and hands it to the activity's
 * socket client with the target's user id. Targets are kept twice, selectedTargets mapping names
 * to ids and targetNames feeding the spinner, and addUserTarget adds to both together.
 */
package com.Zalveren.ChatRoom.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.EmotionCode;
import com.Zalveren.ChatRoom.entity.EmotionTag;
import com.Zalveren.ChatRoom.entity.EmotionText;
import com.Zalveren.ChatRoom.entity.Option;
import com.Zalveren.ChatRoom.entity.RoomState;
import com.Zalveren.ChatRoom.entity.RoomState2;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.ui.activity.ChatRoomActivity;
import com.Zalveren.ChatRoom.ui.view.emotion.Emotion;
import com.Zalveren.ChatRoom.ui.view.emotion.EmotionView;
import com.Zalveren.ChatRoom.ui.view.emotion.OnFaceClickListener;
import com.tg.live.entity.socket.PhoneChatInfo;
import com.tg.live.net.socket.SocketChatMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The room's chat: the lines of the room (chat and notices), whom the user talks to, the input with
 * its emotion, colour-bar and gift grids. Room messages reach it through handler (the room socket's
 * messageHandler).
 */
@SuppressLint("HandlerLeak")
public class ChatRoomFragment extends Fragment {

    /** True while a popup of the room covers the seats. */
    public static boolean sPopupShowing;
    /**
     * Name of the target added at start with id "0"; any chat whose receiver id is 0 is shown as
     * said to it.
     */
    static final String ALL = "所有人";
    /** The group targets an admin's panel adds before the users. */
    private static final List<String> MANAGEMENT = Arrays.asList("所有管理", "所有艺人", "所有女用户", "所有男用户", "所有麦序");
    /**
     * gridMode values; getListMode reports 0 when no grid is open.
     */
    private static final int GRID_FACES = 1, GRID_COLORS = 2, GRID_GIFTS = 3;

    String tag = "ChatRoomFragment";
    ChatRoomActivity activity;
    public InfoPanel infoPanel;
    /** The targets by name, with the user id (0 for everyone). */
    public Map<String, String> selectedTargets = new LinkedHashMap<>();
    EmotionView emotionGrid;
    View secondaryPanel;
    PopupWindow popupWindow;
    Spinner targetSpinner;
    TextView targetHint;
    long lastActionTime;
    TextView colorPanel;
    PanelSwitcher panelSwitcher;
    EditText inputEdit;
    OnFaceClickListener faceClickListener;
    Dialog dialog;
    private View emotionButton, colorButton, giftButton;
    private TextView onlineCount, entryText;
    /**
     * Spinner rows, added in step with selectedTargets by addUserTarget; removeManagementOptions
     * removes names from this list only.
     */
    private final List<String> targetNames = new ArrayList<>();
    private ArrayAdapter<String> targetAdapter;
    /**
     * Kept after the grid is hidden, so toggleGrid also checks the grid's visibility.
     */
    private int gridMode;
    /**
     * Set only when a colour bar is picked; send uses it while the flipper shows page 1.
     */
    private String colorText;
    /**
     * Set on room entry; while true, send refuses any target whose id is 0 or less.
     */
    private boolean publicForbidden;

    /**
     * Bound to the looper of the thread that creates the fragment; each message goes to
     * onRoomMessage.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onRoomMessage(msg);
        }
    };

    /** Switches the input row and the colour bar about to be sent. */
    static class PanelSwitcher {
        private final ViewFlipper flipper;

        PanelSwitcher(ViewFlipper flipper) {
            this.flipper = flipper;
        }

        /**
         * Shows the given child at once; send treats page 0 as the typed input and page 1 as the
         * colour bar.
         */
        void setCurrentPage(int page, int animation) {
            flipper.setDisplayedChild(page);
        }

        int getCurrentPage() {
            return flipper.getDisplayedChild();
        }
    }

    /** The room's lines: chat, and the notices of the room and of the connection. */
    public class InfoPanel {
        private final ArrayAdapter<CharSequence> lines;

        InfoPanel(ListView list) {
            // The adapter is given no list, so it keeps its own and each add refreshes the list
            // view.
            lines = new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1);
            list.setAdapter(lines);
        }

        public void showMessage(String message) {
            lines.add(message);
        }

        /** 3: only a signed-in user can do that. */
        public void showTip(int type) {
            // Any other type adds nothing.
            if (type == 3) {
                showMessage(getString(R.string.chat_room_login_first));
            }
        }

        int getCount() {
            return lines.getCount();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast fails if the host activity is not a ChatRoomActivity.
        activity = (ChatRoomActivity) getActivity();
        View root = inflater.inflate(R.layout.fragment_chat_room, container, false);
        infoPanel = new InfoPanel((ListView) root.findViewById(R.id.chatInfoList));
        entryText = root.findViewById(R.id.chatRoomEntry);
        secondaryPanel = root.findViewById(R.id.chatSecondaryPanel);
        targetSpinner = root.findViewById(R.id.chatTargetSpinner);
        onlineCount = root.findViewById(R.id.chatOnlineCount);
        targetHint = root.findViewById(R.id.chatTargetHint);
        panelSwitcher = new PanelSwitcher((ViewFlipper) root.findViewById(R.id.chatPanelSwitcher));
        emotionButton = root.findViewById(R.id.chatEmotionButton);
        colorButton = root.findViewById(R.id.chatColorButton);
        giftButton = root.findViewById(R.id.chatGiftButton);
        inputEdit = root.findViewById(R.id.chatInputEdit);
        colorPanel = root.findViewById(R.id.chatColorPanel);
        emotionGrid = root.findViewById(R.id.chatEmotionGrid);

        // The adapter wraps targetNames itself, so changing that list and calling
        // notifyDataSetChanged updates the spinner.
        targetAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, targetNames);
        targetSpinner.setAdapter(targetAdapter);
        targetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // select is false because the spinner already shows this row; only the hint is
                // updated.
                selectTargetName(ChatRoomFragment.this, targetNames.get(position), false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The everyone target is added first and becomes the starting selection.
        addUserTarget("0", ALL, true);

        emotionButton.setOnClickListener(v -> toggleGrid(GRID_FACES, emotionButton));
        colorButton.setOnClickListener(v -> toggleGrid(GRID_COLORS, colorButton));
        giftButton.setOnClickListener(v -> toggleGrid(GRID_GIFTS, giftButton));
        root.findViewById(R.id.chatSendButton).setOnClickListener(v -> send());
        // A finished touch on the chat lines toggles the activity's chat panel; returning false
        // leaves scrolling and taps to the list.
        root.findViewById(R.id.chatInfoList).setOnTouchListener((v, e) -> {
            if (e.getAction() == android.view.MotionEvent.ACTION_UP) {
                activity.toggleChatPanel();
            }
            return false;
        });
        activity.keyInterceptor = new BackKeyListener(this);
        return root;
    }

    private void onRoomMessage(Message msg) {
        switch (msg.what) {
            // A plain text line carried in msg.obj.
            case 1132:
                infoPanel.showMessage((String) msg.obj);
                break;
            case 1127:
                // the room was laid out again: the targets chosen before come back
                for (Object e : activity.savedTargetNames.entrySet()) {
                    Map.Entry entry = (Map.Entry) e;
                    // select is false, so the current choice stays; names already present are
                    // skipped by addUserTarget.
                    addUserTarget(String.valueOf(entry.getValue()), String.valueOf(entry.getKey()), false);
                }
                break;
            case 1124:
            case 1125:
            case 1126:
            case 1144:
                // Other payloads under these codes are ignored.
                if (msg.obj instanceof SocketChatMessage) {
                    SocketChatMessage chat = (SocketChatMessage) msg.obj;
                    // Receiver id 0 is shown as addressed to everyone, whatever toName holds.
                    showChat(chat.fromName, chat.toIdx == 0 ? ALL : chat.toName, chat.content);
                }
                break;
            case 1208:
                if (msg.obj instanceof PhoneChatInfo) {
                    PhoneChatInfo chat = (PhoneChatInfo) msg.obj;
                    // Users are looked up by index in the socket's room state; with no client or
                    // an unknown sender the sender's number is shown, and an unknown receiver is
                    // shown as everyone.
                    RoomState2 from = activity.socketClient == null ? null : activity.socketClient.roomState.getUser(chat.fromUserIdx);
                    RoomState2 to = activity.socketClient == null ? null : activity.socketClient.roomState.getUser(chat.toUserIdx);
                    showChat(from == null ? String.valueOf(chat.fromUserIdx) : from.getTitle(),
                            to == null ? ALL : to.getTitle(), chat.message);
                }
                break;
            case 1219:
                // not enough coins
                dialog = new AlertDialog.Builder(activity).setTitle(R.string.chat_room_recharge_title)
                        .setMessage(R.string.chat_room_recharge_message)
                        .setPositiveButton(R.string.confirm, new RechargeDialogClickListener(this))
                        .setNegativeButton(R.string.cancel, new DismissDialogListener(this)).create();
                // Kept in dialog so dismissPopups can close it.
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void showChat(String from, String to, String text) {
        // To everyone the line reads "from: text"; otherwise the chat_room_say_to format gets the
        // sender, receiver and text.
        infoPanel.showMessage(ALL.equals(to) ? from + ": " + text : getString(R.string.chat_room_say_to, from, to, text));
    }

    private void send() {
        // Typed text is trimmed, so spaces alone send nothing.
        String text = panelSwitcher.getCurrentPage() == 1 ? colorText : inputEdit.getText().toString().trim();
        // When the text is empty or the client is missing or not connected, nothing is sent and
        // the input is kept.
        if (TextUtils.isEmpty(text) || activity.socketClient == null || !activity.socketClient.isConnected()) {
            return;
        }
        // 0 for everyone, -1 if the spinner shows a name missing from selectedTargets.
        int to = getUserIndex(getSelectedTarget());
        if (publicForbidden && to <= 0) {
            infoPanel.showMessage(getString(R.string.chat_room_public_forbidden));
            return;
        }
        // Math.max turns -1 into 0, so with public chat allowed a message to an unknown name goes
        // to everyone.
        activity.socketClient.sendChat(Math.max(to, 0), text);
        // After sending, the colour bar page returns to the input page, while typed text is
        // cleared.
        if (panelSwitcher.getCurrentPage() == 1) {
            panelSwitcher.setCurrentPage(0, 0);
        } else {
            inputEdit.setText("");
        }
    }

    private void toggleGrid(int mode, View button) {
        // A second tap on the open grid's own button closes it; a tap on another button switches
        // the content.
        if (emotionGrid.getVisibility() == View.VISIBLE && gridMode == mode) {
            emotionGrid.setVisibility(View.GONE);
            button.setSelected(false);
            return;
        }
        // All three buttons are unselected before the tapped one is marked.
        resetEmotionIcon();
        resetColorIcon();
        button.setSelected(true);
        gridMode = mode;
        setFaceAdapters();
        emotionGrid.setVisibility(View.VISIBLE);
    }

    /** Puts the faces, the colour bars or the gifts into the grid, as the open button asks. */
    void setFaceAdapters() {
        List<Emotion> items = new ArrayList<>();
        // The click listener is replaced together with the content, so taps are handled for the
        // kind of grid shown.
        if (gridMode == GRID_GIFTS) {
            items.addAll(UserStatus.giftItems);
            faceClickListener = new GiftItemClickListener(this);
        } else if (gridMode == GRID_COLORS) {
            for (String text : getResources().getStringArray(R.array.chat_color_bars)) {
                items.add(new EmotionTag(R.drawable.icon, text));
            }
            faceClickListener = new ColorBarClickListener(this);
        } else {
            // Twenty faces coded "/01/" to "/20/" (String.format("/%02d/", 7) gives "/07/"), then
            // one more with code -1 and an empty label.
            for (int i = 1; i <= 20; i++) {
                items.add(new EmotionCode(i, String.format("/%02d/", i), "color_" + R.drawable.icon));
            }
            items.add(new EmotionCode(-1, "", "color_" + R.drawable.icon));
            faceClickListener = new EmotionClickListener(this);
        }
        emotionGrid.setAdapter(items);
        emotionGrid.setOnFaceClickListener(faceClickListener);
    }

    public String getTargetName() {
        return getSelectedTarget();
    }

    String getSelectedTarget() {
        // No selection, as on an empty spinner, counts as everyone.
        Object item = targetSpinner.getSelectedItem();
        return item == null ? ALL : item.toString();
    }

    public void setTargetName(String name) {
        selectTargetName(this, name, true);
    }

    /** The id of the target's user, 0 for everyone, -1 for a name that is not a target. */
    public int getUserIndex(String name) {
        String id = selectedTargets.get(name);
        // Ids are stored as strings; an id that is not a number throws NumberFormatException here.
        return id == null ? -1 : Integer.parseInt(id);
    }

    public void addUserTarget(String userId, String name, boolean select) {
        // A name already present keeps its first id, so a second user with the same title is not
        // added.
        if (!selectedTargets.containsKey(name)) {
            selectedTargets.put(name, userId);
            targetNames.add(name);
            targetAdapter.notifyDataSetChanged();
        }
        if (select) {
            selectTargetName(this, name, true);
        }
    }

    static void selectTargetName(ChatRoomFragment fragment, String name, boolean select) {
        int index = fragment.targetNames.indexOf(name);
        // The position check skips setSelection when the row is already shown; a name not in the
        // list still updates the hint below.
        if (select && index >= 0 && fragment.targetSpinner.getSelectedItemPosition() != index) {
            fragment.targetSpinner.setSelection(index);
        }
        // The hint names any chosen user and hides for everyone.
        if (ALL.equals(name)) {
            fragment.targetHint.setVisibility(View.GONE);
        } else {
            fragment.targetHint.setText(fragment.getString(R.string.chat_room_talk_to, name));
            fragment.targetHint.setVisibility(View.VISIBLE);
        }
    }

    void removeManagementOptions() {
        // Removes every group target name from the spinner; their ids stay in selectedTargets.
        if (targetNames.removeAll(MANAGEMENT)) {
            targetAdapter.notifyDataSetChanged();
        }
        secondaryPanel.setVisibility(View.GONE);
    }

    /** The seat's user becomes the target. */
    public void selectSeat(int seat) {
        Option option = RoomState.sharedCache.get(seat);
        // Seats are read from RoomState.sharedCache; an empty seat, a missing client or an unknown
        // user index leaves the target unchanged.
        RoomState2 user = option == null || activity.socketClient == null ? null : activity.socketClient.roomState.getUser(option.getIndex());
        if (user != null) {
            addUserTarget(String.valueOf(user.getId()), user.getTitle(), true);
        }
    }

    public void clearSeatSelection() {
        selectTargetName(this, ALL, true);
    }

    /** 0 while no grid is open under the input. */
    public int getListMode() {
        // Otherwise 1 for faces, 2 for colour bars and 3 for gifts.
        return emotionGrid.getVisibility() == View.VISIBLE ? gridMode : 0;
    }

    public boolean isInputShowing() {
        // Counts as showing while the text box has focus or any grid is open.
        return inputEdit.hasFocus() || emotionGrid.getVisibility() == View.VISIBLE;
    }

    public boolean isInputCollapsed() {
        return !isInputShowing();
    }

    public void collapseInput() {
        // Closes the grid and drops focus, but keeps gridMode and the typed text.
        emotionGrid.setVisibility(View.GONE);
        resetEmotionIcon();
        resetColorIcon();
        inputEdit.clearFocus();
    }

    public void dismissPopups() {
        // Either may be null or already closed; only a showing one is dismissed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    void resetColorIcon() {
        colorButton.setSelected(false);
    }

    void resetEmotionIcon() {
        emotionButton.setSelected(false);
        // Clears the face and gift buttons together; the colour button has its own reset.
        giftButton.setSelected(false);
    }

    void showInputPanels() {
        emotionGrid.setVisibility(View.GONE);
        // Back to the typing page; a picked colour bar stays in colorText until another is picked.
        panelSwitcher.setCurrentPage(0, 0);
    }

    void hideGiftPanel() {
        // Closes the grid only when it holds gifts; faces or colour bars stay open.
        if (gridMode == GRID_GIFTS) {
            emotionGrid.setVisibility(View.GONE);
            resetEmotionIcon();
        }
    }

    /** The grid takes the soft keyboard's height, so switching between them keeps the room still. */
    public void updateKeyboardHeight() {
        ViewGroup.LayoutParams params = emotionGrid.getLayoutParams();
        // LayoutParams heights are in pixels, so the value is used as a pixel height.
        params.height = UserStatus.appVersionCode;
        emotionGrid.setLayoutParams(params);
    }

    public void setOnlineCount(int count) {
        onlineCount.setText(getString(R.string.chat_room_online, count));
    }

    /** A user who was in the room left it. */
    public void showRoomEntry(int id, String title) {
        entryText.setText(getString(R.string.chat_room_user_left, title, id));
        entryText.setVisibility(View.VISIBLE);
        // The notice hides after 3000 ms; an earlier scheduled hide can cut a newer notice short.
        handler.postDelayed(() -> entryText.setVisibility(View.GONE), 3000);
    }

    /** The room's tip, when the room shows it. */
    void loadRoomTips() {
        // Needs a client whose room state allows tips and a current room, whose title fills the
        // tip.
        if (activity.socketClient != null && activity.socketClient.roomState.isTipEnabled() && activity.currentRoom != null) {
            infoPanel.showMessage(getString(R.string.chat_room_tip, activity.currentRoom.title));
        }
    }

    public void onRoomEntered(boolean isPublicForbidden) {
        // Kept for send, which then refuses lines to everyone.
        publicForbidden = isPublicForbidden;
        infoPanel.showMessage(getString(R.string.chat_room_entered));
        if (isPublicForbidden) {
            infoPanel.showMessage(getString(R.string.chat_room_public_forbidden));
        }
        // Both run after this call returns, in this order, on the handler's thread.
        handler.post(new RefreshRunnable(this));
        handler.post(new LoadItemConfigTask(this));
    }

    public void onLoginFailed(int code) {
        infoPanel.showMessage(getString(R.string.chat_room_enter_failed, code));
    }

    public void onKicked() {
        dialog = new AlertDialog.Builder(activity).setMessage(R.string.chat_room_kicked)
                .setPositiveButton(R.string.confirm, new DismissDialogListener(this)).create();
        // However the kick notice is closed, FinishOnDismissListener runs.
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
        dialog.show();
    }

    static void applyColorTag(ChatRoomFragment fragment, EmotionTag tag) {
        // The label is both shown in the colour panel and sent when send runs on page 1.
        fragment.colorText = tag.getLabel();
        fragment.colorPanel.setText(tag.getLabel());
    }

    static void insertEmotion(ChatRoomFragment fragment, EmotionCode code) {
        // With no cursor the selection start is -1, so the face goes in at the start.
        int cursor = Math.max(fragment.inputEdit.getSelectionStart(), 0);
        fragment.inputEdit.getText().insert(cursor, code.getLabel());
    }

    /** A gift for the chosen user: asked once, then sent. */
    static void insertEmotionText(ChatRoomFragment fragment, EmotionText item) {
        int to = fragment.getUserIndex(fragment.getSelectedTarget());
        // Everyone (0) and an unknown name (-1) cannot receive a gift; only a message line is
        // added.
        if (to <= 0) {
            fragment.infoPanel.showMessage(fragment.getString(R.string.chat_room_gift_target));
            return;
        }
        // The item's name is parsed as a number for the confirm listener; a name that is not a
        // number throws here.
        fragment.dialog = new AlertDialog.Builder(fragment.activity)
                .setMessage(fragment.getString(R.string.chat_room_gift_confirm, item.getItemName(), fragment.getSelectedTarget()))
                .setPositiveButton(R.string.confirm, new ConfirmClickListener(fragment, to, Integer.parseInt(item.getName()), 1))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(fragment)).create();
        fragment.dialog.show();
        // Posted at once, while the confirm dialog is still open.
        fragment.handler.post(new UpdateRunnable(fragment));
    }
}

/*
 * Dialog that lists the moderation actions the current user may apply to a seat occupant or a
 * listener in the voice room. loadArguments reads the seat user and manager flag from the
 * arguments, looks up the current user in the VoiceRoom singleton and picks the target. buildMenu
 * then fills two parallel lists, titles for the adapter and numeric action codes, so a tapped
 * position maps to its code. performMenuAction sends that code's request through BaseSocket,
 * either at once or from a confirmation dialog's OK callback, and then closes this dialog.
 */
package com.tg.live.ui.module.voice.df;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.VoiceManagerBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.util.AlertDialogHelper;
import com.tg.live.util.ScreenUtils;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.module.voice.adapter.ManagerAdapter;

import java.util.LinkedList;
import java.util.List;

public class VoiceManagerDF extends BaseDialogFragment {

    private VoiceManagerBinding binding;
    /**
     * Kept parallel with menuActions: both are written only together by addMenuItem, so index i in
     * one matches index i in the other.
     */
    private List<String> menuTitles = new LinkedList<>();
    private List<Integer> menuActions = new LinkedList<>();

    private VoiceRoom voiceRoom;
    //自己
    private RoomUser selfUser;
    //要操作的用户
    private RoomUser targetUser;
    //座位用户
    private RoomUser seatUser;
    /**
     * When set, the target is the current user and seat-related actions use seatUser's phone
     * number.
     */
    private boolean isManager;
    //target是主播 true、听众 false
    private boolean targetIsAnchor;

    private ManagerAdapter adapter;

    public static VoiceManagerDF newInstance(RoomUser roomUser, boolean isManager) {
        VoiceManagerDF df = new VoiceManagerDF();
        Bundle bundle = new Bundle();
        // Both values go into the arguments bundle so they are still there when the fragment is
        // re-created; loadArguments reads them back under the same keys.
        bundle.putSerializable("voice_seat", roomUser);
        bundle.putBoolean("voice_manager", isManager);
        df.setArguments(bundle);
        return df;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 300dp wide; the height wraps the menu rows.
        showWithAnimation(Gravity.CENTER, ScreenUtils.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_manager, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.managerList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to exist before loadArguments runs, because buildMenu ends with
        // notifyDataSetChanged.
        adapter = new ManagerAdapter(menuTitles);
        binding.managerList.setAdapter(adapter);

        // Also has to be set before loadArguments, which uses it to find the current user and the
        // anchor.
        voiceRoom = VoiceRoom.getInstance();

        loadArguments();

        adapter.setOnItemClickListener((parent, itemView, title, position) -> {
            // The position indexes menuActions, not a fixed action code.
            performMenuAction(position);
        });
    }

    private void loadArguments() {
        if (getArguments() == null) return;
        Bundle bundle = getArguments();
        seatUser = (RoomUser) bundle.getSerializable("voice_seat");
        isManager = bundle.getBoolean("voice_manager");

        selfUser = voiceRoom.getRoomUserWithId(AppHolder.getInstance().getUserIdx());

        // In manager mode targetIsAnchor is forced false, so addRoleMenuItems goes to its
        // isManager branch.
        if (isManager) {
            targetUser = selfUser;
            targetIsAnchor = false;
        } else {
            targetUser = seatUser;
            // The target counts as an anchor only if the room has an anchor with the same idx.
            targetIsAnchor = voiceRoom.getAnchorWithId(targetUser.getIdx()) != null;
        }
        buildMenu();
    }

    public void buildMenu() {
        // Cleared first, so a second call rebuilds the menu instead of appending to it.
        menuActions.clear();
        menuTitles.clear();

        // If the current user is not found in the room, the lists stay empty and the adapter is
        // not notified.
        if (selfUser == null) return;

        // Only these two checks add items; any other led value leaves an empty menu. Targets with
        // led 50, or already flagged as voice managers, get no invite items, and the led 60 branch
        // offers only action 1.
        if (selfUser.getLed() == 100 || selfUser.getLevel() == 130) {
            if (targetUser.getLed() != 50 && !targetUser.isVoiceManager()) {
                addMenuItem(0, getString(R.string.voice_invite_host));
                addMenuItem(1, getString(R.string.voice_invite_admin));
            }
            addRoleMenuItems();
        } else if (selfUser.getLed() == 60) {
            if (targetUser.getLed() != 50 && !targetUser.isVoiceManager()) {
                addMenuItem(1, getString(R.string.voice_invite_admin));
            }
            addRoleMenuItems();
        }
        adapter.notifyDataSetChanged();
    }

    private void addRoleMenuItems() {
        if (targetIsAnchor) {
            RoomUser target = voiceRoom.getAnchorWithId(targetUser.getIdx());
            // Returning here also skips the cancel item added at the end.
            if (target == null) return;
            addMenuItem(2, getString(R.string.voice_off_talk));
            // The target's forbid flag decides which one of the unmute (10) and mute (3) actions
            // is offered.
            if (targetUser.isIsforbid()) {
                addMenuItem(10, getString(R.string.voice_up_send));
            } else {
                addMenuItem(3, getString(R.string.voice_off_send));
            }
            addMenuItem(11, getString(R.string.voice_kick_in));
            addMenuItem(4, getString(R.string.voice_lock));
            if (!target.isCloseTalk()) {
                addMenuItem(5, getString(R.string.voice_close));
            } else {
                addMenuItem(6, getString(R.string.voice_cancel_close));
            }
        } else if (isManager) {
            addMenuItem(8, getString(R.string.voice_talk));

            addMenuItem(4, getString(R.string.voice_lock));
            // In this branch the close state comes from seatUser; in the anchor branch it comes
            // from the anchor record.
            if (!seatUser.isCloseTalk()) {
                addMenuItem(5, getString(R.string.voice_close));
            } else {
                addMenuItem(6, getString(R.string.voice_cancel_close));
            }
        } else { //用户是听众
            addMenuItem(9, getString(R.string.voice_invite_talk));
            addMenuItem(11, getString(R.string.voice_kick_in));
            if (targetUser.isIsforbid()) {
                addMenuItem(10, getString(R.string.voice_up_send));
            } else {
                addMenuItem(3, getString(R.string.voice_off_send));
            }
        }
        // Action 7 has no case in performMenuAction, so tapping it only closes the dialog.
        addMenuItem(7, getString(R.string.cancel));
    }

    private void addMenuItem(int action, String title) {
        menuActions.add(action);
        menuTitles.add(title);
    }

    private void performMenuAction(int position) {
        // Looked up at tap time; on the non-manager paths actions 2, 4, 5 and 6 send nothing if
        // the target is no longer an anchor.
        RoomUser anchor = voiceRoom.getAnchorWithId(targetUser.getIdx());
        switch (menuActions.get(position)) {
            case 0:
                showAdminInviteDialog(0);
                break;
            case 1:
                showAdminInviteDialog(1);
                break;
            case 2:
                if (anchor == null) break;
                BaseSocket.getInstance().voiceRequestPhone(anchor.getIdx(), anchor.getPhoneNo(), false);
                //下麦
                break;
            case 3:
                showShutUpDialog();
                break;
            case 4:
                if (isManager) {
                    // In manager mode the seat's phone number is used, since targetUser is the
                    // current user.
                    BaseSocket.getInstance().voiceMicLock(seatUser.getPhoneNo(), true);
                    break;
                }
                if (anchor == null) break;
                BaseSocket.getInstance().voiceMicLock(anchor.getPhoneNo(), true);
                break;
            case 5:
                if (isManager) {
                    BaseSocket.getInstance().voiceMicClose(seatUser.getPhoneNo(), true);
                    break;
                }
                if (anchor == null) break;
                BaseSocket.getInstance().voiceMicClose(anchor.getPhoneNo(), true);
                break;
            case 6:
                if (isManager) {
                    BaseSocket.getInstance().voiceMicClose(seatUser.getPhoneNo(), false);
                    break;
                }
                if (anchor == null) break;
                BaseSocket.getInstance().voiceMicClose(anchor.getPhoneNo(), false);
                break;
            case 8:
                if (isManager) {
                    // Sends the current user's idx with the seat's phone number; outside manager
                    // mode this action does nothing.
                    BaseSocket.getInstance().voiceRequestPhone(targetUser.getIdx(), seatUser.getPhoneNo(), true);
                }
                break;
            case 9: //邀请上麦
                // Passes 0 as the phone number, unlike action 8, which names a seat.
                BaseSocket.getInstance().voiceRequestPhone(targetUser.getIdx(), 0, true);
                break;
            case 10:
                showUnShutUpDialog();
                break;
            case 11:
                showKickOutDialog();
                break;
        }

        // Runs after every tap. Confirmation dialogs are already shown by then, and their OK
        // callbacks still read targetUser from this instance.
        dismiss();
    }

    //0副室主 1管理员
    private void showAdminInviteDialog(int type) {
        // Stays null for any type other than 0 or 1.
        String message = null;
        if (type == 0) {
            message = getString(R.string.voice_invite_dialog, targetUser.getNickname(), "副室主");
        } else if (type == 1) {
            message = getString(R.string.voice_invite_dialog, targetUser.getNickname(), "管理员");
        }

        AlertDialogHelper.getInstance().showOkDialog(getContext(), message, ()-> {
            setRoomAdmin(type);
        });
    }

    private void setRoomAdmin(int type) {
        // Type 1 sends 50 and any other type sends 60; for example, action 0 calls this with type
        // 0, so 60 is sent.
        BaseSocket.getInstance().voiceAddRoomAdmin(targetUser.getIdx(), type == 1 ? 50 : 60);
    }

    //是否设置禁言
    public void showShutUpDialog() {
        String title = getString(R.string.voice_shutup_title);
        String content = getString(R.string.voice_shutup_content);
        // OK sends the mute request and cancel calls dismissDialog.
        AlertDialogHelper.getInstance().showOkCancelDialog(getContext(), title, content, this::blockChat, this::dismissDialog);
    }

    private void blockChat() {
        BaseSocket.getInstance().voiceBlockChat(targetUser.getIdx());
    }

    //解除禁言
    public void showUnShutUpDialog() {
        String title = getString(R.string.voice_unshutup_title);
        // Shown with an empty body; only the title explains the action.
        AlertDialogHelper.getInstance().showOkCancelDialog(getContext(), title, "", this::unForbidUser2,
                this::dismissDialog);
    }

    //解除禁言
    private void unForbidUser2() {
        BaseSocket.getInstance().unForbidUser(targetUser.getIdx());
    }

    public void showKickOutDialog() {
        String title = getString(R.string.voice_sure_kick_in);
        String content = getString(R.string.voice_sure_kick_in_content);
        AlertDialogHelper.getInstance().showOkCancelDialog(getContext(), title, content, this::kickOut, this::dismissDialog);
    }

    private void kickOut() {
        BaseSocket.getInstance().kickOutUser(targetUser.getIdx());
    }
}

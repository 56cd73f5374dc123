/*
 * Shows a dropdown checklist of gift recipients above a view and reports the checked room users
 * when it closes. setupList appends one extra last row with no room user, which acts as "select
 * all". Item taps change the check flags in the shared users list, and updateSelectAll then
 * recomputes that last row from the real rows and refreshes the adapter. On every dismissal
 * commitSelection collects the checked real rows and hands them to the listener, so setListener
 * must be called before the popup can be dismissed.
 */
package com.tg.live.ui.module.voice.df;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.GiftReceiverDfBinding;
import com.tg.live.entity.GiftRoomUser;
import com.tg.live.entity.RoomUser;
import com.tg.live.util.ScreenUtils;
import com.tg.live.ui.module.voice.adapter.GiftReceiverAdapter;
import com.tg.live.ui.view.DividerDecoration;

import java.util.LinkedList;
import java.util.List;

public class GiftReceiverPopup extends PopupWindow {

    private Context context;
    /**
     * The caller's list, changed in place: setupList appends the select-all row to it and
     * removeUser deletes entries from it.
     */
    private List<GiftRoomUser> users;
    private GiftReceiverDfBinding binding;
    private GiftReceiverAdapter adapter;
    private SelectionListener listener;

    /**
     * Reused across dismissals and cleared before each refill, so the listener gets the same list
     * instance each time.
     */
    private List<RoomUser> selectedUsers;

    public GiftReceiverPopup(@NonNull Context context, List<GiftRoomUser> users) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gift_receiver_df, null, false);
        this.context = context;
        setContentView(binding.getRoot());
        setWidth(ScreenUtils.dp2px(108));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_select_anchor));

        setAnimationStyle(R.style.scale_pop_anim);
        this.users = users;
        setupList(context);
        // Because outside touches dismiss the popup, tapping outside also commits and reports the
        // selection.
        setOnDismissListener(() -> {
            commitSelection();
        });
    }

    private void commitSelection() {
        if (selectedUsers == null) selectedUsers = new LinkedList<>();
        selectedUsers.clear();
        // Stops one short of the end to skip the select-all row, whose room user is null.
        for (int i = 0; i < users.size() - 1; i++) {
            if (users.get(i).isCheck()) selectedUsers.add(users.get(i).getRoomUser());
        }
        listener.onSelectionChanged(selectedUsers);
    }

    private void setupList(Context context) {
        if (users == null) return;
        //最后一项为全选
        GiftRoomUser giftRoomUser = new GiftRoomUser(null, true);
        for (int i = 0; i < users.size(); i++) {
            if (!users.get(i).isCheck()) {
                giftRoomUser.setCheck(false);
            }
        }
        users.add(giftRoomUser);
        RecyclerView recyclerView = binding.rvReceiver;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GiftReceiverAdapter(this.context, users);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(context, 0xff494949, 1));
        adapter.setListener((GiftReceiverAdapter.OnCheckedChangeListener) (selected, position) -> onItemCheckChanged(recyclerView, selected, position));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // notifyDataSetChanged is not allowed while RecyclerView is computing a layout, so
                // the refresh waits until scrolling settles outside a layout pass.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                    updateSelectAll();
                }
            }
        });
    }

    private void onItemCheckChanged(RecyclerView recyclerView, boolean selected, int position) {
        // The last position is the select-all row; checking or unchecking it sets the same value
        // on every row, including itself.
        if (position == adapter.getItemCount() - 1) {
            for (int i = 0; i < users.size(); i++) {
                users.get(i).setCheck(selected);
            }
        } else {
            users.get(position).setCheck(selected);
        }
        if (!recyclerView.isComputingLayout()) {
            updateSelectAll();
        }
    }

    private void updateSelectAll() {
        // Example: with users A(checked), B(unchecked), C(checked) and the select-all row, the
        // pass on A sets the row true, then B sets it false and stops. If only the select-all row
        // is left, the loop never runs and its flag is unchanged.
        for (int i = 0; i < users.size() - 1; i++) {
            if (!users.get(i).isCheck()) {
                users.get(users.size() - 1).setCheck(false);
                break;
            } else {
                users.get(users.size() - 1).setCheck(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void removeUser(RoomUser roomUser) {
        // Scans from the end and removes only the first match; the select-all row is skipped by
        // its null room user.
        for (int i = users.size() - 1; i >= 0; i--) {
            GiftRoomUser giftRoomUser = users.get(i);
            if (giftRoomUser.getRoomUser() == null) continue;
            if (giftRoomUser.getRoomUser().getPhoneNo() == roomUser.getPhoneNo()) {
                users.remove(giftRoomUser);
                break;
            }
        }
        if (adapter == null) return;

        // With only the select-all row left the popup closes, and the dismiss listener then
        // reports an empty selection.
        if (users.size() <= 1) dismiss();
        adapter.notifyDataSetChanged();
    }

    public void showAtAnchor(View anchor, Context context) {
        if (context == null) return;
        int[] xy = new int[2];
        anchor.getLocationOnScreen(xy);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // BOTTOM|LEFT gravity measures y from the screen bottom. Example: a 2000px screen with the
        // anchor top at 1800 gives y = 200px + 2dp, so the popup's bottom sits 2dp above the
        // anchor and its right edge lines up with the anchor's right edge.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, xy[0] + anchor.getWidth() - getWidth(), screenHeight - xy[1] + ScreenUtils.dp2px(2));
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(List<RoomUser> selectedUsers);
    }
}

/*
 * Shows, in a centred popup, one row per reward in TaskManager's active receive list, and its OK
 * button closes the dialog. onViewCreated builds a one-column list whose adapter binds each
 * ActiveReceiveInfo through bindReceive. The list is taken from TaskManager once, when the view is
 * created.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.ActiveReceiveInfo;
import com.tg.live.manager.TaskManager;
import com.tg.live.ui.view.PhotoView;

/**
 * Lists the rewards of the active tasks that were all received at once (TaskManager.parseAllATasks).
 */
public class ReceiveAllTaskDF extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_receive_all_task, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.receive_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The anonymous adapter inflates item_receive_all_task for each row and leaves all binding
        // to the static bindReceive, which touches nothing of the fragment.
        BaseQuickAdapter<ActiveReceiveInfo, BaseViewHolder> adapter =
                new BaseQuickAdapter<ActiveReceiveInfo, BaseViewHolder>(R.layout.item_receive_all_task) {
                    @Override
                    protected void convert(BaseViewHolder helper, ActiveReceiveInfo item) {
                        bindReceive(helper, item);
                    }
                };
        // The adapter takes its row count from TaskManager's current list, so an empty list shows
        // no rows but the dialog still opens with its OK button.
        adapter.setNewData(TaskManager.getInstance().getActiveReceives());
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * Fills one row in three steps: the background by the task's kind, the description text, then
     * the icon from either a bundled drawable or a loaded picture.
     */
    private static void bindReceive(BaseViewHolder helper, ActiveReceiveInfo item) {
        // Common and luxurious rewards keep the backgrounds they have in the active task list.
        helper.setBackgroundRes(R.id.active_bg, item.isCommonTask() ? R.drawable.ic_active_cbg : R.drawable.ic_active_lbg);
        helper.setText(R.id.active_content, item.getTaskDes());
        PhotoView icon = helper.getView(R.id.active_iv);
        // A resource id of 0 means none, so the picture is loaded instead.
        if (item.getTaskResId() != 0) {
            icon.setImageResource(item.getTaskResId());
        } else {
            icon.setImage(item.getTaskIcon());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is done in onStart because the dialog window exists by then: centred, full width,
        // as tall as its content, with the custom popup animation.
        applyWindowStyle(Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.Animation_CustomPopup);
    }
}

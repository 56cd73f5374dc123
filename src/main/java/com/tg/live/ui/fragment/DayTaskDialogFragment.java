/*
 * Presents the sign-in day grid from the sign manager's current task and lets the user claim
 * today's reward. The task's fields are copied into this fragment first, then handed to the
 * adapter, which lays the days out in three columns with the seventh item on its own full row.
 * Claiming, through an item click or the get button, sends a sign request, sets the task state to
 * "1", refreshes the list and closes the dialog. A close without a claim posts an EventPushTip
 * instead.
 */
package com.tg.live.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.AppHolder;
import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.manager.SignManager;
import com.tg.live.entity.SignData;
import com.tg.live.entity.SignTask;
import com.tg.live.entity.event.EventPushTip;
import com.tg.live.ui.adapter.DayTaskAdapter;
import com.tg.live.ui.view.SpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DayTaskDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private List<SignData> signList = null;
    private String taskState;
    private String day;
    private RecyclerView taskList;
    private DayTaskAdapter adapter;
    /**
     * Kept from onCreateView because initViews looks up child views on this field rather than on
     * the onViewCreated parameter.
     */
    private View view;
    /**
     * Set by either claim path just before dismiss, so onDismiss can tell a claim from a plain
     * close.
     */
    private boolean rewardClaimed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_day_task, container, false);
        setWindowBackground(R.drawable.shape_box_dialog);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // loadTask must run before initViews, because setupRecyclerView hands signList, day and
        // taskState to the adapter. If the task is null, all three stay null.
        loadTask();
        initViews();
    }

    private void initViews() {
        taskList = view.findViewById(R.id.recycleView);
        TextView tvGet = view.findViewById(R.id.tv_get);
        tvGet.setOnClickListener(this);
        setupRecyclerView();
    }

    private void loadTask() {
        SignTask task = SignManager.getInstance().getSignTask();
        if (task != null) {
            signList = task.getList();
            day = task.getDay();
            taskState = task.getsState();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10);
        taskList.addItemDecoration(spaceItemDecoration);

        // Three columns: with the span lookup below, items 0 to 5 fill two rows of three, and item
        // 6 takes all three cells of the third row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The seventh day spans the whole row.
                switch (position) {
                    case 6:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        taskList.setLayoutManager(layoutManager);
        adapter = new DayTaskAdapter(signList, day, taskState);
        taskList.setAdapter(adapter);
        // Item clicks ignore the view and the position and claim today's reward the same way the
        // get button does.
        adapter.setOnItemClickListener(this::claimReward);
    }

    private void claimReward(View v, int pos) {
        SignManager.getInstance().requestSign(AppHolder.getInstance().getUserIdx());
        // The local state is set to "1" right after requestSign returns, and the adapter is
        // refreshed so the list shows the claim before the dialog closes.
        SignManager.getInstance().getSignTask().setsState("1");
        adapter.notifyDataSetChanged();
        rewardClaimed = true;
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the get button claims. A click from any other view using this listener just
        // dismisses.
        if (v.getId() == R.id.tv_get) {
            SignManager.getInstance().requestSign(AppHolder.getInstance().getUserIdx());
            SignTask task = SignManager.getInstance().getSignTask();
            if (task != null) {
                task.setsState("1");
            }
            adapter.notifyDataSetChanged();
            rewardClaimed = true;
        }
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A close after a claim skips the tip event; any other dismissal posts it.
        if(!rewardClaimed){
            EventBus.getDefault().post(new EventPushTip());
        }
    }
}

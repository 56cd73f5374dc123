/*
 * Shows a sign-in task row and a list of daily tasks. The sign-in data comes from SignManager's
 * cache or is fetched over HTTP, and tapping the row confirms sign-in through LiveApi, reports it
 * on the socket and opens DayCashDialogFragment. Daily tasks arrive as EventBus code 1243 after
 * BaseSocket.getTaskInfo() is called. A 3-second timer falls back to RoomManager's cached list if
 * none has been rendered by then. Tapping any daily task fetches a random hot room, opens it and
 * finishes this screen.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.Zalveren.ChatRoom.R;
import com.tg.live.manager.SignManager;
import com.tg.live.manager.RoomManager;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.SignTask;
import com.tg.live.entity.event.EventFragment;
import com.tg.live.entity.event.EventTab;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.entity.socket.UserTaskInfo;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ToastUtil;
import com.tg.live.net.LiveApi;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.fragment.DayCashDialogFragment;
import com.tg.live.ui.view.TaskItem;

import rxhttp.wrapper.param.RxHttp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskActivity extends BaseActivity {
    private LinearLayout signTaskLayout;
    private LinearLayout dayTaskLayout;
    /**
     * Shared by every task row: full width and 84dp tall.
     */
    private LinearLayout.LayoutParams taskLayoutParams;
    private TaskItem taskItem;
    private CountDownTimer countDownTimer;

    @Override
    public String initTitle(){
        return getString(R.string.task);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_task);
        // Registered before the socket request below so the 1243 reply can reach onEvent.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        signTaskLayout = findViewById(R.id.sign_task_layout);
        dayTaskLayout = findViewById(R.id.day_task_layout);
        taskLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(84.0F));
        setupSignTask();
        startCountdown();
        BaseSocket.getInstance().getTaskInfo();
    }

    private void setupSignTask() {
        taskItem = new TaskItem(this);
        taskItem.setLayoutParams(taskLayoutParams);
        // The sign-in row sits on its own, so it has no divider, unlike the daily rows.
        taskItem.setDivideViewVisibility(View.GONE);
        taskItem.setButtonEnable(true);
        taskItem.setActionSelect(false);
        SignTask signTask = SignManager.getInstance().getSignTask();
        taskItem.setIcon(getResources().getDrawable(R.drawable.icon_sign_in_task));
        taskItem.setTaskType(getString(R.string.task_sign_in));
        // The row is added to the layout straight away in both branches. When the data is fetched,
        // the callback fills in the row's text later.
        if (signTask != null) {
            showSignTask(signTask);
        } else {
            // A successful fetch is cached in SignManager, which signIn then depends on. A failure
            // shows the fixed fallback row instead.
            RxHttp.postForm("v2_5_7/sign/sign_list.aspx?useridx=" + AppHolder.getInstance().getUserIdx()).setDomainToMobileIfAbsent().asClass(SignTask.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(signTask1 -> onSignTaskLoaded(signTask1), error -> onSignTaskError(error));
        }
        signTaskLayout.addView(taskItem);
        signTaskLayout.setVisibility(View.VISIBLE);
        taskItem.setOnAction(this::signIn);
    }

    private void onSignTaskLoaded(SignTask signTask) throws Exception {
        SignManager.getInstance().setSignTask(signTask);
        showSignTask(signTask);
    }

    private void onSignTaskError(Throwable error) throws Exception {
        showDefaultSignTask();
    }

    private void signIn() {
        // Taps do nothing until sign-in data exists, for example while the fetch is pending or
        // after it failed.
        if (SignManager.getInstance().getSignTask() == null) {
            return;
        }
        LiveApi.getSignStatus(AppHolder.getInstance().getUserIdx()).as(RxLife.as(this))
                .subscribe(s1 -> onSignInSuccess(s1), error -> onSignInError(error));
    }

    private void onSignInSuccess(String response) throws Exception {
        // Reports task type 1 to the socket along with the current sign-in day.
        BaseSocket.getInstance().sendTaskComplete(1, Integer.valueOf(SignManager.getInstance().getSignTask().getDay()));
        // Marks the cached task as signed, so a later showSignTask from the cache renders the
        // finished state.
        SignManager.getInstance().getSignTask().setsState("1");
        taskItem.setTaskAction(getString(R.string.task_sign_in_success));
        taskItem.setTaskInfo(getString(R.string.task_sign_in_info, Integer.valueOf(SignManager.getInstance().getSignTask().getDay())));
        taskItem.setButtonEnable(false);
        taskItem.setActionSelect(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(new DayCashDialogFragment(), "DayCashDialogFragment");
        transaction.commit();
    }

    private static void onSignInError(Throwable error) throws Exception {
        ToastUtil.show(error.getMessage());
    }

    private void showSignTask(SignTask signTask) {
        // The coin label shows the reward for the current day.
        taskItem.setTaskCoin(getString(R.string.task_coin, signTask.getCoin(signTask.getDay())));
        // For state "0" the info shows day minus one; for example, day "5" displays 4. State "1"
        // shows the day itself and disables the button. Any other state leaves only the coin label
        // set.
        if ("0".equals(signTask.getsState())) {
            taskItem.setTaskAction(getString(R.string.task_sign_in));
            taskItem.setTaskInfo(getString(R.string.task_sign_in_info, Integer.valueOf(signTask.getDay()).intValue() - 1));
        } else if ("1".equals(signTask.getsState())) {
            taskItem.setTaskAction(getString(R.string.task_sign_in_success));
            taskItem.setTaskInfo(getString(R.string.task_sign_in_info, Integer.valueOf(signTask.getDay())));
            taskItem.setButtonEnable(false);
            taskItem.setActionSelect(true);
        }
    }

    private void showDefaultSignTask() {
        // The fallback shows 0 days and 100 coins, already marked signed and disabled, so nothing
        // can be tapped.
        taskItem.setTaskInfo(getString(R.string.task_sign_in_info, 0));
        taskItem.setTaskCoin(getString(R.string.task_coin, Integer.valueOf(100)));
        taskItem.setTaskAction(getString(R.string.task_sign_in_success));
        taskItem.setButtonEnable(false);
        taskItem.setActionSelect(true);
    }

    private void loadHotRoom() {
        RxHttp.get("/live/get_randomhot.aspx").setDomainToRoomIfAbsent().asResponse(RoomHome.class).as(RxLife.asOnMain(this))
                .subscribe(roomHome -> enterRoom(roomHome), error -> onEnterRoomError(error));
    }

    private void enterRoom(RoomHome roomHome) throws Exception {
        // Clears AppHolder.anchorList before opening the room. After finishing, it posts events
        // selecting the "hot" fragment and tab 0.
        AppHolder.anchorList = null;
        RoomNavigator.openRoomActivity(this, roomHome);
        finish();
        EventBus.getDefault().post(new EventFragment("hot"));
        EventBus.getDefault().post(new EventTab(0));
    }

    private static void onEnterRoomError(Throwable error) throws Exception {
        ToastUtil.show(error.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RoomMessageDeliver deliver) {
        switch (deliver.getCode()) {
            // task list pushed by the socket
            case 1243:
                // arg1 is cast without a check; for code 1243 the socket layer is expected to
                // supply a List of UserTaskInfo.
                renderTaskList((List<UserTaskInfo>) deliver.getArg1());
                break;
        }
    }

    // falls back to the cached task list if none arrived within 3 seconds
    private void startCountdown() {
        countDownTimer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The cached list is used only if dayTaskLayout is still GONE, meaning no socket
                // list has made it visible yet.
                if (dayTaskLayout.getVisibility() == View.GONE) {
                    renderTaskList(RoomManager.getUserInfo().getTaskInfoList());
                }
                // The field is nulled so onDestroy does not cancel the finished timer again.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        };
        countDownTimer.start();
    }

    private synchronized void renderTaskList(List<UserTaskInfo> taskInfoList) {
        // A null list leaves the layout unchanged and hidden if it was hidden.
        if (taskInfoList == null) {
            return;
        }
        // Keeps the first child and removes earlier task rows, so a second render replaces the
        // rows rather than duplicating them. For example, with 4 children it removes 3, starting
        // at index 1.
        if (dayTaskLayout.getChildCount() > 1) {
            dayTaskLayout.removeViews(1, dayTaskLayout.getChildCount() - 1);
        }
        for (int i = 0; i < taskInfoList.size(); i++) {
            UserTaskInfo taskInfo = taskInfoList.get(i);
            TaskItem taskItem1 = new TaskItem(this);
            taskItem1.setLayoutParams(taskLayoutParams);
            taskItem1.setIcon(taskInfo.picUrl);
            taskItem1.setTaskType(taskInfo.name + getString(R.string.task_complete_info,
                    taskInfo.completion, taskInfo.allCpt));
            taskItem1.setTaskInfo(taskInfo.content);
            // Status 0 is open: ids 2, 3 and 4 get specific action labels and any other id gets a
            // generic one. Status 1 is finished and disabled. Any other status keeps TaskItem's
            // defaults.
            if (taskInfo.taskStatus == 0) {
                switch (taskInfo.id) {
                    case 2:
                        taskItem1.setTaskAction(getString(R.string.task_watch_action));
                        break;
                    case 3:
                        taskItem1.setTaskAction(getString(R.string.task_send_gift_action));
                        break;
                    case 4:
                        taskItem1.setTaskAction(getString(R.string.task_share_action));
                        break;
                    default:
                        taskItem1.setTaskAction(getString(R.string.to_complete));
                        break;
                }
                taskItem1.setActionSelect(false);
                taskItem1.setButtonEnable(true);
            } else if (taskInfo.taskStatus == 1) {
                taskItem1.setTaskAction(getString(R.string.finished));
                taskItem1.setActionSelect(true);
                taskItem1.setButtonEnable(false);
            }
            // The reward shown is nextCash, not a fixed amount.
            taskItem1.setTaskCoin(getString(R.string.task_coin, taskInfo.nextCash));
            taskItem1.setDivideViewVisibility(View.VISIBLE);
            dayTaskLayout.addView(taskItem1);
            // Every daily row triggers the same hot-room entry, whatever the task id.
            taskItem1.setOnAction(this::loadHotRoom);

        }
        dayTaskLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops a pending timer so onFinish cannot render into a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
}

/*
 * Builds a task screen with one sign-in row and a list of daily task rows, each a TaskItem added
 * to a LinearLayout. initView creates the sign-in row, starts a three-second timer, attaches a
 * TaskHandler to the socket client and asks the socket for the day's tasks. The task list arrives
 * as message 1243 through that handler; if the day-task layout is still GONE when the timer ends,
 * the list is read from the client's dayTaskData instead. The sign-in button signs in over HTTP,
 * then notifies the socket and opens a reward dialog, while every day-task button navigates to
 * room home. onDestroy detaches the handler and cancels the timer.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.DayTaskInfo;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.SignTask;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.tg.live.entity.event.EventFragment;
import com.tg.live.entity.event.EventTab;
import com.tg.live.manager.SignManager;
import com.Zalveren.ChatRoom.net.HttpApi;
import com.Zalveren.ChatRoom.net.socket.SocketManager;
import com.Zalveren.ChatRoom.ui.fragment.DayCashDialog;
import com.Zalveren.ChatRoom.ui.view.TaskItem;
import com.Zalveren.ChatRoom.icons.DisplayUtil;
import com.tg.live.util.RoomNavigator;
import com.Zalveren.ChatRoom.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class TaskActivity extends BaseActivity {

    private LinearLayout signTaskLayout; //签到任务布局
    private LinearLayout dayTaskLayout;

    private TaskItem signTaskItem;

    /**
     * Shared by every row: full width, with a height derived from 84.0F through
     * DisplayUtil.dip2px.
     */
    private LinearLayout.LayoutParams itemLayoutParams; //LayoutParams子项

    /**
     * One-shot fallback timer; it is set to null when it finishes or when the activity is
     * destroyed, so neither path cancels it twice.
     */
    private CountDownTimer loadTimer;

    /**
     * Also stored in the socket client's taskHandler field, which is how socket replies reach
     * dispatchMessage.
     */
    private TaskHandler taskHandler;

    @Override
    public String getPageTitle() {
        return getString(R.string.task);
    }  //标题

    @Override
    public void initView() {
        setContentView(R.layout.ac_task);

        signTaskLayout = (LinearLayout) findViewById(R.id.sign_task_layout);
        dayTaskLayout = (LinearLayout) findViewById(R.id.day_task_layout);
        itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(this, 84.0F));

        initSignTask(); //初始化签到任务

        startLoadTimer();

        taskHandler = new TaskHandler(this);

        // The handler is attached before requestDayTasks is sent, so a reply to that request
        // already has a handler to be routed to.
        SocketManager.getInstance()
                .getClient().taskHandler = taskHandler;
        SocketManager.getInstance()
                .getClient().requestDayTasks(UserStatus.getInstance()
                .getUserIdx());
    }

    /**
     * 初始化签到任务
     */
    private void initSignTask() {
        signTaskItem = new TaskItem(this);
        signTaskItem.setLayoutParams(itemLayoutParams); //设置布局参数
        signTaskItem.setDivideViewVisibility(View.GONE);
        signTaskItem.setButtonEnable(true); //是否可以点击
        signTaskItem.setActionSelect(false);

        SignTask signTask = SignManager.getInstance()
                .getSignTask(); //调用单例模式获取DayTaskManager对象

        signTaskItem.setIcon(getResources().getDrawable(R.drawable.icon_sign_in_task));
        signTaskItem.setTaskType(getString(R.string.task_sign_in));

        // A task already held by SignManager is bound at once; otherwise it is fetched and stored
        // in SignManager, because the click handler below reads only SignManager, not this local
        // variable.
        if (signTask != null) {
            bindSignTask(signTask);

        } else {
            HttpApi.getInstance()
                    .getSignTask(UserStatus.getInstance()
                            .getUserIdx(), new com.Zalveren.ChatRoom.net.HttpCallback<SignTask>() {
                        @Override
                        public void onSuccess(SignTask data) {
                            SignManager.getInstance()
                                    .setSignTask(data);
                            bindSignTask(data);
                        }

                        @Override
                        public void onFailure(String error) {
                            // On failure the row shows a placeholder with its button disabled, so
                            // no sign-in can be attempted without task data.
                            showDefaultSignTask();
                        }
                    });
        }


        // The row is added before any HTTP reply, and the callbacks fill it in later.
        signTaskLayout.addView(signTaskItem); //添加view
        signTaskLayout.setVisibility(View.VISIBLE);

        //设置点击监听，点击“签到”
        signTaskItem.setOnAction(new TaskItem.OnActionListener() {
            @Override
            public void onActionClick() {
                // Clicks are ignored until a sign task is known, since onSignedIn reads the day
                // from SignManager's task.
                if (SignManager.getInstance().getSignTask() == null) {
                    return;
                }
                HttpApi.getInstance()
                        .signIn(UserStatus.getInstance()
                                .getUserIdx(), new com.Zalveren.ChatRoom.net.HttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                onSignedIn((String) data);
                            }

                            public void onSignedIn(String data) {
                                // The day string is parsed with Integer.valueOf, so a non-numeric
                                // day would throw NumberFormatException here.
                                SocketManager.getInstance()
                                        .getClient()
                                        .sendSignIn(UserStatus.getInstance()
                                                .getUserIdx(), 1, Integer.valueOf(SignManager.getInstance()
                                                .getSignTask()
                                                .getDay()));
                                // Updating the shared SignManager task means the next initSignTask
                                // finds state "1" and shows the row as already signed.
                                SignManager.getInstance()
                                        .getSignTask()
                                        .setsState("1");
                                signTaskItem.setTaskAction(getString(R.string.task_sign_in_success));
                                // After signing, the info shows the day value itself; bindSignTask
                                // shows day minus one while unsigned. For day "3": 2 before
                                // signing, 3 after.
                                signTaskItem.setTaskInfo(getString(R.string.task_sign_in_info,
                                        Integer.valueOf(SignManager.getInstance()
                                                .getSignTask()
                                                .getDay())));
                                signTaskItem.setButtonEnable(false);
                                signTaskItem.setActionSelect(true);

                                //领金币弹窗
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                DayCashDialog dayCashDialog = new DayCashDialog();
                                transaction.add(dayCashDialog, "DayCashDialogFragment");
                                // commitAllowingStateLoss avoids the IllegalStateException that
                                // commit throws if this callback runs after the activity's state
                                // has been saved.
                                transaction.commitAllowingStateLoss();
                            }

                            @Override
                            public void onFailure(String error) {
                                ToastUtils.show(error);
                            }
                        });
            }
        });

    }

    /**
     * The coin amount comes from getCoin for the current day. Only states "0" and "1" are handled;
     * any other state leaves the action and info unset, with the button still enabled from
     * initSignTask.
     */
    private void bindSignTask(SignTask signTask) {
        signTaskItem.setTaskCoin(getString(R.string.task_coin,
                signTask.getCoin(signTask.getDay())));
        if ("0".equals(signTask.getsState())) {
            signTaskItem.setTaskAction(getString(R.string.task_sign_in));
            signTaskItem.setTaskInfo(getString(R.string.task_sign_in_info,
                    Integer.valueOf(signTask.getDay()) - 1));

        } else if ("1".equals(signTask.getsState())) {
            signTaskItem.setTaskAction(getString(R.string.task_sign_in_success));

            signTaskItem.setTaskInfo(getString(R.string.task_sign_in_info,
                    Integer.valueOf(signTask.getDay())));
            signTaskItem.setButtonEnable(false);
            signTaskItem.setActionSelect(true);
        }
    }

    /**
     * Fallback shown when the sign task cannot be loaded: day 0, 100 coins, and the signed look
     * with the button disabled.
     */
    private void showDefaultSignTask() {
        signTaskItem.setTaskInfo(getString(R.string.task_sign_in_info, 0));
        signTaskItem.setTaskCoin(getString(R.string.task_coin, 100));
        signTaskItem.setTaskAction(getString(R.string.task_sign_in_success));

        signTaskItem.setButtonEnable(false);
        signTaskItem.setActionSelect(true);
    }

    private void toHome() {
        HttpApi.getInstance()
                .getRoomHome(new com.Zalveren.ChatRoom.net.HttpCallback<RoomHome>() {
                    @Override
                    public void onSuccess(RoomHome data) {
                        // anchorList is cleared before the room home screen is opened with the
                        // fetched data.
                        UserStatus.anchorList = null;
                        RoomNavigator.openRoomHome(TaskActivity.this, data);
                        finish();
                        // The events are posted after finish(); any subscriber on the default
                        // EventBus receives the "hot" fragment and tab 0.
                        EventBus.getDefault()
                                .post(new EventFragment("hot"));
                        EventBus.getDefault()
                                .post(new EventTab(0));
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * Only code 1243 is handled, and its obj must be a List<DayTaskInfo>, since the cast is
     * unchecked; other codes are ignored.
     */
    private void dispatchMessage(Message message) {
        switch (message.what) {
            case 1243:
                showDayTasks((List<DayTaskInfo>) message.obj);
                break;
        }
    }

    private void startLoadTimer() {
        // Interval equals duration, so onTick does no work and only onFinish matters, 3000 ms
        // after start.
        loadTimer = new CountDownTimer(3000L, 3000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // A visible layout means the socket reply already showed the tasks, so the cached
                // data is only a fallback.
                if (dayTaskLayout.getVisibility() == View.GONE) {
                    TaskActivity.this.showDayTasks(SocketManager.getInstance()
                            .getClient().dayTaskData.getTaskInfoList());
                }

                // Cancelling a finished timer changes nothing, but setting the field to null lets
                // onDestroy skip it.
                if (loadTimer != null) {
                    loadTimer.cancel();
                    loadTimer = null;
                }
            }
        };

        loadTimer.start();
    }

    /**
     * Synchronized on the activity because it is called from both the handler and the timer. A
     * null list does nothing and leaves the layout's visibility unchanged.
     */
    private synchronized void showDayTasks(List<DayTaskInfo> taskInfos) {

        if (taskInfos != null) {
            // Keeps the first child and removes all after it, so a second delivery replaces the
            // earlier rows instead of appending. With 4 children, removeViews(1, 3) leaves one.
            if (dayTaskLayout.getChildCount() > 1) {
                dayTaskLayout.removeViews(1, dayTaskLayout.getChildCount() - 1);
            }

            DayTaskInfo info;
            TaskItem item;

            for (int i = 0; i < taskInfos.size(); i++) {
                info = taskInfos.get(i);

                item = new TaskItem(this);
                item.setLayoutParams(itemLayoutParams);
                item.setIcon(info.getSzPicUrl());
                // The title is the task name followed by the completion-info string, built from
                // getCompletion and getAllCpt.
                item.setTaskType(info.getSzName() + getString(
                        R.string.task_complete_info,
                        info.getCompletion(), info.getAllCpt()));

                item.setTaskInfo(info.getSzContent());

                // Status 0 picks an action label by task id (2, 3, 4, or a generic one) and
                // enables the button. Status 1 shows finished and disables it. Any other status
                // leaves TaskItem's own defaults.
                if (info.getTaskStatus() == 0) //未完成
                {
                    switch (info.getId()) {
                        case 2:
                            item.setTaskAction(getString(R.string.task_watch_action));
                            break;

                        case 3:
                            item.setTaskAction(getString(R.string.task_send_gift_action));
                            break;

                        case 4:
                            item.setTaskAction(getString(R.string.task_share_action));
                            break;

                        default:
                            item.setTaskAction(getString(R.string.to_complete));
                            break;
                    }
                    item.setActionSelect(false);
                    item.setButtonEnable(true);
                } else if (info.getTaskStatus() == 1) //已完成
                {
                    item.setTaskAction(getString(R.string.finished));
                    item.setActionSelect(true);
                    item.setButtonEnable(false);
                }

                // The reward shown is getNextCash, not a fixed amount.
                item.setTaskCoin(getString(R.string.task_coin, info.getNextCash()));
                item.setDivideViewVisibility(View.VISIBLE);

                dayTaskLayout.addView(item);

                // Every day-task button does the same thing regardless of id: it fetches room home
                // and leaves this screen.
                item.setOnAction(new TaskItem.OnActionListener() {
                    @Override
                    public void onActionClick() {
                        toHome();
                    }
                });
            }

            dayTaskLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the client's field as well stops socket messages from being routed to this
        // handler after the activity is gone.
        taskHandler = null;
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }

        SocketManager.getInstance()
                .getClient().taskHandler = null;
    }

    /**
     * Static, so it holds no implicit reference to the activity; it reaches the activity only
     * through the WeakReference, and messages that arrive after the activity is collected are
     * dropped.
     */
    private static class TaskHandler extends Handler {
        private final WeakReference<TaskActivity> activityRef;

        public TaskHandler(TaskActivity activity) {
            activityRef = new WeakReference<TaskActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            TaskActivity activity = activityRef.get();
            if (activity != null) {
                activity.dispatchMessage(msg);
            }
        }
    }
}

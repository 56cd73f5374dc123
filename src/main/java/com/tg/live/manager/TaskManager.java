/*
 * Holds the user's task list and activity tasks in one shared instance and turns server updates
 * into UI signals. Binary socket frames update task progress and rewards, and JSON strings fill
 * the activity task list and its reward states. Each change ends in an EventBus event, a
 * countLiveData tick or a new red-dot value, and some changes produce more than one.
 * notifyTaskChanged posts the red dot computed from both lists to taskFlagLiveData, and bindUser
 * drops everything when a different user index is bound. Most methods that read tasks expect
 * setTasks to have been called with a non-null list.
 */
package com.tg.live.manager;

import com.tg.live.AppHolder;
import com.tg.live.entity.ActiveReceiveInfo;
import com.tg.live.entity.ActiveReward;
import com.tg.live.entity.ActivityTaskInfo;
import com.tg.live.entity.event.TaskChangeNotifyEvent;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.entity.mytask.Task;
import com.tg.live.util.ByteUtils;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.JsonUtils;
import com.tg.live.util.Logger;
import com.zalveren.codec.StructDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskManager {


    private static final String TAG = "MyTaskManager";
    private static TaskManager instance;

    /**
     * Null until setTasks and again after a user switch. Order matters: a task whose state changes
     * to nonzero moves to the front, and a rewarded task moves to the end.
     */
    private List<Task> tasks;
    /**
     * Red-dot flag posted by notifyTaskChanged. postValue lets it be updated from background
     * threads.
     */
    private androidx.lifecycle.MutableLiveData<Boolean> taskFlagLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * While this is false, a ready task of small type 23 lights the red dot; setAnchorAllowed
     * recomputes the dot.
     */
    private boolean anchorAllowed = false;
    /** Set when the server refused a chat for a lack of coins (result 3). */
    private boolean coinLack;
    /**
     * These counters and luxuriousState are filled by parseActivityTasks. luxuriousState 1 lets
     * rewardstate 2 count as claimable too.
     */
    public int totalActiveNum = 0;
    public int currentActiveNum = 0;
    public int luxuriousState = 0;
    public List<ActivityTaskInfo> activityTasks;
    /**
     * Posted 1 after activity task data changes and 2 after setLuxuriousState. Observers get only
     * the tick, not the data.
     */
    public androidx.lifecycle.MutableLiveData<Integer> countLiveData = new androidx.lifecycle.MutableLiveData<>();

    boolean hasActiveFlag = false;

    private int unusedState = 0;
    /**
     * Filled by parseAllATasks with one entry per reward key found, and cleared at the start of
     * each batch.
     */
    private List<ActiveReceiveInfo> activeReceives = new ArrayList<>();

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getTaskFlagLiveData() {
        return taskFlagLiveData;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
        notifyTaskChanged();
    }

    /**
     * index is a position in tasks, not a task id (see indexOfTask). State 2 matches what
     * onRewardReceived sets, and no red-dot update follows.
     */
    public void markTaskSubmitted(int index) {
        tasks.get(index).setState((short) 2);
    }


    public void onTaskListUpdate(byte[] data) {
        // Frame layout: the int at 0 must be 0 and tasks must be loaded; the int at 4 is the
        // struct command for StructDecoder, and the bytes from 8 on hold the Task list. Only
        // entries with rewardType >= 0 and rewardNumMin > 0 copy their reward range and type onto
        // the loaded task with the same id.
        if (ByteUtils.readInt(data, 0) == 0 && this.tasks != null) {
            int cmd = ByteUtils.readInt(data, 4);
            byte[] bytes = new byte[data.length - 8];
            ByteUtils.copyBytes(data, 8, bytes, 0, data.length - 8);
            List<Task> tasks = StructDecoder.decodeList(cmd, bytes, Task.class);
            for (int k = 0; k < tasks.size(); k++) {
                Task task = tasks.get(k);
                if (task.getRewardType() >= 0 && task.getRewardNumMin() > 0) {
                    for (int i = 0; i < this.tasks.size(); i++) {
                        Task ownTask = this.tasks.get(i);
                        if (task.getTaskId() == ownTask.getTaskId()) {
                            ownTask.setRewardNumMax(task.getRewardNumMax());
                            ownTask.setRewardNumMin(task.getRewardNumMin());
                            ownTask.setRewardType(task.getRewardType());
                            // The detail text is a label plus the minimum truncated to int. Type 0
                            // uses the coin label, so a minimum of 50 gives 金币50. A type known to
                            // GiftManager3 uses its name, and any other type uses the generic item
                            // label.
                            if (task.getRewardType() == 0) {
                                ownTask.setDetail_1("金币" + (int) task.getRewardNumMin());
                            } else if (GiftManager3.getInstance().getProperty(ownTask.getRewardType()) != null) {
                                ownTask.setDetail_1(GiftManager3.getInstance().getProperty(ownTask.getRewardType()).getName() + (int) task.getRewardNumMin());
                            } else {
                                ownTask.setDetail_1("道具" + (int) task.getRewardNumMin());
                            }
                        }
                    }
                }
            }
        }
        // Posted even when the frame was rejected or no tasks are loaded; the red dot is not
        // recomputed here.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaskChangeNotifyEvent(true));
    }

    private List<Task> decodeTasks(byte[] data) {
        int cmd = ByteUtils.readInt(data, 4);
        byte[] bytes = new byte[data.length - 8];
        ByteUtils.copyBytes(data, 8, bytes, 0, data.length - 8);
        return StructDecoder.decodeList(cmd, bytes, Task.class);
    }

    public void onTaskProgressUpdate(byte[] data) {
        if (CheckUtils.isListEmpty(tasks)) {
            return;
        }
        int cmd = ByteUtils.readInt(data, 0);
        // The ints at 4, 8 and 12 hold the task id, progress count and state.
        int taskId = ByteUtils.readInt(data, 4);
        int progress = ByteUtils.readInt(data, 8);
        int state = ByteUtils.readInt(data, 12);
        Task task = null;

        for (int index = 0; index < tasks.size(); index++) {
            Task current = tasks.get(index);
            if (current.getTaskId() != taskId) {
                continue;
            }
            current.setState((short) state);
            current.setCurrentEventCount(progress);
            // A task whose new state is nonzero moves to the front, so [A, B, C] with B's state
            // changing to 1 becomes [B, A, C].
            if (current.getState() != 0) {
                tasks.remove(index);
                tasks.add(0, current);
            }
            task = current;
            break;
        }
        // Posted even when no task matched, in which case the event carries null.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaskChangeNotifyEvent(1, task));
        notifyTaskChanged();
    }

    public void onRewardReceived(Reward reward) {
        Task updatedTask = findTaskById(reward.getTaskID());
        int i = 0;
        // The matching task gets state 2, its coin and its step. Unless its small type is 8, it is
        // appended again, and removing index i then drops the first copy, moving the task to the
        // end. Rewarding A in [A, B, C] gives [A, B, C, A], then [B, C, A]. With small type 8 the
        // result is [B, C].
        for (i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            if (task.getTaskId() == reward.getTaskID()) {
                tasks.get(i).setState((short) 2);
                tasks.get(i).setRewardedCoin(reward.getCoin());
                tasks.get(i).setCurrentStep((short) (reward.getCurrentStep()));
                if(updatedTask != null && updatedTask.getSmallType() != 8)
                    tasks.add(tasks.get(i));
                break;
            }
        }
        // With no match i equals size, so nothing is removed.
        if (i < tasks.size()) {
            tasks.remove(i);
        }
        notifyTaskChanged();
        // The event carries the task found before the list changed, or null.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaskChangeNotifyEvent(2, updatedTask));
    }

    public void notifyTaskChanged() {
        taskFlagLiveData.postValue(computeRedDot());
    }

    public Task findTaskById(int taskId) {
        // Returns the first task with the id, or null; tasks must not be null.
        for (Task task : tasks) {
            if (task.getTaskId() == taskId) {
                return task;
            }
        }
        return null;
    }

    public int indexOfTask(int taskId) {
        // Gives the position that markTaskSubmitted expects, or -1 when the id is absent.
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getTaskId() == taskId) {
                return i;
            }
        }
        return -1;
    }

    public Task findTaskBySmallType(int smallType) {
        for (Task task : tasks) {
            if (task.getSmallType() == smallType) {
                return task;
            }
        }
        return null;
    }

    private boolean computeRedDot() {
        if (tasks == null) {
            return false;
        }
        // Only tasks in state 1 count. An ordinary task lights the dot at once. An anchor task
        // does so only while BarrageManager reports an anchor, small type 23 only while
        // anchorAllowed is false, and a small type 9 task that is not an anchor task never does.
        for (Task task : tasks) {
            if (task.getState() != 1) {
                continue;
            }
            if (task.isAnchorTask()
                    || task.getSmallType() == 9
                    || task.getSmallType() == 23) {
                if (task.getSmallType() == 9) {
                    int grade = AppHolder.getInstance().getUserInfo().getGradeLevel();
                }
                if (task.isAnchorTask() && BarrageManager.getInstance().isAnchor() ||
                        (task.getSmallType() == 23 && !anchorAllowed)) {
                    return true;
                }
            } else {
                return true;
            }

        }
        // Next come activity tasks: rewardstate 1, or rewardstate 2 while luxuriousState is 1,
        // lights the dot. Rewardstate 2 with luxuriousState 0 does not.
        if (!CheckUtils.isListEmpty(activityTasks)) {
            for (ActivityTaskInfo info : activityTasks) {
                if (info.rewardstate == 1 || (info.rewardstate == 2 && luxuriousState == 1))
                    return true;
            }
        }
        return hasActivityReward();

    }

    public boolean hasTaskOfBigType(int bigType) {
        if (tasks == null) {
            return false;
        }
        for (Task task : tasks) {
            // Only tasks in state 1 count.
            if (task.getState() == 1 && task.getBigType() == bigType) {
                return true;
            }
        }
        return false;
    }

    public boolean hasActivityReward() {
        if (!CheckUtils.isListEmpty(activityTasks)) {
            for (ActivityTaskInfo info : activityTasks) {
                if (info.rewardstate == 1 || (info.rewardstate == 2 && luxuriousState == 1))
                    return true;
            }
        }
        return false;
    }

    public void parseActivityTasks(String json) {
        try {
            // A string that is not a JSON object is printed and changes nothing. optInt yields 0
            // for a missing key, so an absent totalnum makes hasActivityTasks false.
            JSONObject j = new JSONObject(json);
            totalActiveNum = j.optInt("totalnum");
            luxuriousState = j.optInt("luxuriousstate");
            currentActiveNum = j.optInt("currentactivetasknum");
            if (activityTasks == null) {
                activityTasks = new ArrayList<>();
            }
            List<ActivityTaskInfo> list = JsonUtils.fromJsonToArrayList(j.optString("activitytaskinfo")
                    , ActivityTaskInfo[].class);
            // The same list object is cleared and refilled rather than replaced, so any holder of
            // activityTasks sees the new entries.
            activityTasks.clear();
            activityTasks.addAll(list);

            countLiveData.postValue(1);
            notifyTaskChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean hasActivityTasks() {
        return totalActiveNum > 0 && !CheckUtils.isListEmpty(activityTasks);
    }

    public void onActivityTaskPush(String json) {
        // A single push is applied as non-batch, so it posts its own ActiveReward event instead of
        // adding to activeReceives.
        updateActivityTask(json, false);
        countLiveData.postValue(1);
        notifyTaskChanged();
    }

    public void setLuxuriousState(int state) {
        luxuriousState = state;
        // State 1 also sets the luxurious days to 30. The red dot is not recomputed here.
        if (state == 1) {
            UserConfigManager.getInstance().setLuxuriouDays(30);
        }
        countLiveData.postValue(2);
    }

    public void setHasActiveFlag(boolean flag) {
        this.hasActiveFlag = flag;
    }

    public List<ActiveReceiveInfo> getActiveReceives() {
        return activeReceives;
    }

    public void parseAllATasks(String json) {
        try {
            Logger.verbose(TAG, "updateAllATaskState: " + json);
            // Cleared before parsing, so a response without a Data array leaves the list empty and
            // posts nothing.
            activeReceives.clear();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.optJSONArray("Data");
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                updateActivityTask(array.optString(i), true);

            }
            // One ActiveReward(4) event follows the whole batch.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActiveReward(4));
            countLiveData.postValue(1);
            notifyTaskChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateActivityTask(String json, boolean batch) {
        // Ignored until parseActivityTasks has created the list. Updates for ids that are not in
        // the list are dropped as well.
        if (activityTasks == null) {
            return;
        }
        try {
            JSONObject j = new JSONObject(json);
            int id = j.optInt("activitytaskid");
            int rewardState = j.optInt("rewardstate");
            // Only the presence of the reward keys matters, not their values.
            boolean hasCommonReward = j.has("commonreward");
            boolean hasLuxuriousReward = j.has("luxuriousreward");
            ActivityTaskInfo info;
            for (int i = 0; i < activityTasks.size(); i++) {
                info = activityTasks.get(i);
                if (info.activitytaskid == id) {
                    info.rewardstate = rewardState;
                    if (hasCommonReward) {
                        info.updateCommonProperty();
                        // A batch entry with both keys adds two receive entries: common (true)
                        // first, then luxurious (false).
                        if (batch) {
                            activeReceives.add(new ActiveReceiveInfo(info, true));
                        }
                    }
                    if (hasLuxuriousReward) {
                        info.updateLuxuriousProperty();
                        if (batch) {
                            activeReceives.add(new ActiveReceiveInfo(info, false));
                        }
                    }

                    if (!batch) {
                        // Event type is 3 for both keys, 2 for the luxurious key only, and 1 for
                        // the common key only or for neither.
                        int type;
                        if (hasCommonReward && hasLuxuriousReward) {
                            type = 3;
                        } else {
                            type = hasLuxuriousReward ? 2 : 1;
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ActiveReward(type, info));
                    }
                    break;
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setCoinLack(boolean coinLack) {
        this.coinLack = coinLack;
    }

    public void setAnchorAllowed(boolean anchorAllowed) {
        this.anchorAllowed = anchorAllowed;
        notifyTaskChanged();
    }


    public void resetActivityState() {
        // Clears only activity data. tasks and activeReceives stay, and no red-dot update is
        // posted.
        currentActiveNum = 0;
        totalActiveNum = 0;
        luxuriousState = 0;
        if (activityTasks != null) {
            activityTasks.clear();
        }
    }

    /**
     * Starts at 0, so the first bind with a nonzero index also clears state.
     */
    private int boundUserIdx;

    /** Ties the task state to the signed-in user: another user starts without the last one's tasks. */
    public void bindUser(int userIdx) {
        // A different user index drops tasks and activity data and posts the red dot, which is
        // then false. Binding the same index again keeps everything.
        if (boundUserIdx != userIdx) {
            tasks = null;
            resetActivityState();
            notifyTaskChanged();
        }
        boundUserIdx = userIdx;
    }
}

/*
 * Builds a full-screen sheet, anchored to the bottom, from TaskManager's task list. Tasks are
 * grouped by big type into RecyclerView pages: type 4 when present, type 2 always, and type 5 for
 * anchors. An activity page is added last when activity tasks exist, and all pages sit in a
 * ViewPager under a tab strip. Each grouped list and its adapter are stored by type, so EventBus
 * change events can reorder one list and refresh one adapter. Claiming a task records its icon's
 * screen position before the socket request, and the later Reward event animates coins or a prop
 * from there.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.AdInfo2;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.RoomTaskBinding;
import com.tg.live.entity.ActiveReward;
import com.tg.live.entity.ActivityTaskInfo;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.PropertyInfo;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.entity.event.TaskChangeNotifyEvent;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.entity.mytask.Task;
import com.tg.live.manager.BarrageManager;
import com.tg.live.manager.ConfigManager;
import com.tg.live.manager.EventTracker;
import com.tg.live.manager.GiftManager3;
import com.tg.live.manager.TaskManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.DailyTaskAdapter;
import com.tg.live.ui.adapter.TitlePagerAdapter;
import com.tg.live.ui.df.ReceiveAllTaskDF;
import com.tg.live.ui.df.WebBottomDF;
import com.tg.live.ui.view.ActiveRecyclerView;
import com.tg.live.ui.view.SBRedPacketRelativeLayout;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.WebUrlHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListDialogFragment extends BaseDialogFragment implements AdInfo2 {

    private RoomTaskBinding binding;
    /**
     * Replaced by TaskManager's list in setupTabs. A null list there switches to the no-task
     * layout.
     */
    private List<Task> tasks = new ArrayList<>();
    /**
     * Screen x,y of the view on the most recently claimed row. It is written just before each
     * reward request and read as the start point of the coin and prop animations.
     */
    private int[] locationOnScreen = new int[2];
    /**
     * One DailyTaskAdapter per task page, in creation order. Its size equals the number of typed
     * tabs, which is also the tab index of the activity page when that page exists.
     */
    private List<RecyclerView.Adapter> adapters = new ArrayList<>();
    private boolean hasActiveTask = false;
    /**
     * Big type of each typed tab in tab order, so entry i is tab i of the strip when setting dots.
     */
    private List<Integer> tabTypes = new ArrayList<>();
    /**
     * Adapter and task list per big type, so a change event can update one page without rebuilding
     * the pager.
     */
    private SparseArray<RecyclerView.Adapter> adaptersByType = new SparseArray<>();
    private SparseArray<List<Task>> tasksByType = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, where the matching unregister sits.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.room_task_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
        // Taps on the placeholder view close the dialog.
        binding.placeholderView.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Builds every page and title from TaskManager's current list, in tab order, then wires the
     * pager, the tab strip, the dots and the LiveData observer.
     */
    private void setupTabs() {
        // The icon is shown only when config entry 21 equals "1" and a voice room is open.
        binding.titleIcon.setVisibility(("1".equals(ConfigManager.getInstance().getConfigData(21)) && AppHolder
                .getInstance().isInVoiceRoom()) ? View.VISIBLE : View.GONE);

        binding.titleIcon.setOnClickListener(this::onVoiceBonusClick);

        // When the list is null, the pager is hidden and the rest of the setup, including the tab
        // strip, the observer and the dots, is skipped.
        tasks = TaskManager.getInstance().getTasks();
        if (tasks == null) {
            binding.viewPager.setVisibility(View.GONE);
            binding.noTaskLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.noTaskLayout.setVisibility(View.GONE);
        }
        List<View> fragments = new ArrayList<>();
        List<Task> newbieDatas = new ArrayList<>();
        List<Task> dailyDatas = new ArrayList<>();
        List<Task> anchorTasks = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        boolean hasNewbie = false;
        boolean isAnchor = BarrageManager.getInstance().isAnchor();
        // Sorts tasks into per-tab lists. Big types other than 2, 4 and 5 are left out, and type 5
        // is kept only when the user is an anchor.
        for (Task task : tasks) {
            switch (task.getBigType()) {
            case 2:
                // Small type 23 goes to the front of the daily list. For example, daily tasks A
                // and B followed by a type-23 task C end up as C, A, B. The change-event handler
                // relies on this slot.
                if (task.getSmallType() == 23) dailyDatas.add(0, task);
                else dailyDatas.add(task);
                break;
            case 4:
                newbieDatas.add(task);
                if (!hasNewbie) {
                    hasNewbie = true;
                }
                break;
            case 5:
                if (isAnchor) {
                    anchorTasks.add(task);
                }
                break;
            }
        }
        // Each typed tab adds its type, title and page together, so indices stay aligned across
        // tabTypes, titles and the pager: type 4, then type 2, then type 5 if the anchor list is
        // not empty.
        if (hasNewbie) {
            tabTypes.add(4);
            titles.add("新手任务");
            fragments.add(createTaskList(newbieDatas, 4));
        }
        tabTypes.add(2);
        titles.add("日常任务");
        fragments.add(createTaskList(dailyDatas, 2));

        if (isAnchor && !CheckUtils.isListEmpty(anchorTasks)) {
            tabTypes.add(5);
            titles.add("主播任务");
            fragments.add(createTaskList(anchorTasks, 5));
        }
        hasActiveTask = TaskManager.getInstance().hasActivityTasks();
        // The activity page adds a title and a page but no tabTypes entry and no adapter, so it is
        // always the last tab, at index adapters.size().
        if (hasActiveTask) {
            titles.add("活跃任务");
            fragments.add(createActiveTab());
        }
        TitlePagerAdapter adapter = new TitlePagerAdapter(fragments, titles);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only when the activity page exists: the last page switches to the activity
                // background with white unselected tab text, and any other page restores the white
                // background and grey text.
                if (hasActiveTask) {
                    if (position == titles.size() - 1) {
                        binding.root.setBackgroundResource(R.drawable.ic_active_bg);
                        binding.titleText.setTextUnselectColor(getResources().getColor(R.color.white));
                    } else {
                        binding.root.setBackgroundResource(R.color.white);
                        binding.titleText.setTextUnselectColor(getResources().getColor(R.color.grey_33));
                    }
                }
            }
        });
        // Tabs are spaced equally only when there are at least two.
        binding.titleText.setTabSpaceEqual(titles.size() >= 2);
        binding.titleText.setViewPager(binding.viewPager);
        // Opens on the activity page when it exists. Otherwise the pager stays on its first page.
        if (hasActiveTask) {
            binding.viewPager.setCurrentItem(titles.size() - 1);
        }
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. Each
        // emitted value reruns refreshTabBadges.
        TaskManager.getInstance().countLiveData.observe(getViewLifecycleOwner(), this::onTaskStateChanged);
        refreshTabBadges();
    }

    private void onVoiceBonusClick(View v) {
        EventTracker.getInstance().track(new ClickParam("voice_bonus_entrance_click"));
        new DivideCoinDialogFragment().show(getChildFragmentManager());
    }

    private void onTaskStateChanged(Integer integer) {
        refreshTabBadges();
    }

    /**
     * Builds the activity page: an ActiveRecyclerView over TaskManager's activity tasks, with a
     * claim-all view stacked above it in the same FrameLayout.
     */
    private ViewGroup createActiveTab() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ActiveRecyclerView activeRecyclerView = new ActiveRecyclerView(getViewLifecycleOwner(), getContext());
        activeRecyclerView.bindData(TaskManager.getInstance().activityTasks, new ActiveRecyclerView.ActiveClickListener() {
            @Override
            public void itemClick() {

            }

            @Override
            public void headClick(View v) {
                if (getContext() == null) {
                    return;
                }
                switch (v.getId()) {
                case R.id.head_active_go:
                    // State 0 opens the luxury rewards page, with the token query, in a bottom web
                    // sheet. Any other state opens the preview page in a full WebActivity.
                    if (TaskManager.getInstance().luxuriousState == 0) {
                        buildLuxuryUrl();
                        WebBottomDF.newInstance(buildLuxuryUrl(), -1).show(getChildFragmentManager());
                    } else {
                        WebActivity.start(getContext(), ApiUrls.buildWebUrl("/Task/Preview"), false);
                    }
                    break;
                case R.id.head_active_time:
                    WebBottomDF.newInstance(ApiUrls.buildWebUrl("/Task/Description"), -1).show(getChildFragmentManager());
                    break;
                }
            }
        });
        activeRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(activeRecyclerView);

        View getAllView = LayoutInflater.from(getContext()).inflate(R.layout.merge_getall_task, frameLayout, false);
        // A static handler, so the click only sends the socket message carrying the user index and
        // holds no reference to the fragment.
        getAllView.setOnClickListener(TaskListDialogFragment::sendActiveRequest);
        frameLayout.addView(getAllView);
        // The claim-all view is refreshed on every flag emission while the view lifecycle is
        // active.
        TaskManager.getInstance().getTaskFlagLiveData().observe(getViewLifecycleOwner(),
                (b) -> setActiveVisibility(getAllView, b));
        return frameLayout;
    }

    private static void sendActiveRequest(final View v) {
        BaseSocket.getInstance().sendMsg(130024, 13, AppHolder.getInstance().getUserIdx());
    }

    private static void setActiveVisibility(final View v, final Boolean b) {
        // The view is shown only when the flag is true and TaskManager reports a pending activity
        // reward. In every other case it is GONE.
        if (b && TaskManager.getInstance().hasActivityReward()) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    private String buildLuxuryUrl() {
        // Fields are joined as key=value pairs separated by '|', for example
        // useridx=42|token=...|from=androidhotad|index=1. The string goes through
        // WebUrlHelper.buildTokenQuery, and the result is appended to the luxury rewards URL.
        String sb = "useridx=" + AppHolder.getInstance().getUserIdx() +
                "|token=" + AppHolder.getInstance().getUserPassword() +
                "|from=androidhotad" + "|index=1";
        return ApiUrls.buildWebUrl("/Task/LuxuryRewards") + WebUrlHelper.buildTokenQuery(sb);
    }

    private RecyclerView createTaskList(List<Task> tasks, int taskType) {
        Context context = getContext();
        // Inflated with the ViewPager as parent but not attached, so its layout params suit the
        // pager.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_recycleview_scroll, binding.viewPager, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        bindAdapter(tasks, recyclerView);
        // Stores the adapter and the very list passed in under the big type, so a change event can
        // find both by task type.
        adaptersByType.put(taskType, recyclerView.getAdapter());
        tasksByType.put(taskType, tasks);
        return recyclerView;
    }

    private DailyTaskAdapter bindAdapter(List<Task> tasks, RecyclerView recyclerView) {
        DailyTaskAdapter adapter = new DailyTaskAdapter(getActivity(), tasks);
        recyclerView.setAdapter(adapter);
        adapters.add(adapter);
        // The lambda captures this page's list and RecyclerView, so the clicked position is
        // resolved against the page that was tapped.
        adapter.setMOnChildClick((v, pos) -> onTaskItemClick(tasks, recyclerView, v, pos));
        return adapter;
    }

    private void onTaskItemClick(List list, RecyclerView recyclerView, View view, int position) {
        // Taps on tv_state try to claim the reward. Taps on item_sign_iv open the reward preview
        // sheet. Other child ids do nothing.
        if (view.getId() == R.id.tv_state) {
            onTaskRewardClick((Task) list.get(position), recyclerView, position);
        } else if (view.getId() == R.id.item_sign_iv) {
            WebBottomDF.newInstance(ApiUrls.buildWebUrl("/Task/RewardPreview"), -1).show(getChildFragmentManager());

        }
    }

    private void onTaskRewardClick(Task task, RecyclerView recyclerView, int position) {
        // Guests get the login dialog instead of a claim.
        if (AppHolder.getInstance().isGuestUser()) {
            LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(), null);
            return;
        }
        // Only state 1 can be claimed. Any other state is ignored.
        if (task.getState() != 1) {
            return;
        }
        // Small type 1 opens TaskPublicDialogFragment instead of requesting a reward, and
        // showRewardTip also skips rewards for small type 1.
        if (task.getSmallType() == 1 && isAdded()) {
            new TaskPublicDialogFragment().showDialog(getParentFragmentManager());
        } else {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // findViewByPosition returns null for a row that is not laid out, for example one
            // scrolled off screen, and the claim is then dropped.
            View view = manager.findViewByPosition(position);
            if (view == null) {
                return;
            }
            View targetView;
            // The animation starts from the state view for small type 23 and from the task icon
            // for every other task.
            if (task.getSmallType() == 23) {
                targetView = view.findViewById(R.id.tv_state);
            } else {
                targetView = view.findViewById(R.id.iv_task_icon);
            }
            if (targetView == null) {
                return;
            }
            // The position is stored before the request, so the Reward event that arrives later
            // can animate from it.
            targetView.getLocationOnScreen(locationOnScreen);
            BaseSocket.getInstance().requestTaskReward(task.getTaskId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Reward reward) {
        showRewardTip(reward);
    }


    /**
     * Branches are tried in order, and the first match decides the feedback. For example,
     * rewardType 0 with coin 50 and propId 0 starts the coin timer, while rewardType 0 with coin
     * 50 and propId 3 matches no branch and shows nothing.
     */
    private void showRewardTip(Reward reward) {
        int coin = reward.getCoin();
        int taskID = reward.getTaskID();
        int propId = reward.getPropId();
        int propNum = reward.getPropNum();
        int rewardType = reward.getRewardType();
        Task task = TaskManager.getInstance().findTaskById(taskID);
        if (task.getSmallType() == 1) return;
        // Returns when the fragment is not attached, since getString needs a host.
        if (!isAdded()) return;
        if (task.getSmallType() == 23 && rewardType == 5) {
            // A small-type-23 reward at step 7 shows the box message. Any other step shows the
            // coin amount.
            if (reward.getCurrentStep() == 7) {
                ToastUtils.showText(getString(R.string.task_reward_sign_box));
            } else {
                ToastUtils.showText(getString(R.string.task_reward_sign_ok, coin));
            }
        } else if (rewardType == 0 && coin > 0 && propId == 0) {
            startRewardTimer();
        } else if (rewardType == 1 && coin == 0 && propId > 0) {
            // The prop icon and name come from GiftManager3. When propId is not found, nothing is
            // shown.
            PropertyInfo info = GiftManager3.getInstance().findProperty(propId);
            if (info != null) {
                showRewardAnimation(info.getIcon(), info.getName(), propNum);
            }
        } else if (rewardType == 2 || rewardType == 7) {
            VipCarInfo vipCarInfo = ConfigManager.getInstance().findVipCar(propId);
            if (vipCarInfo != null) {
                showRewardAnimation(vipCarInfo.getImg(), vipCarInfo.getName(), propNum);
            }
        } else if (rewardType == 3) {
            // A barrage reward also sets the user's free barrage value to 1. propId fills the
            // toast's format argument.
            AppHolder.getInstance().userInfo.setnFreeBarrage(1);
            ToastUtils.showText(getString(R.string.task_reward_barrage, propId));
        } else if (rewardType == 4) {
            ToastUtils.showText(getString(R.string.task_reward_experience, propId));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveReward reward) {
        if (reward.rewardType == 4) {
            (new ReceiveAllTaskDF()).show(getParentFragmentManager());
            dismissAllowingStateLoss();
            return;
        }
        ActivityTaskInfo mTaskInfo = reward.taskInfo;
        StringBuilder builder = new StringBuilder("恭喜你获得");
        if (reward.rewardType == 1) {
            builder.append(mTaskInfo.getCommonStr(getContext()));
        } else if (reward.rewardType == 2) {
            builder.append(mTaskInfo.getluxuriousStr(getContext()));
        } else if (reward.rewardType == 3) {
            // When both rewards are the same item, their counts are merged. For example, common 2
            // and luxurious 3 give 5 of commonName, and commonNumType picks which format string is
            // used.
            if (mTaskInfo.isSameReward()) {
                int num = mTaskInfo.commonrewardnum + mTaskInfo.luxuriousrewardnum;
                if (mTaskInfo.commonNumType == 0) {
                    builder.append(getString(R.string.reward_tip_type0, mTaskInfo.commonName, num));
                } else {
                    builder.append(getString(R.string.reward_tip_type1, mTaskInfo.commonName, num));
                }
            } else {
                builder.append(mTaskInfo.getCommonStr(getContext()));
                builder.append("和");
                builder.append(mTaskInfo.getluxuriousStr(getContext()));
            }
        }
        ToastUtils.showText(builder);

    }

    private void showRewardAnimation(String iconUrl, String name, int num) {
        // Makes the overlay visible, then posts the animation so it runs on a later main-thread
        // turn, after the visibility change.
        final SBRedPacketRelativeLayout relativeLayout = binding.animLayout;
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.post(() -> playRewardAnimation(relativeLayout, iconUrl));
        ToastUtils.showText(getString(R.string.task_reward, name, num));
    }

    private void playRewardAnimation(SBRedPacketRelativeLayout layout, String iconUrl) {
        layout.showPropAnim(iconUrl, locationOnScreen);
    }

    private void startRewardTimer() {
        final SBRedPacketRelativeLayout coinLayout = binding.animLayout;
        coinLayout.setVisibility(View.VISIBLE);
        // Emits 30 ticks, the first at once and then one every 30 ms, so 30 coin animations are
        // launched from locationOnScreen over about 0.87 s.
        Disposable disposable = Observable.intervalRange(0, 30, 0, 30, TimeUnit
                .MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ti -> onRewardTick(coinLayout, ti));
        addDisposables(
                disposable
        );
    }

    private void onRewardTick(SBRedPacketRelativeLayout layout, Long tick) throws Exception {
        layout.showCoinAnim(locationOnScreen);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskChangeNotifyEvent event) {
        if (event.isChange()) {
            Task task = event.getTask();
            if (task != null) {
                short bigType = task.getBigType();
                List<Task> list = tasksByType.get(bigType);
                if (!CheckUtils.isListEmpty(list) && task.getSmallType() != 23) {
                    list.remove(task);
                    switch (event.getChangeType()) {
                    case 1:
                        //判断当前一系列任务是不是日常任务—天打卡
                        int i = 0;
                        // Keeps the type-23 sign-in task first. For example, with daily list
                        // C(23), A, B, a type-1 event for B gives C, B, A.
                        if (bigType == 2 && !list.isEmpty() && list.get(0).getSmallType() == 23) {
                            i = 1;
                        }
                        list.add(i, task);
                        break;
                    case 2:
                        list.add(task);
                        break;
                    }
                }
                RecyclerView.Adapter typeAdapter = adaptersByType.get(task.getBigType());
                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
            } else {
                for (int index = 0; index < adapters.size(); index++) {
                    adaptersByType.valueAt(index).notifyDataSetChanged();
                }
            }
            // Dots are recomputed after every change event that has isChange set.
            refreshTabBadges();
        }
    }

    /**
     * Dot i follows tabTypes entry i and is shown when TaskManager has a task of that big type.
     * The activity tab's dot, at index adapters.size(), follows hasActivityReward instead.
     */
    private void refreshTabBadges() {
        for (int i = 0; i < tabTypes.size(); i++) {
            if (TaskManager.getInstance().hasTaskOfBigType(tabTypes.get(i))) {
                binding.titleText.showDot(i);
            } else {
                binding.titleText.hideDot(i);
            }
        }
        if (hasActiveTask) {
            if (TaskManager.getInstance().hasActivityReward()) {
                binding.titleText.showDot(adapters.size());
            } else {
                binding.titleText.hideDot(adapters.size());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg == null) {
            return;
        }
        Window window = dlg.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.PopupWindowAnimStyle;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }


    @Override
    public void onClick(View view, int position) {
    }
}

/*
 * Shows the message list: notice entries (ChatListInfo) from ChatMessageManager, a built-in
 * customer-service row and local conversations (RoomUser) from LocalCache, all in one shared items
 * list. loadConversations rebuilds that list on resume, on each RecentlyEvent and after "mark all
 * read". The rebuild keeps only the activity entry, which addAdItem manages separately from the
 * HomeViewModel ad LiveData. Clicks open a screen chosen by entry type, and long clicks on a
 * conversation offer deletion. The fragment registers with EventBus when its view is created and
 * unregisters in onDestroyView, so both event handlers run only while a view exists.
 */
package com.tg.live.im.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.base.BaseFragment;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.im.adapter.MessageListAdapter;
import com.tg.live.im.activity.FanFocusMessageActivity;
import com.tg.live.im.activity.ReplyMessageActivity;
import com.tg.live.im.activity.RewardNoticeActivity;
import com.tg.live.im.activity.SystemNoticeActivity;
import com.tg.live.im.db.ChatMessageManager;
import com.tg.live.im.entity.ChatListInfo;
import com.tg.live.im.entity.event.RecentlyEvent;
import com.tg.live.ui.activity.ActvActivity;
import com.tg.live.ui.activity.ChatActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.df.MessageDeletePopup;
import com.tg.live.ui.module.home.vip.HomeViewModel;
import com.tg.live.ui.view.ItemDividerDecoration;
import com.tg.live.util.AlertDialogHelper;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.ChatManager;
import com.tg.live.util.CheckUtils;

import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements View.OnClickListener {

    private HomeViewModel homeViewModel;
    /**
     * The adapter holds this same list instance, so every change here must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    private List<Object> items = new ArrayList<>();
    private MessageListAdapter adapter;

    public static final int TYPE_SYSTEM_NOTICE = 2;  // System notice
    public static final int TYPE_REPLY = 6; // Reply message
    public static final int TYPE_REWARD = 7;  // Reward notice
    public static final int TYPE_FAN_FOCUS = 9;  // Fan focus message
    public static final int TYPE_ACTIVITY = 13;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the register and unregister must stay one per view.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_im_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeViews(view);
        initializeViewModel();
        // The adapter has to exist before observeViewModels attaches the click listeners to it, so
        // this step must stay ahead of that call.
        setupRecyclerView(view);
        observeViewModels();

        homeViewModel.clearRequests(false);
    }

    private void initializeViews(View view) {
        view.findViewById(R.id.customer).setOnClickListener(this);
        view.findViewById(R.id.iv_return_message).setOnClickListener(this);
    }

    private void initializeViewModel() {
        homeViewModel = getViewModel(HomeViewModel.class);
    }

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MessageListAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemDividerDecoration(getActivity()));
    }

    private void observeViewModels() {
        // Clear unread badges
        ChatManager.getInstance().getClearUnreadEvent().observe(getViewLifecycleOwner(), this::clearUnreadBadge);

        // Handle item clicks
        adapter.setOnItemClickListener(this::handleItemClick);
        adapter.setOnItemLongClickListener(this::handleItemLongClick);

        // Observe ads
        observeAd();
    }

    /**
     * Resets the unread count of the first conversation whose idx matches and redraws. Notice
     * entries and the customer-service row never match because they are skipped or carry idx -2.
     */
    private void clearUnreadBadge(Integer integer) {
        for (Object object : items) {
            if (object instanceof RoomUser) {
                RoomUser roomUser = (RoomUser) object;
                if (roomUser.getIdx() == integer && adapter != null) {
                    roomUser.setUnreadCount(0);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void handleItemClick(ViewGroup parent, View view, Object item, int position) {
        if (item instanceof ChatListInfo) {
            ChatListInfo info = (ChatListInfo) item;
            long type = info.getType();
            // A system notice is opened only when its time is not -1; otherwise the tap does
            // nothing.
            if (type == TYPE_SYSTEM_NOTICE) {
                if (info.getTime() != -1) {
                    startActivity(new Intent(getActivity(), SystemNoticeActivity.class).putExtra("unReadCount", info.getUnread()));
                }
            } else if (type == TYPE_REPLY) {
                startActivity(new Intent(getActivity(), ReplyMessageActivity.class).putExtra("unReadCount", info.getUnread()));
            } else if (type == TYPE_FAN_FOCUS) {
                startActivity(new Intent(getActivity(), FanFocusMessageActivity.class).putExtra("unReadCount", info.getUnread()));
            } else if (info.getType() == TYPE_ACTIVITY) {
                startActivity(new Intent(getActivity(), ActvActivity.class));
            } else if (type == TYPE_REWARD) {
                startActivity(new Intent(getActivity(), RewardNoticeActivity.class).putExtra("unReadCount", info.getUnread()));
            }
        } else if (item instanceof RoomUser) {
            RoomUser r = (RoomUser) item;
            // idx -2 is the customer-service row built in createCustomerServiceUser. It opens a
            // web page, while every other RoomUser opens a chat with that user.
            if (r.getIdx() == -2) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("web_type", "web_customer");
                intent.putExtra("web_title", getContext().getString(R.string.customer_center));
                intent.putExtra("web_url", ApiUrls.buildCsUrl("/client_phone.aspx?type=button&uid=all&all&siteid=117&style=default&cid=&name=&sex=0"));
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chat_user", r);
                startActivity(intent);
            }
        }
    }

    private void handleItemLongClick(ViewGroup parent, View view, Object item, int position) {
        if (item instanceof RoomUser) {
            RoomUser r = (RoomUser) item;
            new MessageDeletePopup(getContext(), () -> onDeleteConfirmed(r)).showNearView(view);
        }
    }

    private void onDeleteConfirmed(RoomUser r) {
        removeRoomUser(r);
    }

    /**
     * The entry is removed from the screen first and then deleted from LocalCache, so it is still
     * gone after the next loadConversations rebuild.
     */
    private void removeRoomUser(RoomUser r) {
        items.remove(r);
        adapter.notifyDataSetChanged();
        LocalCache.getInstance(getContext()).deleteChatList(r.getIdx());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecentlyEvent recentlyEvent) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver event) {
        // Only this code triggers a redraw. The list content is left unchanged and other codes are
        // ignored.
        if (event.getCode() == 310003) {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadConversations() {
        // Local conversations are read again on every emission of the chat list.
        addDisposables(ChatMessageManager.getInstance().observeChatList()
                .subscribeOn(Schedulers.io())
                .as(RxLife.asOnMain(this))
                .subscribe(chatListInfoList -> refreshList(LocalCache.getInstance(getContext()).getChatList(), chatListInfoList)));
    }

    /**
     * Keeps the activity entry, then puts the notice entries in front of it and adds the
     * customer-service row and local chats after it. Example: items [ad] with notices [A, B]
     * becomes [A, B, ad, service, local...]. If the notice list is empty, only the activity entry
     * remains and local chats are not shown.
     */
    private void refreshList(List<RoomUser> localChatUsers, List<ChatListInfo> chatListInfoList) throws Exception {
        clearMessageItems();
        if (!CheckUtils.isListEmpty(chatListInfoList)) {
            items.addAll(0, chatListInfoList);
            items.add(items.size(), createCustomerServiceUser());
            items.addAll(localChatUsers);
        }
        adapter.notifyDataSetChanged();
    }

    private RoomUser createCustomerServiceUser() {
        RoomUser customerService = new RoomUser();
        customerService.setIdx(-2);
        customerService.setNickname("联系客服");
        customerService.setRecentContent("有问题请反馈给我们,实时为您服务~");
        return customerService;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.customer) {
            // Sums the unread count from ChatMessageManager with each local conversation's count.
            // The confirm dialog appears only if the total is above zero.
            int unreadMessageCount = ChatMessageManager.getInstance().getUnreadCount();
            for (RoomUser user : LocalCache.getInstance(getActivity()).getChatList()) {
                unreadMessageCount += user.getUnreadCount();
            }
            if (unreadMessageCount > 0) {
                AlertDialogHelper.getInstance().showOkCancelDialog(getActivity()
                        , "全部已读", "消息气泡会清除，但消息不会丢失", () -> {
                            clearAllConversations();
                        }, null);
            }
        } else if (id == R.id.iv_return_message) {
            requireActivity().finish();
        }
    }

    /**
     * Clears the notice unread counts, marks each local conversation read, then rebuilds the list.
     * If the local list is null it returns before rebuilding, so the screen keeps its old badges.
     */
    private void clearAllConversations() {
        // Clear conversations User
        ChatMessageManager.getInstance().clearAllUnread();
        List<RoomUser> conversationsList = LocalCache.getInstance(getContext()).getChatList();
        if (conversationsList == null) {
            return;
        }
        for (int j = 0; j < conversationsList.size(); j++) {
            LocalCache.getInstance(getActivity()).markChatRead(conversationsList.get(j).getIdx());
        }
        loadConversations();
    }

    private void observeAd() {
        homeViewModel.getAdListLiveData().observe(getViewLifecycleOwner(), this::addAdItem);
    }

    /**
     * Replaces any existing activity entry with a new one. It is placed at an index equal to the
     * number of ChatListInfo items whose itemType is 1. Example: two such items give position 2,
     * so when they lead the list the entry follows them. With a null or empty ad list the entry is
     * still added, but with no content or time.
     */
    private void addAdItem(List<AdInfo> adInfos) {
        int position = 0;
        ChatListInfo chatListInfo = new ChatListInfo();
        Iterator<Object> it = items.iterator();
        while (it.hasNext()) {
            Object old = it.next();
            if (old instanceof ChatListInfo && ((ChatListInfo) old).getType() == TYPE_ACTIVITY) {
                it.remove();
            }
        }
        for (Object item : items) {
            if (item instanceof ChatListInfo &&
                    ((ChatListInfo) item).getItemType() == 1) {
                position++;
            }
        }
        items.add(position, chatListInfo);
        chatListInfo.setType(TYPE_ACTIVITY);
        if (adInfos != null && adInfos.size() > 0) {
            AdInfo adInfo = adInfos.get(0);
            chatListInfo.setContent(adInfo.getTitle());
            // Parses the first ad's start time in the default time zone. On a ParseException the
            // entry keeps its default time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            try {
                chatListInfo.setTime(format.parse(adInfo.getStartTime()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes every item except ChatListInfo entries of TYPE_ACTIVITY, so the ad entry survives a
     * conversation reload.
     */
    private void clearMessageItems() {
        if (items == null) return;
        Iterator<Object> it = items.iterator();
        while (it.hasNext()) {
            Object object = it.next();
            if (object instanceof ChatListInfo) {
                final ChatListInfo info = (ChatListInfo) object;
                if (info.getType() != TYPE_ACTIVITY) {
                    it.remove();
                }
            } else {
                it.remove();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

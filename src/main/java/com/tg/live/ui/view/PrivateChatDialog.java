/*
 * Shows the private-chat list as a transparent, undimmed bottom sheet with a friend tab and,
 * unless systemHidden is set, a system tab. Each tab shows either a RecyclerView page or an
 * empty-state page. The constructor builds the views, then init splits the caller's users list
 * into system entries (idx -1) and friends, sorts and de-duplicates them, and binds one
 * FriendListAdapter per list. It then builds the page list and, only after that, the ViewPager,
 * whose adapter needs that list. refreshData re-reads the same users list and rebuilds the pages
 * while the dialog is showing. Item clicks and the ignore button are reported to the listener, and
 * dismissal to the host fragment.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.FriendListAdapter;
import com.tg.live.ui.fragment.TopLayerFragment;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 私聊弹框视图
 */

public class PrivateChatDialog extends BottomSheetDialog implements DialogInterface.OnDismissListener,
    FriendListAdapter.OnPrivateDeleteListener {

  private View rootView;
  private Context context;
  private PrivateChatListener listener;
  private RecyclerView friendRecycler;
  private RecyclerView systemRecycler;

  private TabLayout tabLayout;
  private ViewPager viewPager;
  private PrivateChatPagerAdapter pagerAdapter;
  private BaseFragment fragment;
  /**
   * The caller's list, kept by reference; splitUsers re-reads it on every refresh, so changes the
   * caller makes to it appear after refreshData.
   */
  private List<RoomUser> users;
  private List<BadgeView> badges = null;
  /**
   * Computed once in initViews and handed to the BottomSheetBehavior.
   */
  private int peekHeight;

  private RoomUser currentUser;
  /**
   * When true, the system page is never added, so the pager and tab strip hold a single friend
   * entry.
   */
  private boolean systemHidden;

  /**
   * These two lists are passed to the adapters during setup and afterwards are only cleared and
   * refilled, never reassigned.
   */
  private List<RoomUser> friends = new ArrayList<>();
  private List<RoomUser> systemUsers = new ArrayList<>();

  private FriendListAdapter friendAdapter;
  private FriendListAdapter systemAdapter;

  /**
   * Shared with PrivateChatPagerAdapter by reference; refreshPages clears and refills this same
   * list, which the adapter then reads.
   */
  private List<View> pages = null;
  private View friendPage;
  private View systemPage;
  private View emptyFriendPage;
  private View emptySystemPage;
  private TextView noPrivateText;
  /**
   * A value of 0 forces the friend page to be shown first in setupViewPager.
   */
  private int type;

  /**
   * @param systemHidden 系统是否聊需要屏蔽
   */
  public PrivateChatDialog(@NonNull Context context,
      BaseFragment fragment, List<RoomUser> users, RoomUser currentUser, int type,
      boolean systemHidden) {
    super(context);
    this.context = context;
    this.fragment = fragment;
    this.users = users;
    this.type = type;
    this.currentUser = currentUser;
    this.systemHidden = systemHidden;
    // initViews must run first, because init's steps use the recyclers, page views and tab layout
    // it inflates.
    initViews();
    init();
  }

  /**
   * Reaches the tab strip through the private field mTabStrip by reflection. getDeclaredField
   * looks only at the exact runtime class, so if the field is not declared there the method logs
   * the error and leaves the tabs unchanged.
   */
  public static void setTabMargins(TabLayout tabLayout, int left, int right) {
    Class<?> tabLayoutClass = tabLayout.getClass();
    Field tabStrip = null;
    try {
      tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
      return;
    }

    tabStrip.setAccessible(true);
    LinearLayout ll_tab = null;
    try {
      ll_tab = (LinearLayout) tabStrip.get(tabLayout);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    // Converts dp to px with the system display metrics; e.g. 10dp at density 3 gives 30px.
    int leftPx = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
    int rightPx = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());

    for (int i = 0; i < ll_tab.getChildCount(); i++) {
      View child = ll_tab.getChildAt(i);
      child.setPadding(0, 0, 0, 0);
      // Width 0 with weight 1 gives every tab an equal share of the strip, and the margins are
      // applied inside that share.
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
      params.leftMargin = leftPx;
      params.rightMargin = rightPx;
      child.setLayoutParams(params);
      child.invalidate();
    }
  }

  private void initViews() {
    rootView = View.inflate(context, R.layout.view_private_chat, null);
    tabLayout = rootView.findViewById(R.id.tb_private);
    friendPage = View.inflate(context, R.layout.view_private, null);
    systemPage = View.inflate(context, R.layout.view_private, null);
    emptyFriendPage = View.inflate(context, R.layout.view_no_private, null);
    emptySystemPage = View.inflate(context, R.layout.view_no_private, null);
    noPrivateText = emptySystemPage.findViewById(R.id.tv_noPrivate);

    friendRecycler = friendPage.findViewById(R.id.recycler_chat);
    systemRecycler = systemPage.findViewById(R.id.recycler_chat);

    TextView tvIgnore = rootView.findViewById(R.id.tv_ignore);
    // The ignore button clears every unread count in both lists.
    tvIgnore.setOnClickListener(v -> PrivateChatDialog.this.onIgnoreClick(v));
    setContentView(rootView);

    // Leaves room for 120dp plus an area three quarters of the screen width tall; e.g. 1920px
    // high, 1080px wide at density 3: 1920 - (360 + 810) = 750px.
    peekHeight = DensityUtil.getScreenHeight(context)
        - (DensityUtil.dpToPx(120.0f) + DensityUtil.getScreenWidth(context) * 3 / 4);
    // The parent is the bottom-sheet container created by setContentView, so this must come after
    // that call.
    BottomSheetBehavior.from((View) rootView.getParent()).setPeekHeight(peekHeight);
    ((View) rootView.getParent()).setBackgroundResource(R.color.transparent);
    if (getWindow() != null) {
      getWindow().setDimAmount(0f);
      DensityUtil.applyWindowStyle(getWindow());
    }

    // Routes dismissal to onDismiss below, which informs the host fragment.
    setOnDismissListener(this);
  }

  private void onIgnoreClick(View v) {
    markAllRead();
  }

  private void setupViewPager() {
    viewPager = rootView.findViewById(R.id.vp_privateChat);
    // pages must already have been filled by addPageViews (through setupRecyclerViews); a null
    // list would fail in getCount.
    pagerAdapter = new PrivateChatPagerAdapter(pages);
    viewPager.setAdapter(pagerAdapter);

    // Sums the friends' unread counts to choose the opening page: the friend tab if anything is
    // unread or type is 0, else the system tab when it exists; otherwise the pager stays on its
    // default first page.
    int unread = 0;
    for (RoomUser user : friends) {
      unread += user.getUnreadCount();
    }
    if (unread > 0 || type == 0) {
      viewPager.setCurrentItem(0);
    } else {
      if (!systemHidden) {
        viewPager.setCurrentItem(1);
      }
    }

    // Creates the tabs from the pager adapter, titled by getPageTitle.
    tabLayout.setupWithViewPager(viewPager);

    if (badges == null) {
      badges = new ArrayList<>();
    }
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    // Custom views go on at most the first two tabs; getTabAt returns null for the absent system
    // tab when systemHidden is set.
    for (int i = 0; i < 2; i++) {
      TabLayout.Tab tabAt = tabLayout.getTabAt(i);
      if (tabAt != null) {
        tabAt.setCustomView(LayoutInflater.from(context).inflate(R.layout.item_order_tab, null));
      }
    }
  }

  private void setupRecyclerViews() {
    friendRecycler.addItemDecoration(new SpaceItemDecoration(8));
    RecyclerView.LayoutManager friendLayoutManager = new LinearLayoutManager(context);
    friendRecycler.setLayoutManager(friendLayoutManager);
    friendAdapter = new FriendListAdapter(context, friends);
    friendRecycler.setAdapter(friendAdapter);
    friendAdapter.setOnPrivateDeleteListener(this);

    systemRecycler.addItemDecoration(new SpaceItemDecoration(8));
    RecyclerView.LayoutManager systemLayoutManager = new LinearLayoutManager(context);
    systemRecycler.setLayoutManager(systemLayoutManager);
    systemAdapter = new FriendListAdapter(context, systemUsers);
    systemRecycler.setAdapter(systemAdapter);
    systemAdapter.setOnPrivateDeleteListener(this);

    // Both adapters report clicks here; the handlers differ only in the flag they pass on and in
    // the service-row case.
    friendAdapter.setOnItemClickListener((v, data) -> onFriendItemClick(v, data));
    systemAdapter.setOnItemClickListener((v, data) -> onSystemItemClick(v, data));
    // Builds the page list only now, once both lists are filled, so each tab gets either its list
    // page or its empty page.
    addPageViews();
  }

  private void onFriendItemClick(View v, RoomUser data) {
    // -2 is the idx that createServiceUser gives the service row; clicking it opens the customer
    // web page instead of a chat.
    if (data.getIdx() == -2) {
      Intent intent = new Intent(getContext(), WebActivity.class);
      intent.putExtra("web_type", "web_customer");
      intent.putExtra("web_title", getContext().getString(R.string.customer_center));
      intent.putExtra("web_url", ApiUrls.buildCsUrl(
          "/client_phone.aspx?type=button&uid=all&all&siteid=117&style=default&cid=&name=&sex=0"));
      getContext().startActivity(intent);
    } else {
      // Flag 0 marks a friend item; onSystemItemClick passes 1. Clicks are dropped when no
      // listener is set.
      if (listener != null) listener.onChatItemClick(data, 0);
    }
  }

  private void onSystemItemClick(View v, RoomUser data) {
    if (listener != null) listener.onChatItemClick(data, 1);
  }

  private void addPageViews() {
    // Appends without clearing; refreshPages clears the list first, so pages are not duplicated.
    if (pages == null) {
      pages = new ArrayList<>();
    }
    if (friends.size() == 0) {
      pages.add(emptyFriendPage);
    } else {
      pages.add(friendPage);
    }
    // With the system tab hidden, only the friend page is added.
    if (systemHidden) return;
    if (systemUsers.size() == 0) {
      // Only the system empty page gets this text; the friend empty page keeps the layout's own
      // text.
      noPrivateText.setText(R.string.no_system);
      pages.add(emptySystemPage);
    } else {
      pages.add(systemPage);
    }
  }

  @Override
  public void onPrivateDelete(RoomUser roomUser) {
    // Drops friend entries whose idx matches the deleted user, then reports both lists.
    for (int i = 0; i < friends.size(); i++) {
      if (friends.get(i).getIdx() == roomUser.getIdx()) {
        friends.remove(i);
      }
    }
    onUsersChanged(friends, 0);
    onUsersChanged(systemUsers, 1);
  }

  /**
   * Serves the prebuilt page views directly: each view is its own key, added when instantiated and
   * removed when destroyed.
   */
  private class PrivateChatPagerAdapter extends PagerAdapter {
    List<View> pages;

    private PrivateChatPagerAdapter(List<View> pages) {
      this.pages = pages;
    }

    @Override
    public int getCount() {
      return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
      container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      // Inserts at index 0 and returns the view itself as the key, which isViewFromObject compares
      // by identity.
      container.addView(pages.get(position), 0);
      return pages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Titles follow page order, friend first and system second; any position beyond 1 gets no
      // title.
      switch (position) {
        case 0:
          return context.getString(R.string.friend);
        case 1:
          return context.getString(R.string.system);
      }
      return null;
    }

    /**
     * 返回 POSITION_NONE，刷新数据时重建所有页面
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
      return POSITION_NONE;
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Only these two host types are told, with the dialog's simple class name as the key; any
    // other fragment gets no callback.
    if (fragment instanceof TopLayerFragment) {
      ((TopLayerFragment) fragment).onDismiss(this.getClass().getSimpleName());
    } else if (fragment instanceof VoiceMainFragment) {
      ((VoiceMainFragment) fragment).onDismiss(this.getClass().getSimpleName());
    }
  }

  public interface PrivateChatListener {
    void onChatItemClick(RoomUser roomUser, int flag);

    void onMessagesRead();
  }

  public void setListener(PrivateChatListener listener) {
    this.listener = listener;
  }

  /** The host told when the dialog closes (onDismiss). */
  public void setDismissCallback(BaseFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Order matters: the lists are split and cleaned before the adapters bind to them, and the page
   * list exists before the pager adapter is made.
   */
  private void init() {
    splitUsers();
    removeDuplicates();
    setupRecyclerViews();
    setupViewPager();
    onUsersChanged(friends, 0);
    onUsersChanged(systemUsers, 1);
  }

  private void refreshPages() {
    // Does nothing unless the dialog is showing, so a refresh while hidden leaves the old pages in
    // place until a later refresh.
    if (rootView == null) return;
    if (!isShowing()) {
      return;
    }
    pages.clear();
    addPageViews();
    // Clears the pager's children before notifying, so the rebuilt pages are added again through
    // instantiateItem.
    viewPager.removeAllViews();
    pagerAdapter.notifyDataSetChanged();
  }

  /**
   * idx -1 means the change came from a system entry, matching splitUsers' rule, so only the
   * system adapter is notified; any other idx refreshes the friend adapter.
   */
  public void refreshData(int idx) {
    splitUsers();
    refreshPages();
    if (idx == -1) {
      systemAdapter.notifyDataSetChanged();
    } else {
      friendAdapter.notifyDataSetChanged();
    }
    onUsersChanged(friends, 0);
    onUsersChanged(systemUsers, 1);
  }

  private void onUsersChanged(List<RoomUser> users, int flag) {
  }

  /**
   * flag is the tab position; only tabs that were given a custom view in setupViewPager have an
   * icon to toggle, and the others return early.
   */
  public void setTabIconVisible(int flag, boolean isVisible) {
    TabLayout.Tab tabAt = tabLayout.getTabAt(flag);
    if (tabAt == null) return;
    View customView = tabAt.getCustomView();
    if (customView == null) return;
    View icon = customView.findViewById(android.R.id.icon);
    icon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  public void clearBadges() {
    if (badges == null) return;
    badges.clear();
    badges = null;
  }

  /**
   * 分离系统和朋友的数据
   */
  private void splitUsers() {
    // Rebuilds both lists from users: idx -1 goes to the system list and every other entry to the
    // friends list, which is then sorted.
    if (systemUsers == null || friends == null) {
      return;
    }
    systemUsers.clear();
    friends.clear();
    for (RoomUser user : users) {
      if (user.getIdx() == -1) {
        systemUsers.add(user);
      } else {
        friends.add(user);
      }
    }
    sortUsers(friends);
  }

  /**
   * 私聊列表排序，当前用户放在首位，然后是未读的，再是已读的
   */
  private void sortUsers(List<RoomUser> friends) {
    // When called from splitUsers, the parameter is the friends field itself, so the loop copies
    // entries into the local lists before the field is cleared below.
    if (this.friends == null) {
      return;
    }

    List<RoomUser> unReadList = new ArrayList<>();
    List<RoomUser> readList = new ArrayList<>();
    RoomUser selfUser = null;

    int idx;
    // The chat partner is pinned only when it is someone other than the logged-in user; otherwise
    // idx 0 is the target.
    if (currentUser != null && currentUser.getIdx() != AppHolder.getInstance().getUserIdx()) {
      idx = currentUser.getIdx();
    } else {
      idx = 0;
    }

    // Stable split: entries keep their relative order within the unread group and within the read
    // group.
    if (!CheckUtils.isListEmpty(friends)) {
      for (RoomUser userInfo : friends) {
        if (idx == userInfo.getIdx()) {
          selfUser = userInfo;
        } else {
          if (userInfo.getUnreadCount() > 0) {
            unReadList.add(userInfo);
          } else {
            readList.add(userInfo);
          }
        }
      }
    }

    unReadList.addAll(readList);
    this.friends.clear();
    // Final order is the pinned partner, the service row, unread entries, then read ones; e.g.
    // partner 500 with [A unread 2, B read, 500] gives [500, service, A, B]. A partner missing
    // from the list is still inserted at the front.
    if (selfUser != null) {
      this.friends.add(0, selfUser);
    } else if (idx != 0) {
      this.friends.add(0, currentUser);
    }

    this.friends.add(this.friends.size(), createServiceUser());
    this.friends.addAll(unReadList);
  }

  /**
   * A synthetic customer-service row with idx -2 and fixed nickname and hint text; each sort
   * creates a new one.
   */
  private RoomUser createServiceUser() {
    RoomUser customer = new RoomUser();
    customer.setIdx(-2);
    customer.setNickname("联系客服");
    customer.setRecentContent("有问题请反馈给我们,实时为您服务~");
    return customer;
  }

  /**
   * Clears the unread state for every entry in both lists, service row included, in LocalCache and
   * on the objects. It then refreshes both lists. listener has no null check here, so it must be
   * set before the ignore button is used.
   */
  private void markAllRead() {
    for (int i = 0; i < friends.size(); i++) {
      RoomUser user = friends.get(i);
      LocalCache.getInstance(context).markChatRead(user.getIdx());
      user.setUnreadCount(0);
    }
    for (int i = 0; i < systemUsers.size(); i++) {
      RoomUser user = systemUsers.get(i);
      LocalCache.getInstance(context).markChatRead(user.getIdx());
      user.setUnreadCount(0);
    }

    friendAdapter.notifyDataSetChanged();
    systemAdapter.notifyDataSetChanged();
    onUsersChanged(friends, 0);
    onUsersChanged(systemUsers, 1);
    listener.onMessagesRead();
  }

  /**
   * Keeps the first entry for each idx in both lists. The inner loop walks backward from the end
   * so removals do not shift indices it has yet to visit; e.g. [5, 7, 5, 5] becomes [5, 7].
   * Because this runs after sortUsers, the pinned partner beats later copies.
   */
  private void removeDuplicates() {
    for (int i = 0; i < friends.size(); i++) {
      for (int j = friends.size() - 1; j > i; j--) {
        if (friends.get(j).getIdx() == friends.get(i).getIdx()) {
          friends.remove(j);
        }
      }
    }
    for (int i = 0; i < systemUsers.size(); i++) {
      for (int j = systemUsers.size() - 1; j > i; j--) {
        if (systemUsers.get(j).getIdx() == systemUsers.get(i).getIdx()) {
          systemUsers.remove(j);
        }
      }
    }
  }

  /**
   * Returns the value computed once in initViews.
   */
  public int getPeekHeight() {
    return peekHeight;
  }
}

/*
 * Shows a tabbed, paged gift picker: an outer ViewPager holds one inner ViewPager per gift tab,
 * and each inner page is a four-column RecyclerView grid, optionally led by a two-column ad tile.
 * setGifts, or updateGifts with isFirst, first restores an earlier selection onto the new gift
 * objects, then builds the inner pagers, then wires the outer pager to the TabLayout and to the
 * page-indicator radio buttons. Taps flow from GiftAdapter through onGiftClick, which edits the
 * static selectedGifts list and reports to a GiftSelectListener. Tab index, selection list and
 * multi-select mode are static, so every GiftView shares them and they outlive each view until
 * resetGiftState clears them. The tab with id -1 is a package tab with no TabLayout tab;
 * packTabView jumps the outer pager to its last page instead.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.common.util.DensityUtil;
import com.google.android.material.tabs.TabLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tg.live.AppHolder;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftTab;
import com.tg.live.manager.GiftManager;
import com.tg.live.manager.GiftManager2;
import com.tg.live.manager.GiftManager3;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.GiftAdapter;
import com.tg.live.ui.adapter.GiftPagerAdapter;
import com.tg.live.third.banner.GiftItemListener;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.GiftStatistics;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.WebUrlHelper;
import com.zalveren.album.ItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class GiftView extends FrameLayout {

    /**
     * Gifts per grid page; every page count here rounds giftList.size() / pageSize up, so 20 gifts
     * give two full pages plus a page of 4, three pages in all.
     */
    private static final int pageSize = 8;

    /**
     * Outer-pager tab to show, shared by all views; -1 means unset, setGifts turns it into 0, and
     * createPager moves it to a tab holding a selected gift.
     */
    public static int currentTab = -1;
    /**
     * Tab id of the last tapped gift; set to 0 on a fresh load and to -1 by restoreSelectedGifts
     * when nothing could be restored.
     */
    private static int selectedTabId = 0;
    /**
     * Whether several gifts may be chosen at once; shared by all views and passed to each
     * GiftAdapter on creation and by setMultiSelect.
     */
    public static boolean multiSelect = false;
    /**
     * Gifts currently chosen, shared by every GiftView and handed to each GiftAdapter and to the
     * listener. When the panel is rebuilt, restoreSelectedGifts consumes the entries whose id
     * matches a new gift object; matching is by gift id, not identity.
     */
    private static List<Gift> selectedGifts = new ArrayList<>();
    /**
     * Becomes 1 once setWishGiftId is called; no other code here assigns it, so wish handling then
     * applies to every later restore.
     */
    private int wishMode;
    private View packTabView;
    private View privateRemindView;
    /**
     * Position in the tab list of the tab with id -1; setSelectTab and updateTabSelection compare
     * outer-pager positions against it.
     */
    private int specialTabIndex;
    /**
     * Copied from the multiSelect argument of setGifts and cleared when the user taps a selected
     * gift off; while set, leaving multi-select keeps the first saved gift.
     */
    private boolean autoSelectPending;

    private int selectedGiftPosition;
    /**
     * Gift id to preselect in wish mode; -1 means none.
     */
    private int wishGiftId = -1;
    private View selectedView;
    private GiftSelectListener clickListener;
    private Gift selectedGift;
    private boolean fromAutoSelect;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<AdInfo> adInfos;
    private List<ViewGroup> pagerList = new ArrayList<>();
    private List<GiftTab> tabs;
    private GiftPagerAdapter pagerAdapter;
    /**
     * Fallback selection: the gift after the one tapped in single-select mode, or the first
     * auto-selectable gift found by updateGifts.
     */
    private Gift autoSelectGift;
    private ViewGroup selectedGroup;
    /**
     * Inner pager built for the tab with id -1; null until such a tab is built, and several
     * methods do nothing while it is null.
     */
    private ViewPager currentPager;
    /**
     * Gift lists per tab in insertion order, looked up with the GiftTab objects from tabs.
     */
    private LinkedHashMap<GiftTab, List<Gift>> giftsByTab;
    /**
     * 1 reads ads from GiftManager2 and 2 from GiftManager; other values leave adInfos as it was.
     */
    private int sourceType;
    /**
     * Every grid adapter created so far, so setMultiSelect can reach all of them.
     */
    private List<GiftAdapter> gridAdapters = new ArrayList<>();
    /**
     * Radio buttons serving as page dots for the inner pager of the visible tab.
     */
    private RadioGroup pageIndicatorGroup;
    private MarqueeView marqueeView;

    /**
     * Inflates the layout before initViews, because the lookups there need the inflated children.
     */
    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_gift_grid, this);
        initViews();
    }

    /**
     * Builds the whole panel from tabs and their gift lists. The ad list is fetched first, so a
     * return on a null tab list or map still updates adInfos. Selection is restored before any
     * grid is made, because the grids and findPageWithSelected read the autoSelect and select
     * flags that the restore sets.
     */
    public void setGifts(List<GiftTab> tGiftTabs, LinkedHashMap<GiftTab, List<Gift>> giftsByTab, int sourceType, boolean multiSelect) {
        this.sourceType = sourceType;
        GiftView.multiSelect = multiSelect;
        autoSelectPending = multiSelect;

        if (sourceType == 1)
            adInfos = GiftManager2.getInstance().getActivityAds();
        else if (sourceType == 2)
            adInfos = GiftManager.getInstance().getAdList();

        if (tGiftTabs == null || giftsByTab == null) return;

        this.giftsByTab = giftsByTab;
        this.tabs = tGiftTabs;

        // -1 means no tab was chosen since the last reset, so start on the first tab.
        if (currentTab == -1) {
            currentTab = 0;
        }

        // Drops pagers from an earlier build; setupViewPager hands this list to the outer adapter.
        pagerList.clear();

        restoreSelectedGifts();

        // Loops over the map's size but indexes tGiftTabs, guarded so map entries past the end of
        // the tab list are ignored. Tabs with id 999 and tabs without a gift list get no pager,
        // and the id -1 tab is flagged as the package pager.
        for (int i = 0; i < giftsByTab.size(); i++) {
            if (tGiftTabs.size() > i) {
                if (tGiftTabs.get(i).getId() == 999) {
                    continue;
                }
                List<Gift> gifts = giftsByTab.get(tGiftTabs.get(i));
                if (gifts == null) continue;

                boolean isCarTab = tGiftTabs.get(i).getId() == -1;
                if (isCarTab) specialTabIndex = i;
                createPager(tGiftTabs.get(i).getId(), i, gifts, isCarTab);
            }
        }
        // Sizes the page dots for the current tab and checks the first; currentTab may have been
        // moved by createPager during the loop above.
        updateIndicators(giftsByTab.get(tGiftTabs.get(currentTab)), 0);

        setupViewPager();
    }

    /**
     * Refreshes the panel with new data. With isFirst, or when the first tab's new gift list is
     * empty, instance selection state and the static currentTab and selectedTabId are reset and
     * setGifts rebuilds everything. Otherwise only the last inner pager is rebuilt through
     * buildPagers, and nothing at all happens until the package pager exists.
     */
    public void updateGifts(List<GiftTab> giftTabs, LinkedHashMap<GiftTab, List<Gift>> giftsByTab, boolean isFirst) {
        if (isFirst) {
            wishGiftId = -1;
            selectedTabId = 0;
            selectedGift = null;
            autoSelectGift = null;
            currentTab = -1;
            currentPager = null;
            pagerList.clear();
            pageIndicatorGroup.removeAllViews();

            setGifts(giftTabs, giftsByTab, sourceType, multiSelect);
            return;
        }

        if (currentPager == null) {
            return;
        }

        // A selected gift with from == 1 needs its selection carried onto the fresh gift objects;
        // fromAutoSelect stays true unless a fallback gift is matched below.
        if (this.selectedGift != null && selectedGift.getFrom() == 1) {
            fromAutoSelect = true;

            // The first tab of GiftManager3 is the key into the new giftsByTab, not the giftTabs
            // argument.
            List<GiftTab> tabs = GiftManager3.getInstance().getTabs();
            if (tabs.isEmpty()) return;

            List<Gift> gifts = giftsByTab.get(tabs.get(0));
            if (gifts != null && gifts.size() > 0) {
                boolean shouldSelectWishGift = false;
                for (int i = 0; i < gifts.size(); i++) {
                    Gift gift = gifts.get(i);
                    if (selectedGift == null || gift == null)
                        break;

                    // Matched by id: the new object gets the auto-select flag and the old object
                    // leaves selectedGifts, so the grid shows the new one as chosen.
                    if (gift.getGiftId() == selectedGift.getGiftId()) {
                        shouldSelectWishGift = true;
                        selectedGifts.remove(selectedGift);
                        gift.setAutoSelect(true);
                        break;
                    }
                }

                // The old selection is absent from the new list, so fall back to autoSelectGift,
                // taking the first gift flagged isCanAutoSelect if none is held yet, then flag the
                // new object with the same id.
                if (selectedGift.getFrom() == 1 && !shouldSelectWishGift) {
                    if (autoSelectGift == null) {
                        for (int i = 0; i < gifts.size(); i++) {
                            if (gifts.get(i).isCanAutoSelect()) {
                                autoSelectGift = gifts.get(i);
                                autoSelectGift.setAutoSelect(true);
                                break;
                            }
                        }
                    }

                    for (int i = 0; i < gifts.size(); i++) {
                        Gift gift = gifts.get(i);
                        if (gift == null || autoSelectGift == null)
                            continue;
                        if (gift.getGiftId() == autoSelectGift.getGiftId()) {
                            gift.setAutoSelect(true);
                            fromAutoSelect = false;
                            break;
                        }
                    }
                }

                buildPagers(giftTabs, giftsByTab);
            } else {
                // The first tab now has no gifts, so the refresh is handled like a first load.
                wishGiftId = -1;
                selectedTabId = 0;
                selectedGift = null;
                autoSelectGift = null;
                currentTab = -1;
                currentPager = null;
                pagerList.clear();
                pageIndicatorGroup.removeAllViews();

                setGifts(giftTabs, giftsByTab, sourceType, multiSelect);
            }
        } else {
            buildPagers(giftTabs, giftsByTab);
        }
    }

    /**
     * Returns every static field to its start value, so the next setGifts begins on tab 0 in
     * single-select mode with nothing to restore.
     */
    public static void resetGiftState() {
        currentTab = -1;
        selectedTabId = 0;
        multiSelect = false;
        clearSelectedGifts();
    }

    /**
     * Resets panel data on each saved gift before emptying the list, so the Gift objects
     * themselves lose their selection marks too.
     */
    public static void clearSelectedGifts() {
        if (!CheckUtils.isListEmpty(selectedGifts)) {
            for (int i = 0; i < selectedGifts.size(); i++) {
                Gift gift = selectedGifts.get(i);
                gift.resetGiftPanelData();
            }
            selectedGifts.clear();
        }
    }

    /**
     * Moves the saved selection onto the gift objects about to be shown. In wish mode,
     * multi-select is forced off and only the gift whose id equals wishGiftId is flagged
     * auto-select; all others are reset. Otherwise each gift whose id matches a saved entry is
     * flagged and that entry removed, so one saved gift restores only one gift even if its id
     * appears in two tabs. If nothing was flagged, the first gift of the current tab becomes the
     * default.
     */
    private void restoreSelectedGifts() {
        if (giftsByTab == null || CheckUtils.isListEmpty(tabs)) {
            return;
        }

        boolean hasAutoSelect = false;
        for (GiftTab giftTab : giftsByTab.keySet()) {
            List<Gift> gifts = giftsByTab.get(giftTab);
            // A tab with a null list stops the whole restore, including the default pick below.
            if (gifts == null) return;

            for (Gift gift : gifts) {
                if (wishMode == 1) {
                    multiSelect = false;
                    if (gift.getGiftId() == wishGiftId) {
                        if (wishMode == 1) {
                            clearSelectedGifts();
                            gift.resetGiftPanelData();
                        }
                        gift.setAutoSelect(true);
                        hasAutoSelect = true;
                    } else {
                        gift.resetGiftPanelData();
                    }
                } else {
                    if (CheckUtils.isListEmpty(selectedGifts)) {
                        continue;
                    }

                    boolean restore = false;
                    Iterator<Gift> iterator = selectedGifts.iterator();
                    while (iterator.hasNext()) {
                        Gift selected = iterator.next();
                        if (gift.getGiftId() == selected.getGiftId()) {
                            gift.setAutoSelect(true);
                            gift.setClickCount(gift.getClickCount() == 0 ? 0 : gift.getClickCount());
                            iterator.remove();

                            restore = true;
                            hasAutoSelect = true;
                            break;
                        }
                    }
                    if (!restore) {
                        gift.resetGiftPanelData();
                    }
                }
            }
        }

        // Example: saved gifts with ids 5 and 9, neither in the new lists, leave hasAutoSelect
        // false, so the first gift of tabs.get(currentTab) is flagged and selectedTabId becomes
        // -1.
        if (!hasAutoSelect) {
            wishGiftId = -1;
            selectedTabId = -1;
            List<Gift> giftsOfTab = giftsByTab.get(tabs.get(currentTab));
            if (giftsOfTab == null || giftsOfTab.size() == 0) {
                return;
            }
            giftsOfTab.get(0).setAutoSelect(true);
        }
    }

    /**
     * Returns the index of the last page holding a gift flagged auto-select or select, or -1 if
     * none. The break leaves only the inner loop, so later pages are still scanned. Example: 20
     * gifts form pages 0–7, 8–15 and 16–19; with flags on gifts 3 and 17 the result is 2.
     */
    private int findPageWithSelected(List<Gift> giftList) {
        int pageWithSelected = -1;
        int pageCount = giftList.size() / pageSize;
        if (giftList.size() % pageSize != 0) {
            pageCount++;
        }

        for (int i = 0; i < pageCount; i++) {
            int pageEnd = (i + 1) * pageSize;
            // The last page may be short; clamping keeps j below the list size.
            if (pageEnd >= giftList.size()) {
                pageEnd = giftList.size();
            }
            for (int j = i * pageSize; j < pageEnd; j++) {
                Gift gift = giftList.get(j);
                if (gift.isAutoSelect() || gift.isSelect()) {
                    pageWithSelected = i;
                    break;
                }
            }
        }
        return pageWithSelected;
    }

    /**
     * Rebuilds the inner pages of the last pager in pagerList from fresh data while keeping the
     * outer pager and tabs. Only the gift list of each tab with id -1 is loaded into it, and
     * nothing happens if that last entry is not a ViewPager. The added listener keeps the page
     * dots in step, and the pager scrolls to the page holding a selected gift.
     */
    private void buildPagers(List<GiftTab> tabs, LinkedHashMap<GiftTab, List<Gift>> giftsByTab) {
        if (pagerList == null || pagerList.size() <= 0) {
            return;
        }

        if (currentPager == null) {
            return;
        }

        ViewGroup container = pagerList.get(pagerList.size() - 1); // 刷新背包数据
        container.removeAllViews();

        ViewPager viewPager = null;
        if (container instanceof ViewPager) {
            viewPager = (ViewPager) container;
        }
        if (viewPager == null) return;

        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == -1) {
                List<Gift> gifts = giftsByTab.get(tabs.get(i));

                // Keeps up to ten pages on each side alive, so grids keep their state while
                // swiping.
                viewPager.setOffscreenPageLimit(10);
                final List<ViewGroup> pages = new ArrayList<>();
                int pageWithSelected = findPageWithSelected(gifts);
                final int pageCount = gifts.size() / pageSize + (gifts.size() % pageSize != 0 ? 1 : 0);

                for (int j = 0; j < pageCount; j++) {
                    RecyclerView gridView = createGridView(gifts, i, j);
                    pages.add(gridView);
                }

                viewPager.setAdapter(new GiftPagerAdapter(pages, null));
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        RadioButton view = (RadioButton) pageIndicatorGroup.getChildAt(position);
                        if (view == null) return;

                        view.setChecked(true);
                    }
                });

                if (pageWithSelected != -1) {
                    viewPager.setCurrentItem(pageWithSelected);
                }
            }
        }
    }

    /**
     * Looks up children of the inflated layout; the package view gets its own click handler
     * because it is not part of the TabLayout.
     */
    private void initViews() {
        pageIndicatorGroup = findViewById(R.id.radioGroup_main);
        marqueeView = findViewById(R.id.tv_info);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        packTabView = findViewById(R.id.tab_pack);
        privateRemindView = findViewById(R.id.iv_private_remind);
        packTabView.setOnClickListener(this::onPackTabClick);
    }

    /**
     * Jumps the outer pager to its last page; ignored until both the package pager and the outer
     * adapter exist.
     */
    private void onPackTabClick(View view) {
        if (currentPager != null && pagerAdapter != null) {
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
        }
    }

    /**
     * Connects the outer pager, TabLayout and page dots. A placeholder FrameLayout keeps the
     * adapter non-empty when no tab produced a pager. The page listener is attached before
     * setupTabs and the first setCurrentItem, and taps on TabLayout tabs drive the pager through
     * ViewPagerOnTabSelectedListener.
     */
    private void setupViewPager() {
        if (pagerList.isEmpty()) {
            pagerList.add(new FrameLayout(getContext()));
        }

        ViewPager viewPager = this.viewPager;
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new GiftPagerAdapter(pagerList, tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The id -1 tab has a page but no TabLayout tab, so offsets for positions past the
                // last tab are not forwarded and the indicator never slides toward a tab that does
                // not exist.
                if (i < tabLayout.getTabCount()) {
                    super.onPageScrolled(i, v, i1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // On a new outer page: restyle the tabs, resize the page dots to that tab's gifts,
                // check the dot of the inner pager's current page, then set the indicator colour.
                super.onPageSelected(position);
                setSelectTab(position);

                ViewPager pager = (ViewPager) pagerList.get(position);
                updateIndicators(giftsByTab.get(tabs.get(position)), pager.getCurrentItem());
                updateTabSelection(position);
            }
        });
        setupTabs();
        setSelectTab(currentTab);

        viewPager.setCurrentItem(currentTab);

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab re-syncs the pager when the two have drifted apart, for
                // example after the package view moved the pager to a page with no tab.
                super.onTabReselected(tab);

                int tabIndex = tabLayout.getSelectedTabPosition();
                if (viewPager.getCurrentItem() != tabIndex)
                    viewPager.setCurrentItem(tabIndex);
            }
        });
    }

    /**
     * Adds one custom tab view per tab except the id -1 tab, so TabLayout positions count only
     * tabs with other ids.
     */
    private void setupTabs() {
        tabLayout.removeAllTabs();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == -1) continue;

            View tabView = inflater.inflate(R.layout.app_custom_view, null, false);
            TextView textView = tabView.findViewById(R.id.tv_content);
            ImageView ivPrivateRemind = tabView.findViewById(R.id.iv_private_remind);
            textView.setText(tabs.get(i).getTitle());

            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }
        // The remind dot on the package view shows when the preference keyed by the user id string
        // is true; hidePrivateRemind writes it back as false.
        boolean bool = SpUtil.getBoolean(String.valueOf(AppHolder.getInstance().getUserIdx()), false);
        privateRemindView.setVisibility(bool ? VISIBLE : GONE);
    }

    /**
     * Runs when the package tab is shown: clears the flag in GiftManager3 and in preferences and
     * hides the dot, so it stays hidden on later loads.
     */
    private void hidePrivateRemind() {
        GiftManager3.getInstance().getHasPackageData().postValue(false);
        SpUtil.putBoolean(String.valueOf(AppHolder.getInstance().getUserIdx()), false);
        privateRemindView.setVisibility(GONE);
    }

    /**
     * Styles the tabs for outer position position. For the package tab, once its pager exists, the
     * TabLayout indicator turns transparent, the package view is marked selected and the
     * TabLayout's selected tab text is greyed. Otherwise the indicator uses the primary colour and
     * only tab position is coloured primary.
     */
    private void setSelectTab(int position) {
        if (position == specialTabIndex && currentPager != null) {
            hidePrivateRemind();
            packTabView.setSelected(true);
            tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
            ((TextView) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView().findViewById(R.id.tv_content))
                    .setTextColor(getResources().getColor(R.color.white_40));
        } else {
            tabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.color_primary));
            packTabView.setSelected(false);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TextView textView = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_content);
                textView.setTextColor(getResources().getColor(position == i ? R.color.color_primary : R.color.white_40));
            }
        }
    }

    /**
     * Makes the number of page dots equal the page count of gifts and checks the dot at position,
     * which must be below that count. Example: 5 dots and 17 gifts (3 pages) remove the view at
     * index 3 twice; 1 dot and 17 gifts add two. A null or empty list leaves the dots untouched.
     */
    private void updateIndicators(List<Gift> gifts, int position) {
        if (gifts == null || gifts.size() == 0) {
            return;
        }

        int pageCount = gifts.size() / pageSize + (gifts.size() % pageSize != 0 ? 1 : 0);
        int indicatorCount = pageIndicatorGroup.getChildCount();
        if (indicatorCount > pageCount) {
            for (int i = pageCount; i < indicatorCount; i++) {
                pageIndicatorGroup.removeViewAt(pageCount);
            }
        } else if (indicatorCount < pageCount) {
            for (int i = indicatorCount; i < pageCount; i++) {
                AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext());
                // Left padding spaces the dots apart.
                radioButton.setPadding(DensityUtil.dp2px(getContext(), 10f), 0, 0, 0);
                radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton);
                pageIndicatorGroup.addView(radioButton, i);
            }
        }

        RadioButton radioButton = (RadioButton) pageIndicatorGroup.getChildAt(position);
        radioButton.setChecked(true);
    }

    /**
     * Builds one inner pager for a tab, using the tab id as view id, and appends it to pagerList,
     * so pager order follows the order setGifts processes tabs. The package pager is also kept in
     * currentPager. If a page holds a selected gift, the pager opens there and the static
     * currentTab moves to this tab, so the last such tab processed wins.
     */
    private void createPager(int viewPagerId, int currentTab, List<Gift> giftList, boolean isPackagePager) {
        if (giftList == null)   return;

        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setOffscreenPageLimit(10); //缓存 10页
        viewPager.setId(viewPagerId);

        final List<ViewGroup> pages = new ArrayList<>();
        int pageWithSelected = findPageWithSelected(giftList);
        final int pageCount = giftList.size() / pageSize + (giftList.size() % pageSize != 0 ? 1 : 0);

        for (int j = 0; j < pageCount; j++) {
            RecyclerView gridView = createGridView(giftList, currentTab, j);
            pages.add(gridView);
        }

        viewPager.setAdapter(new GiftPagerAdapter(pages, null));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton view = (RadioButton) pageIndicatorGroup.getChildAt(position);
                if (view == null) return;

                view.setChecked(true);
            }
        });
        pagerList.add(viewPager);

        if (isPackagePager) {
            currentPager = viewPager;
        }

        if (pageWithSelected != -1) {
            viewPager.setCurrentItem(pageWithSelected);
            this.currentTab = currentTab;
        }
    }

    /**
     * Creates grid page index for a tab. Each page's adapter gets the whole item list plus index,
     * and the span lookup maps a page position back with index * pageSize + position. When an ad
     * exists for this tab index it is inserted at items[0] and takes two of the four columns;
     * gifts take one. Example: index 1, position 0 reads items[8].
     */
    private RecyclerView createGridView(List<Gift> giftList, int currentTab, int index) {
        Context context = getContext();
        ViewGroup container = viewPager;
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(
                R.layout.view_recycleview_scroll, container, false);
        // A separate list, so inserting the ad leaves the caller's gift list unchanged.
        List<Object> items = new LinkedList<>();
        items.addAll(giftList);
        recyclerView.setClipChildren(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        // The ad is chosen by tab index, so tab 2 shows adInfos.get(2); tabs past the end of
        // adInfos get no ad.
        if (adInfos != null && (currentTab < adInfos.size()) && adInfos.size() > 0) {
            // 广告条目占两列
            items.add(0, adInfos.get(currentTab));
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (items.get(index * pageSize + position) instanceof Gift) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }
        recyclerView.setLayoutManager(gridLayoutManager);

        GiftAdapter adapter = new GiftAdapter(context, items, recyclerView, index, multiSelect);
        gridAdapters.add(adapter);
        // The adapter gets the shared selection list itself, not a copy.
        adapter.setGifts(selectedGifts);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // Item taps go to onGridItemClick; banner taps open this tab's ad.
        adapter.setOnItemClickListener((ItemClickListener<Object>) (group, view1, item, itemPosition) -> {
            onGridItemClick(group, view1, item, itemPosition);
        });
        adapter.setGiftSelectListener(new GiftItemListener() {
            @Override
            public void onItemClick(int i, int position) {
                onBannerClick(currentTab);
            }

            @Override
            public boolean onSelectedGiftClick(Gift gift) {
                if (selectedGifts != null && selectedGifts.remove(gift)) {
                    autoSelectPending = false;
                    return true;
                }
                return false;
            }
        });
        return recyclerView;
    }

    /**
     * Resolves the gift through the adapter at the tapped position and ignores positions the
     * adapter maps to no gift.
     */
    private void onGridItemClick(ViewGroup group, View view, Object item, int position) {
        Gift gift = ((GiftAdapter) ((RecyclerView) group).getAdapter()).getGift(position);
        if (gift != null)
            onGiftClick(group, view, gift, position);
    }

    /**
     * Handles a gift tap in grid group. Gifts with from 3 open the shop page, and gifts with id
     * GIFT_EGG only show their text and call onGiftClicked; neither changes the selection. Other
     * gifts join the selection or, if already selected, record a repeat tap and update the count
     * view. Afterwards the listener gets the shared list and the tapped gift becomes selectedGift.
     */
    public void onGiftClick(ViewGroup group, View view, Gift gift, int position) {
        GiftAdapter adapter = (GiftAdapter) ((RecyclerView) group).getAdapter();
        Gift gift1 = adapter.getGift(position);

        if (gift1.getFrom() == 3) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("web_type", "vip_web");
            intent.putExtra("web_title", AppHolder.getInstance().getString(R.string.vip_car_shopping));

            String shoppingUrl = WebUrlHelper.buildHotAdUrl();
            intent.putExtra("web_url", shoppingUrl);
            getContext().startActivity(intent);
            return;
        }

        if (gift1.getGiftId() == Gift.GIFT_EGG) {
            String content = gift1.getContent();
            if (CheckUtils.isNotEmpty(content)) {
                marqueeView.startWithText(content);
                marqueeView.requestLayout();
            }

            if (clickListener != null)
                clickListener.onGiftClicked(gift1);
            return;
        }

        boolean canMutilSelected = gift1.isCanMutilSeleted();
        // In multi-select mode only gifts flagged isCanMutilSeleted may join; otherwise a toast
        // shows and nothing changes.
        if (multiSelect && !canMutilSelected) {
            ToastUtils.showText("该礼物不支持多选");
            return;
        }

        // Matching by id means a gift already chosen from another tab counts as selected here too.
        boolean selected = isGiftSelected(gift1.getGiftId());
        if (selected) {
            GiftStatistics.onRepeatClick(gift1);
            adapter.bindGiftCount(view, gift1);
        } else {
            if (multiSelect) {
                // Multi-select holds at most three gifts; a fourth tap shows a tip and leaves the
                // list as is.
                if (selectedGifts.size() >= 3) {
                    ToastUtils.showText(getContext().getString(R.string.gift_mutil_tip));
                    return;
                }
            } else {
                // Single select: the old choice is cleared and its view redrawn unselected, and
                // the gift after this one becomes the fallback auto-select gift.
                clearSelectedGifts();

                autoSelectGift = adapter.getGift(position + 1);
                if (selectedView != null && selectedGift != null) {
                    selectedGift.resetGiftPanelData();
                    adapter.updateGiftView(selectedView, selectedGift);
                }
            }

            gift1.setSelect(true);
            selectedGifts.add(gift1);
            adapter.bindSelectedState(view, gift1);
        }

        String content = gift1.getContent();
        if (CheckUtils.isNotEmpty(content)) {
            marqueeView.startWithText(content);
        }

        // Runs for new and repeat taps alike, passing the list itself rather than a copy.
        if (clickListener != null)
            clickListener.onSelectionChanged(selectedGifts);

        selectedGift = gift1;
        selectedView = view;
        selectedGiftPosition = position;
        selectedGroup = group;
        selectedTabId = gift1.getTabId();
    }

    private boolean isGiftSelected(int giftId) {
        if (selectedGifts.size() <= 0) {
            return false;
        }
        for (int i = 0; i < selectedGifts.size(); i++) {
            if (giftId == selectedGifts.get(i).getGiftId()) {
                return true;
            }
        }
        return false;
    }

    public void setGiftItemClickListener(GiftSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTabLayoutVisibility(int visibility) {
        tabLayout.setVisibility(visibility);
    }

    /**
     * Opens the ad for a tab index. The ad list is reread from GiftManager when sourceType is 2
     * and from GiftManager2 for any other value. Game links open the game page; other http links
     * open a web page, with an encrypted token added only when ApiUrls.isAppUrl accepts the link.
     * Links that are neither are ignored.
     */
    private void onBannerClick(int position) {
        adInfos = sourceType == 2 ? GiftManager.getInstance().getAdList() : GiftManager2.getInstance().getActivityAds();
        if (adInfos.size() <= position) return;

        AdInfo adInfo = adInfos.get(position);

        String link = adInfo.getLink();
        String title = adInfo.getTitle();
        String headUrl = adInfo.getHeadUrl();
        String shareDesc = adInfo.getShareDesc();

        if (link.toLowerCase().contains(ApiUrls.buildRoomUrl("/game/index.aspx"))) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("web_type", "web_game");
            getContext().startActivity(intent);
            return;
        }

        if (link.toLowerCase().startsWith("http")) {
            String token = "";
            String userId = AppHolder.getInstance().getUserIdx() + "";
            String pwd = AppHolder.getInstance().getUserPassword();

            // Example: user 123 on tab 0 yields "123|token=<password>|from=androidhotad|index=1";
            // the index is one-based.
            StringBuilder builder = new StringBuilder();
            builder.append(userId);
            builder.append("|");
            builder.append("token=");
            builder.append(pwd);
            builder.append("|");
            builder.append("from=");
            builder.append("androidhotad");
            builder.append("|");
            builder.append("index=");
            builder.append(position + 1);

            String srcText = builder.toString();
            String apiKey = token;

            // The text is encrypted with CryptoUtil, Base64-encoded on one line because of
            // NO_WRAP, and sent as the token query parameter.
            String key = Base64.encodeToString(CryptoUtil.encrypt(apiKey.getBytes(), srcText.getBytes()),
                    Base64.NO_WRAP);
            String urlDesc = "?token=" + key;

            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("web_url", ApiUrls.isAppUrl(link) ? link + urlDesc : link);
            intent.putExtra("web_title", title);
            intent.putExtra("web_head", headUrl);
            intent.putExtra("web_share", shareDesc);
            intent.putExtra("web_type", "web_banner");
            getContext().startActivity(intent);
        }
    }

    /**
     * Turns on wish mode; the gift is marked only when restoreSelectedGifts next runs inside
     * setGifts.
     */
    public void setWishGiftId(int giftId) {
        wishMode = 1;
        this.wishGiftId = giftId;
    }

    /**
     * Switches selection mode for all views and grids. Turning it on drops the first saved gift if
     * that gift cannot be multi-selected. Turning it off keeps one gift: the first saved gift
     * while autoSelectPending is set, otherwise selectedGift, or the last saved gift when
     * selectedGift is not in the list; all others are reset. The mode is then pushed to each
     * adapter in gridAdapters.
     */
    public void setMultiSelect(boolean multiSelect) {
        GiftView.multiSelect = multiSelect;

        if (multiSelect) {
            Iterator<Gift> iterator = selectedGifts.iterator();
            if (iterator.hasNext()) {
                Gift gift = iterator.next();
                if (!gift.isCanMutilSeleted()) {
                    gift.resetGiftPanelData();
                    iterator.remove();
                }
            }
        } else {
            if (selectedGifts.size() == 0)
                return;

            if (autoSelectPending) {
                selectedGift = selectedGifts.get(0);
                selectedGift.autoSelectRestlastState();
                autoSelectPending = false;
            }

            if (!selectedGifts.contains(selectedGift)) {    // 默认选择最后一个
                selectedGift = selectedGifts.get(selectedGifts.size() - 1);
                selectedGift.autoSelectRestlastState();
            }

            for (int i = 0; i < selectedGifts.size(); i++) {
                Gift gift = selectedGifts.get(i);
                if (selectedGift != null && selectedGift.getGiftId() == gift.getGiftId())
                    continue;

                gift.resetGiftPanelData();
            }

            // 先清空已选礼物列表，再将选中的礼物加回
            selectedGifts.clear();
            // A kept gift that is only auto-selected is not stored back, and its view reference is
            // dropped.
            if (selectedGift.isAutoSelect()) {
                selectedView = null;
            } else {
                selectedGifts.add(selectedGift);
            }
        }
        Iterator<GiftAdapter> iterator = gridAdapters.iterator();
        while (iterator.hasNext()) {
            GiftAdapter adapter = iterator.next();
            // A null adapter ends the loop, so adapters after it keep the old mode.
            if (adapter == null)    return;
            adapter.setMultiSelect(multiSelect);

        }
    }

    /**
     * Follows setSelectTab on page changes: on the package tab, once its pager exists, the
     * indicator is hidden and every tab view is marked neither selected nor activated, so no
     * TabLayout tab appears chosen.
     */
    private void updateTabSelection(int position) {
        if (position == specialTabIndex && currentPager != null) {
            hidePrivateRemind();
            tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                ((View) tabLayout.getTabAt(i).view).setSelected(false);
                ((View) tabLayout.getTabAt(i).view).setActivated(false);
            }
        } else {
            tabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.color_primary));
        }
    }

    /**
     * Receives panel events: onGiftClicked fires only for the GIFT_EGG gift and does nothing by
     * default, while onSelectionChanged fires after every other selectable tap with the shared
     * list.
     */
    public interface GiftSelectListener {
        default void onGiftClicked(Gift gift) {   }

        void onSelectionChanged(List<Gift> giftList);
    }
}

/*
 * Builds the voice-room home screen: a banner carousel above a tab strip, where each tab page
 * lists one category. When the view is created, two server requests start, one for menus and one
 * for banners, and their results arrive separately on the main thread. The sub-menus of the part-5
 * menu are sorted and turned into matching lists of categories and VoiceSortFragment pages, which
 * are then bound to the ViewPager and TabLayout. Tab i, page i and sub-menu i always refer to the
 * same entry. Banner taps open WebActivity, and lazy-load calls go to the visible page.
 */
package com.tg.live.ui.module.home.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.tabs.TabLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.databinding.HomeVoiceFragmentBinding;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.HomeCategory;
import com.tg.live.entity.HomeMenu;
import com.tg.live.entity.SubHomeMenu;
import com.tg.live.entity.VoiceRecommendBanner;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.third.banner.BannerClickListener;
import com.tg.live.third.banner.BannerHolderCreator2;
import com.tg.live.third.banner.OnItemClickListener;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.adapter.HomeCategoryPagerAdapter;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.util.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HomeVoiceFragment extends BaseFragment {

    private HomeVoiceFragmentBinding binding;

    /**
     * categories and fragments are rebuilt together in handleMenus and must keep the same length
     * and order, because the pager adapter pairs them by index.
     */
    private List<HomeCategory> categories = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    // Category/menu info
    private List<SubHomeMenu> subMenus = new LinkedList<>();

    // Banner data
    private List<AdInfo> banners = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.home_voice_fragment, container, false);

        binding.banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openBanner(position);
            }
        });

        return binding.getRoot();
    }



    /**
     * Routes the tapped banner by its link, compared in lower case. A link containing the room
     * game URL opens WebActivity in game mode with no URL. Any other link starting with http opens
     * WebActivity as a banner page with its title, head image and share text. Any other link does
     * nothing.
     */
    public void openBanner(int position) {
        AdInfo adInfo = banners.get(position);
        String link = adInfo.getLink();
        String title = adInfo.getTitle();
        String headUrl = adInfo.getHeadUrl();
        String shareDesc = adInfo.getShareDesc();

        if (link.toLowerCase().contains(ApiUrls.buildRoomUrl("/game/index.aspx"))) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("web_type", "web_game");
            startActivity(intent);
        } else if (link.toLowerCase().startsWith("http")) {
            // Joins the user index, stored password, source tag and 1-based position with '|'. For
            // example, position 2 ends the string with "index=3".
            String rawParam = "" + AppHolder.getInstance().getUserIdx() + "|token=" + AppHolder.getInstance().getUserPassword() + "|from=androidhotad|index=" + (position + 1);
            // NO_WRAP keeps line breaks out of the Base64 text, so it can go in a single URL query
            // value.
            String encryptedParam = Base64.encodeToString(CryptoUtil.encrypt("".getBytes(), rawParam.getBytes()), Base64.NO_WRAP);

            Intent intent = new Intent(getActivity(), WebActivity.class);
            // Only links that ApiUrls.isAppUrl accepts get the encrypted token; other http links
            // are opened unchanged.
            intent.putExtra("web_url", ApiUrls.isAppUrl(link) ? link + "?token=" + encryptedParam : link);
            intent.putExtra("web_title", title);
            intent.putExtra("web_head", headUrl);
            intent.putExtra("web_share", shareDesc);
            intent.putExtra("web_type", "web_banner");
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two requests run independently, so the tabs and the banner can appear in either
        // order.
        loadMenus();
        loadBanners();
    }

    /**
     * Gives the selected tab 15sp bold text in the pick colour and every other tab 13sp normal
     * text in the unpick colour. It reads android.R.id.text1 from the custom view that
     * createTabViews set, and stops at the first tab with no custom view.
     */
    private void updateTabStyles(int selectedPosition) {
        for (int i = 0; i < categories.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null) {
                return;
            }
            TextView tabText = tab.getCustomView().findViewById(android.R.id.text1);
            if (i == selectedPosition) {
                tabText.setTextColor(getResources().getColor(R.color.pick_text_color));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabText.setTextColor(getResources().getColor(R.color.unpick_text_color));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    private void handleMenus(List<HomeMenu> menus) {
        categories.clear();
        fragments.clear();

        // Extract sub-menus from the menu response
        for (int i = 0; i < menus.size(); i++) {
            // If several menus have part 5, the last one wins. If none does, subMenus keeps its
            // previous contents, which start as an empty list and then produce no tabs.
            if (menus.get(i).getPart() == 5) {
                subMenus = menus.get(i).getZdata();
            }
        }
        // SubHomeMenu's natural ordering sets the tab order and the indices shared by the three
        // lists.
        Collections.sort(subMenus);

        // Create a category and a fragment for each sub-menu
        for (int i = 0; i < subMenus.size(); i++) {
            SubHomeMenu menu = subMenus.get(i);
            HomeCategory category = new HomeCategory(menu.getPart(), menu.getName(), menu.getIconurl());
            categories.add(category);

            // The sub-menu's part becomes the page's menu type, and selectCategory matches on the
            // same value.
            fragments.add(VoiceSortFragment.newInstance(menu.getPart()));
        }

        setupViewPager();
    }

    private void loadBanners() {
        // Sends the user's level and grade. Any error hides the banner, and RxLife ends the
        // subscription with this fragment's lifecycle.
        RxHttp.postForm("/OnetoOne/GetOnetoOneBannerList_V2").setDomainToMainIfAbsent().add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .asResponse(VoiceRecommendBanner.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(voiceRecommendBanner -> showBanner(voiceRecommendBanner), e -> onBannerError(e));
    }

    private void onBannerError(Throwable e) {
        binding.banner.setVisibility(View.GONE);
    }

    /**
     * A null response or a null or empty list hides the banner. Otherwise banners is replaced, but
     * pages are only set up while the carousel is not already turning, so a later response changes
     * the click data without changing the shown pages. Looping is turned on only for more than one
     * banner, and pages advance every 5000 ms.
     */
    private void showBanner(VoiceRecommendBanner voiceRecommendBanner) {
        if (voiceRecommendBanner == null || voiceRecommendBanner.getList() == null || voiceRecommendBanner.getList().size() == 0) {
            binding.banner.setVisibility(View.GONE);
        } else {
            banners = voiceRecommendBanner.getList();

            ConvenientBanner bannerSliderView = binding.banner;
            if (!bannerSliderView.isTurning()) {
                bannerSliderView.setPages(BannerHolderCreator2::new, banners)
                        .setPageIndicator(new int[]{R.drawable.icon_dot, R.drawable.icon_dot_selected})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setCanLoop(banners.size() > 1);

                bannerSliderView.startTurning(5000L);
                bannerSliderView.setBannerClickListener(new BannerClickListener());
            }
        }
    }

    /**
     * The order matters. The adapter must be set before setupWithViewPager creates the tabs,
     * createTabViews needs those tabs, and updateTabStyles needs the custom views it adds.
     */
    private void setupViewPager() {
        ViewPager viewPager = binding.viewPager;
        // Keeps up to four pages on each side of the current one alive, so their lists survive tab
        // switches.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new HomeCategoryPagerAdapter(getChildFragmentManager(), fragments, categories));

        binding.tabLayout.setupWithViewPager(viewPager);
        createTabViews(categories.size());
        setupTabLayout();
        checkTabViews();

        // Select the first sub-menu whose part is 1, or the first page
        int featuredIndex = 0;
        for (int j = 0; j < subMenus.size(); j++) {
            if (subMenus.get(j).getPart() == 1) {
                featuredIndex = j;
                break;
            }
        }
        binding.viewPager.setCurrentItem(featuredIndex);

        // Restyles the tabs each time a later page change happens.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }
        });

        updateTabStyles(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupTabLayout() {
        TabLayout tabLayout = binding.tabLayout;
        // Measuring with 0 uses unspecified size specs. Scrollable mode then lets many tabs run
        // past the screen width.
        tabLayout.measure(0, 0);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Stops at the first missing tab. Each tab found gets the view_tab_title layout.
     */
    private void createTabViews(int tabCount) {
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            } else {
                tab.setCustomView(R.layout.view_tab_title);
            }
        }
    }


    /**
     * Nothing happens until menus have loaded, because fragments is empty before that. The current
     * item indexes fragments directly.
     */
    @Override
    public void onLazyLoad() {
        int currentPosition = binding.viewPager.getCurrentItem();
        if (currentPosition >= 0 && fragments.size() >= 1) {
            fragments.get(currentPosition).onLazyLoad();
        }
    }

    private void checkTabViews() {
        for (int i = 0; i < categories.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null) {
                return;
            }
        }
    }

    /**
     * Looks up the page by category type, which is the sub-menu part. If several categories match,
     * the last one wins. If none matches, page 0 is shown.
     */
    public void selectCategory(int type) {
        int targetPosition = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getType() == type) {
                targetPosition = i;
            }
        }
        binding.viewPager.setCurrentItem(targetPosition);
    }

    /**
     * Requests the menus from the room domain with level, grade and isviewonetoone=1.
     * onErrorResumeNext turns a request error into an empty completion, so handleMenus is not
     * called and the tabs stay as they were.
     */
    public void loadMenus() {
        RxHttp.postForm("/live/GetAppYuyinMenuList.aspx").setDomainToRoomIfAbsent().add("level", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("isviewonetoone", 1)
                .asResponseList(HomeMenu.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .as(RxLife.asOnMain(this))
                .subscribe(homeMenuList -> handleMenus(homeMenuList), (Consumer) (ErrorConsumer) e -> ignoreError(e));
    }

    private static boolean ignoreError(Throwable e) throws Exception {
        return false;
    }

}

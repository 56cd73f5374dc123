/*
 * Builds the home screen as a tabbed ViewPager from the menu list that HomeViewModel publishes.
 * The first tab is always the hot-anchor fragment, and the other tabs are chosen by each menu
 * entry's part code. Page changes send tracking events and pause or resume the first tab's anchor
 * view. EventBus events switch tabs or remove the floating ad view. The fragment registers for
 * them in onCreate and unregisters in onDestroy. On each resume the guest tip's visibility is set
 * again.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.databinding.HotFragmentBinding;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.HomeCategory;
import com.tg.live.entity.HomeMenu;
import com.tg.live.entity.event.CloseAdEvent;
import com.tg.live.entity.event.JumpVoiceEvent;
import com.tg.live.im.entity.event.CardJumpEvent;
import com.tg.live.manager.EventTracker;
import com.tg.live.ui.activity.SearchActivity;
import com.tg.live.ui.adapter.HomeFragmentPagerAdapter;
import com.tg.live.ui.module.home.activity.RankActivity;
import com.tg.live.ui.module.home.fragment.HomeVoiceFragment;
import com.tg.live.ui.module.home.vip.HomeViewModel;
import com.tg.live.util.LoginDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private HotFragmentBinding binding;

    private HomeViewModel viewModel;

    /**
     * Parallel lists: categories[i] is the tab title and data for fragments[i]. buildFragments
     * clears and refills both together so their lengths stay equal.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<HomeCategory>categories = new ArrayList<>();

    /**
     * Kept so that a pager rebuild can remove the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Part code of the midnight menu entry, one of the codes that gets a BaseHomeFragment tab.
     */
    private final static int TAG_MIDNIGHT = 11;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.hot_fragment, container, false);
        binding.setClickHandler(this);
        viewModel = getViewModel(HomeViewModel.class);
        viewModel.cancelRequests();


        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHeader();

    }

    public void refreshHeader() {
        // Guest users see the tip. Because this runs on every resume, hiding the tip in hideBanner
        // lasts only until the next onResume.
        binding.guestTip.tipLayout.setVisibility(AppHolder.getInstance().isGuestUser() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so updates stop once the view is destroyed. Every new menu
        // list rebuilds the whole pager.
        viewModel.getMenuLiveData().observe(getViewLifecycleOwner(), list -> {
            setupPager(list);
        });
    }

    private void setupPager(List<HomeMenu> list) {
        buildFragments(list);

        HomeFragmentPagerAdapter adapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), fragments, categories);
        ViewPager viewPager = binding.vpContent;
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count, so all pages stay alive. For example, 4 tabs
        // give a limit of 4.
        viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setViewPager(viewPager);

        // Without this removal, each menu update would stack another listener and send every
        // tracking event more than once.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The cast holds because buildFragments always puts a HotAnchorFragment at index
                // 0.
                HotAnchorFragment hot = (HotAnchorFragment) fragments.get(0);
                if (position == 0) {
                    // Returning to the first tab resumes its anchor view after a 500 ms delay.
                    // Leaving that tab pauses it at once.
                    viewPager.postDelayed(() -> hot.updateAnchorView(), 500);

                } else {
                    hot.pauseAnchor();
                }
                // The event name is 1-based. Position 2 sends "class1_class3".
                EventTracker.getInstance().track(new ClickParam("class1_class" + (position + 1)));
                CharSequence title = adapter.getPageTitle(position);
                if (title != null) {
                    // Three fixed tab titles also send a menu-specific event. Other titles send
                    // only the class event.
                    switch (title.toString()) {
                        case "新人":
                            EventTracker.getInstance().track(new ClickParam("menu_new_click"));
                            break;
                        case "才艺":
                            EventTracker.getInstance().track(new ClickParam("menu_show_click"));
                            break;
                        case "颜值":
                            EventTracker.getInstance().track(new ClickParam("menu_pretty_click"));
                            break;
                    }
                }

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void buildFragments(List<HomeMenu> list) {
        fragments.clear();
        categories.clear();
        fragments.add(new HotAnchorFragment());
        // The hot tab uses part 0 and an empty image URL.
        categories.add(new HomeCategory(0, "热门",""));
        if (list != null && list.size() > 0) {
            for (HomeMenu region : list) {
                int part = region.getPart();
                categories.add(new HomeCategory(part, region.getName(), region.getImgurl()));
                // Part 5 gets the voice fragment, and parts 4, 6, 7, 8 and 11 get a
                // BaseHomeFragment. Any other part is dropped by removing the category just added.
                // For example, parts [5, 3, 4] give fragments [hot, voice, base] and three
                // matching categories.
                if (part == 5) {
                    fragments.add(new HomeVoiceFragment());
                } else if (part == 4) {
                    fragments.add(BaseHomeFragment.newInstance(region));
                } else if(part == 6) {
                    fragments.add(BaseHomeFragment.newInstance(region));
                } else if(part == 7) {
                    fragments.add(BaseHomeFragment.newInstance(region));
                } else if(part == 8) {
                    fragments.add(BaseHomeFragment.newInstance(region));
                } else if (part == TAG_MIDNIGHT) {
                    fragments.add(BaseHomeFragment.newInstance(region));
                }else {
                    categories.remove(categories.size()-1);
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardJumpEvent event) {
        // Only type 2 card jumps act here, and they select the first (hot) tab.
        if (event.getType() == 2) {
            binding.vpContent.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Rankings opens directly. Search and the guest-tip button act only through callbacks
            // handed to LoginDialogUtil.initDialog.
            case R.id.tvRankings:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
            case R.id.search:
                LoginDialogUtil.INSTANCE.initDialog(getParentFragmentManager(), () -> openSearch());
                break;
            case R.id.tv_binds:
                LoginDialogUtil.INSTANCE.initDialog(getParentFragmentManager(), () -> hideBanner());
                break;
        }
    }

    private void openSearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
        EventTracker.getInstance().track(new ClickParam("main_search_click"));
    }

    private void hideBanner() {
        binding.guestTip.tipLayout.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the pager is built there is no child to forward the change to.
        if (fragments.size() <= 0) {
            return;
        }
        // The first tab is told it is visible only when home is shown and that tab is selected. In
        // every other case it is told it is hidden.
        if (!hidden && binding.vpContent.getCurrentItem() == 0) {
            fragments.get(0).onHiddenChanged(false);
        } else {
            fragments.get(0).onHiddenChanged(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseAdEvent event) {
        // removeViewInLayout takes out the ad view without asking for a new layout pass.
        binding.root.removeViewInLayout(binding.floatingAdInclude);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JumpVoiceEvent event) {
        // This selects the index of the voice page, if one exists.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof HomeVoiceFragment) {
                binding.vpContent.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}

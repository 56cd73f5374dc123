/*
 * Hosts the discovery tab as a tab strip over a ViewPager. It currently has a single "派对" category
 * backed by one HomeVoiceFragment. The categories list and the fragments list are index-aligned
 * and are passed together to HomeCategoryPagerAdapter. The child fragment is saved with the
 * instance state and reused on recreation, and onLazyLoad is forwarded to whichever page is
 * showing.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseFragment;
import com.tg.live.databinding.FoundFragmentBinding;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.HomeCategory;
import com.tg.live.manager.EventTracker;
import com.tg.live.third.banner.OnItemClickListener;
import com.tg.live.ui.activity.SearchActivity;
import com.tg.live.ui.adapter.HomeCategoryPagerAdapter;
import com.tg.live.ui.module.home.activity.RankActivity;
import com.tg.live.ui.module.home.fragment.HomeVoiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现    VoiceRoom
 */

public class FoundFragment extends BaseFragment implements View.OnClickListener {

    private FoundFragmentBinding binding;
    private List<HomeCategory> categories = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both lists are cleared before filling so they stay the same length and keep their
        // indexes aligned.
        categories.clear();
        categories.add(new HomeCategory(0, "派对", ""));

        fragments.clear();

        // On recreation, the child fragment that the FragmentManager kept is reused instead of
        // adding a second instance.
        if (savedInstanceState != null) {
            fragments.add((BaseFragment) getChildFragment(savedInstanceState, HomeVoiceFragment.class));
        } else {
            fragments.add(new HomeVoiceFragment());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Fragment fragment : fragments) {
            // Each child is stored under its simple class name, for example "HomeVoiceFragment".
            getChildFragmentManager().putFragment(outState, fragment.getClass().getSimpleName(), fragment);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.found_fragment, container, false);

        binding.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
    }

    private void setupViewPager() {
        ViewPager viewPager = binding.viewPager;
        HomeCategoryPagerAdapter pagerAdapter = new HomeCategoryPagerAdapter(getChildFragmentManager(), fragments, categories);
        viewPager.setAdapter(pagerAdapter);
        // Up to two pages on each side of the current one stay alive when the user swipes away.
        viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                EventTracker.getInstance().track(new ClickParam("main_search_click"));
                break;
            case R.id.tvRankings:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
        }
    }


    @Override
    public void onLazyLoad() {
        // With one page the current index is always 0, which keeps fragments.get within range.
        int currentItem = binding.viewPager.getCurrentItem();
        fragments.get(currentItem).onLazyLoad();

    }

    public void selectTab(int position) {
        // ViewPager clamps a position outside the page range, so with one page any value shows
        // page 0.
        binding.viewPager.setCurrentItem(position);
    }

}

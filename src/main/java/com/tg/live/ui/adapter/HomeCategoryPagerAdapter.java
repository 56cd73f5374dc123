/*
 * Serves one prebuilt BaseFragment per page from a list and titles each page from the HomeCategory
 * at the same index, so categories must be at least as long as fragments.
 */
package com.tg.live.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tg.live.base.BaseFragment;
import com.tg.live.entity.HomeCategory;

import java.util.List;

public class HomeCategoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private List<HomeCategory> categories;

    public HomeCategoryPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<HomeCategory> categories) {
        // Uses the FragmentManager-only constructor, which keeps FragmentPagerAdapter's default
        // page behavior.
        super(fm);
        this.categories = categories;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }
}

/*
 * Serves prebuilt fragments from a list through FragmentStatePagerAdapter and titles each page
 * from the HomeCategory at the same index.
 */
package com.tg.live.ui.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tg.live.entity.HomeCategory;

import java.util.List;

public class HomeFragmentPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<HomeCategory> categories;

    public HomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<HomeCategory> categories) {
        // Behavior 0 is FragmentStatePagerAdapter's set-user-visible-hint mode.
        super(fm, 0);
        this.fragments = fragments;
        this.categories = categories;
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

    @Override
    public Parcelable saveState() {
        // Returning null stores no page or fragment state, so after recreation the pager takes
        // pages from the fragments list instead of restoring saved ones.
        return null;
    }
}

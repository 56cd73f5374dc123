/*
 * Pairs two parallel arrays into a tabbed pager. Page i builds a MeFollowFragment from TYPES[i]
 * and labels its tab with TITLES[i]. The tab strip is bound to the pager only after the adapter is
 * set, so it can read the page count and titles.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.AcMeFollowBinding;
import com.tg.live.ui.fragment.MeFollowFragment;

/**
 * The user's follow lists in tabs over MeFollowFragment: the users followed (type 1) and the
 * fans (type 2).
 */
public class MeFollowActivity extends BaseActivity {
    /**
     * getCount reads TYPES.length while getPageTitle indexes TITLES by the same position, so both
     * arrays need the same length and order.
     */
    private static final int[] TYPES = {1, 2};
    private static final int[] TITLES = {R.string.me_follow, R.string.me_fans};

    @Override
    public String initTitle() {
        return getString(R.string.me_follow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AcMeFollowBinding binding = (AcMeFollowBinding) bindingInflate(R.layout.ac_me_follow);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return MeFollowFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        binding.tabLayout.setViewPager(binding.viewPager);
    }
}

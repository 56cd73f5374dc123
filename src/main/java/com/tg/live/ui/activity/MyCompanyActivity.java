/*
 * Shows two tabbed lists for the signed-in user: fan groups joined on page 0 and guarded anchors
 * on page 1. onCreate builds both pages first, which creates the two adapters and stores the fan
 * page's clean button, and only then starts the two network loads whose main-thread callbacks
 * refill the lists and notify those adapters. The lists are cleared and refilled rather than
 * reassigned, so they stay the same objects that were handed to the adapters. The clean button
 * posts a hide request, and a reply code of 100 reloads the fan group list.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import rxhttp.wrapper.param.RxHttp;

import com.Zalveren.ChatRoom.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.ResultCallback;
import com.tg.live.databinding.MyCompanyLayoutBinding;
import com.tg.live.entity.GuardBean;
import com.tg.live.entity.HideActivatedFanBean;
import com.tg.live.entity.MyGuardAnchor;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.ui.adapter.GuardListAdapter;
import com.tg.live.ui.adapter.ViewPagerAdapter;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.ToastUtils;
import com.tg.live.util.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCompanyActivity extends MobileActivity implements View.OnClickListener {

    private MyCompanyLayoutBinding binding;
    /**
     * Declared as List<Object> so a whole response list can be added with addAll; guardList backs
     * page 1 and fanGroupList backs page 0.
     */
    private List<Object> guardList = new ArrayList<>();
    private List<Object> fanGroupList = new ArrayList<>();
    private GuardListAdapter fanGroupAdapter, guardAdapter;
    private TextView cleanButton;
    /**
     * True when at least one loaded fan group entry has fansstatus 2; recomputed from scratch on
     * every successful fan group load.
     */
    private boolean hasActivatedFan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_company_layout);
        binding.setCallback(this);
        // Must run before the loads: it assigns fanGroupAdapter, guardAdapter and cleanButton,
        // which the load callbacks dereference.
        initViewPager();
        loadGuardList();
        loadFanGroupList();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_return) {
            finish();
        }
    }

    private void initViewPager() {
        List<ViewGroup> views = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // The order pages are added fixes the indexes that onPageSelected tests: 0 is the fan
        // group page and 1 is the guard page.
        titles.add("我加入的粉丝团");
        views.add(createPage(true));

        titles.add("我的守护");
        views.add(createPage(false));

        ViewPagerAdapter adapter = new ViewPagerAdapter(views, titles);
        binding.viewpager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewpager);

        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs only when the user changes tab, not when data arrives; the empty-state view
                // is shown only if the selected page's list is empty, with tip text matching that
                // page.
                TextView tip = binding.noCompanyLayout.findViewById(R.id.tv_tip);
                TextView tip2 = binding.noCompanyLayout.findViewById(R.id.tv_tip_2);
                if (position == 1 && guardList.isEmpty()) {
                    binding.noCompanyLayout.setVisibility(View.VISIBLE);
                    tip.setText("你还没有加入守护");
                    tip2.setText("去陪伴你喜欢的主播吧，尊享守护特权");
                } else if (position == 0 && fanGroupList.isEmpty()) {
                    binding.noCompanyLayout.setVisibility(View.VISIBLE);
                    tip.setText("你还没有加入粉丝团");
                    tip2.setText("去陪伴你喜欢的主播吧，尊享粉丝特权~");
                } else {
                    binding.noCompanyLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadFanGroupList() {
        // Sends the user id as a form field and parses the reply as a list of MyGuardAnchor;
        // results arrive on the main thread and the subscription is bound to this activity through
        // RxLife.
        RxHttp.postForm("/Guard/GetMyFanGroupAnchorList ").setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .asResponseList(MyGuardAnchor.class).observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this))
                .subscribe(this::onFanGroupLoaded, (ErrorConsumer) this::onFanGroupLoadError);
    }

    /**
     * Replaces the list contents, then scans for the first entry with fansstatus 2; for statuses
     * [1, 2, 1] the flag is set at index 1 and the loop stops.
     */
    private void onFanGroupLoaded(List list) throws Exception {
        fanGroupList.clear();
        fanGroupList.addAll(list);
        hasActivatedFan = false;
        if (!CheckUtils.isListEmpty(fanGroupList)) {
            for (int i = 0; i < fanGroupList.size(); i++) {
                Object object = fanGroupList.get(i);
                if (object instanceof MyGuardAnchor &&
                        ((MyGuardAnchor) object).getFansstatus() == 2) {
                    hasActivatedFan = true;
                    break;
                }
            }
        }
        // The clean button is visible only while some entry is in status 2.
        cleanButton.setVisibility(hasActivatedFan ? View.VISIBLE : View.GONE);
        fanGroupAdapter.notifyDataSetChanged();
        // Hides the empty-state view after every successful load, even for an empty list; only
        // onPageSelected shows it again.
        binding.noCompanyLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * On failure the fan list is emptied and the clean button hidden, so no stale entries or
     * button remain.
     */
    private boolean onFanGroupLoadError(Throwable throwable) throws Exception {
        fanGroupList.clear();
        cleanButton.setVisibility(View.GONE);
        fanGroupAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Refills guardList with the GuardBean reply and refreshes the guard page; failures go to
     * ResultCallback.
     */
    public void loadGuardList() {
        RxHttp.postForm(ApiUrls.myGuardAnchorListPath)
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .asResponseList(GuardBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new ResultCallback<List<GuardBean>>() {
                    @Override
                    public void onResult(List<GuardBean> guardBeanList) {
                        guardList.clear();
                        guardList.addAll(guardBeanList);
                        guardAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void cleanFanGroup() {
        RxHttp.postForm(ApiUrls.hideActivatedFanGroupUrl).setDomainToMainIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserIdx())
                .asClass(HideActivatedFanBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(this::onCleanResult, (ErrorConsumer) this::onCleanError);
    }

    private boolean onCleanError(Throwable throwable) throws Exception {
        return true;
    }

    /**
     * Only code 100 counts as success: it reloads the fan group list, which also recomputes the
     * clean button, and shows a toast; any other code changes nothing.
     */
    private void onCleanResult(HideActivatedFanBean bean) throws Exception{
        if (bean.getCode() == 100) {
            loadFanGroupList();
            ToastUtils.showText("清除成功");
        }
    }

    /**
     * Inflates one page with the pager as parent only for layout parameters (attachToRoot is
     * false); flag true builds the fan group page, false the guard page.
     */
    private ViewGroup createPage(final boolean flag) {
        FrameLayout layout = (FrameLayout) LayoutInflater.from(this)
                .inflate(R.layout.view_recycleview_my_company, binding.viewpager, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = layout.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(layoutManager);
        setupAdapter(flag, recyclerView);

        // Both pages wire their bt_clean to the same handler, but only the fan group page's button
        // is kept in the field, so only that one is shown or hidden by the load callbacks.
        TextView cleanButton = layout.findViewById(R.id.bt_clean);
        cleanButton.setOnClickListener(this::onCleanClick);
        if (flag) {
            this.cleanButton = cleanButton;
        }

        return layout;
    }

    private void onCleanClick(View button) {
        cleanFanGroup();
    }

    /**
     * Creates the adapter for the page and stores it in the matching field so the load callbacks
     * can notify it.
     */
    private void setupAdapter(final boolean flag, RecyclerView recyclerView) {
        if (flag) {
            fanGroupAdapter = new GuardListAdapter(this, fanGroupList, getSupportFragmentManager());
            recyclerView.setAdapter(fanGroupAdapter);
        } else {
            guardAdapter = new GuardListAdapter(this, guardList, getSupportFragmentManager());
            recyclerView.setAdapter(guardAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * A two-step region picker: a province list, then the cities of the chosen province, read from the
 * raw JSON resource "region". The "region" extra holds the current choice as "province city", and
 * at each step the matching name is moved to the top of the list. Choosing a city returns
 * "province city" under "region_result" with RESULT_OK. Back from the city list restores the
 * province list.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.common.CacheDirs;
import com.Zalveren.ChatRoom.common.JsonUtil;
import com.Zalveren.ChatRoom.entity.City;
import com.Zalveren.ChatRoom.entity.Province;
import com.Zalveren.ChatRoom.ui.adapter.RegionAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RegionActivity extends BaseActivity implements RegionAdapter.OnItemSelectedListener {

    private List<Province> provinces;
    private List<City> cities;
    private List<String> currentItems;
    private String province;
    private String city;
    private RegionAdapter regionAdapter;
    private List<String> previousItems;
    /**
     * 0 while provinces are shown and 1 while cities are shown; onItemSelected and onBackPressed
     * switch on it.
     */
    private int level;

    @Override
    public String getPageTitle() {
        return getString(R.string.region);
    }

    @Override
    public void initView() {
        setContentView(R.layout.ac_region);
        Intent intent = getIntent();
        if (intent != null) {
            String address = intent.getStringExtra("region");

            // The text is split on single spaces; "A B" gives province "A" and city "B". Text with
            // no space has no second part, so strings[1] throws ArrayIndexOutOfBoundsException.
            String[] strings = address.split(" ");
            province = strings[0];
            city = strings[1];
        }

        currentItems = new ArrayList<>();
        previousItems = new ArrayList<>();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        regionAdapter = new RegionAdapter();
        regionAdapter.setOnItemSelectedListener(this);
        recyclerView.setAdapter(regionAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The JSON is parsed on the first resume only and kept for later resumes.
        if (provinces == null) {
            InputStream json = getResources().openRawResource(R.raw.region);
            provinces = java.util.Arrays.asList(JsonUtil.fromJson(CacheDirs.readStream(json), Province[].class));
        }

        // The list is rebuilt only at the province step, so resuming while cities are shown keeps
        // the city list.
        if (level == 0) {
            currentItems.clear();
            for (Province province : provinces) {
                if (province.getName().equals(this.province)) {
                    // The matching province goes to index 0, so it appears first and the others
                    // keep their JSON order.
                    currentItems.add(0, this.province);
                } else {
                    currentItems.add(province.getName());
                }
            }
            regionAdapter.setItems(currentItems, province);
        }
    }

    @Override
    public void onItemSelected(int position) {

        switch (level) {

            case 0:
                province = currentItems.get(position);
                // cities ends up as the list of the last province whose name matches the chosen
                // one.
                for (Province province : provinces) {
                    if (this.province.equals(province.getName())) {
                        cities = province.getList();
                    }
                }
                previousItems.clear();
                // The province list is saved here so onBackPressed can restore it.
                previousItems.addAll(currentItems);
                currentItems.clear();
                for (City city : cities) {
                    if (city.getName().equals(this.city)) {
                        currentItems.add(0, this.city);
                    } else {
                        currentItems.add(city.getName());
                    }
                }
                regionAdapter.setItems(currentItems, city);
                level++;
                break;

            case 1:
                city = currentItems.get(position);
                // The result uses the same space-separated form as the input, so "A" and "B" give
                // "A B".
                setResult(RESULT_OK, new Intent().putExtra("region_result", province + " " + city));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        switch (level) {

            case 0:
                finish();
                break;
            case 1:
                // Back at the city step restores the saved province list and returns to step 0
                // instead of finishing.
                currentItems.clear();
                currentItems.addAll(previousItems);
                regionAdapter.setItems(currentItems, province);
                level--;
                break;
        }
    }
}

// Stand-in for AndroidPicker, which no registry serves: AddressPicker, linked province, city and county wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Province;

/**
 * Builds its three wheels from Android's own NumberPicker. The text and line colours and sizes
 * that WheelPicker's setters store are never applied to these wheels, so they keep the platform's
 * default look rather than the styled wheels of the library.
 */
public class AddressPicker extends WheelPicker {
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, Province.City city, Province.County county);
    }

    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private float provinceWeight = 1, cityWeight = 1, countyWeight = 1;
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private OnAddressPickListener listener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hide) {
        hideProvince = hide;
    }

    public void setHideCounty(boolean hide) {
        hideCounty = hide;
    }

    public void setColumnWeight(float province, float city, float county) {
        provinceWeight = province;
        cityWeight = city;
        countyWeight = county;
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        provinceWheel = new NumberPicker(activity);
        cityWheel = new NumberPicker(activity);
        countyWheel = new NumberPicker(activity);
        add(row, provinceWheel, hideProvince ? 0 : provinceWeight);
        add(row, cityWheel, cityWeight);
        add(row, countyWheel, hideCounty ? 0 : countyWeight);
        List<String> names = new ArrayList<>();
        for (Province p : provinces) names.add(p.areaName);
        fill(provinceWheel, names, selectedProvince);
        provinceWheel.setOnValueChangedListener((w, o, n) -> fillCities(""));
        cityWheel.setOnValueChangedListener((w, o, n) -> fillCounties(""));
        fillCities(selectedCity);
        fillCounties(selectedCounty);
        return row;
    }

    private static void add(LinearLayout row, NumberPicker wheel, float weight) {
        wheel.setVisibility(weight > 0 ? View.VISIBLE : View.GONE);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight > 0 ? weight : 1));
    }

    private void fillCities(String selected) {
        List<String> names = new ArrayList<>();
        for (Province.City c : province().cities) names.add(c.areaName);
        fill(cityWheel, names, selected);
        fillCounties("");
    }

    private void fillCounties(String selected) {
        List<String> names = new ArrayList<>();
        Province.City city = city();
        if (city != null) for (Province.County c : city.counties) names.add(c.areaName);
        fill(countyWheel, names, selected);
    }

    private static void fill(NumberPicker wheel, List<String> names, String selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.size() - 1));
        if (!names.isEmpty()) wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(Math.max(0, names.indexOf(selected)));
    }

    private Province province() {
        return provinces.get(provinceWheel.getValue());
    }

    private Province.City city() {
        List<Province.City> cities = province().cities;
        return cities.isEmpty() ? null : cities.get(Math.min(cityWheel.getValue(), cities.size() - 1));
    }

    /** Dismisses and reports the chosen address. */
    public void onSubmit() {
        dismiss();
        if (listener == null || provinceWheel == null) return;
        Province.City city = city();
        Province.County county = city == null || city.counties.isEmpty() ? null : city.counties.get(Math.min(countyWheel.getValue(), city.counties.size() - 1));
        listener.onAddressPicked(province(), city, county);
    }
}

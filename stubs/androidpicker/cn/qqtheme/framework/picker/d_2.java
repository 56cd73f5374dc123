// Stand-in for AndroidPicker (obfuscated names as the code calls them), which no registry serves: AddressPicker, linked province, city and county wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import c.a.a.a.i_2;

public class d_2 extends j_2 {
    /** OnAddressPickListener. */
    public interface b_2 {
        void a(i_2 province, i_2.City city, i_2.County county);
    }

    private final ArrayList<i_2> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private float provinceWeight = 1, cityWeight = 1, countyWeight = 1;
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private b_2 listener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public d_2(Activity activity, ArrayList<i_2> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** setHideProvince. */
    public void b(boolean hide) {
        hideProvince = hide;
    }

    /** setHideCounty. */
    public void c(boolean hide) {
        hideCounty = hide;
    }

    /** setColumnWeight. */
    public void a(float province, float city, float county) {
        provinceWeight = province;
        cityWeight = city;
        countyWeight = county;
    }

    /** setSelectedItem. */
    public void a(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    /** setOnAddressPickListener. */
    public void a(b_2 listener) {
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
        for (i_2 p : provinces) names.add(p.areaName);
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
        for (i_2.City c : province().cities) names.add(c.areaName);
        fill(cityWheel, names, selected);
        fillCounties("");
    }

    private void fillCounties(String selected) {
        List<String> names = new ArrayList<>();
        i_2.City city = city();
        if (city != null) for (i_2.County c : city.counties) names.add(c.areaName);
        fill(countyWheel, names, selected);
    }

    private static void fill(NumberPicker wheel, List<String> names, String selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.size() - 1));
        if (!names.isEmpty()) wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(Math.max(0, names.indexOf(selected)));
    }

    private i_2 province() {
        return provinces.get(provinceWheel.getValue());
    }

    private i_2.City city() {
        List<i_2.City> cities = province().cities;
        return cities.isEmpty() ? null : cities.get(Math.min(cityWheel.getValue(), cities.size() - 1));
    }

    /** onSubmit: dismisses and reports the chosen address. */
    public void m() {
        a();
        if (listener == null || provinceWheel == null) return;
        i_2.City city = city();
        i_2.County county = city == null || city.counties.isEmpty() ? null : city.counties.get(Math.min(countyWheel.getValue(), city.counties.size() - 1));
        listener.a(province(), city, county);
    }
}

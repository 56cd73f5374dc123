/*
 * Shows bottom-sheet wheel pickers from the imported picker library for height, weight, one choice
 * from the constellation string array, and a province/city/county address. Each public pick method
 * stores the caller's listener in a field and then calls showPicker with a type from 0 to 3. The
 * optional string params become the preselected values through getStringArg. Every picker gets the
 * same header, colors and animation from applyCommonStyle, whose submit button calls the picker's
 * onSubmit. The address picker is built only after loadCities has read and parsed the city asset
 * on an IO thread and handed the result to the main thread.
 */
package com.tg.live.ui.view.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.JsonUtil;
import com.tg.live.util.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PickView {
    /**
     * Held weakly so this helper does not keep the activity alive; every use goes through get().
     */
    private WeakReference<Activity> activityRef;
    /**
     * Static, so each constructor call overwrites the colors that every PickView instance uses for
     * its later pickers.
     */
    private static int dividerColor, textColor, pressTextColor;
    /**
     * Each pick call replaces the listener of its kind, so one PickView reports only to the caller
     * of its most recent pick of that kind.
     */
    OnNumberPickListener numberListener;
    OnStringPickListener stringListener;
    private cn.qqtheme.framework.picker.AddressPicker.OnAddressPickListener linkageListener;

    @Retention(RetentionPolicy.SOURCE)
    @interface Duration {
    }

    public PickView(Activity activity) {
        activityRef = new WeakReference<>(activity);
        dividerColor = ContextCompat.getColor(activityRef.get(), R.color.pick_divider_color);
        textColor = ContextCompat.getColor(activityRef.get(), R.color.pick_text_color);
        pressTextColor = ContextCompat.getColor(activityRef.get(), R.color.pick_press_text_color);
    }

    /**
     * Dispatches on type. 0 is height, 100 to 240 cm with default 160. 1 is weight, 30 to 99 kg
     * with default 50. 2 is a single choice from the constellation array, and 3 is the address
     * picker. Any other type shows nothing.
     */
    private void showPicker(@Duration int type, String... params) {
        switch (type) {
            case 0:
            case 1:
                NumberPicker numberPicker = new NumberPicker(activityRef.get());

                if (type == 0) {
                    numberPicker.setRange(100, 240, 1);
                    int value = getIntArgOrDefault(160, params);
                    numberPicker.setSelectedItem(value);
                    numberPicker.setLabel("cm");
                } else {
                    numberPicker.setRange(30, 99, 1);
                    int value = getIntArgOrDefault(50, params);
                    numberPicker.setSelectedItem(value);
                    numberPicker.setLabel("kg");
                }
                numberPicker.setItemWidth(100);
                // Picks are routed through a handler given this instance, not through
                // numberListener directly.
                numberPicker.setOnItemPickListener(new NumberPickHandler(this));
                applyCommonStyle(numberPicker);
                numberPicker.j(textColor);
                numberPicker.show();
                break;
            case 2:
                OptionPicker stringPicker = new OptionPicker(activityRef.get(), activityRef.get().getResources().getStringArray(R.array.constellation));
                stringPicker.setItemWidth(100);
                // With no argument, this passes an empty string.
                stringPicker.setSelectedItem(getStringArg(0, params));
                stringPicker.setOnItemPickListener(new OptionPickHandler(this));
                applyCommonStyle(stringPicker);
                stringPicker.show();
                break;
            case 3:
                // Missing parts become empty strings, so an address picker opened with no params
                // gets three empty preselections.
                String province = getStringArg(0, params);
                String city = getStringArg(1, params);
                String county = getStringArg(2, params);
                showLinkagePicker(province, city, county);
        }
    }

    public void pickHeight(@NonNull OnNumberPickListener listener, String... params) {
        this.numberListener = listener;
        showPicker(0, params);
    }

    public void pickWeight(@NonNull OnNumberPickListener listener, String... params) {
        this.numberListener = listener;
        showPicker(1, params);
    }

    /**
     * Parses the first param when it is present, otherwise returns the default. For example,
     * pickHeight(l, "175") selects 175 and pickHeight(l) selects 160. A non-numeric string makes
     * Integer.valueOf throw NumberFormatException.
     */
    private int getIntArgOrDefault(int defaultVal, String... params) {
        int val = defaultVal;
        String arg = getStringArg(0, params);
        if (ListUtils.isNotEmpty(arg)) {
            val = Integer.valueOf(params[0]);
        }
        return val;
    }


    public void pickSingle(@NonNull OnStringPickListener listener, String... params) {
        this.stringListener = listener;
        showPicker(2, params);
    }

    public void pickLinkage(@NonNull cn.qqtheme.framework.picker.AddressPicker.OnAddressPickListener listener, String... params) {
        this.linkageListener = listener;
        showPicker(3, params);
    }

    /**
     * Returns params[index], or an empty string when the index is past the end or
     * ListUtils.isNotEmpty rejects the value. For params {"x"}, index 0 gives "x" and index 1
     * gives "".
     */
    private String getStringArg(int index, String... params) {
        String output = "";
        if (params.length >= index + 1) {
            output = params[index];
        }
        if (!ListUtils.isNotEmpty(output)) {
            output = "";
        }
        return output;
    }

    /**
     * Styles a picker and replaces its header with layout_pick_head_view. The submit button there
     * dismisses the picker first and then calls onSubmit on SinglePicker or AddressPicker
     * instances.
     */
    private void applyCommonStyle(WheelPicker cPicker) {
        cPicker.e(textColor);
        cPicker.a(false);
        cPicker.i(dividerColor);
        cPicker.k(textColor);
        cPicker.setPressedTextColor(pressTextColor);
        cPicker.l(18);
        cPicker.f(18);
        cPicker.c(18);
        cPicker.h(dividerColor);
        cPicker.setTopHeight(56);
        cPicker.setAnimationStyle(R.style.Animation_CustomPopup);
        View headView = View.inflate(activityRef.get(), R.layout.layout_pick_head_view, null);
        cPicker.setHeaderView(headView);
        headView.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            cPicker.dismiss();
            if (cPicker instanceof SinglePicker) {
                ((SinglePicker) cPicker).onSubmit();
            } else if (cPicker instanceof cn.qqtheme.framework.picker.AddressPicker) {
                ((cn.qqtheme.framework.picker.AddressPicker) cPicker).onSubmit();
            }
        });
        // Clearing the picker's own background lets the rounded-top drawable on its root view give
        // the sheet its shape.
        cPicker.setBackgroundColor(ContextCompat.getColor(activityRef.get(), android.R.color.transparent));
        cPicker.getRootView().setBackground(ContextCompat.getDrawable(activityRef.get(), R.drawable.bg_top_radius_view));
    }

    /**
     * Runs asynchronously: the picker appears only after loadCities emits on the main thread, and
     * an empty list shows nothing. The address listener is attached only if pickLinkage stored a
     * non-null one.
     */
    private void showLinkagePicker(String selectProvince, String selectCity, String selectCounty) {
        loadCities()
                .subscribe(cityList -> {
                    if (cityList.size() > 0) {
                        cn.qqtheme.framework.picker.AddressPicker picker = new cn.qqtheme.framework.picker.AddressPicker(activityRef.get(), cityList);
                        picker.setHideProvince(false);
                        picker.setHideCounty(false);
                        applyCommonStyle(picker);
                        picker.setColumnWeight(0.0f, 0.375f, 0.375f);
                        picker.setSelectedItem(selectProvince, selectCity, selectCounty);
                        if (linkageListener != null) {
                            picker.setOnAddressPickListener(linkageListener);
                        }
                        picker.show();
                    }
                }).isDisposed();
    }

    /**
     * Reads city.json from the assets, parses it into Province objects through JsonUtil, and emits
     * the list once before completing. The work is subscribed on the IO scheduler and observed on
     * the Android main thread, so parsing stays off the UI thread while the picker is built on it.
     */
    private Observable<ArrayList<cn.qqtheme.framework.entity.Province>> loadCities() {
        return Observable.create((ObservableOnSubscribe<ArrayList<cn.qqtheme.framework.entity.Province>>) e -> {
            InputStream inputStream = activityRef.get().getAssets().open("city.json");
            String data = cn.qqtheme.framework.util.ConvertUtils.toString(inputStream);
            ArrayList<cn.qqtheme.framework.entity.Province> cityList = JsonUtil.fromJsonArray(data, cn.qqtheme.framework.entity.Province[].class);
            e.onNext(cityList);
            e.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public interface OnStringPickListener {
        void onPicked(String item);
    }

    /**
     * Height and weight results arrive as Number values.
     */
    public interface OnNumberPickListener {
        void onPicked(Number value);
    }
}

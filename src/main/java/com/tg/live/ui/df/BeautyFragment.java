/*
 * A bottom panel, 300dp high with no dimming, that hosts the beauty and filter settings view. It
 * loads the AnchorBeautyType saved under "beauty_params", or starts a new one, and registers
 * itself as the panel's BeautyCallback. Each callback updates that one object and posts the whole
 * object on the default EventBus, so subscribers always receive the full current settings.
 * Dismissing the panel reports its class name to the OnCloseListener.
 */
package com.tg.live.ui.df;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.BeautyLayoutBinding;
import com.tg.live.entity.event.AnchorBeautyType;
import com.tg.live.listener.BeautyCallback;
import com.tg.live.util.ScreenUtils;
import com.tg.live.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class BeautyFragment extends BaseDialogFragment implements BeautyCallback {

    private BeautyLayoutBinding binding;
    /**
     * One mutable instance, shared by every callback; each event posts this same object.
     */
    private AnchorBeautyType beautyParams;
    private OnCloseListener closeListener;

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /** Closing the panel tells the listener, with this panel's tag. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (closeListener != null) closeListener.onClose(BeautyFragment.class.getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        showWithAnimation(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(300.0F));
        // A dim amount of 0 leaves the content behind the panel fully visible. It is set after
        // showWithAnimation, on the dialog's window.
        getDialog().getWindow().setDimAmount(0.0F);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (BeautyLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.beauty_layout, container, false);

        // Null when nothing is stored under this key, which the next check covers.
        beautyParams = (AnchorBeautyType) SpUtil.getObject(getContext(), "beauty_params");
        if (beautyParams == null) {
            beautyParams = new AnchorBeautyType();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.beautyFilterSetting.showPanel();
        // From here on, changes made in the panel reach this fragment through the BeautyCallback
        // methods below.
        binding.beautyFilterSetting.setSenceBeautyCallBack(this);
    }

    private void postBeautyEvent() {
        EventBus.getDefault().post(beautyParams);
    }

    @Override
    public void setBeautyValue(int beautyType, float beautyProgress) {
        // Keyed by beauty type, so a second value for the same type replaces the first.
        beautyParams.getBeautyArray().put(beautyType, beautyProgress);

        postBeautyEvent();
    }

    @Override
    public void setFilterStrength(float value) {
        beautyParams.setFilterValue(value);

        postBeautyEvent();
    }

    @Override
    public void setFilter(String category, String filterName) {
        // filterName is stored as the filter mode and category as the filter name.
        beautyParams.setFilterMode(filterName);
        beautyParams.setFilterName(category);
        postBeautyEvent();
    }

    @Override
    public void setSticker(String path) {
        // The path is stored as given, with no check, before the event is posted.
        beautyParams.setStickerPath(path);

        postBeautyEvent();
    }

    public interface OnCloseListener {
        void onClose(String tag);
    }
}

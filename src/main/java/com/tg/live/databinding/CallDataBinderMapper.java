package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

/**
 * The data-binding mapper of the one-to-one call screens (the slice on android.databinding), whose
 * layouts the app's DataBinderMapperImpl does not list; it is one of that mapper's dependencies.
 * A layout is bound when its root carries the tag "layout/<name>_0".
 */
public class CallDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_CALL_OVER_COMENTS_LAYOUT = 1;

    private static final SparseIntArray layoutIdsByResource = new SparseIntArray(1);

    static {
        layoutIdsByResource.put(R.layout.call_over_coments_layout, LAYOUT_CALL_OVER_COMENTS_LAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdsByResource.get(layoutId);
        if (localizedLayoutId == 0) return null;
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        switch (localizedLayoutId) {
            case LAYOUT_CALL_OVER_COMENTS_LAYOUT:
                if ("layout/call_over_coments_layout_0".equals(tag)) {
                    return new CallOverBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for call_over_coments_layout is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/call_over_coments_layout_0".equals(tag) ? R.layout.call_over_coments_layout : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}

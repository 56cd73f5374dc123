/*
 * Holds the single RelativeLayout of the svga_anim_fragment_voice layout, which the implementation
 * maps from the root slot. Static inflate and bind methods create the binding through the data
 * binding library, using the default component unless one is passed.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class SvgaAnimFragmentVoiceBinding extends ViewDataBinding {
    public final RelativeLayout rlVoiceRoot;

    /**
     * The third argument is handed to ViewDataBinding as the count of observed local fields.
     */
    protected SvgaAnimFragmentVoiceBinding(Object obj, View view, int i2, RelativeLayout rlVoiceRoot) {
        super(obj, view, i2);
        this.rlVoiceRoot = rlVoiceRoot;
    }

    public static SvgaAnimFragmentVoiceBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean z) {
        // With z true the layout is attached to root; otherwise root only supplies layout params.
        return inflate(layoutInflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SvgaAnimFragmentVoiceBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean z, Object obj) {
        return (SvgaAnimFragmentVoiceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.svga_anim_fragment_voice, root, z, obj);
    }

    public static SvgaAnimFragmentVoiceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SvgaAnimFragmentVoiceBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates without a parent and without attaching, so the caller must add the root view.
        return (SvgaAnimFragmentVoiceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.svga_anim_fragment_voice, null, false, obj);
    }

    public static SvgaAnimFragmentVoiceBinding bind(View view) {
        // Wraps an already inflated svga_anim_fragment_voice root, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SvgaAnimFragmentVoiceBinding bind(View view, Object obj) {
        return (SvgaAnimFragmentVoiceBinding) bind(obj, view, R.layout.svga_anim_fragment_voice);
    }
}

/*
 * Holds references to the twenty views of the svga_anim_fragment layout, so callers reach them
 * without looking them up by id. The views include an SVGAImageView, two gift layouts, a level
 * view, a circular head image, two linear content groups, eight TextViews, two Spaces and the root
 * ConstraintLayout. The class has no binding variables; a concrete subclass supplies every view
 * through the constructor. Static inflate and bind methods create bindings through the data
 * binding library, using the default component unless one is given.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.RoomBigGiftLayout;
import com.tg.live.ui.view.RoomCocos2dxGiftLayout;

public abstract class SvgaAnimFragmentBinding extends ViewDataBinding {
    /**
     * Field order matches the constructor's parameters. A subclass must pass the views in that
     * order, because views of the same type, such as the eight TextViews or the two Spaces, would
     * be swapped silently instead of failing a cast.
     */
    public final GradeLevelView ivFromUserLevel;
    public final ImageView ivHotOne;
    public final ImageView ivRFromUserLevel;
    public final SVGAImageView ivSvga;
    public final LinearLayout llBigGiftContent;
    public final LinearLayout llRBigGiftContent;
    public final RoomCocos2dxGiftLayout rlCocosGift;
    public final ConstraintLayout rootLayout;
    public final RoomBigGiftLayout rlUfo;
    public final CircleImageView sdFromUserHead;
    public final Space space;
    public final Space space1;
    public final TextView tvBigName;
    public final TextView tvFromName;
    public final TextView tvGiftName;
    public final TextView tvRBigToUserName;
    public final TextView tvRFromName;
    public final TextView tvRGiftTo;
    public final TextView tvToTop;
    public final TextView tvToUser;

    /**
     * Stores each view unchanged. The third argument goes to ViewDataBinding as the number of
     * observed local fields, which the subclass shown passes as 0.
     */
    protected SvgaAnimFragmentBinding(Object obj, View view, int i2, GradeLevelView ivFromUserLevel, ImageView ivHotOne, ImageView ivRFromUserLevel, SVGAImageView ivSvga, LinearLayout llBigGiftContent, LinearLayout llRBigGiftContent, RoomCocos2dxGiftLayout rlCocosGift, ConstraintLayout rootLayout, RoomBigGiftLayout rlUfo, CircleImageView sdFromUserHead, Space space, Space space1, TextView tvBigName, TextView tvFromName, TextView tvGiftName, TextView tvRBigToUserName, TextView tvRFromName, TextView tvRGiftTo, TextView tvToTop, TextView tvToUser) {
        super(obj, view, i2);
        this.ivFromUserLevel = ivFromUserLevel;
        this.ivHotOne = ivHotOne;
        this.ivRFromUserLevel = ivRFromUserLevel;
        this.ivSvga = ivSvga;
        this.llBigGiftContent = llBigGiftContent;
        this.llRBigGiftContent = llRBigGiftContent;
        this.rlCocosGift = rlCocosGift;
        this.rootLayout = rootLayout;
        this.rlUfo = rlUfo;
        this.sdFromUserHead = sdFromUserHead;
        this.space = space;
        this.space1 = space1;
        this.tvBigName = tvBigName;
        this.tvFromName = tvFromName;
        this.tvGiftName = tvGiftName;
        this.tvRBigToUserName = tvRBigToUserName;
        this.tvRFromName = tvRFromName;
        this.tvRGiftTo = tvRGiftTo;
        this.tvToTop = tvToTop;
        this.tvToUser = tvToUser;
    }

    public static SvgaAnimFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean z) {
        // With z true the layout is attached to root; otherwise root only lends layout params.
        return inflate(layoutInflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SvgaAnimFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean z, Object obj) {
        return (SvgaAnimFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.svga_anim_fragment, root, z, obj);
    }

    public static SvgaAnimFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SvgaAnimFragmentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates without a parent, leaving the caller to add the root view to a hierarchy.
        return (SvgaAnimFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.svga_anim_fragment, null, false, obj);
    }

    public static SvgaAnimFragmentBinding bind(View view) {
        // Wraps a view already inflated from svga_anim_fragment, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SvgaAnimFragmentBinding bind(View view, Object obj) {
        return (SvgaAnimFragmentBinding) bind(obj, view, R.layout.svga_anim_fragment);
    }
}

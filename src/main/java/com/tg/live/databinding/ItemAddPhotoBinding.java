/*
 * Abstract holder for the item_add_photo layout that exposes a photo view, a tip image and a tip
 * text, with inflate and bind overloads that resolve R.layout.item_add_photo and cast to this
 * type.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public abstract class ItemAddPhotoBinding extends ViewDataBinding {
    public final PhotoView ivPhoto;
    public final ImageView ivTip;
    public final TextView tvTip;

    /**
     * The three views are located by the subclass and stored as given.
     */
    protected ItemAddPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PhotoView ivPhoto, ImageView ivTip, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
        this.ivTip = ivTip;
        this.tvTip = tvTip;
    }

    public static ItemAddPhotoBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddPhotoBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the library mapping this layout to a subclass of this type.
        return (ItemAddPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_add_photo, root, attachToRoot, component);
    }

    public static ItemAddPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddPhotoBinding inflate(LayoutInflater inflater,
        Object component) {
        // Null parent and false: the view comes back detached, and the root's XML layout params
        // are not applied.
        return (ItemAddPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_add_photo, null, false, component);
    }

    public static ItemAddPhotoBinding bind(View view) {
        // Uses the default component, as the other short overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddPhotoBinding bind(View view, Object component) {
        // Binds an existing view inflated from item_add_photo.
        return (ItemAddPhotoBinding)bind(component, view, R.layout.item_add_photo);
    }
}

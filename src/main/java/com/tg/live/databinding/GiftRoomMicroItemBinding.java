/*
 * Declares the views of one micro item (a round head image, a number label and the root) along
 * with two bindable values, the room user and its index. Subclasses supply the setters, and the
 * getters read back the protected fields. Static factories inflate or bind the
 * gift_panel_micro_item layout, using the default binding component when none is given.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.GiftRoomUser;
import com.tg.live.ui.view.CircleImageView;

public abstract class GiftRoomMicroItemBinding extends ViewDataBinding {

    public final CircleImageView microHead;

    public final TextView microNum;

    /**
     * Set through setUser, or through setVariable with the matching id, and returned by getUser.
     * It is null until set.
     */
    @androidx.databinding.Bindable
    protected GiftRoomUser mUser;

    /**
     * Boxed Integer, so it is null until an index is given.
     */
    @androidx.databinding.Bindable
    protected Integer mIndex;

    public final ConstraintLayout root;

    protected GiftRoomMicroItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView microHead
        , TextView microNum
        , ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.microHead = microHead;
        this.microNum = microNum;
        this.root = root;
    }

    /**
     * The implementation only stores the value; it does not refresh any view.
     */
    public abstract void setUser(GiftRoomUser user);

    public GiftRoomUser getUser() {
        return mUser;
    }

    public abstract void setIndex(Integer index);

    public Integer getIndex() {
        return mIndex;
    }

    public static GiftRoomMicroItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftRoomMicroItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Every factory here uses gift_panel_micro_item, whose name differs from the class name.
        return (GiftRoomMicroItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_panel_micro_item, root, attachToRoot, component);
    }
    public static GiftRoomMicroItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftRoomMicroItemBinding inflate(LayoutInflater inflater, Object component) {
        return (GiftRoomMicroItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_panel_micro_item, null, false, component);
    }
    public static GiftRoomMicroItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftRoomMicroItemBinding bind(View view, Object component) {
        return (GiftRoomMicroItemBinding)bind(component, view, R.layout.gift_panel_micro_item);
    }
}

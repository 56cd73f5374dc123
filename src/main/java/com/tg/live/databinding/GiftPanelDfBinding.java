/*
 * Declares the view references of the gift panel layout and a bindable click listener, plus static
 * factories that inflate or wrap that layout. The fields are filled once by the concrete
 * subclass's constructor and stay final, so callers reach each view directly. The listener is only
 * held here: the subclass's setClickListener stores it, and its click callbacks hand clicks on to
 * it. The factories without a component use the default binding component, and each factory ends
 * in inflateInternal or bind with the gift_panel_df layout.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GiftView;

public abstract class GiftPanelDfBinding extends ViewDataBinding {

    /**
     * Shared by all the clickable views of the panel. While it is null, the subclass callbacks
     * drop clicks.
     */
    @androidx.databinding.Bindable
    protected View.OnClickListener mClickListener;

    public final TextView addCurrency1;

    public final TextView addCurrency2;

    public final TextView billCount;

    public final ImageView billMiao;

    public final ConstraintLayout clDialog;

    public final Button firstButton;

    public final CircleImageView giftPanelHead;

    public final Button secondButton;

    public final TextView giftTo;

    public final GiftView giftView;

    public final ImageView ivClose;

    public final View line;

    public final View llSend;

    public final RecyclerView recyclerRoomUser;

    public final ImageView ivPrimary;

    public final ImageView ivSecondary;

    public final ImageView ivTertiary;

    public final Group topGroup;

    public final View topSendTo;

    public final View topVerticalDivider;

    public final ImageView ivBack;

    public final TextView tvSendTo;

    public final View viewBackground;

    public final Group voiceTopGroup;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the implementation
     * passes 0.
     */
    protected GiftPanelDfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addCurrency1
        , TextView addCurrency2
        , TextView billCount
        , ImageView billMiao
        , ConstraintLayout clDialog
        , Button firstButton
        , CircleImageView giftPanelHead
        , Button secondButton
        , TextView giftTo
        , GiftView giftView
        , ImageView ivClose
        , View line
        , View llSend
        , RecyclerView recyclerRoomUser
        , ImageView ivPrimary
        , ImageView ivSecondary
        , ImageView ivTertiary
        , Group topGroup
        , View topSendTo
        , View topVerticalDivider
        , ImageView ivBack
        , TextView tvSendTo
        , View viewBackground
        , Group voiceTopGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCurrency1 = addCurrency1;
        this.addCurrency2 = addCurrency2;
        this.billCount = billCount;
        this.billMiao = billMiao;
        this.clDialog = clDialog;
        this.firstButton = firstButton;
        this.giftPanelHead = giftPanelHead;
        this.secondButton = secondButton;
        this.giftTo = giftTo;
        this.giftView = giftView;
        this.ivClose = ivClose;
        this.line = line;
        this.llSend = llSend;
        this.recyclerRoomUser = recyclerRoomUser;
        this.ivPrimary = ivPrimary;
        this.ivSecondary = ivSecondary;
        this.ivTertiary = ivTertiary;
        this.topGroup = topGroup;
        this.topSendTo = topSendTo;
        this.topVerticalDivider = topVerticalDivider;
        this.ivBack = ivBack;
        this.tvSendTo = tvSendTo;
        this.viewBackground = viewBackground;
        this.voiceTopGroup = voiceTopGroup;
    }

    /**
     * The implementation stores the listener in mClickListener and queues a rebind;
     * getClickListener reads that field back.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * When attachToRoot is false, root only lends layout parameters to the inflated view and does
     * not receive it as a child.
     */
    public static GiftPanelDfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftPanelDfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because inflateInternal is asked for the gift_panel_df layout.
        return (GiftPanelDfBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_panel_df, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root is unattached.
     */
    public static GiftPanelDfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftPanelDfBinding inflate(LayoutInflater inflater, Object component) {
        return (GiftPanelDfBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_panel_df, null, false, component);
    }
    /**
     * Wraps a view already inflated from gift_panel_df instead of inflating a new one.
     */
    public static GiftPanelDfBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftPanelDfBinding bind(View view, Object component) {
        return (GiftPanelDfBinding)bind(component, view, R.layout.gift_panel_df);
    }
}

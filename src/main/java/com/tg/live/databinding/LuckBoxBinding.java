/*
 * Binds a layout of gift, label and game views to one shared click listener. The constructor
 * resolves 21 views and passes them to the superclass. It then creates sixteen wrappers, each
 * holding this binding and a source id. The first executeBindings after a full invalidation
 * attaches the wrappers. From then on, onClick forwards each click to whatever listener the
 * clickListener field holds at that moment. mDirtyFlags, guarded by the instance lock, is shared
 * state: setClickListener and invalidateAll set bits and request a rebind, and executeBindings
 * takes and clears them.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.AutoWrapGridView;
import com.tg.live.ui.view.MiaoGameIcon;
import com.tg.live.ui.view.PhotoView;

public class LuckBoxBinding extends VoiceMoreFunctionBinding implements BindingClickListener.ClickHandler {

    /**
     * There are no included sub-layouts, so mapBindings has none to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the views array, filling slots 16 to 20. The remaining slots 0
        // to 15 hold the views whose binding tag the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.color_grid, 16);
        sViewsWithIds.put(R.id.iv_win_dot, 17);
        sViewsWithIds.put(R.id.cl_luck_box, 18);
        sViewsWithIds.put(R.id.tv_box_activity, 19);
        sViewsWithIds.put(R.id.line, 20);
    }

    /**
     * One wrapper per clickable view, each built with a distinct source id from 1 to 16 that comes
     * back as sourceId in onClick.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    /**
     * The value 1 marks a changed listener, the value 2 marks a full invalidation that attaches
     * the wrappers, and 0 means nothing is pending.
     */
    private long mDirtyFlags;

    public LuckBoxBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size of 21 covers slots 0 to 20, the highest index used by the id table and by
        // the private constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    private LuckBoxBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The casts fix which slot becomes which superclass field. Moving a view in the id table
        // or in this argument list binds it to a different field.
        super(bindingComponent, view, 0, (ConstraintLayout) views[18], (AutoWrapGridView) views[16], (ConstraintLayout) views[0], (TextView) views[15], (TextView) views[2], (PhotoView) views[11], (TextView) views[1], (TextView) views[3], (TextView) views[12], (TextView) views[13], (TextView) views[14], (ImageView) views[17], (TextView) views[5], (TextView) views[4], (View) views[20], (TextView) views[9], (TextView) views[19], (TextView) views[8], (MiaoGameIcon) views[10], (TextView) views[6], (TextView) views[7]);
        // Starts with every bit set, and invalidateAll at the end narrows it to 2, so the first
        // executeBindings attaches all listeners.
        this.mDirtyFlags = -1;
        // Clears the binding tag the layout placed on each bound view, freeing the tag once the
        // view has been found.
        this.roomGiftContainer.setTag(null);
        this.labelFire.setTag(null);
        this.labelKtv.setTag(null);
        this.giftImg.setTag(null);
        this.giftName.setTag(null);
        this.labelGiftContent.setTag(null);
        this.labelGiftPrice.setTag(null);
        this.labelGiftTime.setTag(null);
        this.labelStart.setTag(null);
        this.labelEnd.setTag(null);
        this.labelGift.setTag(null);
        this.labelPk.setTag(null);
        this.labelPoint.setTag(null);
        this.miaoGameIcon.setTag(null);
        this.tvGameDes.setTag(null);
        this.tvGiftDesc.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(view);
        // The wrappers are created before invalidateAll because the rebind it requests runs
        // executeBindings, which reads them.
        this.mCallback7 = new BindingClickListener(this, 7);
        this.mCallback15 = new BindingClickListener(this, 15);
        this.mCallback5 = new BindingClickListener(this, 5);
        this.mCallback13 = new BindingClickListener(this, 13);
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback11 = new BindingClickListener(this, 11);
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback10 = new BindingClickListener(this, 10);
        this.mCallback8 = new BindingClickListener(this, 8);
        this.mCallback6 = new BindingClickListener(this, 6);
        this.mCallback4 = new BindingClickListener(this, 4);
        this.mCallback16 = new BindingClickListener(this, 16);
        this.mCallback2 = new BindingClickListener(this, 2);
        this.mCallback14 = new BindingClickListener(this, 14);
        this.mCallback12 = new BindingClickListener(this, 12);
        this.mCallback9 = new BindingClickListener(this, 9);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them in. Bit 2 is the only bit executeBindings
            // acts on, so a pending listener bit adds nothing.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the listener-only bit 1 that
            // executeBindings ignores.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and it is routed to setClickListener. Any other id
        // returns false, and a value for id 2 that is not an OnClickListener fails the cast.
        if (2 == variableId) {
            setClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        // The wrappers read this field on every click, so the new listener takes effect without
        // reattaching anything.
        this.clickListener = clickListener;
        synchronized (this) {
            // Example: flags of 0 become 1, executeBindings sees that 1 & 2 == 0, and it skips
            // every setOnClickListener call.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change made while bindings run sets
            // fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // True only after invalidateAll, and since the wrappers are final, attaching them once is
        // enough.
        if ((dirtyFlags & 2) != 0) {
            // Source ids do not follow view order: this view gets 1 and the next gets 16. Every id
            // forwards the same way, so the listener must tell views apart by the View it
            // receives.
            this.roomGiftContainer.setOnClickListener(this.mCallback1);
            this.labelFire.setOnClickListener(this.mCallback16);
            this.labelKtv.setOnClickListener(this.mCallback3);
            this.giftImg.setOnClickListener(this.mCallback12);
            this.giftName.setOnClickListener(this.mCallback2);
            this.labelGiftContent.setOnClickListener(this.mCallback4);
            this.labelGiftPrice.setOnClickListener(this.mCallback13);
            this.labelGiftTime.setOnClickListener(this.mCallback14);
            this.labelStart.setOnClickListener(this.mCallback15);
            this.labelEnd.setOnClickListener(this.mCallback6);
            this.labelGift.setOnClickListener(this.mCallback5);
            this.labelPk.setOnClickListener(this.mCallback10);
            this.labelPoint.setOnClickListener(this.mCallback9);
            this.miaoGameIcon.setOnClickListener(this.mCallback11);
            this.tvGameDes.setOnClickListener(this.mCallback7);
            this.tvGiftDesc.setOnClickListener(this.mCallback8);
        }
    }

    /**
     * The wrappers call this with their source id. Ids 1 to 16 each pass the clicked view to the
     * current listener and do nothing while it is null, and any other id is ignored.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OnClickListener clickListener;
        switch (sourceId) {
            case 1:
                // Reading the field once into a local keeps the null check and the call on the
                // same object, even if the listener is replaced in between.
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 2:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 3:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 4:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 5:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 6:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 7:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 8:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 9:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 10:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 11:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 12:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 13:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 14:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 15:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            case 16:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields (it passes 0 to the superclass), so there
        // is never a field change to react to.
        return false;
    }
}

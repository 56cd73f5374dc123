/*
 * Concrete binding for guest_tip_view. mapBindings fills three slots: the root, a TextView found
 * by its binding tag, and the view with id tv_more. The constructor hands these to the parent.
 * tvMore never receives the caller's listener directly. On the first full rebind it gets one fixed
 * BindingClickListener. Every click then comes back through onClick, which forwards it to whatever
 * clickListener holds at that moment. So a listener set later works without attaching anything to
 * the view again.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;

public class GuestTipViewBindingImpl extends GuestTipViewBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created once in the constructor with this class as handler and 1 as its callback id, then
     * kept on tvMore.
     */
    private final android.view.View.OnClickListener mClickCallback;
    // bit 0: click listener changed, bit 1: full rebind pending
    private long mDirtyFlags = -1L;

    static {
        // Only tv_more is found by id. Slots 0 and 1 are found through the tags the layout
        // carries.
        sViewsWithIds.put(R.id.tv_more, 2);
    }

    public GuestTipViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GuestTipViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        // Clears the lookup tags on the root and on tvMore once mapBindings no longer needs them.
        this.tipLayout.setTag(null);
        this.tvMore.setTag(null);
        setRootTag(root);
        // Must exist before the first executeBindings, which attaches it whenever bit 1 is set.
        this.mClickCallback = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, the bit executeBindings checks before attaching the click callback.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 14 is the variable id of the click listener
        if (14 == variableId) {
            // A value that is not a View.OnClickListener causes a ClassCastException here.
            setClickListener((View.OnClickListener) variable);
        } else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 0 alone does not reattach anything. For example, after the first bind the flags
            // are 0; setting a listener makes them 1, and 1 & 0x2 is 0, so tvMore keeps its
            // callback, which reads the new field on the next click.
            mDirtyFlags |= 1;
        }
        // Tells property observers that variable 14 changed, then schedules a rebind.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a flag set by another thread during
            // binding is kept for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = clickListener;
        // True after invalidateAll. At construction the flags are 2, and 2 & 0x2 is 2, so the
        // callback is attached.
        if ((dirtyFlags & 0x2) != 0) {
            this.tvMore.setOnClickListener(mClickCallback);
        }
    }

    @Override
    public final void onClick(int flag, View view) {
        android.view.View.OnClickListener l = this.clickListener;
        // The callback id in flag is not used. With no listener set, the click is ignored.
        boolean handleState = l != null;
        if (handleState) {
            l.onClick(view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

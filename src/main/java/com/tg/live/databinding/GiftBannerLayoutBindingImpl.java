/*
 * Implements the gift banner layout's binding with no values to bind. It maps the root and the
 * banner once, and each rebind only clears a one-bit pending mask.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class GiftBannerLayoutBindingImpl extends GiftBannerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The banner takes slot 1 and the root, found by its tag, takes slot 0, so mapBindings is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.banner, 1);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public GiftBannerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GiftBannerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.live.ui.view.ConvenientBanner) bindings[1]
            );
        // The root is kept here because the parent class has no field for it.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the pending bit and schedules a rebind, which here only clears that bit again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; only the pending flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a field change never asks for a rebind.
        return false;
    }
    // Bit 0 (0x1L): full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills RvManagerBinding from a one-slot bindings array in which the layout's root is itself the
 * manager TextView. With no variables or expressions, the binding only keeps a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RvManagerBindingImpl extends RvManagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits of the pending bindings
    private long mDirtyFlags = -1L;

    public RvManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, found by tag because sViewsWithIds is null: slot 0 is both the root view and
        // manager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RvManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // manager is the root, so its tag is cleared here before setRootTag ties the root to this
        // binding.
        this.manager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single bit 0x1, meaning a rebind is pending.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any id returns true, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

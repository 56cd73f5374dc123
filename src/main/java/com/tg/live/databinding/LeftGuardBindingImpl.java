/*
 * Creates the guard-item binding by mapping the inflated tree into a six-slot array and handing
 * each slot, cast to its type, to the base constructor. It keeps no private root field and clears
 * the tag through the inherited rootLayout. Dirty flags keep the ViewDataBinding scheduling
 * contract, though executeBindings only resets them.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;

public class LeftGuardBindingImpl extends LeftGuardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 hold id views and slot 0 holds the root. Example: R.id.company_value maps
        // to 5, so bindings[5] is the first argument and becomes companyValue.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_image, 1);
        sViewsWithIds.put(R.id.guard_frame, 2);
        sViewsWithIds.put(R.id.guard_name, 3);
        sViewsWithIds.put(R.id.level_view, 4);
        sViewsWithIds.put(R.id.company_value, 5);
    }

    public LeftGuardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the five mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LeftGuardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.tg.live.ui.view.CircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tg.live.ui.view.GradeLevelView) bindings[4]
            );
        // Clears the root's tag after mapping. rootLayout was set by super from bindings[0].
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind for the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is reported as set, though none is stored.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

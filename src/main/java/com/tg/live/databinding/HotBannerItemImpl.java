/*
 * Maps the hot_banner_item tree into two slots: the ConstraintLayout root, found by its binding
 * tag, and the banner, found by id. Only the banner is passed to the parent. With no variables or
 * observed fields, a rebind only clears the dirty flags.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

@SuppressWarnings("unchecked")
public class HotBannerItemImpl extends HotBannerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public HotBannerItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: 0 for the root and 1 for the banner listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HotBannerItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.live.ui.view.ConvenientBanner) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Removes the binding tag that was used to locate the root during mapping.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with only the full-rebind bit, so
        // hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing here depends on data, so the pass just clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): full rebind
    flag mapping end*/
}

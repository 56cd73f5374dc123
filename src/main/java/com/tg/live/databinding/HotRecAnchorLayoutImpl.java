/*
 * Backs the HotAnchorItemBinding type with a layout whose only content is an included
 * hot_rec_anchor_view, placing that nested binding from slot 1 into the parent's recAnchorView
 * field. It declares no variables of its own and exists to keep the nested binding in step.
 * Invalidation, the pending check, the lifecycle owner and each pass are all forwarded to
 * recAnchorView. The nested binding is also observed as local field 0, so a change it reports
 * marks this binding dirty.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

@SuppressWarnings("unchecked")
public class HotRecAnchorLayoutImpl extends HotAnchorItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are two slots: the root in 0 and the included hot_rec_anchor_view binding in 1. No
        // views are found by id, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
            0, new String[] {"hot_rec_anchor_view"}, new int[] {1}, new int[] {com.Zalveren.ChatRoom.R.layout.hot_rec_anchor_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public HotRecAnchorLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HotRecAnchorLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the nested binding be observed as local field 0.
        super(bindingComponent, root, 1
            , (com.tg.live.databinding.HotRecAnchorViewBinding) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit. The nested binding is invalidated as well, since this
                // binding has nothing of its own to redraw.
                mDirtyFlags = 0x2L;
        }
        recAnchorView.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here.
        if (recAnchorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recAnchorView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecAnchorView((com.tg.live.databinding.HotRecAnchorViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the nested binding sets bit 0x1 and returns true, which asks for a rebind;
     * any other field id is ignored.
     */
    private boolean onChangeRecAnchorView(com.tg.live.databinding.HotRecAnchorViewBinding RecAnchorView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing the flags and then flushing the nested binding is the entire pass; no view here
        // depends on data.
        ViewDataBinding.executeBindingsOn(recAnchorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recAnchorView
        flag 1 (0x2L): full rebind
    flag mapping end*/
}

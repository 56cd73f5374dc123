/*
 * Resolves the receiver layout's views into three slots and hands them to GiftReceiverDfBinding.
 * The binding cycle is a single dirty bit: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view. hasPendingBindings reports whether the bit
 * is still set, and setVariable stores nothing.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

public class GiftReceiverDfBindingImpl extends GiftReceiverDfBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // rvReceiver goes to slot 1 and ivOpen to slot 2. The constructor casts by these slot
        // numbers, so the two must stay in step.
        viewsWithIds.put(R.id.rv_receiver, 1);
        viewsWithIds.put(R.id.iv_open, 2);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }


    public GiftReceiverDfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GiftReceiverDfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[1]
        );
        // Clears the marker tag the root carried for mapping, before setRootTag attaches this
        // binding to it.
        this.root.setTag(null);

        setRootTag(root);
        // Sets bit 0x1 and queues the one rebind, which only clears that bit again.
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since there are no bound values to write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

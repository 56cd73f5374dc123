/*
 * Binds a layout made of a swipe-refresh root, a load-more list and an empty-state container with
 * its tip text onto the fields declared by AcMeGuardBinding. The public constructor has
 * mapBindings walk the root and fill a four-slot array. Views are placed into that array by id
 * through sViewsWithIds, and the private constructor casts each slot to its field. The layout has
 * no variables, so the only state is mDirtyFlags: the constructor calls invalidateAll, which sets
 * one bit and schedules a rebind, and executeBindings just clears it.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.LoadMoreRecyclerView;

public class FansListBindingImpl2 extends AcMeGuardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fans_recyclerView, 1);
        sViewsWithIds.put(R.id.no_data, 2);
        sViewsWithIds.put(R.id.no_data_tip, 3);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public FansListBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 must equal the highest slot in sViewsWithIds plus one, or a mapped view
        // has no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FansListBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed last. The base class stores it as swipeRefresh.
        super(bindingComponent, root, 0
            , (LoadMoreRecyclerView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (SwipeRefreshLayout) bindings[0]
            );
        // swipeRefresh is the root, so this clears the root's mapping tag.
        this.swipeRefresh.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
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
            // Stays pending while any dirty bit remains; only executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is checked, and the value passed is not stored anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }

	/* flag mapping
    flag 0 (0x1L): null
    flag mapping end*/
}

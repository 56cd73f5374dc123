/*
 * Binds hot_anchor_layout by mapping its views into an eight-slot array and handing them to the
 * parent's fields. The root, a SwipeRefreshLayout in slot 0, is reached through its binding tag,
 * while the other seven views are found by id. No variables or observable fields exist, so a
 * rebind only clears the dirty flags and touches no view.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;

@SuppressWarnings("unchecked")
public class HotAnchorLayoutImpl extends HotAnchorLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stick_layout, 1);
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.iv_bp, 3);
        sViewsWithIds.put(R.id.view_bp, 4);
        sViewsWithIds.put(R.id.rv_video, 5);
        sViewsWithIds.put(R.id.indicator, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    public HotAnchorLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HotAnchorLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is cast to SwipeRefreshLayout, so the layout's root element must
        // be that type or the cast throws.
        super(bindingComponent, root, 0
            , (com.tg.live.ui.view.IndicatorLayout) bindings[6]
            , (com.tg.live.ui.view.CircleImageView) bindings[3]
            , (com.tg.live.ui.view.LoadMoreRecyclerView) bindings[7]
            , (SwipeRefreshLayout) bindings[0]
            , (com.tg.live.ui.view.PageRecycleView) bindings[5]
            , (com.tg.live.ui.view.StickyLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the binding tag that mapBindings used to find the root.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single full-rebind bit is enough, since there is nothing finer to track.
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

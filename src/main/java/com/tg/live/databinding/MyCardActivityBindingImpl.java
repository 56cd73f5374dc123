/*
 * Concrete binding for my_card_activity that only locates views and binds nothing. The constructor
 * fills a 5-slot array, with the root at slot 0 and four id-mapped views at slots 1 to 4, and
 * hands them to the parent. The dirty flag is set on invalidateAll and cleared by the next binding
 * pass.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.LoadMoreRecyclerView;

public class MyCardActivityBindingImpl extends MyCardActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's number is its slot in the bindings array; the root needs no entry because it takes
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fans_recyclerView, 1);
        sViewsWithIds.put(R.id.no_data, 2);
        sViewsWithIds.put(R.id.no_data_tip, 3);
        sViewsWithIds.put(R.id.rvList, 4);
    }

    private long mDirtyFlags;

    public MyCardActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MyCardActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, a SwipeRefreshLayout in slot 0, is passed last as swipeRefresh, so slot order
        // and parameter order differ.
        super(bindingComponent, root, 0
                , (LoadMoreRecyclerView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (LoadMoreRecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[0]
        );
        // -1 marks everything dirty until invalidateAll overwrites it with 0x1.
        mDirtyFlags = -1L;
        // Only the root's tag is cleared, since it is the one view located by tag.
        swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables feed any view, so a pass only clears the pending mark.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

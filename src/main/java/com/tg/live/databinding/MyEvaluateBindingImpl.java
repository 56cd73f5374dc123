/*
 * Finds the empty view, refresh layout and list of the evaluations layout by id and hands them to
 * the abstract binding's final fields. Construction clears the root's layout tag, stores the
 * binding on the root and schedules one bind. That bind only resets the pending flag, because
 * nothing in the layout is bound to data.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.LoadMoreRecyclerView;

/**
 * The my evaluations screen's binding: its views by id (the empty view, the list and its refresh layout);
 * there is nothing to evaluate, the screen fills the views.
 */
public class MyEvaluateBindingImpl extends MyEvaluateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        // The refresh layout takes slot 2 and the list takes slot 3, the reverse of the parent's
        // parameter order, which is why the constructor below passes bindings[3] before
        // bindings[2].
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public MyEvaluateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MyEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameters (empty view, list, refresh layout), not the
        // slot numbers; ordering them by slot would give each field the wrong view.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (LoadMoreRecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes no variables; every id is refused with false.
        return false;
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

    // dirty flag: 0x1L a full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Finds the four views of the one-to-one list layout by id and passes them, in the parent's
 * parameter order, to the abstract binding's final fields. After mapping, it clears the root's
 * layout tag, stores itself on the root and schedules one bind. Since the layout has no
 * expressions, that bind only resets the pending flag.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

/**
 * The one-to-one home list's binding: its views by id; there is nothing to evaluate, the screen fills the views.
 */
public class Live1v1FragmentBindingImpl extends Live1v1FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here follow the parent's parameter order, so bindings[1] to bindings[4]
        // pass straight through; a slot whose view is not of the cast type fails with
        // ClassCastException at construction.
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.home_button, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
    }

    public Live1v1FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private Live1v1FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.tg.live.ui.view.LoadMoreRecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings report false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag: 0x1L a full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

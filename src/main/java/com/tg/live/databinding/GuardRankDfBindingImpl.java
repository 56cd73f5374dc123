/*
 * Concrete binding for the guard_rank_df layout. mapBindings walks the inflated tree and fills a
 * 15-slot array. Slot 0 is the root ConstraintLayout and the fourteen ids in sViewsWithIds fill
 * slots 1 to 14. The constructor then passes these slots to the parent's fields. The layout
 * declares no variables, so the only state is the dirty flag: invalidateAll sets it to 1 and
 * schedules a rebind, hasPendingBindings reports true while it is non-zero, and executeBindings
 * sets it back to 0 without touching any view.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;

public class GuardRankDfBindingImpl extends GuardRankDfBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots. Each slot number must match the index the private constructor
     * reads. For example, R.id.anchor_head goes to slot 10, and bindings[10] becomes anchorHead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRootLayout;
    /**
     * -1 has every bit set, so a pending binding is reported from the moment the object exists;
     * invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.root_bg, 1);
        sViewsWithIds.put(R.id.swipeLayout, 2);
        sViewsWithIds.put(R.id.guard_list, 3);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.title, 4);
        sViewsWithIds.put(R.id.set_medal_name, 5);
        sViewsWithIds.put(R.id.guard_intro, 6);
        sViewsWithIds.put(R.id.group_bottom_btn, 7);
        sViewsWithIds.put(R.id.bottom_line, 8);
        sViewsWithIds.put(R.id.guard_rank_num, 9);
        sViewsWithIds.put(R.id.anchor_head, 10);
        sViewsWithIds.put(R.id.guard_bottom_name, 11);
        sViewsWithIds.put(R.id.guard_bottom_text, 12);
        sViewsWithIds.put(R.id.open_guard_button, 13);
        sViewsWithIds.put(R.id.guard_rank_introduction, 14);
    }

    public GuardRankDfBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the array length: slot 0 for the root plus the 14 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private GuardRankDfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. Slot 10
        // comes first as anchorHead and slot 4 comes last as title, so any reordering here must
        // match the parent.
        super(bindingComponent, root, 0, (CircleImageView) bindings[10], (View) bindings[8], (Group) bindings[7], (TextView) bindings[11], (TextView) bindings[12], (ImageView) bindings[6], (RecyclerView) bindings[3], (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[13], (ImageView) bindings[1], (TextView) bindings[5], (SwipeRefreshLayout) bindings[2], (TextView) bindings[4]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then stores this
        // binding on the root view so the library can return it for that view later.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables whose changes need tracking
            // separately.
            mDirtyFlags = 1;
        }
        // Schedules executePendingBindings for a later frame instead of binding right away.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so no field change can make this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent
            // across threads.
            mDirtyFlags = 0;
        }
    }
}

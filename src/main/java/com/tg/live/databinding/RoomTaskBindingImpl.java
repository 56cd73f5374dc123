/*
 * Fills RoomTaskBinding's view fields from an eight-slot bindings array and gives the
 * click-listener variable a plain store. Slots 2 to 7 come from the view ids in sViewsWithIds.
 * Slot 0 is the root ConstraintLayout, and slot 1 is a tagged inner ConstraintLayout exposed as
 * root. No expressions are bound, so executeBindings only clears the dirty flags.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class RoomTaskBindingImpl extends RoomTaskBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the bindings slot its view lands in; for example, R.id.viewpager goes to
        // slot 6 and is read back as viewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.room_no_task_layout, 2);
        sViewsWithIds.put(R.id.view_ph, 3);
        sViewsWithIds.put(R.id.iv_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.rl_sdAnim, 7);
    }
    // dirty bits of the pending bindings
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RoomTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 and 1 are found by tag, 2 to 7 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RoomTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.tg.live.ui.view.SBRedPacketRelativeLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (com.tg.live.ui.view.SlidingTabLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        // this.root is bindings[1], not the inflated root view; the actual root is bindings[0],
        // kept privately as rootLayout.
        this.root.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll is the only code here that sets a bit; executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 2 goes to setClickListener; any other id returns false.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Only stores the listener: no dirty bit, notification or rebind follows, so nothing in
        // the views changes.
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply; clearing the flags makes hasPendingBindings report false.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Resolves the eight views of the home grid item into the base class fields. mapBindings walks the
 * root with an eight-slot array, placing the seven views found by id into slots 1 to 7 and the
 * root into slot 0. That root goes to the base class's public rootLayout rather than a private
 * field here. No expressions are bound, so the constructor's invalidateAll leaves bit 0x1 pending
 * until executeBindings clears it.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.TagView;

public class HomeGridMainBindingImpl extends HomeGridMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.live_logo, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.rank_top_one, 3);
        sViewsWithIds.put(R.id.tag, 4);
        sViewsWithIds.put(R.id.nickname, 5);
        sViewsWithIds.put(R.id.audience, 6);
        sViewsWithIds.put(R.id.address, 7);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public HomeGridMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the root plus seven ids, and the count must grow if an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeGridMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as rootLayout, fourth in the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (CircleImageView) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (TagView) bindings[4]
            );
        // rootLayout is the root, so this clears the root's mapping tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single refresh bit and schedules a pass that clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; the value passed is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views, so the pass only clears the bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never rebind.
        return false;
    }

	/* flag mapping
    flag 0 (0x1L): null
    flag mapping end*/
}

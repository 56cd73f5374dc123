/*
 * Concrete binding for view_grade_level that locates its twelve views and otherwise runs an empty
 * update cycle, since no data is bound. The static table maps eleven layout ids to slots 1 through
 * 11. mapBindings fills a twelve-entry array from that table, with the root at slot 0. The private
 * constructor casts each slot into the matching field of GradeLevelBinding before calling
 * invalidateAll.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class GradeLevelBindingImpl extends GradeLevelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table read by mapBindings. A view added here needs a new unused slot and a
        // matching increase in the count passed to mapBindings, or its index falls outside the
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_crown, 1);
        sViewsWithIds.put(R.id.user_level_background, 2);
        sViewsWithIds.put(R.id.user_grade_level1, 3);
        sViewsWithIds.put(R.id.user_grade_level2, 4);
        sViewsWithIds.put(R.id.user_grade_level3, 5);
        sViewsWithIds.put(R.id.user_level, 6);
        sViewsWithIds.put(R.id.iv_special, 7);
        sViewsWithIds.put(R.id.iv_potential, 8);
        sViewsWithIds.put(R.id.mount_card, 9);
        sViewsWithIds.put(R.id.activity_card, 10);
        sViewsWithIds.put(R.id.guard_medal, 11);
    }

    public GradeLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the array length: slot 0 for the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GradeLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.live.ui.view.PhotoView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.tg.live.ui.view.PhotoView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the root's tag once mapping is done, leaving it free; setRootTag then records
        // this binding on the root so bind can find it later.
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

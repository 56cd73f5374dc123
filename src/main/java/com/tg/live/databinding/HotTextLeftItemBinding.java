/*
 * Concrete binding for a layout whose RelativeLayout root holds a tv_left text view, which it
 * hands to HotTextItemBinding as tvTxt. It binds no variables; invalidateAll sets its single dirty
 * bit and each executeBindings pass clears it.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class HotTextLeftItemBinding extends HotTextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludesText = null;
    /**
     * tv_left fills slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIdsText = new SparseIntArray();
    static {
        sViewsWithIdsText.put(R.id.tv_left, 1);
    }
    // views
    private final RelativeLayout rootLayout;

    public HotTextLeftItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludesText, sViewsWithIdsText));
    }
    private HotTextLeftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the tag that was used to find the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with one bit, so after the first pass the
                // flag reads 0.
                mDirtyFlagsText = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlagsText != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id reports true, although nothing is stored.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlagsText = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlagsText = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for the company-guard row: it finds the serial number, head image, name, level
 * view and value text by id under a ConstraintLayout root and passes them to ItemCompanyBinding.
 * It binds no variables; invalidateAll sets one dirty bit and executeBindings clears it.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;

public class ItemCompanyGuardBinding extends ItemCompanyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludesGuard = null;
    /**
     * Ids fill slots 1 to 5 in row order; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIdsGuard = new SparseIntArray();

    static {
        sViewsWithIdsGuard.put(R.id.serial_number, 1);
        sViewsWithIdsGuard.put(R.id.head_image, 2);
        sViewsWithIdsGuard.put(R.id.top_guard_name, 3);
        sViewsWithIdsGuard.put(R.id.level_view, 4);
        sViewsWithIdsGuard.put(R.id.company_value, 5);
    }

    // views
    private final ConstraintLayout rootLayout;

    public ItemCompanyGuardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludesGuard, sViewsWithIdsGuard));
    }

    private ItemCompanyGuardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: companyValue is slot 5, headImage 2, levelView
        // 4, serialNumber 1 and topGuardName 3.
        super(bindingComponent, root, 0, (TextView) bindings[5],
            (CircleImageView) bindings[2],
            (GradeLevelView) bindings[4],
            (TextView) bindings[1],
            (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag that was used to find the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting value with one bit, so hasPendingBindings reports
            // true until the first pass.
            mDirtyFlagsGuard = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlagsGuard != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports true for any id while storing nothing.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; the pass only clears the flag.
            mDirtyFlagsGuard = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlagsGuard = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for item_message. It maps five views by id into slots, hands them to the base
 * class, and begins with a pending rebind. With no variables, executeBindings only clears the
 * dirty state, and all access to that state locks this instance.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root ConstraintLayout and the five ids take slots 1 to 5, hence 6 slots in
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Example: tvMessage in slot 3 becomes message, tvTime in slot 4 becomes time, and
        // tv_message_count in slot 5 becomes messageCount.
        sViewsWithIds.put(R.id.ivHead, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.tv_message_count, 5);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Nonzero while a rebind is pending; invalidateAll sets 1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    public ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast that does not match the view class in the layout throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the mapping tag, then setRootTag associates the root view with this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any id is accepted and nothing is stored; the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags only; views are left as they are.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields are registered, so no field change is ever reported.
        return false;
    }
}

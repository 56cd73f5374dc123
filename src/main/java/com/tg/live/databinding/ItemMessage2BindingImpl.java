/*
 * Concrete binding for item_message2. It maps seven views by id into a slot array and passes them
 * to the base class. Having no variables, its executeBindings only clears the dirty state, which
 * it shares with invalidateAll and hasPendingBindings under a lock on this instance.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;

public class ItemMessage2BindingImpl extends ItemMessage2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot index. Slot 0 holds the root ConstraintLayout and the seven ids use slots 1 to 7,
     * so mapBindings is asked for 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Example: ivHead in slot 1 becomes head as a CircleImageView, tvTitle in slot 2 becomes
        // title, and tv_message_count in slot 7 becomes messageCount.
        sViewsWithIds.put(R.id.ivHead, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.iv_sex, 3);
        sViewsWithIds.put(R.id.level, 4);
        sViewsWithIds.put(R.id.tvMessage, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
        sViewsWithIds.put(R.id.tv_message_count, 7);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Nonzero means a rebind is pending; here invalidateAll uses 1 and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemMessage2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemMessage2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slots. For example, message comes
        // from slot 5 and time from slot 6.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (ImageView) bindings[3], (GradeLevelView) bindings[4], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Removes the mapping tag from the root, then setRootTag links the root view to this
        // binding.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

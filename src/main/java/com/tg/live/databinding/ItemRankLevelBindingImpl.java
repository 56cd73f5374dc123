/*
 * Concrete binding for item_rank_level. It looks up four views by id into a slot array, passes
 * them to the base class, and starts with a pending rebind. With no variables, executeBindings
 * only clears the dirty state, which is read and written under a lock on this instance.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.GradeLevelView;

public class ItemRankLevelBindingImpl extends ItemRankLevelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root LinearLayout and the four ids use slots 1 to 4, so mapBindings is
     * asked for 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Example: level_view in slot 3 becomes level, and user_star_level in slot 4 becomes
        // starLevel.
        sViewsWithIds.put(R.id.user_nick, 1);
        sViewsWithIds.put(R.id.user_sex, 2);
        sViewsWithIds.put(R.id.level_view, 3);
        sViewsWithIds.put(R.id.user_star_level, 4);
    }

    private final LinearLayout rootLayout;

    /**
     * Nonzero means a rebind is pending; invalidateAll sets 1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    public ItemRankLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemRankLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes level first, so slot 3 comes before slots 1 and 2 here. A
        // cast that does not match the layout throws ClassCastException.
        super(bindingComponent, root, 0, (GradeLevelView) bindings[3], (TextView) bindings[1], (ImageView) bindings[2], (AnchorLevelView) bindings[4]);
        rootLayout = (LinearLayout) bindings[0];
        // Removes the mapping tag and then links the root view to this binding through setRootTag.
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
        // Accepts every id, stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; no view is changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never reports a change.
        return false;
    }
}

/*
 * Concrete binding for item_me_guard. It looks up eight views by id into a slot array, passes them
 * to the base class, and starts with a pending rebind. setGuard, setPosition and setVariable only
 * store values. executeBindings just clears the dirty state under a lock on this instance, and
 * hasPendingBindings reads that state under the same lock.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;

public class ItemMeGuardBindingImpl extends ItemMeGuardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index. Slot 0 is the root and the ids use 1 to 8, hence the 9 slots
     * requested from mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_head, 1);
        // Example: ll_title in slot 2 becomes titleLayout, tv_date in slot 7 becomes date, and
        // iv_guard in slot 8 becomes guardIcon.
        sViewsWithIds.put(R.id.ll_title, 2);
        sViewsWithIds.put(R.id.user_nick, 3);
        sViewsWithIds.put(R.id.level_view, 4);
        sViewsWithIds.put(R.id.anchor_state, 5);
        sViewsWithIds.put(R.id.tv_introduction, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.iv_guard, 8);
    }

    private final RelativeLayout rootLayout;

    /**
     * Nonzero while a rebind is pending: invalidateAll sets it to 4 and executeBindings sets it to
     * 0.
     */
    private long mDirtyFlags = -1L;

    public ItemMeGuardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemMeGuardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor argument order differs from the slot order; for example anchorState
        // comes from slot 5 and guardIcon from slot 8. A mismatched cast throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[8], (GradeLevelView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[7], (TextView) bindings[6], (HeadFrameView) bindings[1], (TextView) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        // Drops the tag used during view mapping; setRootTag then ties the root view to this
        // binding instance.
        rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty from the start, so hasPendingBindings returns true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
        // Id 1 routes to setGuard and 11 to setPosition; 11 is the same position id the follow row
        // uses. Unknown ids return false, and a value of the wrong class throws
        // ClassCastException.
        if (1 == variableId) {
            setGuard((AdInfo2) variable);
        } else if (11 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGuard(@androidx.annotation.Nullable AdInfo2 Guard) {
        // Stores the reference only, with no dirty flag and no rebind request.
        this.guard = Guard;
    }

    @Override
    public void setPosition(@androidx.annotation.Nullable Integer position) {
        this.position = position;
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

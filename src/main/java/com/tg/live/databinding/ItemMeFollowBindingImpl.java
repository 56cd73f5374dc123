/*
 * Concrete binding for item_me_follow. The constructor maps views by id into a slot array, passes
 * nine of them to the base class, and starts with bindings marked dirty. The two setters and
 * setVariable only store the follow and position values. executeBindings clears the dirty state
 * without writing to any view. mDirtyFlags is shared between invalidateAll, hasPendingBindings and
 * executeBindings, each reading or writing it under a lock on this instance.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.MeFollow;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;

public class ItemMeFollowBindingImpl extends ItemMeFollowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids fill
     * slots 1 to 9, which is why mapBindings is asked for 10 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Example: action_follow lands in slot 8, which the private constructor casts to ImageView
        // and passes as actionFollow; user_star_level in slot 6 becomes starLevel.
        sViewsWithIds.put(R.id.user_head, 1);
        sViewsWithIds.put(R.id.anchor_state, 2);
        sViewsWithIds.put(R.id.user_nick, 3);
        sViewsWithIds.put(R.id.user_sex, 4);
        sViewsWithIds.put(R.id.level_view, 5);
        sViewsWithIds.put(R.id.user_star_level, 6);
        sViewsWithIds.put(R.id.tv_introduction, 7);
        sViewsWithIds.put(R.id.action_follow, 8);
        sViewsWithIds.put(R.id.switchButton, 9);
    }

    private final RelativeLayout rootLayout;

    /**
     * Nonzero means a rebind is pending. invalidateAll sets it to 4 and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemMeFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemMeFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both its slot number above and the view class in the layout,
        // otherwise construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (PhotoView) bindings[2], (GradeLevelView) bindings[5], (SwitchCompat) bindings[9], (TextView) bindings[7], (HeadFrameView) bindings[1], (TextView) bindings[3], (ImageView) bindings[4], (AnchorLevelView) bindings[6]);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the view-mapping step read from the root. setRootTag then links the root
        // view to this binding so lookups from the view find this instance.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so hasPendingBindings returns true
        // straight after construction.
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
        // Routes by numeric id: 7 goes to setFollow and 11 to setPosition, and both return true.
        // Any other id returns false and changes nothing. A value of the wrong class for a matched
        // id throws ClassCastException, while null passes through the cast.
        if (7 == variableId) {
            setFollow((MeFollow) variable);
        } else if (11 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFollow(@androidx.annotation.Nullable MeFollow Follow) {
        // Only stores the reference; no dirty flag is set and no rebind is requested here.
        this.follow = Follow;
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

/*
 * Builds the fans-item binding. It maps the inflated layout into a nine-slot array, hands the
 * eight id views to the base constructor and keeps the RelativeLayout root in a private field.
 * Variable values enter either through the typed setters or through setVariable, which routes by
 * numeric id. The setters store the reference without touching the dirty flags, and
 * executeBindings only clears those flags, so neither follow nor rank is written into any view
 * here.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;

public class MeFansBindingImpl extends MeFansBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 hold id views and slot 0 holds the root. Example: R.id.action_follow maps
        // to 8, so bindings[8] is the first argument and becomes actionFollow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_head, 1);
        sViewsWithIds.put(R.id.user_nick, 2);
        sViewsWithIds.put(R.id.user_sex, 3);
        sViewsWithIds.put(R.id.level_view, 4);
        sViewsWithIds.put(R.id.user_star_level, 5);
        sViewsWithIds.put(R.id.anchor_state, 6);
        sViewsWithIds.put(R.id.tv_introduction, 7);
        sViewsWithIds.put(R.id.action_follow, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MeFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 covers the eight mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MeFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.tg.live.ui.view.GradeLevelView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.tg.live.ui.view.HeadFrameView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.tg.live.ui.view.AnchorLevelView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a full rebind with bit 0x4 rather than 0x1. Any non-zero value still makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 7 routes to setFollow and id 11 to setRank. A value of the wrong type throws
        // ClassCastException at the cast, while null passes through unchanged.
        if (7 == variableId) {
            setFollow((com.tg.live.entity.MeFollow) variable);
        }
        else if (11 == variableId) {
            setRank((java.lang.Integer) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFollow(@Nullable com.tg.live.entity.MeFollow Follow) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.follow = Follow;
    }
    @Override
    public void setRank(@Nullable java.lang.Integer Rank) {
        this.rank = Rank;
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
}

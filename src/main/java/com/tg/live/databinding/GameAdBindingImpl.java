/*
 * Resolves the game-ad item's root ConstraintLayout and the icon found by the iv_game_ad id, and
 * accepts the adInfo and adType variables. The variables are only stored for getAdInfo and
 * getAdType: their setters set no dirty bits and request no rebind, and executeBindings writes to
 * no view. The icon's content is therefore left to the code holding this binding. The flag layout
 * reserves 0x1 and 0x2 for the two variables and 0x4 for a full refresh, the only bit that
 * invalidateAll sets after construction.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;
import com.tg.live.ui.view.CircleImageView;

public class GameAdBindingImpl extends GameAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The icon field comes from slot 1 through the iv_game_ad id.
        sViewsWithIds.put(R.id.iv_game_ad, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public GameAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots hold the root in slot 0 and the icon in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GameAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, above the variable bits 0x1 and 0x2.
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
        // Id 1 is adInfo and id 11 is adType, and any other id returns false; a value of the wrong
        // type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setAdInfo((AdInfo2) variable);
        }
        else if (11 == variableId) {
            setAdType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdInfo(@Nullable AdInfo2 AdInfo) {
        // The value is stored only: the dirty bits stay as they are and no rebind is scheduled.
        this.mAdInfo = AdInfo;
    }
    @Override
    public void setAdType(@Nullable Integer AdType) {
        // Null is accepted and stored as is.
        this.mAdType = AdType;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Neither variable feeds a view, so the pass just clears the bits.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes are ignored.
        return false;
    }

	/* flag mapping
        flag 0 (0x1L): adInfo
        flag 1 (0x2L): adType
        flag 2 (0x4L): null
    flag mapping end*/
}

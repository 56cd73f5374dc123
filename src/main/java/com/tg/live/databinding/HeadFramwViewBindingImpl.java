/*
 * Concrete binding for head_framw_view. mapBindings fills three slots: slot 0 is the root
 * ConstraintLayout, and head_image and head_frame fill slots 1 and 2. The constructor stores them
 * through the parent. No variables are bound. invalidateAll sets the dirty flag to 1 and schedules
 * a rebind, and executeBindings only clears the flag.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public class HeadFramwViewBindingImpl extends HeadFramwViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRootLayout;
    /**
     * -1 has every bit set, so a pending binding is reported until the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.head_image, 1);
        sViewsWithIds.put(R.id.head_frame, 2);
    }

    public HeadFramwViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the array length: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HeadFramwViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the parent constructor takes headFrame before headImage.
        super(bindingComponent, root, 0, (PhotoView) bindings[2], (CircleImageView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's lookup tag, then setRootTag stores this binding on the root so the
        // library can find it from the view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because no variables need separate tracking.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

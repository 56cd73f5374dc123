/*
 * Binds svga_anim_fragment_voice, whose only bound view is the root RelativeLayout. Construction
 * maps one slot, passes the root to the base as rlVoiceRoot, clears its tag and schedules a first
 * bind. That bind only resets the dirty flag, because no variables or expressions exist.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class SvgaAnimFragmentVoiceBindingImpl extends SvgaAnimFragmentVoiceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the root alone fills the single slot requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * -1 marks a bind as pending until executeBindings first runs; invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public SvgaAnimFragmentVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SvgaAnimFragmentVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
        );
        // Clears the tag that mapBindings used to recognise the root.
        this.rlVoiceRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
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

}

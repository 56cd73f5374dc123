/*
 * Concrete binding for app_df_luckly_box, where the root itself is the web view. It has no id map
 * and no variables, so construction fills one slot, links the binding to the root and queues a
 * rebind that only clears the dirty flags.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LuckyBoxDfBindingImpl extends LuckyBoxDfBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views besides the root are looked up by id, so the map is null and mapBindings fills only
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public LuckyBoxDfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LuckyBoxDfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.live.ui.view.VivoWebView) bindings[0]
            );
        // webView is the root here, so its tag is cleared before setRootTag attaches this binding
        // to it.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

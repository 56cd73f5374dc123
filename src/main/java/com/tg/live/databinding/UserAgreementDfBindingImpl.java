/*
 * Binds user_agreement_df: a LinearLayout root kept privately, plus the web view and the agree
 * TextView, which are located by id and handed to UserAgreementDfBinding. The constructor maps
 * three slots, clears the root's tag and schedules a first bind. Because the layout has no
 * variables, that bind only resets the dirty flag.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.VivoWebView;

public class UserAgreementDfBindingImpl extends UserAgreementDfBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // web_view takes slot 1 and bt_agree takes slot 2; slot 0 holds the root.
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.bt_agree, 2);
    }
    
    private final LinearLayout mboundView0;
    
    /**
     * -1 keeps a bind pending until executeBindings first runs; invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public UserAgreementDfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserAgreementDfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first because the base constructor takes the TextView before the web
        // view.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (VivoWebView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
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

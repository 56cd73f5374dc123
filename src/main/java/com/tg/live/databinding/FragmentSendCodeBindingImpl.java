/*
 * Concrete binding for fragment_send_code with no variables. Its constructor maps the root
 * ConstraintLayout into slot 0 and five children, located by resource id, into slots 1 to 5. It
 * then passes them to the parent in the order the parent declares, clears the root's tag and
 * invalidates. executeBindings has no expressions to apply and only clears the dirty mask, which
 * is what hasPendingBindings reports on.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class FragmentSendCodeBindingImpl extends FragmentSendCodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this id list, not the parent's parameter order. For example,
        // R.id.btn_next goes to slot 5, which is passed first as btnNext.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_send_code, 1);
        sViewsWithIds.put(R.id.captcha, 2);
        sViewsWithIds.put(R.id.resend, 3);
        sViewsWithIds.put(R.id.tv_logout_hint, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
    }
    // views
    private final ConstraintLayout rootLayout;

    public FragmentSendCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSendCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any id and value are ignored and true is returned, since the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

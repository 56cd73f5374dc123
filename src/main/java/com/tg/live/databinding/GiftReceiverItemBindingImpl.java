/*
 * Builds a receiver row binding by mapping the check box and the name view into slots. It keeps
 * the root ConstraintLayout, which the superclass has no field for, in its own field. With no
 * variables, the rebind cycle only sets and clears one dirty bit.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class GiftReceiverItemBindingImpl extends GiftReceiverItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Stays -1 until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root from slot 0, kept so its mapping tag can be cleared.
     */
    private final ConstraintLayout root;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Slot 1 becomes checkBox and slot 2 becomes tvName in the constructor's casts.
        viewsWithIds.put(R.id.check_box, 1);
        viewsWithIds.put(R.id.tv_name, 2);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }


    public GiftReceiverItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: root, check box and name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GiftReceiverItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        // Registers this binding on the row's root, so binding lookups on that view return it.
        setRootTag(root);
        // Sets the one dirty bit; the rebind that follows only clears it.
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
        // Reports every id as set, though no variable is stored.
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

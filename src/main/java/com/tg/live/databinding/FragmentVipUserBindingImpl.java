/*
 * Concrete binding for fragment_vip_user. It resolves the root LinearLayout and the three id'd
 * views into slots 0 to 3. It keeps a VipUserViewModel reference that no view reads. Because no
 * binding expression depends on the model, executeBindings only clears mDirtyFlags, and every
 * rebind leaves the views as they are.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.module.home.vip.VipUserViewModel;

public class FragmentVipUserBindingImpl extends FragmentVipUserBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 come from these ids, and slot 0 is the root. This is why 4 is passed to
        // mapBindings.
        sViewsWithIds.put(R.id.dialog_vip_view_line, 1);
        sViewsWithIds.put(R.id.et_vip_bench_search, 2);
        sViewsWithIds.put(R.id.rv_vip_bench_list, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    public FragmentVipUserBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVipUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange below always returns false.
        super(bindingComponent, view, 0
            , (View) bindings[1]
            , (EditText) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value would do, because executeBindings never reads the bits. The
                // value only keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the only accepted id. An object of another type under id 16 throws
        // ClassCastException, and any other id returns false.
        if (16 == variableId) {
            setVipUser((VipUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setVipUser(@androidx.annotation.Nullable VipUserViewModel VipUser) {
        // Stores the model without setting a dirty bit, since executeBindings() writes no view from it.
        this.vipUser = VipUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears pending state without touching any view, after which hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

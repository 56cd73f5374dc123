/*
 * Concrete binding for fragment_vip_vip. It maps six views and the root into slots 0 to 6. It
 * sends clicks on carButton and userButton to the bound VipFragmentViewModel's handleClick.
 * setVipItem stores the model and sets bit 0. The next executeBindings points one reusable
 * VipVipClickHandler at the model and attaches it to both buttons. With no model, both buttons get
 * null instead.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.module.home.vip.VipFragmentViewModel;
import com.tg.live.ui.view.ConflictRecyclerView;

public class FragmentVipVipBindingImpl extends FragmentVipVipBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by id, while slots 1 and 2, the two buttons, and slot 0, the
        // root, are not in this table. That gives 7 slots in total.
        sViewsWithIds.put(R.id.dialog_vip_view_line, 3);
        sViewsWithIds.put(R.id.rv_vip_car_list, 4);
        sViewsWithIds.put(R.id.ll_vip_car, 5);
        sViewsWithIds.put(R.id.rv_vip_user_list, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;
    // listeners
    private VipVipClickHandler mVipItemHandleClickAndroidViewViewOnClickListener;

    public FragmentVipVipBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVipVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (View) bindings[3]
            , (LinearLayout) bindings[5]
            , (ConflictRecyclerView) bindings[4]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The buttons and root have their tags reset before setRootTag(view) stores this binding
        // on the root.
        this.carButton.setTag(null);
        this.userButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 17 is accepted, the same id setVipItem passes to notifyPropertyChanged(17).
        if (17 == variableId) {
            setVipItem((VipFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setVipItem(@androidx.annotation.Nullable VipFragmentViewModel VipItem) {
        // Bit 0 marks a model change. executeBindings() treats it like a full rebind, since both bits fall in
        // mask 0x3.
        this.vipItem = VipItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setVipItem runs
        // meanwhile.
        VipFragmentViewModel vipItem = this.vipItem;
        VipVipClickHandler vipItemHandleClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. After setVipItem(m) the flags are 0x1, and after
        // invalidateAll they are 0x2; either way this block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // When no model is set the handler stays null, so the buttons below have any click
                // listener removed.
                if (vipItem != null) {
                    // read vipItem::handleClick
                    vipItemHandleClickAndroidViewViewOnClickListener = (((mVipItemHandleClickAndroidViewViewOnClickListener == null) ? (mVipItemHandleClickAndroidViewViewOnClickListener = new VipVipClickHandler()) : mVipItemHandleClickAndroidViewViewOnClickListener).setValue(vipItem));
                }
        }
        // Both buttons share one handler, so handleClick receives the clicked view and must tell
        // the buttons apart itself.
        if ((dirtyFlags & 0x3L) != 0) {

            this.carButton.setOnClickListener(vipItemHandleClickAndroidViewViewOnClickListener);
            this.userButton.setOnClickListener(vipItemHandleClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class VipVipClickHandler implements android.view.View.OnClickListener{
        private VipFragmentViewModel value;
        /**
         * Returns null for a null value so the caller attaches no listener. Otherwise it returns
         * this, letting creation and assignment happen in one expression.
         */
        public VipVipClickHandler setValue(VipFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads value at click time. Because the handler is shared, a later setValue moves
            // both buttons to the new model.
            this.value.handleClick(arg0); 
        }
    }
    // dirty flags: bit 0 marks a changed vipItem, bit 1 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

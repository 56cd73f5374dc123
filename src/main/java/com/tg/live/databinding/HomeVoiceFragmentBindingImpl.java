/*
 * Concrete binding for home_voice_fragment. mapBindings fills four slots: slot 0 is the
 * CoordinatorLayout root and banner, tab_layout and view_pager fill slots 1 to 3. The constructor
 * passes these to the parent. setVariable accepts only variable id 2, the click listener.
 * setClickListener only stores that value in the parent's field; executeBindings does not read it
 * and only clears the dirty flag that invalidateAll set.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.tabs.TabLayout;
import com.tg.live.ui.view.ConvenientBanner;

public class HomeVoiceFragmentBindingImpl extends HomeVoiceFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 has every bit set, so a pending binding is reported from construction until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public HomeVoiceFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the array length: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeVoiceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so coordinator and the layout root are the same view.
        super(bindingComponent, root, 0, (ConvenientBanner) bindings[1], (CoordinatorLayout) bindings[0], (TabLayout) bindings[2], (ViewPager) bindings[3]);
        // Clears the root's lookup tag, then setRootTag stores this binding on the root view.
        this.coordinator.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 only; executeBindings clears all bits whatever they hold.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 is the variable id of the click listener
        if (2 == variableId) {
            // A value that is not a View.OnClickListener causes a ClassCastException here.
            setClickListener((View.OnClickListener) variable);
        } else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Stores the listener only; it changes no flags and schedules no rebind.
        this.clickListener = ClickListener;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change marks this binding dirty.
        return false;
    }
}

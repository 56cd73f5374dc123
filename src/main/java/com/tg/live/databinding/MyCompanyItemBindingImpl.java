/*
 * Concrete binding for my_company_item that locates views but binds no data. The constructor fills
 * an 8-slot array, passes slot 0 as the root field and slots 1 to 7 as the other views, then marks
 * everything dirty. A binding pass only clears that mark, because the binding declares no
 * variables or observed fields.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.LevelProgressView;

public class MyCompanyItemBindingImpl extends MyCompanyItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's number is the slot its view takes in the bindings array; slot 0 is left for the
     * tagged root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_image, 1);
        sViewsWithIds.put(R.id.nick, 2);
        sViewsWithIds.put(R.id.medal_name, 3);
        sViewsWithIds.put(R.id.level_view, 4);
        sViewsWithIds.put(R.id.company_progress, 5);
        sViewsWithIds.put(R.id.company_level, 6);
        sViewsWithIds.put(R.id.company_next_level, 7);
    }

    private long mDirtyFlags;

    public MyCompanyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MyCompanyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ; for example, headImage is slot 1 but the fifth
        // view argument, and nick is slot 2 but the last.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (LevelProgressView) bindings[5]
                , (CircleImageView) bindings[1]
                , (GradeLevelView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        mDirtyFlags = -1L;
        // this.root is the ConstraintLayout field from slot 0. The bare root on the next line is
        // the constructor's View parameter, which shadows the field inside this constructor.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables feed any view, so a pass only clears the pending mark.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Fills the fields of AcMeFollowBinding from a layout that holds a title tab strip and a view
 * pager, keeping the root ConstraintLayout in its own field. The constructor maps the views into
 * three slots, clears the root's mapping tag, registers itself on the root and requests a first
 * rebind. That rebind only clears the single dirty bit, since nothing is bound.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.SlidingTabLayout;

public class TitleViewPagerBinding extends AcMeFollowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    private final ConstraintLayout root;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // The view with id tv_title is cast to SlidingTabLayout in slot 1, and viewpager to
        // ViewPager in slot 2. Each id and cast must match the layout, or construction throws
        // ClassCastException.
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.viewpager, 2);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }


    public TitleViewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0, then the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleViewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SlidingTabLayout) bindings[1]
            , (ViewPager) bindings[2]
        );
        // Slot 0 is the root, held here because the superclass takes only the two mapped views.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        // Sets bit 0x1 and queues a rebind, which clears it again.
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
        // Returns true for any id, though nothing is stored.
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

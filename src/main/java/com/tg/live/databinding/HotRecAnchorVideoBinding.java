/*
 * Concrete binding that finds the danmu view, head image and video view by id and hands them, with
 * the root HomeAnchorView, to HotRecAnchorViewBinding. It binds no variables and keeps a single
 * dirty bit: invalidateAll sets it and each executeBindings pass clears it.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.HomeAnchorView;
import com.tg.live.ui.view.HomeVideoCircularView;
import com.tg.live.ui.view.danmu.SimpleDanMuView;

public class HotRecAnchorVideoBinding extends HotRecAnchorViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludesHot = null;
    private static final SparseIntArray sViewsWithIdsHot = new SparseIntArray();

    static {
        sViewsWithIdsHot.put(R.id.videoView, 1);
        sViewsWithIdsHot.put(R.id.sd_head, 2);
        sViewsWithIdsHot.put(R.id.danmu, 3);
    }

    public HotRecAnchorVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root, which becomes hotAnchor, and 1 to 3 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludesHot, sViewsWithIdsHot));
    }

    private HotRecAnchorVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SimpleDanMuView) bindings[3],
            (CircleImageView) bindings[2], (HomeAnchorView) bindings[0],
            (HomeVideoCircularView) bindings[1]);
        // Drops the tag that was used to locate the root during mapping.
        this.hotAnchor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones starting value with the one invalidate-all bit.
            mDirtyFlagsHot = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlagsHot != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id, stores nothing and always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There are no views to write, so a pass only resets the flag, and hasPendingBindings
        // stays false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlagsHot = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlagsHot = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

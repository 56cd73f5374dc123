/*
 * Concrete binding for the mounts_df layout that only locates views. It declares no variables and
 * observes no fields, so binding passes have nothing to update. The constructor fills a 9-slot
 * array, passes slots 1 to 8 to the parent and keeps slot 0, the root ConstraintLayout, for
 * itself. invalidateAll marks the binding dirty, and executeBindings clears the mark.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public class MountsDfBindingImpl extends MountsDfBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view except the root is found by id, and each id's number is that view's slot in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_mounts, 1);
        sViewsWithIds.put(R.id.iv_webp, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.iv_head_img, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_vip_info, 7);
        sViewsWithIds.put(R.id.group_vid, 8);
    }
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public MountsDfBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0 plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MountsDfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: groupVid is the first argument but lives in
        // slot 8, and ivMounts is fifth but lives in slot 1.
        super(bindingComponent, root, 0
                , (Group) bindings[8]
                , (PhotoView) bindings[4]
                , (ImageView) bindings[3]
                , (CircleImageView) bindings[5]
                , (SVGAImageView) bindings[1]
                , (PhotoView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        // -1 marks everything dirty until invalidateAll overwrites it with 0x1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so a pass only clears the pending mark; after it,
            // hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}

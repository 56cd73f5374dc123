/*
 * Implements the play_rtmp_video binding, whose only work is to locate its views once. A static
 * table maps 19 view ids to slots 1 to 19, mapBindings fills a 20-slot array from it, and the
 * constructor hands each slot to the matching field of the base class. Since the layout has no
 * variables, rebinding only clears the dirty flag.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class PlayRtmpVideoBindingImpl extends PlayRtmpVideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pc_anchor_bg, 1);
        sViewsWithIds.put(R.id.ijk_layout, 2);
        sViewsWithIds.put(R.id.ijk_one, 3);
        sViewsWithIds.put(R.id.ijk_two, 4);
        sViewsWithIds.put(R.id.ijk_three, 5);
        sViewsWithIds.put(R.id.ll_small, 6);
        sViewsWithIds.put(R.id.ijk_small, 7);
        sViewsWithIds.put(R.id.ijk_s1, 8);
        sViewsWithIds.put(R.id.ijk_s2, 9);
        sViewsWithIds.put(R.id.ijk_s3, 10);
        sViewsWithIds.put(R.id.ijk2_small, 11);
        sViewsWithIds.put(R.id.ijk2_s1, 12);
        sViewsWithIds.put(R.id.ijk2_s2, 13);
        sViewsWithIds.put(R.id.ijk2_s3, 14);
        sViewsWithIds.put(R.id.bt_mobile_num, 15);
        sViewsWithIds.put(R.id.icon_phone, 16);
        sViewsWithIds.put(R.id.tvMobileAnchorNum, 17);
        sViewsWithIds.put(R.id.mobile_anchor_bg, 18);
        sViewsWithIds.put(R.id.tv_status, 19);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PlayRtmpVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty slots: 19 views found by id plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PlayRtmpVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot that the table gave that id; for example bindings[15] is
        // bt_mobile_num, passed first as btMobileNum, and bindings[1] is pc_anchor_bg, passed as
        // pcAnchorBg.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[12]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[13]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[3]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[8]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[9]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[5]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.tg.live.ui.view.PhotoView) bindings[18]
            , (com.tg.live.ui.view.PhotoView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            );
        // The root ConstraintLayout comes from slot 0 and stays private, since the base class does
        // not expose it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag only makes hasPendingBindings true until executeBindings clears it.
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
        // No variables exist, so the id and value are never read.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views change; clearing the flag under the lock just ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: full rebind
    */
}

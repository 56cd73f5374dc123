/*
 * Binds the svga_anim_fragment layout by locating all of its views; there are no expressions or
 * variables to evaluate. The public constructor maps the tree into twenty slots. The private
 * constructor casts them and hands them to SvgaAnimFragmentBinding, then clears the root's tag and
 * schedules a first bind. After that the dirty flag is the only state, and executeBindings just
 * resets it.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.RoomBigGiftLayout;
import com.tg.live.ui.view.RoomCocos2dxGiftLayout;

public class SvgaAnimFragmentBindingImpl extends SvgaAnimFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 19 are all found by view id, and slot 0 is filled with the root itself.
        // Together these make the twenty slots requested below.
        sViewsWithIds.put(R.id.iv_svga, 1);
        sViewsWithIds.put(R.id.rl_cocosGift, 2);
        sViewsWithIds.put(R.id.iv_fromUserLevel, 3);
        sViewsWithIds.put(R.id.tv_fromName, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.ll_bigGiftContent, 6);
        sViewsWithIds.put(R.id.tv_toUser, 7);
        sViewsWithIds.put(R.id.tv_bigName, 8);
        sViewsWithIds.put(R.id.tv_giftName, 9);
        sViewsWithIds.put(R.id.sd_fromUserHead, 10);
        sViewsWithIds.put(R.id.rl_ufo, 11);
        sViewsWithIds.put(R.id.iv_rFromUserLevel, 12);
        sViewsWithIds.put(R.id.tv_rFromName, 13);
        sViewsWithIds.put(R.id.space1, 14);
        sViewsWithIds.put(R.id.ll_rBigGiftContent, 15);
        sViewsWithIds.put(R.id.tv_rGiftTo, 16);
        sViewsWithIds.put(R.id.tv_rBigToUserName, 17);
        sViewsWithIds.put(R.id.tv_toTop, 18);
        sViewsWithIds.put(R.id.iv_hotOne, 19);
    }
    
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings; invalidateAll sets it to 1
     * and each bind resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public SvgaAnimFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private SvgaAnimFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's parameter order, not slot order. For example,
        // slot 3, the iv_fromUserLevel view, is cast to GradeLevelView and passed first, and slot
        // 0, the root, becomes rootLayout.
        super(bindingComponent, root, 0
                , (GradeLevelView) bindings[3]
                , (ImageView) bindings[19]
                , (ImageView) bindings[12]
                , (SVGAImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[15]
                , (RoomCocos2dxGiftLayout) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (RoomBigGiftLayout) bindings[11]
                , (CircleImageView) bindings[10]
                , (Space) bindings[5]
                , (Space) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
                , (TextView) bindings[18]
                , (TextView) bindings[7]
        );
        // Only the root is located by a binding tag here, so it is the only tag cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
        // No variables exist, yet any id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, a bind only clears the flag, so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

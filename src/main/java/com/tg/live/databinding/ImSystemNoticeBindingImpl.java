/*
 * Builds the system-notice binding by mapping the inflated layout once into an eighteen-slot
 * array. Each slot, cast to its view type, goes to the base constructor in field order. The static
 * table decides which slot each id fills, and the constructor's cast list must read those same
 * slots. Dirty tracking follows the ViewDataBinding contract, but executeBindings has nothing to
 * bind and only clears the flags.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;

public class ImSystemNoticeBindingImpl extends ImSystemNoticeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 17 hold id views and slot 0 holds the root. Example: R.id.tvTime maps to 1,
        // and bindings[1] is passed fifteenth, so it lands in timeView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTime, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.iv_official, 3);
        sViewsWithIds.put(R.id.image_font_layout, 4);
        sViewsWithIds.put(R.id.image_font, 5);
        sViewsWithIds.put(R.id.image_font_title, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.image_font_content, 8);
        sViewsWithIds.put(R.id.rechargeTv, 9);
        sViewsWithIds.put(R.id.orderTv, 10);
        sViewsWithIds.put(R.id.chat_layout, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.tv_unread, 13);
        sViewsWithIds.put(R.id.chatTv, 14);
        sViewsWithIds.put(R.id.tv_check, 15);
        sViewsWithIds.put(R.id.view_line, 16);
        sViewsWithIds.put(R.id.tv_chat_time, 17);
    }

    public ImSystemNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 18 is the seventeen mapped ids plus the root. Raising any table index past 17 needs
        // this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ImSystemNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go by slot, not by argument position. For example, rechargeTv sits at 9 and
        // orderTv at 10, yet orderView is passed before rechargeView. Each cast must follow the
        // table.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.tg.live.ui.view.PhotoView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.tg.live.ui.view.PhotoView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[16]
            );
        // rootLayout here is the inherited field, set from bindings[0] by super. Its tag is
        // cleared only after mapping has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, leaving hasPendingBindings true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is all the state this binding tracks.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

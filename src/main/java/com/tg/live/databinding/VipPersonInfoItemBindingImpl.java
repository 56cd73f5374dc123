/*
 * Binds the vip_person_info_item layout and keeps the nickname TextView in step with the bound
 * user. The dirty word uses bit 0x1 for a new user and 0x2 for a full refresh. setUser and
 * invalidateAll set bits under the object's lock and request a rebind. executeBindings swaps the
 * word to zero under that lock and rewrites the nickname when either bit was set. No other view in
 * the layout receives data from here.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class VipPersonInfoItemBindingImpl extends VipPersonInfoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // ID-to-slot table for mapBindings. Slots 0 (root) and 1 (nickname) are missing because
        // they are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_vip_person_item_head, 2);
        sViewsWithIds.put(R.id.tv_vip_person_list_sex, 3);
        sViewsWithIds.put(R.id.tv_vip_person_item_level_bg, 4);
        sViewsWithIds.put(R.id.tv_vip_person_item_level1, 5);
        sViewsWithIds.put(R.id.tv_vip_person_item_level2, 6);
        sViewsWithIds.put(R.id.tv_vip_person_item_level3, 7);
        sViewsWithIds.put(R.id.iv_vip_person_item_level_label_icon, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VipPersonInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold indices 0 to 8: root, nickname, and the seven IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VipPersonInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, the level label icon is slot 8 but
        // the first view argument, so each cast index must match sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.tg.live.ui.view.HeadFrameView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // The root LinearLayout is kept privately because the base class exposes no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVipPersonListNickname.setTag(null);
        setRootTag(root);
        // The initial full refresh guarantees the nickname view is written once even if setUser is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh replaces whatever bits were pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit remains uncleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ID 3 is accepted. It is stored via setUser so the flag and notification steps run,
        // and any other ID returns false.
        if (3 == variableId) {
            setUser((com.tg.live.entity.RoomUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.tg.live.entity.RoomUser User) {
        this.user = User;
        synchronized(this) {
            // Set under the lock used by executeBindings, so a bit set after the swap to zero
            // survives for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // The view is not changed here; the text is written later, when the requested rebind runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them together prevents losing a bit set between the
            // read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNickname = null;
        com.tg.live.entity.RoomUser user = this.user;

        // Either bit, 0x1 or 0x2, leaves a nonzero result against 0x3; only a pass with no pending
        // bits skips the update.
        if ((dirtyFlags & 0x3L) != 0) {



                // When no user is bound, the nickname stays null and the TextView is cleared to
                // null text.
                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter compares against the current text and leaves the view untouched if they
            // match.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipPersonListNickname, userNickname);
        }
    }
}

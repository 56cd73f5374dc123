/*
 * Binds the vip_car_info_item layout and writes the current user's nickname into the nickname
 * TextView on each rebind. A 64-bit dirty word records pending work: bit 0x1 means the user
 * changed and 0x2 means a full refresh. setUser and invalidateAll set bits under the object's lock
 * and call requestRebind. executeBindings later takes and clears the bits under the same lock and
 * applies the text only when one of those bits was set.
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

public class VipCarInfoItemBindingImpl extends VipCarInfoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to slots in the bindings array. Slot 0 is the root and slot 1 is the
        // nickname view; neither is listed here, because mapBindings finds them through their
        // binding tags rather than by ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_vip_car_item_icon, 2);
        sViewsWithIds.put(R.id.tv_vip_car_item_level_bg, 3);
        sViewsWithIds.put(R.id.tv_vip_car_item_level1, 4);
        sViewsWithIds.put(R.id.tv_vip_car_item_level2, 5);
        sViewsWithIds.put(R.id.tv_vip_car_item_level3, 6);
        sViewsWithIds.put(R.id.iv_vip_car_item_level_label_icon, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Eight slots cover indices 0 to 7: the root, the nickname and the six IDs in sViewsWithIds.
     */
    public VipCarInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VipCarInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings read from the views. setRootTag then
        // records this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVipCarListNickname.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings sets the nickname, to null if
        // no user has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full refresh already covers what the user bit
                // would trigger.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setUser or invalidateAll until the next executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the property ID that setUser notifies. Any other ID changes nothing and returns
        // false. A value that is not a RoomUser throws ClassCastException at the cast.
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
            // ORing keeps a pending 0x2 from an earlier invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told of property 3 now, but the TextView changes only when the requested
        // rebind runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered that could report
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setUser during the rest of this
            // method sets fresh bits, which the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNickname = null;
        // Read once, so the check and the getter call below see the same user even if setUser runs
        // meanwhile.
        com.tg.live.entity.RoomUser user = this.user;

        // 0x3 tests both bits. For example, flags 0x1 after setUser give 0x1 & 0x3 = 1, and flags
        // 0x2 after invalidateAll give 2; either refreshes the nickname. With flags 0, nothing is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves userNickname null, so the TextView is given null text.
                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The data binding TextView adapter skips setText when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipCarListNickname, userNickname);
        }
    }
}

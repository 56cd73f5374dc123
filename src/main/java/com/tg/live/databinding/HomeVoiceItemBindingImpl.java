/*
 * Builds the concrete home voice item binding. It walks the inflated tree once, collects the ten
 * id-bearing views plus the root into an array, and hands them to the base constructor by index.
 * The static id-to-index table fixes which array slot each view lands in. Dirty flags follow the
 * ViewDataBinding scheduling protocol, but with no variables, executeBindings only clears the flag
 * and never writes to a view.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Zalveren.ChatRoom.R;

public class HomeVoiceItemBindingImpl extends HomeVoiceItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // indices run from 1 to 10. Example: R.id.address maps to 10, so bindings[10] becomes
        // addressView, the first constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_voice_room, 1);
        sViewsWithIds.put(R.id.border_voice_room, 2);
        sViewsWithIds.put(R.id.iv_lock, 3);
        sViewsWithIds.put(R.id.shade_view, 4);
        sViewsWithIds.put(R.id.type_name, 5);
        sViewsWithIds.put(R.id.iv_team_fight, 6);
        sViewsWithIds.put(R.id.tag, 7);
        sViewsWithIds.put(R.id.room_name, 8);
        sViewsWithIds.put(R.id.all_num, 9);
        sViewsWithIds.put(R.id.address, 10);
    }
    // views
    @NonNull
    private final com.tg.live.ui.view.RoundConstraintLayout rootLayout;

    public HomeVoiceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 11 is the ten mapped views plus the root at index 0. It must stay one more
        // than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeVoiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.tg.live.ui.view.PhotoView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.tg.live.ui.view.PhotoView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.tg.live.ui.view.TagView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (com.tg.live.ui.view.RoundConstraintLayout) bindings[0];
        // Clears the tag that identified the root during mapping, then records this binding on the
        // root view so later lookups on that view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass. hasPendingBindings stays true until executeBindings
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means work is pending. A single bit is enough because this
                // binding tracks no variables.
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
        boolean variableSet = true;
        // Reports success for every id, even though nothing is stored.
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

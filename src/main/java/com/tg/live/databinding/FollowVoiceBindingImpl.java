/*
 * Resolves the seven views of the follow-voice item into the base class fields. mapBindings walks
 * the root with an eight-slot array, placing views found by id into slots 1 to 7 per sViewsWithIds
 * and the root into slot 0, which is kept as rootLayout. No expressions are bound, so dirty
 * tracking only records the single refresh bit that invalidateAll sets in the constructor, pending
 * until executeBindings clears it.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.TagView;

public class FollowVoiceBindingImpl extends FollowVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bg_voice_room, 1);
        sViewsWithIds.put(R.id.tag, 2);
        sViewsWithIds.put(R.id.shade_view, 3);
        sViewsWithIds.put(R.id.iv_lock, 4);
        sViewsWithIds.put(R.id.type_name, 5);
        sViewsWithIds.put(R.id.all_num, 6);
        sViewsWithIds.put(R.id.address, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FollowVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the root plus seven ids; adding an id to the map requires raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FollowVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the slot numbers appear out
        // of sequence: address is slot 7 and typeName is slot 5.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (CircleImageView) bindings[1]
            , (PhotoView) bindings[4]
            , (ImageView) bindings[3]
            , (TagView) bindings[2]
            , (TextView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag, leaving the view tag free once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only clears the flag.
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
        // No variables exist; the value passed is neither checked nor stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes are ignored.
        return false;
    }

	/* flag mapping
    flag 0 (0x1L): null
    flag mapping end*/
}

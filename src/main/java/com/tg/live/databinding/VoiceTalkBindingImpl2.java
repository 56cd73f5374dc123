/*
 * Locates the eleven child views of the talk layout by id and passes them, with the root, to the
 * superclass. Because it binds no variables or expressions, its rebind cycle only sets and clears
 * a single dirty bit.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.EmojiWebpView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;

public class VoiceTalkBindingImpl2 extends VoiceTalkBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id fills the slot given here. Slot 0 is the root, the only view found by its
        // binding tag and the only one whose tag is cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_head, 1);
        sViewsWithIds.put(R.id.iv_view, 2);
        sViewsWithIds.put(R.id.iv_circle, 3);
        sViewsWithIds.put(R.id.iv_seat, 4);
        sViewsWithIds.put(R.id.iv_boss, 5);
        sViewsWithIds.put(R.id.iv_mute, 6);
        sViewsWithIds.put(R.id.iv_cap, 7);
        sViewsWithIds.put(R.id.iv_emoji, 8);
        sViewsWithIds.put(R.id.tv_gift_counter, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_num, 11);
    }

    private long mDirtyFlags;

    public VoiceTalkBindingImpl2(DataBindingComponent bindingComponent, @NonNull View view) {
        // Twelve slots: the root at 0 and the id-mapped views at 1 to 11.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private VoiceTalkBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot numbers must agree with the id table. For example, slot 5 becomes svgaBoss and slot
        // 11 becomes tvSeatValue, following the superclass parameter order.
        super(bindingComponent, view, 0, (ConstraintLayout) views[0], (EmojiWebpView) views[5], (ImageView) views[7], (CircleImageView) views[3], (EmojiWebpView) views[8], (ImageView) views[6], (HeadFrameView) views[4], (PhotoView) views[2], (TextView) views[9], (TextView) views[10], (TextView) views[11], (View) views[1]);
        this.mDirtyFlags = -1;
        this.seatLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since there are no variables to track separately.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the pending flag, after which
        // hasPendingBindings reports false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never a change to handle.
        return false;
    }
}

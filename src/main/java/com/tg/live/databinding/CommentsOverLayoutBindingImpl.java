/*
 * Maps the comments dialog's sixteen ids into a seventeen-slot array. Slots 1 to 9 go to the base
 * class fields, and slots 10 to 16 are kept as the views that receive clicks. setClickHandler
 * stores the listener, sets dirty bit 0x1 and schedules a rebind. executeBindings then reads and
 * clears the flags under the lock and, when that bit is set, puts the same listener on all seven
 * click views. The constructor's invalidateAll sets only the full-refresh bit 0x2, so the first
 * pass sets no listeners.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

/**
 * The after-call comments dialog's binding: its views by id, and the click listener set on each tappable one.
 */
public class CommentsOverLayoutBindingImpl extends CommentsOverLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.avatar1, 2);
        sViewsWithIds.put(R.id.avatar2, 3);
        sViewsWithIds.put(R.id.avatar3, 4);
        sViewsWithIds.put(R.id.video_text1, 5);
        sViewsWithIds.put(R.id.video_text2, 6);
        sViewsWithIds.put(R.id.video_text3, 7);
        sViewsWithIds.put(R.id.hint_view1, 8);
        sViewsWithIds.put(R.id.hint_view2, 9);
        // Ids from slot 10 on have no base field; they reach this object only through mClickViews.
        sViewsWithIds.put(R.id.tv_share, 10);
        sViewsWithIds.put(R.id.iv_head1, 11);
        sViewsWithIds.put(R.id.iv_head2, 12);
        sViewsWithIds.put(R.id.iv_head3, 13);
        sViewsWithIds.put(R.id.tv_video1, 14);
        sViewsWithIds.put(R.id.tv_video2, 15);
        sViewsWithIds.put(R.id.tv_video3, 16);
    }
    /** the views that take the click listener */
    @NonNull
    private final View[] mClickViews;

    public CommentsOverLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover the root at 0 plus the sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CommentsOverLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.tg.live.ui.view.CircleImageView) bindings[2]
            , (com.tg.live.ui.view.CircleImageView) bindings[3]
            , (com.tg.live.ui.view.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            );
        // Slots 10 to 16 in id order: tv_share, iv_head1 to iv_head3, then tv_video1 to tv_video3.
        this.mClickViews = new View[]{(View) bindings[10], (View) bindings[11], (View) bindings[12], (View) bindings[13], (View) bindings[14], (View) bindings[15], (View) bindings[16]};
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id; the click handler is set only through setClickHandler.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // OR keeps any bits already pending, so a full refresh queued earlier is not lost.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a bit set by a setter during this pass
            // stays pending for the next one instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setClickHandler the flags are 0x1, so the listener is set. After only
        // invalidateAll they are 0x2, 0x2 & 0x1 is 0, and the views keep whatever listener they
        // had.
        if ((dirtyFlags & 0x1L) != 0) {
            View.OnClickListener listener = mClickHandler;
            for (View v : mClickViews) {
                // A null handler clears the listener on each view.
                v.setOnClickListener(listener);
            }
        }
    }

    // dirty flag: 0x1L clickHandler, 0x2L a full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

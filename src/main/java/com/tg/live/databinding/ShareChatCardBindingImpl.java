/*
 * Attaches one click listener to the four button views of the share dialog. setClickListener
 * stores the listener in the parent's field, sets flag 0x1 and schedules a bind. executeBindings
 * then takes and clears the flags and, only when 0x1 was set, gives the same listener to every
 * view in mClickViews. invalidateAll sets only 0x2, which no step acts on, so the buttons keep
 * whatever listener was last applied.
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
 * The share-a-chat-card dialog's binding: its views by id, and the click listener set on each tappable one.
 */
public class ShareChatCardBindingImpl extends ShareChatCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_friend, 1);
        sViewsWithIds.put(R.id.btn_weixin, 2);
        sViewsWithIds.put(R.id.btn_qq, 3);
        sViewsWithIds.put(R.id.btn_sina, 4);
    }
    /** the views that take the click listener */
    @NonNull
    private final View[] mClickViews;

    public ShareChatCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four button ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ShareChatCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Collecting the four views once lets executeBindings apply the listener in one loop; the
        // root in slot 0 is left out and gets no listener.
        this.mClickViews = new View[]{(View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4]};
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
        // The listener is set only through setClickListener; setVariable accepts no ids here.
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setClickListener(l) the flags are 0x1, so all four views get l; passing
        // null gives each of them a null listener.
        if ((dirtyFlags & 0x1L) != 0) {
            View.OnClickListener listener = mClickListener;
            for (View v : mClickViews) {
                v.setOnClickListener(listener);
            }
        }
    }

    // dirty flag: 0x1L clickListener, 0x2L a full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the impressions page's binding from its inflated root. mapBindings finds the header
 * include and the tag layout by id, and the header is bound as its own AnchorTitleBarBinding. The
 * constructor then queues a first rebind. Setting the click listener raises dirty bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the flags under the lock and, when bit
 * 0x1 is set, puts the listener on the header's back icon.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.Zalveren.ChatRoom.R;

/** The impressions page's binding: the title bar (its own binding) and the tag labels' layout; back takes the click listener. */
public class AnchorImpressionBindingImpl extends AnchorImpressionBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The includes argument is null, so the header is a plain id lookup: slot 1 holds the
        // include's root view, and the constructor binds it separately.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.tag_layout, 2);
    }

    public AnchorImpressionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 and 2 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AnchorImpressionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // include binds the header's root through DataBindingUtil, giving the title bar binding
        // whose ivBack executeBindings uses.
        super(bindingComponent, root, 0, CallBindingSupport.<AnchorTitleBarBinding>include(bindings[1]), (com.google.android.flexbox.FlexboxLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 contains bit 0x1, so the first executeBindings also applies the listener to the
            // back icon, passing null when none has been set.
            mDirtyFlags = 0x3L;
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
            // Flags are copied and cleared under the lock, so a setClickListener arriving during
            // the bind stays pending for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            CallBindingSupport.setClickListener(mClickListener, header.ivBack);
        }
    }

    // dirty flag: 0x1L clickListener, 0x2L a full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

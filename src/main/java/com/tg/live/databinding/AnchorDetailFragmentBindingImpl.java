/*
 * Maps the anchor page's root and six views by id. Slots 1, 4 and 6 go through
 * CallBindingSupport.include into typed bindings for the title bar, header and bottom bar. A click
 * listener set through setClickListener raises dirty bit 0x1 and requests a rebind.
 * executeBindings then hands it to seven views spread over the three included bindings.
 * invalidateAll raises bits 0x1 and 0x2, so a full rebind applies the current listener again.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.Zalveren.ChatRoom.R;

/**
 * The anchor page's binding: its views by id, the title bar, header and bottom bar as their own bindings
 * (found by their roots' tags), and the click listener on the page's tappable views.
 */
public class AnchorDetailFragmentBindingImpl extends AnchorDetailFragmentBinding {
    /**
     * Slot numbers must match the constructor: slots 1, 4 and 6 are the included layouts, and
     * slots 2, 3 and 5 are cast to view types.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.bottom_bar, 6);
    }

    public AnchorDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root and six ids. The null argument means no included layouts are
        // declared to mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AnchorDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows AnchorDetailFragmentBinding's constructor: title bar, refresh
        // layout, content layout, header, list, bottom bar.
        super(bindingComponent, root, 0
            , CallBindingSupport.<AnchorTitleBarBinding>include(bindings[1])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.tg.live.ui.view.StickyLayout) bindings[3]
            , CallBindingSupport.<AnchorHeaderBinding>include(bindings[4])
            , (com.tg.live.ui.view.StickyRecyclerView) bindings[5]
            , CallBindingSupport.<AnchorInfoBinding>include(bindings[6])
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The listener is still null at this point, so the first rebind passes null to the seven
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 contains bit 0x1, so every full rebind reaches the listener branch in
            // executeBindings.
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
        // Rejects every id, so the listener can only be set through setClickListener.
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Unlike a variable set by id, no property change is announced here; only a rebind is
        // requested.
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
        // Only bit 0x1 is tested. Bit 0x2, set by invalidateAll, never changes anything on its
        // own, but it never arrives without 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            // One listener serves all seven views: back, share and share label in the title bar,
            // the header's charm box, and follow plus both call views in the bottom bar.
            CallBindingSupport.setClickListener(mClickListener, titleBar.ivBack, titleBar.ivShare, titleBar.ivShareLabel,
                    header.viewCharmBox, bottomBar.tvFollow, bottomBar.viewUserCall, bottomBar.viewVideoCall);
        }
    }

    // dirty flag: 0x1L clickListener, 0x2L a full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

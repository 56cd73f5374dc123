/*
 * Fills a list row that shows an anchor's name and status from two variables, an item bean and an
 * integer position. Each setter stores its value, sets its own bit in mDirtyFlags, announces the
 * property and requests a rebind. executeBindings later takes the flags under the lock, clears
 * them and updates only the views whose inputs changed. The name text follows the item, while the
 * visibility of both the name and the status view follows the position. The full-rebind bit set by
 * invalidateAll forces both updates.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.Zalveren.ChatRoom.R;

@SuppressWarnings("unchecked")
public class HotAnchorItemImpl extends Hot1v1ListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 3 of the bindings array is found by id. Slots 1 and 2 are found through their binding
     * tags, which the constructor then clears, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_head, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public HotAnchorItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree into an array of four slots. The private constructor
        // casts them to the parent's view types: slot 3 the head image, slot 2 the name text and
        // slot 1 the status view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HotAnchorItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.live.ui.view.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.tg.live.ui.view.AnchorStatusView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        // The root, name and status views were located through their binding tags, which are no
        // longer needed once mapping is done.
        this.root.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass sets the name and both visibilities even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. The full-rebind bit 0x4 falls inside
                // both of executeBindings' masks, 0x5 and 0x6, so it covers the item and the
                // position at once.
                mDirtyFlags = 0x4L;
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
        if (7 == variableId) {
            setItem((com.tg.live.entity.ListBean) variable);
        }
        else if (11 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tg.live.entity.ListBean Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to property listeners before scheduling the rebind; the views
        // themselves change only in executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setter that runs during this pass
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tg.live.entity.ListBean item = this.item;
        String itemMyname = null;
        Integer position = this.position;
        int visibility = 0;

        // Mask 0x5 means the item changed or a full rebind was requested. A null item leaves the
        // name null, which clears the text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    itemMyname = item.getMyname();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // name and status are hidden at position 5
                boolean hidden = (ViewDataBinding.safeUnbox(position)) == 5;
            if((dirtyFlags & 0x6L) != 0) {
                if(hidden) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // safeUnbox turns a null position into 0. Example: null or 3 gives VISIBLE, and
                // only 5 gives GONE, which also removes both views from the layout.
                visibility = ((hidden)) ? (View.GONE) : (View.VISIBLE);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, itemMyname);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both views take one shared visibility value, so they are shown or hidden together.
            this.nameView.setVisibility(visibility);
            this.statusView.setVisibility(visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): full rebind
        flag 3 (0x8L): position != 5
        flag 4 (0x10L): position == 5
    flag mapping end*/
}

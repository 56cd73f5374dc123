/*
 * Binds a gift grid cell's inflated views to the fields declared by GiftListItemBinding. The
 * static table assigns each view id a slot, and the constructor pulls the views out of those
 * slots. The rebind methods only track a single dirty bit, because setVariable stores nothing and
 * executeBindings writes nothing to the views.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.SquareImageView;

public class GiftGridItemBinding extends GiftListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1,
     * executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero.
     */
    private long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        // Slots 1 to 8 decide where mapBindings stores each view. Slot 0 is left for the root
        // layout, which the constructor casts to RelativeLayout.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_select, 1);
        viewsWithIds.put(R.id.grid_item_price, 2);
        viewsWithIds.put(R.id.tvGiftName, 3);
        viewsWithIds.put(R.id.grid_item_img, 4);
        viewsWithIds.put(R.id.gift_mutil_select, 5);
        viewsWithIds.put(R.id.tv_name, 6);
        viewsWithIds.put(R.id.tv_giftNum, 7);
        viewsWithIds.put(R.id.grid_lock, 8);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }


    public GiftGridItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 9 slots, one more than the 8 mapped ids, so that index 0 can hold the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GiftGridItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (PhotoView) bindings[4]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[8]
            , (SquareImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
        );
        // Clears the marker tag the root carried while being mapped; setRootTag then attaches this
        // binding to the root.
        this.rlRoot.setTag(null);

        setRootTag(root);
        // Schedules a first rebind, which only clears the dirty bit because nothing is bound to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
}

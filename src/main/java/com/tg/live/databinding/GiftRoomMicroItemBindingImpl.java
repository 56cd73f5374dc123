/*
 * Maps the micro item's head image and number label into slots, with the root at slot 0, and
 * accepts the user and index variables. The setters only store the values in the superclass
 * fields. executeBindings clears the dirty flags without writing either value to a view, so
 * microHead and microNum are filled only by code that uses those fields directly.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.GiftRoomUser;
import com.tg.live.ui.view.CircleImageView;

public class GiftRoomMicroItemBindingImpl extends GiftRoomMicroItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 at first; the constructor's invalidateAll then sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.micro_head, 1);
        viewsWithIds.put(R.id.micro_num, 2);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }


    public GiftRoomMicroItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: root, head image and number label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GiftRoomMicroItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
        );
        // Clears the root's mapping tag before setRootTag attaches this binding.
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 goes to setUser and id 11 to setIndex, and any other id returns false. A value of
        // the wrong type makes the cast throw ClassCastException.
        if (7 == variableId) {
            setUser((GiftRoomUser) variable);
        }
        else if (11 == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(GiftRoomUser User) {
        // Only stores the user. No dirty bit is set and no rebind is requested.
        this.mUser = User;
    }
    @Override
    public void setIndex(Integer Index) {
        // Only stores the index. No dirty bit is set and no rebind is requested.
        this.mIndex = Index;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit without updating the views.
            mDirtyFlags = 0;
        }
    }
}

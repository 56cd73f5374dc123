/*
 * Fills a follow-head item by resolving its root ConstraintLayout, cover image and head view, then
 * showing the head image of the bound RoomHome. setRoomHome stores the value, sets dirty bit 0x1,
 * notifies property id 7 and schedules a rebind. executeBindings later takes and clears the bits
 * under the lock. If 0x1 or 0x2 is set, it reads getHeadImg() and passes that value with the head
 * view to PhotoView.applyImage. invalidateAll sets 0x2, so the first pass after construction also
 * runs the image step, with a null value when no RoomHome has been set.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public class FollowHeadBindingImpl extends FollowHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover_head, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FollowHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FollowHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CircleImageView) bindings[1]
            );
        // The head view carried a binding tag from the layout; clearing it frees that view's tag
        // once mapping is done.
        this.head.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit; a later setRoomHome ORs 0x1 on top of it.
                mDirtyFlags = 0x2L;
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
        // Variable id 7 is roomHome; any other id returns false and leaves the binding unchanged,
        // and a value that is not a RoomHome makes the cast throw ClassCastException.
        if (7 == variableId) {
            setRoomHome((RoomHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomHome(@Nullable RoomHome RoomHome) {
        // There is no equality check, so setting the same RoomHome again still marks it dirty and
        // rebinds.
        this.mRoomHome = RoomHome;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that property 7, roomHome, changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a setter call made during this
            // pass marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String roomHomeHeadImg = null;
        com.tg.live.entity.RoomHome roomHome = mRoomHome;

        // Mask 0x3 covers roomHome (0x1) and full refresh (0x2); for example, dirtyFlags 0x2 from
        // invalidateAll alone still enters this block.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null roomHome leaves roomHomeHeadImg null, and applyImage is still called with
                // that null.
                if (roomHome != null) {
                    // read roomHome.headImg
                    roomHomeHeadImg = roomHome.getHeadImg();
                }


                // read PhotoView.applyImage(head, roomHomeHeadImg)
                PhotoView.applyImage(this.head, roomHomeHeadImg);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // RoomHome is not observed field by field, so changes inside it never rebind; call
        // setRoomHome again to refresh the view.
        return false;
    }

	/* flag mapping
        flag 0 (0x1L): roomHome
        flag 1 (0x2L): null
    flag mapping end*/
}

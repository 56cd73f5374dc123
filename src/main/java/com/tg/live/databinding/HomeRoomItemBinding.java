/*
 * Binds a RoomHome to a live-room card by copying its address and online count into two text
 * views, on top of the view fields held by HotLiveItemBinding. Callers set the room through
 * setRoomHome or setVariable, which mark a dirty bit and request a rebind. The library later calls
 * executeBindings, which snapshots and clears the bits under the lock and writes the text only
 * when one of the two bits was set. A null room writes null text to both views.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.Zalveren.ChatRoom.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.RoundConstraintLayout;
import com.tg.live.ui.view.TagView;

public class HomeRoomItemBinding extends HotLiveItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array; slots
     * 0, 1 and 2 are absent here and are filled from the views' binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.live_logo, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.rank_top_one, 6);
        sViewsWithIds.put(R.id.tag, 7);
        sViewsWithIds.put(R.id.nickname, 8);
    }

    public HomeRoomItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 is the root card, 1 and 2 are the tagged text views, and 3 to 8
        // match the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeRoomItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[5]
            , (RoundConstraintLayout) bindings[0]
            , (PhotoView) bindings[3]
            , (TextView) bindings[8]
            , (ImageView) bindings[6]
            , (TagView) bindings[7]
            , (TXCloudVideoView) bindings[4]
            );
        // Drops the tags that were used to locate these views during mapping.
        this.tvNickname.setTag(null);
        this.tvOnlineCount.setTag(null);
        this.layoutRoundCard.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass writes both texts even before any room is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any earlier bits are replaced by 0x2, which the 0x3
                // mask in executeBindings still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setRoomHome or invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 7 is handled; any other id stores nothing and returns false.
        if (7 == variableId) {
            setRoomHome((RoomHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomHome(RoomHome RoomHome) {
        this.mRoomHome = RoomHome;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires a change for the same id 7 that setVariable accepts, then schedules the pass that
        // runs executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setRoomHome arriving during the pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roomHomeAddress = null;
        // The field is read once, so a room set during this pass only affects the next pass.
        RoomHome roomHome = mRoomHome;
        java.lang.String roomHomeOnlineNum = null;

        // Mask 0x3 covers both bits: after setRoomHome the flags are 0x1 and 0x1 & 0x3 = 1, so the
        // text is refreshed; after invalidateAll they are 0x2 and it is refreshed too.
        if ((dirtyFlags & 0x3L) != 0) {


                if (roomHome != null) {
                    // read roomHome.address
                    roomHomeAddress = roomHome.getAddress();
                    // read roomHome.onlineNum
                    roomHomeOnlineNum = roomHome.getOnlineNum();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The room's address, not a name, goes into tvNickname; with a null room both strings
            // stay null.
            TextViewBindingAdapter.setText(this.tvNickname, roomHomeAddress);
            TextViewBindingAdapter.setText(this.tvOnlineCount, roomHomeOnlineNum);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomHome
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills a follow-list row from a FollowRecom: the city text, the online user count as a string,
 * and the avatar image. setFollowRecom stores the object and sets dirty bit 0x1, and invalidateAll
 * sets bit 0x2; both then request a rebind. executeBindings later takes and clears the bits under
 * the object's lock, and if either bit is set it reads the three values and writes them into the
 * views. The constructor locates nine views, hands them to the base class fields and queues a
 * first full bind.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.FollowRecom;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public class FollowLiveItemBindingImpl extends FollowLiveItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.rank_top_one, 5);
        sViewsWithIds.put(R.id.family, 6);
        sViewsWithIds.put(R.id.nickname, 7);
        sViewsWithIds.put(R.id.anchor_level, 8);
    }

    /**
     * Bit 0x1 means followRecom changed and bit 0x2 means a full refresh was requested. Any
     * non-zero value means a bind is pending.
     */
    private long mDirtyFlags = -1L;

    public FollowLiveItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the bindings array to cover slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FollowLiveItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (AnchorLevelView) bindings[8]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (CircleImageView) bindings[1]
            , (TextView) bindings[7]
            , (ImageView) bindings[5]
        );
        // Resets the tags on the root and the three written views once they have been located.
        this.cityView.setTag(null);
        this.onlineCountView.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);

        setRootTag(root);
        // Queues a full refresh so the first executeBindings fills the row even before any
        // FollowRecom is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of OR-ing them. A pending 0x1 is not lost in
                // effect, because 0x2 alone already passes the 0x3 mask in executeBindings.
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
        // 7 is the same id this binding sends to notifyPropertyChanged for followRecom. Any other
        // id returns false, so the caller learns the variable was not taken.
        if (7 == variableId) {
            setFollowRecom((FollowRecom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFollowRecom(@Nullable FollowRecom FollowRecom) {
        this.followRecom = FollowRecom;
        synchronized(this) {
            // Setting the bit under the lock lets setters on different threads accumulate bits
            // until executeBindings takes and clears them in one step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a change that arrives during binding sets a
        // fresh bit and is handled on the next pass, not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tg.live.entity.FollowRecom followRecom = this.followRecom;
        int followRecomOnlineusernum = 0;
        String picurl = null;
        String followRecomCity = null;
        String followRecomOnlineusernumString = null;

        long dirtyFlagsApply = dirtyFlags & 0x3L;
        if (dirtyFlagsApply != 0) {

                // With a null followRecom, city and picurl stay null and the count stays 0, so the
                // count view shows "0". With onlineusernum 125 it shows "125".
                if (followRecom != null) {
                    // read followRecom.city
                    followRecomCity = followRecom.getCity();
                    // read followRecom.onlineusernum
                    followRecomOnlineusernum = followRecom.getOnlineusernum();
                    // read followRecom.picurl
                    picurl = followRecom.getPicurl();
                }

                // read String.valueOf(followRecom.onlineusernum)
                followRecomOnlineusernumString = String.valueOf(followRecomOnlineusernum);
        }
        // The same mask guards the view writes, so no view is touched when neither bit was set.
        if (dirtyFlagsApply != 0) {
            TextViewBindingAdapter.setText(this.cityView, followRecomCity);
            TextViewBindingAdapter.setText(this.onlineCountView, followRecomOnlineusernumString);
            PhotoView.applyImage(this.avatarView, picurl);
        }
    }
}

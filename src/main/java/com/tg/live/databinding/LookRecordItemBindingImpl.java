/*
 * Completes the look record item binding by finding its views through a ten-slot array and using
 * dirty flags to record what changed. setVariable routes ids 7 and 11 to the two setters.
 * setLookRecord is the path that marks the record dirty and requests a rebind. On a pass,
 * executeBindings reads the current LookRecord's photo and hands it to PhotoView.applyImage for
 * the avatar.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class LookRecordItemBindingImpl extends LookRecordItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not listed: the avatar carries a binding expression, so mapBindings finds it
        // by its binding tag rather than by its id.
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.pv_live, 3);
        sViewsWithIds.put(R.id.user_nick, 4);
        sViewsWithIds.put(R.id.user_sex, 5);
        sViewsWithIds.put(R.id.level_view, 6);
        sViewsWithIds.put(R.id.user_star_level, 7);
        sViewsWithIds.put(R.id.tv_introduction, 8);
        sViewsWithIds.put(R.id.action_follow, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LookRecordItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LookRecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.tg.live.ui.view.GradeLevelView) bindings[6]
            , (com.tg.live.ui.view.PhotoView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.tg.live.ui.view.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.tg.live.ui.view.AnchorLevelView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag that mapBindings used to find the avatar, in the same way as for the
        // root.
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag that asks for a full refresh; 0x1 marks the record as changed.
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
        // 7 and 11 are the variable ids of lookRecord and position. Any other id returns false and
        // changes nothing.
        if (7 == variableId) {
            setLookRecord((com.tg.live.entity.LookRecord) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLookRecord(@Nullable com.tg.live.entity.LookRecord LookRecord) {
        this.mLookRecord = LookRecord;
        synchronized(this) {
            // OR-ing keeps bits that are already pending, such as 0x4 from invalidateAll before
            // the first pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 7, the same id that setVariable routes here, that the record
        // changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so no view
        // changes from this call alone.
        this.mPosition = Position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running at the same time
            // adds its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.tg.live.entity.LookRecord lookRecord = mLookRecord;

        // 0x5 is 0x1 or 0x4. After setLookRecord the flags hold 0x1, and after invalidateAll they
        // hold 0x4; either one makes this test pass. A pass with neither bit skips the avatar.
        if ((dirtyFlags & 0x5L) != 0) {

            String lookRecordMyphoto = null;
            if ((dirtyFlags & 0x5L) != 0) {

                    // A null record leaves the photo null, and that null is still passed to
                    // applyImage.
                    if (lookRecord != null) {
                        lookRecordMyphoto = lookRecord.getMyphoto();
                    }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                com.tg.live.ui.view.PhotoView.applyImage(this.avatar, lookRecordMyphoto);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lookRecord
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Builds the call-over dialog's binding from twelve views found by id: eleven go to
 * CallOverBinding and the report view is kept here. Setting the click listener raises bit 0x1 and
 * requests a rebind. When that bit is set, executeBindings puts the same listener on seven views,
 * so one listener receives all of their clicks.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.Anchor1V1Info;

/**
 * The call-over dialog's binding: its views by id, and the click listener set on each tappable one
 * (like, dislike, report, follow, ensure). The anchor info is only held; the dialog fills the views.
 */
public class CallOverBindingImpl extends CallOverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_charm, 3);
        sViewsWithIds.put(R.id.tv_consume, 4);
        sViewsWithIds.put(R.id.iv_like, 5);
        sViewsWithIds.put(R.id.tv_like, 6);
        sViewsWithIds.put(R.id.iv_dislike, 7);
        sViewsWithIds.put(R.id.tv_dislike, 8);
        sViewsWithIds.put(R.id.tag_layout, 9);
        sViewsWithIds.put(R.id.btn_follow, 10);
        sViewsWithIds.put(R.id.tv_ensure, 11);
        // The report view has no field in CallOverBinding, so slot 12 is read into ivReport below.
        sViewsWithIds.put(R.id.iv_report, 12);
    }
    @NonNull
    private final View ivReport;

    public CallOverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 for the root and 1 to 12 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CallOverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.live.ui.view.PhotoView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Typed only as View, so any view class in the layout fits this slot.
        this.ivReport = (View) bindings[12];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 contains bit 0x1, so the first executeBindings sets the listener on all seven
            // views even before setClickListener is called, passing null when none is set.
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
    public void setAnchorInfo(@Nullable Anchor1V1Info anchorInfo) {
        // No dirty bit or rebind follows, and executeBindings never reads this value.
        this.mAnchorInfo = anchorInfo;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // The bit is raised under the same lock that executeBindings uses, so a set that races
            // with a bind is either seen by it or left pending for the next one.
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
        if ((dirtyFlags & 0x1L) != 0) {
            // The listener is read once, so all seven views get the same instance even if it
            // changes during the loop.
            View.OnClickListener listener = mClickListener;
            // The text labels tvLike and tvDislike get the listener along with their icons; the
            // head, time, charm and consume views get none.
            for (View v : new View[]{ivLike, tvLike, ivDislike, tvDislike, ivReport, btnFollow, tvEnsure}) {
                v.setOnClickListener(listener);
            }
        }
    }

    // dirty flag: 0x1L clickListener, 0x2L a full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

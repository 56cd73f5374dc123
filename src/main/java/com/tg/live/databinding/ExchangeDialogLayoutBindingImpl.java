/*
 * Binds the exchange dialog. The constructor maps seven slots, gives the remove button, count
 * field and add button to the base class, and keeps the video-call view and the two coin texts
 * itself. Three inputs mark dirty bits and schedule a rebind: setClickListener sets 0x1,
 * setExChangeBaby or any property change of the held model sets 0x2, and invalidateAll sets 0x4.
 * executeBindings takes and clears the bits under the lock. It reapplies the listener when 0x1 or
 * 0x4 is set and rewrites both coin texts when 0x2 or 0x4 is set.
 */
package com.tg.live.databinding;

import android.databinding.Observable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.ExChangeBaby;

/**
 * The exchange dialog's binding: its views by id, the click listener on add, remove and exchange, and
 * the coin model's coins and the coins left after the exchange in their texts, kept up as the model
 * tells of its changes.
 */
public class ExchangeDialogLayoutBindingImpl extends ExchangeDialogLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_remove, 1);
        sViewsWithIds.put(R.id.et_count, 2);
        sViewsWithIds.put(R.id.iv_add, 3);
        // Slots 5 and 6 are not listed here because the coin texts are found by their binding tags
        // instead.
        sViewsWithIds.put(R.id.view_video_call, 4);
    }
    @NonNull
    private final View mViewVideoCall;
    /** the texts bound to the model: its coins (binding_5) and the coins left (binding_6) */
    @NonNull
    private final TextView mMyCoins;
    @NonNull
    private final TextView mSurplusCoins;
    /**
     * Any property of the model, not just the coin counts, marks the model bit, so both texts are
     * rewritten on every change.
     */
    private final Observable.OnPropertyChangedCallback mModelCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized(ExchangeDialogLayoutBindingImpl.this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };

    public ExchangeDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, the four ids above and the two tagged coin texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExchangeDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mViewVideoCall = (View) bindings[4];
        this.mMyCoins = (TextView) bindings[5];
        // Clears the tag this view was found by, now that it is held in a field.
        this.mMyCoins.setTag(null);
        this.mSurplusCoins = (TextView) bindings[6];
        this.mSurplusCoins.setTag(null);
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id; the listener and the model go in through their own setters.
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
    public void setExChangeBaby(@Nullable ExChangeBaby exChangeBaby) {
        // Detaches from the old model first so it stops triggering rebinds. Setting the same model
        // again removes and then re-adds the callback, leaving one registration.
        if (mExChangeBaby != null) {
            mExChangeBaby.removeOnPropertyChangedCallback(mModelCallback);
        }
        this.mExChangeBaby = exChangeBaby;
        if (exChangeBaby != null) {
            exChangeBaby.addOnPropertyChangedCallback(mModelCallback);
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // 0x5 is the listener bit plus the full-refresh bit. Example: flags of 0x1 pass this test
        // (0x1 & 0x5 = 1) but fail the next one (0x1 & 0x6 = 0), so only the listeners change.
        if ((dirtyFlags & 0x5L) != 0) {
            View.OnClickListener listener = mClickListener;
            // The same listener serves add, remove and the video-call view, and a null listener
            // clears all three.
            for (View v : new View[]{ivAdd, ivRemove, mViewVideoCall}) {
                v.setOnClickListener(listener);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ExChangeBaby model = mExChangeBaby;
            // With no model, both texts become empty rather than keeping their old numbers.
            mMyCoins.setText(model == null ? "" : String.valueOf(model.getMyCoins()));
            mSurplusCoins.setText(model == null ? "" : String.valueOf(model.getSurplusCoins()));
        }
    }

    // dirty flag: 0x1L clickListener, 0x2L exChangeBaby, 0x4L a full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}

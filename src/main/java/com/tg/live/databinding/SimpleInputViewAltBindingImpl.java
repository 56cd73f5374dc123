/*
 * Binds a simple input layout: an edit field, two PhotoViews, a title, a confirm label and a
 * divider line, with one bindable click listener shared by three of those views. The constructor
 * builds three BindingClickListener callbacks for ivRight, tvTitle and tvConfirm, each holding
 * this handler. executeBindings attaches those callbacks only on a full rebind. Each click reads
 * mListener at the moment of the click and forwards the clicked view to it, so a listener replaced
 * through setListener takes effect without re-attaching anything.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.PhotoView;

public class SimpleInputViewAltBindingImpl extends SimpleInputViewBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views are found by id into slots 4 to 6; slots 1 to 3 hold views located by
        // binding tags, and slot 0 holds the root.
        sViewsWithIds.put(R.id.iv_left_img, 4);
        sViewsWithIds.put(R.id.ed_input, 5);
        sViewsWithIds.put(R.id.view_line, 6);
    }
    
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    
    /**
     * Bit 0x1 marks a listener change and bit 0x2 a full invalidation. The initial -1 has every
     * bit set, so a bind is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public SimpleInputViewAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SimpleInputViewAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[5]
                , (PhotoView) bindings[4]
                , (PhotoView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[6]
        );
        // Clears the binding tags that mapBindings used to locate the tagged views and the root.
        this.ivRight.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // Each callback carries this handler and an id from 1 to 3, matching the cases in onClick:
        // ivRight gets 2, tvTitle gets 3 and tvConfirm gets 1.
        this.mCallback3 = new BindingClickListener(this,2);
        this.mCallback1 = new BindingClickListener(this,3);
        this.mCallback2 = new BindingClickListener(this,1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is the bit executeBindings checks before attaching the
                // callbacks.
                mDirtyFlags = 2;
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
        // Id 2 is the listener variable, the same id setListener passes to notifyPropertyChanged.
        // Any other id returns false and changes nothing.
        if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Adds only bit 0x1, so executeBindings does not re-attach the callbacks. They need no
            // change, because onClick looks up mListener at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under one lock means a setListener that races with
            // this pass either lands before the copy or leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Listener = this.mListener;
        // Example: after construction the flags are 2, so 2 & 0x2 is nonzero and the three
        // callbacks are attached. After a later setListener the flags are 1, so 1 & 0x2 is 0 and
        // this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivRight.setOnClickListener(mCallback3);
            this.tvTitle.setOnClickListener(mCallback1);
            this.tvConfirm.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onClick(int n, View view) {
        // localize variables for thread safety
        // mListener != null
        int fromObject_mListener = 0;

        // The three cases do the same work; the id only records which view fired, and the view
        // argument is passed through unchanged. Each case copies mListener into a local before the
        // null check, so the field cannot change between the check and the call. When no listener
        // is set, the click is dropped.
        switch (n) {
            case 1: {
                // mListener
                android.view.View.OnClickListener mListener = this.mListener;
                // mListener != null
                fromObject_mListener = ((mListener) != (null)) ? 1 : 0;

                if (fromObject_mListener != 0) {
                    mListener.onClick(view);
                }
                break;
            }
            case 2: {
                // mListener
                android.view.View.OnClickListener mListener = this.mListener;
                // mListener != null
                fromObject_mListener = ((mListener) != (null)) ? 1 : 0;

                if (fromObject_mListener != 0) {
                    mListener.onClick(view);
                }
                break;
            }
            case 3: {
                // mListener
                android.view.View.OnClickListener mListener = this.mListener;
                // mListener != null
                fromObject_mListener = ((mListener) != (null)) ? 1 : 0;

                if (fromObject_mListener != 0) {
                    mListener.onClick(view);
                }
                break;
            }
        }
    }

}

/*
 * Binds a layout with a container, an edit field, a PhotoView and three TextViews through the
 * SafePassBinding base, and routes clicks on photo, label1 and label2 to one bindable
 * clickListener. Three BindingClickListener callbacks built in the constructor carry this handler
 * and ids 1 to 3, matching the cases in onClick. executeBindings attaches them only when the whole
 * binding has been invalidated. Because onClick reads clickListener at click time,
 * setClickListener only sets a dirty bit and requests a rebind, and the new listener is used from
 * the next click on.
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

public class SimpleInputViewBindingImpl extends SafePassBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // contain, tv_title and ed_input are found by id into slots 4, 5 and 6; slots 1 to 3 hold
        // views located by binding tags, and slot 0 holds the root.
        sViewsWithIds.put(R.id.contain, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ed_input, 6);
    }
    
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    
    /**
     * Bit 0x1 records a clickListener change and bit 0x2 a full invalidation. The initial -1 sets
     * every bit, so a bind is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public SimpleInputViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SimpleInputViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the SafePassBinding constructor's parameter order, not slot order, so
        // slot 4 goes first as the container and slot 6 second as the edit field.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[4]
                , (EditText) bindings[6]
                , (PhotoView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to locate the tagged views and the root.
        this.photo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        setRootTag(root);
        // The ids tie each view to a case in onClick: photo gets 3, label1 gets 1 and label2 gets
        // 2.
        this.mCallback3 = new BindingClickListener(this,3);
        this.mCallback1 = new BindingClickListener(this,1);
        this.mCallback2 = new BindingClickListener(this,2);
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
        // 2 is the clickListener variable id, and the same id is passed to notifyPropertyChanged.
        // Other ids are rejected with false.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Adds only bit 0x1; for example, flags of 0 become 1, so executeBindings skips
            // re-attaching the callbacks. They need no change, since each click looks up the
            // current listener.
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
            // Copying and clearing the flags under one lock means a setClickListener that races
            // with this bind either lands before the copy or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Example: after construction the flags are 2, so 2 & 0x2 is nonzero and the callbacks are
        // attached. After a later setClickListener the flags are 1, 1 & 0x2 is 0, and this block
        // is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.photo.setOnClickListener(mCallback3);
            this.label1.setOnClickListener(mCallback1);
            this.label2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onClick(int n, View view) {
        // localize variables for thread safety
        // clickListener != null
        int fromObject_clickListener = 0;

        // Every case forwards to the same listener; the id only tells which view fired, and the
        // clicked view is passed on unchanged. The field is copied to a local before the null
        // check, so it cannot change between the check and the call. When no listener is set, the
        // click is ignored.
        switch (n) {
            case 1: {
                // clickListener
                View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                fromObject_clickListener = ((clickListener) != (null)) ? 1 : 0;

                if (fromObject_clickListener != 0) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 2: {
                // clickListener
                View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                fromObject_clickListener = ((clickListener) != (null)) ? 1 : 0;

                if (fromObject_clickListener != 0) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 3: {
                // clickListener
                View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                fromObject_clickListener = ((clickListener) != (null)) ? 1 : 0;

                if (fromObject_clickListener != 0) {
                    clickListener.onClick(view);
                }
                break;
            }
        }
    }

}

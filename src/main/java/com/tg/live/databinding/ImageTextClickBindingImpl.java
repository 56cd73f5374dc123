/*
 * Connects three views of a layout (an image, a text and the root container) to one shared click
 * callback. The constructor maps the views, creates three listeners that each carry a source id,
 * and calls invalidateAll so that the next rebind attaches them. executeBindings does that
 * attaching only when the full-rebind flag is set. A click reaches onClick with the listener's id
 * and is forwarded to whatever callback is stored at that moment. mDirtyFlags, read and written
 * under synchronized(this), records what changed between rebinds.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ImageTextClickBindingImpl extends NetworkTipDialogBinding implements com.tg.live.generated.callback.BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ImageTextClickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array with one view per slot; with no include table and
        // no id table, each view is found only by the tag the layout gives it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextClickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the image, slot 0 the root container and slot 1 the text; the 0 means no
        // observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to find these views during mapping.
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.tg.live.generated.callback.BindingClickListener(this, 3);
        mCallback1 = new com.tg.live.generated.callback.BindingClickListener(this, 1);
        mCallback2 = new com.tg.live.generated.callback.BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with the full-rebind bit alone.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the callback variable
        if (2 == variableId) {
            // Any value given for id 2 must be a View.OnClickListener, or the cast throws.
            setCallback((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(android.view.View.OnClickListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            // Only 0x1 is set, and executeBindings acts on 0x2 alone, so a new callback does not
            // re-attach the listeners; none is needed, because onClick reads the callback field at
            // click time.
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
            // Copying and clearing under the lock means a change made during binding sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener callback = this.callback;
        // After invalidateAll the flags are 0x2, and 0x2 & 0x2 is non-zero, so the listeners are
        // attached; flags of just 0x1 from setCallback skip this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(mCallback3);
            this.rootLayout.setOnClickListener(mCallback1);
            this.textView.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.view.View.OnClickListener callback = this.callback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // Every case makes the same null-checked forward, so a click before any callback is set is
        // ignored, and an id outside 1 to 3 does nothing.
        switch(sourceId) {
            case 3: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: callback changed
        0x2L: full rebind
    */
}

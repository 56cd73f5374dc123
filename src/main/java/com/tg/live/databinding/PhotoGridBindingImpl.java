/*
 * Connects a layout of three PhotoView tiles inside a ConstraintLayout to a single
 * View.OnClickListener variable. The constructor takes the views from the mapped bindings array,
 * builds three BindingClickListener callbacks and marks the whole binding dirty. executeBindings
 * then attaches those callbacks to the photos. Every tap comes back through onClick, which
 * forwards the tapped View to whatever mClickHandler holds at that moment, so the handler can be
 * swapped without re-attaching listeners. mDirtyFlags, guarded by synchronized(this), is the state
 * shared by the setter, hasPendingBindings and executeBindings.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Implements ClickHandler so the three BindingClickListener instances can call back into onClick
 * with their own source id.
 */
public class PhotoGridBindingImpl extends RechargeDfBinding implements com.tg.live.generated.callback.BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits of the pending bindings
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each callback carries its own source id and is attached to one photo in executeBindings: id
     * 2 to firstPhoto, 3 to secondPhoto and 1 to thirdPhoto.
     */
    private final android.view.View.OnClickListener clickCallback2;
    private final android.view.View.OnClickListener clickCallback3;
    private final android.view.View.OnClickListener clickCallback1;

    // ClickHandler Listener
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // All three cases run the same steps, so the source id never changes the outcome; the
        // tapped photo can be told apart only by callbackArg_0.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                android.view.View.OnClickListener clickHandler = mClickHandler;


                // mClickHandler is read into a local once, so the null check and the call use the
                // same reference even if setClickHandler runs meanwhile; a null handler turns the
                // tap into a no-op.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                // clickHandler != null
                if (clickHandlerJavaLangObjectNull) {








                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                android.view.View.OnClickListener clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                // clickHandler != null
                if (clickHandlerJavaLangObjectNull) {








                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                android.view.View.OnClickListener clickHandler = mClickHandler;


                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                // clickHandler != null
                if (clickHandlerJavaLangObjectNull) {








                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    public PhotoGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots, located by binding tag because sViewsWithIds is null: index 0 is the root
        // ConstraintLayout and 1 to 3 are the photos.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhotoGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The photos are passed in slot order 2, 3, 1, which must match the parameter order of
        // RechargeDfBinding's constructor.
        super(bindingComponent, root, 0
            , (com.tg.live.ui.view.PhotoView) bindings[2]
            , (com.tg.live.ui.view.PhotoView) bindings[3]
            , (com.tg.live.ui.view.PhotoView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.firstPhoto.setTag(null);
        this.secondPhoto.setTag(null);
        this.thirdPhoto.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback2 = new com.tg.live.generated.callback.BindingClickListener(this, 2);
        clickCallback3 = new com.tg.live.generated.callback.BindingClickListener(this, 3);
        clickCallback1 = new com.tg.live.generated.callback.BindingClickListener(this, 1);
        // Leaves only bit 0x2 set, so the first executeBindings attaches the click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full rebind; assigning it drops any pending 0x1 bit, which a full
                // rebind already covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flags; any set bit counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted, and it sets the click handler; other ids return false and change
        // nothing. A value that is not an OnClickListener throws ClassCastException at the cast.
        if (2 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings ignores; the new handler is used by the next tap
            // through onClick, not through a re-attach.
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
            // The flags are copied and reset under the lock, so a setter that runs during the
            // rebind keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickHandler
        android.view.View.OnClickListener clickHandler = mClickHandler;

        // Listeners are attached only on a full rebind, meaning after construction or
        // invalidateAll; for example, flags of 0x1 alone attach nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstPhoto.setOnClickListener(clickCallback2);
            this.secondPhoto.setOnClickListener(clickCallback3);
            this.thirdPhoto.setOnClickListener(clickCallback1);
        }
    }
}

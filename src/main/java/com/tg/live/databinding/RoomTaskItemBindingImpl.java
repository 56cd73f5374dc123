/*
 * Binds a task row: six views come from a seven-slot bindings array, and the action TextView gets
 * one BindingClickListener. That listener reports taps to the AdInfo2 handler together with the
 * row position. setHandler and setPosition store their value, set a dirty bit, notify observers
 * and request a rebind, while executeBindings attaches the listener only on a full rebind. Because
 * onClick reads mHandler and mPosition when the tap happens, a later setHandler or setPosition
 * takes effect without re-attaching. The dirty bits are 0x1 for handler, 0x2 for position and 0x4
 * for everything.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.AdInfo2;

/**
 * ClickHandler lets mCallback1 route taps back into this binding's onClick.
 */
public class RoomTaskItemBindingImpl extends RoomTaskItemBinding implements com.tg.live.generated.callback.BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the slot its view lands in; for example, R.id.coin_get goes to slot
        // 6 and becomes coinGet.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_task_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_task_progress, 5);
        sViewsWithIds.put(R.id.coin_get, 6);
    }
    // dirty bits of the pending bindings
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 1, and the only callback created here; it is attached to action.
     */
    private final android.view.View.OnClickListener mCallback1;

    // ClickHandler Listener
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // handler
        AdInfo2 handler = mHandler;
        // position
        Integer position = mPosition;


        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // sourceId is not checked because only one callback exists. The handler is captured once
        // so the check and the call use the same reference, and a null handler drops the tap. For
        // example, setPosition(3) followed by a tap calls handler.onClick(view, 3); the position
        // passed is null if it was never set.
        handlerJavaLangObjectNull = (handler) != (null);
        // handler != null
        if (handlerJavaLangObjectNull) {





            handler.onClick(callbackArg_0, position);
        }
    }

    public RoomTaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 is the tagged action view, and 2 to 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RoomTaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.tg.live.ui.view.PhotoView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag on action, the only child view located by tag.
        this.action.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tg.live.generated.callback.BindingClickListener(this, 1);
        // Leaves only bit 0x4 set, so the first executeBindings attaches mCallback1.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 sets the handler and id 11 sets the position; anything else returns false. A value
        // of the wrong type throws ClassCastException from the cast.
        if (1 == variableId) {
            setHandler((AdInfo2) variable);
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
    public void setHandler(AdInfo2 Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings ignores, since onClick reads mHandler directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Sets bit 0x2 and calls notifyPropertyChanged(11), the same id that setVariable uses
            // for position.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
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
            // The flags are copied and reset under the lock, so a setter that runs during binding
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // handler
        AdInfo2 handler = mHandler;
        // position
        Integer position = mPosition;

        // The listener is attached only on a full rebind; for example, flags of 0x3 (handler and
        // position changed) attach nothing.
        if ((dirtyFlags & 0x4L) != 0) {
            this.action.setOnClickListener(mCallback1);
        }
    }
}

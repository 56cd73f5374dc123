/*
 * Forwards clicks on the four digit inputs to one shared handler. mapBindings locates all five
 * views without an id table, and the constructor builds four wrappers with source ids 1 to 4. The
 * first executeBindings after invalidateAll attaches the wrappers in input order. Later clicks
 * reach whichever handler clickHandler holds at that moment. mDirtyFlags, guarded by the instance
 * lock, records what changed between setClickHandler, invalidateAll and executeBindings.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.live.generated.callback.BindingClickListener;

public class VoicePwViewBindingImpl extends VoicePwViewBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With a null id table, every slot is filled from the views tagged for binding and none by id
     * lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final OnClickListener mCallback3;
    private final OnClickListener mCallback4;
    private long mDirtyFlags;
    /**
     * The root view is kept here so its tag can be cleared, and it receives no listener.
     */
    private final ConstraintLayout rootLayout;
    private final OnClickListener mCallback1;
    private final OnClickListener mCallback2;

    public VoicePwViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: the root at 0 and the inputs at 1 to 4.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private VoicePwViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots 1 to 4 become the first to fourth inputs, in that order.
        super(bindingComponent, view, 0, (EditText) views[1], (EditText) views[2], (EditText) views[3], (EditText) views[4]);
        // Overwritten with 2 by the invalidateAll call at the end of the constructor.
        this.mDirtyFlags = -1;
        this.firstDigitInput.setTag(null);
        this.secondDigitInput.setTag(null);
        this.thirdDigitInput.setTag(null);
        this.fourthDigitInput.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Wrapper ids match input positions, so id 1 is the first input and id 4 is the fourth.
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback4 = new BindingClickListener(this, 4);
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit, dropping any pending handler bit, which
            // executeBindings ignores anyway.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the handler, and any other id is rejected with false.
        if (2 == variableId) {
            setClickHandler((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Example: flags of 0 become 1, and executeBindings sees that 1 & 2 == 0 and attaches
            // nothing. That is enough, because the wrappers read the new handler on each click.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taken and cleared under the lock, so bits set during this pass trigger another one.
            this.mDirtyFlags = 0;
        }
        OnClickListener clickHandler = this.clickHandler;
        // Runs only after invalidateAll, and the wrappers are final, so attaching them once lasts
        // for the binding's lifetime.
        if ((dirtyFlags & 2) != 0) {
            this.firstDigitInput.setOnClickListener(this.mCallback1);
            this.secondDigitInput.setOnClickListener(this.mCallback2);
            this.thirdDigitInput.setOnClickListener(this.mCallback3);
            this.fourthDigitInput.setOnClickListener(this.mCallback4);
        }
    }

    /**
     * Ids 1 to 4 each pass the clicked input to the handler if it is non-null. The handler must
     * tell the inputs apart by the View argument.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OnClickListener clickHandler;
        switch (sourceId) {
            case 1:
                clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            case 2:
                clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            case 3:
                clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            case 4:
                clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever needs a rebind.
        return false;
    }
}

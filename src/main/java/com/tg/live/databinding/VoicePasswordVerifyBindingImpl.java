/*
 * Attaches click forwarding to the title and hint views of the password layout. The constructor
 * resolves six views, creates two wrappers with source ids 1 and 2, and requests a full rebind.
 * executeBindings then attaches the wrappers once. After that, onClick passes each click to
 * whatever clickHandler holds at that time. mDirtyFlags, guarded by the instance lock, links the
 * setters to the rebind.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.VoicePwView;

public class VoicePasswordVerifyBindingImpl extends VoicePasswordVerifyBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These ids fill slots 3 to 5. Slots 0 to 2 hold the root, title and hint, the only views
        // whose binding tag is cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pwd, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.vp_view, 5);
    }

    private final OnClickListener mCallback1;
    private final OnClickListener mCallback2;
    private long mDirtyFlags;

    public VoicePasswordVerifyBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private VoicePasswordVerifyBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The casts decide the mapping: slot 4 becomes nameText and slot 3 becomes passwordLayout.
        // Reordering this list or the id table swaps fields.
        super(bindingComponent, view, 0, (ConstraintLayout) views[0], (TextView) views[1], (TextView) views[4], (TextView) views[2], (ConstraintLayout) views[3], (VoicePwView) views[5]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(view);
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only one executeBindings acts on, while bit 1 from setClickHandler just
            // marks the handler as changed.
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
        // Only variable id 2 is handled, and any other id returns false.
        if (2 == variableId) {
            setClickHandler((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable OnClickListener clickHandler) {
        // The wrappers read this field on every click, so replacing the handler takes effect
        // without reattaching listeners.
        this.clickHandler = clickHandler;
        synchronized (this) {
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
            this.mDirtyFlags = 0;
        }
        OnClickListener clickHandler = this.clickHandler;
        // True only after invalidateAll. The name text, password layout and password view never
        // receive a wrapper.
        if ((dirtyFlags & 2) != 0) {
            this.titleText.setOnClickListener(this.mCallback1);
            this.hintText.setOnClickListener(this.mCallback2);
        }
    }

    /**
     * Id 1 (title) and id 2 (hint) both pass the view to the handler when it is non-null, and any
     * other id is ignored.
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
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so nothing ever reports a change.
        return false;
    }
}

/*
 * Binds the voice_empty layout so that taps on the close icon and the confirm text reach the
 * bindable click listener. The constructor creates two BindingClickListener wrappers, tagged 1 and
 * 2, that call back into onClick here. A full refresh installs them on the two views. Because
 * onClick reads the listener field at click time, replacing the listener needs no rebind. Bit 0x1
 * marks a listener change and 0x2 a full refresh.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;

public class VoiceEmptyBindingImpl extends VoiceEmptyBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 7 are found by ID. Slots 1 and 2, the close icon and the confirm text, come
        // from their binding tags, and slot 0 is the root, which is also rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line1, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.view_line2, 5);
        sViewsWithIds.put(R.id.tv_recm, 6);
        sViewsWithIds.put(R.id.rv_recm, 7);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * This wrapper and mCallback4 are final and reused, so every rebind attaches the same objects;
     * source ID 2 marks the confirm text.
     */
    private final android.view.View.OnClickListener mCallback5;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VoiceEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VoiceEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags mapBindings read from the root and the two clickable views.
        this.rootLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickListener(this, 1);
        // Both wrappers exist before invalidateAll requests the first rebind, which attaches them.
        mCallback5 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this is what gets the wrappers
                // installed.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the property ID that setClickListener notifies. Other IDs return false, and a value
        // that is not an OnClickListener fails the cast.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Sets only 0x1, which executeBindings does not test. The new listener still takes
            // effect because the wrappers read the field on each click.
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
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;


        // Listeners are attached only on a full refresh. For example, after setClickListener alone
        // the flags are 0x1, 0x1 & 0x2 is 0, and the views keep the wrappers they already have.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeIcon.setOnClickListener(mCallback4);
            this.confirmText.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to each wrapper: 1 is the close icon and 2 is the confirm
        // text. Both forward the clicked view to the same listener.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                // Works on a local copy, so a setClickListener(null) between the check and the
                // call cannot cause a NullPointerException. With no listener, the click is
                // dropped.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickListener
                android.view.View.OnClickListener clickListener = this.clickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                // Same null guard for the confirm text. Any other sourceId matches no case and
                // does nothing.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}

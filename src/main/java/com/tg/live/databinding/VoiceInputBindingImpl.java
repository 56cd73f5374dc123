/*
 * Concrete binding for view_voice_input that routes clicks on four views to one shared listener.
 * Construction casts the eleven mapped slots into the base fields, creates a BindingClickListener
 * for each source id 1 to 4 and calls invalidateAll. The next executeBindings sees bit 0x2 and
 * attaches those listeners. Clicks then come back through onClick with their source id and go to
 * the current mClickListener, so changing the listener needs no reattachment. After construction,
 * every access to mDirtyFlags happens under synchronized(this).
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class VoiceInputBindingImpl extends VoiceInputBinding implements com.tg.live.generated.callback.BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 5 to 10; slots 0 to 4 are the root and the four clickable views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.faster_input, 5);
        sViewsWithIds.put(R.id.input_layout, 6);
        sViewsWithIds.put(R.id.iv_input_emoji, 7);
        sViewsWithIds.put(R.id.ss_switch, 8);
        sViewsWithIds.put(R.id.edit_input, 9);
        sViewsWithIds.put(R.id.record_button, 10);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Fixed source ids for onClick: executeBindings gives 4 to sendLabel, 3 to sendButton, 2 to
     * voiceIcon and 1 to divider.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;

    public VoiceInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the array length, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VoiceInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (com.tg.live.ui.view.AtEditText) bindings[9]
            , (com.tg.live.ui.view.FasterLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.tg.live.ui.view.AudioRecordButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tg.live.ui.view.SlideSwitch) bindings[8]
            , (android.view.View) bindings[1]
            );
        // The tags are cleared once mapBindings has found the views, freeing them; the root also
        // receives this binding through setRootTag.
        this.sendLabel.setTag(null);
        this.sendButton.setTag(null);
        this.voiceIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.tg.live.generated.callback.BindingClickListener(this, 2);
        mCallback3 = new com.tg.live.generated.callback.BindingClickListener(this, 3);
        mCallback1 = new com.tg.live.generated.callback.BindingClickListener(this, 1);
        mCallback4 = new com.tg.live.generated.callback.BindingClickListener(this, 4);
        // Runs after the listeners exist, and the rebind it requests is the one that attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing it drops any pending 0x1, a bit executeBindings
                // does not act on anyway.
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
        // Id 2 is the click listener. Other ids return false and store nothing, and a value that
        // is not an OnClickListener fails the cast.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 alone causes no work in executeBindings; the listener takes effect because
            // onClick reads the field on each click.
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
            // The flags are copied and cleared under the lock, so a setter that runs meanwhile
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: right after construction dirtyFlags is 0x2, so the four listeners are attached.
        // After setClickListener it is 0x1, the test fails, and the attached listeners stay in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.sendLabel.setOnClickListener(mCallback4);
            this.sendButton.setOnClickListener(mCallback3);
            this.voiceIcon.setOnClickListener(mCallback2);
            this.divider.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // For example, a tap on sendButton arrives as 3. All four cases behave alike, handing the
        // tapped view to the current listener, which has to tell the views apart from that
        // argument.
        switch(sourceId) {
            case 2: {
                // The local copy keeps the null check and the call on one value, even if the
                // listener is replaced in between.
                android.view.View.OnClickListener clickListener = mClickListener;

                boolean clickListenerJavaLangObjectNull = false;

                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                // With no listener set, the tap is ignored.
                if (clickListenerJavaLangObjectNull) {

                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                android.view.View.OnClickListener clickListener = mClickListener;

                boolean clickListenerJavaLangObjectNull = false;

                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                android.view.View.OnClickListener clickListener = mClickListener;

                boolean clickListenerJavaLangObjectNull = false;

                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                android.view.View.OnClickListener clickListener = mClickListener;

                boolean clickListenerJavaLangObjectNull = false;

                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}

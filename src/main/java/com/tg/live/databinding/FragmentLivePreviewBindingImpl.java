/*
 * Concrete binding for fragment_live_preview that finds the layout's views, wires ten of them to
 * click callbacks and forwards every click to the single listener variable. Construction maps the
 * view tree into a 14-slot array, hands the slots to the parent constructor, clears the binding
 * tags, creates one BindingClickListener for each source id from 1 to 10, and then calls
 * invalidateAll. The library later runs executeBindings, which attaches the callbacks only when
 * the invalidate-all bit is set. Setters and executeBindings share mDirtyFlags, and they read or
 * write it only while holding the instance lock.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;

public class FragmentLivePreviewBindingImpl extends FragmentLivePreviewBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views that are found by resource id. Ids 11 to 13 come after the
     * tag-indexed slots 1 to 10, and slot 0 is the root. For example, R.id.beauty_filter_setting
     * lands in bindings[12] and becomes beautyFilterSetting.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_share_container, 11);
        sViewsWithIds.put(R.id.beauty_filter_setting, 12);
        sViewsWithIds.put(R.id.group_id, 13);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Each callback carries its source id, and onClick switches on that id. The ids are fixed when
     * the constructor creates the callbacks.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;

    public FragmentLivePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the array size: the root in slot 0, the tagged views in slots 1 to 10 and the
        // id-mapped views in slots 11 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLivePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.tg.live.ui.view.BeautyFilterSettingView) bindings[12]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            );
        // The views in slots 1 to 10 were located through their binding tags, and these calls
        // clear those tags once the views have been found, leaving getTag() null on them.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.thirdButton.setTag(null);
        this.fifthImage.setTag(null);
        this.sixthImage.setTag(null);
        this.seventhImage.setTag(null);
        // Stores this binding on the root view so that the library can look it up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        mCallback9 = new BindingClickListener(this, 9);
        mCallback7 = new BindingClickListener(this, 7);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback10 = new BindingClickListener(this, 10);
        mCallback8 = new BindingClickListener(this, 8);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 3);
        // Replaces the initial all-ones mask with 0x2 and schedules a rebind, so the first
        // executeBindings attaches all ten click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 listener bit is dropped.
                // executeBindings never tests that bit.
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
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and resetting the mask in one locked step means a setter running
            // at the same time sets its bit on the cleared mask, which triggers a later pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = this.listener;
        // Only the invalidate-all bit wires the views. With dirtyFlags of 0x1 alone (after just
        // setListener) nothing is reattached, while with 0x2 or 0x3 all ten views get their
        // callbacks.
        if ((dirtyFlags & 0x2L) != 0) {
            // Views pair with source ids as follows: firstButton 1, firstImage 2, secondButton 3,
            // thirdButton 4, secondImage 5, fifthImage 6, thirdImage 7, fourthImage 8,
            // seventhImage 9, sixthImage 10.
            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback3);
            this.firstImage.setOnClickListener(mCallback2);
            this.secondImage.setOnClickListener(mCallback5);
            this.thirdImage.setOnClickListener(mCallback7);
            this.fourthImage.setOnClickListener(mCallback8);
            this.thirdButton.setOnClickListener(mCallback4);
            this.fifthImage.setOnClickListener(mCallback6);
            this.sixthImage.setOnClickListener(mCallback10);
            this.seventhImage.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        android.view.View.OnClickListener listener = this.listener;

        // Every case from 1 to 10 does the same thing: if the listener read at click time is
        // non-null, the clicked view is passed to it. A null listener, or an id outside 1 to 10,
        // makes the click a no-op. For example, a tap on thirdImage arrives with sourceId 7 and
        // reaches listener.onClick(thirdImage).
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never schedules a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): all bindings, set by invalidateAll
    */
}

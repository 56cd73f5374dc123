/*
 * Implements the gift draw layout's binding: it maps fourteen view slots once and builds four
 * forwarding click listeners. It sets those listeners on photoRight, photoLeft, button and ivBadge
 * during a full rebind. Each listener is built with its own source id, and onClick passes a click
 * for any of those ids to the single listener setClickListener stored. Pending work lives in a
 * two-bit mask: invalidateAll sets it, setClickListener adds to it, and executeBindings reads and
 * clears it under the object lock.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class GiftDrawLayoutBindingImpl extends GiftDrawLayoutBinding implements com.tg.live.generated.callback.BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 4 are absent here: the root, photoRight, photoLeft, button and ivBadge are
        // located by their binding tags, which the constructor clears. Slots 5 to 13 are found by
        // id.
        sViewsWithIds = new SparseIntArray();
        // R here is the class imported at the top of this file, not com.Zalveren.ChatRoom.R, so this
        // id resolves there. The other ids name the app's R in full.
        sViewsWithIds.put(R.id.custom, 5);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.iv_hint, 6);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.view_hint, 7);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_introduce, 8);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.viewpager, 9);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.radioGroup_main, 10);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.ll_send, 11);
        // bill_miao and bill_count feed ivBillMiao and tvBillCount through slots 12 and 13.
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.bill_miao, 12);
        sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.bill_count, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    public GiftDrawLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root in slot 0 plus views in slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GiftDrawLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mind the order: photoLeft comes from slot 2 and photoRight from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.tg.live.ui.view.CustomView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (com.tg.live.ui.view.PhotoView) bindings[2]
            , (com.tg.live.ui.view.PhotoView) bindings[1]
            , (com.tg.live.ui.view.PhotoView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.button.setTag(null);
        this.photoLeft.setTag(null);
        this.photoRight.setTag(null);
        // The root has no field in the parent class, so it is kept here.
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.ivBadge.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.tg.live.generated.callback.BindingClickListener(this, 1);
        mCallback3 = new com.tg.live.generated.callback.BindingClickListener(this, 3);
        mCallback4 = new com.tg.live.generated.callback.BindingClickListener(this, 4);
        mCallback2 = new com.tg.live.generated.callback.BindingClickListener(this, 2);
        // Runs after all four callbacks exist, since the rebind it schedules sets them on the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with the full-rebind bit alone; 0x2 already covers what 0x1
                // would do.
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
        // 2 is the clickListener variable id, the same one passed to notifyPropertyChanged below.
        // Other ids return false.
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
        // No view is re-wired for this: the callbacks read mClickListener at click time, so the
        // next click uses the new value.
        this.mClickListener = ClickListener;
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
            // Reading and clearing in one locked step keeps a bit set during the rebind for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Listeners are set only on a full rebind. A listener change alone (0x1) needs none, since
        // mCallback1 to mCallback4 never change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback3);
            this.photoLeft.setOnClickListener(mCallback2);
            this.photoRight.setOnClickListener(mCallback1);
            this.ivBadge.setOnClickListener(mCallback4);
        }
    }

    // Every clickable view forwards its click to the bound listener.
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        boolean clickListenerJavaLangObjectNull;
        // An id outside 1 to 4 matches no case, so that click is dropped.
        switch(sourceId) {
            case 1: {
                clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = mClickListener;

                // A null listener makes the click do nothing.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = mClickListener;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = mClickListener;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                clickListenerJavaLangObjectNull = false;
                android.view.View.OnClickListener clickListener = mClickListener;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so field changes never ask for a rebind.
        return false;
    }
    // Bit 0 (0x1L): click listener changed; bit 1 (0x2L): full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

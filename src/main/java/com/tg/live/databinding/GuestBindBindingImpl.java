/*
 * Concrete binding for view_guest_bind that sends clicks on six of its views to one shared
 * listener. The private constructor casts the mapped view array into fields, creates one
 * BindingClickListener for each source id 1 to 6 and calls invalidateAll. The first
 * executeBindings after that sees bit 0x2 and attaches those listeners. Each click then comes back
 * through onClick with its source id and is forwarded to the current mClickListener, so
 * setClickListener only has to store the new value. After construction, every read and write of
 * the dirty flags happens under synchronized(this).
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class GuestBindBindingImpl extends GuestBindBinding implements com.tg.live.generated.callback.BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids cover slots 7 to 15 only. Slots 0 to 6 are the root and the views whose tags the
        // constructor clears after mapping.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_top_name, 7);
        sViewsWithIds.put(R.id.tv_top_more, 8);
        sViewsWithIds.put(R.id.guest_linear, 9);
        sViewsWithIds.put(R.id.tv_account_name, 10);
        sViewsWithIds.put(R.id.tv_account, 11);
        sViewsWithIds.put(R.id.tv_pass_name, 12);
        sViewsWithIds.put(R.id.tv_pass, 13);
        sViewsWithIds.put(R.id.constraint, 14);
        sViewsWithIds.put(R.id.tv_agree, 15);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener carries a fixed source id that onClick switches on. executeBindings decides
     * which view gets which one, for example id 5 for titleText and id 1 for firstIcon.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public GuestBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the array length: the root at slot 0 plus slots 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GuestBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the tags after mapBindings leaves them free on these views; the root then
        // receives this binding through setRootTag below.
        this.titleText.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        // The root RelativeLayout has no public field in GuestBindBinding, so it is held privately
        // here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passTitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.tg.live.generated.callback.BindingClickListener(this, 6);
        mCallback4 = new com.tg.live.generated.callback.BindingClickListener(this, 4);
        mCallback5 = new com.tg.live.generated.callback.BindingClickListener(this, 5);
        mCallback2 = new com.tg.live.generated.callback.BindingClickListener(this, 2);
        mCallback3 = new com.tg.live.generated.callback.BindingClickListener(this, 3);
        mCallback1 = new com.tg.live.generated.callback.BindingClickListener(this, 1);
        // Schedules the first executeBindings, which attaches the listeners created above; until
        // it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and the only bit executeBindings acts on, so setting
                // it is what attaches the click listeners.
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
        // Variable id 2 is the click listener, matching the property number passed to
        // notifyPropertyChanged. Any other id returns false and stores nothing, and a value of
        // another type fails the cast.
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
            // Only 0x1 is set, and executeBindings ignores that bit, so no listener is attached
            // again. Clicks still reach the new value because onClick reads mClickListener each
            // time a click arrives.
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
            // The flags are copied and zeroed under the lock, so a setter running during this
            // method queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Worked case: after construction the flags are 0x2, so the six setOnClickListener calls
        // run. After a later setClickListener they are 0x1; since 0x1 & 0x2 is 0, nothing is
        // attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(mCallback5);
            this.firstIcon.setOnClickListener(mCallback1);
            this.secondIcon.setOnClickListener(mCallback3);
            this.thirdIcon.setOnClickListener(mCallback4);
            this.fourthIcon.setOnClickListener(mCallback2);
            this.passTitleText.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to the BindingClickListener; for example, a tap on
        // thirdIcon arrives as 4. Every case does the same thing, passing the tapped view to the
        // current listener, so the listener has to tell the views apart from the view it receives.
        switch(sourceId) {
            case 6: {
                // Copied into a local so that the null check and the call use the same value, even
                // if setClickListener runs between them.
                android.view.View.OnClickListener clickListener = mClickListener;

                boolean clickListenerJavaLangObjectNull = false;

                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                // With no listener set, the click is dropped silently.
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
            case 5: {
                android.view.View.OnClickListener clickListener = mClickListener;

                boolean clickListenerJavaLangObjectNull = false;

                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                android.view.View.OnClickListener clickListener = mClickListener;

                boolean clickListenerJavaLangObjectNull = false;

                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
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
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}

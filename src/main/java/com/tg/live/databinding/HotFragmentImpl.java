/*
 * Drives the hot_fragment screen from one variable, a click listener, and one nested binding, the
 * guest tip. Setting the listener marks a dirty bit and requests a rebind. executeBindings then
 * passes the listener to the guest tip and, on a full rebind only, attaches two fixed listeners to
 * the ad and close images. Those listeners are built with this binding as their handler and ids 1
 * and 2, the ids onClick accepts, and onClick reads the current listener when the click happens.
 * Invalidation, the pending check, the lifecycle owner and each pass are also passed on to the
 * guest tip.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;

@SuppressWarnings("unchecked")
public class HotFragmentImpl extends HotFragmentBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots. The guest_tip_view layout is included under the root in slot 0,
        // and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0, new String[] {"guest_tip_view"}, new int[] {4}, new int[] {R.layout.guest_tip_view});
        sViewsWithIds = new SparseIntArray();
        // The views found by id fill slots 3, 5, 6 and 7. Slots 1 and 2, the two images, are found
        // by binding tags that the constructor clears.
        sViewsWithIds.put(R.id.floating_ad_include, 3);
        sViewsWithIds.put(R.id.view_top, 5);
        sViewsWithIds.put(R.id.tablayout, 6);
        sViewsWithIds.put(R.id.vp_content, 7);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public HotFragmentImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HotFragmentImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the guest tip binding be observed as local field 0, which
        // is how onFieldChange receives its changes.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.tg.live.databinding.GuestTipViewBinding) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.tg.live.ui.view.SlidingTabLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (ViewPager) bindings[7]
            );
        this.root.setTag(null);
        this.ivFloatingAd.setTag(null);
        this.ivFloatingClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        // Both listeners, this one and mCallback2 above, are created before invalidateAll so the
        // first pass can attach them. Ids 1 and 2 are the only source ids onClick forwards.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit and invalidates the nested binding as well, so its
                // views refresh in the same pass.
                mDirtyFlags = 0x4L;
        }
        guestTip.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the guest tip also counts, since executeBindings flushes it.
        if (guestTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is known here, and any other id returns false. A value that is not a
        // listener fails the cast.
        if (2 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes with the same lifecycle.
        guestTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGuestTip((com.tg.live.databinding.GuestTipViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the guest tip sets bit 0x1 and returns true, asking for a rebind; other
     * field ids are ignored. Bit 0x1 falls in neither of executeBindings' masks, so such a pass
     * only flushes the nested binding.
     */
    private boolean onChangeGuestTip(com.tg.live.databinding.GuestTipViewBinding GuestTip, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = mClickHandler;


        // Mask 0x6 means the listener changed or a full rebind was requested. Example: after
        // setClickHandler alone the flags are 0x2, so the guest tip gets the new listener. The 0x4
        // test below then fails, and the images keep the listeners they already have.
        if ((dirtyFlags & 0x6L) != 0) {
                guestTip.setClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These listeners never change, so attaching them once per full rebind suffices.
            this.ivFloatingAd.setOnClickListener(mCallback1);
            this.ivFloatingClose.setOnClickListener(mCallback2);
        }
        // Flushes the guest tip's bindings in this same pass, after its listener has been updated.
        ViewDataBinding.executeBindingsOn(guestTip);
    }
    // callbacks
    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // only the two image buttons forward their clicks
        if (sourceId != 1 && sourceId != 2) {
            return;
        }
        boolean hasClickHandler = false;
        // The listener is read when the click happens, and with none set the click is ignored.
        android.view.View.OnClickListener clickHandler = mClickHandler;


        hasClickHandler = (clickHandler) != (null);
        if (hasClickHandler) {



            clickHandler.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guestTip
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): full rebind
    flag mapping end*/
}

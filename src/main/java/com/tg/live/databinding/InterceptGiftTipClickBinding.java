/*
 * Binds the gift-tip layout: it locates two buttons, two images, a circular gift icon and a
 * content text, and routes clicks on both buttons through this object's onClick into the
 * View.OnClickListener stored by setClickHandler. The per-button listeners are created once in the
 * constructor and attached on the pass that follows invalidateAll. Because onClick reads
 * clickHandler at click time, replacing the handler later takes effect without reattaching the
 * listeners. Two dirty bits track the handler and the invalidate-all state.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.CircleImageView;

public class InterceptGiftTipClickBinding extends InterceptGiftTipFragmentBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludesTip = null;
    /**
     * Ids without expressions fill slots 3 to 6; the buttons at 1 and 2 and the root at 0 come
     * from their binding tags.
     */
    private static final SparseIntArray sViewsWithIdsTip = new SparseIntArray();

    static {
        sViewsWithIdsTip.put(R.id.sd_gift_icon, 3);
        sViewsWithIdsTip.put(R.id.iv_numx, 4);
        sViewsWithIdsTip.put(R.id.iv_num9, 5);
        sViewsWithIdsTip.put(R.id.tv_content, 6);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener leftClickListener;
    private final View.OnClickListener rightClickListener;

    public InterceptGiftTipClickBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludesTip, sViewsWithIdsTip));
    }

    private InterceptGiftTipClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivLeft takes slot 5 (iv_num9) and ivRight takes slot 4 (iv_numx); the buttons are slots
        // 1 and 2.
        super(bindingComponent, root, 0, (Button) bindings[1],
            (Button) bindings[2], (ImageView) bindings[5],
            (ImageView) bindings[4], (CircleImageView) bindings[3],
            (TextView) bindings[6]);
        this.leftBtn.setTag(null);
        this.rightBtn.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.leftClickListener = new BindingClickListener(this, 1);
        this.rightClickListener = new BindingClickListener(this, 2);
        // Runs after the listener fields are assigned, because the pass it schedules attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone; it is the only bit that makes executeBindings attach the listeners.
            mDirtyFlagsTip = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlagsTip != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the click handler; any other id returns false.
        if (2 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            // Sets bit 0x1, which executeBindings never tests, so the pass changes no views; the
            // new handler is picked up when a button is clicked.
            mDirtyFlagsTip |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlagsTip;
            // Snapshot and clear under the lock, so bits set during the pass schedule another one.
            mDirtyFlagsTip = 0;
        }
        View.OnClickListener clickHandler = this.clickHandler;

        // True only after invalidateAll: flags of 0x1 from setClickHandler give 0x1 & 0x2 = 0, so
        // the listeners are not reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.leftBtn.setOnClickListener(leftClickListener);
            this.rightBtn.setOnClickListener(rightClickListener);
        }
    }

    // both buttons forward their clicks to the bound click handler
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        View.OnClickListener clickHandler;
        boolean clickHandlerNotNull = false;
        // Each case reads the field fresh, so the handler current at click time receives the
        // clicked view; with no handler set the click is dropped, and a sourceId other than 1 or 2
        // does nothing.
        switch(sourceId)
        {
            case 1:
            {
                clickHandler = this.clickHandler;
                clickHandlerNotNull = (clickHandler) != (null);
                if (clickHandlerNotNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2:
            {
                clickHandler = this.clickHandler;
                clickHandlerNotNull = (clickHandler) != (null);
                if (clickHandlerNotNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlagsTip = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for my_company_layout that forwards clicks on imageView to the bindable
 * callback. The constructor fills a 5-slot array, clears the tags of the two tag-located views and
 * creates one click forwarder. A full invalidation makes executeBindings attach the forwarder to
 * imageView. Each click then reaches onClick, which calls the callback stored at that moment, so
 * setCallback needs no reattachment.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.SlidingTabLayout;

public class MyCompanyLayoutBindingImpl extends MyCompanyLayoutBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 come from ids; the view with id tv_title fills slot 3, which the constructor
     * passes as tabLayout. Slots 0 and 1, the root and imageView, are located by tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_company_layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    /**
     * Bit 0x1 marks a changed callback, bit 0x2 marks a full invalidation, and zero means nothing
     * is pending.
     */
    private long mDirtyFlags;
    /**
     * The single forwarder, created with index 1; onClick ignores the index, since only one view
     * uses it.
     */
    private final View.OnClickListener mCallback;

    public MyCompanyLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MyCompanyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (View) bindings[2]
                , (SlidingTabLayout) bindings[3]
                , (ViewPager) bindings[4]
        );
        // -1 sets every bit until invalidateAll overwrites it with 0x2.
        mDirtyFlags = -1L;
        // this.root is the ConstraintLayout field, while setRootTag receives the constructor's
        // View parameter of the same name.
        this.root.setTag(null);
        imageView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass has a forwarder to attach.
        mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1. That does no harm, because
            // onClick reads the current callback at click time.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 is the variable id for the callback; other ids return false, and a value of the wrong
        // type fails the cast with ClassCastException.
        if (2 == variableId) {
            setCallback((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable View.OnClickListener callback) {
        this.callback = callback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, the same id setVariable accepts.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener callback = this.callback;

        // Only a full invalidation attaches the forwarder; a callback change alone (0x1) skips
        // this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int index, View view) {
        // A click with no callback set is dropped, and otherwise the clicked view is passed to the
        // current callback.
        View.OnClickListener callback = this.callback;
        boolean callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onClick(view);
        }
    }
}

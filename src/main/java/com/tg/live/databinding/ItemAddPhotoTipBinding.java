/*
 * Concrete binding for the add-photo item: under a ConstraintLayout root it finds the photo view,
 * the tip text and the image with id ivRight, and passes them to ItemAddPhotoBinding. No variables
 * are bound, so a rebind only clears the single dirty bit.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public class ItemAddPhotoTipBinding extends ItemAddPhotoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludesPhoto = null;
    /**
     * Slots 1 to 3 come from these ids; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIdsPhoto = new SparseIntArray();

    static {
        sViewsWithIdsPhoto.put(R.id.iv_photo, 1);
        sViewsWithIdsPhoto.put(R.id.tv_tip, 2);
        sViewsWithIdsPhoto.put(R.id.ivRight, 3);
    }

    // views
    private final ConstraintLayout rootLayout;

    public ItemAddPhotoTipBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludesPhoto, sViewsWithIdsPhoto));
    }

    private ItemAddPhotoTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivTip receives slot 3, the view with id ivRight; tvTip receives slot 2.
        super(bindingComponent, root, 0, (PhotoView) bindings[1],
            (ImageView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag that was used to find the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones starting value with the one invalidate-all bit.
            mDirtyFlagsPhoto = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlagsPhoto != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id reports true, and nothing is stored.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update, so hasPendingBindings turns false after this.
            mDirtyFlagsPhoto = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlagsPhoto = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Finds actv_list_layout's root and four views with mapBindings and passes slots 1 to 4 to
 * AdItemBinding, in the order picture, title, start time and state. No variables are declared:
 * setVariable rejects every id and executeBindings only clears the dirty flag, so whoever holds
 * the binding writes the views directly.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

/** Binds actv_list_layout; its adapter fills the views. */
public class ActvListLayoutBinding extends AdItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, found by its layout tag; the views below are found by id.
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 must stay in the order the constructor casts them. Slot 1 is cast to PhotoView
    // and slots 2 to 4 to TextView.
    sViewsWithIds.put(R.id.iv_pic, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_start_time, 3);
    sViewsWithIds.put(R.id.tv_state, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;
  // 0x1: bind everything.
  private long mDirtyFlags = -1L;

  public ActvListLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root in slot 0 and the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActvListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (PhotoView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's layout tag is cleared once it has been found, and setRootTag records this binding
    // on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is rejected, because the layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}

/*
 * Binds an admin row by mapping the root and five ids into a six-slot array, passing slots 1 to 5
 * to the ItemVoiceAdminBinding constructor and keeping the root itself. It takes no variables and
 * evaluates nothing, so each pass only clears the pending flags that invalidateAll set.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CircleImageView;

/** Binds item_voice_admin, one admin row; its adapter fills the views. */
public class ItemVoiceAdminBinding2 extends ItemVoiceAdminBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, found by its layout tag; the views below are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.iv_head, 2);
    sViewsWithIds.put(R.id.tv_first, 3);
    sViewsWithIds.put(R.id.tv_second, 4);
    sViewsWithIds.put(R.id.tv_third, 5);
  }

  /**
   * Holds the root from slot 0 so its tag can be cleared.
   */
  @NonNull
  private final ConstraintLayout mboundView0;
  // 0x1: bind everything.
  private long mDirtyFlags = -1L;

  public ItemVoiceAdminBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover the root at 0 plus the five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemVoiceAdminBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (CircleImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag the root was found by before setRootTag registers this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the -1 initial value with 0x1, so hasPendingBindings is true until the first
    // pass.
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
    // No variables exist, so every id is refused.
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
      // Zeroing under the lock is the whole pass; afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}

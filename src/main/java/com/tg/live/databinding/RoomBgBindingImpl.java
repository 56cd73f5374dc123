/*
 * Builds the concrete binding for activity_room_bg. mapBindings reads the inflated tree into a
 * four-slot array using the id table, and the constructor assigns slots 1 to 3 to photoView,
 * recyclerView and toolbar. Slot 0 is kept as the root ConstraintLayout. With no variables,
 * executeBindings only clears the pending flag set by invalidateAll.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public class RoomBgBindingImpl extends RoomBgBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slot numbers decide where each view lands in the array: iv_bg goes to 1, rv_bg to 2
    // and tb_title to 3, with 0 left for the root.
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.rv_bg, 2);
    sViewsWithIds.put(R.id.tb_title, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // pending binding flags, -1 marks everything dirty
  private long dirtyFlags = -1L;

  public RoomBgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RoomBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (PhotoView) bindings[1]
        , (RecyclerView) bindings[2]
        , (Toolbar) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on root. invalidateAll then marks the binding dirty and
    // schedules the first executeBindings pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so the value is ignored and true is returned for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}

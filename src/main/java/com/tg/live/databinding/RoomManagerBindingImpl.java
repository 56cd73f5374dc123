/*
 * Builds the concrete binding for activity_room_manager. mapBindings fills a three-slot array from
 * the id table: slot 0 becomes the root ConstraintLayout, and slots 1 and 2 become the search
 * field and the list. There are no variables, so invalidateAll only schedules a pass, and
 * executeBindings clears the flag without touching any view.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.textfield.TextInputEditText;

public class RoomManagerBindingImpl extends RoomManagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // search_view takes slot 1 and rv_manager slot 2; slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.search_view, 1);
    sViewsWithIds.put(R.id.rv_manager, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // pending binding flags, -1 marks everything dirty
  private long dirtyFlags = -1L;

  public RoomManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RoomManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are read in reverse here: slot 2 feeds recyclerView and slot 1 feeds searchInput,
    // matching the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (TextInputEditText) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // setRootTag records this binding on root. invalidateAll then requests the first rebind.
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

/*
 * Concrete binding whose root view is itself the RecyclerView: the constructor maps one slot,
 * passes it up as recyclerView, clears its tag and records itself on it. With no variables or
 * observed fields, a binding pass only clears dirtyFlags.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class VoiceRoomGameBindingImpl extends VoiceRoomGameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // Null because no views are looked up by id; the root in slot 0 is the only view mapped.
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long dirtyFlags = -1L;

  public VoiceRoomGameBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private VoiceRoomGameBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Slot 0 is the root, so the root must be a RecyclerView or this cast throws.
    super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
    // Clears the tag by which mapBindings found the root.
    this.recyclerView.setTag(null);
    // Records this binding on the root view for later lookup.
    setRootTag(root);
    // Sets dirtyFlags to 0x1, so hasPendingBindings() reports pending work right after construction.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variableId and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    return false;
  }
}

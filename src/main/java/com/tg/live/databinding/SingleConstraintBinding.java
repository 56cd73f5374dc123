/*
 * Binding whose only mapped view is a ConstraintLayout root, with no id-mapped views, variables or
 * observed fields. The constructor maps one slot, clears the root's lookup tag, records itself on
 * the root and calls invalidateAll(). A binding pass then only clears dirtyFlags.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class SingleConstraintBinding extends CompanyItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // Null because no views are looked up by id.
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout rootLayout;
  // Starts at -1 so every bit is set until the constructor's invalidateAll() narrows it to 0x1. executeBindings() clears it
  // and hasPendingBindings() reports whether any bit remains.
  private long dirtyFlags = -1L;

  public SingleConstraintBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, holding the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SingleConstraintBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Passes localFieldCount 0 and no views to the superclass.
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view for later lookup.
    setRootTag(root);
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
    // Returns true for any variableId without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    return false;
  }
}

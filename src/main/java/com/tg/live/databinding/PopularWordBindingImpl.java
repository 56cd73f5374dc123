/*
 * Builds the concrete binding for activity_popular_word. mapBindings walks the inflated tree into
 * a six-slot array, and the constructor hands slots 1 to 5 to the base fields and keeps slot 0 as
 * the root layout. The only variable, type, is accepted through setVariable or setType and stored.
 * executeBindings writes nothing to the views, so a rebind only clears dirtyFlags.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class PopularWordBindingImpl extends PopularWordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
    // numbering starts at 1.
    sViewsWithIds.put(R.id.et_title, 1);
    sViewsWithIds.put(R.id.popular_return, 2);
    sViewsWithIds.put(R.id.et_content, 3);
    sViewsWithIds.put(R.id.popular_save, 4);
    sViewsWithIds.put(R.id.tip, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // pending binding flags, -1 marks everything dirty
  private long dirtyFlags = -1L;

  public PopularWordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Slot order differs from the base constructor's argument order: contentInput comes from slot 3
   * (et_content), titleView from 1, returnView from 2, saveView from 4 and tipView from 5.
   */
  private PopularWordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[3]
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings. setRootTag then stores this binding on
    // root so DataBindingUtil.getBinding can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets it
        // to 0.
        dirtyFlags = 2L;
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
    boolean variableSet = true;
    // Id 15 is the only id accepted here; any other id returns false and stores nothing. A value
    // that is not an Integer fails the cast with ClassCastException.
    if (15 == variableId) {
      setType((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setType(@Nullable Integer Type) {
    // Only stores the value; executeBindings does not read type, so no view changes.
    this.type = Type;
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

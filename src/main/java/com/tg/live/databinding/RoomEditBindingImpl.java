/*
 * Drives the visibility of extraInput from the type variable of activity_room_edit. setType, or
 * setVariable with id 15, stores type, sets dirty bit 0x1, announces property 15 and requests a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings copies and clears the flags under
 * the lock. If either bit is set, it shows extraInput only when type unboxes to 2.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public class RoomEditBindingImpl extends RoomEditBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only titleInput needs an id lookup. extraInput, in slot 1, is found through the binding tag
    // it carries, and slot 0 is the root.
    sViewsWithIds.put(R.id.et_title, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // pending binding flags, -1 marks everything dirty
  private long dirtyFlags = -1L;

  public RoomEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RoomEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (EditText) bindings[2]
        );
    // Clears the binding tags that mapBindings used to find extraInput and the root.
    this.extraInput.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 forces a full refresh, so executeBindings recomputes visibility even if type was
        // never set.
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
    this.type = Type;
    // Setting the bit under the same lock that executeBindings uses means a change made during a
    // rebind is never lost: either the running pass reads it or the next pass does.
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and resetting in one step means flags set by another thread after this point start a
    // fresh pass instead of being wiped.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.Integer type = this.type;
    int typeInt2ViewVISIBLEViewGONE = 0;

    // Example: type 2 gives VISIBLE. A null type unboxes to 0 and type 5 fails the check, so both
    // give GONE.
    if ((dirtyFlags & 0x3L) != 0) {
        // the extra input is only shown for type 2
        boolean typeInt2 = ViewDataBinding.safeUnbox(type) == 2;
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= typeInt2 ? 0x8L : 0x4L;
        }
        typeInt2ViewVISIBLEViewGONE = typeInt2 ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.extraInput.setVisibility(typeInt2ViewVISIBLEViewGONE);
    }
  }
}

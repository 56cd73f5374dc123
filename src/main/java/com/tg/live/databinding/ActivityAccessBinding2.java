/*
 * Binds activity_access. The constructor maps the layout's views into 15 slots, passes slots 1 to
 * 14 up to ActivityAccessBinding as typed fields and keeps slot 0 as the root. Setting the click
 * listener, directly or through setVariable, marks the binding dirty and asks for a rebind;
 * executeBindings then only clears the dirty flags.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

/** Binds activity_access. The click listener is kept for the screen to read; no view of this layout binds it. */
public class ActivityAccessBinding2 extends ActivityAccessBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, found by its layout tag; the views below are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_text, 1);
    sViewsWithIds.put(R.id.group, 2);
    sViewsWithIds.put(R.id.photo_view, 3);
    sViewsWithIds.put(R.id.tv_first, 4);
    sViewsWithIds.put(R.id.tv_second, 5);
    sViewsWithIds.put(R.id.tv_third, 6);
    sViewsWithIds.put(R.id.tv_fourth, 7);
    sViewsWithIds.put(R.id.tv_fifth, 8);
    sViewsWithIds.put(R.id.tv_sixth, 9);
    sViewsWithIds.put(R.id.tv_seventh, 10);
    sViewsWithIds.put(R.id.view_first, 11);
    sViewsWithIds.put(R.id.view_second, 12);
    sViewsWithIds.put(R.id.view_third, 13);
    sViewsWithIds.put(R.id.view_fourth, 14);
  }

  @NonNull
  private final ConstraintLayout mboundView0;
  // 0x1: the variable changed; 0x2: bind everything.
  private long mDirtyFlags = -1L;

  public ActivityAccessBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is one slot for the root plus the 14 ids listed above; mapBindings fills each slot with
    // the view it finds for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityAccessBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed fields, so onFieldChange never has anything to report.
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (Group) bindings[2]
        , (PhotoView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]
        , (View) bindings[13]
        , (View) bindings[14]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag lets DataBindingUtil.getBinding(root)
    // return this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    // Variable id 2 is the only one this layout takes; any other id returns false, telling the
    // caller the variable was not set.
    if (2 == variableId) {
      setClickListener((View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of property 2 hear of the change before the rebind is queued.
    notifyPropertyChanged(2);
    super.requestRebind();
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
      // Reading and zeroing the flags in one locked step makes hasPendingBindings report false
      // until the next invalidateAll or setClickListener.
      mDirtyFlags = 0;
    }
  }
}

/*
 * Concrete binding for the splash tip dialog: the constructor finds five views by id with
 * mapBindings and passes them to SplashTipDialogBinding, then clears the root's tag and records
 * itself on the root. With no variables or observed fields, it keeps only dirtyFlags, which
 * invalidateAll() sets and executeBindings() clears.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

import com.tg.live.ui.view.HtmlTextView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class SplashTipDialogBindingImpl extends SplashTipDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id fills its slot: title at 1 becomes titleText, tv_html at 2 contentText, ll_button at
    // 3 buttonLayout, bt at 4 confirmButton and bt2 at 5 cancelButton.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_html, 2);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.ll_button, 3);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.bt, 4);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.bt2, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  private long dirtyFlags = -1L;

  public SplashTipDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 and the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SplashTipDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatButton) bindings[4], (AppCompatButton) bindings[5],
        (LinearLayout) bindings[3], (TextView) bindings[1], (HtmlTextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view, so a lookup of that view's binding returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind, so a pass only clears the flag and hasPendingBindings() turns
      // false.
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

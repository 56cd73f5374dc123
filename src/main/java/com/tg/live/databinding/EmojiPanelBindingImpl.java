/*
 * Concrete binding for the emoji panel: its constructor locates the root and four views with
 * mapBindings and hands the four to EmojiPanelBinding. With no variables and no observed fields,
 * its only state is dirtyFlags, which invalidateAll() sets and executeBindings() clears.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class EmojiPanelBindingImpl extends EmojiPanelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // mapBindings puts each listed view at its index in the bindings array: R.id.view at 1 becomes
    // dividerView, emoji_viewpager at 2 becomes emojiPager, dot_layout at 3 becomes
    // containerLayout and radioGroup_main at 4 becomes radioGroup.
    sViewsWithIds.put(R.id.view, 1);
    sViewsWithIds.put(R.id.emoji_viewpager, 2);
    sViewsWithIds.put(R.id.dot_layout, 3);
    sViewsWithIds.put(R.id.radioGroup_main, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  private long dirtyFlags = -1L;

  public EmojiPanelBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EmojiPanelBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (ViewPager) bindings[2],
        (RadioGroup) bindings[4], (View) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag by which mapBindings found the root.
    this.rootLayout.setTag(null);
    // Records this binding on the root view, so a later lookup of that view's binding returns this
    // instance.
    setRootTag(root);
    // Sets dirtyFlags to 0x1, so hasPendingBindings() is true right after construction.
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
    // Returns true for every variableId and stores nothing, since this binding has no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    return false;
  }
}

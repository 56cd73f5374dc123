/*
 * Binds a queue row without a separate base class: it holds the six views as public final fields
 * and does the binding bookkeeping itself. The public constructor maps the root and six ids into a
 * seven-slot array. The private constructor casts each slot into its field, clears the root's tag,
 * registers the binding on the root and queues one full pass. No variables or observed fields
 * exist, so a pass only clears the pending flags.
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
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.PhotoView;

/** Binding for item_voice_queue, one user waiting for a seat; its adapter fills the views. */
public class ItemVoiceQueueBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, found by its layout tag; the views below are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_avatar, 1);
    sViewsWithIds.put(R.id.tv_nickname, 2);
    sViewsWithIds.put(R.id.level_view, 3);
    sViewsWithIds.put(R.id.iv_gender, 4);
    sViewsWithIds.put(R.id.tv_position, 5);
    // Each slot number must match its cast in the private constructor; for example, slot 6 becomes
    // embraceButton as a TextView. A view of another type fails with a ClassCastException during
    // construction.
    sViewsWithIds.put(R.id.tv_embrace, 6);
  }

  @NonNull
  public final PhotoView avatar;
  @NonNull
  public final TextView nickname;
  @NonNull
  public final GradeLevelView levelView;
  @NonNull
  public final ImageView genderIcon;
  @NonNull
  public final TextView positionText;
  @NonNull
  public final TextView embraceButton;
  @NonNull
  private final ConstraintLayout mboundView0;
  // 0x1: bind everything.
  private long mDirtyFlags = -1L;

  public ItemVoiceQueueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover the root at 0 plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemVoiceQueueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are declared, which matches onFieldChange returning false.
    super(bindingComponent, root, 0);
    this.avatar = (PhotoView) bindings[1];
    this.nickname = (TextView) bindings[2];
    this.levelView = (GradeLevelView) bindings[3];
    this.genderIcon = (ImageView) bindings[4];
    this.positionText = (TextView) bindings[5];
    this.embraceButton = (TextView) bindings[6];
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag used to find the root before setRootTag registers this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the -1 initial flags with 0x1, so the first pass is pending.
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
    // Every id is refused; callers set the views directly.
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
      // Zeroing the flags under the lock is all a pass does.
      mDirtyFlags = 0;
    }
  }
}

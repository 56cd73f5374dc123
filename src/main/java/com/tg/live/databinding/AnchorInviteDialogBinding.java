/*
 * Wires the invite dialog's refuse and accept buttons to one BindingClickListener each, made in
 * the constructor with source ids 1 and 2. Both hand their clicks back to onClick here, which
 * forwards the view to whatever listener is set at that moment. The buttons get their listeners
 * only on a full refresh (bit 0x2), so changing the click listener needs no rebind to take effect.
 * setVariable accepts variable id 2 alone and routes it to setClickListener.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;
import com.tg.live.ui.view.PhotoView;

/** Binds anchor_invite_dialog: both buttons hand their clicks to the listener. */
public class AnchorInviteDialogBinding extends AnchorInviteBinding implements BindingClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, found by its layout tag; the views below are found by id.
    sViewsWithIds = new SparseIntArray();
    // Eight slots in all: 0 for the root and 1 to 7 for these ids, matching the count passed to
    // mapBindings.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.iv_head, 2);
    sViewsWithIds.put(R.id.tv_nickname, 3);
    sViewsWithIds.put(R.id.tv_label, 4);
    sViewsWithIds.put(R.id.tv_address, 5);
    sViewsWithIds.put(R.id.refuse, 6);
    sViewsWithIds.put(R.id.btn_ok, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  // 0x1: the variable changed; 0x2: bind everything.
  private long mDirtyFlags = -1L;

  public AnchorInviteDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AnchorInviteDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (PhotoView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The callbacks are assigned before invalidateAll, so the first executeBindings has both to
    // set.
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x2 is set here, and executeBindings tests 0x2 alone, so this is what attaches
      // the buttons' listeners.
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
    // Any other id returns false, telling the caller this binding has no such variable.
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
    // Property id 2 is the one setVariable accepts; observers hear of the change before the rebind
    // is requested.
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
      mDirtyFlags = 0;
    }
    // When setClickListener raised only bit 0x1, this clears the flags and touches no view,
    // because the callbacks read the current listener at click time.
    if ((dirtyFlags & 0x2L) != 0) {
      this.refuse.setOnClickListener(mCallback1);
      this.btnOk.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Every clickable view hands its click to the one listener, which tells them apart by the view.
    View.OnClickListener listener = this.mClickListener;
    // The listener is read once into a local, so it cannot turn null between the check and the
    // call; with none set, the click is dropped and sourceId is not used.
    if (listener != null) {
      listener.onClick(callbackArg_0);
    }
  }
}

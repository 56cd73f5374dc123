/*
 * Binds the talk-queue layout: it finds the queue list, the cancel text and the position text by
 * id, and routes clicks on the cancel text to a listener supplied from outside. The cancel text is
 * given mCallback1 once, on the full bind that follows invalidateAll; mCallback1 is built with
 * this binding as its handler and source id 1. onClick reads the clickListener field at click
 * time. So setClickListener only has to store the listener and notify observers, and a click while
 * the field is null does nothing.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;

/** Binding for voice_talk_queue: the queue list, the user's place in it, and the cancel text whose click goes to the listener. */
public class VoiceTalkQueueBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, found by its layout tag; the views below are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_queue, 1);
    sViewsWithIds.put(R.id.tv_cancel_queue, 2);
    sViewsWithIds.put(R.id.position_text, 3);
  }

  @NonNull
  public final RecyclerView queueList;
  @NonNull
  public final TextView tvCancelQueue;
  @NonNull
  public final TextView positionText;
  @Bindable
  protected View.OnClickListener clickListener;
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Created once per binding and kept, so rebinding reattaches the same object rather than a new
   * one.
   */
  private final View.OnClickListener mCallback1;
  // 0x1: the variable changed; 0x2: bind everything.
  private long mDirtyFlags = -1L;

  public VoiceTalkQueueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root and the three ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private VoiceTalkQueueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.queueList = (RecyclerView) bindings[1];
    this.tvCancelQueue = (TextView) bindings[2];
    this.positionText = (TextView) bindings[3];
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Built before invalidateAll so that the bind it schedules finds the callback ready to attach.
    mCallback1 = new BindingClickListener(this, 1);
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
    // Variable id 2 is the listener; other ids return false, so the caller knows they were not
    // taken.
    if (2 == variableId) {
      setClickListener((View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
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
    // Only the full-refresh flag 0x2 attaches the callback; the 0x1 set by setClickListener needs
    // no view work, because onClick looks up the field on each tap.
    if ((dirtyFlags & 0x2L) != 0) {
      this.tvCancelQueue.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Every clickable view hands its click to the one listener, which tells them apart by the view.
    View.OnClickListener listener = this.clickListener;
    if (listener != null) {
      listener.onClick(callbackArg_0);
    }
  }
}

/*
 * Builds the chat screen's binding from an inflated activity_chat layout and sends clicks on the
 * send button to a handler that can be replaced at any time. The constructor maps six slots, which
 * are the root plus five views by id, and passes slots 1 to 5 to ChatActivityBinding. It then
 * creates one BindingClickListener with id 1 and calls invalidateAll. The rebind that follows runs
 * executeBindings, which attaches that listener to the send button. onClick reads clickHandler at
 * click time, so a new handler takes effect without attaching anything again.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.Zalveren.ChatRoom.R;
import com.tg.live.generated.callback.BindingClickListener;

/** Binds activity_chat: the click handler goes to the send button. */
public class ActivityChatBinding extends ChatActivityBinding implements BindingClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, found by its layout tag; the views below are found by id.
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot in the bindings array that mapBindings fills for that id, and the
    // constructor casts by the same slots; the highest slot is 5, so six slots are requested.
    sViewsWithIds.put(R.id.bt_send, 1);
    sViewsWithIds.put(R.id.et_message, 2);
    sViewsWithIds.put(R.id.linearLayout_input, 3);
    sViewsWithIds.put(R.id.rv_message, 4);
    sViewsWithIds.put(R.id.fl_container, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;
  private final View.OnClickListener mCallback1;
  // 0x1: the variable changed; 0x2: bind everything.
  private long mDirtyFlags = -1L;

  public ActivityChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (EditText) bindings[2]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[4]
        , (FrameLayout) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Id 2 is the only variable this layout takes; any other id returns false, which tells the
    // caller the variable is not used here.
    if (2 == variableId) {
      setClickHandler((View.OnClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
    this.clickHandler = clickHandler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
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
    // Only a full bind attaches the listener. Bit 0x1 on its own, set by setClickHandler, leaves
    // the button as it is, because onClick already reads the new handler.
    if ((dirtyFlags & 0x2L) != 0) {
      this.sendButton.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Every clickable view hands its click to the one listener, which tells them apart by the view.
    View.OnClickListener listener = this.clickHandler;
    // With no handler set, a click on the send button does nothing.
    if (listener != null) {
      listener.onClick(callbackArg_0);
    }
  }
}

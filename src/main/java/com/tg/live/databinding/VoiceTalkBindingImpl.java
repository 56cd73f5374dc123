/*
 * Maps the inflated fragment_voice_talk tree into seven slots and passes them to VoiceTalkBinding.
 * It binds no expressions, so a pass only clears its dirty flags. Slot 0 is the root, and the rest
 * are found through sViewsWithIds.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VoiceTalkBindingImpl extends VoiceTalkBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;

  private static final SparseIntArray sViewsWithIds =
    new SparseIntArray();

  static {
    // Slots 1 to 6 hold views located by id. With the root at slot 0, this gives the 7 entries
    // mapBindings is asked for.
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.voice_room_bg,1);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.rv_seat,2);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.crown_seat,3);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.crown_head,4);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.ivChangeCrownSeat,5);
    sViewsWithIds.put(com.Zalveren.ChatRoom.R.id.tv_crown_user_name,6);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll then narrows it to 2.
   */
  private long mDirtyFlags = -1L;

  public VoiceTalkBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VoiceTalkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tg.live.ui.view.CircleImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.tg.live.ui.view.PhotoView) bindings[1]
            );
    // Clears the tag mapBindings used to place the root in slot 0. setRootTag then stores this
    // binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flags to 2 and schedules a pass, whose executeBindings only resets them to 0.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Id 2 routes to setClickListener, and any other id returns false with nothing stored.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the value: no dirty bit, property notification or rebind follows.
   */
  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No view is updated here. Clearing the flags under the lock makes hasPendingBindings return
   * false after the pass.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

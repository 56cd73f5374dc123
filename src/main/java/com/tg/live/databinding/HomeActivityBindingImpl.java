/*
 * Concrete binding for home_activity. mapBindings fills 20 slots: slot 0 is the root
 * ConstraintLayout and the 19 ids in sViewsWithIds fill slots 1 to 19. The private constructor
 * passes these slots to the parent in its parameter order. No variables are declared. So the only
 * state is a dirty flag that invalidateAll sets to 1 and executeBindings resets to 0, with no view
 * updates in between.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.HomeFollowRemidView;
import com.tg.live.ui.view.PhotoView;

public class HomeActivityBindingImpl extends HomeActivityBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each id's slot must match the index the private constructor reads. For example,
   * R.id.home_content goes to slot 1, which becomes homeContent.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.home_content, 1);
    sViewsWithIds.put(R.id.guideline, 2);
    sViewsWithIds.put(R.id.rl_home, 3);
    sViewsWithIds.put(R.id.iv_home, 4);
    sViewsWithIds.put(R.id.tv_home, 5);
    sViewsWithIds.put(R.id.rl_follow, 6);
    sViewsWithIds.put(R.id.iv_rank, 7);
    sViewsWithIds.put(R.id.tv_rank, 8);
    sViewsWithIds.put(R.id.rl_msg, 9);
    sViewsWithIds.put(R.id.iv_msg, 10);
    sViewsWithIds.put(R.id.tv_msg, 11);
    sViewsWithIds.put(R.id.tv_message_count, 12);
    // Slot 13 is filled from R.id.follow_num and becomes followRemindView, the first view argument
    // below.
    sViewsWithIds.put(R.id.follow_num, 13);
    sViewsWithIds.put(R.id.rl_message, 14);
    sViewsWithIds.put(R.id.iv_message, 15);
    sViewsWithIds.put(R.id.tv_message, 16);
    sViewsWithIds.put(R.id.rl_me, 17);
    sViewsWithIds.put(R.id.iv_me, 18);
    sViewsWithIds.put(R.id.tv_me, 19);
  }

  private final ConstraintLayout mRootLayout;
  /**
   * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 20 is the array length: the root in slot 0 plus 19 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order. For example, slot 13 goes first and slot
    // 8 goes last as tvRank, so moving a slot means changing both this list and sViewsWithIds.
    super(bindingComponent, root, 0, (HomeFollowRemidView) bindings[13], (Guideline) bindings[2],
        (FrameLayout) bindings[1], (PhotoView) bindings[4], (PhotoView) bindings[18],
        (PhotoView) bindings[15], (PhotoView) bindings[10], (PhotoView) bindings[7],
        (RelativeLayout) bindings[6], (RelativeLayout) bindings[3], (RelativeLayout) bindings[17],
        (RelativeLayout) bindings[14], (RelativeLayout) bindings[9], (TextView) bindings[5],
        (TextView) bindings[19], (TextView) bindings[16], (TextView) bindings[12],
        (TextView) bindings[11], (TextView) bindings[8]);
    this.mRootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's lookup tag, then setRootTag stores this binding on the root view.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    // Schedules executePendingBindings for a later frame instead of binding right away.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (count 0), so this never reports a change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

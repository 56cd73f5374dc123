/*
 * Concrete binding for the VIP online dialog: the constructor finds seven views by id with
 * mapBindings and passes them to VipOnlineDialogBinding, then clears the root's tag and records
 * itself on the root. The two variables can be set directly or by id through setVariable, but
 * their setters only store the value. executeBindings() reads neither variable and only clears
 * dirtyFlags.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.google.android.material.tabs.TabLayout;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.module.home.vip.VipDialogViewModel;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class VipOnlineDialogBindingImpl extends VipOnlineDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id fills its slot: tl_dialog_vip 1 tabLayout, vp_dialog_vip 2 viewPager, myinfo 3
    // infoLayout, my_head 4 headFrame, my_name 5 nameText, tv_vip_person_list_sex 6 sexIcon,
    // my_level 7 gradeLevel.
    sViewsWithIds.put(R.id.tl_dialog_vip, 1);
    sViewsWithIds.put(R.id.vp_dialog_vip, 2);
    sViewsWithIds.put(R.id.myinfo, 3);
    sViewsWithIds.put(R.id.my_head, 4);
    sViewsWithIds.put(R.id.my_name, 5);
    sViewsWithIds.put(R.id.tv_vip_person_list_sex, 6);
    sViewsWithIds.put(R.id.my_level, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  // The start value -1 has every bit set. invalidateAll() sets bit 0x4, and executeBindings() zeroes the flags.
  private long dirtyFlags = -1L;

  public VipOnlineDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0 and the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private VipOnlineDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (HeadFrameView) bindings[4], (GradeLevelView) bindings[7],
        (TextView) bindings[5], (LinearLayout) bindings[3], (TabLayout) bindings[1],
        (ImageView) bindings[6], (ViewPager) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view for later lookup.
    setRootTag(root);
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
      this.dirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Id 10 goes to setUser and 17 to setVipHandler; any other id returns false. A value of the
    // wrong type throws ClassCastException in the cast.
    if (10 == variableId) {
      setUser((RoomUser) variable);
    }
    else if (17 == variableId) {
      setVipHandler((VipDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable RoomUser User) {
    // Only stores the value: no dirty bit is set and no rebind is requested.
    this.mUser = User;
  }

  @Override
  public void setVipHandler(@Nullable VipDialogViewModel VipHandler) {
    // Like setUser, it stores the value without marking anything dirty.
    this.mVipHandler = VipHandler;
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
    return false;
  }
}

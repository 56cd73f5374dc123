/*
 * Connects MeFragment's fields and click handling to the views of an inflated layout and releases
 * them again. The constructor looks up each view by id in source, casts it to the field's type and
 * stores it on target. It fails with a message naming the field or method if an id is absent or
 * the type does not match. Eleven views get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, four of them with no field of their own, and each clickable view is kept
 * here so unbind can detach its listener. unbind may be called only once and clears the target
 * reference, every bound field and every listener.
 */
package com.tg.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the bindings as
   * released.
   */
  private MeFragment target;

  /**
   * Each view field holds a clickable view only so unbind can remove its listener and drop the
   * reference.
   */
  private View viewIvScan;

  private View viewIvSetting;

  private View viewUserHead;

  private View viewIvData;

  private View viewTvAttention;

  private View viewTvFans;

  private View viewIvRideShop;

  private View viewProfile;

  private View viewTvAttention1;

  private View viewTvFans1;

  private View viewIvCopy;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    // castView checks the found view against the expected class before the view is stored.
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewIvScan = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a double tap reaches onViewClicked once. Because that flag is shared by
    // all such listeners, a tap on another view within the same window is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view goes to the same handler, which must tell them apart by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onViewClicked'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", HeadFrameView.class);
    viewUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and sets no
    // listener.
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.userStarLevel = Utils.findRequiredViewAsType(source, R.id.user_star_level, "field 'userStarLevel'", AnchorLevelView.class);
    target.userIdx = Utils.findRequiredViewAsType(source, R.id.user_idx, "field 'userIdx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_data, "field 'ivData' and method 'onViewClicked'");
    target.ivData = Utils.castView(view, R.id.iv_data, "field 'ivData'", ImageView.class);
    viewIvData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    viewTvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    viewTvFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'itemRecyclerView'", RecyclerView.class);
    target.meLayout = Utils.findRequiredViewAsType(source, R.id.me_layout, "field 'meLayout'", ConstraintLayout.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'levelView'", GradeLevelView.class);
    target.potential = Utils.findRequiredViewAsType(source, R.id.potential, "field 'potential'", ImageView.class);
    // The field keeps its underscore name, which matches the description string used in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_ride_shop, "field 'iv_ride_shop' and method 'onViewClicked'");
    target.iv_ride_shop = Utils.castView(view, R.id.iv_ride_shop, "field 'iv_ride_shop'", PhotoView.class);
    viewIvRideShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.groupKid = Utils.findRequiredViewAsType(source, R.id.group_kid, "field 'groupKid'", Group.class);
    target.sign_beauty_num = Utils.findRequiredViewAsType(source, R.id.sign_beauty_num, "field 'sign_beauty_num'", ImageView.class);
    // This view and the next three only receive clicks and have no field on target, so only the
    // local reference is kept.
    view = Utils.findRequiredView(source, R.id.view_profile, "method 'onViewClicked'");
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_1, "method 'onViewClicked'");
    viewTvAttention1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_1, "method 'onViewClicked'");
    viewTvFans1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
    viewIvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // fragment.
    this.target = null;

    // Clearing the fields stops the fragment from holding views that belong to a destroyed layout.
    target.ivScan = null;
    target.ivSetting = null;
    target.userHead = null;
    target.userNick = null;
    target.userSex = null;
    target.userStarLevel = null;
    target.userIdx = null;
    target.ivData = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.itemRecyclerView = null;
    target.meLayout = null;
    target.levelView = null;
    target.potential = null;
    target.iv_ride_shop = null;
    target.groupKid = null;
    target.sign_beauty_num = null;

    // Each listener is removed before its reference is dropped, which also releases the anonymous
    // listener's hold on target.
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewIvData.setOnClickListener(null);
    viewIvData = null;
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewTvFans.setOnClickListener(null);
    viewTvFans = null;
    viewIvRideShop.setOnClickListener(null);
    viewIvRideShop = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewTvAttention1.setOnClickListener(null);
    viewTvAttention1 = null;
    viewTvFans1.setOnClickListener(null);
    viewTvFans1 = null;
    viewIvCopy.setOnClickListener(null);
    viewIvCopy = null;
  }
}

/*
 * Binds BeautyActivity's views. It looks up group_bottom into mGroupBottom and wires the back,
 * skin-beauty and switch-camera views to target.onClick through debounced listeners. It keeps
 * those views so unbind can detach the listeners and drop every reference.
 */
package com.tg.live.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

public class BeautyActivity_ViewBinding implements Unbinder {
  private BeautyActivity target;

  private View backView;

  private View skinBeautyView;

  private View switchCameraView;

  @UiThread
  public BeautyActivity_ViewBinding(final BeautyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the given field or method when the view is absent
    // from source.
    target.mGroupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'mGroupBottom'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skin_beauty, "method 'onClick'");
    skinBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "method 'onClick'");
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.mGroupBottom = null;

    backView.setOnClickListener(null);
    backView = null;
    skinBeautyView.setOnClickListener(null);
    skinBeautyView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
  }
}

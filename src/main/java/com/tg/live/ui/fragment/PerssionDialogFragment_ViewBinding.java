/*
 * Connects PerssionDialogFragment's annotated fields and its click method to the inflated view, as
 * ButterKnife.bind does. The constructor looks up each required view in the source view and stores
 * it in the fragment's fields. For the five clickable views, it also attaches a listener that
 * forwards to onViewClicked. It keeps its own references to those five, so unbind can detach their
 * listeners after the fragment's fields are nulled. unbind may run once per binding; a second call
 * throws IllegalStateException.
 */
package com.tg.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

public class PerssionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the already-unbound flag.
   */
  private PerssionDialogFragment target;

  /**
   * Kept separately from target.ivClose, so its listener can still be removed after that field is
   * set to null.
   */
  private View viewClose;

  private View viewPush;

  private View viewCamera;

  private View viewMic;

  private View viewTf;

  public PerssionDialogFragment_ViewBinding(final PerssionDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the id is missing
    // from the layout. castView likewise fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onViewClicked'");
    // tvPush is declared as a plain View, so no cast is needed here.
    target.tvPush = view;
    viewPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onViewClicked'");
    target.tvCamera = view;
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mic, "field 'tvMic' and method 'onViewClicked'");
    target.tvMic = view;
    viewMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tf, "field 'tvTf' and method 'onViewClicked'");
    target.tvTf = view;
    viewTf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four check icons only need the right type and take no click listener.
    target.ivSuccessPush = Utils.findRequiredViewAsType(source, R.id.ivSuccessPush, "field 'ivSuccessPush'", ImageView.class);
    target.ivSuccessCamera = Utils.findRequiredViewAsType(source, R.id.ivSuccessCamera, "field 'ivSuccessCamera'", ImageView.class);
    target.ivSuccessMic = Utils.findRequiredViewAsType(source, R.id.ivSuccessMic, "field 'ivSuccessMic'", ImageView.class);
    target.ivSuccessTf = Utils.findRequiredViewAsType(source, R.id.ivSuccessTf, "field 'ivSuccessTf'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable first, so this.target can be cleared before its
    // fields are nulled. Clearing it makes any later call hit the exception.
    PerssionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.iv = null;
    target.tvTip = null;
    target.tvPush = null;
    target.tvCamera = null;
    target.tvMic = null;
    target.tvTf = null;
    target.ivSuccessPush = null;
    target.ivSuccessCamera = null;
    target.ivSuccessMic = null;
    target.ivSuccessTf = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPush.setOnClickListener(null);
    viewPush = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewMic.setOnClickListener(null);
    viewMic = null;
    viewTf.setOnClickListener(null);
    viewTf = null;
  }
}

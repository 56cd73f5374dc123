/*
 * Binds StartCertifiedFragment to its views. tv_protocol becomes the mTvProtocol field, and it and
 * btn_ok both send debounced clicks to onViewClicked. btn_ok has no field of its own; only its
 * view is kept, so unbind can remove its listener. unbind clears the field and both listeners once
 * and rejects later calls.
 */
package com.tg.live.ui.module.anchorVerificationInfo.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

public class StartCertifiedFragment_ViewBinding implements Unbinder {
  private StartCertifiedFragment target;

  private View mTvProtocolView;
  private View btnOkView;

  @UiThread
  public StartCertifiedFragment_ViewBinding(StartCertifiedFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if tv_protocol is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    mTvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_ok is looked up only to attach the click handler; nothing is assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartCertifiedFragment target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProtocol = null;

    // Both listeners are removed so neither view keeps the binding or the fragment.
    mTvProtocolView.setOnClickListener(null);
    mTvProtocolView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

/*
 * Binds TaskCoinDialogFragment's annotated views. The constructor looks up each id in the source
 * view, assigns it to the fragment field, and routes OK clicks through a debouncing listener to
 * onClick. unbind nulls those fields and detaches the listener. It works once, and a second call
 * throws.
 */
package com.tg.live.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.SBRedPacketRelativeLayout;

public class TaskCoinDialogFragment_ViewBinding implements Unbinder {
  private TaskCoinDialogFragment target;

  private View btnOkView;

  public TaskCoinDialogFragment_ViewBinding(final TaskCoinDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has the wrong view type, so the layout must
    // contain all four views.
    target.rl_red = Utils.findRequiredViewAsType(source, R.id.rl_red, "field 'rl_red'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlSdAnim = Utils.findRequiredViewAsType(source, R.id.rl_sdAnim, "field 'rlSdAnim'", SBRedPacketRelativeLayout.class);
    // Kept as a plain View so it can be cast into btnOk and also stored in btnOkView, which unbind
    // uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskCoinDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_red = null;
    target.tvMoney = null;
    target.rlSdAnim = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

/*
 * Wires TaskPublicDialogFragment's two buttons, btn_think and copy_public_num, to its onClick
 * through debouncing listeners. No view fields are bound. The views are kept only so unbind can
 * detach the listeners.
 */
package com.tg.live.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;

public class TaskPublicDialogFragment_ViewBinding implements Unbinder {
  private TaskPublicDialogFragment target;

  private View btnThinkView;

  private View copyPublicNumView;

  public TaskPublicDialogFragment_ViewBinding(final TaskPublicDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The message names the onClick method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_think, "method 'onClick'");
    btnThinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_public_num, "method 'onClick'");
    copyPublicNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners frees both views from referencing the fragment.
    btnThinkView.setOnClickListener(null);
    btnThinkView = null;
    copyPublicNumView.setOnClickListener(null);
    copyPublicNumView = null;
  }
}

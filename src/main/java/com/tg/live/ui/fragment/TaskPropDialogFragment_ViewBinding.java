/*
 * Binds TaskPropDialogFragment's annotated fields to views in its inflated layout, and routes
 * btn_ok clicks to the fragment's onClick. ButterKnife.bind builds this class in onCreateView, and
 * the fragment's onDestroy calls unbind to clear the fields again.
 */
package com.tg.live.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

public class TaskPropDialogFragment_ViewBinding implements Unbinder {
  private TaskPropDialogFragment target;

  private View btnOkView;

  public TaskPropDialogFragment_ViewBinding(final TaskPropDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.prop_name = Utils.findRequiredViewAsType(source, R.id.prop_name, "field 'prop_name'", TextView.class);
    target.prop_num = Utils.findRequiredViewAsType(source, R.id.prop_num, "field 'prop_num'", TextView.class);
    target.prop_recommend = Utils.findRequiredViewAsType(source, R.id.prop_recommend, "field 'prop_recommend'", TextView.class);
    target.task_prop_group = Utils.findRequiredViewAsType(source, R.id.task_prop_group, "field 'task_prop_group'", ConstraintLayout.class);
    // btn_ok is looked up once, then both cast into the field and kept in btnOkView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // Clicks pass through ButterKnife's debouncing listener and then through ClickThrottle inside
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prop_bg = Utils.findRequiredViewAsType(source, R.id.prop_bg, "field 'prop_bg'", ConstraintLayout.class);
    target.prop_photo = Utils.findRequiredViewAsType(source, R.id.prop_photo, "field 'prop_photo'", PhotoView.class);
  }

  @Override
  public void unbind() {
    TaskPropDialogFragment target = this.target;
    // unbind works once. A second call throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prop_name = null;
    target.prop_num = null;
    target.prop_recommend = null;
    target.task_prop_group = null;
    target.btnOk = null;
    target.prop_bg = null;
    target.prop_photo = null;

    // Removing the listener drops the button's reference back to the fragment.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

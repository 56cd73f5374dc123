/*
 * Exposes the app_faster_msg_df layout through a binding whose one public view is a LabelLayout.
 * The inflate overloads create the hierarchy, either attached to a parent or standalone, and the
 * bind overloads wrap an existing root. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.LabelLayout;

public abstract class FasterMsgDfBinding extends ViewDataBinding {
  /**
   * Set once in the protected constructor from the views the subclass mapped; being final, it
   * cannot be replaced later.
   */
  public final LabelLayout labelLayout;

  protected FasterMsgDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelLayout labelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelLayout = labelLayout;
  }

  public static FasterMsgDfBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FasterMsgDfBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Every creation path ends here or in the two-argument bind overload below, and each names
    // R.layout.app_faster_msg_df.
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_faster_msg_df, root, attachToRoot, component);
  }

  public static FasterMsgDfBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FasterMsgDfBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_faster_msg_df, null, false, component);
  }

  public static FasterMsgDfBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FasterMsgDfBinding bind(View view, Object component) {
    return (FasterMsgDfBinding)bind(component, view, R.layout.app_faster_msg_df);
  }
}

/*
 * Provides typed access to app_faster_msg_guide_df with two public views, an ImageView named
 * closeDialog and a RecyclerView. Inflate overloads build the layout, either attached to a parent
 * or detached, and bind overloads wrap a root that was inflated elsewhere. Overloads without a
 * component argument forward DataBindingUtil's default component. The concrete subclass fills both
 * fields through the protected constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

public abstract class FasterMsgGuideDfBinding extends ViewDataBinding {
  public final ImageView closeDialog;

  /**
   * The list view; this binding sets neither its adapter nor its layout manager.
   */
  public final RecyclerView recyclerView;

  protected FasterMsgGuideDfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeDialog, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialog = closeDialog;
    this.recyclerView = recyclerView;
  }

  public static FasterMsgGuideDfBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FasterMsgGuideDfBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_faster_msg_guide_df, root, attachToRoot, component);
  }

  public static FasterMsgGuideDfBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FasterMsgGuideDfBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and attachToRoot false, the views are returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_faster_msg_guide_df, null, false, component);
  }

  public static FasterMsgGuideDfBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FasterMsgGuideDfBinding bind(View view, Object component) {
    return (FasterMsgGuideDfBinding)bind(component, view, R.layout.app_faster_msg_guide_df);
  }
}

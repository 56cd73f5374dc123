/*
 * Provides typed access to chat_txt_layout, whose only exposed view is the chatContent text view.
 * The inflate overloads build the hierarchy from R.layout.chat_txt_layout, optionally attaching it
 * to a parent, and the bind overloads wrap views already inflated. Each overload without a
 * component argument forwards DataBindingUtil's default component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class ChatTxtLayoutBinding extends ViewDataBinding {
  public final TextView chatContent;

  protected ChatTxtLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContent = chatContent;
  }

  public static ChatTxtLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatTxtLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_txt_layout, root, attachToRoot, component);
  }

  public static ChatTxtLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatTxtLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so they are not turned into layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_txt_layout, null, false, component);
  }

  public static ChatTxtLayoutBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatTxtLayoutBinding bind(View view, Object component) {
    return (ChatTxtLayoutBinding)bind(component, view, R.layout.chat_txt_layout);
  }
}

package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;
import com.tencent.smtt.sdk.WebView;

/** Binding for kid_layout: the web page of the children's mode. */
public abstract class KidLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected KidLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static KidLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KidLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KidLayoutBinding>inflateInternal(inflater, R.layout.kid_layout, root, attachToRoot, component);
  }

  @NonNull
  public static KidLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KidLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<KidLayoutBinding>inflateInternal(inflater, R.layout.kid_layout, null, false, component);
  }

  @NonNull
  public static KidLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KidLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (KidLayoutBinding) bind(component, view, R.layout.kid_layout);
  }
}

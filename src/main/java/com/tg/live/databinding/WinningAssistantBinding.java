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

/** Binding for winning_df: the web page of the winning assistant. */
public abstract class WinningAssistantBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected WinningAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static WinningAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WinningAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WinningAssistantBinding>inflateInternal(inflater, R.layout.winning_df, root, attachToRoot, component);
  }

  @NonNull
  public static WinningAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WinningAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WinningAssistantBinding>inflateInternal(inflater, R.layout.winning_df, null, false, component);
  }

  @NonNull
  public static WinningAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WinningAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    return (WinningAssistantBinding) bind(component, view, R.layout.winning_df);
  }
}

/*
 * Declares the binding type for a layout holding one WebView from the com.tencent.smtt.sdk
 * package, exposed as a public final field.
 */
package com.tg.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tencent.smtt.sdk.WebView;

/** Binding for winning_df: the web page of the winning assistant. */
public abstract class WinningAssistantBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * The subclass passes in the view it found by id.
   */
  protected WinningAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}

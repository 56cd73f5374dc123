/*
 * Abstract holder exposing the layout's WebView, which a concrete subclass locates and passes in
 * through the constructor.
 */
package com.tg.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tencent.smtt.sdk.WebView;

/** Binding for kid_layout: the web page of the children's mode. */
public abstract class KidLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected KidLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final, so the view stays fixed for the binding's life.
    this.webView = webView;
  }
}

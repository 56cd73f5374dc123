package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tencent.smtt.sdk.WebView;

/**
 * Binding for the anchor's charm ranking page (R.layout.anchor_fans_layout): title bar and the web page.
 * The app's mapper names no binding for that layout, so only this type is written.
 */
public abstract class AnchorFansBinding extends ViewDataBinding {
  @NonNull
  public final AnchorTitleBarBinding header;
  @NonNull
  public final WebView webView;
  @Bindable
  protected OnClickListener mClickListener;

  protected AnchorFansBinding(Object _bindingComponent, View _root, int _localFieldCount, AnchorTitleBarBinding header, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.webView = webView;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }
}

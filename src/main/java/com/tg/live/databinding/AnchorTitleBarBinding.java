package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.tg.live.ui.view.PhotoView;

/**
 * Binding for the anchor pages' title bar (R.layout.anchor_title_bar): back, title, the right icon and the
 * two share icons. The app's mapper names no binding for that layout, so only this type is written.
 */
public abstract class AnchorTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final ImageView ivRight;
  @NonNull
  public final ImageView ivShare;
  @NonNull
  public final PhotoView ivShareLabel;

  protected AnchorTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvTitle, ImageView ivRight, ImageView ivShare, PhotoView ivShareLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivRight = ivRight;
    this.ivShare = ivShare;
    this.ivShareLabel = ivShareLabel;
  }
}

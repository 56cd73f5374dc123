/*
 * Declares the call-over dialog's eleven views as public final fields, set once by the constructor
 * from the subclass's mapped slots, plus two bindable variables kept in protected fields. The
 * setters are abstract and left to a subclass such as CallOverBindingImpl. The getters return the
 * fields as last set, and null until then.
 */
package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.tg.live.entity.Anchor1V1Info;
import com.tg.live.ui.view.PhotoView;

/**
 * Binding for the call-over dialog: the anchor, the call's time and charm, like or dislike, tags and follow.
 * Its screen inflates R.layout.call_over_coments_layout through DataBindingUtil; the app's mapper names no binding for
 * that layout, so only this type is written.
 */
public abstract class CallOverBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivHead;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvCharm;
  @NonNull
  public final TextView tvConsume;
  @NonNull
  public final ImageView ivLike;
  @NonNull
  public final TextView tvLike;
  @NonNull
  public final ImageView ivDislike;
  @NonNull
  public final TextView tvDislike;
  @NonNull
  public final LinearLayout tagLayout;
  @NonNull
  public final Button btnFollow;
  @NonNull
  public final TextView tvEnsure;
  /**
   * CallOverBindingImpl's setAnchorInfo writes this without a rebind, so it serves as storage that
   * the dialog reads back through getAnchorInfo.
   */
  @Bindable
  protected Anchor1V1Info mAnchorInfo;
  /**
   * CallOverBindingImpl's executeBindings puts this on the tappable views.
   */
  @Bindable
  protected OnClickListener mClickListener;

  /**
   * The view arguments come in slots 1 to 11 of the subclass's id map; the report view, slot 12,
   * is not among them.
   */
  protected CallOverBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView ivHead, TextView tvTime, TextView tvCharm, TextView tvConsume, ImageView ivLike, TextView tvLike, ImageView ivDislike, TextView tvDislike, LinearLayout tagLayout, Button btnFollow, TextView tvEnsure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tvTime = tvTime;
    this.tvCharm = tvCharm;
    this.tvConsume = tvConsume;
    this.ivLike = ivLike;
    this.tvLike = tvLike;
    this.ivDislike = ivDislike;
    this.tvDislike = tvDislike;
    this.tagLayout = tagLayout;
    this.btnFollow = btnFollow;
    this.tvEnsure = tvEnsure;
  }

  public abstract void setAnchorInfo(@Nullable Anchor1V1Info anchorInfo);

  @Nullable
  public Anchor1V1Info getAnchorInfo() {
    return mAnchorInfo;
  }

  /**
   * The subclass's version raises dirty bit 0x1, so the next bind reattaches the listener.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }
}

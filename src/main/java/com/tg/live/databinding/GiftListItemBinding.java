/*
 * Exposes the nine views of gift_list_item as final fields, with no bindable variable or listener.
 * inflate builds a new item from R.layout.gift_list_item, and bind wraps one that is already
 * inflated. Both pass through ViewDataBinding and cast the result to this type, and a concrete
 * subclass supplies the views through the protected constructor.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.SquareImageView;

public abstract class GiftListItemBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final PhotoView photoAvatar;

  public final TextView tvName;

  public final FrameLayout flContainer;

  public final SquareImageView squareImage;

  public final RelativeLayout rlRoot;

  public final TextView tvPrice;

  public final TextView tvCount;

  public final TextView tvLabel;

  /**
   * tvPrice, tvCount and tvLabel are consecutive TextView parameters, so passing two of them
   * swapped compiles but fills the wrong fields.
   */
  protected GiftListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, PhotoView photoAvatar, TextView tvName, FrameLayout flContainer,
      SquareImageView squareImage, RelativeLayout rlRoot, TextView tvPrice, TextView tvCount,
      TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.photoAvatar = photoAvatar;
    this.tvName = tvName;
    this.flContainer = flContainer;
    this.squareImage = squareImage;
    this.rlRoot = rlRoot;
    this.tvPrice = tvPrice;
    this.tvCount = tvCount;
    this.tvLabel = tvLabel;
  }

  /**
   * Passing the parent with attachToRoot false gives the item the parent's layout parameters
   * without adding it to that parent.
   */
  public static GiftListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (GiftListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters.
   */
  public static GiftListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftListItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return (GiftListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_list_item, null, false, component);
  }

  public static GiftListItemBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftListItemBinding bind(View view, Object component) {
    // This is ViewDataBinding's static bind, component first, not a recursive call.
    return (GiftListItemBinding)bind(component, view, R.layout.gift_list_item);
  }
}

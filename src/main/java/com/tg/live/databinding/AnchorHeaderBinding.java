package com.tg.live.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.tg.live.ui.view.AnchorStatusView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.ConvenientBanner;

/**
 * Binding for the anchor page's header (R.layout.anchor_header): the photo banner, name, stars, status,
 * fees, connect rate, introduction and the charm box with three fan photos. The app's mapper names no
 * binding for that layout, so only this type is written.
 */
public abstract class AnchorHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner banner;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final RatingBar starBar;
  @NonNull
  public final AnchorStatusView statusView;
  @NonNull
  public final TextView tvFans;
  @NonNull
  public final TextView tvIntroduce;
  @NonNull
  public final TextView tvFees;
  @NonNull
  public final TextView tvConnectRate;
  @NonNull
  public final View viewCharmBox;
  @NonNull
  public final View photoLayout;
  @NonNull
  public final CircleImageView ivPhoto1;
  @NonNull
  public final CircleImageView ivPhoto2;
  @NonNull
  public final CircleImageView ivPhoto3;

  protected AnchorHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConvenientBanner banner, TextView tvName, RatingBar starBar, AnchorStatusView statusView, TextView tvFans, TextView tvIntroduce, TextView tvFees, TextView tvConnectRate, View viewCharmBox, View photoLayout, CircleImageView ivPhoto1, CircleImageView ivPhoto2, CircleImageView ivPhoto3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.tvName = tvName;
    this.starBar = starBar;
    this.statusView = statusView;
    this.tvFans = tvFans;
    this.tvIntroduce = tvIntroduce;
    this.tvFees = tvFees;
    this.tvConnectRate = tvConnectRate;
    this.viewCharmBox = viewCharmBox;
    this.photoLayout = photoLayout;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
  }
}

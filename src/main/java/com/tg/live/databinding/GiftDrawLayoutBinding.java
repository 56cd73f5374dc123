/*
 * Exposes the thirteen views of gift_draw_layout as final fields and holds one bindable click
 * listener. inflate and bind produce the binding for R.layout.gift_draw_layout through
 * ViewDataBinding and cast it to this type. A concrete subclass supplies the views through the
 * protected constructor and implements setClickListener. getClickListener returns the stored
 * value, which may be null.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.CustomView;
import com.tg.live.ui.view.PhotoView;

public abstract class GiftDrawLayoutBinding extends ViewDataBinding {
  /**
   * Bindable so notifyPropertyChanged can announce a new listener; subclasses write it only
   * through setClickListener.
   */
  @androidx.databinding.Bindable
  protected View.OnClickListener mClickListener;

  public final TextView tvBillCount;

  public final ImageView ivBillMiao;

  public final CustomView customView;

  public final Button button;

  public final PhotoView photoLeft;

  public final PhotoView photoRight;

  public final PhotoView ivHint;

  public final ConstraintLayout llSend;

  public final RadioGroup radioGroupMain;

  public final TextView tvIntroduce;

  public final ImageView ivBadge;

  public final ConstraintLayout viewHint;

  public final ViewPager viewpager;

  /**
   * Parameter order fixes which view lands in which field. photoLeft, photoRight and ivHint share
   * the PhotoView type, so swapping two of them still compiles but fills the wrong fields.
   */
  protected GiftDrawLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBillCount, ImageView ivBillMiao, CustomView customView, Button button,
      PhotoView photoLeft, PhotoView photoRight, PhotoView ivHint, ConstraintLayout llSend,
      RadioGroup radioGroupMain, TextView tvIntroduce, ImageView ivBadge,
      ConstraintLayout viewHint, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBillCount = tvBillCount;
    this.ivBillMiao = ivBillMiao;
    this.customView = customView;
    this.button = button;
    this.photoLeft = photoLeft;
    this.photoRight = photoRight;
    this.ivHint = ivHint;
    this.llSend = llSend;
    this.radioGroupMain = radioGroupMain;
    this.tvIntroduce = tvIntroduce;
    this.ivBadge = ivBadge;
    this.viewHint = viewHint;
    this.viewpager = viewpager;
  }

  /**
   * Null until setClickListener has been called.
   */
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Uses DataBindingUtil's default component. root, if given, supplies layout parameters, and
   * attachToRoot decides whether the new view is added to it.
   */
  public static GiftDrawLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftDrawLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (GiftDrawLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_draw_layout, root, attachToRoot, component);
  }

  /**
   * Creates the views with no parent and does not attach them.
   */
  public static GiftDrawLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftDrawLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return (GiftDrawLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gift_draw_layout, null, false, component);
  }

  public static GiftDrawLayoutBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftDrawLayoutBinding bind(View view, Object component) {
    // Calls ViewDataBinding's static bind, component first, rather than recursing.
    return (GiftDrawLayoutBinding)bind(component, view, R.layout.gift_draw_layout);
  }
}

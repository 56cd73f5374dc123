/*
 * Gives typed access to the many views of the voice_more_function layout and holds one bindable
 * click listener for a subclass to route clicks to. Callers obtain instances through inflate
 * overloads that all reach ViewDataBinding.inflateInternal with this layout, or through bind for
 * an already inflated view. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). Apart from the listener there is no bindable state, so
 * callers fill the text and image views directly through these fields.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.AutoWrapGridView;
import com.tg.live.ui.view.MiaoGameIcon;
import com.tg.live.ui.view.PhotoView;

public abstract class VoiceMoreFunctionBinding extends ViewDataBinding {
  @androidx.databinding.Bindable
  protected View.OnClickListener clickListener;
  public final ConstraintLayout rootLayout;
  /**
   * Typed as the app's own view classes, as are giftImg and miaoGameIcon, so callers reach their
   * methods without a cast.
   */
  public final AutoWrapGridView gridView;
  /**
   * A ConstraintLayout distinct from rootLayout, so it can be shown or hidden on its own.
   */
  public final ConstraintLayout roomGiftContainer;
  public final TextView labelFire;
  public final TextView labelKtv;
  public final PhotoView giftImg;
  public final TextView giftName;
  public final TextView labelGiftContent;
  public final TextView labelGiftPrice;
  public final TextView labelGiftTime;
  public final TextView labelStart;
  public final ImageView labelDismiss;
  public final TextView labelEnd;
  public final TextView labelGift;
  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  public final View labelLine;
  public final TextView labelPk;
  public final TextView labelPointValue;
  public final TextView labelPoint;
  public final MiaoGameIcon miaoGameIcon;
  public final TextView tvGameDes;
  public final TextView tvGiftDesc;
  /**
   * Each argument is stored as given. The parameter order must match the subclass's super call
   * exactly, because the many TextView parameters would still compile if two of them were swapped.
   */
  protected VoiceMoreFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AutoWrapGridView gridView, ConstraintLayout roomGiftContainer,
      TextView labelFire, TextView labelKtv, PhotoView giftImg, TextView giftName,
      TextView labelGiftContent, TextView labelGiftPrice, TextView labelGiftTime,
      TextView labelStart, ImageView labelDismiss, TextView labelEnd, TextView labelGift,
      View labelLine, TextView labelPk, TextView labelPointValue, TextView labelPoint,
      MiaoGameIcon miaoGameIcon, TextView tvGameDes, TextView tvGiftDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.gridView = gridView;
    this.roomGiftContainer = roomGiftContainer;
    this.labelFire = labelFire;
    this.labelKtv = labelKtv;
    this.giftImg = giftImg;
    this.giftName = giftName;
    this.labelGiftContent = labelGiftContent;
    this.labelGiftPrice = labelGiftPrice;
    this.labelGiftTime = labelGiftTime;
    this.labelStart = labelStart;
    this.labelDismiss = labelDismiss;
    this.labelEnd = labelEnd;
    this.labelGift = labelGift;
    this.labelLine = labelLine;
    this.labelPk = labelPk;
    this.labelPointValue = labelPointValue;
    this.labelPoint = labelPoint;
    this.miaoGameIcon = miaoGameIcon;
    this.tvGameDes = tvGameDes;
    this.tvGiftDesc = tvGiftDesc;
  }
  /**
   * Abstract because the subclass must also flag and notify the change when storing the listener.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
  @NonNull
  public static VoiceMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies layout parameters only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VoiceMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths use the one layout ID, R.layout.voice_more_function.
    return (VoiceMoreFunctionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_more_function, root, attachToRoot, component);
  }
  @NonNull
  public static VoiceMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static VoiceMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for both root and attach, leaving the tree unattached.
    return (VoiceMoreFunctionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_more_function, null, false, component);
  }
  public static VoiceMoreFunctionBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static VoiceMoreFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from voice_more_function.
    return (VoiceMoreFunctionBinding)bind(component, view, R.layout.voice_more_function);
  }
}

/*
 * Typed holder for the fragment_live_preview layout, exposing three buttons, seven images, a
 * beauty filter settings view, a share container, a constraint Group and one bindable click
 * listener. Subclasses implement setListener so that the layout's click handlers can route taps to
 * it, while getListener returns whatever was last stored. Static inflate and bind overloads
 * resolve the layout resource and cast the library's result to this type. The forms without a
 * component supply DataBindingUtil's default component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.BeautyFilterSettingView;

public abstract class FragmentLivePreviewBinding extends ViewDataBinding {
  /**
   * FragmentLivePreviewBindingImpl reads this field at the moment a bound view is clicked and does
   * not copy it into the views, so a new value takes effect on the next click. It stays null until
   * setListener runs, and until then clicks do nothing.
   */
  @androidx.databinding.Bindable
  protected View.OnClickListener listener;

  public final Button firstButton;

  public final BeautyFilterSettingView beautyFilterSetting;

  public final Button secondButton;

  public final ImageView firstImage;

  public final Group groupId;

  public final LinearLayout llShareContainer;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final ImageView fourthImage;

  public final Button thirdButton;

  public final ImageView fifthImage;

  public final ImageView sixthImage;

  public final ImageView seventhImage;

  /**
   * Each view argument is assigned unchanged to its final field. The parameter order must match
   * the call in FragmentLivePreviewBindingImpl, which takes each view from a fixed slot of the
   * mapped bindings array; a mismatch would fail its casts.
   */
  protected FragmentLivePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, BeautyFilterSettingView beautyFilterSetting, Button secondButton,
      ImageView firstImage, Group groupId, LinearLayout llShareContainer, ImageView secondImage,
      ImageView thirdImage, ImageView fourthImage, Button thirdButton, ImageView fifthImage,
      ImageView sixthImage, ImageView seventhImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.beautyFilterSetting = beautyFilterSetting;
    this.secondButton = secondButton;
    this.firstImage = firstImage;
    this.groupId = groupId;
    this.llShareContainer = llShareContainer;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.thirdButton = thirdButton;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
  }

  /**
   * Implementations must store the listener and mark it dirty. FragmentLivePreviewBindingImpl also
   * notifies observers of property id 2 and requests a rebind.
   */
  public abstract void setListener(View.OnClickListener listener);

  public View.OnClickListener getListener() {
    return listener;
  }

  public static FragmentLivePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentLivePreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_preview, root, attachToRoot, component);
  }

  public static FragmentLivePreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivePreviewBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // place it.
    return (FragmentLivePreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_preview, null, false, component);
  }

  public static FragmentLivePreviewBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivePreviewBinding bind(View view, Object component) {
    // The cast assumes that the binding the library creates for this layout id is of this type.
    return (FragmentLivePreviewBinding)bind(component, view, R.layout.fragment_live_preview);
  }
}

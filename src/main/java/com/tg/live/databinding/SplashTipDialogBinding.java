/*
 * Base binding for the dialog_splash_tip_df layout: two buttons, the layout holding them, a title
 * and an HtmlTextView body, plus the static inflate and bind entry points. It has no bindable
 * variables, so its state is just the five final view fields the constructor sets. Each inflate
 * and bind overload ends in inflateInternal or bind with R.layout.dialog_splash_tip_df and casts
 * the result to this type.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.HtmlTextView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class SplashTipDialogBinding extends ViewDataBinding {

  /** A field (androidx.appcompat.widget.AppCompatButton) mapped from resource. */
  @Nullable
  public final AppCompatButton confirmButton;
  /** A field (androidx.appcompat.widget.AppCompatButton) mapped from resource. */
  @Nullable
  public final AppCompatButton cancelButton;
  /** A field (android.widget.LinearLayout) mapped from resource. */
  @Nullable
  public final LinearLayout buttonLayout;
  /** A field (android.widget.TextView) mapped from resource. */
  @Nullable
  public final TextView titleText;
  /** A field (com.tg.live.ui.view.HtmlTextView) mapped from resource. */
  @Nullable
  public final HtmlTextView contentText;

  // Views arrive in the order confirm, cancel, button layout, title, content. The two buttons
  // share a type, so swapping them in a caller's arguments compiles without error.
  protected SplashTipDialogBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @Nullable AppCompatButton confirmButton,
      @Nullable AppCompatButton cancelButton, @Nullable LinearLayout buttonLayout,
      @Nullable TextView titleText, @Nullable HtmlTextView contentText) {
    super(bindingComponent, root, localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @NonNull
  public static SplashTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Throws ClassCastException if the library maps R.layout.dialog_splash_tip_df to a binding of
    // another type.
    return (SplashTipDialogBinding)inflateInternal(inflater, R.layout.dialog_splash_tip_df, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SplashTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the caller attaches the returned root itself.
    return (SplashTipDialogBinding)inflateInternal(inflater, R.layout.dialog_splash_tip_df, null, false, bindingComponent);
  }

  @NonNull
  public static SplashTipDialogBinding bind(@NonNull View view) {
    // Uses the default component, like the other overloads without one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashTipDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must already come from R.layout.dialog_splash_tip_df for the cast to hold.
    return (SplashTipDialogBinding)bind(bindingComponent, view, R.layout.dialog_splash_tip_df);
  }
}

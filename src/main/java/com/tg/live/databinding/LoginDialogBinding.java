/*
 * Base binding for the dialog_login layout: ten typed views, one bindable LoginViewModel, and the
 * static inflate and bind entry points. The constructor copies the views a subclass located into
 * final fields, two of them under names that differ from their parameters. The click handler is
 * written through the abstract setClickHandler and read by getClickHandler(). All inflate and bind
 * overloads end in inflateInternal or bind with R.layout.dialog_login and cast the result to this
 * type.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.module.home.vip.LoginViewModel;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class LoginDialogBinding extends ViewDataBinding {

  /** A field (android.widget.CheckBox) mapped from resource. */
  @NonNull
  public final CheckBox cbAgreementDialog;
  /** A field (android.widget.ImageView) mapped from resource. */
  @NonNull
  public final ImageView qqIcon;
  /** A field (android.widget.ImageView) mapped from resource. */
  @NonNull
  public final ImageView wechatIcon;
  /** A field (android.widget.ImageView) mapped from resource. */
  @NonNull
  public final ImageView weiboIcon;
  /** A field (android.widget.TextView) mapped from resource. */
  @NonNull
  public final TextView llLoginDialogTitle;
  /** A field (android.widget.LinearLayout) mapped from resource. */
  @NonNull
  public final LinearLayout phoneLoginLayout;
  /** A field (android.widget.LinearLayout) mapped from resource. */
  @NonNull
  public final LinearLayout otherWayLayout;
  /** A field (android.widget.LinearLayout) mapped from resource. */
  @NonNull
  public final LinearLayout agreementLayout;
  /** A field (android.widget.TextView) mapped from resource. */
  @NonNull
  public final TextView agreementText;
  /** A field (android.widget.TextView) mapped from resource. */
  @NonNull
  public final TextView otherWayText;
  // The only bindable variable: a subclass's setClickHandler writes it, and getClickHandler()
  // returns it as is.
  @androidx.databinding.Bindable
  protected LoginViewModel mClickHandler;

  // Views arrive in a fixed order: checkbox, three icons, title, phone and other-way layouts,
  // agreement layout, then two texts. Several arguments share a type, so a caller that reorders
  // them puts views in the wrong fields without a compile error.
  protected LoginDialogBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @Nullable CheckBox agreementCheckBox, @Nullable ImageView qqIcon,
      @Nullable ImageView wechatIcon, @Nullable ImageView weiboIcon, @Nullable TextView titleText,
      @Nullable LinearLayout phoneLoginLayout, @Nullable LinearLayout otherWayLayout,
      @Nullable LinearLayout agreementLayout, @Nullable TextView agreementText,
      @Nullable TextView otherWayText) {
    super(bindingComponent, root, localFieldCount);
    // The agreementCheckBox parameter is stored as cbAgreementDialog.
    this.cbAgreementDialog = agreementCheckBox;
    this.qqIcon = qqIcon;
    this.wechatIcon = wechatIcon;
    this.weiboIcon = weiboIcon;
    // The titleText parameter is stored as llLoginDialogTitle.
    this.llLoginDialogTitle = titleText;
    this.phoneLoginLayout = phoneLoginLayout;
    this.otherWayLayout = otherWayLayout;
    this.agreementLayout = agreementLayout;
    this.agreementText = agreementText;
    this.otherWayText = otherWayText;
  }

  // Abstract; getClickHandler() returns whatever a subclass stores in mClickHandler.
  public abstract void setClickHandler(@Nullable LoginViewModel clickHandler);

  @Nullable
  public LoginViewModel getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Throws ClassCastException if the library maps R.layout.dialog_login to a binding of another
    // type.
    return (LoginDialogBinding)inflateInternal(inflater, R.layout.dialog_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the two-argument form below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return (LoginDialogBinding)inflateInternal(inflater, R.layout.dialog_login, null, false, bindingComponent);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View view) {
    // Uses androidx.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent, like the other overloads without
    // one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must already be inflated from R.layout.dialog_login for the library to return a
    // binding of this type.
    return (LoginDialogBinding)bind(bindingComponent, view, R.layout.dialog_login);
  }
}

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

/**
 * Base for dialog_login: ten views plus one variable, mClickHandler. Its setter is abstract, so
 * the subclass decides how a new handler is applied.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class DialogLoginBinding extends ViewDataBinding {

  /** A field (android.widget.CheckBox) mapped from resource. */
  @NonNull
  public final CheckBox cbAgreementDialog;
  /** A field (android.widget.ImageView) mapped from resource. */
  @Nullable
  public final ImageView ivLoginAccountDialog;
  /** A field (android.widget.ImageView) mapped from resource. */
  @Nullable
  public final ImageView ivLoginQqDialog;
  /** A field (android.widget.ImageView) mapped from resource. */
  @Nullable
  public final ImageView ivLoginWeiboDialog;
  /** A field (android.widget.TextView) mapped from resource. */
  @NonNull
  public final TextView llLoginDialogTitle;
  /** A field (android.widget.LinearLayout) mapped from resource. */
  @Nullable
  public final LinearLayout llLoginPhone;
  /** A field (android.widget.LinearLayout) mapped from resource. */
  @Nullable
  public final LinearLayout llLoginWx;
  /** A field (android.widget.LinearLayout) mapped from resource. */
  @Nullable
  public final LinearLayout loginDialogOtherWay;
  /** A field (android.widget.TextView) mapped from resource. */
  @Nullable
  public final TextView tvPrivacyAgreementDialog;
  /** A field (android.widget.TextView) mapped from resource. */
  @Nullable
  public final TextView tvRegisterAgreementDialog;
  // Written only by setClickHandler. getClickHandler returns whatever was last set, including
  // null.
  @androidx.databinding.Bindable
  protected LoginViewModel mClickHandler;

  protected DialogLoginBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @Nullable CheckBox cbAgreementDialog, @Nullable ImageView ivLoginAccountDialog,
      @Nullable ImageView ivLoginQqDialog, @Nullable ImageView ivLoginWeiboDialog, @Nullable TextView llLoginDialogTitle,
      @Nullable LinearLayout llLoginPhone, @Nullable LinearLayout llLoginWx,
      @Nullable LinearLayout loginDialogOtherWay, @Nullable TextView tvPrivacyAgreementDialog,
      @Nullable TextView tvRegisterAgreementDialog) {
    super(bindingComponent, root, localFieldCount);
    this.cbAgreementDialog = cbAgreementDialog;
    this.ivLoginAccountDialog = ivLoginAccountDialog;
    this.ivLoginQqDialog = ivLoginQqDialog;
    this.ivLoginWeiboDialog = ivLoginWeiboDialog;
    this.llLoginDialogTitle = llLoginDialogTitle;
    this.llLoginPhone = llLoginPhone;
    this.llLoginWx = llLoginWx;
    this.loginDialogOtherWay = loginDialogOtherWay;
    this.tvPrivacyAgreementDialog = tvPrivacyAgreementDialog;
    this.tvRegisterAgreementDialog = tvRegisterAgreementDialog;
  }

  // Implementations must store the value in mClickHandler, because getClickHandler reads that
  // field directly.
  public abstract void setClickHandler(@Nullable LoginViewModel clickHandler);

  @Nullable
  public LoginViewModel getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the object returned for dialog_login is not a
    // DialogLoginBinding.
    return (DialogLoginBinding)inflateInternal(inflater, R.layout.dialog_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false: the caller attaches the root view.
    return (DialogLoginBinding)inflateInternal(inflater, R.layout.dialog_login, null, false, bindingComponent);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View view) {
    // Uses androidx.databinding.DataBindingUtil.getDefaultComponent() as the bindingComponent, like the other overloads without
    // one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogLoginBinding)bind(bindingComponent, view, R.layout.dialog_login);
  }
}

package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.SimpleInputView;

/** Binding for activity_forget_pass: phone, code and the new password twice, and the submit button. */
public abstract class ActivityForgetPassBinding extends ViewDataBinding {
  @NonNull
  public final SimpleInputView phoneInput;
  @NonNull
  public final SimpleInputView codeInput;
  @NonNull
  public final SimpleInputView passwordInput;
  @NonNull
  public final SimpleInputView passwordConfirmInput;
  @NonNull
  public final TextView btnSubmit;

  protected ActivityForgetPassBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleInputView phoneInput, SimpleInputView codeInput, SimpleInputView passwordInput, SimpleInputView passwordConfirmInput, TextView btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.passwordConfirmInput = passwordConfirmInput;
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPassBinding>inflateInternal(inflater, R.layout.activity_forget_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPassBinding>inflateInternal(inflater, R.layout.activity_forget_pass, null, false, component);
  }

  @NonNull
  public static ActivityForgetPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgetPassBinding) bind(component, view, R.layout.activity_forget_pass);
  }
}

/*
 * Declares the forget-password layout's five views as public final fields, set once by the
 * constructor that a concrete subclass calls with views it has already found.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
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

  /**
   * The arguments are stored as given, with no null check. _localFieldCount goes straight to
   * ViewDataBinding; the subclass shown passes 0 because it observes no fields.
   */
  protected ActivityForgetPassBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleInputView phoneInput, SimpleInputView codeInput, SimpleInputView passwordInput, SimpleInputView passwordConfirmInput, TextView btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.passwordConfirmInput = passwordConfirmInput;
    this.btnSubmit = btnSubmit;
  }
}

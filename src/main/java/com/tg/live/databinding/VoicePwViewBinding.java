/*
 * Binds a view of four single-digit text inputs to a click handler. Static inflate and bind
 * methods resolve the layout resource through ViewDataBinding and return a concrete subclass,
 * which implements setClickHandler.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;

public abstract class VoicePwViewBinding extends ViewDataBinding {

	/**
	 * Null until setClickHandler runs, and getClickHandler returns it unchanged.
	 */
	@Bindable
	protected OnClickListener clickHandler;
	/**
	 * Declared before the other inputs but passed last to the constructor.
	 */
	public final EditText fourthDigitInput;
	public final EditText firstDigitInput;
	public final EditText secondDigitInput;
	public final EditText thirdDigitInput;

	/**
	 * The inputs are taken first to fourth in this parameter order, whatever order the fields are
	 * declared in.
	 */
	protected VoicePwViewBinding(Object bindingComponent, View view, int localFieldId, EditText firstDigitInput, EditText secondDigitInput, EditText thirdDigitInput, EditText fourthDigitInput) {
		super(bindingComponent, view, localFieldId);
		this.firstDigitInput = firstDigitInput;
		this.secondDigitInput = secondDigitInput;
		this.thirdDigitInput = thirdDigitInput;
		this.fourthDigitInput = fourthDigitInput;
	}

	public View.OnClickListener getClickHandler() {
		return this.clickHandler;
	}

	@NonNull
	public static VoicePwViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates with the default binding component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static VoicePwViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (VoicePwViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_pw_view, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static VoicePwViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static VoicePwViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates detached and with no parent, so the caller places the root.
		return (VoicePwViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_pw_view, null, false, bindingComponent);
	}

	public static VoicePwViewBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static VoicePwViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Binds a view that is already inflated as this layout.
		return (VoicePwViewBinding) bind(bindingComponent, view, R.layout.voice_pw_view);
	}

	public abstract void setClickHandler(@Nullable OnClickListener onClickListener);
}

/*
 * Binds the password verification layout to typed views and one click handler. Static inflate and
 * bind methods resolve the layout resource through ViewDataBinding and return a concrete subclass,
 * which implements setClickHandler and chooses which views forward clicks to the stored handler.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.VoicePwView;

public abstract class VoicePasswordVerifyBinding extends ViewDataBinding {

	/**
	 * Stays null until setClickHandler runs, and getClickHandler returns the current value.
	 */
	@Bindable
	protected OnClickListener clickHandler;
	public final TextView hintText;
	public final TextView nameText;
	public final ConstraintLayout passwordLayout;
	public final VoicePwView passwordView;
	public final ConstraintLayout rootLayout;
	public final TextView titleText;

	/**
	 * The parameter order is root, title, name, hint, password layout, then password view, which
	 * differs from the field declarations. A subclass must pass its views in this order.
	 */
	protected VoicePasswordVerifyBinding(Object bindingComponent, View view, int localFieldId, ConstraintLayout rootLayout, TextView titleText, TextView nameText, TextView hintText, ConstraintLayout passwordLayout, VoicePwView passwordView) {
		super(bindingComponent, view, localFieldId);
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.nameText = nameText;
		this.hintText = hintText;
		this.passwordLayout = passwordLayout;
		this.passwordView = passwordView;
	}

	public View.OnClickListener getClickHandler() {
		return this.clickHandler;
	}

	@NonNull
	public static VoicePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component and delegates to the four-argument variant.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static VoicePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (VoicePasswordVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_password_verfy, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static VoicePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static VoicePasswordVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent and without attaching, so the caller must add the returned root
		// to a container.
		return (VoicePasswordVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_password_verfy, null, false, bindingComponent);
	}

	public static VoicePasswordVerifyBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static VoicePasswordVerifyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Binds a view that is already inflated by looking it up as this layout.
		return (VoicePasswordVerifyBinding) bind(bindingComponent, view, R.layout.voice_password_verfy);
	}

	public abstract void setClickHandler(@Nullable OnClickListener onClickListener);
}

/*
 * Binds the chat screen layout to typed view references and one click handler. Static inflate and
 * bind methods resolve the layout resource through ViewDataBinding and return a concrete subclass,
 * which implements setClickHandler and decides how the stored handler reaches the views.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;

public abstract class ChatActivityBinding extends ViewDataBinding {

	/**
	 * Stays null until setClickHandler runs, and getClickHandler returns it unchanged.
	 */
	@Bindable
	protected OnClickListener clickHandler;
	public final LinearLayout bottomBar;
	public final FrameLayout frameContainer;
	public final EditText messageInput;
	public final RecyclerView messageList;
	public final Button sendButton;

	/**
	 * The parameter order differs from the field declarations, with the send button first and the
	 * frame container last. A subclass must pass its views in this parameter order, or the fields
	 * get the wrong views.
	 */
	protected ChatActivityBinding(Object bindingComponent, View view, int localFieldId, Button sendButton, EditText messageInput, LinearLayout bottomBar, RecyclerView messageList, FrameLayout frameContainer) {
		super(bindingComponent, view, localFieldId);
		this.sendButton = sendButton;
		this.messageInput = messageInput;
		this.bottomBar = bottomBar;
		this.messageList = messageList;
		this.frameContainer = frameContainer;
	}

	public View.OnClickListener getClickHandler() {
		return this.clickHandler;
	}

	@NonNull
	public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component and delegates to the four-argument variant, which
		// does the inflation.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ChatActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent and without attaching, so the caller must add the returned root
		// to a container itself.
		return (ChatActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat, null, false, bindingComponent);
	}

	public static ChatActivityBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ChatActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Binds a view that is already inflated by looking it up as the chat layout.
		return (ChatActivityBinding) bind(bindingComponent, view, R.layout.activity_chat);
	}

	public abstract void setClickHandler(@Nullable OnClickListener onClickListener);
}

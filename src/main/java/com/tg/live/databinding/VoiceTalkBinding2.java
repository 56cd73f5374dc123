/*
 * Holds typed references to the views of a layout: images, emoji views, a head frame, and text
 * labels for the name, gift count and seat value. It declares no bindable variable or click
 * handler. The static inflate and bind methods resolve the layout resource through ViewDataBinding
 * and return the concrete subclass.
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
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.EmojiWebpView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;

public abstract class VoiceTalkBinding2 extends ViewDataBinding {

	public final EmojiWebpView svgaBoss;
	public final ImageView ivCap;
	public final CircleImageView ivBossCircle;
	public final EmojiWebpView emojiView;
	public final TextView tvGiftCount;
	public final View headView;
	public final ImageView ivMute;
	public final TextView tvName;
	public final TextView tvSeatValue;
	public final ConstraintLayout seatLayout;
	public final HeadFrameView headFrame;
	public final PhotoView ivTalking;

	/**
	 * Parameter names differ from field names, so this mapping is what counts. For example,
	 * rootLayout becomes seatLayout, circleImage becomes ivBossCircle, seatHeadFrame becomes
	 * headFrame, viewPhoto becomes ivTalking, giftCounterText becomes tvGiftCount and numText
	 * becomes tvSeatValue. Subclasses must pass their views in parameter order.
	 */
	protected VoiceTalkBinding2(Object bindingComponent, View view, int localFieldId, ConstraintLayout rootLayout, EmojiWebpView bossEmoji, ImageView capImage, CircleImageView circleImage, EmojiWebpView emojiImage, ImageView muteImage, HeadFrameView seatHeadFrame, PhotoView viewPhoto, TextView giftCounterText, TextView nameText, TextView numText, View headView) {
		super(bindingComponent, view, localFieldId);
		this.seatLayout = rootLayout;
		this.svgaBoss = bossEmoji;
		this.ivCap = capImage;
		this.ivBossCircle = circleImage;
		this.emojiView = emojiImage;
		this.ivMute = muteImage;
		this.headFrame = seatHeadFrame;
		this.ivTalking = viewPhoto;
		this.tvGiftCount = giftCounterText;
		this.tvName = nameText;
		this.tvSeatValue = numText;
		this.headView = headView;
	}

	@NonNull
	public static VoiceTalkBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates with the default binding component to the four-argument variant.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static VoiceTalkBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (VoiceTalkBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.voice_talk, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static VoiceTalkBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static VoiceTalkBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent and without attaching, so the caller must add the root to a
		// container.
		return (VoiceTalkBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.voice_talk, null, false, bindingComponent);
	}

	public static VoiceTalkBinding2 bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static VoiceTalkBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Binds a view that is already inflated as this layout.
		return (VoiceTalkBinding2) bind(bindingComponent, view, R.layout.voice_talk);
	}
}

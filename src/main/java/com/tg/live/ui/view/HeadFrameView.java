/*
 * Stacks an avatar image under a frame overlay from one data-bound layout. Frames come from three
 * sources: a frame number (34, 35 and 39 pick animated drawables, anything else clears the frame),
 * a guard flag that forces the guard frame, or a VIP level looked up in ConfigManager, whose entry
 * supplies the frame through getSvga. Every frame setter sets the avatar first, then the frame.
 * The border setters pass straight to the avatar view.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.databinding.HeadFramwViewBinding;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.manager.ConfigManager;

public class HeadFrameView extends ConstraintLayout {

	private HeadFramwViewBinding binding;

	public HeadFrameView(Context context) {
		this(context, null);
	}

	public HeadFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.head_framw_view, this, true);
	}


	/**
	 * 设置头像框
	 *
	 * @param avatarFrame 头像框号码
	 * @param headImage   用户头像
	 */
	public void setAvatarFrame(int avatarFrame, String headImage) {
		binding.headImage.setImage(headImage);
		// Frame 1 and any unlisted number both clear the frame with resource 0.
		if (avatarFrame == 1) {
			binding.headFrame.setImageResource(0);
		} else if (avatarFrame == 34) {
			binding.headFrame.setwebpAnim(R.drawable.frame_copper);
		} else if (avatarFrame == 35) {
			binding.headFrame.setwebpAnim(R.drawable.frame_silver);
		} else if (avatarFrame == 39) {
			binding.headFrame.setwebpAnim(R.drawable.frame_gold);
		} else {
			binding.headFrame.setImageResource(0);
		}
	}

	public void setFrameForLevel(int avatarFrame, String headImage, int level) {
		// Passes isGuard as false, so the frame comes only from the VIP lookup for level.
		setAvatarFrameForVip(avatarFrame, false, headImage, level);
	}


	/**
	 * 设置头像框
	 *
	 * @param avatarFrame 头像框号码
	 * @param isGuard     是否守护
	 * @param headImage   用户头像
	 */
	public void setGuardAvatarFrame(int avatarFrame, boolean isGuard, String headImage) {
		binding.headImage.setImage(headImage);
		// The guard check comes first, so a guard gets the guard frame whatever avatarFrame is.
		if (isGuard) {
			binding.headFrame.setImageResource(R.drawable.gold_guard_frame);
		} else if (avatarFrame == 1) {
			binding.headFrame.setImageResource(0);
		} else if (avatarFrame == 34) {
			binding.headFrame.setwebpAnim(R.drawable.frame_copper);
		} else if (avatarFrame == 35) {
			binding.headFrame.setwebpAnim(R.drawable.frame_silver);
		} else if (avatarFrame == 39) {
			binding.headFrame.setwebpAnim(R.drawable.frame_gold);
		} else {
			binding.headFrame.setImageResource(0);
		}
	}


	/**
	 * 设置头像框
	 *
	 * @param avatarFrame 头像框号码
	 * @param isGuard     是否守护
	 * @param headImage   用户头像
	 * @param level       用户等级
	 */
	public void setAvatarFrameForVip(int avatarFrame, boolean isGuard, String headImage, int level) {
		binding.headImage.setImage(headImage);
		if (isGuard) {
			binding.headFrame.setImage(R.drawable.gold_guard_frame);
		} else {
			VipCarInfo vipCarInfo = ConfigManager.getInstance().findVipCar(level);
			// A null lookup and an entry flagged as guard-enter info both clear the frame with 0.
			if (vipCarInfo != null && !vipCarInfo.isGuardEnterInfo()) {
				binding.headFrame.setImage(vipCarInfo.getSvga());
			} else {
				binding.headFrame.setImage(0);
			}
		}
	}


	/**
	 * Behaves like the non-guard branch of setAvatarFrameForVip.
	 */
	public void setAvatarAndVipFrame(String headImage, int vipLevel) {
		binding.headImage.setImage(headImage);
		VipCarInfo vipCarInfo = ConfigManager.getInstance().findVipCar(vipLevel);
		if (vipCarInfo != null && !vipCarInfo.isGuardEnterInfo()) {
			binding.headFrame.setImage(vipCarInfo.getSvga());
		} else {
			binding.headFrame.setImage(0);
		}
	}

	public void setHeadFrame(int resId) {
		// Setting the avatar by resource id also clears the frame. The String overload below
		// leaves the current frame in place.
		binding.headImage.setImage(resId);
		binding.headFrame.setImage(0);
	}

	public void setHeadFrame(String headImage) {
		binding.headImage.setImage(headImage);
	}

	public void setBorderWidth(int width) {
		binding.headImage.setBorderWidth(width);
	}

	public void setBorderColor(int color) {
		binding.headImage.setBorderColor(color);
	}
}

/*
 * Shows a user's badge row from one data-bound layout: a level icon, up to three grand-level digit
 * images over a background, and optional special-number, potential, mount-card, activity-medal and
 * guard-medal badges. measureWidth fills the row from a chat message and an optional room user,
 * and returns the pixel width the shown badges need. bindCard, bindUser, setLevelInfo and
 * setLevelAndGuard each fill a subset of the row, and all of them share setGrandLevelIcons for the
 * digit images. Each method writes only the views it names, so any view it skips keeps what an
 * earlier call gave it. resetIcons hides every child of the root layout except the crown layout.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.GradeLevelBinding;
import com.tg.live.entity.Chat;
import com.tg.live.entity.MedalInfo;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.UserForCard;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.GuardResources;
import com.tg.live.util.LevelResources;

public class GradeLevelView extends RelativeLayout {

	private GradeLevelBinding binding;

	public GradeLevelView(Context context) {
		this(context, null);
	}

	public GradeLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with attachToRoot true adds the layout as this view's child. Every method
		// reads its views through this binding, so it has to exist before any setter runs.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_grade_level, this, true);
	}

	/**
	 * 显示等级信息和守护
	 *
	 * @param info 聊天消息和用户信息
	 * @return 需求宽度
	 */
	public int measureWidth(Chat info, RoomUser user, Boolean isShowGuardname) {

		// The 44dp base covers the level icons, and each optional badge below adds its own dp.
		// Example: special number, a guard and potential 1 give 44 + 21 + 60 + 42 = 167dp,
		// converted to px.
		int width = DensityUtil.dp2px(44f);

		//设置等级
		binding.userLevelIcon.setImageResource(LevelResources.getLevelIcon(info.getFromLevel(), info.getFromSex()));
		//设置高等级
		setGrandLevelIcons(info.getFromGrandLevel());

		//设置靓号
		boolean isSpecial = user == null ? info.getIsSpecialNum() : user.getGoodId() > 0;
		// For this badge, the potential badge and the mount card, a non-null room user's fields
		// win over the message's flags.
		binding.specialIcon.setVisibility(isSpecial ? VISIBLE : GONE);
		if (isSpecial) {
			width += DensityUtil.dp2px(21f);
		}

		//设置潜在
		int paymedel = user == null ? info.getPaymedel() : user.getfRecharge();
		// Only 0, 1 and 2 are handled. Any other value leaves the icon's image and visibility as
		// an earlier bind set them, yet a positive value still adds 42dp below.
		if (paymedel == 0) {
			binding.potentialIcon.setVisibility(GONE);
		} else if (paymedel == 1) {
			binding.potentialIcon.setVisibility(VISIBLE);
			binding.potentialIcon.setImageResource(R.drawable.potential_icon);
		} else if (paymedel == 2) {
			binding.potentialIcon.setVisibility(VISIBLE);
			binding.potentialIcon.setImageResource(R.drawable.new_here);
		}

		//设置坐骑卡
		boolean isMountCar = user == null ? info.getIsMountCard() : user.getMoonMedal() == 1;
		binding.mountCard.setVisibility(isMountCar ? VISIBLE : GONE);
		// The mount-card image always comes from the app's current user info, not from the message
		// sender. It is set even while the card is hidden.
		binding.mountCard.setImage(AppHolder.getInstance().getUserInfo().getMoonHead());

		//设置活动奖牌
		boolean isActivity = false;
		// The medal is hidden first so that a reused view drops a previous message's medal when
		// this message carries none.
		binding.activityCard.setVisibility(GONE);
		MedalInfo medalInfo = info.getActivieModeInfo();
		if (medalInfo != null) {
			isActivity = true;
			binding.activityCard.setVisibility(VISIBLE);
			binding.activityCard.setImage(medalInfo.getImgurl());
		}

		//设置守护
		if (user != null && info.isGuard()) {
			// The guard medal appears only when a room user is passed and the message is a guard
			// message; otherwise it is hidden.
			binding.guardMedal.setBackgroundResource(GuardResources.getGuardIcon(info.getGuardType(), info.getFansLevel()));
			binding.guardMedal.setVisibility(VISIBLE);
			// The medal text is the message's guard medal name when isShowGuardname is true,
			// otherwise the room user's fans name.
			if (isShowGuardname) {
				binding.guardMedal.setText(info.getGuardmedalname());
			} else {
				binding.guardMedal.setText(user.getFansName());
			}
			width += DensityUtil.dp2px(60f);
		} else {
			binding.guardMedal.setVisibility(GONE);
		}

		//测量潜在
		if (paymedel > 0) {
			// The potential, mount and activity badges each add a fixed 42dp when shown.
			width += DensityUtil.dp2px(42f);
		}
		//测量坐骑
		if (isMountCar) {
			width += DensityUtil.dp2px(42f);
		}
		//测量活动奖牌
		if (isActivity) {
			width += DensityUtil.dp2px(42f);
		}
		return width;
	}

	/**
	 * 显示守护徽章
	 *
	 * @param type  守护类型
	 * @param level 守护等级
	 * @param name  守护名称
	 */
	public void showGuardBadge(int type, int level, String name) {
		binding.guardMedal.setBackgroundResource(GuardResources.getGuardIcon(type, level));
		binding.guardMedal.setVisibility(VISIBLE);
		binding.guardMedal.setText(name);
	}

	/**
	 * 重置图标
	 */
	public void resetIcons() {
		// Only direct children of rootLayout are hidden. crownLayout is then made visible again,
		// whatever the loop did to it.
		int count = binding.rootLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = binding.rootLayout.getChildAt(i);
			view.setVisibility(GONE);
		}
		binding.crownLayout.setVisibility(VISIBLE);
	}

	/**
	 * 绑定名片信息
	 *
	 * @param card 名片
	 */
	public void bindCard(UserForCard card) {
		//设置等级
		binding.userLevelIcon.setImageResource(LevelResources.getLevelIcon(card.getLevel(), card.getSex()));
		//设置高等级
		setGrandLevelIcons(card.getFrogLevel());
		//重置靓号
		binding.specialIcon.setVisibility(GONE);
		//设置潜在
		binding.potentialIcon.setVisibility(card.getIsHavePayMedal() == 1 ? VISIBLE : GONE);
	}

	/**
	 * 绑定房间用户
	 *
	 * @param user 用户信息
	 */
	public void bindUser(RoomUser user) {
		//设置等级
		binding.userLevelIcon.setImageResource(LevelResources.getLevelIcon(user.getLevel(), user.getSex()));
		//设置高等级
		setGrandLevelIcons(user.getGrandLevel());
		//设置靓号
		binding.specialIcon.setVisibility(user.getGoodId() > 0 ? VISIBLE : GONE);
		//设置潜在
		binding.potentialIcon.setVisibility(user.getfRecharge() == 1 ? VISIBLE : GONE);
		// This image is set after the visibility. Here only a recharge value of 1 shows the
		// potential icon, and its image is left as an earlier call set it.
		binding.specialIcon.setImageResource(R.drawable.beauty_num);
	}

	/**
	 * 设置等级信息
	 *
	 * @param level      等级
	 * @param grandLevel 高等级
	 */
	public void setLevelInfo(int level, int grandLevel, int sex) {
		// A level of -1 keeps the current level icon. The grand level is still applied.
		if (level != -1) {
			binding.userLevelIcon.setImageResource(LevelResources.getLevelIcon(level, sex));
		}
		setGrandLevelIcons(grandLevel);
	}

	/**
	 * 设置等级和守护信息
	 *
	 * @param level      等级
	 * @param grandLevel 大等级
	 * @param name       守护名称
	 * @param meid       守护类型
	 */
	public void setLevelAndGuard(int level, int grandLevel, int sex, int meid, int leval, String name) {
		if (level != -1) {
			binding.userLevelIcon.setImageResource(LevelResources.getLevelIcon(level, sex));
		}
		// Unlike measureWidth, this method shows the guard medal unconditionally. meid and leval
		// pick its background.
		binding.guardMedal.setVisibility(VISIBLE);
		binding.guardMedal.setBackgroundResource(GuardResources.getGuardIcon(meid, leval));
		binding.guardMedal.setText(name);
		setGrandLevelIcons(grandLevel);
	}

	/**
	 * 设置大等级信息
	 *
	 * @param grandLevel 大等级
	 */
	private void setGrandLevelIcons(int grandLevel) {
		ImageView icon1 = binding.gradeLevel1;
		ImageView icon2 = binding.gradeLevel2;
		ImageView icon3 = binding.gradeLevel3;
		// A grand level of -1 leaves the background and digit images untouched, and 0 is drawn as
		// 1. One image view is filled per entry of the returned array, and unused views are
		// hidden. Example: two entries show icon1 and icon2 and hide icon3. Array lengths other
		// than 1 to 3 change nothing.
		if (grandLevel != -1) {
			if (grandLevel == 0) grandLevel = 1;
			binding.levelBackground.setBackgroundResource(GuardResources.getGrandLevelBackground(grandLevel));
			int[] bigs = GuardResources.getDigitIcons(grandLevel);
			if (bigs.length == 1) {
				icon1.setImageResource(bigs[0]);
				icon1.setVisibility(VISIBLE);
				icon2.setVisibility(GONE);
				icon3.setVisibility(GONE);
			} else if (bigs.length == 2) {
				icon1.setImageResource(bigs[0]);
				icon1.setVisibility(VISIBLE);
				icon2.setImageResource(bigs[1]);
				icon2.setVisibility(VISIBLE);
				icon3.setVisibility(GONE);
			} else if (bigs.length == 3) {
				icon1.setImageResource(bigs[0]);
				icon1.setVisibility(VISIBLE);
				icon2.setImageResource(bigs[1]);
				icon2.setVisibility(VISIBLE);
				icon3.setImageResource(bigs[2]);
				icon3.setVisibility(VISIBLE);
			}
		}
	}
}

/*
 * Shows the chat list as swipeable rows, each a SlidingButtonView that can reveal a delete button.
 * The adapter is the sliding listener for every row and remembers the row whose menu is open. It
 * closes that menu when another row starts sliding or when a row is tapped. Binding picks a layout
 * by idx: 0 is a system entry drawn with the app icon and the system_cat name, -2 is an entry with
 * an official icon and no sex, level or time, and other values are ordinary users. Deleting a row
 * removes it from the list and the local cache, then notifies EventBus subscribers and the delete
 * listener.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.cache.LocalCache;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.event.EventPrivateDel;
import com.tg.live.im.view.SlidingButtonView;
import com.tg.live.manager.BarrageManager;
import com.tg.live.ui.view.BadgeView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.DateUtils;
import com.tg.live.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.FriendViewHolder> implements SlidingButtonView.SlidingButtonListener {

	private List<RoomUser> users;

	public Context context;
	private OnItemClickListener itemClickListener;
	private OnPrivateDeleteListener privateDeleteListener;
	SlidingButtonView slidingItemView;
	private SlidingButtonView openedButton = null; //记录下滑动删除根布局按钮被打开的Button.

	public FriendListAdapter(Context context, List<RoomUser> users) {
		this.users = users;
		this.context = context;
	}

	/**
	 * Removes by index and posts a single-item removal so the following rows move up. The index
	 * must still be valid after any earlier removals.
	 */
	public void removeUser(int index) {
		users.remove(index);
		notifyItemRemoved(index);
	}

	@Override
	public void onMenuOpened(View view) {
		openedButton = (SlidingButtonView) view;
	}

	@Override
	public void onSlidingStart(SlidingButtonView slidingButtonView) {
		// Only a different row starting to slide closes the open menu. Sliding the row that is
		// already open leaves the reference alone, so that row can be dragged shut.
		if (hasOpenedButton() && openedButton != slidingButtonView) {
			closeOpenedButton();
		}
	}

	/**
	 * Clears the reference after closing, so hasOpenedButton reports false until another menu
	 * opens.
	 */
	public void closeOpenedButton() {
		openedButton.closeMenu();
		openedButton = null;
	}

	public Boolean hasOpenedButton() {
		if (openedButton != null) {
			return true;
		}
		return false;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, RoomUser user);
	}

	public class FriendViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Field initialisers run after super(itemView) has stored the view, so these lookups see
		 * the inflated item_friend layout. The root itself is cast to SlidingButtonView.
		 */
		SlidingButtonView itemSliding = (SlidingButtonView) itemView;
		PhotoView headView = (PhotoView) itemView.findViewById(R.id.iv_friend_head);
		TextView nameText = (TextView) itemView.findViewById(R.id.tv_friend_name);
		ImageView sexIcon = (ImageView) itemView.findViewById(R.id.user_sex);
		GradeLevelView levelView = (GradeLevelView) itemView.findViewById(R.id.iv_star);
		TextView messageText = (TextView) itemView.findViewById(R.id.tv_message);
		TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
		BadgeView badgeView = new BadgeView(context);
		public TextView deleteText;
		private RelativeLayout rootLayout;
		TextView chatText;
		ImageView officialIcon;


		/**
		 * Besides finding the remaining views, the constructor registers the adapter itself as
		 * each row's sliding listener. This is how onMenuOpened and onSlidingStart hear from all
		 * rows.
		 */
		public FriendViewHolder(View itemView) {
			super(itemView);
			// The badge is created with the adapter's context and attached to the avatar, so
			// unread counts appear on the head image.
			badgeView.setTargetView(headView);
			deleteText = (TextView) itemView.findViewById(R.id.tv_delete);
			rootLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
			chatText = (TextView) itemView.findViewById(R.id.tv_chat);
			((SlidingButtonView) itemView).setSlidingButtonListener(FriendListAdapter.this);
			officialIcon = (ImageView) itemView.findViewById(R.id.iv_official);
		}
	}


	public interface OnPrivateDeleteListener {
		void onPrivateDelete(RoomUser user);
	}

	public void setOnPrivateDeleteListener(OnPrivateDeleteListener listener) {
		privateDeleteListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		FriendViewHolder viewHolder = new FriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false));
		slidingItemView = (SlidingButtonView) viewHolder.itemView;
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final FriendViewHolder holder, int position) {
		// Forces the content layout to exactly one screen width, taken from DensityUtil, whatever
		// width the sliding parent would give it.
		holder.rootLayout.getLayoutParams().width = DensityUtil.getScreenWidth(context);
		// Defaults are restored first because the branches below hide or show different views.
		// Without this, a recycled holder could keep, for example, the hidden sex icon from a -2
		// row.
		holder.sexIcon.setVisibility(View.VISIBLE);
		holder.levelView.setVisibility(View.VISIBLE);
		holder.timeText.setVisibility(View.VISIBLE);
		holder.chatText.setVisibility(View.GONE);
		holder.officialIcon.setVisibility(View.GONE);

		final RoomUser user = users.get(position);
		int index = user.getIdx();
		// idx 0 rows cannot be swiped. When no chat time is stored they fall back to the current
		// time, so the time label is filled from now instead of being left blank.
		if (index == 0) {
			holder.itemSliding.setCanTouch(false);
			Date time = user.getChatTime();
			if (time == null) {
				time = new Date();
			}
			holder.headView.setImageResource(R.drawable.icon);
			holder.nameText.setText(context.getString(R.string.system_cat));
			holder.sexIcon.setImageResource(R.drawable.icon_girl);
			holder.messageText.setText(user.getRecentContent());
			holder.timeText.setText(DateUtils.formatRelativeDay(context, time.getTime()));
			holder.levelView.setLevelInfo(user.getLevel(), user.getGrandLevel(), user.getSex());
			holder.badgeView.setBadgeCount(user.getUnreadCount());
		} else if (user.getIdx() == -2) {

			// -2 rows are also locked against swiping and show only the name, message, badge and
			// official icon.
			holder.itemSliding.setCanTouch(false);
			holder.headView.setImageResource(R.drawable.ic_service_icon);
			holder.nameText.setText(user.getNickname());
			holder.messageText.setText(user.getRecentContent());
			holder.sexIcon.setVisibility(View.GONE);
			holder.levelView.setVisibility(View.GONE);
			holder.timeText.setVisibility(View.GONE);
			holder.officialIcon.setVisibility(View.VISIBLE);
			holder.badgeView.setBadgeCount(user.getUnreadCount());
		} else {
			// A user cannot be swiped when its idx equals BarrageManager's anchor idx and the
			// manager's mode is 1. Otherwise swiping is enabled, and it is set explicitly in both
			// cases because holders are recycled.
			if (user.getIdx() == BarrageManager.getInstance().getAnchorIdx() && BarrageManager.getInstance().getMode() == 1) {
				holder.itemSliding.setCanTouch(false);
			} else {
				holder.itemSliding.setCanTouch(true);
			}
			// idx -1 uses the bundled icon instead of loading a photo.
			if (user.getIdx() == -1) {
				holder.headView.setImageResource(R.drawable.icon);
			} else {
				holder.headView.setImageResized(user.getPhoto(), DensityUtil.dp2px(40.0F), DensityUtil.dp2px(40.0F));
			}
			holder.nameText.setText(user.getNickname());
			holder.sexIcon.setImageResource(user.getSex() == 1 ? R.drawable.icon_boy : R.drawable.icon_girl);
			holder.levelView.setLevelInfo(user.getLevel(), user.getGrandLevel(), user.getSex());
			holder.badgeView.setBadgeCount(user.getUnreadCount());

			// Without a chat time the row shows the chat button and the default message instead of
			// a time. With one, it shows the latest content and a relative day label.
			if (user.getChatTime() == null) {
				holder.timeText.setVisibility(View.GONE);
				holder.chatText.setVisibility(View.VISIBLE);
				holder.messageText.setText(context.getString(R.string.message_default));
			} else {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.chatText.setVisibility(View.GONE);
				holder.messageText.setText(user.getRecentContent());
				holder.timeText.setText(DateUtils.formatRelativeDay(context, user.getChatTime().getTime()));
			}
		}

		// While any row's menu is open, the first tap on a row only closes that menu. The next tap
		// opens the chat.
		holder.rootLayout.setOnClickListener(view -> {
			if (hasOpenedButton()) {
				closeOpenedButton();
			} else {
				itemClickListener.onItemClick(holder.itemView, user);
			}
		});
		// The steps run in this order: close the menu, drop the row by its current layout
		// position, delete the idx from the local cache, then post EventPrivateDel and call the
		// delete listener with the same user. The layout position is used instead of the bound
		// position because the bound one can be stale after earlier removals.
		holder.deleteText.setOnClickListener(v -> {
			closeOpenedButton();
			removeUser(holder.getLayoutPosition());
			LocalCache.getInstance(context).getChatList();
			LocalCache.getInstance(context).deleteChatList(user.getIdx());
			EventPrivateDel privateDel = new EventPrivateDel();
			privateDel.setRoomUser(user);
			EventBus.getDefault().post(privateDel);
			privateDeleteListener.onPrivateDelete(user);
		});

		holder.chatText.setOnClickListener(v -> {
			if (hasOpenedButton()) {
				closeOpenedButton();
			} else {
				itemClickListener.onItemClick(holder.itemView, user);
			}
		});
	}


	@Override
	public int getItemCount() {
		// A null list counts as empty.
		if (users == null) {
			return 0;
		}
		return users.size();
	}
}

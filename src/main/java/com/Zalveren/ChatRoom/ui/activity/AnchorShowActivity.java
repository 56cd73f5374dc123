/*
 * Shows an anchor's profile screen. onCreate reads the AnchorInfo passed in the intent extras,
 * caches the screen width, wires the click listeners, then starts an AnchorInfoTask that reports
 * back through the inherited handler. handleMessage dispatches on message codes: code 24 carries
 * fresh anchor info, which is bound to the views and starts one AnchorImageTask per photo URL;
 * code 25 carries loaded photos, which are placed into two columns as a staggered grid. The
 * leftHeight and rightHeight counters persist across every code-25 message, so later batches keep
 * balancing the columns.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.AnchorInfo;
import com.Zalveren.ChatRoom.entity.PhotoItem;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.net.task.AnchorImageTask;
import com.Zalveren.ChatRoom.net.task.AnchorInfoTask;
import com.Zalveren.ChatRoom.ui.view.MessageDialog;
import com.Zalveren.ChatRoom.util.ImageUtil;
import com.android.volley.toolbox.NetworkImageView;
import com.daldero.chatlib.ChatSDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnchorShowActivity extends BaseActivity {
	private ImageView levelIcon;
	private ImageView vipIcon;
	private ImageView badgeIcon;
	private TextView nicknameText;
	private TextView ageText;
	private TextView idText;
	private TextView signatureText;
	private TextView noticeText;
	private TextView enterButton;
	private NetworkImageView avatar;

	AnchorInfo anchorInfo;
	UserStatus userStatus;
	ImageView followButton;
	MessageDialog loadingDialog;

	private AnchorInfoTask fetchTask;
	private LinearLayout leftColumn;
	private LinearLayout rightColumn;
	/**
	 * Running totals of the unscaled photo heights placed in each column, used only to choose the
	 * shorter column.
	 */
	private int leftHeight = 0;
	private int rightHeight = 0;
	private int density;
	private int screenWidth;

	int anchorType;
	private boolean followed = false;
	ChatSDKManager chatSdk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anchorshow);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			anchorInfo = (AnchorInfo) bundle.getSerializable("anchorInfo");
			// The followed flag starts from the passed info and decides in bindData whether the
			// follow button is shown as already followed.
			anchorType = anchorInfo.getAnchorType();
			followed = anchorInfo.isFollowed();
		}

		// The application context is cast to UserStatus, so the app's Application class must be
		// UserStatus or this cast throws.
		userStatus = (UserStatus) getApplicationContext();

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// The cast truncates the density, so 2.75 is stored as 2.
		density = (int) metrics.density;
		screenWidth = metrics.widthPixels;

		findViews();
		bindListeners();
		loadMedia();
	}

	private void findViews() {
		this.avatar = ((NetworkImageView) findViewById(R.id.avatarImage));
		this.levelIcon = ((ImageView) findViewById(R.id.levelIcon));
		this.vipIcon = ((ImageView) findViewById(R.id.vipIcon));
		this.badgeIcon = ((ImageView) findViewById(R.id.badgeIcon));
		this.nicknameText = ((TextView) findViewById(R.id.nicknameText));
		this.signatureText = ((TextView) findViewById(R.id.signatureText));
		this.ageText = ((TextView) findViewById(R.id.ageText));
		this.noticeText = ((TextView) findViewById(R.id.roomMessageText));
		this.idText = ((TextView) findViewById(R.id.idText));
		this.enterButton = ((TextView) findViewById(R.id.enterText));
		this.followButton = ((ImageView) findViewById(R.id.followButton));

		this.leftColumn = (LinearLayout) findViewById(R.id.left_column);
		this.rightColumn = (LinearLayout) findViewById(R.id.right_column);
	}

	private void bindData() {
		avatar.setErrorImageResId(R.drawable.user_profile_m);
		avatar.setDefaultImageResId(R.drawable.user_profile_m);
		avatar.setImageUrl(anchorInfo.getAvatarUrl(), userStatus.getImageLoader());

		String[] rb = getResources().getStringArray(R.array.gender);
		String sex;
		// A gender of 1 picks the second entry of the gender array; any other value, including 0,
		// picks the first.
		if (anchorInfo.getGender() == 1) {
			sex = rb[1];
		} else {
			sex = rb[0];
		}

		levelIcon.setImageResource(ImageUtil.getLevelIcon(
				anchorInfo.getLevel(), 0, sex));
		vipIcon.setImageResource(ImageUtil.getVipIcon(anchorInfo.getVipLevel(), sex));
		badgeIcon.setImageResource(ImageUtil.getBadgeIcon(anchorInfo
				.getBadgeId()));
		nicknameText.setText(anchorInfo.getNickname());
		idText.setText(anchorInfo.getDisplayId());
		signatureText.setText(anchorInfo.getSignature());

		// A null notice and an empty notice both show the placeholder text.
		if (anchorInfo.getNotice() == null || anchorInfo.getNotice().length() == 0) {
			noticeText.setText(getString(R.string.anchor_profile_notice_empty));
		} else {
			noticeText.setText(
					getString(R.string.anchor_profile_notice, anchorInfo.getNotice()));
		}

		actionBar.setTitle(getString(R.string.anchor_profile_title, anchorInfo.getNickname()));
		ageText.setText(anchorInfo.getAge() + "  " + anchorInfo.getArea());
		// The button is only disabled here and nothing in this class enables it again.
		if (this.followed) {
			followButton.setImageResource(R.drawable.btn_followed);
			followButton.setEnabled(false);
		}
	}

	private void bindListeners() {
		this.enterButton.setOnClickListener(new EnterRoomClickListener(this));
		this.followButton.setOnClickListener(new GreetClickListener2(this));
	}

	private void loadMedia() {
		// A fetch that is still running is cancelled before a new one replaces the reference.
		if (fetchTask != null
				&& fetchTask.getStatus() == AsyncTask.Status.RUNNING) {
			fetchTask.cancel(true);
		}
		fetchTask = new AnchorInfoTask(handler, anchorInfo.getAnchorId(),  1);
		fetchTask.execute();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 24:
			// On low-end devices the fetched info is dropped, so no profile data is bound and no
			// photo tasks start.
			if (!this.userStatus.isLowEndDevice()) {
				AnchorInfo info = (AnchorInfo) msg.obj;
				showAnchor(info);
			}
			break;
		case 25:
			List<PhotoItem> list = (List<PhotoItem>) msg.obj;
			addPhotos(list);
			break;
		}
	}

	private void showAnchor(AnchorInfo info) {
		if (info != null) {
			anchorInfo = info;
			bindData();

			List<String> photoList = new ArrayList<String>();
			// All five photo slots are queued without checking their values, and each gets its own
			// task, so several code-25 messages can arrive in any order.
			photoList.add(anchorInfo.getPhoto1());
			photoList.add(anchorInfo.getPhoto2());
			photoList.add(anchorInfo.getPhoto3());
			photoList.add(anchorInfo.getPhoto4());
			photoList.add(anchorInfo.getPhoto5());
			for (int i = 0; i < photoList.size(); i++) {
				String url = photoList.get(i);
				AnchorImageTask task = new AnchorImageTask(handler, this, url);
				task.execute();
			}

		}
	}

	private void addPhotos(List<PhotoItem> imageList) {
		if (imageList != null && !imageList.isEmpty()) {
			for (int i = 0; i < imageList.size(); i++) {
				ImageView imageView = new ImageView(this);
				LayoutParams params = new LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 35, 0, 0);
				imageView.setBackgroundColor(getResources().getColor(
						R.color.anchor_divider));
				imageView.setLayoutParams(params);

				// The weight picks a base and a step, and nextInt(3) adds 0, 1 or 2 steps: weight
				// 800 gives 500, 700 or 900, weight 500 gives 400, 500 or 600, and weight 200
				// gives 300, 350 or 400.
				int w = imageList.get(i).getWeight();
				int height;
				if (w >= 700) {
					height = 500 + 200 * new Random().nextInt(3);
				} else if (w > 300 && w < 700) {
					height = 400 + 100 * new Random().nextInt(3);
				} else if (w <= 300) {
					height = 300 + 50 * new Random().nextInt(3);
				} else {
					height = 300 + 150 * new Random().nextInt(3);
				}
				// The screen's actual density is halved before the multiply: density 2 and height
				// 500 give 500 px, density 4 gives 1000 px.
				double pixel = getResources().getDisplayMetrics().density / 2 * height;
				imageView.getLayoutParams().height = (int) pixel;

				imageView.setImageDrawable(imageList.get(i).getDrawable());
				imageView.setScaleType(ScaleType.CENTER_CROP);
				// Each photo takes about half the screen width less a small gap; a 1080 px screen
				// gives (1080 - 10) / 2 = 535 px.
				imageView.getLayoutParams().width = (screenWidth - 10) / 2;
				// The tag is the index within this batch only, so photos from different messages
				// can share the same tag.
				imageView.setTag(i);

				// add the photo to whichever column is currently shorter
				if (leftHeight <= rightHeight) {
					// Ties go left, and the unscaled height is added: with both totals at 0, a
					// 500-high photo goes left, making it 500, and the next photo goes right.
					leftHeight += height;
					leftColumn.addView(imageView);
				} else {
					rightHeight += height;
					rightColumn.addView(imageView);
				}
			}
		}
	}

}

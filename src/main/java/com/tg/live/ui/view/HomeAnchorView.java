/*
 * A home-page anchor card that plays a video-only stream over a head image and floats randomly
 * picked hot tags as danmu while the stream plays. PlayerController state callbacks drive it.
 * State 2 hides the avatar and schedules a danmu round when streaming is set; any other state
 * shows the avatar, cancels pending rounds and stops the danmu. Rounds chain through the Handler:
 * onDanmuEnd posts refreshHotTags after 1 to 15 s, and loadHotTags hands the tags to the danmu
 * view, which has this view as its end listener. Attaching subscribes to the hot-tag LiveData and
 * restarts the chain; detaching unsubscribes, clears the Handler and drops the listener.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.HotTag;
import com.tg.live.ui.view.danmu.SimpleDanMuView;
import com.tg.live.util.HotTagRepository;
import com.zalveren.rtmpplay.b.PlayerController;
import com.zalveren.rtmpplay.media.IjkVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeAnchorView extends FrameLayout implements Observer<List<HotTag>>, SimpleDanMuView.DanMuEndListener {

	/**
	 * 日志标签
	 */
	private static final String TAG = "HomeAnchorView";

	/**
	 * 头像
	 */
	private CircleImageView headImage;
	/**
	 * 视频播放窗口
	 */
	private IjkVideoView videoView;
	/**
	 * 视频播放管理器
	 */
	private PlayerController playerManager;
	/**
	 * 弹幕
	 */
	private SimpleDanMuView danmuView;
	/**
	 * 延时处理器
	 */
	private Handler handler;
	/**
	 * 热词
	 */
	private List<HotTag> hotTags;
	/**
	 * 随机数
	 */
	private Random random;
	/**
	 * 头像图片
	 */
	private String headImgUrl;
	/**
	 * 标记在播放
	 */
	private boolean streaming;

	public HomeAnchorView(Context context) {
		this(context, null);
	}

	public HomeAnchorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child views are found only here, so this view has to be inflated from a layout that
		// contains these ids before any other method runs.
		videoView = findViewById(R.id.videoView);
		headImage = findViewById(R.id.sd_head);

		danmuView = findViewById(R.id.danmu);
		danmuView.setEndListener(this);

		random = new Random();
		// A Handler built without a Looper binds to the current thread's looper, so every
		// scheduled round runs on the inflating thread.
		handler = new Handler();

		playerManager = new PlayerController(getContext(), videoView);
		playerManager.setPlayerStateListener(this::onPlayStateChanged);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.i(TAG, "onAttachedToWindow: " + danmuView);
		// observeForever delivers updates until removeObserver is called, which is why
		// onDetachedFromWindow removes this observer.
		HotTagRepository.getInstance().getHotTagsLiveData().observeForever(this);
		if (danmuView != null) {
			// The end listener is cleared on detach, and this restores it on reattach.
			if (danmuView.getEndListener() == null) {
				danmuView.setEndListener(this);
			}
			resetDanmu();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.i(TAG, "onDetachedFromWindow: ");
		HotTagRepository.getInstance().getHotTagsLiveData().removeObserver(this);
		// Dropping the posted callbacks keeps loadHotTags from running after detach.
		cancelHandlerCallbacks();
		if (danmuView != null) {
			danmuView.setEndListener(null);
		}
	}
	/**
	 * 播放状态回调
	 */
	private synchronized void onPlayStateChanged(int state) {
		// State 2 is treated as playing, and every other state as not playing.
		if (state != 2) {
			//头像显示
			setHeadImgVisible(true);
			//取消回调
			cancelHandlerCallbacks();
			//弹幕停止
			danmuView.stop();
		} else {
			// If playback reaches state 2 after markNotStreaming or pausePlayback cleared the
			// flag, it is paused again at once instead of being shown.
			if (!streaming) {
				pausePlayback();
				return;
			}
			//头像消失
			setHeadImgVisible(false);
			//重置弹幕
			onDanmuEnd();
		}
	}

	/**
	 * 取消定时回调
	 */
	private void cancelHandlerCallbacks() {
		if (handler != null) {
			// A null token removes every callback and message posted to this handler.
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 设置头像图片
	 * @param imageUrl 头像图片链接
	 */
	public void setHeadImg(String imageUrl) {
		headImgUrl = imageUrl;
		headImage.setImage(imageUrl);
		setHeadImgVisible(true);
	}
	/**
	 * 获取视频播放管理器
	 * @return 视频播放管理器
	 */
	public PlayerController getPlayerManager() {
		return playerManager;
	}

	/**
	 * 正在播放
	 * @return true 正常播放
	 */
	public boolean isPlayerPlaying() {
		return playerManager.isPlaying();
	}

	/**
	 * 标记不是在播放
	 */
	public void markNotStreaming() {
		streaming = false;
	}

	/**
	 * 停止播放
	 */
	public void stopPlayback() {
		setHeadImgVisible(true);
		videoView.setVisibility(GONE);
		if (playerManager.isPlaying()) {
			playerManager.stop();
		}
		cancelHandlerCallbacks();
	}

	/**
	 * 开始播放
	 * @param urLs 视频播放链接
	 */
	public void playStream(String urLs) {
		streaming = true;
		// If the same path is already playing, nothing changes. A different path while playing
		// goes straight to play. If nothing is playing, the player is stopped first.
		if (playerManager.isPlaying()) {
			if (playerManager.getVideoPath().equals(urLs)) {
				return;
			}
		} else {
			playerManager.stop();
		}
		videoView.setVisibility(VISIBLE);
		// The URL is played with the only-video query appended.
		playerManager.play(urLs + "?only-video=1");
	}

	/**
	 * 暂停播放
	 */
	public void pausePlayback() {
		// Clearing the flag also makes any later state-2 callback pause again.
		streaming = false;
		setHeadImgVisible(true);
		if (playerManager != null && playerManager.isPlaying()) {
			playerManager.pause();
		}
	}
	/**
	 * 显示头像
	 */
	public void showHeadImage() {
		headImage.setImage(headImgUrl);
		setHeadImgVisible(true);
	}

	/**
	 * 重置弹幕
	 */
	public void resetDanmu() {
		cancelHandlerCallbacks();
		onDanmuEnd();
	}

	/**
	 * 加载热门标签
	 */
	private void loadHotTags() {
		// A round is skipped unless the player is playing and the repository has tags.
		if (playerManager == null || (!playerManager.isPlaying())) {
			return;
		}
		if (!HotTagRepository.getInstance().hasHotTags()) {
			return;
		}
		if (hotTags == null) {
			hotTags = new ArrayList<>();
		}
		hotTags.clear();
		int size = HotTagRepository.getInstance().getHotTags().size();
		// count is drawn from 1 to 15, and redrawn from 1 to size when it exceeds the tag total.
		// Indices are drawn with replacement, so a tag can repeat. Example: size 4 and a first
		// draw of 9 lead to a redraw from 1 to 4.
		int count = random.nextInt(15) + 1;
		//如果数量大于总数则取随机数量
		if (count > size) {
			count = random.nextInt(size) + 1;
		}
		for (int i = 0; i < count; i++) {
			int randomIndex = random.nextInt(size);
			hotTags.add(HotTagRepository.getInstance().getHotTags().get(randomIndex));
		}
		danmuView.showDanmu(hotTags);
	}


	/**
	 * 设置头像显示
	 * @param visible 是否显示
	 */
	private void setHeadImgVisible(boolean visible) {
		headImage.setVisibility(visible ? VISIBLE : GONE);
	}
	@Override
	public void onDanmuEnd() {
		//弹幕忙时不再安排下一轮
		if (danmuView.isBusy()) {
			return;
		}
		// The delay is 1000 ms plus 0 to 14 whole seconds, so 1 s to 15 s.
		handler.postDelayed(this::refreshHotTags, 1000 + random.nextInt(15) * 1000);
	}

	/**
	 * 刷新热词
	 */
	private void refreshHotTags() {
		loadHotTags();
	}


	@Override
	public void onChanged(List<HotTag> hotTags) {
		// The delivered list is not used. Any change restarts the chain, and loadHotTags reads the
		// repository itself.
		onHotTagsChanged(hotTags);
	}

	/**
	 * 热词刷新回调
	 * @param strings 热词
	 */
	public void onHotTagsChanged(List<HotTag> strings) {
		if (danmuView == null) {
			return;
		}
		resetDanmu();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		//触摸弹幕区域时拦截事件
		if (isTouchInside(danmuView, event)) {
			// Returning true takes the gesture away from the children whenever it starts inside
			// danmuView's bounds.
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}
	/**
	 * 触摸点是否在控件区域
	 * @param view 被点击的控件
	 * @param event 点击事件
	 * @return true 在点击控件内部
	 */
	private boolean isTouchInside(View view, MotionEvent event) {
		int[] location = new int[2];
		// Both the location and getRawX/getRawY are screen coordinates, so the parent's offsets
		// cancel out. All four edges count as inside.
		view.getLocationOnScreen(location); //获取在屏幕上的绝对坐标
		float rawX = event.getRawX();
		float rawY = event.getRawY();
		int left = location[0]; //控件的左边界  x坐标
		int top = location[1];  //控件的上边界  y值坐标
		int right = location[0] + view.getWidth(); //控件的右边界
		int bottom = location[1] + view.getHeight();

		//判断X和Y坐标是否在控件范围内
		return rawX >= left
				&& rawX <= right
				&& rawY >= top
				&& rawY <= bottom;
	}
}

/*
 * Shows the user's favorites in a pull-to-refresh grid, loaded page by page through
 * GetFavoriteTask for the logged-in user's id or the guest id. The grid adapter is public and
 * static, so other classes can reach the current instance. Each onCreate replaces it with a new
 * empty adapter before the first load of page 0.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.GridView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.entity.UserStatus;
import com.Zalveren.ChatRoom.net.task.GetFavoriteTask;
import com.Zalveren.ChatRoom.ui.adapter.ImageGridAdapter;
import com.Zalveren.ChatRoom.ui.view.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

public class FavoriteActivity extends BaseActivity {

	private PullToRefreshGridView refreshGrid;
	private long userId = -1;
	private GetFavoriteTask loadTask;
	public static ImageGridAdapter favoriteAdapter;
	GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);// 调用父类方法
		actionBar.setTitle(getString(R.string.old_favorite_title));
		setContentView(R.layout.favorite_activity);// 加载布局
		UserStatus userStatus = (UserStatus) getApplicationContext();
		if (userStatus.isLoggedIn) {// 已登陆
			userId = userStatus.userSession.getId();
		} else {
			// When logged out, guestId is used as the id for the request.
			userId = userStatus.guestId;
		}
		findViews();
		setListeners();

		favoriteAdapter = new ImageGridAdapter(this, new ArrayList<>());
		gridView.setAdapter(favoriteAdapter);
		loadFavorites(0);
		gridView.setOnItemClickListener(new FavoriteItemClickListener(this));// 实现Item的点击事件
	
	}

	private void setListeners() {
		refreshGrid.setOnRefreshListener(new FavoriteRefreshListener(this));		
	}

	private void findViews() {
		refreshGrid = (PullToRefreshGridView) findViewById(R.id.favorite_grid);// 找下拉刷新控件
		gridView = refreshGrid.getRefreshableView();
	}

	/**
	 * A previous task is cancelled only while its status is RUNNING; a fresh task is built each
	 * time because an AsyncTask can be executed only once. Any exception is printed and the load
	 * is skipped.
	 */
	void loadFavorites(int pageIndex) {
		try {
			if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				loadTask.cancel(true);
			}
			loadTask = new GetFavoriteTask(this, gridView, userId, pageIndex);
			loadTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The open room is left before the shared reference is dropped.
	 */
	final void clearCurrentRoom() {
		try {
			if (UserStatus.chatRoomActivity != null) {
				UserStatus.chatRoomActivity.exitRoom(false);
				UserStatus.chatRoomActivity = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the pull-to-refresh indicator; until this is called, the grid keeps showing a refresh
	 * in progress.
	 */
	public void completeRefresh() {
		refreshGrid.onRefreshComplete();
	}

}

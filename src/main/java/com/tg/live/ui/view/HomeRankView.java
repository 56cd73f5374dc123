/*
 * Holds a horizontal RecyclerView that fills this LinearLayout. loadRanks requests the top-three
 * rank data over HTTP and, on the main thread, builds a new HomeRankAdapter from the result. Each
 * successful call replaces the adapter; failures are only printed.
 */
package com.tg.live.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.entity.HomeRankTypeList;
import com.tg.live.ui.adapter.HomeRankAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import net.http.request.HttpClient;

public class HomeRankView extends LinearLayout {

	private HomeRankAdapter adapter;

	private RecyclerView recyclerView;

	private Context context;

	public HomeRankView(Context context) {
		this(context, null);
	}

	public HomeRankView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeRankView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		recyclerView = new RecyclerView(context);
		recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// The list scrolls horizontally, not reversed.
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		addView(recyclerView);
	}

	@SuppressLint("CheckResult")
	public void loadRanks() {
		// The request path is relative to HttpClient's configured base. Switching to the main
		// thread before subscribe is needed because showRankList sets the adapter on the view.
		HttpClient.request("v3.7.1/rank/GetRankTop3.aspx")
				.build()
				.asObject(HomeRankTypeList.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showRankList, Throwable::printStackTrace);
	}

	private void showRankList(HomeRankTypeList homeRankTypeList) throws Exception {
		// The adapter is built from the whole response.
		adapter = new HomeRankAdapter(context, homeRankTypeList);
		recyclerView.setAdapter(adapter);
	}
}

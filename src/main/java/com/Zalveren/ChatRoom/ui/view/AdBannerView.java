/*
 * A compound view that inflates a pager and a row of indicator dots. setAdapter creates one dot
 * per image, marking the first with dot_1 and the rest with dot_2. It gives the pager an
 * AdPagerAdapter and a PageChangeListener that both receive this view, jumps to page
 * startPosition, and schedules autoSlideTask on the view's Handler.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.util.DensityUtil;

import java.util.List;

public class AdBannerView extends LinearLayout {
	ImageView[] dots;
	int count;
	AutoHeightViewPager pager;
	AdClickListener adClickListener;
	int startPosition = 400;
	Handler handler = new Handler();
	Runnable autoSlideTask = new AutoSlideTask(this);

	private LinearLayout dotContainer;
	private Context context;

	public AdBannerView(Context context) {
		this(context, null);
	}

	public AdBannerView(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.ad_banner_layout,
				this);
		pager = (AutoHeightViewPager) findViewById(R.id.ad_viewpager);
		dotContainer = (LinearLayout) findViewById(R.id.dot_container);
	}

	public void setAdapter(List images) {
		count = images.size();
		dots = new ImageView[count];
		dotContainer.removeAllViews();
		for (int i = 0; i < images.size(); i++) {
			dots[i] = new ImageView(context);
			// Dots are 5 dp square converted to pixels, while setMargins takes raw pixels, so the
			// 3 px gaps do not scale with screen density.
			LayoutParams params = new LayoutParams(
					DensityUtil.dip2px(context, 5),
					DensityUtil.dip2px(context, 5));
			params.setMargins(3, 0, 3, 0);
			dots[i].setLayoutParams(params);
			if (i == 0)
				dots[i].setBackgroundResource(R.drawable.dot_1);
			else
				dots[i].setBackgroundResource(R.drawable.dot_2);
			dotContainer.addView(dots[i]);
		}
		pager.setAdapter(new AdPagerAdapter(this, images));
		pager.setOnPageChangeListener(new PageChangeListener(this));
		pager.setCurrentItem(startPosition);
		// Removing the task first keeps repeated setAdapter calls from queuing several slide
		// tasks. The first slide runs after 5000 ms.
		handler.removeCallbacks(autoSlideTask);
		handler.postDelayed(autoSlideTask, 5000);
	}

	public void setAdClickListener(AdClickListener listener) {
		this.adClickListener = listener;
	}

}

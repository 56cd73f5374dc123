/*
 * Feeds a ViewPager a near-endless run of pages that cycle through the image list. Each page is an
 * ImageView built from a drawable id or, through Glide, from the item's string form. A tap reports
 * the image index to whatever click listener the banner holds at that moment.
 */
package com.Zalveren.ChatRoom.ui.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Endless ad pages: page p shows image p % count (a drawable id or an image URL); a tap tells the
 * banner's AdClickListener which image it was.
 */
class AdPagerAdapter extends PagerAdapter {
	final AdBannerView banner;
	private final List images;

	AdPagerAdapter(AdBannerView banner, List images) {
		this.banner = banner;
		this.images = images;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages let the pager keep moving forward. An empty list gives no pages,
		// so the position % size below is never reached with a size of zero.
		return images.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For example, with 3 images page 7 shows image 1.
		final int index = position % images.size();
		ImageView image = new ImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		Object item = images.get(index);
		if (item instanceof Integer) {
			image.setImageResource((Integer) item);
		} else {
			Glide.with(container.getContext()).load(String.valueOf(item)).into(image);
		}
		image.setOnClickListener(v -> {
			if (banner.adClickListener != null) {
				banner.adClickListener.openEntry(index);
			}
		});
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

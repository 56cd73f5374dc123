package com.example.album;

import android.support.v4.view.ViewPager;

import com.Zalveren.ChatRoom.R;

/** Keeps the browse dialog's position, page indicator and select button in step with the page shown. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final VideoBrowseDF dialog;

    PageChangeListener(VideoBrowseDF dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.position = position;
        dialog.updateIndicator(position);
        boolean selected = dialog.videos.get(position).isSelected();
        dialog.selectButton.setColorFilter(dialog.getResources().getColor(
                selected ? R.color.colorAccent : R.color.unselected_color));
    }
}

package com.tg.live.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.ui.view.StickyLayout;

/**
 * Fades the anchor page's title in as the page scrolls over the header: clear at the top, opaque once
 * the header has scrolled away. The bar's back and share stay shown.
 */
class AnchorScrollListener implements StickyLayout.OnScrollListener {
    private final AnchorDetailFragment fragment;

    AnchorScrollListener(AnchorDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dy) {
        int headerHeight = fragment.binding.header.getRoot().getHeight();
        if (headerHeight <= 0) return;
        float alpha = Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) headerHeight);
        fragment.binding.titleBar.tvTitle.setAlpha(alpha);
    }
}

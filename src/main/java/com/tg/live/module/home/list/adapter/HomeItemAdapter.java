/*
 * Rows are told apart by item class: a List item becomes the banner row, and anything else is cast
 * to ListBean. The banner is rebuilt only when it is idle or handed a different list, so rebinding
 * the same row keeps the carousel turning in place.
 */
package com.tg.live.module.home.list.adapter;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseMultiItemAdapter;
import com.tg.live.databinding.Hot1v1ListItemBinding;
import com.tg.live.databinding.HotBannerItemBinding;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.ListBean;
import com.tg.live.third.banner.BannerHolderCreator2;
import com.tg.live.third.banner.OnItemClickListener;
import com.tg.live.ui.view.ConvenientBanner;

import java.util.List;

/** The 1v1 home list: the banner row (a List of AdInfo) and one row per anchor (ListBean). */
public class HomeItemAdapter extends BaseMultiItemAdapter<Object> {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_ANCHOR = 1;

    private OnItemClickListener bannerClickListener;
    private List<AdInfo> boundAds;

    public HomeItemAdapter(List<Object> data) {
        super(data);
        addItemType(TYPE_BANNER, R.layout.hot_banner_item);
        addItemType(TYPE_ANCHOR, R.layout.hot_1v1_list_item);
    }

    public void setOnBannerClickListener(OnItemClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any List counts as the banner, so each item must be either a List of AdInfo or a
        // ListBean; other types fail the cast in bindItem.
        return data.get(position) instanceof List ? TYPE_BANNER : TYPE_ANCHOR;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void bindItem(ViewDataBinding binding, Object item, int position) {
        if (binding instanceof HotBannerItemBinding) {
            List<AdInfo> ads = (List<AdInfo>) item;
            ConvenientBanner<AdInfo> banner = ((HotBannerItemBinding) binding).banner;
            // A running banner bound to the same list object, compared by reference, is left as it
            // is; a refresh that passes a new list rebuilds the pages even if its ads are equal.
            if (!banner.isTurning() || ads != boundAds) {
                boundAds = ads;
                // Looping is on only for two or more ads, and the pages then turn every 5000 ms.
                banner.setPages(BannerHolderCreator2::new, ads)
                        .setPageIndicator(new int[]{R.drawable.icon_dot, R.drawable.icon_dot_selected})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setCanLoop(ads.size() > 1);
                banner.startTurning(5000L);
            }
            // Set on every bind and reading bannerClickListener at click time, so a listener set
            // later still receives the clicked index.
            banner.setOnItemClickListener(index -> {
                if (bannerClickListener != null) {
                    bannerClickListener.onItemClick(index);
                }
            });
        } else {
            Hot1v1ListItemBinding anchorBinding = (Hot1v1ListItemBinding) binding;
            ListBean anchor = (ListBean) item;
            anchorBinding.statusView.setStatus(anchor.getOnlinestate());
            anchorBinding.avatar.setImage(anchor.getImgurl());
            anchorBinding.setItem(anchor);
        }
        // Applies the bindings now rather than on the next frame, so the row is measured with its
        // data.
        binding.executePendingBindings();
    }
}

/*
 * Shows one page of a shared list in a RecyclerView, where each page is a window of pageSize
 * entries starting at page * pageSize. An entry is either a Gift, drawn as a gift cell, or an
 * AdInfo, drawn as an auto-turning banner. Every in-page position goes through getItemId to an
 * index in the full list, and binding, lookup and refresh all re-read the entry from that list
 * instead of using the passed item. A gift cell is drawn selected (larger animated icon, name and
 * count) or unselected (smaller static icon), and is tagged so refreshItem can find it again by
 * position. Icon taps go to a GiftItemListener or fall through to the cell's own click handler.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseMultiItemAdapter;
import com.tg.live.databinding.GiftBannerLayoutBinding;
import com.tg.live.databinding.GiftListItemBinding;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.Gift;
import com.tg.live.third.banner.BannerHolderCreator2;
import com.tg.live.third.banner.GiftItemListener;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.GiftStatistics;
import com.zalveren.album.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class GiftAdapter extends BaseMultiItemAdapter<Object> {

    /**
     * View type keys, each registered with its layout in the constructor; getItemViewType picks
     * one from the runtime class of the entry.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_GIFT = 1;

    private Context context;
    private int page;
    /**
     * Size of the full list, captured once in the constructor; entries added to the list later do
     * not change getItemCount.
     */
    private int itemCount;
    private List<Gift> gifts;

    RecyclerView recyclerView;

    private Animation selectAnimation;
    private boolean multiSelectMode;
    /**
     * Entries per page. getItemCount, getItemId and getGift all derive their window from it, so
     * setPageSize changes which entries this adapter shows without notifying the view.
     */
    private int pageSize = 8;

    private GiftItemListener listener;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The same list handed to the base class; all lookups index into it by absolute position.
     */
    List<Object> items;

    public GiftAdapter(Context context, List<Object> data, RecyclerView recyclerView, int page, boolean multiSelectMode) {
        super(data);
        this.items = data;
        this.page = page;
        this.itemCount = data.size();
        this.context = context;
        this.recyclerView = recyclerView;
        this.multiSelectMode = multiSelectMode;
        addItemType(TYPE_GIFT, R.layout.gift_list_item);
        addItemType(TYPE_BANNER, R.layout.gift_banner_layout);

        // Loaded once and reused for both the select frame and the count badge.
        selectAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_big);
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: page 1, pageSize 8 and position 2 look up entry 10.
        if (items.get((int) getItemId(position)) instanceof Gift) {
            return TYPE_GIFT;
        }
        return TYPE_BANNER;
    }

    @Override
    public int getItemCount() {
        // When page 0 starts with a nested List, the count is fixed at pageSize - 1, which is 7 by
        // default, whatever itemCount is.
        if (page == 0 && items.get(0) instanceof List) {
            return pageSize - 1;
        }
        // Otherwise the count is what remains after earlier pages, capped at pageSize: with 20
        // entries and pageSize 8, pages 0, 1 and 2 show 8, 8 and 4.
        return Math.min(itemCount - page * pageSize, pageSize);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Gift getGift(int position) {
        // Absolute index; the method returns null past the end of the list or for a non-Gift entry
        // such as an ad.
        final int index = this.page * pageSize + position;
        if (index >= items.size()) {
            return null;
        }
        Object item = items.get(index);
        if (item instanceof Gift) {
            return (Gift) item;
        }
        return null;
    }

    @Override
    protected void bindItem(ViewDataBinding binding, Object item, int dataType) {
        // The third argument is used as the position within the page, and the passed item is
        // replaced by the entry at that position's absolute index.
        item = items.get((int) getItemId(dataType));
        if (binding instanceof GiftListItemBinding) {
            bindGiftItem((GiftListItemBinding) binding, (Gift) item, dataType);
        } else {
            // Any non-gift binding is treated as a banner, so the entry at this index must be an
            // AdInfo or the cast throws.
            bindAdBanner((GiftBannerLayoutBinding) binding, (AdInfo) item, dataType);
        }
    }

    private void bindAdBanner(GiftBannerLayoutBinding binding, AdInfo item, int itemPosition) {
        ConvenientBanner banner = binding.banner;
        // Rebinding while the banner is turning leaves its pages and timer as they are instead of
        // restarting them.
        if (banner.isTurning()) {
            // 正在展示中
            return;
        }
        // The banner gets a one-element list, so setCanLoop receives false.
        List<AdInfo> ads = new LinkedList<>();
        ads.add(item);
        banner.setPages(BannerHolderCreator2::new, ads)
                .setCanLoop(ads.size() > 1);
        banner.startTurning(5000);
        // Reports the adapter position together with the banner page index.
        banner.setOnItemClickListener(i -> onItemClick(itemPosition, i));
    }

    private void onItemClick(int position, int index) {
        // Needs setGiftSelectListener to have been called before any banner tap.
        listener.onItemClick(position, index);
    }

    public void bindGiftItem(GiftListItemBinding binding, Gift gift, int p) {
        // The gift parameter is ignored; the cell is drawn from the entry at this position's
        // absolute index.
        Gift tempGift = (Gift) items.get((int) getItemId(p));
        // Price and label are hidden and name drawables cleared first because cells are recycled,
        // and each branch below sets only what it needs.
        binding.tvPrice.setVisibility(View.GONE);
        binding.tvPrice.setText(tempGift.getName());
        binding.tvLabel.setVisibility(View.GONE);
        binding.tvName.setCompoundDrawables(null, null, null, null);
        // isNameShowOnPrice wins over the from code. Otherwise from 1 shows a highlighted
        // remaining count, from 0 shows the price with a 14dp coin icon on the left, and from 3
        // shows the name plus a visible tip label.
        if (tempGift.isNameShowOnPrice()) {
            binding.tvName.setText(tempGift.getName());

        } else if (tempGift.getFrom() == 1) {
            String providedPropertyCnt = context.getString(R.string.mian_property_num, tempGift.getSurplusNum());
            Spannable priceSpan = highlightText(providedPropertyCnt);
            binding.tvName.setText(priceSpan);
            binding.tvName.setCompoundDrawables(null, null, null, null);

        } else if (tempGift.getFrom() == 0) {
            binding.tvName.setText(String.valueOf(tempGift.getPrice()));
            Drawable top = context.getResources().getDrawable(R.drawable.live_icon_coin);
            top.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(14));
            binding.tvName.setCompoundDrawables(top, null, null, null);

        } else if (tempGift.getFrom() == 3) {
            binding.tvName.setText(tempGift.getName());
            binding.tvLabel.setText(tempGift.getTip());
            binding.tvLabel.setVisibility(View.VISIBLE);
        }
        // The tag has the form "<recycler id>=<position>", which is the key refreshItem passes to
        // findViewWithTag.
        binding.rlRoot.setTag(recyclerView.getId() + "=" + p);
        // Auto-select fires the cell click only when isCanAutoClick is set, and the flag is
        // cleared either way so a rebind never clicks again.
        if (tempGift.isAutoSelect()) {
            if (tempGift.isCanAutoClick()) binding.getRoot().performClick();
            tempGift.setAutoSelect(false);
        }
        if (tempGift.isSelect()) {
            bindSelectedState(binding.getRoot(), tempGift);
        } else {
            bindUnselectedState(binding.getRoot(), tempGift);
        }

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        // Positions 4 and above are pulled up by a negative 10dp top margin, and positions 0 to 3
        // get none.
        if (p > 3) {
            param.topMargin = -DensityUtil.dp2px(10);
        } else {
            param.topMargin = 0;
        }
        binding.getRoot().setLayoutParams(param);
        bindMultiSelect(binding.getRoot(), tempGift);

        binding.ivIcon.setOnClickListener(v -> onGiftClick(tempGift, p, binding, v));
    }

    private void onGiftClick(Gift gift, int itemPosition, GiftListItemBinding binding, View v) {
        // A tap on a selected or auto-selected gift is offered to the listener, and only a true
        // reply resets the gift's panel data and redraws its cell. Any other tap is replayed as a
        // click on the cell root, whose handler is attached elsewhere.
        if (gift.isSelect() || gift.isAutoSelect()) {
            if (listener != null && listener.onSelectedGiftClick(gift)) {
                gift.resetGiftPanelData();
                refreshItem(itemPosition);
            }
        } else {
            binding.getRoot().performClick();
        }
    }

    @Override
    public long getItemId(int position) {
        // Maps an in-page position to an absolute list index, computed as position + page *
        // pageSize.
        return position + (page * pageSize);
    }

    public void refreshItem(int position) {
        // Finds the cell by the tag set in bindGiftItem. Nothing happens if that cell is not
        // currently attached or the index holds no Gift.
        ViewGroup childViewById = (ViewGroup) recyclerView.findViewWithTag(recyclerView.getId() + "=" + position);
        if (childViewById != null) {
            final int index = (int) getItemId(position);
            if (index >= items.size()) {
                return;
            }
            Object item = items.get(index);
            if (!(item instanceof Gift)) {
                return;
            }
            Gift gift = (Gift) item;
            // Always redraws the cell in the unselected state, whatever gift.isSelect reports.
            updateGiftView(childViewById, gift);
        }
    }

    public void updateGiftView(View itemView, Gift gift) {
        if (itemView != null) {
            bindUnselectedState(itemView, gift);
        }
    }

    /**
     * Needs at least three characters, otherwise the middle span ends before it starts. For a
     * six-character string the ranges are 0 to 2, 2 to 5 and 5 to 6.
     */
    private Spannable highlightText(String text) {
        Spannable span = new SpannableString(text);
        // 前两个字符和最后一个字符用普通色，中间部分高亮
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.order_service_time_text)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FCB938)), 2, text.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.order_service_time_text)), text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public void setGiftSelectListener(GiftItemListener listener) {
        this.listener = listener;
    }

    public void setMultiSelect(boolean multiSelect) {
        multiSelectMode = multiSelect;
        // Rebinds every cell so the multi-select marks and frame backgrounds follow the new mode.
        notifyDataSetChanged();
    }

    public void bindMultiSelect(View convertView, Gift gift) {
        ImageView selectView = convertView.findViewById(R.id.gift_mutil_select);
        // The check mark follows the gift's selection even while it is hidden.
        selectView.setSelected(gift.isSelect());
        if (gift.isCanMutilSeleted() && multiSelectMode) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
    }

    public void bindSelectedState(View convertView, Gift gift) {
        PhotoView photoView = convertView.findViewById(R.id.grid_item_img);
        ViewGroup.LayoutParams param = photoView.getLayoutParams();
        // Params are reassigned only when the size really changes, so rebinding an already
        // enlarged cell requests no new layout.
        if (param.width != DensityUtil.dp2px(70)) {
            param.width = DensityUtil.dp2px(70);
            param.height = DensityUtil.dp2px(70);
            photoView.setLayoutParams(param);
        }

        // Selected cells show the WebP icon at 70dp, while bindUnselectedState uses a static icon
        // at 55dp.
        photoView.setImage(gift.getWebpIcon());
        TextView giftName = convertView.findViewById(R.id.tvGiftName);
        giftName.setVisibility(View.VISIBLE);

        ImageView selectView = convertView.findViewById(R.id.iv_select);
        selectView.setBackgroundResource(R.drawable.gift_select_box);
        selectView.setVisibility(View.VISIBLE);
        selectView.startAnimation(selectAnimation);

        bindGiftCount(convertView, gift);

        convertView.setSelected(true);
    }

    public void bindGiftCount(View convertView, Gift gift) {
        final TextView chooseCount = convertView.findViewById(R.id.tv_giftNum);
        // Gifts that are sent only one at a time, and draw gifts, show no count.
        if (gift.onlyUseOne() || gift.isDrawGift()) {
            chooseCount.setVisibility(View.GONE);
        } else {
            chooseCount.setVisibility(View.VISIBLE);
            // The statistics are updated before getCount is read, so the badge shows the updated
            // value, for example "X3".
            GiftStatistics.updateCount(gift);
            chooseCount.setText("X" + gift.getCount());
            chooseCount.startAnimation(selectAnimation);
        }
    }

    private void bindUnselectedState(View convertView, Gift gift) {
        ImageView selectView = convertView.findViewById(R.id.iv_select);

        TextView chooseCount = convertView.findViewById(R.id.tv_giftNum);
        // INVISIBLE keeps the badge's space, while the name label below is removed from layout
        // with GONE.
        chooseCount.setVisibility(View.INVISIBLE);
        TextView giftName = convertView.findViewById(R.id.tvGiftName);
        giftName.setVisibility(View.GONE);
        PhotoView photoView = convertView.findViewById(R.id.grid_item_img);

        ViewGroup.LayoutParams param = photoView.getLayoutParams();
        if (param.width != DensityUtil.dp2px(55)) {
            param.width = DensityUtil.dp2px(55);
            param.height = DensityUtil.dp2px(55);
            photoView.setLayoutParams(param);
        }

        // Gifts with from 3 always use the fixed mall drawable. For the rest, a nonzero local
        // resource wins over loading the hot icon at 40dp.
        if (gift.getFrom() == 3) {
            photoView.setImage(R.drawable.gitf_mall);
        } else {
            if (gift.getLocalIcon() != 0) {
                photoView.setImage(gift.getLocalIcon());
            } else {
                ImageLoader.loadImage(gift.getHotIcon(), photoView, DensityUtil.dp2px(40));
            }
        }

        TextView priceText = convertView.findViewById(R.id.grid_item_price);

        priceText.setTextColor(Color.WHITE);

        convertView.setSelected(false);
        // The frame gets a background only when the gift can join a multi-selection and the mode
        // is on; otherwise it is transparent.
        if (gift.isCanMutilSeleted() && multiSelectMode) {
            selectView.setBackgroundResource(R.drawable.ic_gift_bg);
        } else {
            selectView.setBackgroundResource(R.color.transparent);
        }
    }


}

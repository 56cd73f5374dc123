/*
 * Builds the "me" page list from MePageInfo items, with each item type choosing a layout (types 1
 * and 40 share one). convert routes every row to bindInfo, which sets a common title and icon and
 * then the type-specific parts: wallet text, up to three fan avatars, a quiet-mode switch, or a
 * pair of recharge entries. Switch changes go out as EventCallQuiet on the default EventBus, and
 * recharge clicks are forwarded to the adapter's item-click listener.
 */
package com.tg.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.Zalveren.ChatRoom.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.tg.live.entity.MePageInfo;
import com.tg.live.entity.event.EventCallQuiet;
import com.tg.live.ui.view.MeRechargeItemView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MeAdapter extends BaseMultiItemQuickAdapter<MePageInfo, ViewHolder> {

    public MeAdapter(List<MePageInfo> data) {
        super(data);

        addItemType(1, R.layout.item_me_normal_layout);
        addItemType(0, R.layout.item_me_wallet_layout);
        addItemType(2, R.layout.item_me_quiet_layout);
        addItemType(17, R.layout.item_me_fans_layout);
        addItemType(3, R.layout.item_user_empty_layout);
        addItemType(36, R.layout.item_me_text_layout);
        addItemType(39, R.layout.item_me_recharge);
        addItemType(40, R.layout.item_me_normal_layout);
    }

    protected void bindInfo(ViewHolder holder, final MePageInfo meInfo) {
        // Types 3 and 39 skip the shared title and icon. A non-empty msgTitle wins over title, and
        // a non-empty msgHead URI wins over the headUrl resource id.
        if (meInfo.getItemType() != 3 && meInfo.getItemType() != 39) {
            if (!TextUtils.isEmpty(meInfo.getMsgTitle())) {
                holder.setText(R.id.tv_title, meInfo.getMsgTitle());
            } else {
                holder.setText(R.id.tv_title, meInfo.getTitle());
            }

            if (!TextUtils.isEmpty(meInfo.getMsgHead())) {
                holder.setImageUri(R.id.iv_images, meInfo.getMsgHead());
            } else {
                holder.setImageResource(R.id.iv_images, meInfo.getHeadUrl());
            }
        }

        switch (meInfo.getItemType()) {
            case 0:
                // Only wallet rows with layout type 18 get content text, formatted into the
                // task_coin string from the item's object.
                if (meInfo.getLayoutType() == 18) {
                    holder.setText(R.id.tv_content, mContext.getString(R.string.task_coin, meInfo.getObject()));
                }
                break;
            case 17:
                // A missing photo set leaves all three fan images untouched. Otherwise each slot
                // is set only when its own photo is non-null.
                if (meInfo.getRankHeadPhotos() == null) break;
                if (null != meInfo.getRankHeadPhotos().getPhoto1()) {
                    holder.setImageUri(R.id.iv_fans_1, meInfo.getRankHeadPhotos().getPhoto1());
                }
                if (null != meInfo.getRankHeadPhotos().getPhoto2()) {
                    holder.setImageUri(R.id.iv_fans_2, meInfo.getRankHeadPhotos().getPhoto2());
                }
                if (null != meInfo.getRankHeadPhotos().getPhoto3()) {
                    holder.setImageUri(R.id.iv_fans_3, meInfo.getRankHeadPhotos().getPhoto3());
                }
                break;
            case 2:
                // The switch shows the stored quiet flag. The listener reads only the new checked
                // state, so one static method serves every row.
                Switch switchBtn = holder.getView(R.id.switch_btn);
                switchBtn.setChecked(meInfo.isQuiet());
                switchBtn.setOnCheckedChangeListener(MeAdapter::onQuietChanged);
                break;

            case 39:
                // The good entry is bound with value 2 and the vip entry with value 1.
                bindRechargeItem(R.id.item_me_good, 2, holder);
                bindRechargeItem(R.id.item_me_vip, 1, holder);
                break;
        }
    }

    /**
     * Posts only the new state and does not update the MePageInfo.
     */
    private static void onQuietChanged(CompoundButton button, boolean checked) {
        EventCallQuiet event = new EventCallQuiet();
        event.setChecked(checked);
        EventBus.getDefault().post(event);
    }

    private void bindRechargeItem(int id, int appendValue, ViewHolder holder) {
        final MeRechargeItemView itemView = holder.getView(id);
        // Clicks on either recharge view reach the adapter-level listener together with the view
        // itself, so the caller can tell the two entries apart by id.
        itemView.setOnClickListener(v -> onChildClick(holder, v));

        itemView.bindData(appendValue);
    }

    private void onChildClick(ViewHolder helper, View v) {
        if (getOnItemClickListener() != null) {
            // Layout position includes header rows, and subtracting them gives the data index. For
            // example, layout position 3 with one header becomes 2.
            int position = helper.getLayoutPosition() - getHeaderLayoutCount();
            getOnItemClickListener().onItemClick(this, v, position);
        }
    }

    @Override
    protected void convert(ViewHolder helper, MePageInfo item) {
        bindInfo(helper, item);
    }
}

/*
 * Shows a voice-room home list in which the first entry may be a list of banners and every other
 * entry is a voice room. getItemViewType picks the banner type only for a List at position 0, and
 * the base adapter inflates the matching registered layout. bindItem dispatches on the binding
 * class, then flushes pending data binding.
 */
package com.tg.live.ui.module.home.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.Zalveren.ChatRoom.R;
import com.tg.live.base.BaseMultiItemAdapter;
import com.tg.live.databinding.HomeVoiceItemBinding;
import com.tg.live.databinding.HotBannerItemBinding;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRecommendBanner;
import com.tg.live.third.banner.BannerHolderCreator2;
import com.tg.live.third.banner.OnItemClickListener;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DensityUtil;

import java.util.List;

public class HomeVoiceAdapter<T> extends BaseMultiItemAdapter<T> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_VOICE = 1;

    private OnItemClickListener bannerListener;
    private int itemSpacing = 0;

    public HomeVoiceAdapter(List<T> list) {
        super(list);
        addItemType(TYPE_BANNER, R.layout.hot_banner_item);
        addItemType(TYPE_VOICE, R.layout.item_home_voice);
        itemSpacing = DensityUtil.dp2px(5.0F);
    }

    public void setBannerListener(OnItemClickListener listener) {
        this.bannerListener = listener;
    }

    @Override
    public void bindItem(ViewDataBinding db, Object item, int position) {
        if (db instanceof HotBannerItemBinding) {
            bindBanner((HotBannerItemBinding) db, (List<VoiceRecommendBanner>) item);
        } else if (db instanceof HomeVoiceItemBinding) {
            bindVoiceOnline((HomeVoiceItemBinding) db, (VoiceOnline) item, position);
        }
        // Flushes data binding at once, so the row shows the new values right away rather than on
        // the next frame.
        db.executePendingBindings();
    }

    private void bindVoiceOnline(HomeVoiceItemBinding binding, VoiceOnline item, int position) {
        binding.typeNameView.setText(item.getTypename());
        binding.roomNameView.setText(item.getRoomname());
        binding.allNumView.setText(String.valueOf(item.getAllnum()));
        if (TextUtils.isEmpty(item.getRoomphoto())) {
            binding.bgVoiceRoomView.setImageResource(R.drawable.voice_load_fail);
        } else {
            binding.bgVoiceRoomView.setImage(item.getRoomphoto());
        }
        binding.ivLockView.setVisibility(item.getIslock() == 1 ? View.VISIBLE : View.GONE);
        // A positive team-fight switch shows the team-fight icon in place of both the type name
        // and the tag.
        if (item.getVoicepkswitch() > 0) {
            binding.typeNameView.setVisibility(View.GONE);
            binding.ivTeamFightView.setVisibility(View.VISIBLE);
            binding.tagView.setVisibility(View.GONE);
        } else {
            binding.ivTeamFightView.setVisibility(View.GONE);
            binding.typeNameView.setVisibility(View.VISIBLE);
            binding.tagView.setVisibility(View.GONE);
            // Rows are recycled, so the type name is shown and the tag hidden first; circle rooms
            // then show their tag through bindTag.
            if (item.isCicleVoice()) {
                boolean flag = binding.tagView.bindTag(item.getTagname(), item.getTagimg());
                if (!flag) {
                    binding.typeNameView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Hidden first so a recycled row drops an old address. The city is preferred, the province
        // is used only when the city is empty, and with neither the view stays hidden.
        binding.addressView.setVisibility(View.GONE);
        if (!CheckUtils.isEmpty(item.getCity())) {
            binding.addressView.setText(item.getCity());
            binding.addressView.setVisibility(View.VISIBLE);
        } else if (!CheckUtils.isEmpty(item.getProvince())) {
            binding.addressView.setText(item.getProvince());
            binding.addressView.setVisibility(View.VISIBLE);
        }
    }

    private void bindBanner(HotBannerItemBinding binding, List<VoiceRecommendBanner> item) {
        ConvenientBanner banner = binding.banner;
        // A banner that reports ready has already been set up, so it is not given pages again. Set
        // the banner listener before this row is first bound, because later changes do not reach
        // the banner.
        if (banner.isReady()) {
            return;
        }

        // Looping is enabled only with more than one page, so a single banner does not loop; pages
        // auto-turn every 5000 ms.
        banner.setPages(BannerHolderCreator2::new, item).setPageIndicator(new int[]{R.drawable
                .icon_dot, R.drawable.icon_dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(item.size() > 1);
        banner.setAutoTurningTime(5000L);
        banner.setOnItemClickListener(bannerListener);
    }

    @Override
    public int getItemViewType(int position) {
        List<?> data = this.data;
        // Only a List sitting at position 0 becomes a banner; a List anywhere else is given the
        // voice type.
        return data.get(position) instanceof List && position == 0 ? TYPE_BANNER : TYPE_VOICE;
    }
}

/*
 * Lists rank categories from a HomeRankTypeList, one row per entry, each with a title, three 48dp
 * photos and a divider. Tapping a row opens a web page for that category. Binding reads each entry
 * from rankList.getList() and casts it to HomeRankType, and the click handler reads the same entry
 * again by position. openRankWeb then turns the entry's type into a page address and starts
 * WebActivity with it.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.HomeRankType;
import com.tg.live.entity.HomeRankTypeList;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.ApiUrls;
import com.tg.live.util.DensityUtil;

import java.util.Random;

public class HomeRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private HomeRankTypeList rankList;
    private Context context;

    public HomeRankAdapter(Context context, HomeRankTypeList rankList) {
        this.rankList = rankList;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rank_type, parent, false);
        return new RankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankViewHolder viewHolder = (RankViewHolder) holder;
        // Elements of the list must be HomeRankType, or this cast throws.
        HomeRankType rankType = (HomeRankType) rankList.getList().get(position);
        viewHolder.titleView.setText(rankType.getTitle());
        viewHolder.photo1.setImageResized(rankType.getPhoto1(), DensityUtil.dp2px(48), DensityUtil.dp2px(48));
        viewHolder.photo2.setImageResized(rankType.getPhoto2(), DensityUtil.dp2px(48), DensityUtil.dp2px(48));
        viewHolder.photo3.setImageResized(rankType.getPhoto3(), DensityUtil.dp2px(48), DensityUtil.dp2px(48));
        // The divider is hidden only under the last row and shown again on other rows, since
        // holders are reused.
        if (position == rankList.getList().size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        // The position captured here is used at click time to re-read the entry.
        viewHolder.container.setOnClickListener(v->onRankClick(position, v));
    }

    private void onRankClick(int position, View v) {
        int rankType = ((HomeRankType) rankList.getList().get(position)).getType();
        this.openRankWeb(rankType);
    }

    @Override
    public int getItemCount() {
        return rankList.getList().size();
    }

    /**
     * 打开排行榜Web
     */
    private void openRankWeb(int rankType) {
        String title = context.getString(R.string.home_rank);
        String webUrl;
        // Types 4 and 5 map to their own fixed pages with no query. Any other type uses the
        // general rank page with userIdx, a rand value from 0 to 9999 and the type appended, so
        // type 2 ends in "&type=2".
        if(rankType == 4){
            webUrl = ApiUrls.buildMobileUrl("v3.7.1/rank/weekrank.html");
        }else if(rankType == 5){
            webUrl = ApiUrls.buildMobileUrl("v3.7.1/rank/lucky_day.html");
        }else{
            webUrl = ApiUrls.buildMobileUrl("v3.7.1/rank/rank.html") + "?userIdx=" + AppHolder.getInstance().getUserIdx() + "&rand=" + new Random().nextInt(10000) + "&type=" + rankType;
        }
        // The address, the title and a fixed web_ad type are passed as extras under web_url,
        // web_title and web_type.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_type", "web_ad");
        intent.putExtra("web_url", webUrl);
        intent.putExtra("web_title", title);


        // Started from the context given to the constructor.
        context.startActivity(intent);
    }


    /**
     * Looks up each row's views once when the holder is created, so binding only sets data.
     */
    private class RankViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout container;
        private TextView titleView;
        private PhotoView photo1, photo2, photo3;
        private View divider;
        public RankViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.main_view);
            titleView = itemView.findViewById(R.id.rank_title);
            photo1 = itemView.findViewById(R.id.photo_1);
            photo2 = itemView.findViewById(R.id.photo_2);
            photo3 = itemView.findViewById(R.id.photo_3);
            divider = itemView.findViewById(R.id.divide_view);
        }
    }
}

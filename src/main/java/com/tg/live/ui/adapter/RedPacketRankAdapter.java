/*
 * Renders a red-packet ranking for a ListView, with one row per RedPacketRank in list order. Rows
 * are reused through a holder stored in the view's tag. The first three positions show a medal
 * image and a name in the vip_name colour, while later positions show their one-based rank number
 * in white. Every row then shows the photo, the nickname and a two-colour cash amount.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.entity.RedPacketRank;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.TextFormatUtils;

import java.util.List;

public class RedPacketRankAdapter extends BaseAdapter {
    private Context context;
    private List<RedPacketRank> ranks;

    public RedPacketRankAdapter(Context context,List<RedPacketRank> ranks){
        this.context=context;
        this.ranks=ranks;

    }
    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public Object getItem(int i) {
        return ranks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list order changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        RankViewHolder viewHolder;
        // A view without a tag is treated as fresh and gets a new holder. Otherwise the stored
        // holder is reused instead of looking up the child views again.
        if (null == convertView || null == convertView.getTag()) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_red_packet_rank, null);
            viewHolder=createHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder= (RankViewHolder) convertView.getTag();
        }


        // Positions 0, 1 and 2 get the one, two and third medal drawables and hide the number.
        if(position<3){
            viewHolder.rankNum.setVisibility(View.GONE);
            viewHolder.rankBg.setVisibility(View.VISIBLE);
            switch (position){
                case 0:
                    viewHolder.rankBg.setImageResource(R.drawable.red_rank_one);
                    break;
                case 1:
                    viewHolder.rankBg.setImageResource(R.drawable.red_rank_two);
                    break;
                case 2:
                    viewHolder.rankBg.setImageResource(R.drawable.red_rank_third);
                    break;

            }

            // The name colour is set in both branches, so a recycled top-three row does not keep
            // vip_name when it shows a lower rank.
            viewHolder.userName.setTextColor(context.getResources().getColor(R.color.vip_name));

        }else{
            viewHolder.rankNum.setVisibility(View.VISIBLE);
            // The rank is one-based, so position 3 shows 4.
            viewHolder.rankNum.setText(String.valueOf(position+1));
            viewHolder.rankBg.setVisibility(View.GONE);
            viewHolder.rankNum.setTextColor(Color.WHITE);
            viewHolder.userName.setTextColor(Color.WHITE);
        }
        String photoUrl = ranks.get(position).getPhoto();
        viewHolder.userHead.setImage(photoUrl);
        viewHolder.userName.setText(ranks.get(position).getNickname());
        viewHolder.userName.setSelected(true);
        // The packet_num string is formatted with the cash value. The call then receives the text
        // length minus one, for example 4 for a 5-character string, along with sizes 16 and 12 and
        // the red_packet_cash and white colours.
        String cashText = context.getString(R.string.packet_num, ranks.get(position).getCash());
        TextFormatUtils.setTwoColorText(viewHolder.cashText,cashText,cashText.length()-1,16,context.getResources().getColor(R.color.red_packet_cash),12,Color.WHITE);

        return convertView;
    }

    /**
     * Looks up the five child views once per inflated row.
     */
    private RankViewHolder createHolder(View convertView){
        RankViewHolder viewHolder=new RankViewHolder();
        viewHolder.rankBg=convertView.findViewById(R.id.bg_rank);
        viewHolder.rankNum=convertView.findViewById(R.id.rank_num);
        viewHolder.userHead=convertView.findViewById(R.id.user_head);
        viewHolder.userName=convertView.findViewById(R.id.user_name);
        viewHolder.cashText=convertView.findViewById(R.id.cash_num);
        return viewHolder;

    }
    static  class RankViewHolder {
        private ImageView rankBg;
        private TextView rankNum;
        private PhotoView userHead;
        private TextView userName;
        private TextView cashText;

    }
}

package com.daldero.chatlib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldero.chatlib.ChatSDKRoomView;
import com.daldero.chatlib.R;
import com.daldero.chatlib.entity.ChatMessageEntity;
import com.daldero.chatlib.socket.AsyncBitmapLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {
    private static String TAG;
    private Context activity;
    private List list;
    private ListView listview;

    static {
        TAG = ChatSDKRoomView.class.getSimpleName();
    }

    public ChatListAdapter(Context context, List list, ListView listview) {
        this.activity = context;
        this.list = list;
        this.listview = listview;
    }

    public int getCount() {
        return this.list.size();
    }

    public ChatMessageEntity getItem(int position) {
        return (ChatMessageEntity) this.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (((ChatMessageEntity) this.list.get(position)).getUnReadCount() > 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Bitmap loadBitmap;
        int count = getItem(position).getUnReadCount();
        ChatListAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            convertView = inflater.inflate(R.layout.chat_sdk_listview_item, (ViewGroup) null);
            ImageView img_touxiang = (ImageView) convertView.findViewById(R.id.chat_sdk_img_chat_touxiang);
            TextView tv_title = (TextView) convertView.findViewById(R.id.chat_sdk_tv_chat_name);
            TextView tv_count = (TextView) convertView.findViewById(R.id.chat_sdk_tv_chat_content);
            TextView tv_time = (TextView) convertView.findViewById(R.id.chat_sdk_tv_chat_time);
            RelativeLayout qipao = (RelativeLayout) convertView.findViewById(R.id.chat_sdk_xiaoxias);
            TextView tv_sum = (TextView) convertView.findViewById(R.id.chat_sdk_sum);
            viewHolder = new ChatListAdapter.ViewHolder(this);
            viewHolder.img = img_touxiang;
            viewHolder.title = tv_title;
            viewHolder.count = tv_count;
            viewHolder.time = tv_time;
            viewHolder.qipao = qipao;
            viewHolder.tv_sum = tv_sum;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatListAdapter.ViewHolder) convertView.getTag();
        }
        if (count > 0) {
            viewHolder.qipao.setVisibility(View.VISIBLE);
            if (count > 99) {
                viewHolder.tv_sum.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(R.dimen.chat_sdk_list_tips_textsize));
                viewHolder.tv_sum.setText("99+");
            } else {
                viewHolder.tv_sum.setText(new StringBuilder(String.valueOf(count)).toString());
            }
        }
        if (getItem(position).getBroadcaster().getAvatarurl() != null) {
            loadBitmap = new AsyncBitmapLoader().loadBitmap(viewHolder.img, getItem(position).getBroadcaster().getAvatarurl(), new AsyncBitmapLoader.ImageCallBack() {
                @Override
                public void imageLoad(ImageView imageView, Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        } else {
            loadBitmap = null;
        }
        if (loadBitmap == null) {
            viewHolder.img.setImageResource(R.drawable.chat_sdk_del_broadcaster_img);
        } else {
            viewHolder.img.setImageBitmap(loadBitmap);
        }
        viewHolder.title.setText(getItem(position).getBroadcaster().getNickname());
        viewHolder.count.setText(content(getItem(position).getMessage_content()));
        viewHolder.time.setText(data(getItem(position).getMessage_time()));
        return convertView;
    }

    private String content(String data) {
        if (data.length() > 6) {
            return data.substring(0, 6) + ".....";
        }
        return data;
    }

    private String data(long data) {
        Date d = new Date(data);
        SimpleDateFormat sf_month = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");
        String str = sf1.format(d);
        String format = sf1.format(new Date());
        SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm");
        return str.equals(format) ? sd2.format(d) : sf_month.format(d);
    }

    public interface IMsgViewType {
        public static final int IMVT_COM_MSG = 0;
        public static final int IMVT_TO_MSG = 1;
    }

    static class ViewHolder {
        final ChatListAdapter adapter;
        TextView count;
        ImageView img;
        RelativeLayout qipao;
        TextView time;
        TextView title;
        TextView tv_sum;

        ViewHolder(ChatListAdapter chatListAdapter) {
            this.adapter = chatListAdapter;
        }
    }
}

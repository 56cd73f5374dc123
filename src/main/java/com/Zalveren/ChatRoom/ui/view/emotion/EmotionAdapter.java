/*
 * Turns a list of Emotion entries into grid cells, one per entry in list order, each showing an
 * icon, an optional label and an optional count badge. getView reuses cells through a ViewHolder
 * kept in the view's tag, so the child lookups run only when a cell is first inflated. The
 * position is used as the list index and as the item id.
 */
package com.Zalveren.ChatRoom.ui.view.emotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.util.ImageUtils;

import java.util.List;

public class EmotionAdapter extends BaseAdapter {
    private Context context;
    private List<Emotion> faces;

    @Override
    public Object getItem(int position) {
        return getEmotion(position);
    }

    /**
     * The list is stored as given, not copied, so getCount and getView read whatever it holds at
     * call time.
     */
    public EmotionAdapter(Context context, List<Emotion> faces) {
        this.context = context;
        this.faces = faces;
    }

    @Override
    public int getCount() {
        return faces.size();
    }

    /**
     * get model
     */
    public Emotion getEmotion(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // For example, the third cell has id 2.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only views carrying a ViewHolder tag are reused; others are inflated fresh.
        if (view != null && view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // With a null parent, the layout_ attributes on the item's root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.emotion_view_item, null);
            viewHolder = createViewHolder(view);
            view.setTag(viewHolder);
        }

        // load faces
        String path = faces.get(position).getPath();
        // A "color_" prefix means the rest is a numeric drawable resource id, parsed with
        // Integer.valueOf; any other path goes to ImageUtils.loadBitmap.
        if (path.startsWith("color_")) {
            // For example, the path "color_42" sets resource 42. A suffix that is not a number
            // throws NumberFormatException.
            viewHolder.icon.setImageResource(Integer.valueOf(
                    path.substring("color_".length()
                    )));
        } else {
            viewHolder.icon.setImageBitmap(ImageUtils.loadBitmap(context, faces.get(position).getPath()));
        }
        // load label
        String label = faces.get(position).getLabel();
        // The label is shown only when non-null and non-empty.
        if (label != null && !label.equals("")) {
            viewHolder.label.setVisibility(View.VISIBLE);
            viewHolder.label.setText(label);
        } else {
            viewHolder.label.setVisibility(View.GONE);
        }
        // load count
        int count = faces.get(position).getCount();
        // A count of zero shows no badge.
        if (count != 0) {
            viewHolder.badge.setVisibility(View.VISIBLE);
            viewHolder.badge.setText(String.valueOf(count));
        } else {
            viewHolder.badge.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Runs once per inflated cell. getView later gets these three child views back from the tag.
     */
    private ViewHolder createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = (ImageView) view.findViewById(R.id.emotionItemFaceIcon);
        viewHolder.label = (TextView) view.findViewById(R.id.emotionItemLabel);
        viewHolder.badge = (TextView) view.findViewById(R.id.emotionItemBadge);

        return viewHolder;
    }

}

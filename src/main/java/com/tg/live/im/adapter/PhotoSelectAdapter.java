/*
 * Shows a grid of images whose taps toggle a selected flag stored on the SelectImage objects
 * themselves. selectedPosition and selectedView remember the last tapped row. A tap on a different
 * row clears that row's flag and rebinds it before toggling the new one, and a second tap on the
 * same row toggles it back. Icons are set directly on tap and are also redrawn from the flags on
 * every bind.
 */
package com.tg.live.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.util.CheckUtils;
import com.tg.live.im.entity.SelectImage;
import com.tg.live.ui.view.PhotoView;

import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.PhotoViewHolder> {

    /**
     * Starts at 0 with no view, so the very first tap takes the branch where selectedView is null.
     */
    private int selectedPosition = 0;
    /**
     * Icon of the last tapped row; null until the first tap.
     */
    private ImageView selectedView;

    private Context context;
    private List<SelectImage> images;

    public PhotoSelectAdapter(Context context, List<SelectImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_im_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        SelectImage image = images.get(position);
        if (null != image) {
            holder.photo.setImage(image.getImageUrl());
            // A null entry keeps whatever image and icon the recycled holder showed before.
            holder.selectedIcon.setBackgroundResource(image.isSelected() ? R.drawable.photo_icon_select : R.drawable.photo_icon_unselected);
        }

        // The click captures the position at bind time, and that value later indexes images.
        holder.layout.setOnClickListener(v -> onPhotoClick(position, holder, v));
    }

    private void onPhotoClick(int position, PhotoViewHolder holder, View v) {
        // Guards the index when the list is shorter than selectedPosition, for example after
        // setImages with fewer images; out of range counts as not selected.
        boolean preSelected = selectedPosition < images.size() && images.get(selectedPosition).isSelected();
        if (null != selectedView) {
            // Tapping the same row again toggles it: a selected image becomes unselected and vice
            // versa.
            if (selectedPosition == position) {
                holder.selectedIcon.setBackgroundResource(preSelected ? R.drawable.photo_icon_unselected : R.drawable.photo_icon_select);
                images.get(selectedPosition).setSelected(!preSelected);
            } else {
                // The earlier row is cleared only if it is still selected, and notifyItemChanged
                // rebinds it so its icon is redrawn from the flag; the new row then flips, with
                // its icon set opposite to its old state.
                if (selectedPosition >= 0 && selectedPosition < images.size() && preSelected) {
                    images.get(selectedPosition).setSelected(false);
                    notifyItemChanged(selectedPosition);
                }
                selectedView = holder.selectedIcon;
                selectedPosition = position;
                if (images.get(position).isSelected()) {
                    selectedView.setBackgroundResource(R.drawable.photo_icon_unselected);
                } else {
                    selectedView.setBackgroundResource(R.drawable.photo_icon_select);
                }
                images.get(selectedPosition).setSelected(!images.get(selectedPosition).isSelected());
            }
        } else {
            // The first tap always selects, even if the image was already marked selected.
            holder.selectedIcon.setBackgroundResource(R.drawable.photo_icon_select);
            images.get(position).setSelected(true);
        }
        // Recorded after every branch so the next tap compares against this row.
        selectedView = holder.selectedIcon;
        selectedPosition = position;
    }

    public void setImages(List<SelectImage> data) {
        this.images = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return CheckUtils.isListEmpty(images) ? 0 : images.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private PhotoView photo;
        private ImageView selectedIcon;
        private RelativeLayout layout;

        private PhotoViewHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.photo);
            selectedIcon = itemView.findViewById(R.id.photo_selected);
            layout = itemView.findViewById(R.id.item_photo_layout);
        }
    }
}

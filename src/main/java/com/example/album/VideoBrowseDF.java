/*
 * Shows a full-screen pager of video covers that starts at a given index, with a page counter, a
 * select toggle and a play button that hands the current video to an external player. newInstance
 * packs the lists, start index, selection limit and view-only flag into arguments, onCreate reads
 * them back, and onCreateView wires up the pager, adapter and select button. Selection changes are
 * written straight into the Video flags and the selected list without any LiveData, so the host
 * learns of them only through the dismiss listener.
 */
package com.example.album;
import com.Zalveren.ChatRoom.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.album.util.IntentFactory;
import com.example.album.entity.Video;
import com.example.album.view.ZoomImageView;
import com.zalveren.album.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频预览
 */
public class VideoBrowseDF extends DialogFragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Callback for a long press on a page; it receives the video at the current position.
     */
    public interface ItemLongClickListener {

        void onVideoLongClick(Video photo);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    private DialogInterface.OnDismissListener listener;
    private ItemLongClickListener longClickListener;
    List<Video> videos;
    private List<Video> selectedVideos;
    /**
     * Index of the page in view; the select, play and long-press handlers all read it to pick the
     * video they act on.
     */
    int position;
    /**
     * Upper bound on the selected list size; a zero left by missing arguments blocks every new
     * selection.
     */
    private int maxCount;
    private boolean onlyView;
    ImageView selectButton;
    private TextView indicatorView;
    /**
     * Fixed pool of page views indexed by position modulo its length, allocated in onCreate.
     */
    private View[] itemViews;

    /**
     * Converts the zero-based index to a one-based counter, e.g. position 2 of 5 videos shows
     * "3/5".
     */
    final void updateIndicator(int position) {
        indicatorView.setText(position + 1 + "/" + videos.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imv_select) {
            Video video = videos.get(position);
            final List<Video> selectedVideos = VideoBrowseDF.this.selectedVideos;
            int size = selectedVideos.size();
            // The limit applies only to adding: with maxCount 3 and three already selected,
            // tapping an unselected video shows a toast, while tapping a selected one still
            // deselects it.
            if (size >= maxCount && !video.isSelected()) {
                AlbumUtils.showToast(getActivity(), getString(R.string.max_select_video, maxCount));
                return;
            }
            // The flag is flipped first and the list is then brought in line with it: a video that
            // is now unselected is removed if present, and a newly selected one is appended.
            video.setSelected(!video.isSelected());
            boolean selected = video.isSelected();
            if (selectedVideos.contains(video) && !selected) {
                selectedVideos.remove(video);
            } else if (selected) {
                selectedVideos.add(video);
            }
            // The select button's tint mirrors the new state of the current video.
            int colorId = selected ? R.color.colorAccent : R.color.unselected_color;
            int color = getResources().getColor(colorId);
            selectButton.setColorFilter(color);
        }else if(id == R.id.iv_play){ // 开始播放
            Activity activity = getActivity();
            if(activity == null) return;
            String filePath = videos.get(position).getPath();
            Intent intent = IntentFactory.createViewIntent(getActivity(), new File(filePath));
            // resolveActivity returns null when no installed app handles the intent; checking it
            // avoids the ActivityNotFoundException that startActivity would throw, and shows a
            // toast instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            } else {
                AlbumUtils.showToast(activity, getString(R.string.no_available_player));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Six slots cover the five pages the pager keeps alive with an offscreen limit of two (the
        // current page plus two on each side), so live positions never share a slot; it is
        // allocated before the arguments check so the adapter always has a pool.
        itemViews = new View[6];
        // The full-screen theme has to be set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Without arguments the fields keep their defaults and both lists stay null.
        if (args == null) return;
        onlyView = args.getBoolean("onlyView", false);
        position = args.getInt("position", 0);
        maxCount = args.getInt("maxCount", 0);
        videos = args.getParcelableArrayList("totalVideoList");
        selectedVideos = args.getParcelableArrayList("selectVideoList");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.video_browse_df, container, false);
        ViewPager viewPager = dialogView.findViewById(R.id.viewPager);
        // Keeps two pages attached on each side, the number the six-slot pool is sized for.
        viewPager.setOffscreenPageLimit(2);
        indicatorView = dialogView.findViewById(R.id.tv_indicate);
        selectButton = dialogView.findViewById(R.id.imv_select);
        selectButton.setVisibility(onlyView ? View.GONE : View.VISIBLE);
        selectButton.setOnClickListener(this);
        boolean selected = videos.get(0).isSelected();
        int color = getResources().getColor(selected ? R.color.colorAccent : R.color.unselected_color);
        selectButton.setColorFilter(color);
        updateIndicator(position);
        viewPager.setAdapter(new VideoPagerAdapter());
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Called after setAdapter so the pager has items to move to.
        viewPager.setCurrentItem(position);
        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards the dismissal to the host after the base class has handled it; does nothing
        // when no listener was set.
        if (listener != null) listener.onDismiss(dialog);
    }

    class VideoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A slot is inflated once and its play button wired to the fragment, then reused for
            // every position that maps to it, e.g. positions 1 and 7 both use slot 1.
            View itemView = itemViews[position % itemViews.length];
            if (itemViews[position % itemViews.length] == null) {
                itemView = itemViews[position % itemViews.length] = View.inflate(getActivity(), R.layout.video_list_item_df, null);
                // The play click takes its video from the fragment's current position, not from
                // the page this slot happens to show.
                itemView.findViewById(R.id.iv_play).setOnClickListener(VideoBrowseDF.this);
            }
            container.addView(itemView);
            ImageView iv = itemView.findViewById(R.id.iv_cover);
            RequestOptions options = ImageLoader.getInstance().getDisplayOptions();
            Video video = videos.get(position);
            // The cover is rebound on every instantiation because a reused slot may still show an
            // earlier position's image.
            ImageLoader.displayImage(video.getPath(), iv, options);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // Only long presses from a ZoomImageView are reported, and the event is consumed either
        // way.
        if (v instanceof ZoomImageView && longClickListener != null) {
            longClickListener.onVideoLongClick(videos.get(position));
        }
        return true;
    }

    /**
     * The argument keys must match those read in onCreate; position is the start page and onlyView
     * hides the select button.
     */
    public static VideoBrowseDF newInstance(ArrayList<Video> videos, ArrayList<Video> selectedVideos,
                                            int position, int maxCount, boolean onlyView) {
        VideoBrowseDF instance = new VideoBrowseDF();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("maxCount", maxCount);
        args.putBoolean("onlyView", onlyView);
        args.putParcelableArrayList("totalVideoList", videos);
        args.putParcelableArrayList("selectVideoList", selectedVideos);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Replaces any earlier listener; VideoListActivity sets it to refresh its menu and grid when
     * the dialog closes.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }
}

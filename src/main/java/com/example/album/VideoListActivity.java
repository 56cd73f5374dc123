/*
 * Shows the videos of one album in a three-column grid, lets the user select up to a limit, and
 * returns the selection to the caller. Album contents and the selected list live in
 * VideoListViewModel; this screen observes the album to build or refresh the adapter, and observes
 * the selection to update the count in the confirm title. Tapping a cell opens VideoBrowseDF on
 * the same lists, tapping the album name opens VideoAlbumListDF, and the confirm item finishes
 * with the selection as the result. The limit and initial selection come from the intent built by
 * getIntent, and the selection and album id are saved across recreation.
 */
package com.example.album;
import com.Zalveren.ChatRoom.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.album.decoration.GridSpacingDecoration;
import com.example.album.util.MediaScanner;
import com.example.album.entity.Video;

import java.util.ArrayList;

/**
 * 视频选择列表
 */
public class VideoListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code used by startActivity; the caller matches it in onActivityResult to read
     * SELECT_VIDEO_LIST from the result.
     */
    public static final int REQUEST_CODE_VIDEO = 409;

    /**
     * Limit used when the intent carries no MAX_COUNT extra.
     */
    public static final int DEFAULT_SELECT_MAX_COUNT = 100;

    public static final String MAX_COUNT = "maxCount";

    public static final String CURRENT_ALBUM_ID = "currentAlbumId";

    private MediaScanner videoLoader;

    /**
     * Extra key shared by the launching intent, the saved state and the result intent.
     */
    public static final String SELECT_VIDEO_LIST = "selectVideoList";

    private int maxSelectCount;
    private VideoAdapter adapter;

    private TextView albumNameView;

    private VideoListViewModel viewModel;
    private ProgressDialog loadingDialog;


    /**
     * Does nothing until the first named album has arrived and the adapter exists.
     */
    private void refreshAdapter() {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    public static Intent getIntent(Context context, ArrayList<Video> videos, int maxCount) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra(MAX_COUNT, maxCount);
        intent.putParcelableArrayListExtra(SELECT_VIDEO_LIST, videos);
        return intent;
    }

    public static void startActivity(Activity activity, ArrayList<Video> videos, int maxCount) {
        activity.startActivityForResult(getIntent(activity, videos, maxCount), REQUEST_CODE_VIDEO);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_album) {
            DialogFragment fragment = new VideoAlbumListDF();
            String tag = VideoAlbumListDF.class.getSimpleName();
            fragment.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);

        ViewCompat.setElevation(toolbar, 10);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Runtime permission requests exist only from Android 6.0 (API 23); earlier versions grant
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            AlbumUtils.requestPermission(this);
        videoLoader = new MediaScanner(this);
        albumNameView = findViewById(R.id.tv_album);
        albumNameView.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.photo_recycler_view);

        recyclerView.addItemDecoration(new GridSpacingDecoration(this, 3, 3));
        // Turning off change animations stops notifyItemChanged from cross-fading a cell when its
        // selection flips.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        final VideoListViewModel viewModel = ViewModelProviders.of(this).get(VideoListViewModel.class);
        // LiveData delivers to this observer only once the activity is started, so loadingDialog,
        // created at the end of onCreate, exists by the time this runs.
        viewModel.getAlbumLiveData().observe(this, videoAlbum -> {
            if (videoAlbum == null) return;
            String name = videoAlbum.getName();
            // An album without a name is ignored, which leaves the loading dialog showing.
            if (name == null) return;

            albumNameView.setText(videoAlbum.getName());
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The adapter is built once from the first named album; later album posts only refresh
            // it.
            if (this.adapter == null) {
                ArrayList<Video> videos = videoAlbum.getVideos();
                adapter = new VideoAdapter(this, videos);
                adapter.setOnViewClickListener(this::onSelectClick);

                //视频浏览点击
                adapter.setOnItemClickListener((parent, view, data, position) ->
                        showBrowseDialog(position));
                recyclerView.setAdapter(adapter);
            } else {
                refreshAdapter();
            }
        });
        // Toggles in the grid post the selected list, and rebuilding the menu lets
        // onPrepareOptionsMenu show the new count.
        viewModel.getSelectedVideosLiveData().observe(this, videos -> {
            if (videos == null) return;
            invalidateOptionsMenu();
        });
        // Must be assigned before restoreSelection, which reads this field.
        this.viewModel = viewModel;
        restoreSelection(savedInstanceState);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.please_waiting));
        loadingDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menu_id_confirm) {
            confirmSelection();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_id_confirm);
        // The confirm title shows count and limit, e.g. with 2 selected and a limit of 9 it
        // formats R.string.sure with 2 and 9.
        int count = viewModel.getSelectedVideos().size();
        item.setTitle(getString(R.string.sure, count, maxSelectCount));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        VideoListViewModel viewModel = this.viewModel;
        // Saved so that restoreSelection can point the view model back at the same album and
        // selection after recreation.
        outState.putInt(CURRENT_ALBUM_ID, viewModel.getCurrentAlbumId());
        outState.putParcelableArrayList(SELECT_VIDEO_LIST, viewModel.getSelectedVideos());
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoLoader.release();
    }

    private void showBrowseDialog(int position) {
        VideoListViewModel viewModel = this.viewModel;
        // The browse dialog changes Video flags and the selected list directly without posting
        // LiveData, so on dismiss the menu and grid are refreshed here to pick up its changes.
        VideoBrowseDF fragment = VideoBrowseDF.newInstance(viewModel.getAlbumVideos(),
                viewModel.getSelectedVideos(), position, maxSelectCount, false);
        fragment.show(getSupportFragmentManager(), fragment.getClass().getName());
        fragment.setDismissListener(dialog -> {
            invalidateOptionsMenu();
            refreshAdapter();
        });
    }

    private void onSelectClick(View v) {
        if (v.getId() != R.id.iv_select) {
            return;
        }
        ImageView imageView = (ImageView) v;
        // The tag is read as the cell's index in the current album's video list.
        int position = (int) imageView.getTag();

        final VideoListViewModel viewModel = this.viewModel;
        Video video = viewModel.getVideoAt(position);

        //如果超过最大可选择数量
        if (viewModel.getSelectedVideos().size() >= maxSelectCount && !video.isSelected()) {
            AlbumUtils.showToast(this, getString(R.string.max_select_video, maxSelectCount));
            return;
        }
        viewModel.toggleVideoSelection(position);
        // Only the changed cell is rebound; the menu count updates through the selection LiveData.
        adapter.notifyItemChanged(position);
    }

    private void restoreSelection(Bundle savedInstanceState) {
        final Intent intent = this.getIntent();
        // The limit is read from the intent on every creation because it is not part of the saved
        // state.
        this.maxSelectCount = intent.getIntExtra(MAX_COUNT, DEFAULT_SELECT_MAX_COUNT);
        VideoListViewModel viewModel = this.viewModel;
        if (savedInstanceState != null) {
            int currentAlbumId = savedInstanceState.getInt(CURRENT_ALBUM_ID);
            viewModel.setCurrentAlbumId(currentAlbumId);
            ArrayList<Video> selectedVideos = savedInstanceState.getParcelableArrayList(SELECT_VIDEO_LIST);
            // A view model that survived a configuration change already holds the selection, so
            // adding the saved list again would duplicate it; it is restored only into an empty
            // list, as after the process was killed.
            if (selectedVideos != null && viewModel.getSelectedVideos().isEmpty())
                viewModel.getSelectedVideos().addAll(selectedVideos);
        } else {
            // On first launch the caller's preselected videos seed the selection.
            ArrayList<Video> selectedVideos = intent.getParcelableArrayListExtra(SELECT_VIDEO_LIST);
            if (selectedVideos != null)
                viewModel.getSelectedVideos().addAll(selectedVideos);
        }
    }

    private void confirmSelection() {
        Intent intent = new Intent();
        intent.putExtra(SELECT_VIDEO_LIST, viewModel.getSelectedVideos());
        // Only this path sets RESULT_OK; leaving through home or back finishes without a result,
        // which the caller receives as RESULT_CANCELED.
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }
}

/*
 * Holds the picker's state: one VideoAlbum instance in albumLiveData that is overwritten in place
 * whenever an album is loaded or chosen, and the selected list in selectedVideosLiveData. The
 * constructor runs the album query on an RxJava io thread and delivers the result on the main
 * thread to onAlbumsLoaded, which copies the album matching currentAlbumId, marks already-selected
 * videos and republishes. Selection toggles go through toggleVideoSelection, which keeps each
 * Video flag and the list in step.
 */
package com.example.album;
import com.Zalveren.ChatRoom.R;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.example.album.util.VideoAlbumQuery;
import com.example.album.entity.Video;
import com.example.album.entity.VideoAlbum;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频选择
 */
public class VideoListViewModel extends AndroidViewModel {

    /**
     * -1 until an album is chosen or restored from saved state.
     */
    private int currentAlbumId = -1;
    private ArrayList<VideoAlbum> albums = new ArrayList<>();
    private MutableLiveData<VideoAlbum> albumLiveData;
    private MutableLiveData<ArrayList<Video>> selectedVideosLiveData;
    private Disposable disposable;

    public VideoListViewModel(@NonNull Application application) {
        super(application);
        albumLiveData = new MutableLiveData<>();
        VideoAlbum photoAlbum = new VideoAlbum();
        // Seeded here so that getCurrentAlbum and getSelectedVideos have values before loading
        // finishes.
        albumLiveData.setValue(photoAlbum);
        selectedVideosLiveData = new MutableLiveData<>();
        ArrayList<Video> arrayList = new ArrayList<>();
        selectedVideosLiveData.setValue(arrayList);
        // A failed query is handled like an empty result, which ends in the no-video toast.
        disposable = Observable.fromCallable(() -> VideoAlbumQuery.loadAlbums(getApplication()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((List<VideoAlbum> videoAlbums) -> {
                    onAlbumsLoaded(videoAlbums);
                }, throwable -> onAlbumsLoaded(new ArrayList<>()));
    }

    private void markSelectedVideos(VideoAlbum album) {
        ArrayList<Video> videos = album.getVideos();
        ArrayList<Video> selectedVideos = getSelectedVideos();
        if (selectedVideos.size() == 0)
            return;
        for (Video video : videos) {
            // contains matches by equality, so a video in the list and one in the album need not
            // be the same object.
            if (selectedVideos.contains(video)) {
                video.setSelected(true);
            }
        }
    }

    public void selectAlbum(VideoAlbum album) {
        VideoAlbum value = getCurrentAlbum();
        // The published VideoAlbum is mutated in place and reposted, so observers always receive
        // the same object with new contents.
        value.copyFrom(album);
        currentAlbumId = album.getId();
        albumLiveData.postValue(value);
    }

    public MutableLiveData<VideoAlbum> getAlbumLiveData() {
        return albumLiveData;
    }

    public int getCurrentAlbumId() {
        return currentAlbumId;
    }

    @NonNull
    public VideoAlbum getCurrentAlbum() {
        return albumLiveData.getValue();
    }

    public MutableLiveData<ArrayList<Video>> getSelectedVideosLiveData() {
        return selectedVideosLiveData;
    }

    public ArrayList<Video> getSelectedVideos() {
        return selectedVideosLiveData.getValue();
    }

    public ArrayList<Video> getAlbumVideos() {
        return getCurrentAlbum().getVideos();
    }

    @Override
    protected void onCleared() {
        // Cancels a pending query so that onAlbumsLoaded does not run after the view model is
        // cleared.
        AlbumUtils.dispose(disposable);
    }

    public void setCurrentAlbumId(int currentAlbumId) {
        this.currentAlbumId = currentAlbumId;
    }

    private void onAlbumsLoaded(List<VideoAlbum> as) {
        if (as.isEmpty()) {
            AlbumUtils.showToast(getApplication(), getApplication().getString(R.string.no_video_info));
            return;
        }
        VideoAlbum value = getCurrentAlbum();
        albums.addAll(as);
        for (VideoAlbum album : as) {
            // Only the album whose id equals currentAlbumId is copied; if none matches, the
            // current album keeps its contents but is still marked and reposted.
            if (album.getId() == currentAlbumId) {
                value.copyFrom(album);
                break;
            }
        }
        markSelectedVideos(value);
        albumLiveData.postValue(value);
    }
    public void toggleVideoSelection(int position) {
        Video video = getVideoAt(position);
        ArrayList<Video> selectedVideos = getSelectedVideos();
        video.setSelected(!video.isSelected());
        boolean selected = video.isSelected();
        if (selectedVideos.contains(video) && !selected) {
            selectedVideos.remove(video);
        } else if (selected) {
            selectedVideos.add(video);
        }
        // Reposting the same list notifies selection observers even though the reference has not
        // changed.
        getSelectedVideosLiveData().postValue(selectedVideos);
    }

    public Video getVideoAt(int position) {
        ArrayList<Video> videos = getAlbumVideos();
        // position indexes the current album's list; an index past its end throws
        // IndexOutOfBoundsException.
        return videos.get(position);
    }

    public ArrayList<VideoAlbum> getAlbums() {
        return albums;
    }
}

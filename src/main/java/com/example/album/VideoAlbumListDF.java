/*
 * Builds a plain list dialog from the albums held by the activity-scoped VideoListViewModel, so
 * the choice reaches the activity's shared state; each row reads "name (count)", e.g. "Camera
 * (12)", and a tap passes that album to selectAlbum.
 */
package com.example.album;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.example.album.entity.VideoAlbum;

import java.util.List;

/** Lists the video folders (name and count); picking one shows its videos in the picker. */
public class VideoAlbumListDF extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final VideoListViewModel viewModel = ViewModelProviders.of(getActivity()).get(VideoListViewModel.class);
        final List<VideoAlbum> albums = viewModel.getAlbums();
        String[] names = new String[albums.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = albums.get(i).getName() + " (" + albums.get(i).getVideos().size() + ")";
        }
        // which indexes albums in the same order the names array was filled.
        return new AlertDialog.Builder(getActivity())
                .setItems(names, (dialog, which) -> viewModel.selectAlbum(albums.get(which)))
                .create();
    }
}

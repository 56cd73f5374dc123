/*
 * Shows an image in a dialog with the ImageDialog style. The image string from the "image"
 * argument is loaded into a PhotoView, and tapping anywhere on the root view closes the dialog.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ui.view.PhotoView;

/**
 * 图片弹窗
 *
 */
public class ImageDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final PhotoView photoView = view.findViewById(R.id.big_user_head);
        final Bundle arguments = getArguments();
        // With no arguments the view stays as inflated; with arguments but no image,
        // setBackgroundResource(0) removes the PhotoView's background.
        if (arguments != null) {
            if (arguments.getString("image") != null) {
                photoView.setImage(arguments.getString("image"));
            } else {
                photoView.setBackgroundResource(0);
            }
        }

        view.setOnClickListener(this::onImageClick);
    }

    private void onImageClick(View view) {
        this.dismiss();
    }

    /**
     * Replaces the default DialogFragment dialog with a plain Dialog in the custom style;
     * getActivity() must be non-null at this point.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.ImageDialog);
    }
}

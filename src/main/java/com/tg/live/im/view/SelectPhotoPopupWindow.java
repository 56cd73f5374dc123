/*
 * Bottom popup that offers camera, album and send actions for a chat, above a horizontal strip of
 * pictures found under the public DCIM directory. The constructor first collects matching file
 * paths and wraps each in an unselected SelectImage. It then inflates the layout and hands that
 * same list to PhotoSelectAdapter, so the adapter and the send button work on one shared list.
 * Actions reach the hosting activity through SelectPhotoListener, and send reports a single
 * selected image before closing the popup.
 */
package com.tg.live.im.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.im.adapter.PhotoSelectAdapter;
import com.tg.live.im.entity.SelectImage;
import com.tg.live.util.CheckUtils;
import com.tg.live.util.DensityUtil;
import com.tg.live.util.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoPopupWindow extends PopupWindow implements View.OnClickListener {

  private FragmentActivity activity;
  private SelectPhotoListener listener;
  private ArrayList<String> imagePaths = new ArrayList<>();
  private List<SelectImage> selectImages = new ArrayList<>();
  /**
   * Directories always pass, so they are not filtered out. Regular files pass only if they are
   * non-empty and end in ".png" or ".jpg", compared case-sensitively, so "a.JPG" is rejected.
   */
  private FileFilter fileFilter = SelectPhotoPopupWindow::isImageFile;


  public SelectPhotoPopupWindow(FragmentActivity activity) {
    this.activity = activity;
    // The hosting activity must implement SelectPhotoListener, or this cast throws
    // ClassCastException.
    this.listener = (SelectPhotoListener) activity;
    // Images are loaded before initView so the adapter is built over the already filled list.
    loadImages();
    initView();
  }

  private static boolean isImageFile(File file) {
    if (file.isDirectory()) return true;
    if (file.length() <= 0) return false;
    String fileName = file.getName();
    return fileName.endsWith(".png") || fileName.endsWith(".jpg");
  }

  private void initView() {
    View contentView = View.inflate(activity, R.layout.view_im_select_photo, null);
    setContentView(contentView);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(DensityUtil.dp2px(221.0F));
    setFocusable(true);
    setOutsideTouchable(false);
    setAnimationStyle(R.style.popwin_anim_style);
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    RecyclerView recycleView = contentView.findViewById(R.id.recycleView);
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    recycleView.setLayoutManager(layoutManager);
    PhotoSelectAdapter adapter = new PhotoSelectAdapter(activity, selectImages);
    recycleView.setAdapter(adapter);

    contentView.findViewById(R.id.ll_camera).setOnClickListener(this);
    contentView.findViewById(R.id.ll_photo).setOnClickListener(this);
    contentView.findViewById(R.id.tv_send).setOnClickListener(this);
  }


  public void show(View view) {
    // Guards against showing the same popup twice. The popup is anchored to the bottom of the
    // anchor view's window.
    if (!isShowing()) {
      showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_camera:
        if (listener != null) {
          listener.onCamera();
        }
        break;
      case R.id.ll_photo:
        if (listener != null) {
          listener.onAlbum();
        }
        break;
      case R.id.tv_send:
        // With no images at all, send does nothing and the popup stays open.
        if (CheckUtils.isListEmpty(selectImages)) {
          return;
        }
        // Only the first selected image is sent, after which the loop stops and the popup closes,
        // even when there is no listener. If nothing is selected, the popup stays open.
        for (SelectImage selectImage : selectImages) {
          if (selectImage.isSelected()) {
            if (listener != null) {
              listener.onSend(selectImage.getImageUrl());
            }
            dismiss();
            break;
          }
        }
        break;
    }
  }

  private void loadImages() {
    try {
      // If listing throws, the wrapping loop below never runs, so the strip stays empty and the
      // error is only printed.
      FileUtil.listFiles(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()), imagePaths, fileFilter);
      if (!CheckUtils.isListEmpty(imagePaths)) {
        for (String imagePath : imagePaths) {
          SelectImage selectImage = new SelectImage(imagePath, false);
          selectImages.add(selectImage);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public interface SelectPhotoListener {

    void onCamera();

    void onSend(String imageUrl);

    void onAlbum();
  }


}

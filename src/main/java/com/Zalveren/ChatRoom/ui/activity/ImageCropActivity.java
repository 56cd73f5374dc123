/*
 * Crops the first image selected in the shared CropConfig. onCreate decodes it scaled down toward
 * the screen size and shows it in a CropImageView set to the configured focus style and size. The
 * finish button asks the view to save the crop into the config's cache folder at outputX by
 * outputY. onBitmapSaved then puts the saved file into the item list and returns it with result
 * code 1004, and onDestroy recycles the decoded bitmap.
 */
package com.Zalveren.ChatRoom.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.Zalveren.ChatRoom.R;
import com.Zalveren.ChatRoom.picker.CropConfig;
import com.Zalveren.ChatRoom.entity.ImageItem;
import com.Zalveren.ChatRoom.common.DensityUtil;
import com.Zalveren.ChatRoom.ui.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

public class ImageCropActivity extends BaseActivity implements View.OnClickListener, CropImageView.OnBitmapSaveCompleteListener {

    private CropImageView cropImageView;
    private Bitmap bitmap;
    private int outputX;
    private int outputY;
    private boolean isSaveRectangle;
    private ArrayList<ImageItem> imageItems;
    private CropConfig config;

    @Override
    public String getPageTitle() {
        return getString(R.string.photo_crop);
    }

    @Override
    public void initView() {
        setContentView(R.layout.ac_image_crop);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = CropConfig.getInstance();
        Button mBtSubmit = (Button) findViewById(R.id.finish);
        mBtSubmit.setVisibility(View.VISIBLE);
        mBtSubmit.setText(getString(R.string.complete));
        mBtSubmit.setOnClickListener(this);

        cropImageView = (CropImageView) findViewById(R.id.crop_image);
        cropImageView.setOnBitmapSaveCompleteListener(this);

        // 初始化参数
        outputX = config.getOutputX();
        outputY = config.getOutputY();
        isSaveRectangle = config.isSaveRectangle();
        imageItems = config.getSelectedImages();
        // The config must hold at least one selected image, or get(0) throws; only that first
        // image is cropped.
        String imagePath = imageItems.get(0).path;

        cropImageView.setFocusStyle(config.getStyle());
        cropImageView.setFocusWidth(config.getFocusWidth());
        cropImageView.setFocusHeight(config.getFocusHeight());

        // 缩放图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image bounds, so that a sample factor can be chosen
        // before the full decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = computeSampleSize(options, DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this));
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // 设置图片
        cropImageView.setImageBitmap(bitmap);

    }

    /**
     * Uses the integer ratio along the longer side. For a 4000x3000 image on a 1080x1920 screen:
     * 4000 > 1080, widthRatio = 4000/1080 = 3 and heightRatio = 3000/1920 = 1, and since width
     * exceeds height the result is 3. An image that fits the screen keeps 1.
     */
    private int computeSampleSize(BitmapFactory.Options options, int width, int height) {
        int w = options.outWidth;
        int h = options.outHeight;
        int inSampleSize = 1;//初始化为1
        if (h > height || w > width) {
            //计算宽高实际与规定值的比值
            int widthRatio = w/width;
            int heightRatio = h /height;
            inSampleSize = (w > h) ? widthRatio : heightRatio;//取较长边的比值
        }
        return inSampleSize;
    }

    public void onClick(View v) {
        int id = v.getId();
        // Home cancels with RESULT_CANCELED. Finish only starts the save; the result comes back
        // through onBitmapSaved.
        if (id == android.R.id.home) {

            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.finish)

            cropImageView.saveBitmapToFile(config.getCropCacheFolder(this), outputX, outputY, isSaveRectangle);
    }

    @Override
    public void onBitmapSaved(File file) {
        // Removing index 0 and appending puts the cropped file last; with a single selected image
        // this simply replaces it.
        imageItems.remove(0);
        ImageItem imageItem = new ImageItem();
        imageItem.path = file.getAbsolutePath();
        imageItems.add(imageItem);
        Intent intent = new Intent();
        intent.putExtra("extra_result_items", imageItems);
        setResult(1004, intent);
        finish();
    }

    @Override
    public void onBitmapSaveFailed(File file) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps a bitmap from being recycled twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}

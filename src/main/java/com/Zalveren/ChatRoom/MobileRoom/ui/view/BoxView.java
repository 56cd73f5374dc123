/*
 * Compound view with a box image that loops a frame animation started on construction, a key-count
 * label, an amount label and a progress bar. The labels and the bar are updated only through the
 * three setters.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

public class BoxView extends LinearLayout {

    private ImageView boxImage;
    private AnimationDrawable shockAnimation;
    private TextView keyCountText;
    private TextView amountText;
    private ProgressBar progressBar;
    private Context context;
    /**
     * Package-private root of the inflated layout, added as this view's only child.
     */
    View contentView;


    public BoxView(Context context) {
        this(context, null);
    }

    public BoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With a null parent, LayoutInflater ignores the root's layout_ attributes, and addView
        // then gives it default LinearLayout params.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_box, null);
        boxImage = (ImageView) contentView.findViewById(R.id.iv_box);
        keyCountText = (TextView) contentView.findViewById(R.id.tv_keyCount);
        amountText = (TextView) contentView.findViewById(R.id.tv_amount);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_progressbar);
        addView(contentView);
        // The animation starts in the constructor, so every new BoxView begins shaking
        // immediately.
        startShockAnimation();
    }

    public void setAmount(long amount) {
        amountText.setText(String.valueOf(amount));
    }

    public void setKeyCount(int keyCount) {
        // Shows, for example, "X 5" for a key count of 5.
        keyCountText.setText("X " + String.valueOf(keyCount));
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    private void startShockAnimation() {
        // box_shock must be a frame-animation drawable, or the cast to AnimationDrawable on the
        // next line fails.
        boxImage.setBackgroundResource(R.drawable.box_shock);
        shockAnimation = (AnimationDrawable) boxImage.getBackground();
        shockAnimation.start();
    }
}

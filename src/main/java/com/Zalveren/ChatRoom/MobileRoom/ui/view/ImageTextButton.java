/*
 * Draws a pill-shaped background in onDraw behind an inflated icon-and-label layout centred in
 * this view, with colours, icon and text read from XML attributes. While the view is pressed,
 * drawableStateChanged switches the fill to a pressed colour and dims the label, then invalidates
 * so onDraw repaints. setButtonIcon and setButtonText change the content after construction.
 */
package com.Zalveren.ChatRoom.MobileRoom.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zalveren.ChatRoom.R;

/**
 * An image-and-text button drawn on a rounded rectangle background.
 */

public class ImageTextButton extends RelativeLayout implements Drawable.Callback {

    private int normalColor;
    private int pressedColor;
    /**
     * The fill colour onDraw uses; drawableStateChanged switches it between the normal and pressed
     * colours.
     */
    private int currentColor;
    private RectF rect;
    private Paint paint = new Paint();
    private Drawable icon;
    private String text;
    private TextView textView;

    public ImageTextButton(Context context) {
        this(context, null, 0);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        // A ViewGroup skips onDraw by default, so without this call the background would never be
        // painted.
        setWillNotDraw(false);
        // Attributes must be read before inflating, because inflateView uses icon and text.
        readAttributes(context, attrs);
        inflateView(context);
    }

    /**
     * 读取自定义属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        normalColor = array.getColor(R.styleable.ImageTextButton_itb_normalColor, android.R.color.transparent);
        float ripple = array.getFloat(R.styleable.ImageTextButton_itb_ripple, 1f);
        // Outside 0 to 1, pressedColor stays 0.
        if (ripple >= 0f && ripple <= 1.0) {
            // 按下时的颜色：原颜色，透明度由ripple决定
            pressedColor = (int) ((normalColor | 0xFF000000) & Long.valueOf(Integer.toHexString((int) (ripple * 255f)) + "FFFFFF", 16));
        }
        currentColor = normalColor;
        icon = array.getDrawable(R.styleable.ImageTextButton_itb_icon);
        text = array.getString(R.styleable.ImageTextButton_itb_text);

        array.recycle();
    }

    /**
     * 创建显示的View
     */
    private void inflateView(Context context) {
        // Inflated without a parent, so the root's own XML layout params are not used; it is added
        // below as wrap_content and centred.
        View rootView = LayoutInflater.from(context).inflate(R.layout.image_text_button, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(rootView, params);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.button_icon);
        textView = (TextView) rootView.findViewById(R.id.button_text);
        // Without an icon the image view is hidden and only the text shows.
        if (icon == null)
            imageView.setVisibility(GONE);
        else
            imageView.setImageDrawable(icon);
        textView.setText(text);
    }

    /**
     * 设置按钮图片
     */
    public void setButtonIcon(Drawable drawable) {
        icon = drawable;
        // Looked up by id on each call, because inflateView keeps no field for the image view.
        ImageView iv = (ImageView) findViewById(R.id.button_icon);
        if (icon == null) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }
    }

    /**
     * 设置按钮文字
     */
    public void setButtonText(String text) {
        this.text = text;
        textView.setText(this.text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (rect == null) {
            rect = new RectF();
        }
        rect.set(0, 0, width, height);
        paint.setColor(currentColor);
        // A radius of half the height gives semicircular ends; a 200 by 60 view gets a radius of
        // 30.
        int r = height / 2;
        // Only views wider than tall get a background; square or tall views draw nothing here.
        if (width > height) {
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        // Despite its name, this flag tracks the pressed state.
        boolean isEnabled = false;
        int[] drawableState = getDrawableState();
        for (int state : drawableState) {
            // A state equal to state_pressed can never equal state_enabled, so this test reduces
            // to the pressed check.
            if (state != android.R.attr.state_enabled && state == android.R.attr.state_pressed) {
                isEnabled = true;
            }
        }
        if (isEnabled) {
            currentColor = pressedColor;
            textView.setAlpha(0.8f);
        } else {
            currentColor = normalColor;
            textView.setAlpha(1f);
        }
        // Repaints so onDraw uses the new colour.
        invalidate();
        super.drawableStateChanged();
    }
}

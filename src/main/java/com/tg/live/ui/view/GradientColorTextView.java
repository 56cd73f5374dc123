/*
 * Draws the text itself, centered in the view, instead of through TextView's normal drawing. The
 * text uses either a horizontal gradient between two color resources, or, with the hot attribute
 * set, a solid color plus a rounded gradient outline inset by 1dp. onSizeChanged stores the width
 * and height that both onDraw and the outline use.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.Zalveren.ChatRoom.R;
import com.tg.live.ViewIds;
import com.tg.live.util.DensityUtil;

public class GradientColorTextView extends AppCompatTextView {

	private Paint paint;
	private LinearGradient mLinearGradient;
	private String text;
	private int height;
	private int width;


	private Paint paint_Background;
	private boolean hotUser;

	public GradientColorTextView(Context context) {
		this(context, null);
	}

	public GradientColorTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// The hot flag is read only here, at construction.
		TypedArray ta = context.obtainStyledAttributes(attrs, ViewIds.Styleables.GradientColorTextView);
		// The hot-user flag defaults to false.
		hotUser = ta.getBoolean(R.styleable.GradientColorTextView_gct0_hot, false);
		ta.recycle();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
	}


	@Override
	protected void onDraw(Canvas canvas) {

		// getPaint returns the TextView's own paint, so the shader or color set below stays on it
		// for later draws.
		paint = getPaint();
		this.text = getText().toString();
		float textWidth = paint.measureText(text);
		// The gradient spans from 0 to the text width and repeats beyond it.
		mLinearGradient = new LinearGradient(0, 0, textWidth, 0, getResources().getColor(R.color.color_FFDF2A), getResources().getColor(R.color.color_FF9900), Shader.TileMode.REPEAT);
		if (!hotUser) {
			paint.setShader(mLinearGradient);
		} else {
			paint.setColor(getResources().getColor(R.color.color_FE9F32));
		}
		Paint.FontMetrics fm = paint.getFontMetrics();
		// This baseline centers the text vertically: half the height, plus half the
		// ascent-to-descent span, minus the descent. Example: height 40, ascent -30 and descent 10
		// give 20 + 20 - 10 = 30. height / 2 is integer division.
		float y = height / 2 + (fm.descent - fm.ascent) / 2 - fm.descent;
		canvas.drawText(text, (width - textWidth) / 2, y, paint);
		setBackGround(canvas);
	}

	private void setBackGround(Canvas canvas) {
		if (!hotUser) {
			return;
		}
		paint_Background = new Paint();
		paint_Background.setStrokeWidth(DensityUtil.dp2px(1f));
		paint_Background.setAntiAlias(true);
		paint_Background.setStrokeCap(Paint.Cap.ROUND);
		paint_Background.setStyle(Paint.Style.STROKE);
		LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, getResources().getColor(R.color.color_FFDF2A), getResources().getColor(R.color.color_FF9900), Shader.TileMode.REPEAT);
		paint_Background.setShader(linearGradient);
		// The 1dp stroke is drawn on a rect inset by 1dp. A 90px radius on both axes rounds the
		// short ends into arcs.
		RectF rectF = new RectF(DensityUtil.dp2px(1f), DensityUtil.dp2px(1f), width - DensityUtil.dp2px(1f), height - DensityUtil.dp2px(1f));
		canvas.drawRoundRect(rectF, 90, 90, paint_Background);
	}
}

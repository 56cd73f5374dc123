/*
 * Draws a captcha bitmap and remembers its code. getInstance hands out one lazily built instance
 * under a lock, so every caller shares random and code. Each getCaptchaBitmap first picks four
 * characters and stores them in code, then draws them. getCaptchaCode answers whatever the most
 * recent draw stored, or null before the first draw.
 */
package com.Zalveren.ChatRoom.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The register page's picture code: each getCaptchaBitmap draws a new four-character code (digits
 * and lower-case letters) over noise lines; getCaptchaCode answers the last one drawn.
 */
public class CaptchaGenerator {
	/**
	 * The set has 31 candidates and leaves out 0, 1, i, l and o; a code is four independent draws
	 * from it.
	 */
	private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyz";
	private static final int WIDTH = 120;
	private static final int HEIGHT = 48;
	private static CaptchaGenerator instance;

	private final Random random = new Random();
	private String code;

	public static synchronized CaptchaGenerator getInstance() {
		if (instance == null) {
			instance = new CaptchaGenerator();
		}
		return instance;
	}

	public Bitmap getCaptchaBitmap() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		code = sb.toString();
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(HEIGHT * 0.6f);
		for (int i = 0; i < code.length(); i++) {
			// Capping each channel at 159 keeps the letters dark on the white ground, while the
			// noise lines below may take any colour.
			paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
			// Each glyph starts 26 px to the right of the one before, at x 10, 36, 62 and 88, with
			// text size 28.8. Its baseline falls a random 0 to 7 px below 33.6 (0.7 of 48).
			canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 26, HEIGHT * 0.7f + random.nextInt(8), paint);
		}
		for (int i = 0; i < 3; i++) {
			paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	public String getCaptchaCode() {
		return code;
	}
}

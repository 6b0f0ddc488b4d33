/*
 * Draws a random four-character picture code on a 200 by 70 bitmap and keeps the text of the
 * latest code in one shared instance. Call createBitmap to show a code, then getCode to compare
 * the user's input. Each createBitmap call overwrites mCode, so getCode always matches the image
 * drawn last.
 */
package com.example.haitao.fdc.lookforclothnew.other;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：createBitmap 生成新的 4 位验证码并画成图片，getCode 取最近一次的验证码
 */
public class CodeUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;
    private static final int LINE_COUNT = 4;
    private static CodeUtils sInstance;

    /**
     * One Random serves character choice, colours, jitter, boldness and line endpoints, so every
     * call yields a different image.
     */
    private final Random mRandom = new Random();
    private String mCode = "";

    /**
     * Creates the shared instance on first use; the synchronized modifier makes concurrent first
     * calls receive the same object.
     */
    public static synchronized CodeUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CodeUtils();
        }
        return sInstance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        mCode = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is 70 * 0.6 = 42 px. The width is split into CODE_LENGTH + 1 = 5 steps of 40
        // px, so characters start near x = 20, 60, 100 and 140 plus 0 to 9 px of jitter.
        paint.setTextSize(HEIGHT * 0.6f);
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(mRandom.nextBoolean());
            // The baseline sits at 70 * 0.65 = 45.5 px plus 0 to 9 px, so with 42 px text the
            // glyphs stay within the 70 px height.
            canvas.drawText(String.valueOf(mCode.charAt(i)), step * i + step / 2f + mRandom.nextInt(10),
                    HEIGHT * 0.65f + mRandom.nextInt(10), paint);
        }
        // 干扰线
        paint.setStrokeWidth(2);
        // Lines are 2 px wide with endpoints anywhere in the bitmap, and they are drawn after the
        // text so they cross over it.
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT),
                    mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return mCode;
    }

    private int randomColor() {
        // Each channel is at most 159, below the 238 of the background, so every character and
        // line is darker than the grey fill.
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }
}

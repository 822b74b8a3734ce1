package com.selritra.powerdekorhelper.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Writes a line of text onto a picture.
 */
public class CreatePicWithText {

    /**
     * A copy of the picture with the text drawn centred along its bottom edge, in black; the text
     * shrinks to fit the width.
     */
    public Bitmap createPic(Bitmap src, String text) {
        // A Canvas cannot draw on an immutable bitmap, so this copies into a mutable ARGB_8888 one
        // and leaves src untouched.
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        if (text == null || text.length() == 0) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        int width = bitmap.getWidth();
        float textSize = width / 16f;
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(text);
        if (textWidth > width * 0.9f) {
            // For example, width 800 gives size 50. If the text measures 900, which is more than
            // 720, the size becomes 50 * 720 / 900 = 40.
            textSize = textSize * width * 0.9f / textWidth;
            paint.setTextSize(textSize);
        }
        canvas.drawText(text, width / 2f, bitmap.getHeight() - textSize / 2f, paint);
        return bitmap;
    }
}

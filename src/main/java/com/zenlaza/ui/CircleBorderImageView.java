/*
 * Displays an image as a circle inside a translucent white disc. Bitmaps given through
 * setImageBitmap are first cropped to a square and masked to a circle by toRoundBitmap. onDraw
 * then paints a faint white circle over the whole view and draws the stored bitmap inset by
 * BorderSize on each side, so the uncovered margin shows as a ring. SetBorderSize changes that
 * inset for later draws.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleBorderImageView extends AppCompatImageView {
    /**
     * Inset in pixels between the view edge and the drawn bitmap on every side; defaults to 8.
     */
    private int BorderSize = 8;

    public CircleBorderImageView(Context context) {
        super(context);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Replaces the default image drawing: the superclass onDraw is not called, so the view shows
     * only the circle and bitmap drawn below.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();
        Bitmap b = null;
        if (drawable != null) {
            b = ((BitmapDrawable) drawable).getBitmap();
        }

        int w = getWidth();
        int h = getHeight();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(50, 255, 255, 255));
        // Circle centred in the view with a radius of half the width, filled white at alpha 50 of
        // 255.
        canvas.drawCircle(w / 2, h / 2, w / 2, paint);

        if (b != null) {
            // The bitmap is scaled into the inset rectangle. For a 100 by 100 view with the
            // default inset that is (8,8)-(92,92), an 84-pixel square, leaving an 8-pixel band of
            // the circle visible.
            Rect rect = new Rect(BorderSize, BorderSize, w - BorderSize, h - BorderSize);
            canvas.drawBitmap(b, null, rect, null);
        }
    }


    /**
     * A null bitmap is ignored and the current image stays. Any other bitmap is replaced by its
     * rounded copy before the superclass stores it.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) return;

        super.setImageBitmap(toRoundBitmap(bitmap));
    }

    /**
     * 设置边框的长度
     *
     * @param size 长度
     */
    public void SetBorderSize(int size) {
        // Only stores the size and requests no redraw, so the change appears on the next onDraw.
        BorderSize = size;
    }

    /**
     * 转换图片成圆形
     *
     * @param bitmap 传入Bitmap对象
     * @return 圆形Bitmap
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // Takes a square whose side is the shorter edge: the top square of a tall image, or the
        // horizontally centred square of a wide one. For 300 by 200, clip is 50, src is
        // (50,0)-(250,200), dst and the output are 200 by 200, and roundPx is 100.
        if (width <= height) {
            // Integer division, so an odd width of 201 gives a radius of 100.
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);// 设置画笔无锯齿

        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas

        paint.setColor(color);
        // Both radii are half the side, so the rounded rectangle becomes a full circle filling the
        // output.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式
        // Source pixels are kept only where the circle was painted, so the grey fill never shows
        // and the area outside the circle stays transparent.
        canvas.drawBitmap(bitmap, src, dst, paint); // 以Mode.SRC_IN模式合并bitmap和已经draw了的Circle

        return output;
    }
}

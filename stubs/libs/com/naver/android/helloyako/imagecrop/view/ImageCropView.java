// Stand-in for naver ImageCropView (com.naver.android.helloyako.imagecrop, not served by the
// registry): shows an image file under a centered crop frame of a given aspect ratio; the user pans
// and pinch-zooms the image (it always covers the frame) and getCroppedImage returns the part inside
// the frame. Written for this app.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ImageCropView extends ImageView {

    private static final int MAX_DECODE_SIDE = 2048;

    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final Paint mDimPaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    private int mRatioW = 1, mRatioH = 1;
    private float mLastX, mLastY;
    private volatile boolean mScaling;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mDimPaint.setColor(0x99000000);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                mScaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                mMatrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                applyMatrix();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                mScaling = false;
            }
        });
    }

    public void setAspectRatio(int width, int height) {
        mRatioW = Math.max(1, width);
        mRatioH = Math.max(1, height);
        reset();
    }

    /** Decodes the file, scaled down to at most 2048 px a side. */
    public void setImageFilePath(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > MAX_DECODE_SIDE) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        mBitmap = BitmapFactory.decodeFile(path, o);
        setImageBitmap(mBitmap);
        reset();
    }

    /** True while a pinch is in progress. */
    public boolean isChangingScale() {
        return mScaling;
    }

    /** The image part inside the crop frame, or null without an image. */
    public Bitmap getCroppedImage() {
        if (mBitmap == null || mFrame.isEmpty()) return null;
        Matrix inverse = new Matrix();
        if (!new Matrix(mMatrix).invert(inverse)) return null;
        RectF r = new RectF(mFrame);
        inverse.mapRect(r);
        int left = Math.max(0, Math.round(r.left));
        int top = Math.max(0, Math.round(r.top));
        int right = Math.min(mBitmap.getWidth(), Math.round(r.right));
        int bottom = Math.min(mBitmap.getHeight(), Math.round(r.bottom));
        if (right <= left || bottom <= top) return null;
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /** Places the frame (largest fitting with a margin) and scales the image to cover it. */
    private void reset() {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        float margin = 16 * getResources().getDisplayMetrics().density;
        float fw = w - 2 * margin, fh = fw * mRatioH / mRatioW;
        if (fh > h - 2 * margin) {
            fh = h - 2 * margin;
            fw = fh * mRatioW / mRatioH;
        }
        mFrame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        mMatrix.reset();
        if (mBitmap != null) {
            float scale = Math.max(fw / mBitmap.getWidth(), fh / mBitmap.getHeight());
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2,
                    mFrame.centerY() - mBitmap.getHeight() * scale / 2);
        }
        applyMatrix();
    }

    /** Keeps the image covering the frame, then shows it. */
    private void applyMatrix() {
        if (mBitmap != null) {
            RectF img = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(img);
            float grow = Math.max(mFrame.width() / img.width(), mFrame.height() / img.height());
            if (grow > 1f) {
                mMatrix.postScale(grow, grow, mFrame.centerX(), mFrame.centerY());
                img.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mMatrix.mapRect(img);
            }
            float dx = img.left > mFrame.left ? mFrame.left - img.left : Math.max(0, mFrame.right - img.right);
            float dy = img.top > mFrame.top ? mFrame.top - img.top : Math.max(0, mFrame.bottom - img.bottom);
            mMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFrame.isEmpty()) return;
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(outside, mDimPaint);
        canvas.drawRect(mFrame, mLinePaint);
    }
}

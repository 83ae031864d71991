/*
 * Horizontal progress bar that draws itself: a rounded background track, a rounded inner bar whose
 * length follows getProgress()/getMax(), and the progress number with a percent sign centred under
 * the bar's end. XML attributes are read once in the constructor and copied into the two paints.
 * onSizeChanged computes the usable width that onDraw scales, and onMeasure adds room for the text
 * when no exact height is given. The text paint is reused for the inner bar, so onDraw sets its
 * colour before each use.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {
    //进度条的字的字体画笔
    protected Paint mPaint = new Paint();

    //默认的进度条颜色
    private static final int DEFAULT_COLOR_UNREACHED_COLOR = 0xffd3d6da;
    //字的默认颜色
    private static final int DEFAULT_TEXT_COLOR = 0x00ffffff;
    //默认的进度条的高度
    private static final int DEFAULT_HEIGHT_REACHED_PROGRESS_BAR = 10;
    //默认字的偏移量
    private static final int DEFAULT_SIZE_TEXT_OFFSET = 5;
    //默认字的大小
    private static final int DEFAULT_TEXT_SIZE = 10;

    /**
     * FILL and VISIBLE both equal 0. An attribute value of 0 means show the text or fill the
     * background, and any other value turns that off.
     */
    protected static final int FILL = 0;
    protected static final int VISIBLE = 0;
    //字的颜色
    protected int mTextColor = DEFAULT_TEXT_COLOR;
    //字的大小
    protected int mTextSize = sp2px(DEFAULT_TEXT_SIZE);
    //字和进度条的距离（偏移量）
    protected int mProgressTextDistance = dp2px(DEFAULT_SIZE_TEXT_OFFSET);

    //进度条的高度
    protected int mProgressBarHeight = dp2px(DEFAULT_HEIGHT_REACHED_PROGRESS_BAR);
    /**
     * Width the inner bar covers at full progress. It is set in onSizeChanged and stays 0 until
     * the first size change, so no reached bar is drawn before layout.
     */
    protected int mRealWidth;

    //达到了的进度条颜色
    protected int mReachedBarColor = DEFAULT_TEXT_COLOR;
    //未达到的进度条颜色
    protected int mUnReachedBarColor = DEFAULT_COLOR_UNREACHED_COLOR;

    // 外层背景框的宽度
    protected int backgroundLineWidth = 0;
    // 内部进度条和背景之间的距离
    protected int progressBackgroundDistance = 0;

    /**
     * Paints the background track, filled or stroked according to the fill attribute, with its
     * stroke width taken from the line-width attribute.
     */
    protected Paint backgroundPaint = new Paint();

    // 是否展示进度文本
    protected boolean mIfDrawText = true;
    // 是否填充外部背景
    protected boolean mBackgroundFill = true;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(true);
        // Attributes are read before the paints are set up, because the paints copy the parsed
        // size, colours, fill style and line width.
        obtainStyledAttributes(attrs);

        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        mPaint.setAntiAlias(true);

        backgroundPaint.setColor(mUnReachedBarColor);
        backgroundPaint.setStyle(mBackgroundFill ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundLineWidth);
        backgroundPaint.setAntiAlias(true);
    }

    /**
     * Each dimension falls back to the field default, which the field initialisers already
     * converted to pixels; getDimension returns pixels and the cast truncates them to int. The
     * reached colour falls back to the text colour read just before it.
     */
    private void obtainStyledAttributes(AttributeSet attrs) {
        // load styled attributes.
        final TypedArray attributes = getContext().
                obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        // 字体的颜色
        mTextColor = attributes.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, 0x00FFFFFF);
        // 字体的大小
        mTextSize = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, mTextSize);
        // 绘制内部进度条颜色
        mReachedBarColor = attributes.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, mTextColor);
        // 绘制外部背景颜色
        mUnReachedBarColor = attributes.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_background_color, 0xffd3d6da);
        // 进度条高度
        mProgressBarHeight = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_bar_height, mProgressBarHeight);
        // 文本距离进度条的距离
        mProgressTextDistance = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_distance, mProgressTextDistance);
        // 绘制外部背景边框宽度
        backgroundLineWidth = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_background_line_width, backgroundLineWidth);
        // 绘制内部进度条到背景的距离
        progressBackgroundDistance = (int) attributes.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_background_distance, progressBackgroundDistance);

        // 是否取消显示文本状态
        int hideText = attributes.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, VISIBLE);
        // 是否填充
        int backgroundStyle = attributes.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_background_fill, VISIBLE);

        // Any value other than 0 hides the text; the background-fill check below works the same
        // way.
        if (hideText != VISIBLE) {
            mIfDrawText = false;
        }

        if (backgroundStyle != VISIBLE) {
            mBackgroundFill = false;
        }

        // The TypedArray must be recycled once all values are read.
        attributes.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        LogUtils.d("onMeasure", "onMeasure");

        // 高度未指定时按进度条、文字和边框计算
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            // ascent is negative and larger than descent, so the absolute value of the sum is the
            // ascent height minus the descent: ascent -28 and descent 7 give 21.
            float textHeight = mPaint.descent() + mPaint.ascent();
            // Example: no padding, a 30-pixel bar, 21 from the text, line width 0 and distance 15
            // give an exact height of 66.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (getPaddingTop() + getPaddingBottom() + mProgressBarHeight
                    + Math.abs(textHeight)) + backgroundLineWidth + mProgressTextDistance, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        LogUtils.d("onDraw", "onDraw");
        canvas.save();
        int top = getPaddingTop();
        // In translated coordinates this is the track's right edge, which is the content width
        // minus the background line width.
        int right = getWidth() - getPaddingLeft() - getPaddingRight() - backgroundLineWidth;

        // Moves the origin to the top-left of the padded area, so all drawing below uses content
        // coordinates.
        canvas.translate(getPaddingLeft(), top);
        //计算进度
        float percent = (float) getProgress() / getMax();
        //显示进度长度
        float progressLen = (int) (mRealWidth * percent);

        //进度文字
        String text = getProgress() + "%";
        // progressLen is mRealWidth scaled by progress over max and truncated, so width 400 at 25
        // of 100 gives 100. The label width measured here is used to centre and clamp the text.
        float textWidth = mPaint.measureText(text);
        //文字Y
        float y = mPaint.descent() + mPaint.ascent() - mProgressBarHeight - mProgressTextDistance;
        //背景RectF
        RectF backgroundF = new RectF(backgroundLineWidth / 2, backgroundLineWidth / 2, right, mProgressBarHeight);

        //画背景
        canvas.drawRoundRect(backgroundF, mProgressBarHeight / 2, mProgressBarHeight / 2, backgroundPaint);


        // The background above is a pill from half the line width to right, with corner radius of
        // half the bar height. The inner bar is drawn only when it has some length, so progress 0
        // shows the bare track.
        if (progressLen > 0) {
            // mPaint is shared with the text, so its colour is switched here and switched back
            // before the text is drawn.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mReachedBarColor);

            // Inset by progressBackgroundDistance on the left, top and bottom; its right end is
            // progressLen itself, measured from the content's left edge.
            RectF progressF = new RectF(backgroundLineWidth / 2 + progressBackgroundDistance, backgroundLineWidth / 2 + progressBackgroundDistance, progressLen, mProgressBarHeight - progressBackgroundDistance);

            // The corner radius is half the inner bar's height, after removing the line width and
            // both insets.
            canvas.drawRoundRect(progressF, (mProgressBarHeight - backgroundLineWidth - progressBackgroundDistance * 2) / 2, (mProgressBarHeight - backgroundLineWidth - progressBackgroundDistance * 2) / 2, mPaint);
        }

        if (mIfDrawText) {
            //X起始点 进度末端-字体长度的一半
            float x = progressLen - textWidth / 2f;
            //画字
            mPaint.setColor(mTextColor);
            // x starts at the bar's end minus half the label width, so a 40-pixel label at length
            // 100 starts at 80. These branches clamp x so the label never passes right plus the
            // right padding or the view's left side at -getPaddingLeft().
            if (x + textWidth > getPaddingRight() + right) {
                x = right + getPaddingRight() - textWidth;
                // -y puts the baseline below the bar: bar height plus distance plus 21 from the
                // text gives 66 in the earlier example.
                canvas.drawText(text, x, -y, mPaint);
            } else if (x < -getPaddingLeft()) {
                x = -getPaddingLeft();
                canvas.drawText(text, x, -y, mPaint);
            } else {
                canvas.drawText(text, x, -y, mPaint);
            }
        }

        // Pairs with canvas.save() above and undoes the translate.
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // mRealWidth is the new width minus both paddings, the line width and one inset; onDraw
        // scales it by the progress ratio.
        super.onSizeChanged(w, h, oldw, oldh);
        //计算进度条的实际宽度
        mRealWidth = (w - getPaddingRight() - getPaddingLeft()) - backgroundLineWidth - progressBackgroundDistance;
    }

    /**
     * dp 2 px
     */
    public int dp2px(int dpVal) {
        // Converts using the current display density, and the float result is truncated toward
        // zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    /**
     * sp 2 px
     */
    protected int sp2px(int spVal) {
        // Works like dp2px but uses the scaled-density factor, so the result follows the user's
        // font size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }

}

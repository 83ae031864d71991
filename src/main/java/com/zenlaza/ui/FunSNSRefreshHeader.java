/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout: a centred view holding a
 * frame-animation icon and a status text. initView inflates the layout and picks either the gray
 * or the default animation and text colour, based on the gray flag. The library then drives the
 * header in two ways. onStateChanged swaps the text and visibility for each refresh state, and
 * onStartAnimator and onFinish start and stop the animation. The drag, colour and initialization
 * callbacks are left empty.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenlaza.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class FunSNSRefreshHeader extends LinearLayout implements RefreshHeader {

    private TextView mHeaderText;
    private ImageView  mProgressView;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Read only inside initView, so it must be assigned before initView runs. Only the
     * two-argument constructor sets it; every other constructor leaves it false.
     */
    private boolean gray;

    public FunSNSRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public FunSNSRefreshHeader(Context context,boolean gray) {
        super(context);
        this.gray=gray;
        initView(context);
    }

    public FunSNSRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FunSNSRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FunSNSRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(final Context context) {
        this.setGravity(Gravity.CENTER);

        View root = View.inflate(context, R.layout.layout_smart_refresh_view, null);
        addView(root);

        mProgressView = root.findViewById(R.id.smart_refresh_icon);
        mHeaderText = root.findViewById(R.id.smart_refresh_tip);

        // Gray selects the gray animation with a darker text colour; otherwise the default
        // animation is used with a translucent white text colour.
        if (gray){
            mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.ptr_loadanimation_gray);
            mHeaderText.setTextColor(ContextCompat.getColor(context, R.color.color_636379));
        }else {
            mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.ptr_loadanimation_1);
            mHeaderText.setTextColor(ContextCompat.getColor(context, R.color.white_40_alpha));
        }

        // The same AnimationDrawable instance is kept in mAnimationDrawable, so start and stop act
        // on the drawable that is actually displayed.
        mProgressView.setImageDrawable(mAnimationDrawable);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled, rather than staying
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight) {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        return 200;// 延迟200毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reports no horizontal drag support, which matches the empty onHorizontalDrag.
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldstate, RefreshState newState) {
        try {
            // While idle or pulling, the pull hint shows and the icon is hidden. When ready to
            // release or refreshing, both the icon and a matching hint show. When loading
            // finishes, both are hidden. Any other state leaves the views as they were.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    mHeaderText.setText(R.string.smart_refresh_pull_tip);
                    mHeaderText.setVisibility(VISIBLE);
                    mProgressView.setVisibility(INVISIBLE);
                    break;
                case Refreshing:
                    mHeaderText.setText(R.string.smart_refresh_loading_tip);
                    mProgressView.setVisibility(VISIBLE);
                    mHeaderText.setVisibility(VISIBLE);
                    break;
                case ReleaseToRefresh:
                    mHeaderText.setText(R.string.smart_refresh_release_tip);
                    mHeaderText.setVisibility(VISIBLE);
                    mProgressView.setVisibility(VISIBLE);
                    break;
                case LoadFinish:
                    mHeaderText.setVisibility(INVISIBLE);
                    mProgressView.setVisibility(INVISIBLE);
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View getView() {
        return this;
    }

}

/*
 * Adds each state view as a child the first time that state is shown, then keeps it. show() walks
 * all children and makes visible either only the requested state view or, for content, every child
 * that is not one of the three state views. The empty and error views are inflated from the same
 * layout and filled by bindState from the current image, text and retry fields. The setters update
 * those fields and rebind a view only if it has already been built. Retry clicks go to whichever
 * listener is set when the click happens.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlaza.R;

/**
 * Switches a page between four states: loading, empty, error and content. The content is the
 * layout's own children (from XML); the loading, empty and error views are built on first use
 * and shown one at a time. The error view carries a retry button.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnInflateListener {
        void onInflate(View inflated);
    }

    /**
     * These stay null until their state is first shown; show() compares children against them by
     * identity to tell state views from content.
     */
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private int mEmptyImage;
    private String mEmptyText;
    private int mErrorImage;
    private String mErrorText;
    private String mRetryText;
    private OnClickListener mRetryListener;
    private OnInflateListener mOnErrorInflateListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The texts default to string resources and are overridden by XML attributes when present;
        // the images default to 0, which hides the image.
        mEmptyText = context.getString(R.string.views_loading_empty);
        mErrorText = context.getString(R.string.views_loading_error);
        mRetryText = context.getString(R.string.views_loading_retry);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout);
            mEmptyImage = a.getResourceId(R.styleable.LoadingLayout_llEmptyImage, 0);
            mErrorImage = a.getResourceId(R.styleable.LoadingLayout_llErrorImage, 0);
            String empty = a.getString(R.styleable.LoadingLayout_llEmptyText);
            String error = a.getString(R.styleable.LoadingLayout_llErrorText);
            a.recycle();
            // An absent text attribute reads as null, so the resource default is kept.
            if (empty != null) {
                mEmptyText = empty;
            }
            if (error != null) {
                mErrorText = error;
            }
        }
    }

    public void showLoading() {
        if (mLoadingView == null) {
            ProgressBar bar = new ProgressBar(getContext());
            mLoadingView = bar;
            // The spinner is centred at its natural size over the content.
            addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(mLoadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            // The view is inflated with attachToRoot false so it is not attached by the inflater,
            // then added once here.
            mEmptyView = inflateState();
            addView(mEmptyView);
        }
        // The empty view is bound on every show, so field changes made since it was built take
        // effect; its null retry text hides the retry button.
        bindState(mEmptyView, mEmptyImage, mEmptyText, null);
        show(mEmptyView);
    }

    public void showEmpty(int textRes, int imageRes) {
        // These values replace the stored ones, so later plain showEmpty() calls keep using them.
        mEmptyText = getContext().getString(textRes);
        mEmptyImage = imageRes;
        showEmpty();
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = inflateState();
            addView(mErrorView);
            // The listener runs only when the error view is first built; one set after the first
            // showError is never called.
            if (mOnErrorInflateListener != null) {
                mOnErrorInflateListener.onInflate(mErrorView);
            }
        }
        bindState(mErrorView, mErrorImage, mErrorText, mRetryText);
        show(mErrorView);
    }

    public void showError(int textRes) {
        showError(getContext().getString(textRes));
    }

    public void showError(String text) {
        // The new text replaces the stored one, so it also applies to later plain showError()
        // calls.
        mErrorText = text;
        showError();
    }

    public void setEmptyImage(int imageRes) {
        mEmptyImage = imageRes;
        // refresh does nothing while the view is still null; the new value is applied when the
        // view is first built.
        refresh(mEmptyView);
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
        refresh(mEmptyView);
    }

    public void setErrorImage(int imageRes) {
        mErrorImage = imageRes;
        refresh(mErrorView);
    }

    public void setErrorText(String text) {
        mErrorText = text;
        refresh(mErrorView);
    }

    public void setRetryText(String text) {
        mRetryText = text;
        refresh(mErrorView);
    }

    public void setRetryListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    /**
     * Called once, when the error view is first built.
     */
    public void setOnErrorInflateListener(OnInflateListener listener) {
        mOnErrorInflateListener = listener;
    }

    private View inflateState() {
        return LayoutInflater.from(getContext()).inflate(R.layout.views_loading_state, this, false);
    }

    private void refresh(View stateView) {
        // Views are matched by identity, and the null check stops a null argument from matching a
        // state view that is not built yet.
        if (stateView == mEmptyView && stateView != null) {
            bindState(mEmptyView, mEmptyImage, mEmptyText, null);
        } else if (stateView == mErrorView && stateView != null) {
            bindState(mErrorView, mErrorImage, mErrorText, mRetryText);
        }
    }

    private void bindState(View stateView, int image, String text, String retryText) {
        ImageView iv = stateView.findViewById(R.id.views_state_image);
        TextView tv = stateView.findViewById(R.id.views_state_text);
        TextView retry = stateView.findViewById(R.id.views_state_retry);
        // An image value of 0 hides the image view instead of setting a resource.
        iv.setVisibility(image != 0 ? VISIBLE : GONE);
        if (image != 0) {
            iv.setImageResource(image);
        }
        tv.setText(text);
        retry.setVisibility(retryText != null ? VISIBLE : GONE);
        retry.setText(retryText);
        // A new click listener is set on every bind, and it reads mRetryListener at click time, so
        // a listener set after the view was built still works.
        retry.setOnClickListener(v -> {
            if (mRetryListener != null) {
                mRetryListener.onClick(v);
            }
        });
    }

    /**
     * Shows only the given state view, or only the content children when it is null.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoadingView || child == mEmptyView || child == mErrorView;
            // Take content children A and B plus the loading and error views: show(null) makes A
            // and B visible and hides both state views, while show(mErrorView) shows only the
            // error view and hides A, B and the spinner.
            child.setVisibility((state == null ? !isState : child == state) ? VISIBLE : GONE);
        }
    }
}

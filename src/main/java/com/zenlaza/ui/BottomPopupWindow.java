/*
 * Wraps a full-screen PopupWindow around a layout inflated from a resource id, and lets callers
 * fill in that layout by view id. Both constructors store the context, inflate and configure the
 * content in initView, then set an animation style, either a fixed one or the one passed in. The
 * inflated root is kept in the view field. Each setter finds its target under that root, applies
 * one change and returns the found view so the caller can keep adjusting it. setOtherDismiss adds
 * a touch listener on the root that closes the popup when a press lands outside one chosen child.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlaza.R;

public class BottomPopupWindow extends PopupWindow {
    private Context mContext;
    private View.OnClickListener listener;
    private View view;

    /**
     * Uses R.style.underPopUpWindowAnim as the animation style. mContext is assigned before
     * initView because initView inflates with it.
     */
    public BottomPopupWindow(Context context, int layoutid) {
        this.mContext = context;
        initView(layoutid);
        this.setAnimationStyle(R.style.underPopUpWindowAnim);
    }

    /*****定义PopupWindow的样式******/
    public BottomPopupWindow(Context context, int layoutid, int animationStyle) {
        this.mContext = context;
        initView(layoutid);

        this.setAnimationStyle(animationStyle);
    }

    private void initView(int layoutId) {
        // Inflating with a null parent means the layout root's own layout_ params are not applied,
        // so the popup's MATCH_PARENT width and height size the content instead.
        view = LayoutInflater.from(mContext).inflate(layoutId, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key input and the soft keyboard. With ADJUST_RESIZE
        // below, the content is resized rather than covered when the keyboard opens.
        setFocusable(true);
        /**设置点击屏幕外部PopupWindow消失*/
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /*****设置除了viewid对应的view外部触控分发*******/
    public void setOtherDismiss(final int viewId) {
        if (view != null) {
            final View popView = view.findViewById(viewId);
            view.setOnTouchListener(new View.OnTouchListener() {
                //触控事件分发
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The child's bounds are in its parent's coordinates, while the event is in
                    // the root's coordinates; the two agree when popView is a direct child of the
                    // root.
                    int top = popView.getTop();
                    int bottom = popView.getBottom();
                    int left = popView.getLeft();
                    int right = popView.getRight();
                    float x = event.getX();
                    float y = event.getY();
                    //如果点到popwindow内部，则不消失。如果点到外部则消失。
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // The strict comparisons count a press exactly on an edge as outside.
                        // Example: with popView at left 0, right 1080, top 1200 and bottom 1920, a
                        // press at (540, 600) dismisses and one at (540, 1500) does not.
                        if (x > left && x < right && y > top && y < bottom) {
                            return false;
                        }else {
                            //在消失弹窗前消耗掉分发事件
                            BottomPopupWindow.this.dismiss();
                            return true;
                        }
                    }
                    // Moves, releases and other actions are not consumed here, so only the initial
                    // press decides dismissal.
                    return false;
                }
            });
        }
    }

    /********根据不同view panel设置不同的viewID来替换变化*********/
    /**
     * 设置view 显示文字内容
     */
    public TextView setTextViewText(int textViewId, String text) {
        // Returns null when there is no root view; the same look-up, apply and return pattern
        // repeats in each setter below.
        TextView textView = null;
        if (view != null) {
            textView = view.findViewById(textViewId);
            textView.setText(text);
        }
        return textView;
    }

    /**
     * Here textRes is a string resource id, not a number to display.
     */
    public TextView setTextViewText(int textViewId, int textRes) {
        TextView textView = null;
        if (view != null) {
            textView = view.findViewById(textViewId);
            textView.setText(textRes);
        }
        return textView;
    }

    public TextView setTextViewTextColor(int textViewId, int color) {
        TextView textView = null;
        if (view != null) {
            textView = view.findViewById(textViewId);
            textView.setTextColor(color);
        }
        return textView;
    }

    /**
     * 设置与文字相关的图标
     */
    public TextView setTextViewDrawable(int textViewId, int left, int top, int right, int bottom) {
        // The arguments are drawable resource ids for the left, top, right and bottom sides, with
        // 0 meaning no drawable on that side; each is drawn at its intrinsic size.
        TextView textView = null;
        if (view != null) {
            textView = view.findViewById(textViewId);
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
        return textView;
    }

    public ImageView setImage(int imageViewId, int reousrceId) {
        ImageView imageView = null;
        if (view != null) {
            imageView = view.findViewById(imageViewId);
            imageView.setImageResource(reousrceId);
        }
        return imageView;
    }

    public ImageView setImage(int imageViewId, Drawable resource) {
        ImageView imageView = null;
        if (view != null) {
            imageView = view.findViewById(imageViewId);
            imageView.setImageDrawable(resource);
        }
        return imageView;
    }

    public View setBackground(int viewId, Drawable drawable) {
        View view1 = null;
        if (view != null) {
            view1 = view.findViewById(viewId);
            view1.setBackground(drawable);
        }
        return view1;
    }

    public View setBackground(int viewId, int resouId) {
        View view1 = null;
        if (view != null) {
            view1 = view.findViewById(viewId);
            view1.setBackgroundResource(resouId);
        }
        return view1;
    }

    public View setBackgroundColor(int viewId, int color) {
        View view1 = null;
        if (view != null) {
            view1 = view.findViewById(viewId);
            view1.setBackgroundColor(color);
        }
        return view1;
    }

    public View getViewById(int id) {
        View v = null;
        if (view != null)
            v = view.findViewById(id);
        return v;
    }

    /**
     * visible takes View.VISIBLE, INVISIBLE or GONE; unlike the setters above, nothing is
     * returned.
     */
    public void setViewVisible(int id, int visible) {
        if (view != null)
            view.findViewById(id).setVisibility(visible);
    }
}

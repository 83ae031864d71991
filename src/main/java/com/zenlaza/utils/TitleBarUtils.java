/*
 * Wraps a shared title bar view and exposes chained setters that show one of its children and set
 * its text, image, color or click handler, each returning this. The bar is found once, by id, in
 * the constructor. Child views are looked up the first time a setter needs them and cached in
 * fields, so later calls reuse them. When no title bar is found, every setter leaves the views
 * alone and still returns this. Clicks for the left and right images are attached to the frames
 * around them, not to the images.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVSearchActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 标题栏帮助类
 * 用法:
 *      Activity 的布局里已包含标题栏时，直接 new 一个 TitleBarUtils 即可：
 *      TitleBarUtils titleBarUtils = new TitleBarUtils(this);
 *      Fragment 中则传入根布局：
 *      TitleBarUtils titleBarUtils = new TitleBarUtils(getActivity(), rootView);
 *      设置了就显示，未设置不影响
 *          <pre>
 *           titleBarUtils
 *         .setTitle(data.getString(""))
 *         .setRightImage(R.drawable.icon_share)
 *         .setRightImageListener(new View.OnClickListener() {
 *             @Override
 *             public void onClick(View v) {
 *             }
 *         });
 *         </pre>
 *
 */
public class TitleBarUtils {
    /**
     * Used to open the search screen, finish the page, and resolve drawables and strings.
     */
    private Activity mActivity;
    /**
     * Null when the layout has no R.id.title_bar, which makes every setter skip its work.
     */
    private View titleBar;
    /**
     * Cached child views, null until the first setter that needs each one.
     */
    private ImageView iv_bg, iv_left, iv_avatar, iv_right;
    private TextView tv_title, tv_right;
    private FrameLayout fl_left, fl_right;

    /**
     * Searches the activity's content, so this should run after setContentView; otherwise the bar
     * is not found.
     */
    public TitleBarUtils(Activity activity) {
        this.mActivity = activity;
        titleBar = mActivity.findViewById(R.id.title_bar);
    }

    /**
     * For fragments, the bar is searched in the given root, while mActivity still supplies
     * resources and finish().
     */
    public TitleBarUtils(Activity activity, View rootView) {
        this.mActivity = activity;
        titleBar = rootView.findViewById(R.id.title_bar);
    }

    /**
     * 设置标题
     *
     * @return
     */

    public TitleBarUtils setTitle(String str) {
        if (titleBar != null) {
            // The same lazy lookup is repeated in every title setter, so whichever runs first
            // fills the cache for the others.
            if (tv_title == null) {
                tv_title = titleBar.findViewById(R.id.title_bar_tv_title);
            }
            // Setting text also forces the title visible, so a title hidden by setTiteleVisibility
            // shows again.
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(str);
        }
        return this;
    }
    public TitleBarUtils setDefaultRightSearhImage() {
        // Combines the right-image setters: the search icon goes on the right image, and a tap on
        // the right frame opens the search screen.
        setRightImage(R.drawable.title_bar_search_selector)
                .setRightImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mActivity!=null){
                            mActivity.startActivity(new Intent(mActivity, ZYTVSearchActivity.class));
                        }
                        // Reports the click to the analytics auto-track helper after the screen is
                        // launched.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        return this;
    }

    /**
     * Here titleRes is a string resource id, not text.
     */
    public TitleBarUtils setTitle(int titleRes) {
        if (titleBar != null) {
            if (tv_title == null) {
                tv_title = titleBar.findViewById(R.id.title_bar_tv_title);
            }
            tv_title.setVisibility(View.VISIBLE);
            // An int argument selects this overload, and a String argument selects the text
            // overload.
            tv_title.setText(titleRes);
        }
        return this;
    }

    /**
     * 设置标题颜色
     *
     * @return
     */
    public TitleBarUtils setTitleColor(int resColor) {
        if (titleBar != null) {
            if (tv_title == null) {
                tv_title = titleBar.findViewById(R.id.title_bar_tv_title);
            }
            tv_title.setVisibility(View.VISIBLE);
            // resColor is a color resource id, resolved through the view's context, not an ARGB
            // value; an unknown id makes ContextCompat.getColor throw.
            tv_title.setTextColor(ContextCompat.getColor(tv_title.getContext(), resColor));
        }
        return this;
    }
    public TitleBarUtils setTitleListener(View.OnClickListener listener) {
        if (titleBar != null) {
            if (tv_title == null) {
                tv_title = titleBar.findViewById(R.id.title_bar_tv_title);
            }
            tv_title.setVisibility(View.VISIBLE);
            // Unlike the image buttons, the listener goes on the text view itself.
            tv_title.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * 设置左边按钮
     *
     * @return
     */
    public TitleBarUtils setLeftImage(int resId) {
        if (titleBar != null) {
            if (iv_left == null) {
                iv_left = (ImageView) titleBar.findViewById(R.id.title_bar_iv_left);
            }
            iv_left.setVisibility(View.VISIBLE);
            // Only the icon is set here; taps need setLeftImageListener or
            // setDefaultLeftImageListener.
            iv_left.setImageResource(resId);
        }
        return this;
    }

    /**
     * 设置左边按钮监听
     *
     * @return
     */
    public TitleBarUtils setLeftImageListener(View.OnClickListener listener) {
        if (titleBar != null) {
            if (fl_left == null) {
                fl_left = titleBar.findViewById(R.id.title_bar_fl_left);
            }
            if (iv_left == null) {
                iv_left = (ImageView) titleBar.findViewById(R.id.title_bar_iv_left);
            }
            iv_left.setVisibility(View.VISIBLE);
            // The tap area is the left frame, which setAvataImageListener also uses, so the later
            // of the two calls wins.
            fl_left.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置左边按钮默认监听（关闭当前页面）
     *
     * @return
     */
    public TitleBarUtils setDefaultLeftImageListener() {
        if (titleBar != null) {
            if (iv_left == null) {
                iv_left = (ImageView) titleBar.findViewById(R.id.title_bar_iv_left);
            }
            if (fl_left == null) {
                fl_left = titleBar.findViewById(R.id.title_bar_fl_left);
            }
            iv_left.setVisibility(View.VISIBLE);
            // Finishes the hosting activity, so in a fragment the whole activity closes.
            fl_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return this;
    }

    /**
     * 设置头像按钮
     *
     * @return
     */
    public TitleBarUtils setAvataImage(String url, int defaultImgResId) {
        if (titleBar != null) {
            if (iv_avatar == null) {
                iv_avatar = (ImageView) titleBar.findViewById(R.id.title_bar_iv_avatar);
            }
            iv_avatar.setVisibility(View.VISIBLE);
            // An empty url shows the default drawable at once; otherwise ImageLoader loads the url
            // with display options built from the same default id.
            if (StringUtil.isEmpty(url)) {
                iv_avatar.setImageDrawable(mActivity.getResources().getDrawable(defaultImgResId));
            } else {
                ImageLoader.getInstance().displayImage(url, iv_avatar, ImageLoaderUtil.getDisplayOptions(defaultImgResId));
            }
        }
        return this;
    }

    /**
     * 设置头像按钮
     *
     * @return
     */
    public TitleBarUtils setAvataImage(int defaultImgResId) {
        if (titleBar != null) {
            if (iv_avatar == null) {
                iv_avatar = (ImageView) titleBar.findViewById(R.id.title_bar_iv_avatar);
            }
            iv_avatar.setVisibility(View.VISIBLE);
            // No url here, so the default drawable is always shown.
            iv_avatar.setImageDrawable(mActivity.getResources().getDrawable(defaultImgResId));
        }
        return this;
    }

    /**
     * 设置头像监听
     *
     * @return
     */
    public TitleBarUtils setAvataImageListener(View.OnClickListener listener) {
        if (titleBar != null) {
            if (iv_avatar == null) {
                iv_avatar = (ImageView) titleBar.findViewById(R.id.title_bar_iv_avatar);
            }
            if (fl_left == null) {
                fl_left = titleBar.findViewById(R.id.title_bar_fl_left);
            }
            iv_avatar.setVisibility(View.VISIBLE);
            // The avatar tap shares the left frame with the back button, replacing any listener
            // set there before.
            fl_left.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右面按钮
     *
     * @return
     */
    public TitleBarUtils setRightImage(int resId) {
        if (titleBar != null) {
            if (iv_right == null) {
                iv_right = (ImageView) titleBar.findViewById(R.id.title_bar_iv_right);
            }
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(resId);
        }
        return this;
    }

    /**
     * 设置右面按钮
     *
     * @return
     */
    public TitleBarUtils setRightImage(int resId, int width, int height) {
        if (titleBar != null) {
            if (iv_right == null) {
                iv_right = (ImageView) titleBar.findViewById(R.id.title_bar_iv_right);
                // The size is applied only when iv_right is first looked up in this call; if an
                // earlier setter already cached it, width and height are ignored. Both must be
                // above 0, so 48 and 0 leaves the size unchanged; the values are in pixels.
                if (width > 0 && height > 0) {
                    ViewGroup.LayoutParams lp = iv_right.getLayoutParams();
                    lp.width = width;
                    lp.height = height;
                    iv_right.setLayoutParams(lp);
                }
            }
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(resId);
        }
        return this;
    }

    public TitleBarUtils setRightImageListener(View.OnClickListener listener) {
        if (titleBar != null) {
            if (iv_right == null) {
                iv_right = (ImageView) titleBar.findViewById(R.id.title_bar_iv_right);
            }
            if (fl_right == null) {
                fl_right = (FrameLayout) titleBar.findViewById(R.id.title_bar_fl_right);
            }
            iv_right.setVisibility(View.VISIBLE);
            // The right frame is shared with setRightTextListener, so the last listener set wins.
            fl_right.setOnClickListener(listener);
        }
        return this;
    }

    public TitleBarUtils setRightText(String str) {
        if (titleBar != null) {
            if (tv_right == null) {
                tv_right = (TextView) titleBar.findViewById(R.id.title_bar_tv_right);
            }
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(str);
        }
        return this;
    }
    /**
     * 设置右文本颜色
     *
     * @return
     */
    public TitleBarUtils setRightTextColor(int resColor) {
        if (titleBar != null) {
            if (tv_right == null) {
                tv_right = (TextView) titleBar.findViewById(R.id.title_bar_tv_right);
            }
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(ContextCompat.getColor(tv_right.getContext(), resColor));
        }
        return this;
    }
    public TitleBarUtils setRightText(int resId) {
        // Resolves the string resource and then delegates to the String overload.
        return setRightText(mActivity.getString(resId));
    }
    public TitleBarUtils setRightTextDrawableLeft(int resId) {
        if (titleBar != null) {
            if (tv_right == null) {
                tv_right = (TextView) titleBar.findViewById(R.id.title_bar_tv_right);
            }
            tv_right.setVisibility(View.VISIBLE);
            // The zeros clear the other compound drawables, so this call and
            // setRightTextDrawableRight replace each other's icon.
            tv_right.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
        return this;
    }
    public TitleBarUtils setRightTextDrawableRight(int resId) {
        if (titleBar != null) {
            if (tv_right == null) {
                tv_right = (TextView) titleBar.findViewById(R.id.title_bar_tv_right);
            }
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        }
        return this;
    }

    public TitleBarUtils setRightTextListener(View.OnClickListener listener) {
        if (titleBar != null) {
            if (tv_right == null) {
                tv_right = (TextView) titleBar.findViewById(R.id.title_bar_tv_right);
            }
            if (fl_right == null) {
                fl_right = (FrameLayout) titleBar.findViewById(R.id.title_bar_fl_right);
            }
            tv_right.setVisibility(View.VISIBLE);
            fl_right.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * When show is true, an empty url uses resId directly and a url loads asynchronously with
     * resId options. When show is false, the image is hidden.
     */
    public TitleBarUtils setBackgroundImage(boolean show, String url, int resId) {
        if (titleBar != null) {
            if (iv_bg == null) {
                iv_bg = titleBar.findViewById(R.id.title_bar_iv_bg);
            }
            if (show) {
                iv_bg.setVisibility(View.VISIBLE);
                if (StringUtil.isEmpty(url)) {
                    iv_bg.setImageDrawable(mActivity.getResources().getDrawable(resId));
                } else {
                    ImageLoader.getInstance().displayImage(url, iv_bg, ImageLoaderUtil.getDisplayOptions(resId));
                }
            } else {
                iv_bg.setVisibility(View.GONE);
                // Hiding also swaps in the title bar background color resource, dropping any
                // loaded picture.
                iv_bg.setImageResource(R.color.zhangyutv_title_bar_bg);
            }
        }
        return this;
    }

    /**
     * 设置返回按钮的显示与隐藏
     * @param state
     * @return
     */
    public TitleBarUtils setLeftImageVisibility(int state) {
        if (titleBar != null) {
            if (iv_left == null) {
                iv_left = (ImageView) titleBar.findViewById(R.id.title_bar_iv_left);
            }
            // state is View.VISIBLE, INVISIBLE or GONE; only the icon changes, so the left frame
            // and its listener stay as they are.
            iv_left.setVisibility(state);
        }
        return this;
    }
    /**
     * 设置头像的显示与隐藏
     * @param state
     * @return
     */
    public TitleBarUtils setAvataImageVisibility(int state) {
        if (titleBar != null) {
            if (iv_avatar == null) {
                iv_avatar = (ImageView) titleBar.findViewById(R.id.title_bar_iv_avatar);
            }
            iv_avatar.setVisibility(state);
        }
        return this;
    }
    /**
     * 设置标题的显示与隐藏
     * @param state
     * @return
     */
    public TitleBarUtils setTiteleVisibility(int state) {
        if (titleBar != null) {
            if (tv_title == null) {
                tv_title = titleBar.findViewById(R.id.title_bar_tv_title);
            }
            tv_title.setVisibility(state);
        }
        return this;
    }
    /**
     * 设置右边图片按钮的显示与隐藏
     * @param state
     * @return
     */
    public TitleBarUtils setRightImageVisibility(int state) {
        if (titleBar != null) {
            if (iv_right == null) {
                iv_right = (ImageView) titleBar.findViewById(R.id.title_bar_iv_right);
            }
            iv_right.setVisibility(state);
        }
        return this;
    }
    /**
     * 设置右边文本的显示与隐藏
     * @param state
     * @return
     */
    public TitleBarUtils setRightTextVisibility(int state) {
        if (titleBar != null) {
            if (tv_right == null) {
                tv_right = (TextView) titleBar.findViewById(R.id.title_bar_tv_right);
            }
            tv_right.setVisibility(state);
        }
        return this;
    }
    /**
     * 设置整个标题栏的显示与隐藏
     * @param state
     * @return
     */
    public TitleBarUtils setTitleBarVisibility(int state) {
        if (titleBar != null) {
            // Hides or shows the bar as a whole; settings on the child views are kept.
            titleBar.setVisibility(state);
        }
        return this;
    }
    /**
     * Returns null when the layout has no title bar.
     */
    public View getTitleBarView(){
        return titleBar;
    }
}

/*
 * Wraps a layout's empty-state block, found by the ll_empty id, and sets up its image, tip text
 * and button through setters that each return this, so calls can be chained. The container is
 * looked up once in the constructor. Each child view is looked up on first use and kept in its
 * field for later calls. When no ll_empty view exists, every setter does nothing and getEmptyView
 * returns null.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaza.R;

public class EmptyViewUtil {
    private Activity mActivity;
    /**
     * Null when the searched layout has no ll_empty view; every setter checks this before touching
     * a child.
     */
    private View emptyView;
    /**
     * The child views start null and are each filled by findViewById the first time a setter needs
     * them.
     */
    private ImageView iv_empty;
    private TextView tv_empty_tip, tv_empty_btn;

    /**
     * Searches the activity's whole view tree for the empty-state container.
     */
    public EmptyViewUtil(Activity mActivity) {
        this.mActivity = mActivity;
        emptyView = mActivity.findViewById(R.id.ll_empty);
    }

    /**
     * Searches only under parentView, so several empty blocks in one screen can each have their
     * own wrapper.
     */
    public EmptyViewUtil(Activity mActivity, View parentView) {
        this.mActivity = mActivity;
        emptyView = parentView.findViewById(R.id.ll_empty);
    }

    public EmptyViewUtil setImage(int resId) {
        if (emptyView != null) {
            // A lookup that finds no iv_empty leaves the field null, so the call on the next line
            // would throw.
            if (iv_empty == null) {
                iv_empty = emptyView.findViewById(R.id.iv_empty);
            }
            iv_empty.setImageResource(resId);
        }
        return this;
    }

    public EmptyViewUtil setImage(Drawable drawable) {
        if (emptyView != null) {
            if (iv_empty == null) {
                iv_empty = emptyView.findViewById(R.id.iv_empty);
            }
            iv_empty.setImageDrawable(drawable);
        }
        return this;
    }


    public EmptyViewUtil setTextTip(String str) {
        if (emptyView != null) {
            if (tv_empty_tip == null) {
                tv_empty_tip = emptyView.findViewById(R.id.tv_empty_tip);
            }
            tv_empty_tip.setText(str);
        }
        return this;
    }

    public EmptyViewUtil setTextTip(int resId) {
        if (emptyView != null) {
            if (tv_empty_tip == null) {
                tv_empty_tip = emptyView.findViewById(R.id.tv_empty_tip);
            }
            tv_empty_tip.setText(resId);
        }
        return this;
    }

    public EmptyViewUtil setTextTipColor(int color) {
        if (emptyView != null) {
            if (tv_empty_tip == null) {
                tv_empty_tip = emptyView.findViewById(R.id.tv_empty_tip);
            }
            tv_empty_tip.setTextColor(color);
        }
        return this;
    }

    public EmptyViewUtil setTextTipColor(String colorStr) {
        if (emptyView != null) {
            if (tv_empty_tip == null) {
                tv_empty_tip = emptyView.findViewById(R.id.tv_empty_tip);
            }
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse.
            tv_empty_tip.setTextColor(Color.parseColor(colorStr));
        }
        return this;
    }


    public EmptyViewUtil setBtnText(String str) {
        if (emptyView != null) {
            if (tv_empty_btn == null) {
                tv_empty_btn = emptyView.findViewById(R.id.tv_empty_btn);
            }
            tv_empty_btn.setText(str);
        }
        return this;
    }

    public EmptyViewUtil setBtnText(int resId) {
        if (emptyView != null) {
            if (tv_empty_btn == null) {
                tv_empty_btn = emptyView.findViewById(R.id.tv_empty_btn);
            }
            tv_empty_btn.setText(resId);
        }
        return this;
    }

    public EmptyViewUtil setBtnTextColor(int color) {
        if (emptyView != null) {
            if (tv_empty_btn == null) {
                tv_empty_btn = emptyView.findViewById(R.id.tv_empty_btn);
            }
            tv_empty_btn.setTextColor(color);
        }
        return this;
    }

    public EmptyViewUtil setBtnTextColor(String colorStr) {
        if (emptyView != null) {
            if (tv_empty_btn == null) {
                tv_empty_btn = emptyView.findViewById(R.id.tv_empty_btn);
            }
            tv_empty_btn.setTextColor(Color.parseColor(colorStr));
        }
        return this;
    }

    /**
     * Sets a drawable resource as the button background, replacing any background colour set
     * before.
     */
    public EmptyViewUtil setBtnBackound(int resId) {
        if (emptyView != null) {
            if (tv_empty_btn == null) {
                tv_empty_btn = emptyView.findViewById(R.id.tv_empty_btn);
            }
            tv_empty_btn.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * Colour form of the background setter; the last background call wins, whether colour or
     * resource.
     */
    public EmptyViewUtil setBtnBackoundColor(int color) {
        if (emptyView != null) {
            if (tv_empty_btn == null) {
                tv_empty_btn = emptyView.findViewById(R.id.tv_empty_btn);
            }
            tv_empty_btn.setBackgroundColor(color);
        }
        return this;
    }

    public EmptyViewUtil setBtnBackoundColor(String colorStr) {
        if (emptyView != null) {
            if (tv_empty_btn == null) {
                tv_empty_btn = emptyView.findViewById(R.id.tv_empty_btn);
            }
            tv_empty_btn.setBackgroundColor(Color.parseColor(colorStr));
        }
        return this;
    }

    /**
     * Only the button gets the listener; clicks on the image or tip text are not handled here.
     */
    public EmptyViewUtil setBtnClickListener(View.OnClickListener listener) {
        if (emptyView != null) {
            if (tv_empty_btn == null) {
                tv_empty_btn = emptyView.findViewById(R.id.tv_empty_btn);
            }
            tv_empty_btn.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Shows or hides the whole block; each child keeps its own visibility, so a child hidden
     * earlier stays hidden when the block is shown again.
     */
    public EmptyViewUtil setEmptyViewVisibility(int visibility) {
        if (emptyView != null) {
            emptyView.setVisibility(visibility);
        }
        return this;
    }

    public EmptyViewUtil setImageVisibility(int visibility) {
        if (emptyView != null) {
            if (iv_empty == null) {
                iv_empty = emptyView.findViewById(R.id.iv_empty);
            }
            iv_empty.setVisibility(visibility);
        }
        return this;
    }


    public EmptyViewUtil setTextTipVisibility(int visibility) {
        if (emptyView != null) {
            if (tv_empty_tip == null) {
                tv_empty_tip = emptyView.findViewById(R.id.tv_empty_tip);
            }
            tv_empty_tip.setVisibility(visibility);
        }
        return this;
    }

    /**
     * Hides only the button, e.g. View.GONE for empty states that offer no action, while the tip
     * and image stay.
     */
    public EmptyViewUtil setBtnVisibility(int visibility) {
        if (emptyView != null) {
            if (tv_empty_btn == null) {
                tv_empty_btn = emptyView.findViewById(R.id.tv_empty_btn);
            }
            tv_empty_btn.setVisibility(visibility);
        }
        return this;
    }

    /**
     * Returns the container found in the constructor, or null when the layout had none.
     */
    public View getEmptyView() {
        return emptyView;
    }
}

/*
 * Renders a feed item's title and content into one TextView as styled spans, either cut to about
 * three lines with a clickable " 全文" link or shown in full with a clickable " 收起" link.
 * toggleEllipsize is the entry point: it reads three values kept on the DynamicInfo (the expand
 * flag, the cached line-end index and the no-more-than-height flag) and picks one of the three
 * setters. On the first bind it shows the full text, waits for one layout pass to count the lines,
 * and stores the result so later binds skip measuring. The link handlers flip the expand flag and
 * call toggleEllipsize again, so every redraw follows the state on DynamicInfo.
 */
package com.zenlaza.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.DynamicListAdapter;
import com.zenlaza.entity.DynamicInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class DynamicListAdapterUtil {
    /**
     * Chooses how to draw the item from the state saved on dynamicInfo; position, type and the
     * listener are only passed through to the link click handlers.
     */
    public static void toggleEllipsize(final TextView tv_content, final DynamicInfo dynamicInfo, final int position, final int type, final DynamicListAdapter.OnItemContentClickListener onItemContentClickListener) {
        // An earlier measure found the text fits in three lines, so it is drawn whole with no link
        // and no measuring.
        if (dynamicInfo.isNoThanHeight()) {
            setAllContentText(tv_content, dynamicInfo, position);
            return;
        }
        if (dynamicInfo.isExpand()) {
            setContentTextExpand(tv_content, dynamicInfo, position, type, onItemContentClickListener);
        } else {
            // A positive line end means this item was measured before, so the cached index is
            // reused without waiting for layout.
            if (dynamicInfo.getLineEnd() > 0) {
                setContentText(tv_content, dynamicInfo, dynamicInfo.getLineEnd(), position, type, onItemContentClickListener);
            } else {
                // The full text is set first so the coming layout pass reports the real line
                // count; the listener below then replaces it with the cut version if needed.
                setAllContentText(tv_content, dynamicInfo, position);
                tv_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The expand flag is read again here because a click may have set it
                        // before layout ran.
                        if (dynamicInfo.isExpand()) {
                            setContentTextExpand(tv_content, dynamicInfo, position, type, onItemContentClickListener);
                        } else {
                            // More than three lines means the text must be cut; three or fewer is
                            // marked as fitting so later binds take the early return above.
                            if (tv_content.getLineCount() > 3) {
                                // Line indexes start at 0, so this is the character offset where
                                // the third line ends; e.g. 60 here makes setContentText show 56
                                // characters plus "...".
                                int lineEndIndex = tv_content.getLayout().getLineEnd(2);
                                setContentText(tv_content, dynamicInfo, lineEndIndex, position, type, onItemContentClickListener);
                                dynamicInfo.setNoThanHeight(false);
                                dynamicInfo.setLineEnd(lineEndIndex);
                            } else {
                                dynamicInfo.setNoThanHeight(true);
                                setAllContentText(tv_content, dynamicInfo, position);
                            }
                        }
                        // The listener removes itself after its first run so the measure happens
                        // once per bind; the older method name is used below API 16.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            tv_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            tv_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
            }
        }
    }

    /**
     * @param tv_content              文本控件
     * @param dynamicInfo             数据
     * @param lineEndIndex            第n行结束位置索引，从0开始
     * @param onItemContentClickListener
     */
    public static void setContentText(final TextView tv_content, final DynamicInfo dynamicInfo, int lineEndIndex, final int position, final int type, final DynamicListAdapter.OnItemContentClickListener onItemContentClickListener) {
        //减去4，为“...全文”等字符预留位置
        int showContentLength = lineEndIndex - 4;
        // Only one of the three branches runs: content only, title only, or both. Both title and
        // content count against the same character budget.
        if (TextUtils.isEmpty(dynamicInfo.getTitle())) {
            // The text is only cut when the content is longer than the budget.
            if (dynamicInfo.getContent().length() > showContentLength) {
                SpanUtils.with(tv_content)
                        .append(dynamicInfo.getContent().substring(0, showContentLength) + "...").setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333))
                        .setFontSize(15, true)
                        .append(" 全文").setFontSize(15, true)
                        .setClickSpan(ColorUtils.getColor(R.color.color_8577E9), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type 1, or content under 200 characters, expands in place;
                                // otherwise the click goes to the listener with the item position,
                                // e.g. 250 characters with type 0.
                                if (type == 1 || dynamicInfo.getContent().length() < 200) {
                                    dynamicInfo.setExpand(true);
                                    toggleEllipsize(tv_content, dynamicInfo, position, type, onItemContentClickListener);
                                } else if (onItemContentClickListener != null) {
                                    onItemContentClickListener.onClick(position);
                                }
                                // Reports the click to the Sensors Data auto-track helper after
                                // the expand or delegate step.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        })
                        .create();
            }
        } else if (TextUtils.isEmpty(dynamicInfo.getContent())) {
            // Title-only items are cut the same way, drawn bold at 16 while the link stays at 15.
            if (dynamicInfo.getTitle().length() > showContentLength) {
                SpanUtils.with(tv_content)
                        .append(dynamicInfo.getTitle().substring(0, showContentLength) + "...").setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333))
                        .setFontSize(16, true).setBold()
                        .append(" 全文").setFontSize(15, true).setClickSpan(ColorUtils.getColor(R.color.color_8577E9), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the content-only link, measured on the title length.
                        if (type == 1 || dynamicInfo.getTitle().length() < 200) {
                            dynamicInfo.setExpand(true);
                            toggleEllipsize(tv_content, dynamicInfo, position, type, onItemContentClickListener);
                        } else if (onItemContentClickListener != null) {
                            onItemContentClickListener.onClick(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                        .create();
            }
        } else {
            // The title is always shown whole, so only the rest of the budget goes to content;
            // e.g. lineEndIndex 60 and a 20-character title leave 56 - 20 = 36 content characters.
            int remainContentLength = showContentLength - dynamicInfo.getTitle().length();
            // Both checks are needed: a title that fills the whole budget leaves zero or less for
            // content, and content that already fits needs no cut.
            if (remainContentLength > 0 && dynamicInfo.getContent().length() > remainContentLength) {
                SpanUtils.with(tv_content)
                        .append(dynamicInfo.getTitle() + "\n").setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333))
                        .setFontSize(16, true).setBold()
                        .append(dynamicInfo.getContent().substring(0, remainContentLength) + "...").setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333))
                        .setFontSize(15, true)
                        .append(" 全文").setFontSize(15, true)
                        .setClickSpan(ColorUtils.getColor(R.color.color_8577E9), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With both parts present, the 200-character limit applies to
                                // title and content together.
                                if (type == 1 || dynamicInfo.getContent().length() + dynamicInfo.getTitle().length() < 200) {
                                    dynamicInfo.setExpand(true);
                                    toggleEllipsize(tv_content, dynamicInfo, position, type, onItemContentClickListener);
                                } else if (onItemContentClickListener != null) {
                                    onItemContentClickListener.onClick(position);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        })
                        .create();
            } else {
                // Reached when the title uses up the budget or the content fits, so everything is
                // shown with no link.
                setAllContentText(tv_content, dynamicInfo, position);
            }
        }
    }

    /**
     * 设置展开的文本
     *
     * @param tv_content
     * @param dynamicInfo
     * @param position
     */
    public static void setContentTextExpand(final TextView tv_content, final DynamicInfo dynamicInfo, final int position, final int type, final DynamicListAdapter.OnItemContentClickListener onItemContentClickListener) {
        // Same three branches and styling as setContentText, but nothing is cut and the trailing
        // link collapses instead of expanding.
        if (TextUtils.isEmpty(dynamicInfo.getTitle())) {
            SpanUtils.with(tv_content)
                    .append(dynamicInfo.getContent()).setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333))
                    .setFontSize(15, true)
                    .append(" 收起").setFontSize(15, true)
                    .setClickSpan(ColorUtils.getColor(R.color.color_8577E9), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the flag and going back through toggleEllipsize redraws the
                            // cut text, using the cached line end when there is one.
                            dynamicInfo.setExpand(false);
                            toggleEllipsize(tv_content, dynamicInfo, position, type, onItemContentClickListener);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .create();
        } else if (TextUtils.isEmpty(dynamicInfo.getContent())) {
            SpanUtils.with(tv_content)
                    .append(dynamicInfo.getTitle()).setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333)).setFontSize(16, true).setBold()
                    .append(" 收起").setFontSize(15, true).setClickSpan(ColorUtils.getColor(R.color.color_8577E9), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dynamicInfo.setExpand(false);
                    toggleEllipsize(tv_content, dynamicInfo, position, type, onItemContentClickListener);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            })
                    .create();
        } else {
            SpanUtils.with(tv_content)
                    .append(dynamicInfo.getTitle() + "\n").setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333)).setFontSize(16, true).setBold()
                    .append(dynamicInfo.getContent()).setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333))
                    .setFontSize(15, true)
                    .append(" 收起").setFontSize(15, true)
                    .setClickSpan(ColorUtils.getColor(R.color.color_8577E9), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dynamicInfo.setExpand(false);
                            toggleEllipsize(tv_content, dynamicInfo, position, type, onItemContentClickListener);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .create();
        }
    }

    /**
     * Draws the title bold at 16 and the content at 15, with no link and no cut; toggleEllipsize
     * also uses it for text that fits and as the draft before measuring.
     */
    public static void setAllContentText(TextView tv_content, DynamicInfo dynamicInfo, int position) {
        if (TextUtils.isEmpty(dynamicInfo.getTitle())) {
            SpanUtils.with(tv_content)
                    .append(dynamicInfo.getContent()).setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333)).setFontSize(15, true)
                    .create();
        } else if (TextUtils.isEmpty(dynamicInfo.getContent())) {
            SpanUtils.with(tv_content)
                    .append(dynamicInfo.getTitle()).setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333)).setFontSize(16, true).setBold()
                    .create();
        } else {
            // The newline puts the title on its own line above the content.
            SpanUtils.with(tv_content)
                    .append(dynamicInfo.getTitle() + "\n").setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333)).setFontSize(16, true).setBold()
                    .append(dynamicInfo.getContent()).setForegroundColor(ColorUtils.getColor(dynamicInfo.isRead() ? R.color.color_999999 : R.color.color_333333)).setFontSize(15, true)
                    .create();
        }
    }
}

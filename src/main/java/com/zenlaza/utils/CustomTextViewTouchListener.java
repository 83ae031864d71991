/*
 * Routes a tap on a TextView either to the ClickableSpan under the finger or to a fallback click
 * listener. Only ACTION_UP is acted on, and every event is reported as consumed.
 */
package com.zenlaza.utils;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class CustomTextViewTouchListener implements View.OnTouchListener {

    private View.OnClickListener mOnClickListener;

    public CustomTextViewTouchListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // The cast requires this listener to be set only on TextViews.
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();

        if (action == MotionEvent.ACTION_UP) {
            if (text instanceof Spanned) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Touch coordinates become layout coordinates by removing padding and adding
                // scroll, so the offset lookup matches the text as drawn.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                Spanned buffer = (Spanned) text;
                // Only the first span covering that character offset is clicked; plain text falls
                // through to the click listener.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    link[0].onClick(widget);
                } else {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }

            } else {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        }
        // Returning true for every event consumes it, so the TextView's own touch handling does
        // not run.
        return true;
    }
}

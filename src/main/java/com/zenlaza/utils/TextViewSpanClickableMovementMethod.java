/*
 * LinkMovementMethod that lets taps on plain text reach the container. When the base handling does
 * not consume a touch-up, for example when no clickable span is under the finger, it calls
 * performClick on the TextView's parent if that parent is a ViewGroup. getInstance shares one
 * lazily created instance.
 */
package com.zenlaza.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class TextViewSpanClickableMovementMethod extends LinkMovementMethod {

    private static TextViewSpanClickableMovementMethod instance;

    private long downTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);
        // Only ACTION_UP forwards, so each gesture clicks the parent at most once.
        if (!result && event.getAction() == MotionEvent.ACTION_UP) {
            final ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).performClick();
            }
        }
        return result;
    }

    public static TextViewSpanClickableMovementMethod getInstance() {
        if (null == instance) {
            instance = new TextViewSpanClickableMovementMethod();
        }
        return instance;
    }
}

/*
 * Keeps one clear drawable and puts it in the end compound-drawable slot only while the field is
 * focused and non-empty. That check runs again on every focus change and every text edit. On
 * ACTION_UP, a touch inside the icon's horizontal band empties the text, and the event is then
 * still passed to the normal EditText handling.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.zenlaza.R;

/**
 * An EditText showing a clear icon at its end while it has focus and text; tapping the icon
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An end drawable given in XML becomes the clear icon; otherwise the library drawable is
        // loaded.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.views_clear_edit);
        }
        if (mClearDrawable != null) {
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are fixed
            // here at 16dp square, which is 48 px at density 3.
            int size = (int) (16 * getResources().getDisplayMetrics().density);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // This first call matches the icon to the starting text and focus; an unfocused field
        // starts without it.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawablesRelative();
        // Only the end slot changes; the start, top and bottom drawables are put back as they
        // were.
        setCompoundDrawablesRelative(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null end slot means the icon is currently shown, so taps near the end are ignored
        // while it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The hit band is the icon width plus the compound padding, measured inward from the
            // end padding. With a width of 600, right padding 24, icon 48 and padding 12, any x
            // above 516 clears the field.
            int iconWidth = mClearDrawable.getBounds().width() + getCompoundDrawablePadding();
            // In right-to-left layouts the end is on the left, so the band is measured from the
            // left padding instead.
            boolean onIcon = rtl ? event.getX() < getPaddingLeft() + iconWidth
                    : event.getX() > getWidth() - getPaddingRight() - iconWidth;
            if (onIcon) {
                setText("");
            }
        }
        // The event still reaches super, so focus and cursor placement work as usual on the same
        // tap.
        return super.onTouchEvent(event);
    }
}

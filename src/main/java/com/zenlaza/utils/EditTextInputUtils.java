/*
 * Keeps one view's selected state in step with a group of EditText fields: the view is selected
 * only when every field holds non-empty text. Each field gets its own watcher, and after any edit
 * that watcher checks all fields through checkEnable. As a result, the state always reflects every
 * field, whichever one changed.
 */
package com.zenlaza.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenlaza.interfaces.OnSimpleTextWatcher;
import com.zenlaza.ui.ZFCircularProgressButton;

public class EditTextInputUtils {


    /**
     * Every watcher captures the whole editTexts array, so one edit rechecks all the fields, not
     * just the one that changed.
     */
    public static void addTextChangedListener(final View enableView, final EditText... editTexts) {
        try {
            for (int i = 0; i < editTexts.length; i++) {
                editTexts[i].addTextChangedListener(new OnSimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        enableView.setSelected(checkEnable(editTexts));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false at the first empty field and true when all have text; with no fields passed it
     * returns true, and any exception counts as not enabled.
     */
    private static boolean checkEnable(EditText... editTexts) {
        try {
            for (int i = 0; i < editTexts.length; i++) {
                if (TextUtils.isEmpty(editTexts[i].getText().toString())) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Same wiring as addTextChangedListener, but the result also goes to setEndClick, so the
     * button's end click and its selected state always match.
     */
    public static void addCircularProgressButtonChangedListener(final ZFCircularProgressButton enableView, final EditText... editTexts) {
        try {
            for (int i = 0; i < editTexts.length; i++) {
                editTexts[i].addTextChangedListener(new OnSimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        boolean isEneble = checkEnable(editTexts);
                        enableView.setEndClick(isEneble);
                        enableView.setSelected(isEneble);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

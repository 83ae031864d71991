/*
 * Shows a dialog where the user types a value, asks the host to search for it, and can submit only
 * after the host reports a non-empty result. The constructor stores the table label, and onCreate
 * binds the views, wires the listeners and applies that label through setTable. Searches go out
 * through OnApplyListener.onSearch from the key label, the search button or a keyboard action. The
 * host answers by calling setLabourUnionContent, which shows the text and enables submit, and any
 * edit to the input clears that result again.
 */
package com.zenlaza.labourunion.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ApplyLabourUnionDialog extends Dialog implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    private TextView labourUnionContent;
    private EditText labourUnionValue;
    private TextView labourUnionKey;
    private TextView labourUnionTitle;
    private TextView labourUnionSubmit;
    private TextView labourUnionSearch;
    private ImageView labourUnionClose;

    /**
     * Chooses which wording setTable shows: a value equal to the mine-apply string resource gets
     * the mine labels, and any other value gets the manager labels.
     */
    private String mTable;

    public ApplyLabourUnionDialog(Context context, String table) {
        super(context, R.style.baseDialog);
        mTable = table;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_labour_union);
        labourUnionContent = findViewById(R.id.apply_labour_union_content);
        labourUnionValue = findViewById(R.id.apply_labour_union_value);
        labourUnionKey = findViewById(R.id.apply_labour_union_key);
        labourUnionTitle = findViewById(R.id.apply_labour_union_title);
        labourUnionSubmit = findViewById(R.id.apply_labour_union_submit);
        labourUnionSearch = findViewById(R.id.apply_labour_union_search);
        labourUnionClose = findViewById(R.id.apply_labour_union_close);

        labourUnionValue.addTextChangedListener(this);
        labourUnionValue.setOnEditorActionListener(this);
        labourUnionSubmit.setOnClickListener(this);
        // This must come after setOnClickListener, because setting a click listener makes the view
        // clickable again; submit starts disabled until a search result arrives.
        labourUnionSubmit.setClickable(false);
        labourUnionKey.setOnClickListener(this);
        labourUnionSearch.setOnClickListener(this);
        labourUnionClose.setOnClickListener(this);
        // Applies the constructor's label now that the views exist.
        setTable(mTable);
    }

    /**
     * Switches the dialog between the two label sets and discards any shown result, so submit
     * stays disabled until the host reports a new one. mTable is stored before any view is
     * touched, so onCreate re-applies the latest value.
     */
    public void setTable(String table) {
        try {
            mTable = table;
            labourUnionContent.setText("");
            labourUnionSubmit.setSelected(false);
            labourUnionSubmit.setClickable(false);
            if (mTable.equals(getContext().getString(R.string.labour_union_mine_apply))) {
                labourUnionTitle.setText(R.string.labour_union_mine_apply);
                labourUnionKey.setText(R.string.labour_union_mine_apply_key);
                labourUnionValue.setHint(R.string.labour_union_mine_apply_key_hint);
                labourUnionSubmit.setText(R.string.labour_union_mine_apply_submit);
            } else {
                labourUnionTitle.setText(R.string.labour_union_manger_apply);
                labourUnionKey.setText(R.string.labour_union_manager_apply_key);
                labourUnionValue.setHint(R.string.labour_union_manager_apply_key_hint);
                labourUnionSubmit.setText(R.string.labour_union_manager_apply_submit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_labour_union_key:
                if (mListener != null) {
                    String value = labourUnionValue.getText().toString();
                    mListener.onSearch(value);
                }
                break;

            // The value goes to the host first. With a listener set, an empty value keeps the
            // dialog open so the user can fill it in, and a non-empty value dismisses it. Without
            // a listener, the click just closes the dialog.
            case R.id.apply_labour_union_submit:
                if (mListener != null) {
                    String value = labourUnionValue.getText().toString();
                    mListener.onApply(value);
                    if (TextUtils.isEmpty(value)) {
                        break;
                    }
                }
                dismiss();
                break;

            case R.id.apply_labour_union_search:
                search();
                break;

            case R.id.apply_labour_union_close:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The host calls this with a search result. Non-empty text is shown and makes submit selected
     * and clickable; null or empty input clears the text and turns submit off.
     */
    public void setLabourUnionContent(String content) {
        if (TextUtils.isEmpty(content)) {
            labourUnionSubmit.setSelected(false);
            labourUnionSubmit.setClickable(false);
            content = "";
        } else {
            labourUnionSubmit.setSelected(true);
            labourUnionSubmit.setClickable(true);
        }
        labourUnionContent.setText(content);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any change to the input invalidates the last result, so submit stays off until the next
        // search answers.
        setLabourUnionContent("");
    }

    private OnApplyListener mListener;

    public void setListener(OnApplyListener listener) {
        mListener = listener;
    }

    /**
     * onApply receives the raw input on submit and onSearch receives it on each search request;
     * neither value is trimmed.
     */
    interface OnApplyListener {
        void onApply(String value);

        void onSearch(String value);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Enter is matched only on ACTION_DOWN, so one key press triggers one search rather than
        // one for the down event and one for the up event.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            search();
        }
        // Returning true consumes every editor action, including unmatched ones, so the keyboard's
        // default handling does not run.
        return true;
    }

    /**
     * Does nothing when no listener is set.
     */
    private void search() {
        if (mListener != null) {
            String value = labourUnionValue.getText().toString();
            mListener.onSearch(value);
        }
    }
}

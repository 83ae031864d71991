package com.zenlaza.interfaces;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty bodies, so callers override only the callbacks they need.
 * It has no getContext(): inside anonymous watchers that call resolves to the enclosing dialog.
 */
public abstract class OnSimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

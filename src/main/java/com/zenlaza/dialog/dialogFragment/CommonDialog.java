package com.zenlaza.dialog.dialogFragment;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * A BaseDialog whose layout and binding are given by the caller. Layout and listener are kept in
 * the saved state (the listener when it
 * can be serialized), so a recreated dialog binds again.
 */
public class CommonDialog extends BaseDialog {

    private static final String KEY_LAYOUT = "common_dialog_layout";
    private static final String KEY_LISTENER = "common_dialog_listener";

    private ViewConvertListener convertListener;
    private int layoutId;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt(KEY_LAYOUT);
            convertListener = (ViewConvertListener) savedInstanceState.getSerializable(KEY_LISTENER);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT, layoutId);
        if (isSerializable(convertListener)) {
            outState.putSerializable(KEY_LISTENER, convertListener);
        }
    }

    /** A listener capturing a non-serializable outer object would crash when the state is parcelled. */
    private static boolean isSerializable(Object o) {
        if (o == null) return false;
        try (ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream())) {
            out.writeObject(o);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int setUpLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}

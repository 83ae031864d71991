/*
 * A single shared instance is reused, and getInstance() resets it before each use. start() copies
 * the context and the image list into the dialog's listeners, so a later reset does not change a
 * viewer that is already open. An index outside the list is clamped to the first or last image.
 */
package com.m7.imkfsdk.view.imageviewer;

// Stand-in for the 7moor customer-service SDK (not served): a full-screen image viewer. start()
// shows the image at the chosen index in a black full-screen dialog (loaded with Glide); a tap
// shows the next image, and after the last one closes the viewer. The builder state is reset by
// getInstance().

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.m7.imkfsdk.chat.model.MoorImageInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoorImagePreview {
    private static final MoorImagePreview INSTANCE = new MoorImagePreview();

    private Context context;
    private int index;
    private List<MoorImageInfoBean> images = new ArrayList<>();

    public static MoorImagePreview getInstance() {
        INSTANCE.context = null;
        INSTANCE.index = 0;
        INSTANCE.images = new ArrayList<>();
        return INSTANCE;
    }

    public MoorImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public MoorImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public MoorImagePreview setImage(MoorImageInfoBean image) {
        this.images = new ArrayList<>(Collections.singletonList(image));
        return this;
    }

    public MoorImagePreview setImageList(List<MoorImageInfoBean> images) {
        this.images = new ArrayList<>(images);
        return this;
    }

    public void start() {
        if (context == null || images.isEmpty()) {
            return;
        }
        final Context ctx = context;
        final List<MoorImageInfoBean> list = images;
        final int[] current = {Math.max(0, Math.min(index, list.size() - 1))};
        final Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final ImageView imageView = new ImageView(ctx);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current[0]++;
                if (current[0] >= list.size()) {
                    dialog.dismiss();
                } else {
                    Glide.with(ctx).load(list.get(current[0]).getPath()).into(imageView);
                }
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(ctx).load(list.get(current[0]).getPath()).into(imageView);
        dialog.show();
    }
}

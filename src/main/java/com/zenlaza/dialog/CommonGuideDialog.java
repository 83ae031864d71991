/*
 * Shows a promotional popup: newInstance stores the activity entity in the arguments, and
 * convertView reads it back to load the popup image and wire up two clicks. Glide decodes the
 * image as a bitmap. Only when the bitmap arrives is the root container resized to a fixed width
 * at the image's aspect ratio and the progress view hidden. Tapping the close icon just dismisses
 * the dialog. Tapping the image opens the entity's link in a web view page, reports the popup and
 * then dismisses. Both click handlers pass the view to the click-tracking helper after their own
 * work.
 */
package com.zenlaza.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 类说明：通用弹框
 */
public class CommonGuideDialog extends BaseDialog {

    /**
     * Keeps the entity in the arguments bundle under the key that convertView reads, so it stays
     * with the fragment rather than in a field; putSerializable requires the entity to be
     * Serializable.
     */
    public static CommonGuideDialog newInstance(ActiveEntity activeEntity) {
        CommonGuideDialog dialog = new CommonGuideDialog();
        Bundle args = new Bundle();
        args.putSerializable("activeEntity", activeEntity);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_common_active;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        Bundle bundle = getArguments();
        // There is no null check, so the dialog must be created through newInstance; otherwise the
        // arguments or the entity are null and the later calls on them throw.
        ActiveEntity activeEntity = (ActiveEntity) bundle.getSerializable("activeEntity");
        RelativeLayout rl_root = holder.getView(R.id.rl_root);
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        // Captured before the asynchronous load so the callback can change this same params object
        // and apply it again.
        final ViewGroup.LayoutParams rl_rootLayoutParams = rl_root.getLayoutParams();
        // onResourceReady runs only after a successful load, so when the load fails the container
        // keeps its layout size and the progress view stays visible.
        Glide.with(getActivity()).asBitmap()
                .load(activeEntity.getAndroidPopWindowImgUrl())
                .placeholder(R.drawable.classify_img_default)
                .error(R.drawable.classify_img_default)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (rl_rootLayoutParams == null || iv_cover == null) {
                            return;
                        }
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();
                        // getResources needs the fragment to be attached, so a detached dialog
                        // converts 294dp itself through UIUtils; both paths give the same target
                        // width.
                        int scalingWidth = isAdded() ? getResources().getDimensionPixelSize(R.dimen.dimen_294) :
                                UIUtils.getPixels(TypedValue.COMPLEX_UNIT_DIP, 294.0F);
                        rl_rootLayoutParams.width = scalingWidth;
                        // Height keeps the bitmap's aspect ratio, and the float casts avoid
                        // integer division. Example: a 600x800 bitmap at an 882px width gives 800
                        // * 1.47 = 1176px, whereas integer division would give 882/600 = 1 and a
                        // height of 800px.
                        rl_rootLayoutParams.height = (int) (bitmapHeight *
                                ((float) rl_rootLayoutParams.width / (float) bitmapWidth));
                        rl_root.setLayoutParams(rl_rootLayoutParams);
                        iv_cover.setImageBitmap(resource);
                        holder.getView(R.id.progress).setVisibility(View.GONE);
                    }
                });
        holder.setOnClickListener(R.id.dialog_close_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.iv_cover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The link gets referer and pop through StringUtil.makeUrl before the web view
                    // opens, while the popup report uses the entity's unchanged link.
                    String url = StringUtil.makeUrl(activeEntity.getUrl(), "referer", "pop");
                    ZYTVWebViewActivity.launch(getActivity(), activeEntity.getTitle(), url);
                    SensorsUtils.getInstance().popShow(activeEntity.getUrl(), activeEntity.getId(),
                            activeEntity.getTitle(), getActivity().getLocalClassName());
                } catch (Exception e) {
                    // Any failure while building the link, launching or reporting is printed and
                    // swallowed, so the dismiss below still runs.
                    e.printStackTrace();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}

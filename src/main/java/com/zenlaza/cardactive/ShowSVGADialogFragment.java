/*
 * Shows a dialog that downloads an SVGA animation from a URL given at creation, plays it from its
 * first frame, and then reports back through a finish listener. The URL and the tap-to-dismiss
 * flag travel in the fragment arguments. The listener is held in a field that newInstance sets.
 * convertView starts the parse first and registers the playback callback afterwards. The listener
 * is called when playback finishes, when parsing fails, or when the URL cannot be built, and
 * onDismiss clears it so that no listener call happens after dismissal.
 */
package com.zenlaza.cardactive;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

public class ShowSVGADialogFragment extends BaseDialog{

    private SVGAImageView mSVGAImage;

    private SVGAFinishListener svgaFinishListener;

    /**
     * Builds the fragment and stores isClickOutSide under the key isClickDismiss; in this class
     * the flag only adds a tap handler on the animation view that closes the dialog.
     */
    public static ShowSVGADialogFragment newInstance(String url, SVGAFinishListener svgaFinishListener,boolean isClickOutSide) {
        Bundle args = new Bundle();
        args.putString("svgaUrl", url);
        args.putBoolean("isClickDismiss",isClickOutSide);
        ShowSVGADialogFragment fragment = new ShowSVGADialogFragment();
        // The listener is set on the instance rather than in the Bundle, so a fragment that the
        // system recreates from its arguments has no listener.
        fragment.setListener(svgaFinishListener);
        fragment.setArguments(args);
        return fragment;
    }


    private void setListener(SVGAFinishListener svgaFinishListener) {
        this.svgaFinishListener = svgaFinishListener;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        Bundle arguments = getArguments();
        String svgaUrl = arguments.getString("svgaUrl");
        // The flag defaults to false when the key is absent.
        boolean isClickDismiss = arguments.getBoolean("isClickDismiss",false);

        mSVGAImage = holder.getView(R.id.iv_svga);
        if (isClickDismiss){
            mSVGAImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismissAllowingStateLoss lets the tap close the dialog even after the host
                    // activity has saved its state.
                    dismissAllowingStateLoss();
                }
            });
        }

        try {
            SVGAParser svgaParser = new SVGAParser(getActivity());
            svgaParser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    // Parsing completes asynchronously, so the view field is checked before it is
                    // used.
                    if (mSVGAImage!=null){
                        mSVGAImage.setVideoItem(videoEntity);
                        // Jumps to frame 0 and starts playing, so onFinished below marks the end
                        // of this run.
                        mSVGAImage.stepToFrame(0, true);
                    }

                }

                @Override
                public void onError() {
                    if (svgaFinishListener != null) {
                        svgaFinishListener.svgaFinishCallback(ShowSVGADialogFragment.this);
                    }
                }
            });
        } catch (MalformedURLException e) {
            // With a malformed URL nothing is parsed, so the listener is called as for a load error.
            e.printStackTrace();
            if (svgaFinishListener != null) {
                svgaFinishListener.svgaFinishCallback(ShowSVGADialogFragment.this);
            }
        }
        // The callback is registered after decoding starts, but playback only begins in
        // onComplete, so it is in place before any frame plays.
        mSVGAImage.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                if (svgaFinishListener != null) {
                    svgaFinishListener.svgaFinishCallback(ShowSVGADialogFragment.this);
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mSVGAImage != null) {
            // Stops any view animation so nothing keeps running on a dismissed dialog.
            mSVGAImage.clearAnimation();
        }
        // Clearing the listener makes any late onFinished or onError do nothing.
        svgaFinishListener = null;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_card_gift;
    }


    /**
     * Receives the dialog that finished or failed so the caller can close it; it is called from
     * onFinished, onError or the malformed-URL path.
     */
    public interface SVGAFinishListener {
        void svgaFinishCallback(BaseDialog fragment);
    }
}

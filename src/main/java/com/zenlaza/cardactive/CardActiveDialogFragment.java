/*
 * Dialog fragment that shows a card which the user flips to reveal an animated SVGA image.
 * newInstance stores the card in the arguments; onCreateView sets up the window and inflates the
 * layout; onViewCreated runs initView and then initData, which loads the card's base image into
 * open_iv. When the FlipView reports a flip, startSVGA decodes the card's animation URL and plays
 * it on card_iv. A tap on card_iv passes it to the optional OnCardCollect listener and closes the
 * dialog. Both dismiss paths call release to clear the animation, and the lifecycle overrides
 * forward events to Sensors tracking.
 */
package com.zenlaza.cardactive;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenlaza.R;
import com.zenlaza.entity.NewYearCardEntity;
import com.zenlaza.interfaces.OnSimpleSVGACallback;
import com.zenlaza.ui.flipview.FlipView;
import com.zenlaza.utils.ImageLoaderUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 领取卡片后的动效弹框
 */
public class CardActiveDialogFragment extends DialogFragment{

    /**
     * Argument key shared by newInstance, which writes the card, and initData, which reads it.
     */
    private static final String KEY = "NEW_YEAR_CARD";

    /**
     * Plays the decoded SVGA animation and takes the collect tap once startSVGA has attached its
     * listener.
     */
    private SVGAImageView card_iv;

    private View rootView;

    /**
     * Optional listener. When it is null, a tap on the card only dismisses the dialog.
     */
    private OnCardCollect mCardCollect;

    /**
     * Both methods have empty default bodies, so callers override only the ones they need.
     */
    public interface OnCardCollect {

        default void onFailed() {

        }

        default void onCollect(ImageView iv) {

        }

    }

    private FlipView flip_card;
    private ImageView open_iv;
    private NewYearCardEntity.NewYearCard newYearCard;
    /**
     * Android needs an empty public constructor so it can recreate the fragment; the card is
     * recovered from the arguments, not from constructor parameters.
     */
    public CardActiveDialogFragment() {
    }

    /**
     * Keeping the card in the arguments Bundle lets it survive the fragment being recreated.
     * putSerializable needs the card type to be Serializable.
     */
    public static CardActiveDialogFragment newInstance(NewYearCardEntity.NewYearCard newYearCard) {

        Bundle args = new Bundle();

        args.putSerializable(KEY,newYearCard);

        CardActiveDialogFragment fragment = new CardActiveDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is built, which is why it is in onCreate and
        // not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.customCompatDialogTheme);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog can be null when the fragment is not shown as a dialog, so every window tweak
        // is guarded.
        Dialog dialog = this.getDialog();

        if(dialog != null){
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = dialog.getWindow();
            if(dialogWindow != null){
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        rootView = inflater.inflate(R.layout.dialog_fragment_card_active,container,false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup closes the dialog. The state-loss variant is used because it
        // does not throw if the state has already been saved.
        try {
            // initView must come first, since initData writes into open_iv.
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            dismissAllowingStateLoss();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            newYearCard = (NewYearCardEntity.NewYearCard) bundle.getSerializable(KEY);

            // If the base URL is missing or empty, open_iv keeps whatever image the layout gives
            // it.
            if(newYearCard != null && !TextUtils.isEmpty(newYearCard.getBaseUrl())){
                ImageLoaderUtil.loadCacheImg(open_iv,newYearCard.getBaseUrl(),R.drawable.new_year_card_open);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                window.setWindowAnimations(R.style.AppThemeSlideAnimation);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                // Half-strength dimming, applied together with the FLAG_DIM_BEHIND flag added in
                // onCreateView.
                params.dimAmount = 0.5F;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Called from both dismiss overrides. The catch also covers card_iv still being null when
     * setup never reached initView.
     */
    public void release(){
        try {
            card_iv.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        flip_card = rootView.findViewById(R.id.flip_card);
        // The animation starts only if the card has an animation URL. The flip view is made
        // unclickable either way, so the card cannot be flipped back.
        flip_card.setOnFlippingListener(new FlipView.OnFlippingListener() {
            @Override
            public void onFlipped(FlipView view, boolean isFlipped) {

                if (newYearCard != null && !TextUtils.isEmpty(newYearCard.getCardUrl())) {
                    startSVGA();
                }
                view.setClickable(false);
            }

        });

        // Both image views are looked up inside flip_card, not directly in rootView.
        card_iv =  flip_card.findViewById(R.id.new_year_card);
        open_iv =  flip_card.findViewById(R.id.open_iv);
    }

    /**
     * Decoding is asynchronous, but the click listener and callback below are attached at once, so
     * the card accepts taps before the animation arrives. A malformed URL is only logged and the
     * dialog stays open, while a decode error dismisses it.
     */
    private void startSVGA(){
        try {
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(newYearCard.getCardUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    try {
                        card_iv.setVideoItem(svgaVideoEntity);
                        card_iv.startAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    try {
                        card_iv.clearAnimation();
                        // This uses plain dismiss, which can throw once state has been saved; the
                        // surrounding catch then only logs.
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        card_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCardCollect != null) mCardCollect.onCollect(card_iv);
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Nothing happens when playback finishes; the card stays tappable throughout.
        card_iv.setCallback(new OnSimpleSVGACallback() {
            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        release();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        release();
    }

    public void setCardCollect(OnCardCollect onCardCollect) {
        this.mCardCollect = onCardCollect;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

/*
 * Dialog fragment that plays a card's SVGA animation as soon as its view is created, with no flip
 * step. newInstance stores the card in the arguments, onCreateView sets up the window and inflates
 * layout_card_active_rear, and onViewCreated finds card_iv and reads the card. When the card has
 * an animation URL, startSVGA disables card_iv, decodes and plays the animation, and enables the
 * card again only after playback finishes. A tap then passes the card to the optional
 * OnCardCollect listener and closes the dialog. Both dismiss paths clear the animation through
 * release.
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
public class CardActiveDialogNewFragment extends DialogFragment{

    /**
     * Argument key shared by newInstance, which writes the card, and initData, which reads it.
     */
    private static final String KEY = "NEW_YEAR_CARD";

    /**
     * Shows the animation and becomes the collect button once playback has finished.
     */
    private SVGAImageView card_iv;

    private View rootView;

    /**
     * Optional listener. When it is null, a tap on the card only dismisses the dialog.
     */
    private OnCardCollect mCardCollect;

    public interface OnCardCollect {

        default void onFailed() {

        }

        default void onCollect(ImageView iv) {

        }

    }

    private NewYearCardEntity.NewYearCard newYearCard;
    /**
     * Android needs an empty public constructor to recreate the fragment; the card comes back from
     * the arguments.
     */
    public CardActiveDialogNewFragment() {
    }

    public static CardActiveDialogNewFragment newInstance(NewYearCardEntity.NewYearCard newYearCard) {

        Bundle args = new Bundle();

        args.putSerializable(KEY,newYearCard);

        CardActiveDialogNewFragment fragment = new CardActiveDialogNewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog exists, so it belongs in onCreate.
        setStyle(STYLE_NORMAL, R.style.customCompatDialogTheme);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog can be null when the fragment is not shown as a dialog, so the window setup is
        // guarded.
        Dialog dialog = this.getDialog();

        if(dialog != null){
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = dialog.getWindow();
            if(dialogWindow != null){
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        rootView = inflater.inflate(R.layout.layout_card_active_rear,container,false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because startSVGA uses card_iv. Any failure here
        // closes the dialog without the state check.
        try {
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

            // Without an animation URL, startSVGA never runs and no click listener is attached, so
            // tapping the card does nothing.
            if(newYearCard != null && !TextUtils.isEmpty(newYearCard.getCardUrl())){
                startSVGA();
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
                // Half-strength dimming, used with the FLAG_DIM_BEHIND flag set in onCreateView.
                params.dimAmount = 0.5F;
                window.setAttributes(params);
            }
        }
    }

    /**
     * The catch also covers card_iv being null if initView never ran.
     */
    public void release(){
        try {
            card_iv.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        card_iv =  rootView.findViewById(R.id.new_year_card);
    }

    private void startSVGA(){
        // The card stays disabled until onFinished fires. If the URL is malformed it stays
        // disabled while the dialog stays open; if decoding fails the dialog is dismissed.
        card_iv.setClickable(false);
        card_iv.setEnabled(false);
        try {
            // Decoding runs asynchronously, and playback starts only after the decoded entity is
            // set on card_iv.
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
                        // Plain dismiss can throw after state has been saved; the catch only logs
                        // that case.
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The listener is attached now but cannot fire until the finish callback enables the view.
        card_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCardCollect != null) mCardCollect.onCollect(card_iv);
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        card_iv.setCallback(new OnSimpleSVGACallback() {
            @Override
            public void onFinished() {
                // Enabling the card here makes the collect tap possible only after the animation
                // has played through.
                card_iv.setClickable(true);
                card_iv.setEnabled(true);
            }
        });

    }

    @Override
    public void dismissAllowingStateLoss() {
        // The superclass dismissal runs first and then the animation is cleared; dismiss below
        // does the same.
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

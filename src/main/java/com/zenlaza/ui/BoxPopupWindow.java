/*
 * Shows a popup of seven red packet buttons over a supplied content view and turns taps into
 * Handler messages for its owner. Every button shares one click listener. It sends what code 5 for
 * a close button or 6 for the draw button. For a packet it first disables the packets and shows
 * the loading area, then sends 9 with the packet id as obj. The owner answers with showWinArea or
 * showFailedArea, which switch which of the packet, win, failed and loading areas is visible;
 * getShowState reads those visibilities back. The packet area's frame animation starts in the
 * constructor and stops in dismiss.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BoxPopupWindow extends PopupWindow {

    private final String BOX_TAG = "fireworks";
    private TextView moneyCount;
    private TextView moneyValue;
    private TextView drawWinMoney; //领取

    private ImageView red0;
    private ImageView red1;
    private ImageView red2;
    private ImageView red3;
    private ImageView red4;
    private ImageView red5;
    private ImageView red6;
    private View window;

    private LinearLayout hongBaoArea;
    private RelativeLayout winArea;

    private Handler disPatchHandler;
    private RelativeLayout failedArea;
    private RelativeLayout loadingArea;

    AnimationDrawable animationDrawable; //动画

    private int type;
    private int currentScreenOrientation;
    /**
     * These are the what codes carried by messages to disPatchHandler, so the handler has to match
     * on the same numbers.
     */
    private final int ACTION_CLOSED_CLICK = 5;
    private final int ACTION_DRAW_WIN_CLICK = 6;
    private final int ACTION_GRAB_CLICK = 9;

    private String redPacketId;
    private String cid;

    /**
     * Fields are assigned before initView because it reads window and type. setAnimationShine runs
     * last because it needs the hongBaoArea that initView finds.
     */
    public BoxPopupWindow(View window, int width, int height, Handler disPatchHandler, int type, int currentScreenOrientation, String cid, String redPacketId) {
        super(window, width, height);
        this.window = window;
        this.disPatchHandler = disPatchHandler;
        this.type = type;
        this.currentScreenOrientation = currentScreenOrientation;
        this.redPacketId = redPacketId;
        this.cid = cid;

        initView();
        setAnimationShine();
    }

    public void notShowLoading() {
        loadingArea.setVisibility(View.GONE);
    }

    /***
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void changeLayoutSize() {
        ViewGroup.LayoutParams params = failedArea.getLayoutParams();
        params.width = 721;
        failedArea.setLayoutParams(params);
    }

    private void initView() {
        // Outside touches do not close the popup, and it takes no focus, so key input stays with
        // the window behind it.
        setOutsideTouchable(false);
        setFocusable(false);

        update();

        // The popup starts in the packet-choosing state: only the packet area is visible, and the
        // win, failed and loading areas are hidden.
        hongBaoArea = window.findViewById(R.id.hongbao_area);
        hongBaoArea.setVisibility(View.VISIBLE);

        winArea = window.findViewById(R.id.win_money_area);
        winArea.setVisibility(View.GONE);

        failedArea = window.findViewById(R.id.failed_money_area);
        failedArea.setVisibility(View.GONE);

        loadingArea = window.findViewById(R.id.loading_area);
        loadingArea.setVisibility(View.GONE);

        red0 = window.findViewById(R.id.red0);
        red0.setOnClickListener(redClickListener);

        red1 = window.findViewById(R.id.red1);
        red1.setOnClickListener(redClickListener);

        red2 = window.findViewById(R.id.red2);
        red2.setOnClickListener(redClickListener);

        red3 = window.findViewById(R.id.red3);
        red3.setOnClickListener(redClickListener);

        red4 = window.findViewById(R.id.red4);
        red4.setOnClickListener(redClickListener);

        red5 = window.findViewById(R.id.red5);
        red5.setOnClickListener(redClickListener);

        red6 = window.findViewById(R.id.red6);
        red6.setOnClickListener(redClickListener);

        drawWinMoney = window.findViewById(R.id.draw_win_btn); //领取
        drawWinMoney.setOnClickListener(redClickListener);

        //points 数字
        moneyCount = window.findViewById(R.id.money_count); //领取的

        moneyValue = window.findViewById(R.id.money_value);

        // type 决定显示哪个关闭按钮
        switch (type) {
            case 0:
                window.findViewById(R.id.closed).setVisibility(View.VISIBLE);
                window.findViewById(R.id.portrait_closed).setVisibility(View.GONE);
                window.findViewById(R.id.closed).setOnClickListener(redClickListener);
                break;
            case 1:
                window.findViewById(R.id.closed).setVisibility(View.GONE);
                window.findViewById(R.id.portrait_closed).setVisibility(View.VISIBLE);
                window.findViewById(R.id.portrait_closed).setOnClickListener(redClickListener);
                break;
        }
    }

    private void setAnimationShine() {
        // The packet area's background has to be an AnimationDrawable or this cast throws.
        // setOneShot(false) makes it loop until dismiss stops it.
        animationDrawable = (AnimationDrawable) hongBaoArea.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }

    private void setRedBtnNotEnable() {
        red0.setEnabled(false);
        red1.setEnabled(false);
        red2.setEnabled(false);
        red3.setEnabled(false);
        red4.setEnabled(false);
        red5.setEnabled(false);
        red6.setEnabled(false);
    }

    /**
     * Re-enables all seven packets, including any that hideOneRedpacket turned off; those stay
     * INVISIBLE.
     */
    public void setRedBtnEnable() {
        red0.setEnabled(true);
        red1.setEnabled(true);
        red2.setEnabled(true);
        red3.setEnabled(true);
        red4.setEnabled(true);
        red5.setEnabled(true);
        red6.setEnabled(true);
    }

    /**
     * One listener serves every registered button, told apart by view id. The final else branch
     * therefore covers only red0 to red6.
     */
    private View.OnClickListener redClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            //关闭
            if (id == R.id.portrait_closed || id == R.id.closed) {
                disPatchHandler.sendEmptyMessage(ACTION_CLOSED_CLICK);
            } else if (id == R.id.draw_win_btn) { //继续
                disPatchHandler.sendEmptyMessage(ACTION_DRAW_WIN_CLICK);
            } else {
                // All packets are disabled before the grab message goes out, so a second tap
                // cannot send another request while the loading area is up; setRedBtnEnable undoes
                // this.
                setRedBtnNotEnable(); //按钮灰化
                loadingArea.setVisibility(View.VISIBLE); //loading 动画
                // The message carries what 9, both args as 0 and redPacketId as obj; sendToTarget
                // delivers it to disPatchHandler.
                Message message = Message.obtain(disPatchHandler, ACTION_GRAB_CLICK, 0, 0, redPacketId);
                message.sendToTarget();
            }
            /**
             * 埋点上报
             */
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    };

    /**
     * Checks the packet, win and failed areas in that order and returns 0, 1 or 2 for the first
     * visible one, or -1 if none is visible; the loading area is never reported. After showWinArea
     * this returns 1, because that call hides the packet area.
     */
    public int getShowState() {

        if (hongBaoArea.getVisibility() == View.VISIBLE) {
            return 0; //红包区域
        }

        if (winArea.getVisibility() == View.VISIBLE) {
            return 1; //抽中
        }

        if (failedArea.getVisibility() == View.VISIBLE) {
            return 2; //没抽中
        }
        return -1;
    }

    /**
     * 继续
     */
    public void showFailedArea() {
        winArea.setVisibility(View.GONE);
        failedArea.setVisibility(View.VISIBLE);
        hongBaoArea.setVisibility(View.GONE);
        loadingArea.setVisibility(View.GONE);
        // changeLayoutSize sets the failed area's width to a fixed 721 pixels, independent of
        // screen density, each time this runs.
        changeLayoutSize();
    }

    /**
     * 开奖
     */
    public void showWinArea(String myPoint) {
        winArea.setVisibility(View.VISIBLE);
        // The count and value text views both get the same string.
        moneyCount.setText(myPoint);
        moneyValue.setText(myPoint);
        failedArea.setVisibility(View.GONE);
        hongBaoArea.setVisibility(View.GONE);
        loadingArea.setVisibility(View.GONE);
    }

    public void hideOneRedpacket(int position) {
        // INVISIBLE keeps the packet's space, so the remaining packets do not shift. Any position
        // outside 0 to 6 is ignored.
        switch (position) {
            case 0:
                red0.setVisibility(View.INVISIBLE);
                red0.setEnabled(false);
                break;
            case 1:
                red1.setVisibility(View.INVISIBLE);
                red1.setEnabled(false);
                break;
            case 2:
                red2.setVisibility(View.INVISIBLE);
                red2.setEnabled(false);
                break;
            case 3:
                red3.setVisibility(View.INVISIBLE);
                red3.setEnabled(false);
                break;
            case 4:
                red4.setVisibility(View.INVISIBLE);
                red4.setEnabled(false);
                break;

            case 5:
                red5.setVisibility(View.INVISIBLE);
                red5.setEnabled(false);
                break;
            case 6:
                red6.setVisibility(View.INVISIBLE);
                red6.setEnabled(false);
                break;
            default:
                break;
        }
    }

    public void showRedPacketAccordingState(int[] status) {
        // status needs at least seven entries. A -1 leaves that packet in place and any other
        // value hides it. Example: {-1, 3, -1, -1, 0, -1, -1} hides packets 1 and 4.
        for (int i = 0; i < 7; i++) {
            if (status[i] != -1) { //已经领取过了的
                hideOneRedpacket(i);
            }
        }
    }


    @Override
    public void dismiss() {
        // The frame animation is stopped after the popup closes, and stop is only called while the
        // animation is running.
        super.dismiss();
        LogUtils.dTag(BOX_TAG, "dismiss....");
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}

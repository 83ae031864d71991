/*
 * Shows a summary after a live broadcast ends: a blurred cover background, the user's avatar and
 * name, and figures passed in the starting Intent. initData reads the longs "online", "zyPrice"
 * and "favorite" and the string "broadcastingTime". The first two are formatted through
 * convertUnits. Both the close icon and the confirm button simply finish the screen.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 直播结束界面
 */

public class BroadCastingFinishedActivity extends ZYTVBaseActivity {
    private ImageView avatorView, bgImage, iv_close;
    private TextView tv_name;
    private TextView viewer_count, zy_price, follow_count;
    private TextView broadcasting_time;

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        avatorView = findViewById(R.id.personal_user_avatar);
        bgImage = findViewById(R.id.bg_image);
        iv_close = findViewById(R.id.iv_close);
        tv_name = findViewById(R.id.tv_name);
        viewer_count = findViewById(R.id.viewer_count);
        zy_price = findViewById(R.id.zy_price);
        follow_count = findViewById(R.id.follow_count);
        broadcasting_time = findViewById(R.id.broadcasting_time);
        ImageLoaderUtil.displayBlurImage(
                AccountUtil.instance().getCoverUrl(),
                bgImage,
                R.drawable.vague_bg
        );
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Hands the close icon to ImmersionBar so it is positioned for the status bar.
        ImmersionBar.setStatusBarView(this, iv_close);
    }

    private void initData() {
        getPersonalData();
        Intent intentData = getIntent();
        // Missing extras default to 0, which is shown as "0".
        viewer_count.setText(convertUnits(intentData.getLongExtra("online", 0)));
        zy_price.setText(convertUnits(intentData.getLongExtra("zyPrice", 0)));
        long addFans = intentData.getLongExtra("favorite", 0);
        // Only positive gains get a leading "+": 12 shows "+12", while 0 and -3 show as they are.
        if (addFans > 0) {
            follow_count.setText(("+" + addFans));
        } else {
            follow_count.setText(Long.toString(addFans));
        }
        // If the extra is missing, the concatenation shows "null" after the label.
        broadcasting_time.setText("直播时长：" + intentData.getStringExtra("broadcastingTime"));
        AccountUtil.instance().setDinProTypeface(
                viewer_count, zy_price, follow_count
        );
    }

    /**
     * 数值展示 0-99999直接显示 100000以上以万为单位 保留一位小数
     */
    private String convertUnits(long online) {
        if (online < 100000) {//0-99999直接显示
            return "" + online;
        }
        // Values of 100000 and above become tens of thousands with one decimal. 123456 gives
        // 12.3456, not whole, round(123.456)=123, shown as "12.3万". 200000 gives exactly 20, shown
        // as "20万". 109600 gives 10.96, round(109.6)=110, shown as "11.0万", because the float
        // division always prints a decimal.
        float num = (float) online / 10000;
        int t = (int) num;
        if (num > t) {
            num = Math.round(num * 10);
            return num / 10 + "万";
        } else {
            return t + "万";
        }
    }


    private void getPersonalData() {
        // Avatar and name are filled only for a logged-in user; otherwise the layout's defaults
        // remain.
        if (AccountUtil.instance().isUserLogin()) {
            ImageLoader.getInstance().displayImage(
                    AccountUtil.instance().getFigurl(), avatorView,
                    ImageLoaderUtil.getDisplayCircleDefaultAvatarOptions()
            );
            tv_name.setText(AccountUtil.instance().getUname());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_broadcasting_finished;
    }

}

/*
 * Shows the first-run guide pages in a swipeable banner and moves to the main screen when the last
 * page is tapped. onCreate sets up the banner first, then asks AccountUtil for a remote config
 * whose key depends on screen size. A successful reply goes through handlerData and a failure
 * through handlerDefaultData. Both paths end in showData, which needs mBGABanner to have been
 * found by initView. An empty config, an unparsable config or an empty array falls back to four
 * bundled drawables.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.zenlaza.R;
import com.zenlaza.entity.LauncherEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * App安装后第一次启动的引导页
 */
public class FirstLaunchNavigateActivity extends ZYTVBaseActivity {
    //导航图滚动显示容器
    private BGABanner mBGABanner;

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_first_launch_navigate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Auto-play and the indicator are turned off, so pages change only when the user swipes.
        try {
            mBGABanner = findViewById(R.id.vp_main_page);
            mBGABanner.setAutoPlayAble(false);
            mBGABanner.setIndicatorVisibility(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // Large screens ask for a separate config key, so their guide images can differ from the
        // normal ones.
        String key = "startUpGuide";
        if (UIUtils.isLargeScreen()) key = "guidePictureForLand";
        AccountUtil.instance().getApiConfig(key, new OnJustFanCall<String>() {
            @Override
            public void done(String data) {
                handlerData(data);
            }

            @Override
            public void failed(int code, String msg) {
                handlerDefaultData();
            }
        });
    }

    private void handlerDefaultData() {
        try {
            boolean isLandScreen = UIUtils.isLargeScreen();
            List<LauncherEntity> launchers = new ArrayList<>();
            // Each fallback entry pairs a number with a bundled drawable, using the land variant
            // on large screens; this list is not sorted like the remote one.
            launchers.add(new LauncherEntity(1, isLandScreen ? R.drawable.defult_guide_page_land_1 : R.drawable.defult_guide_page_1));
            launchers.add(new LauncherEntity(2, isLandScreen ? R.drawable.defult_guide_page_land_2 : R.drawable.defult_guide_page_2));
            launchers.add(new LauncherEntity(3, isLandScreen ? R.drawable.defult_guide_page_land_3 : R.drawable.defult_guide_page_3));
            launchers.add(new LauncherEntity(4, isLandScreen ? R.drawable.defult_guide_page_land_4 : R.drawable.defult_guide_page_4));
            showData(launchers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlerData(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                handlerDefaultData();
                return;
            }
            // The config is expected to be a JSON array of LauncherEntity objects; a parse error
            // lands in the catch below and also falls back to the bundled pages.
            List<LauncherEntity> launchers = JSON.parseArray(data, LauncherEntity.class);
            if (launchers == null || launchers.size() == 0) {
                handlerDefaultData();
                return;
            }
            // Sorting uses LauncherEntity's natural ordering, so the page order does not depend on
            // the order of the server's array.
            Collections.sort(launchers);
            showData(launchers);
        } catch (Exception e) {
            e.printStackTrace();
            handlerDefaultData();
        }
    }

    private void showData(List<LauncherEntity> launchers) {
        try {
            mBGABanner.setData(launchers, null);
            mBGABanner.setAdapter((BGABanner.Adapter<ImageView, LauncherEntity>) (banner, itemView, model, position) -> {
                // The bundled drawable for this position is passed along with a remote picture;
                // positions 4 and above keep the first page's drawable.
                int imgRes = R.drawable.defult_guide_page_1;
                switch (position) {
                    case 0:
                        imgRes = R.drawable.defult_guide_page_1;
                        break;

                    case 1:
                        imgRes = R.drawable.defult_guide_page_2;
                        break;

                    case 2:
                        imgRes = R.drawable.defult_guide_page_3;
                        break;

                    case 3:
                        imgRes = R.drawable.defult_guide_page_4;
                        break;
                }
                try {
                    // Entries with a picture URL load it remotely, while entries without one, such
                    // as the bundled fallbacks, load their resource id instead.
                    if (!TextUtils.isEmpty(model.getPicture())) {
                        ImageLoaderUtil.loadCacheImg(itemView, model.getPicture(), imgRes);
                    } else {
                        ImageLoaderUtil.loadCacheImg(itemView, model.getRes());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mBGABanner.setDelegate((banner, itemView, model, position) -> {
                // Only a tap on the last page leaves the guide: with four pages, position 3 calls
                // goMain and taps on positions 0 to 2 do nothing.
                if (position == launchers.size() - 1){
                    goMain();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goMain() {
        try {
            // Writes user_first_launch as false in the zy_common_data preferences before starting
            // the main activity; finish then removes the guide so Back does not return to it.
            SharedPreferenceUtil.saveBoolean(this, "zy_common_data", "user_first_launch", false);
            startActivity(new Intent(this, ZYTVMainActivity.class));
            finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

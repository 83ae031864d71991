/*
 * Runs a three-step application flow in a pager: page 0 shows the phone-binding fragment, page 1
 * the personal-data fragment and page 2 the self-introduction fragment, and a step image above
 * them follows the selected page. The fragments move between pages through the ControlPageListener
 * callbacks changePage and isCheckedH. They share the form values (name, card numbers, contact,
 * three image URLs) by reading and writing them through this activity's getters and setters. Back
 * presses step one page backwards before leaving the activity.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.fragment.BindPhoneFragment;
import com.zenlaza.fragment.PersonDataFragment;
import com.zenlaza.fragment.SelfIntroductionFragment;
import com.zenlaza.ui.NoScrollViewPager;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ZYTVApplyAnchorActivity extends ZYTVBaseActivity implements PersonDataFragment.ControlPageListener {

    /**
     * Set at the end of onCreate and cleared in onDestroy, so it is null whenever this screen is
     * not alive.
     */
    public static Activity instance = null;
    private TitleBarUtils titleBarUtils;
    private NoScrollViewPager viewPager;
    private BindPhoneFragment bindPhoneFragment;
    private PersonDataFragment personDataFragment;
    private SelfIntroductionFragment selfintroductionFragment;
    /**
     * Tag of the fragment on the current page, in the form FragmentPagerAdapter gives its
     * fragments, "android:switcher:<pager id>:<position>"; onActivityResult finds the fragment by
     * it.
     */
    private String curFragmentTag;
    /**
     * Index of the selected page, 0 to 2; onBackPressed counts down from it.
     */
    private int currentPage = 0;

    private String name;
    private String cardNo;
    private String bankCard;
    private String bankPhone;
    private String qqOrWeixin;
    private String img1;
    private String img2;
    private String img3;

    private CheckedTextView txt_read;
    private ImageView iv_apple_step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 神策实名认证点击事件
        SensorsUtils.getInstance().realNameAuthClickEvent(getLocalClassName());
        titleBarUtils = new TitleBarUtils(this).setTitle(R.string.anchor_apply_title).setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewPager = findViewById(R.id.viewPager);
        iv_apple_step = findViewById(R.id.iv_apple_step);
        txt_read = findViewById(R.id.txt_read);
        // Tapping the agreement text toggles its checked state, which isCheckedH reports to the
        // fragments.
        txt_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_read.setChecked(!txt_read.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.user_couduct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZYTVWebViewActivity.launch(ZYTVApplyAnchorActivity.this, getString(R.string.manager_conduct), ZYConstants.H5_URL_LIVE_RULES);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZYTVWebViewActivity.launch(ZYTVApplyAnchorActivity.this, getString(R.string.manager_agreement), ZYConstants.H5_URL_POLICY_ANCHOR);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The three fragments are built once here, each given this activity, and
        // ViewPagerAdapter.getItem hands out these same objects.
        bindPhoneFragment = BindPhoneFragment.getInstance(this);
        personDataFragment = PersonDataFragment.getInstance(this);
        selfintroductionFragment = SelfIntroductionFragment.getInstance(this);

        // The pager starts on page 0 before any page change event fires, so the tag starts at
        // position 0.
        curFragmentTag = "android:switcher:" + R.id.viewPager + ":0";
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tag, the page index and the step image in step with the page the pager
                // now shows.
                curFragmentTag = "android:switcher:" + R.id.viewPager + ":" + position;
                currentPage = position;
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        instance = ZYTVApplyAnchorActivity.this;
    }

    /**
     * Maps pages 0, 1 and 2 to their step images; any other position leaves the image as it is.
     */
    private void changeState(int position) {
        if (position == 0) {
            iv_apple_step.setImageResource(R.drawable.apple_step_1);
        } else if (position == 1) {
            iv_apple_step.setImageResource(R.drawable.apple_step_2);
        } else if (position == 2) {
            iv_apple_step.setImageResource(R.drawable.apple_step_3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment on the current page, looked up by curFragmentTag.
        getSupportFragmentManager().findFragmentByTag(curFragmentTag).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void changePage(int position) {
        viewPager.setCurrentItem(position);
        curFragmentTag = "android:switcher:" + R.id.viewPager + ":" + position;
    }

    @Override
    public boolean isCheckedH() {
        if (txt_read == null) {
            return true;
        }
        return txt_read.isChecked();
    }

    @Override
    public void onBackPressed() {
        currentPage--;
        if (currentPage < 0) {
            super.onBackPressed();
        } else {
            changePage(currentPage);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public String getQqOrWeixin() {
        return qqOrWeixin;
    }

    public void setQqOrWeixin(String qqOrWeixin) {
        this.qqOrWeixin = qqOrWeixin;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    /**
     * Needs at least three entries: a null or shorter list leaves all three image fields
     * unchanged, and entries past the third are ignored.
     */
    public void setImageUrls(List<String> list) {
        if (list == null || list.size() < 3) {
            return;
        }
        setImg1(list.get(0));
        setImg2(list.get(1));
        setImg3(list.get(2));
    }

    /**
     * Only View.VISIBLE shows the loading dialog; INVISIBLE, GONE or any other value hides it.
     */
    public void setProgressBarVisiable(int visiable) {
        if (visiable == View.VISIBLE) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return personDataFragment;
                case 2:
                    return selfintroductionFragment;
                case 0:
                default:
                    return bindPhoneFragment;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_anchor;
    }
}

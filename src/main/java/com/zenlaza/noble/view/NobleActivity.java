/*
 * Shows the noble tiers as tabs, one NobleFragment per config entry, in a ViewPager linked to a
 * SlidingTabLayout. launch puts cid, fengyuncid and a 1-based tier level into the Intent, and
 * onCreate reads them in initView, creates the presenter and then asks it for the list in
 * initData. The presenter answers through showNobleSuccess or showNobleFail. mCurrentConfig
 * follows the entry of the page in view: it decides whether the title bar's contact image is shown
 * and is handed to NobleContactDialog when that image is tapped.
 */
package com.zenlaza.noble.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.interfaces.OnSimplePageChangeListener;
import com.zenlaza.noble.model.NobleConfigModel;
import com.zenlaza.noble.presenter.NobleConfigContract;
import com.zenlaza.noble.presenter.NobleConfigPresenter;
import com.zenlaza.utils.TitleBarUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NobleActivity extends ZYTVBaseActivity implements NobleConfigContract.View {

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private List<String> mTabs = new ArrayList<>();

    private SlidingTabLayout mTabView;
    private ViewPager mViewPager;
    private TitleBarUtils mTitleBarUtils;
    private NobleConfigPresenter mPresenter;

    /**
     * Passed unchanged to every NobleFragment created for the tabs.
     */
    private String mCid, mFengyuncid;
    /**
     * 1-based position of the tab to open first; 0 or a value past the last entry leaves the pager
     * on the first page, while 2 selects index 1.
     */
    private int mNobleLevel;

    /**
     * Null until the list arrives, so a dialog opened before then gets null.
     */
    private NobleConfigModel.DataBean mCurrentConfig;

    public static void launch(Context context, String cid, String fengyuncid, int nobleLevel) {
        Intent intent = new Intent(context, NobleActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("fengyuncid", fengyuncid);
        intent.putExtra("nobleLevel", nobleLevel);
        context.startActivity(intent);
    }

    /**
     * Passes empty strings rather than null, and level 0 so the first tab opens.
     */
    public static void launch(Context context) {
        NobleActivity.launch(context, "", "");
    }

    public static void launch(Context context, String cid, String fengyuncid) {
        NobleActivity.launch(context, cid, fengyuncid, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noble_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it creates mPresenter, which initData uses.
        initView();
        initData();
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }

    private void initData() {
        mPresenter.getNobleList();
    }

    private void initView() {
        try {
            // The contact image starts hidden; handlerVipContact shows it only when the current
            // entry offers VIP customer service.
            mTitleBarUtils = new TitleBarUtils(this).setTitle("抓饭贵族").setTitleColor(R.color.white).setDefaultLeftImageListener()
                    .setRightImage(R.drawable.vip_contact, SizeUtils.dp2px(63), SizeUtils.dp2px(22))
                    .setRightImageListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showContactServiceDialog();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setRightImageVisibility(View.GONE);
            // Either presenter callback hides the loading view again.
            showLoading();
            mTabView = findViewById(R.id.tab_layout);
            mViewPager = findViewById(R.id.vp_fragment);
            mPresenter = new NobleConfigPresenter(this);
            mCid = getIntent().getStringExtra("cid");
            mFengyuncid = getIntent().getStringExtra("fengyuncid");
            mNobleLevel = getIntent().getIntExtra("nobleLevel", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContactServiceDialog() {
        NobleContactDialog dialog = new NobleContactDialog(this, mCurrentConfig);
        dialog.show();
    }

    @Override
    public void showNobleSuccess(List<NobleConfigModel.DataBean> dataBeans) {
        try {
            mTabs.clear();
            mFragments.clear();
            // Titles and fragments are appended in the same order, so index i of mTabs, mFragments
            // and dataBeans all refer to one entry.
            for (NobleConfigModel.DataBean bean : dataBeans) {
                mTabs.add(bean.getName());
                mFragments.add(NobleFragment.newInstance(bean, mCid, mFengyuncid));
            }
            if (dataBeans != null && dataBeans.size() > 0) {
                mCurrentConfig = dataBeans.get(0);
            }
            mTabView.setViewPager(mViewPager, mTabs.toArray(new String[0]), this, mFragments);
            mViewPager.addOnPageChangeListener(new OnSimplePageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    handlerVipContact(position);
                }
            });
            // Saved so the check below can tell whether the jump changed the page.
            int previousItem = mViewPager.getCurrentItem();
            // Bounds check against the entry count: level 3 with only 2 entries is ignored and
            // mCurrentConfig stays on the first entry.
            if (mNobleLevel > 0 && (mNobleLevel - 1) < mFragments.size()) {
                mCurrentConfig = dataBeans.get(mNobleLevel - 1);
                mViewPager.setCurrentItem((mNobleLevel - 1));
            }
            // No page-selected event fires when the pager stays on the same item.
            if (!mFragments.isEmpty() && mViewPager.getCurrentItem() == previousItem) {
                handlerVipContact(previousItem);
            }
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the fragment's own config; when it returns null the previous mCurrentConfig is kept.
     * An index or cast failure is only logged.
     */
    private void handlerVipContact(int position) {
        try {
            NobleFragment fragment = (NobleFragment) mFragments.get(position);
            if (fragment.getNobleConfig() != null) {
                mCurrentConfig = fragment.getNobleConfig();
            }
            fragment.startNobleFlagAnimation();
            mTitleBarUtils.setRightImageVisibility(mCurrentConfig != null && mCurrentConfig.isExistsVIPCustomerService() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNobleFail() {
        // Only clears the loading view; no tabs are built.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers initView failing before the presenter was created.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

}

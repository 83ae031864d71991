/*
 * Shows an anchor's day and week gift rankings in a two-page pager with matching tab headers, plus
 * gift and account totals. convertView refreshes account info and requests both lists; the result
 * callback checks that the activity is still usable and then moves to the UI thread, where
 * showRankList looks up the views, builds one rank-list proxy per list and wires tabs and pager to
 * each other. Tab taps move the pager, and page changes call onTabWitch to move the highlight, so
 * header and page stay in step either way.
 */
package com.zenlaza.broadcast.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.ZYNetDataManager;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.ZYRankModel;
import com.zenlaza.player.live.RankListPortraitProxyForAnchor;
import com.zenlaza.player.live.Utils;
import com.zenlaza.utils.AccountUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.List;

public class BroadcastingRankDialog extends BaseDialog {


    private TextView tv_day_rank;
    private TextView tv_week_rank;

    private ViewPager rank_view_page;

    /**
     * Page indices of the day and the week rank pages.
     */
    private static final int WEEK_RANK_TAB = 1;

    private static final int DAY_RANK_TAB = 0;

    private RankListPortraitProxyForAnchor dayFragment;
    private RankListPortraitProxyForAnchor weekFragment;

    private TextView gift_money;
    private TextView anchor_account_money;

    /**
     * Passed to setPrice once the lists are shown; at 0 the gift total reads "0".
     */
    private long zyPrice = 0L;

    private LinearLayout ll_day_rank;
    private LinearLayout ll_week_rank;

    public static BroadcastingRankDialog newInstance() {
        BroadcastingRankDialog dialog = new BroadcastingRankDialog();
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        AccountUtil.instance().updateUserAccountInfo(false);
        LogUtils.d("cid = " + AccountUtil.instance().getU_id());
        //获取接口数据
        ZYNetDataManager.getInstance().getRankList(AccountUtil.instance().getU_id(), new ZYNetDataManager.GetRankListListenter() {
            @Override
            public void onResult(final List<ZYRankModel> dayList, final List<ZYRankModel> weekList) {
                // The result is dropped when the activity is no longer ready, and otherwise handed
                // to the UI thread, since showRankList changes views.
                if (!Utils.isActivityReady(getActivity())) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRankList(dayList, weekList,holder);
                    }
                });
            }
        });

    }

    private void showRankList(final List<ZYRankModel> dayList, final List<ZYRankModel> weekList,ViewHolder holder) {
        gift_money = holder.getView(R.id.gift_money);
        anchor_account_money = holder.getView(R.id.anchor_account_money);
        AccountUtil.instance().setDinProTypeface(anchor_account_money, gift_money);

        ll_day_rank = holder.getView(R.id.ll_day_rank);
        tv_day_rank = holder.getView(R.id.tv_day_rank);//今日榜

        ll_week_rank = holder.getView(R.id.ll_week_rank);
        tv_week_rank = holder.getView(R.id.tv_week_rank);//周榜

        holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Must follow the lookups above, since onTabWitch sets the selected state on these four
        // views and would hit null fields otherwise; it starts with the day tab highlighted.
        onTabWitch(DAY_RANK_TAB);

        rank_view_page = holder.getView(R.id.rank_view_page);
        // Each proxy wraps one list and supplies the content view that RankPagerAdapter puts on
        // its page.
        dayFragment = new RankListPortraitProxyForAnchor(getActivity(),dayList);
        weekFragment = new RankListPortraitProxyForAnchor(getActivity(),weekList);

        RankPagerAdapter rankPagerAdapter = new RankPagerAdapter();
        rank_view_page.setAdapter(rankPagerAdapter);

        ll_day_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rank_view_page.setCurrentItem(DAY_RANK_TAB);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll_week_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rank_view_page.setCurrentItem(WEEK_RANK_TAB);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Swipes and tab taps both end in onPageSelected, so the header highlight follows the page
        // either way.
        rank_view_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                onTabWitch(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        if (dayFragment != null) {
            dayFragment.setData(dayList);
        }
        if (weekFragment != null) {
            weekFragment.setData(weekList);
        }

        // The totals are set only after the views above are found, since both setters return early
        // while their TextView is still null.
        setPrice(zyPrice);
        setAnchorAccountMoney();

        if (rank_view_page != null) {
            rank_view_page.setCurrentItem(DAY_RANK_TAB);
        }
    }

    /**
     * Any position other than DAY_RANK_TAB counts as the week tab; for example onTabWitch(1)
     * selects the week text and container and clears the day ones.
     */
    public void onTabWitch(int position){
        if (position!=DAY_RANK_TAB){
            tv_day_rank.setSelected(false);//不选中
            tv_week_rank.setSelected(true);
            ll_day_rank.setSelected(false);
            ll_week_rank.setSelected(true);
        }else {
            tv_day_rank.setSelected(true);
            tv_week_rank.setSelected(false);
            ll_day_rank.setSelected(true);
            ll_week_rank.setSelected(false);
        }
    }

    public void setAnchorAccountMoney() {
        if (anchor_account_money == null) {
            return;
        }
        // A zero balance is shown as the raw string, so "0" stays "0", and any other value goes
        // through the two-decimal format; a balance string that is null or not a number makes
        // parseDouble throw.
        if (Double.parseDouble(AccountUtil.instance().getUserBalance())==0){
            anchor_account_money.setText(AccountUtil.instance().getUserBalance());
        }else {

            anchor_account_money.setText(formatWithTwoDecimals(AccountUtil.instance()
                    .getUserBalance()));
        }
    }

    public void setPrice(long price) {
        if (gift_money == null) {
            return;
        }
        // Zero is shown as "0"; other values get thousands grouping and no decimals, so 1234567
        // becomes "1,234,567".
        if (price ==0) {
            gift_money.setText(price+"");
        } else {
            String text = formatWithoutDecimals(price + "");
            gift_money.setText(text);
        }
    }
    private static String formatWithTwoDecimals(String income) {

        // Groups thousands and always prints two decimals with half-even rounding, so "1234.5"
        // becomes "1,234.50" and "1234.567" becomes "1,234.57".
        DecimalFormat df = new DecimalFormat("###,###.00");
        return df.format(Double.parseDouble(income));
    }
    private static String formatWithoutDecimals(String income) {

        // Groups thousands and rounds to a whole number with half-even rounding, so "2500.5"
        // becomes "2,500" and "2501.5" becomes "2,502".
        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(Double.parseDouble(income));
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.pop_portrait_ranking_list_new;
    }
    /**
     * Serves exactly two pages whose views come from the two rank proxies, so dayFragment and
     * weekFragment must be set before the pager asks for pages.
     */
    private class RankPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so identity is
            // enough to match them.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View page;
            switch (position) {
                case DAY_RANK_TAB:
                    page = dayFragment.getContentView();
                    break;
                case WEEK_RANK_TAB:
                // Any position other than DAY_RANK_TAB falls to the week page.
                default:
                    page = weekFragment.getContentView();
                    break;
            }
            ((ViewPager) container).addView(page);
            return page;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            View page;
            switch (position) {
                case DAY_RANK_TAB:
                    page = dayFragment.getContentView();
                    break;
                case WEEK_RANK_TAB:
                default:
                    page = weekFragment.getContentView();
                    break;
            }
            // Removes the same proxy view that instantiateItem added for this position.
            if (page != null) {
                ((ViewPager) container).removeView(page);
            }

        }
    }
}

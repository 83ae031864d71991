/*
 * Shows the logged-in user's payment records as a paged, pull-to-refresh list that can be filtered
 * by date. Two fields carry the state: page is the next page to request, and date is the filter,
 * where null means all dates. Refresh, retry and a new date choice each reset page to 1 and
 * re-enable load-more before calling initRecordData. Load-more requests whatever page is current.
 * initRecordData checks login and then asks ZYPayUtils for the page. Its callback replaces the
 * list on page 1, appends on later pages, and advances page after every successful response.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.ChoiceDateDialogFragment;
import com.zenlaza.gift.alipay.PayRecord;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ZYPayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class MyPayRecordActivity extends ZYTVBaseActivity {

    /**
     * Starts the screen with no extras. The first page loads from initView.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MyPayRecordActivity.class);
        context.startActivity(intent);
    }

    private LinearLayout ll_choice_date;
    private TextView tv_choice_date;
    private ImageView iv_choice_date;
    private LoadingLayout mLoadingLayout;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecordListView;
    private BaseQuickAdapter adapter;
    private ZYPayUtils mPayUtils;

    /**
     * One-based. It is incremented after each successful response, including one that returns
     * nothing.
     */
    private int page = 1;
    /**
     * Passed unchanged to the record request. Null means no date filter.
     */
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        new TitleBarUtils(this)
                .setTitle(R.string.pay_record_title)
                .setLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        mLoadingLayout = findViewById(R.id.loading_layout);
        ll_choice_date = findViewById(R.id.ll_choice_date);
        tv_choice_date = findViewById(R.id.tv_choice_date);
        iv_choice_date = findViewById(R.id.iv_choice_date);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mRecordListView = findViewById(R.id.pay_record_list);

        ll_choice_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceDateDialogFragment.newInstance(new ChoiceDateListener() {
                    @Override
                    public void choiceDate(final String date1, final String day) {
                        // A null choice or the "全部" (all) choice clears the filter. Any other
                        // value becomes the filter, and the label shows the separate day text.
                        if (date1 != null && !date1.equals("全部")) {
                            date = date1;
                            tv_choice_date.setText(day);
                        } else {
                            date = null;
                            tv_choice_date.setText("全部");
                        }
                        // Resets paging so the filtered results replace the list instead of being
                        // appended to the old filter's rows.
                        page = 1;
                        // Clears an end-of-data flag left over from the previous filter, which
                        // would otherwise keep load-more disabled.
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.setEnableLoadMore(true);
                        initRecordData();
                    }
                })
                        .setShowBottom(true)
                        .show(MyPayRecordActivity.this.getSupportFragmentManager());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRecordListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<PayRecord, BaseViewHolder>(R.layout.view_pay_record_list_item) {

            @Override
            protected void convert(BaseViewHolder holder, PayRecord item) {
                // Any exception while binding is printed, and the row keeps whatever fields were
                // set before the failure.
                try {
                    holder.setText(R.id.record_subject, StringUtil.getCoinName() + item.getNum());
                    holder.setText(R.id.record_state, "" + item.getPayState());
                    holder.setText(R.id.record_trade_num, "" + item.getOrderNum());
                    holder.setText(R.id.record_creat_time, "" + item.getCreatTime());
                    holder.setText(R.id.record_fee, "+" + item.getFee());
                    int colorTextBlack = Color.parseColor("#3B3B50");
                    int colorTextYellow = Color.parseColor("#FE8825");
                    // Only "ios" and "pc" get their own labels; any other source, including none,
                    // is labelled as Android.
                    if (StringUtil.isEquals(item.getFrom(), "ios")) {
                        holder.setText(R.id.record_from, R.string.pay_from_ios);
                    } else if (StringUtil.isEquals(item.getFrom(), "pc")) {
                        holder.setText(R.id.record_from, R.string.pay_from_pc);
                    } else {
                        holder.setText(R.id.record_from, R.string.pay_from_android);
                    }
                    // Only the exact state text "充值成功" (recharge successful) is shown in dark
                    // text. Every other state, such as pending or failed, is highlighted in
                    // orange.
                    if ("充值成功".equals(item.getPayState())) {
                        holder.setTextColor(R.id.record_fee, colorTextBlack);
                        holder.setTextColor(R.id.record_state, colorTextBlack);
                    } else {
                        holder.setTextColor(R.id.record_fee, colorTextYellow);
                        holder.setTextColor(R.id.record_state, colorTextYellow);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mRecordListView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1, so the callback will replace the list
                // rather than append to it.
                MyPayRecordActivity.this.page = 1;
                mRefreshLayout.setNoMoreData(false);
                mRefreshLayout.setEnableLoadMore(true);
                initRecordData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Leaves page unchanged: the last successful response already advanced it to the
                // next page to fetch.
                initRecordData();
            }
        });
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPayRecordActivity.this.page = 1;
                mRefreshLayout.setNoMoreData(false);
                mRefreshLayout.setEnableLoadMore(true);
                initRecordData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Created before the first load, because updatePayRecordData calls it.
        mPayUtils = new ZYPayUtils();
        initRecordData();
    }

    private void initRecordData() {
        // Both the refresh and load-more indicators are finished as failed, since this path serves
        // both gestures.
        if (AccountUtil.instance().isUserLogin()) {
            updatePayRecordData();
        } else {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            mLoadingLayout.showError(R.string.user_not_login);
        }
    }

    /**
     * The callback finishes both indicators, decides whether more data exists, merges the batch,
     * advances page, and picks content or empty state from the total list size.
     */
    public void updatePayRecordData() {
        mPayUtils.getPayRecordData(page, date,
                new OnJustFanCall<List<PayRecord>>() {
            @Override
            public void done(List<PayRecord> recordList) {
                // Both indicators are finished because the same callback answers a refresh and a
                // load-more.
                mRefreshLayout.finishRefresh(true);
                mRefreshLayout.finishLoadMore(true);

                // An empty or null batch stops further load-more until a reset. For example, if
                // page 3 returns nothing, load-more is disabled and page becomes 4.
                if (recordList == null || recordList.isEmpty()) {
                    mRefreshLayout.setNoMoreData(true);
                }
                // Page 1 replaces the whole list. Later pages append only non-null batches.
                if (page == 1) {
                    adapter.setList(recordList);
                } else if (recordList != null) {
                    adapter.addData(recordList);
                }
                page++;
                // The state depends on the accumulated list, not the last batch, so an empty later
                // page still shows the earlier rows.
                if (adapter.getData().size() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }

            @Override
            public void failed(int code, String msg) {
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // Failure leaves page and the list unchanged, so the next load-more asks for the
                // same page again.
                mLoadingLayout.showError(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout used for this screen. The view ids looked up in initView come from it.
        return R.layout.view_my_pay_record_proxy;
    }

    /**
     * Called by the date dialog with the filter value (date1) and the label to display (day).
     */
    public interface ChoiceDateListener {
        void choiceDate(String date1, String day);
    }
}

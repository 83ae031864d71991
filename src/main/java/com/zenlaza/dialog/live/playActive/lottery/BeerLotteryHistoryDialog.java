/*
 * Shows a bottom-anchored, full-screen-width dialog listing past prize records. onCreate sets the
 * window, then the layout, then the list and adapter, then starts the request, and this order
 * matters: the window width is captured before the root view is resized, and the adapter exists
 * before any reply arrives. One request with fixed arguments 1 and 50 fills the list, or shows the
 * empty view when the data is missing.
 */
package com.zenlaza.dialog.live.playActive.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.HistoryPackageEntity;
import com.zenlaza.entity.LotteryPackage;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.DateUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

// 历史记录
public class BeerLotteryHistoryDialog extends Dialog implements View.OnClickListener {
    RecyclerView lotteryHistory;
    View lotteryHistoryEmpty;
    /**
     * Filled in setWindowAttributes and read by resetWindowWidth. It stays 0 unless the window
     * setup runs first.
     */
    private int screenWidth;
    private BaseQuickAdapter adapter;

    public BeerLotteryHistoryDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, so the window setup comes
        // first.
        setWindowAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_beer_lottery_history);
        initView();
        initData();
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        // Android only accepts requestWindowFeature before content is added, which is why this
        // runs ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        screenWidth = lp.width;
        window.setAttributes(lp);
    }

    private void initData() {
        // Requests history with the fixed arguments 1 and 50, so at most one batch is ever shown.
        // There is no paging.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.historyPackages(1, 50), new DisposableObserver<HistoryPackageEntity>() {
            @Override
            public void onNext(HistoryPackageEntity response) {
                // A non-zero code, like an error, leaves both views as the layout defines them.
                // Null data or null content switches to the empty view.
                if (response.getCode() == 0) {
                    if (response.getData() == null || response.getData().getContent() == null) {
                        setPageNoData(true);
                    } else {
                        adapter.setList(response.getData().getContent());
                        setPageNoData(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setPageNoData(boolean isEmpty) {
        if (isEmpty) {
            lotteryHistoryEmpty.setVisibility(View.VISIBLE);
            lotteryHistory.setVisibility(View.GONE);
        } else {
            lotteryHistoryEmpty.setVisibility(View.GONE);
            lotteryHistory.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Gives the layout root the full screen width read during window setup, so the dialog
        // spans edge to edge.
        resetWindowWidth();
        findViewById(R.id.beer_close).setOnClickListener(this);
        lotteryHistory = findViewById(R.id.beer_lottery_history);
        lotteryHistoryEmpty = findViewById(R.id.beer_lottery_history_empty);

        lotteryHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the prop name, the remark and the used time formatted by DateUtil.
        // Appending "" turns a null name or remark into the text "null". A row that throws is
        // logged and keeps whatever it showed before.
        adapter = new BaseQuickAdapter<LotteryPackage, BaseViewHolder>(R.layout.layout_beer_lottery_history_item, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, LotteryPackage item) {
                try {
                    helper.setText(R.id.beer_lottery_gift_name, item.getPropName() + "");
                    helper.setText(R.id.beer_lottery_gift_des, item.getRemark() + "");
                    helper.setText(R.id.beer_lottery_gift_time, DateUtil.stampToDate(item.getUsedTime() + "", DateUtil.DateStyle.YYYY_MM_DD_HH_MM));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        lotteryHistory.setAdapter(adapter);
    }

    private void resetWindowWidth() {
        try {
            View root = findViewById(R.id.beer_dialog_root);
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = screenWidth;
            root.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close button is handled. Every click is still reported to analytics.
        if (id == R.id.beer_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

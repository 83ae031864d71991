/*
 * Shows the prizes won in a lottery draw as a bottom sheet. The constructor keeps the prize list
 * and onCreate sizes the window and inflates the layout. initView then picks a layout manager from
 * the prize count and binds each prize's picture and amount through a quick adapter. Only the
 * close icon has a handler, and it dismisses the dialog.
 */
package com.zenlaza.dialog.live.playActive.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.BeerLotteryGiveGiftEntity;
import com.zenlaza.utils.ImageLoaderUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 抽奖结果弹窗
 */
public class BeerLotteryResultDialog extends Dialog implements View.OnClickListener {
    /**
     * Prizes to show; a null list becomes an empty list in initView.
     */
    private List<BeerLotteryGiveGiftEntity> entities;
    private int screenWidth;

    public BeerLotteryResultDialog(Context context, List<BeerLotteryGiveGiftEntity> entities) {
        super(context, R.style.baseDialog);
        this.entities = entities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView because requestWindowFeature is only accepted before content
        // is added.
        setWindowAttributes();
        getWindow().getDecorView().setPadding(0,0,0,0);
        setContentView(R.layout.dialog_beer_lottery_result);
        initView();
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        screenWidth = lp.width;
        window.setAttributes(lp);
    }

    /**
     * The column count follows the prize count: 1 prize gives a single-column list, 2 give a
     * two-column grid, and 0 or 3 and more give a three-column grid. So 5 prizes fill one row of
     * three and a second row of two.
     */
    private void initView() {
        resetWindowWidth();
        findViewById(R.id.beer_close).setOnClickListener(this);
        RecyclerView rvResult = findViewById(R.id.beer_lottery_result);
        if (entities == null){
            entities = new ArrayList<>();
        }
        if (entities.size() == 1){
            rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
        }else if (entities.size() == 2){
            rvResult.setLayoutManager(new GridLayoutManager(getContext(),2));
        }else {
            rvResult.setLayoutManager(new GridLayoutManager(getContext(),3));
        }
        rvResult.setAdapter(new BaseQuickAdapter<BeerLotteryGiveGiftEntity,BaseViewHolder>(R.layout.layout_beer_lottery_result_item,entities) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, BeerLotteryGiveGiftEntity item) {
                // Loads the prize picture through the no-cache loader with the default gift image
                // as placeholder, and puts the award value in the amount text.
                ImageLoaderUtil.loadNoCacheImg((ImageView) helper.getView(R.id.beer_lottery_gift_icon),item.getAwardpic(), R.drawable.gift_default_img);
                helper.setText(R.id.beer_lottery_gift_amount,item.getAwardvalue());
            }
        });
    }

    /**
     * Applies the full display width to the layout root; if the root or its params are missing,
     * the exception is printed and the width stays as inflated.
     */
    private void resetWindowWidth() {
        try {
            View view = findViewById(R.id.beer_dialog_root);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = screenWidth;
            view.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.beer_close){
            dismiss();
        }
        // Every click is reported to analytics, whether or not it closed the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

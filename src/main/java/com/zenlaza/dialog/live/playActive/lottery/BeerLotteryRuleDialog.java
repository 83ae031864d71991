/*
 * Shows the lottery rules as a bottom sheet. onCreate sizes the window, inflates the layout and
 * builds an empty list adapter in initView. Only then does it call initData, which fetches the
 * rules on an IO thread and feeds the JSON reply to handlerRuleData on the main thread.
 * handlerRuleData fills the adapter and tip text view that initView created, which is why the
 * views must exist before the request starts.
 */
package com.zenlaza.dialog.live.playActive.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.BeerLotteryRuleEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 规则弹窗
 */
public class BeerLotteryRuleDialog extends Dialog implements View.OnClickListener {
    private int screenWidth;
    /**
     * Created empty in initView and filled once the rules arrive.
     */
    private BaseQuickAdapter adapter;
    private RecyclerView beerLotteryRule;
    private TextView beerLotteryRuleTip;
    /**
     * Last entry of the rule reply, shown as the tip under the list rather than as a list row.
     */
    BeerLotteryRuleEntity ruleTip;

    public BeerLotteryRuleDialog(Context context) {
        super(context, R.style.baseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowAttributes();
        getWindow().getDecorView().setPadding(0,0,0,0);
        setContentView(R.layout.dialog_beer_lottery_rule);
        initView();
        // Must follow initView, because the reply handler writes to the adapter and tip view that
        // initView creates.
        initData();
    }

    /**
     * Network failures are swallowed, leaving the list empty and the tip as laid out.
     */
    private void initData(){
        RetrofitHttpManager.getInstance().httpInterface
                .beerLotteryRule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    handlerRuleData(response.body().string());
                },throwable -> {});
    }

    /**
     * Logs the raw reply, parses it as a JSON array of rule entries and splits it: with 4 entries,
     * the first 3 become list rows and the 4th entry's desc becomes the tip. With 0 or 1 entries
     * nothing is shown, and a parse error is printed and ignored.
     */
    private void handlerRuleData(String string) {
        try {
            LogUtils.e(string);
            if (!TextUtils.isEmpty(string)){
                List<BeerLotteryRuleEntity> entities = JSON.parseArray(string, BeerLotteryRuleEntity.class);
                // the last entry is the tip shown below the rule list
                if (entities != null && entities.size() > 1){
                    ruleTip = entities.get(entities.size()-1);
                    // Removed before setList so the tip is not repeated as a row.
                    entities.remove(entities.size()-1);
                    adapter.setList(entities);
                    beerLotteryRuleTip.setText(ruleTip.getDesc());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        // requestWindowFeature is only accepted before content is added, which is why this runs
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        screenWidth = lp.width;
        window.setAttributes(lp);
    }

    private void initView() {
        resetWindowWidth();
        findViewById(R.id.beer_close).setOnClickListener(this);
        beerLotteryRuleTip = findViewById(R.id.beer_lottery_rule_tip);
        beerLotteryRule = findViewById(R.id.beer_lottery_rule);
        // Each row shows the entry's desc; a failure while binding one row is printed and leaves
        // that row unfilled.
        adapter = new BaseQuickAdapter<BeerLotteryRuleEntity,BaseViewHolder>(R.layout.layout_beer_lottery_rule_item,new ArrayList()) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, BeerLotteryRuleEntity item) {
                try {
                    helper.setText(R.id.beer_lottery_rule_content,item.getDesc());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        beerLotteryRule.setLayoutManager(new LinearLayoutManager(getContext()));
        beerLotteryRule.setAdapter(adapter);
    }

    /**
     * Gives the layout root the display width recorded earlier; a missing root only prints the
     * exception.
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
        // Every click is passed to the analytics tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

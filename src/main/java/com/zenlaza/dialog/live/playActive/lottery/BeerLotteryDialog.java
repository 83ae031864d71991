/*
 * Shows a full-width, bottom-anchored lottery wheel dialog with three key tiers (copper, silver,
 * golden), each shown as a tab. onCreate sizes the window, inflates the layout and calls initView.
 * initView wires the buttons and tabs, picks the starting tab from propid and fetches that tab's
 * info. handlerLotteryData copies the server's prize lists and key counts into the shared entities
 * list, loads the wheel and fills the winners marquee. A draw disables the start button and asks
 * the server for a result; on success the wheel spins to the prize, and its stop callback
 * re-enables the button and passes mCurrentResult to the OnLotteryListener. Close, history, rule
 * and batch actions are handled by the dismiss call or handed to that listener.
 */
package com.zenlaza.dialog.live.playActive.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenlaza.R;
import com.zenlaza.entity.BeerLotteryEntity;
import com.zenlaza.entity.BeerLotteryInfoEntity;
import com.zenlaza.entity.BeerLotteryKeyInfoEntity;
import com.zenlaza.entity.BeerLotteryRecordEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.ui.ScrollableTabView;
import com.zenlaza.ui.lotteryview.LotteryLayout;
import com.zenlaza.ui.lotteryview.LotteryRotate;
import com.zenlaza.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BeerLotteryDialog extends Dialog implements View.OnClickListener {

    ScrollableTabView beerTabview;

    private ImageView lotteryStart;
    private TextView copperKey;
    private TextView sliverKey;
    private TextView goldenKey;
    private MarqueeView lotteryRecords;
    LotteryLayout lotteryLayout;
    LotteryRotate lotteryRotate;

    private View lotteryBg;

    private BeerTabViewAdapter beerTabViewAdapter;
    /**
     * Holds exactly three tabs in the order copper, silver, golden, added in initView;
     * handlerLotteryData and updateKeyInfo index 0, 1 and 2 directly, so the count and order must
     * not change.
     */
    private List<BeerTabEntity> entities = new ArrayList<>();

    /**
     * Filled by setWindowAttributes before the layout is inflated, then read by resetWindowWidth,
     * so setWindowAttributes must run first.
     */
    private int screenWidth;

    private OnLotteryListener mListener;

    /**
     * Set only by a successful draw and read when the wheel stops, so the listener receives the
     * result of the spin that just ended.
     */
    private BeerLotteryEntity mCurrentResult;
    /**
     * Null until initView selects a tab; onClick, initInfo and lotteryStart all read it without a
     * null check.
     */
    private BeerTabEntity mCurrentTab;
    private final String propid;

    public BeerLotteryDialog(Context context,String propid) {
        super(context, R.style.baseDialog);
        this.propid = propid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature inside this call must run before setContentView, because Android
        // rejects window features once content has been added.
        setWindowAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_beer_lottery);
        // If any view lookup or setup fails, the exception is only printed and the dialog stays
        // open partly wired.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        screenWidth = params.width;
        window.setAttributes(params);
    }

    private void initView() {
        // Applies the cached screen width to the inflated root, so the content fills the
        // full-width window set in setWindowAttributes.
        resetWindowWidth();
        entities.clear();
        lotteryStart = findViewById(R.id.lottery_start);
        lotteryStart.setOnClickListener(this);
        findViewById(R.id.beer_lottery_batch_usage).setOnClickListener(this);
        findViewById(R.id.beer_lottery_history).setOnClickListener(this);
        findViewById(R.id.beer_lottery_rule).setOnClickListener(this);
        findViewById(R.id.beer_close).setOnClickListener(this);
        copperKey = findViewById(R.id.beer_lottery_copper_key);
        sliverKey = findViewById(R.id.beer_lottery_sliver_key);
        goldenKey = findViewById(R.id.beer_lottery_golden_key);
        lotteryBg = findViewById(R.id.beer_lottery_bg);
        lotteryRecords = findViewById(R.id.beer_lottery_records);
        lotteryLayout = findViewById(R.id.lottery);
        lotteryRotate = findViewById(R.id.lottery_rotate);
        beerTabview = findViewById(R.id.beer_lottery_tabView);

        // The tab background drawables run left, center, right to match positions 0, 1 and 2.
        entities.add(new BeerTabEntity(getContext().getString(R.string.copper_lottery), 3, false,R.drawable.beer_lottery_copper_bg_icon,R.drawable.beer_lottery_tab_item_bg_left));
        entities.add(new BeerTabEntity(getContext().getString(R.string.sliver_lottery), 2, false,R.drawable.beer_lottery_sliver_bg_icon,R.drawable.beer_lottery_tab_item_bg_center));
        entities.add(new BeerTabEntity(getContext().getString(R.string.golden_lottery), 1, false,R.drawable.beer_lottery_golden_bg_icon,R.drawable.beer_lottery_tab_item_bg_right));

        beerTabViewAdapter = new BeerTabViewAdapter(getContext(), entities);
        beerTabview.setAdapter(beerTabViewAdapter);

        // Switching tabs changes the current tab and background, then fetches info again for the
        // new tab's table id.
        beerTabview.setOnScrollableTabItemClickListener(new ScrollableTabView.OnScrollableTabItemClickListener() {
            @Override
            public void OnItemClicked(View view, int position) {
                BeerTabEntity entity = entities.get(position);
                mCurrentTab = entity;
                lotteryBg.setBackgroundResource(entity.getLotteryBgRes());
                initInfo();
            }
        });
        // "02" opens the silver tab, "01" the golden tab, anything else the copper tab
        if ("02".equals(propid)){
            beerTabview.selectTab(1);
            mCurrentTab = entities.get(1);
        }else if ("01".equals(propid)){
            beerTabview.selectTab(2);
            mCurrentTab = entities.get(2);
        }else {
            beerTabview.selectTab(0);
            mCurrentTab = entities.get(0);
        }
        // Fires when the wheel animation ends after a successful draw; this is the only path that
        // reports "success".
        lotteryLayout.setOnStopListener(new LotteryLayout.OnStopListener() {
            @Override
            public void onStop(int position) {
                lotteryStart.setEnabled(true);
                if (mListener != null) {
                    mListener.lotteryResult(BeerLotteryDialog.this, mCurrentResult, "success");
                }
            }
        });
        // Loads the tab chosen above; every tab change after this is handled by the tab click
        // listener.
        initInfo();
    }

    private void resetWindowWidth() {
        try {
            // If the root is missing or has no layout params, the resulting exception is caught
            // and the width stays as the layout defines it.
            View root = findViewById(R.id.beer_dialog_root);
            ViewGroup.LayoutParams params = root.getLayoutParams();
            params.width = screenWidth;
            root.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.beer_close:
                dismiss();
                break;
            case R.id.beer_lottery_batch_usage:
                if (mListener != null) {
                    // A batch request needs at least one key on the current tab; at zero the
                    // listener gets "keyEmpty" with a null entity instead.
                    int total = mCurrentTab.getKeyTotal();
                    if (total > 0) {
                        mListener.batchUsage(this, mCurrentTab);
                    } else {
                        mListener.lotteryResult(BeerLotteryDialog.this, null, "keyEmpty");
                    }
                }
                break;
            case R.id.beer_lottery_history:
                if (mListener != null) {
                    mListener.lotteryHistory(this);
                }
                break;
            case R.id.beer_lottery_rule:
                if (mListener != null) {
                    mListener.lotteryRule(this);
                }
                break;
            case R.id.lottery_start:
                // The enabled flag acts as a lock: clicks that arrive while a draw or spin is in
                // progress do nothing.
                if (lotteryStart.isEnabled()) {
                    int total = mCurrentTab.getKeyTotal();
                    if (total > 0) {
                        // The button stays disabled until the draw fails or the wheel stops, which blocks
                        // a second draw request while one is in flight. On a network error the
                        // dialog is dismissed instead.
                        lotteryStart.setEnabled(false);
                        lotteryStart();
                    } else if (mListener != null) {
                        mListener.lotteryResult(BeerLotteryDialog.this, null, "keyEmpty");
                    }
                }
                break;
        }
        // Runs after the switch for every click, including close, so each tap is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initInfo() {
        try {
            // The request runs on the IO thread and the reply is handled on the main thread,
            // because handlerLotteryData updates views.
            RetrofitHttpManager.getInstance().httpInterface
                    .beerLotteryInfo(mCurrentTab.getTableid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyResponse -> {
                        // If reading the body or parsing it throws, RxJava's lambda observer hands
                        // the exception to the error handler below, which shows a toast and closes
                        // the dialog.
                        String result = responseBodyResponse.body().string();
                        handlerLotteryData(result);
                    }, throwable -> {
                        ToastUtil.show(getContext(), "转盘数据请求失败", Toast.LENGTH_LONG);
                        dismiss();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handlerLotteryData(String result) {
        BeerLotteryInfoEntity infoEntity = JSON.parseObject(result, BeerLotteryInfoEntity.class);
        if (infoEntity != null) {
            List<BeerLotteryInfoEntity.TableBean> tableBeans = infoEntity.getTable();
            if (tableBeans != null) {
                // Prize lists are merged only when the reply has one table per tab. Each table is
                // matched to a tab by name, so order in the reply does not matter. A table with no
                // matching tab leaves the tab's earlier prizes in place.
                if (entities.size() == tableBeans.size()) {
                    for (int i = 0; i < tableBeans.size(); i++) {
                        final BeerLotteryInfoEntity.TableBean tableBean = tableBeans.get(i);
                        for (int j = 0; j < entities.size(); j++) {
                            final BeerTabEntity beerTabEntity = entities.get(j);
                            if (beerTabEntity.getName().equals(tableBean.getName())) {
                                beerTabEntity.setName(tableBean.getName());
                                beerTabEntity.setGiftEntities(tableBean.getPrizelist());
                                break;
                            }
                        }
                    }
                }
            }

            // Key counts are assigned by fixed index whether or not any table matched. These key
            // names are what updateKeyInfo later matches on.
            entities.get(0).setKeyTotal(infoEntity.getTong());
            entities.get(0).setKeyName(getContext().getString(R.string.beer_lottery_copper_key));
            entities.get(1).setKeyTotal(infoEntity.getYin());
            entities.get(1).setKeyName(getContext().getString(R.string.beer_lottery_sliver_key));
            entities.get(2).setKeyTotal(infoEntity.getJin());
            entities.get(2).setKeyName(getContext().getString(R.string.beer_lottery_golden_key));
            // The wheel shows only the current tab's prizes; the other tabs keep theirs until
            // selected.
            lotteryRotate.setData(mCurrentTab.getGiftEntities());

            copperKey.setText("" + infoEntity.getTong());
            sliverKey.setText("" + infoEntity.getYin());
            goldenKey.setText("" + infoEntity.getJin());

            // When the reply has records, the marquee restarts with the full new list; when it has
            // none, the previous list keeps scrolling.
            List<BeerLotteryRecordEntity> records = infoEntity.getLotteryRecords();
            if (records != null) {
                List<CharSequence> list = new ArrayList<>();
                for (int m = 0; m < records.size(); m++) {
                    BeerLotteryRecordEntity record = records.get(m);
                    CharSequence s = getRecordContent(record);
                    list.add(s);
                }
                lotteryRecords.startWithList(list);
            }
        }

    }

    /**
     * Formats one winner line and colors the user name and prize name. Both must be non-null,
     * because their lengths set the span bounds.
     */
    private CharSequence getRecordContent(BeerLotteryRecordEntity record) {
        String name = record.getUname();
        String gift = record.getPrizeName();
        String content = String.format(getContext().getString(R.string.beer_lottery_records), name, gift);
        SpannableString spannableString = new SpannableString(content);
        // Assumes the formatted string puts the name right after a two-character prefix. For
        // example, the name "Amy" is colored from index 2 to 5.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().
                        getColor(R.color.color_7e7624)),
                2,
                name.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Assumes the prize name ends the formatted string. For example, with a 14-character line
        // and prize "Cup", characters 11 to 14 are colored.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().
                        getColor(R.color.color_7e7624)),
                spannableString.length() - gift.length(),
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Spends one key of the current tab's table on the server; the button was already disabled by
     * onClick.
     */
    private void lotteryStart() {
        try {
            RetrofitHttpManager.getInstance().httpInterface
                    .beerLottery(mCurrentTab.getTableid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            bodyResponse -> {
                                String result = bodyResponse.body().string();
                                handlerLotteryResult(result);
                            }, throwable -> {
                                // Any network or parse failure closes the dialog, leaving the
                                // start button disabled.
                                dismiss();
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reply that parses to null throws here; RxJava routes that to lotteryStart's error handler,
     * which dismisses the dialog.
     */
    private void handlerLotteryResult(String result) {
        // The start button is re-enabled when a failed reply arrives, so a failed draw does not
        // leave it locked, or when the wheel stops after a successful draw.
        BeerLotteryEntity entity = JSON.parseObject(result, BeerLotteryEntity.class);
        // A ret of 0 means a winning draw. Any other value counts as a failure and its desc text
        // goes to the listener as the result string.
        if (entity.getRet() == 0) {
            mCurrentResult = entity;
            // The server position is 1-based and the layout index is 0-based, so position 3 spins
            // to index 2.
            lotteryLayout.rotate(entity.getPosition() - 1, 100);
            // Key counts refresh as soon as the reply arrives, before the wheel stops.
            updateKeyInfo(entity.getKeyinfo());
        } else {
            lotteryStart.setEnabled(true);
            if (mListener != null) {
                mListener.lotteryResult(BeerLotteryDialog.this, entity, entity.getDesc());
            }
        }
    }

    public void setListener(OnLotteryListener listener) {
        mListener = listener;
    }


    /**
     * lotteryResult receives "success", "keyEmpty" with a null entity, or the server's desc text
     * for a failed draw.
     */
    public interface OnLotteryListener {
        void lotteryResult(BeerLotteryDialog dialog, BeerLotteryEntity entity, String result);

        void lotteryHistory(BeerLotteryDialog dialog);

        void lotteryRule(BeerLotteryDialog dialog);

        void batchUsage(BeerLotteryDialog dialog, BeerTabEntity tab);
    }

    /**
     * Public so callers such as a batch-usage flow can refresh counts. Each entry is matched to a
     * tab by the key name set in handlerLotteryData. If several entries share a name, the last one
     * wins. A null list resets every tab to zero. Exceptions are only printed.
     */
    public void updateKeyInfo(List<BeerLotteryKeyInfoEntity> keyInfo) {
        try {
            if (keyInfo != null) {
                for (int i = 0; i < keyInfo.size(); i++) {
                    BeerLotteryKeyInfoEntity entity = keyInfo.get(i);
                    for (int j = 0; j < entities.size(); j++) {
                        BeerTabEntity tabEntity = entities.get(j);
                        if (tabEntity.getKeyName().equals(entity.getPropName())) {
                            tabEntity.setKeyTotal(entity.getTotal());
                        }
                    }
                }
            } else {
                for (int i = 0; i < entities.size(); i++) {
                    entities.get(i).setKeyTotal(0);
                }
            }
            // The views are assigned in initView, so if this is called before the dialog is
            // created, only the entity totals change.
            if (copperKey != null && sliverKey != null && goldenKey != null) {
                copperKey.setText("" + entities.get(0).getKeyTotal());
                sliverKey.setText("" + entities.get(1).getKeyTotal());
                goldenKey.setText("" + entities.get(2).getKeyTotal());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

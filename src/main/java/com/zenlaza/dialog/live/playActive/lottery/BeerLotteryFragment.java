/*
 * Drives a prize-wheel draw screen with three key tiers (copper, silver, gold), each shown as a
 * tab. The view setup builds the three tab entries, picks the starting tab from the "propid"
 * argument, and asks the server for the tier's wheel data, key counts and recent winners. A tap on
 * start checks the current tab's key count, disables the button and requests a draw. The reply's
 * 1-based position spins the wheel, and the stop listener shows the stored result. The fixed tab
 * order (copper, silver, gold) is shared by every index-based lookup here and must not change.
 */
package com.zenlaza.dialog.live.playActive.lottery;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.BeerLotteryEntity;
import com.zenlaza.entity.BeerLotteryGiveGiftEntity;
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

// 啤酒节-转盘
public class BeerLotteryFragment extends BaseDialog implements View.OnClickListener {
    /**
     * Wheel view that spins to a prize slot and reports the stop through its OnStopListener.
     */
    LotteryLayout lotteryLayout;
    /**
     * Draws the current tab's prize list on the wheel face; refilled after each info response.
     */
    LotteryRotate lotteryRotate;
    ScrollableTabView beerTabview;
    /**
     * Fixed order, index 0 copper, 1 silver, 2 gold. Key counts and labels are written by index,
     * so reordering the adds in initView would swap counts between tabs.
     */
    private List<BeerTabEntity> entities = new ArrayList<>();
    private BeerTabViewAdapter beerTabViewAdapter;

    private View lotteryBg;
    private TextView copperKey, sliverKey, goldenKey;
    private ImageView lotteryStart;
    private MarqueeView lotteryRecords;

    /**
     * Set in initView before any request or click, so later reads of it do not hit null.
     */
    private BeerTabEntity mCurrentTab;
    private String propid;

    /**
     * Stores propid in the arguments bundle so it survives fragment re-creation; convertView reads
     * it back.
     */
    public static BeerLotteryFragment newInstance(String propid) {
        Bundle bundle = new Bundle();
        bundle.putString("propid",propid);
        BeerLotteryFragment fragment = new BeerLotteryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.fragment_beer_lottery;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        Bundle bundle = getArguments();
        if (bundle != null){
            propid = bundle.getString("propid");
        }
        initView(holder);
    }

    private void initView(ViewHolder holder) {
        // Clears old entries so a repeated setup does not add a second set of three tabs.
        entities.clear();

        lotteryStart = holder.getView(R.id.lottery_start);
        lotteryStart.setOnClickListener(this);
        holder.getView(R.id.beer_lottery_batch_usage).setOnClickListener(this);
        holder.getView(R.id.beer_lottery_history).setOnClickListener(this);
        holder.getView(R.id.beer_lottery_rule).setOnClickListener(this);

        copperKey = holder.getView(R.id.beer_lottery_copper_key);
        sliverKey = holder.getView(R.id.beer_lottery_sliver_key);
        goldenKey = holder.getView(R.id.beer_lottery_golden_key);

        lotteryBg = holder.getView(R.id.beer_lottery_bg);
        lotteryRecords = holder.getView(R.id.beer_lottery_records);

        lotteryLayout = holder.getView(R.id.lottery);
        lotteryRotate = holder.getView(R.id.lottery_rotate);

        beerTabview = holder.getView(R.id.beer_lottery_tabView);
        // Each entry gets a localized name, a numeric argument (3, 2, 1 down the tiers), a false
        // flag, the wheel background and a tab background.
        entities.add(new BeerTabEntity(getContext().getString(R.string.copper_lottery), 3, false, R.drawable.beer_lottery_copper_bg_icon, R.drawable.beer_lottery_tab_item_bg_left));
        entities.add(new BeerTabEntity(getContext().getString(R.string.sliver_lottery), 2, false, R.drawable.beer_lottery_sliver_bg_icon, R.drawable.beer_lottery_tab_item_bg_center));
        entities.add(new BeerTabEntity(getContext().getString(R.string.golden_lottery), 1, false, R.drawable.beer_lottery_golden_bg_icon, R.drawable.beer_lottery_tab_item_bg_right));
        beerTabViewAdapter = new BeerTabViewAdapter(getContext(), entities);
        beerTabview.setAdapter(beerTabViewAdapter);

        beerTabview.setOnScrollableTabItemClickListener(new ScrollableTabView.OnScrollableTabItemClickListener() {
            @Override
            public void OnItemClicked(View view, int position) {
                // A tab click switches the current tier and its wheel background, then reloads
                // that tier's data.
                BeerTabEntity tab = entities.get(position);
                mCurrentTab = tab;
                lotteryBg.setBackgroundResource(tab.getLotteryBgRes());

                initInfo();
            }
        });

        // "02" opens on the silver tab (index 1), "01" on gold (index 2), and any other value,
        // null included, on copper (index 0).
        if ("02".equals(propid)) {
            beerTabview.selectTab(1);
            mCurrentTab = entities.get(1);
        }else if ("01".equals(propid)){
            beerTabview.selectTab(2);
            mCurrentTab = entities.get(2);
        }else {
            beerTabview.selectTab(0);
            mCurrentTab = entities.get(0);
        }

        // mCurrentResult is stored by handlerLotteryResult before the spin starts. Its ret is 0,
        // so lotteryResult shows the prize dialog and the "success" text is not shown.
        lotteryLayout.setOnStopListener(new LotteryLayout.OnStopListener() {
            @Override
            public void onStop(int point) {
                lotteryStart.setEnabled(true);
                lotteryResult(mCurrentResult, "success");
            }
        });
        // Loads data for the starting tab. The selectTab calls above do not go through the click
        // listener's reload.
        initInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lottery_start) {
            // The button stays disabled while a draw request is in flight or the wheel turns. This
            // stops a second tap from drawing twice.
            if (lotteryStart.isEnabled()) {
                // An out-of-keys tap shows the empty-key dialog instead of calling the server.
                if (mCurrentTab.getKeyTotal() > 0) {
                    lotteryStart.setEnabled(false);
                    lotteryStart();
                } else {
                    lotteryResult(null, "keyEmpty");
                }
            }
        } else if (id == R.id.beer_lottery_batch_usage) {
            // Batch use needs at least one key of the current tier, or the empty-key dialog opens.
            if (mCurrentTab.getKeyTotal() > 0) {
                showBeerBatchUsageKeyDialog(getActivity(), mCurrentTab);
            } else {
                lotteryResult(null, "keyEmpty");
            }
        } else if (id == R.id.beer_lottery_history) {
            showBeerLotteryHistoryDialog(getActivity());
        } else if (id == R.id.beer_lottery_rule) {
            showBeerLotteryRuleDialog(getActivity());
        }
        // Reports every click to the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null entity means no keys and opens the empty-key dialog. A ret of 0 wraps the single
     * prize in a one-item list for the shared result dialog. Any other ret toasts errorMsg, for
     * example the server's desc from handlerLotteryResult.
     */
    public void lotteryResult(BeerLotteryEntity entity, String errorMsg) {
        if (entity == null) {
            showBeerKeyEmptyDialog(getActivity());
        } else {
            if (entity.getRet() == 0) {
                List<BeerLotteryGiveGiftEntity> arrays = new ArrayList<>();

                BeerLotteryGiveGiftEntity beerLotteryGiveGiftEntity = new BeerLotteryGiveGiftEntity();
                beerLotteryGiveGiftEntity.setAwardname(entity.getAwardname());
                beerLotteryGiveGiftEntity.setAwardpic(entity.getAwardpic());
                beerLotteryGiveGiftEntity.setAwardtype(entity.getAwardtype());
                beerLotteryGiveGiftEntity.setAwardvalue(entity.getAwardvalue());
                beerLotteryGiveGiftEntity.setDesc(entity.getDesc());
                beerLotteryGiveGiftEntity.setPosition(entity.getPosition());

                arrays.add(beerLotteryGiveGiftEntity);

                showBeerLotteryResultDialog(getActivity(), arrays);
            } else {
                ToastUtil.show(getActivity(), errorMsg, Toast.LENGTH_LONG);
            }
        }
    }

    private void showBeerKeyEmptyDialog(FragmentActivity context) {
        try {
            BeerLotteryKeyEmptyDialog tmpBeerLotteryKeyEmptyDialog = new BeerLotteryKeyEmptyDialog(context);
            // The empty-key dialog's give-away callback closes this whole wheel dialog.
            // dismissAllowingStateLoss avoids the error a plain dismiss raises after state is
            // saved.
            tmpBeerLotteryKeyEmptyDialog.setOnGiveAwayGift(() -> {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            tmpBeerLotteryKeyEmptyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showBeerBatchUsageKeyDialog(FragmentActivity context, BeerTabEntity entity) {
        try {
            BeerLotteryKeyBatchUsageDialog tmpBeerLotteryKeyBatchUsageDialog = new BeerLotteryKeyBatchUsageDialog(context, entity);
            // On ret 0 the batch result's prize list goes to the result dialog and its key list
            // updates the counts. Otherwise the listener's errorMsg is toasted.
            tmpBeerLotteryKeyBatchUsageDialog.setListener((dialog, result, errorMsg) -> {
                if (result.getRet() == 0) {
                    showBeerLotteryResultDialog(context, result.getData());
                    if (result != null) {
                        updateKeyInfo(result.getKeys());
                    }
                } else {
                    ToastUtil.show(context, errorMsg, Toast.LENGTH_LONG);
                }
            });
            tmpBeerLotteryKeyBatchUsageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showBeerLotteryResultDialog(FragmentActivity context, List<BeerLotteryGiveGiftEntity> gifts) {
        try {
            BeerLotteryResultDialog tmpBeerLotteryResultDialog = new BeerLotteryResultDialog(context, gifts);
            tmpBeerLotteryResultDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showBeerLotteryRuleDialog(FragmentActivity context) {
        try {
            BeerLotteryRuleDialog tmpBeerLotteryRuleDialog = new BeerLotteryRuleDialog(context);
            tmpBeerLotteryRuleDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showBeerLotteryHistoryDialog(FragmentActivity context) {
        try {
            BeerLotteryHistoryDialog tmpBeerLotteryHistoryDialog = new BeerLotteryHistoryDialog(context);
            tmpBeerLotteryHistoryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initInfo() {
        try {
            // Requests wheel info for the current tab's table id on an IO thread and handles the
            // reply on the main thread. A failed request only toasts a fixed message and leaves
            // the old data showing.
            RetrofitHttpManager.getInstance().httpInterface.beerLotteryInfo(mCurrentTab.getTableid())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> handlerLotteryData(response.body().string()), error -> {
                        ToastUtil.show(getContext(), "转盘数据请求失败", Toast.LENGTH_LONG);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies an info reply. Prize lists are matched to tabs by name, but only when the server
     * sends exactly as many tables as there are tabs (three). Key totals are then set by fixed
     * index: tong to copper, yin to silver, jin to gold.
     */
    private void handlerLotteryData(String str) {
        BeerLotteryInfoEntity entity = JSON.parseObject(str, BeerLotteryInfoEntity.class);
        if (entity != null) {
            List<BeerLotteryInfoEntity.TableBean> table = entity.getTable();
            if (table != null && entities.size() == table.size()) {
                for (int i = 0; i < table.size(); i++) {
                    BeerLotteryInfoEntity.TableBean tableBean = table.get(i);
                    for (int j = 0; j < entities.size(); j++) {
                        BeerTabEntity beerTabEntity = entities.get(j);
                        // Name matching means a table whose name differs from every localized tab
                        // name is ignored, and that tab keeps its earlier prize list.
                        if (beerTabEntity.getName().equals(tableBean.getName())) {
                            beerTabEntity.setName(tableBean.getName());
                            beerTabEntity.setGiftEntities(tableBean.getPrizelist());
                            break;
                        }
                    }
                }
            }

            entities.get(0).setKeyTotal(entity.getTong());
            // The key names set here are the strings updateKeyInfo matches against the server's
            // propName. Counts update only once this reply has set them.
            entities.get(0).setKeyName(getContext().getString(R.string.beer_lottery_copper_key));
            entities.get(1).setKeyTotal(entity.getYin());
            entities.get(1).setKeyName(getContext().getString(R.string.beer_lottery_sliver_key));
            entities.get(2).setKeyTotal(entity.getJin());
            entities.get(2).setKeyName(getContext().getString(R.string.beer_lottery_golden_key));

            // Only the current tab's prizes are drawn, even though all three tabs were refreshed.
            lotteryRotate.setData(mCurrentTab.getGiftEntities());

            copperKey.setText(entity.getTong() + "");
            sliverKey.setText(entity.getYin() + "");
            goldenKey.setText(entity.getJin() + "");

            List<BeerLotteryRecordEntity> records = entity.getLotteryRecords();
            // A null record list leaves the marquee showing its previous lines.
            if (records != null) {
                List<CharSequence> tmpRecords = new ArrayList<>();
                for (int i = 0; i < records.size(); i++) {
                    CharSequence str2 = getRecordContent(records.get(i));
                    tmpRecords.add(str2);
                }
                lotteryRecords.startWithList(tmpRecords);
            }
        }
    }

    private CharSequence getRecordContent(BeerLotteryRecordEntity entity) {
        // highlight the user name and the prize name
        String uname = entity.getUname();
        String prizeName = entity.getPrizeName();
        // Highlight positions are fixed, not searched. The user name is assumed to start at index
        // 2 of the formatted text and the prize name to end it. For uname "Ann" the first span
        // covers 2 to 5. For prize "Cup" in a 20-character string the second covers 17 to 20.
        String result = String.format(getContext().getString(R.string.beer_lottery_records), uname, prizeName);
        SpannableString content = new SpannableString(result);

        content.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_7e7624)), 2, 2 + uname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_7e7624)), content.length() - prizeName.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    /**
     * Holds the latest successful draw between the server reply and the wheel stopping, when the
     * stop listener passes it to lotteryResult.
     */
    private BeerLotteryEntity mCurrentResult;

    private void lotteryStart() {
        try {
            // Sends the draw for the current tab's table id. A network error re-enables start so
            // the user can try again.
            RetrofitHttpManager.getInstance().httpInterface.beerLottery(mCurrentTab.getTableid())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> handlerLotteryResult(response.body().string()), error -> {
                        lotteryStart.setEnabled(true);
                        ToastUtil.show(getContext(), "抽奖请求失败", Toast.LENGTH_LONG);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button is re-enabled when a failed response arrives, or when the wheel stops after a
     * successful draw.
     */
    private void handlerLotteryResult(String str) {
        BeerLotteryEntity entity = JSON.parseObject(str, BeerLotteryEntity.class);
        if (entity.getRet() == 0) {
            mCurrentResult = entity;
            // The server position is 1-based and the wheel index 0-based, so position 4 spins to
            // slot 3. Counts are updated now, before the spin ends.
            lotteryLayout.rotate(entity.getPosition() - 1, 100);
            updateKeyInfo(entity.getKeyinfo());
        } else {
            lotteryStart.setEnabled(true);
            // The entity is not null and its ret is not 0, so lotteryResult toasts the server's
            // desc.
            lotteryResult(entity, entity.getDesc());
        }
    }

    /**
     * Matches each server key to a tab by comparing propName with the tab's key name. Tabs with no
     * match keep their count, and with duplicate names the last entry wins. A null list sets all
     * three counts to 0. The labels are refreshed only when all three views are bound.
     */
    public void updateKeyInfo(List<BeerLotteryKeyInfoEntity> keys) {
        try {
            if (keys != null) {
                for (int i = 0; i < keys.size(); i++) {
                    BeerLotteryKeyInfoEntity key = keys.get(i);
                    for (int j = 0; j < entities.size(); j++) {
                        BeerTabEntity tab = entities.get(j);
                        if (tab.getKeyName().equals(key.getPropName())) {
                            tab.setKeyTotal(key.getTotal());
                        }
                    }
                }
            } else {
                for (int j = 0; j < entities.size(); j++) {
                    entities.get(j).setKeyTotal(0);
                }
            }

            if (copperKey != null && sliverKey != null && goldenKey != null) {
                copperKey.setText(entities.get(0).getKeyTotal() + "");
                sliverKey.setText(entities.get(1).getKeyTotal() + "");
                goldenKey.setText(entities.get(2).getKeyTotal() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

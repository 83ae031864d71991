/*
 * Shows a bottom sheet where the user types how many lottery keys to spend at once for the table
 * in the given BeerTabEntity, then sends that count to the server. onCreate sizes the window,
 * inflates the layout and wires the views. A click on the confirm button runs lotteryStart, which
 * sends the request off the main thread and hands the JSON reply to handlerLotteryResult on the
 * main thread. The confirm button's enabled flag also keeps a second request from starting while
 * one is pending, and the listener set through setListener receives every parsed reply.
 */
package com.zenlaza.dialog.live.playActive.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenlaza.R;
import com.zenlaza.entity.BeerLotteryKeyInfoEntity;
import com.zenlaza.entity.BeerLotterysEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.InputFilterMinMax;
import com.zenlaza.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 *
 * 批量抽奖弹窗
 */
public class  BeerLotteryKeyBatchUsageDialog extends Dialog implements View.OnClickListener {
    /**
     * Input box for the number of keys; its hint shows the remaining key count.
     */
    private EditText lotteryKey;
    private TextView lotterySure;
    /**
     * Supplies the table id sent with the request, the starting key total, and the key name used
     * to find the updated total in the reply.
     */
    private BeerTabEntity tabEntity;
    /**
     * Display width captured in setWindowAttributes and later applied to the layout root, so the
     * sheet spans the full screen.
     */
    private int screenWidth;
    private OnKeyUsageListener mListener;


    public BeerLotteryKeyBatchUsageDialog(Context context,BeerTabEntity tabEntity) {
        super(context, R.style.baseDialog);
        this.tabEntity = tabEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup must come before setContentView, because requestWindowFeature is only
        // accepted before content is added.
        setWindowAttributes();
        getWindow().getDecorView().setPadding(0,0,0,0);
        setContentView(R.layout.dialog_beer_key_batch_usage);
        // initView runs after setContentView because it looks up views in the inflated layout.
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
     * Fills the hint with the tab's key total and limits typed values to 1 up to the key total
     * capped at 20; for example, a total of 35 allows 1 to 20, while a total of 7 allows 1 to 7.
     */
    private void initView() {
        resetWindowWidth();
        lotteryKey = findViewById(R.id.beer_lottery_key_edit);
        lotteryKey.setHint(String.format(getContext().getString(R.string.beer_lottery_key_usage),
                tabEntity.getKeyTotal()+""));
        lotterySure = findViewById(R.id.beer_lottery_sure);
        findViewById(R.id.beer_close).setOnClickListener(this);
        lotterySure.setOnClickListener(this);
        // at most 20 keys per batch
        lotteryKey.setFilters(new InputFilter[]{new InputFilterMinMax(1.0F, tabEntity.getKeyTotal()>20?20.0F:tabEntity.getKeyTotal())});
    }

    /**
     * Wrapped in try so that a layout without the root id, or a root without layout params, only
     * prints the exception and keeps the inflated width.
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
        switch (v.getId()){
            case R.id.beer_close:
                dismiss();
                break;
            case R.id.beer_lottery_sure:
                // The button stays disabled until a reply arrives, so repeated taps while a
                // request is in flight are ignored.
                if (lotterySure.isEnabled()){
                    lotterySure.setEnabled(false);
                    lotteryStart();
                }
                break;
        }
        // Every click, including ones that do nothing, is reported to the analytics tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Empty input shows a toast and re-enables the button, and a value of 0 re-enables it
     * silently. Any other number is sent together with the table id. On a network error the dialog
     * is dismissed instead.
     */
    private void lotteryStart() {
        try {
            String lotteryContent = lotteryKey.getText().toString();
            if (TextUtils.isEmpty(lotteryContent)){
                ToastUtil.show(getContext(),R.string.beer_lottery_key_not_empty,1);
                lotterySure.setEnabled(true);
                return;
            }
            int keyUsage = Integer.parseInt(lotteryContent);
            if (keyUsage==0) {
                lotterySure.setEnabled(true);
                return;
            }
            RetrofitHttpManager.getInstance()
                    .httpInterface
                    .beerLotterys(tabEntity.getTableid(),keyUsage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Runs on the main thread, so the handler may touch views directly.
                        handlerLotteryResult(response.body().string());
                    },throwable -> dismiss());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the button, parses the reply and passes it with its desc text to the listener
     * whatever its ret code is; a reply that parses to null stops here.
     */
    private void handlerLotteryResult(String string) {
        lotterySure.setEnabled(true);
        BeerLotterysEntity beerLotterysEntity = JSON.parseObject(string, BeerLotterysEntity.class);
        if (beerLotterysEntity == null){
            return;
        }
        if (beerLotterysEntity.getRet() == 0){
            if (mListener != null){
                mListener.lotteryResult(BeerLotteryKeyBatchUsageDialog.this, beerLotterysEntity, beerLotterysEntity.getDesc());
            }
        }else{
            if (mListener != null){
                mListener.lotteryResult(BeerLotteryKeyBatchUsageDialog.this, beerLotterysEntity, beerLotterysEntity.getDesc());
            }
        }
        // Walks the returned keys and, for the one whose propName equals the tab's key name,
        // rewrites the hint with that key's new total; with no match the hint keeps its old
        // number.
        if (beerLotterysEntity != null && beerLotterysEntity.getKeys() != null){
            List<BeerLotteryKeyInfoEntity> keysEntities = beerLotterysEntity.getKeys();
            if (keysEntities != null) {
                for (int i = 0; i < keysEntities.size(); i++) {
                    BeerLotteryKeyInfoEntity keysEntity = keysEntities.get(i);
                    if (keysEntity.getPropName().equals(tabEntity.getKeyName())){
                        lotteryKey.setHint(String.format(getContext().getString(R.string.beer_lottery_key_usage),
                                keysEntity.getTotal()+""));
                    }
                }
            }else{
                lotteryKey.setHint(String.format(getContext().getString(R.string.beer_lottery_key_usage),"0"));
            }
        }
    }

    public void setListener(OnKeyUsageListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callback that receives the dialog itself, so the caller can dismiss it, along with the
     * parsed reply and its desc text.
     */
    public interface OnKeyUsageListener{
        void lotteryResult(BeerLotteryKeyBatchUsageDialog usageDialog, BeerLotterysEntity beerLotterysEntity, String object);
    }
}

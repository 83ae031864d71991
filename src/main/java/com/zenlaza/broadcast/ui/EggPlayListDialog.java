/*
 * Shows a full-screen, titleless dialog with a transparent window and two tabs, each holding its
 * own ranking ListView. onCreate sets up the window, binds views in initView, then starts two
 * independent getEggRank requests in initData for the same uid. The response for "1" fills the
 * "now" list and the response for "2" fills the "history" list, each through a new
 * EggPlayListAdapter. A successful response shows its list and any other outcome hides it. Tab
 * clicks go through changeTab, which restyles both labels and swaps the two containers, and the
 * close icon dismisses the dialog.
 */
package com.zenlaza.broadcast.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlaza.R;
import com.zenlaza.entity.EggRankEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

/*****
 * 直播间内-砸金蛋玩法-排行榜对话框
 */
public class EggPlayListDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;
    private String mUid;
    private EggPlayListAdapter mAdapterNow, mAdapterHistory;
    private ListView mListViewNow, mListViewHistory;
    /**
     * Tab identifiers passed from onClick to changeTab; they appear as switch labels there.
     */
    private final int TAB_NOW = 0;
    private final int TAB_HISTORY = 1;
    private TextView mTxtTabNow, mTxtTabHistory;
    private View mViewNow, mViewHistory;

    public EggPlayListDialog (@NonNull Activity context, String uid) {
        super(context);
        this.mContext = context;
        this.mUid = uid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // A window feature must be requested before setContentView, otherwise Android throws, so
        // this call has to stay above the next line.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.egg_play_list_dialog_layout);
        // A colour value of 0 is fully transparent, so only the inflated layout draws the dialog's
        // look.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);
        initView();
        // initData must run after initView because both response callbacks write to the list views
        // found there.
        initData();
    }

    private void initView() {
        mTxtTabNow = findViewById(R.id.txt_tab_now);
        mTxtTabHistory = findViewById(R.id.txt_tab_history);
        mViewNow = findViewById(R.id.layout_now);
        mViewHistory = findViewById(R.id.layout_history);
        mListViewNow = findViewById(R.id.list_now);
        mListViewHistory = findViewById(R.id.list_history);
        mTxtTabNow.setOnClickListener(this);
        mTxtTabHistory.setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    private void initData() {
        // The second argument selects which ranking is fetched. The result of this request goes
        // only to the "now" list and adapter.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getEggRank(mUid,
                        "1"),
                new DisposableObserver<EggRankEntity>() {
                    @Override
                    public void onNext(EggRankEntity entity) {
                        // Success needs code 0 and a non-null rank list. An empty list still
                        // counts as success and shows a list with no rows.
                        if (entity.getCode() == 0 && entity.getData().getRank() != null) {
                            mAdapterNow = new EggPlayListAdapter(mContext, entity.getData().getRank());
                            mListViewNow.setAdapter(mAdapterNow);
                            mListViewNow.setVisibility(View.VISIBLE);
                        } else {
                            mListViewNow.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure the list is hidden rather than left
                        // showing stale or empty content.
                        mListViewNow.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // This request runs separately from the first one, so either may finish first. Its
        // callbacks touch only the history list, so their order does not matter.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getEggRank(mUid,
                        "2"),
                new DisposableObserver<EggRankEntity>() {
                    @Override
                    public void onNext(EggRankEntity entity) {
                        // Uses the same success rule as the "now" list: code 0 and a non-null rank
                        // list.
                        if (entity.getCode() == 0 && entity.getData().getRank() != null) {
                            mAdapterHistory = new EggPlayListAdapter(mContext, entity.getData().getRank());
                            mListViewHistory.setAdapter(mAdapterHistory);
                            mListViewHistory.setVisibility(View.VISIBLE);
                        } else {
                            mListViewHistory.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mListViewHistory.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the close icon and the two tab labels have this listener, as set in initView.
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                this.dismiss();
                break;
            case R.id.txt_tab_history:
                changeTab(TAB_HISTORY);
                break;
            case R.id.txt_tab_now:
                changeTab(TAB_NOW);
                break;
        }
        // Tracking runs after every handled click, including the close click that has just
        // dismissed the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The selected tab always gets the egglist_tab_history_bg background with the egglist_item
     * colour, and the other tab gets the opposite pair. Only the selected tab's container is
     * visible. The state shown before the first click comes from the layout, since onCreate never
     * calls this method.
     */
    private void changeTab(int tab) {
        switch (tab) {
            case TAB_NOW:
                mTxtTabNow.setBackgroundResource(R.drawable.egglist_tab_history_bg);
                mTxtTabNow.setTextColor(mContext.getResources().getColor(R.color.egglist_item));
                mTxtTabHistory.setBackgroundResource(R.drawable.egglist_tab_bg);
                mTxtTabHistory.setTextColor(mContext.getResources().getColor(R.color.egglist_item_textview));
                mViewNow.setVisibility(View.VISIBLE);
                mViewHistory.setVisibility(View.GONE);
                break;
            case TAB_HISTORY:
                mTxtTabNow.setBackgroundResource(R.drawable.egglist_tab_bg);
                mTxtTabNow.setTextColor(mContext.getResources().getColor(R.color.egglist_item_textview));
                mTxtTabHistory.setBackgroundResource(R.drawable.egglist_tab_history_bg);
                mTxtTabHistory.setTextColor(mContext.getResources().getColor(R.color.egglist_item));
                mViewNow.setVisibility(View.GONE);
                mViewHistory.setVisibility(View.VISIBLE);
                break;
        }
    }

}

/*
 * Shows a match's animated live view in an embedded web page above a row of tabs for that match.
 * onCreate reads the match fields from the launching Intent and sets the title bar. It then builds
 * the AgentWeb view inside the container layout, starts the animation URL request and builds the
 * tabs. When the request returns a non-empty URL, it is stored in url and loaded through
 * showWebView. Back keys go to web history first. Pause, resume and destroy are passed on to the
 * web view's lifecycle, and the pending request is disposed on destroy.
 */
package com.zenlaza.scheduleplayer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.adapter.HomeTabAdapter;
import com.zenlaza.entity.MatchAnimateUrlEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.scheduleplayer.fragment.BasketballBattleArrayFragment;
import com.zenlaza.scheduleplayer.fragment.FootballAnalyzeFragment;
import com.zenlaza.scheduleplayer.fragment.FootballBattleArrayFragment;
import com.zenlaza.scheduleplayer.fragment.IndexValueFragment;
import com.zenlaza.scheduleplayer.fragment.MatchChatFragment;
import com.zenlaza.ui.NoScrollViewPager;
import com.zenlaza.ui.WebLayout;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.flyco.tablayout.SlidingImgTabLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description : 动画直播
 **/
public class ScheduleAnimationLiveActivity extends ZYTVBaseActivity {
    String TAG = "ScheduleAnimationLiveActivityTAG";
    /**
     * Created once in onCreate; the key handler, the lifecycle callbacks and showWebView all reach
     * the web view through it, so none of them may run before onCreate.
     */
    protected AgentWeb mAgentWeb;
    String url;
    private LinearLayout mLinearLayout;
    /**
     * Built on the first showDialog call and kept, so later calls show the same dialog again.
     */
    private AlertDialog mAlertDialog;
    /**
     * Held so that onDestroy can dispose a request still in flight when the screen closes.
     */
    private DisposableObserver<MatchAnimateUrlEntity> mUrlObserver;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_animation_layout;
    }

    int  matchId;   //赛程ID
    int  matctType;   //赛程类型(1足球，2篮球)
    /**
     * Chat room key built in onCreate as "match_" plus matchId; for example, matchId 123 gives
     * "match_123". It is passed to the chat tab.
     */
    String matchChatId;
    String matchName;   //赛事名称
    int awayTeamId;
    int homeTeamId;

    TitleBarUtils titleBarUtils;
    /**
     * Sent with every animation URL request as clientType, and fixed at 2 here.
     */
    int clientType = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarUtils = new TitleBarUtils(this);

        titleBarUtils.setLeftImageVisibility(View.VISIBLE);
        titleBarUtils.setDefaultLeftImageListener();
        mLinearLayout = findViewById(R.id.container);
        // Every numeric extra defaults to 0 when absent, so a missing matctType builds only the
        // chat tab in initTab.
        matchId = getIntent().getIntExtra("matchId", 0);
        matchChatId = "match_" + matchId;


        matctType = getIntent().getIntExtra("matctType", 0);
        matchName = getIntent().getStringExtra("matchName");
        awayTeamId = getIntent().getIntExtra("awayTeamId", 0);
        homeTeamId = getIntent().getIntExtra("homeTeamId", 0);
        if(titleBarUtils != null){
            titleBarUtils.setTitle(matchName);
        }

        // Start time for the init-time log line below, which measures only the web view setup.
        long start = System.currentTimeMillis();

        //初始化 WebView
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);

        Log.i("Info", "init used time:" + (System.currentTimeMillis() - start));


        // The request must follow the web view setup, because its success path loads the URL
        // through mAgentWeb. The tabs do not depend on the response and are built at once.
        getUrlData();
        initTab();

    }

    /**
     * 显示webview界面
     */
    private void showWebView() {
        // Reads url through getUrl, so it loads whatever the last successful response stored.
        mAgentWeb.getUrlLoader().loadUrl(getUrl());
    }

    /**
     * Leaves URL handling to the library default and only adds a log line when a page starts.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }


    };

    public String getUrl() {
        return url;
    }
    /**
     * Posts matchId, matctType and clientType as the request body. The observer is assigned to
     * mUrlObserver while the arguments are evaluated, before toSubscribe runs, so onDestroy can
     * dispose it.
     */
    public void getUrlData() {

        Map<String, Object> req=new HashMap<>();
        req.put("matchId", matchId);
        req.put("matctType", matctType);
        req.put("clientType", clientType);

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getAnimateUrl(RequestUtils.getRequestBody(req)), mUrlObserver = new DisposableObserver<MatchAnimateUrlEntity>() {
            @Override
            public void onNext(MatchAnimateUrlEntity entity) {
                // Only a non-empty URL replaces url and reloads the page. A null entity, null data
                // or empty URL leaves the current page as it is and shows a toast.
                if(entity!=null && entity.getData()!=null && !StringUtils.isEmpty(entity.getData().getUrl())){
                    url = entity.getData().getUrl();
                    showWebView();

                }else{
                    ToastUtil.showLong(ScheduleAnimationLiveActivity.this,"数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the error message as a toast; url is left unchanged and no retry is made.
                ToastUtil.showLong(ScheduleAnimationLiveActivity.this,e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both buttons dismiss the dialog, and only the positive one also finishes the activity.
     */
    private void showDialog() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setMessage("您确定要关闭该页面吗?")
                    .setNegativeButton("再逛逛",  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mAlertDialog != null)
                                mAlertDialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mAlertDialog != null)
                                mAlertDialog.dismiss();
                            finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).create();
        }
        mAlertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //优先执行webview页面历史返回
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        // Reached only when the web view did not consume the key, so the activity handles it in
        // the usual way.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        //生命周期 -> sdk解决了WebView自身的生命周期不对应导致声音一直存在的问题
        mAgentWeb.getWebLifeCycle().onPause();
        // The web view is paused before the activity's own onPause runs.
        super.onPause();

    }

    @Override
    protected void onResume() {
        //生命周期
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode+ " onResult:"+ resultCode  );
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a late onNext from calling showWebView on a web view that is about
        // to be destroyed.
        if (mUrlObserver != null) {
            mUrlObserver.dispose();
        }
        super.onDestroy();
        //生命周期
        mAgentWeb.getWebLifeCycle().onDestroy();
        LogUtils.d("destroy danmaku");
    }


    private SlidingImgTabLayout mTabView;
    private NoScrollViewPager mVpFragment;
    private HomeTabAdapter mViewPagerAdapter; // viewPager适配器
    /**
     * Keyed by tab title, so titles must stay distinct or a later put replaces an earlier
     * fragment. tabString carries the tab order, which a HashMap does not keep.
     */
    private Map<String, Fragment> mFragmentList = new HashMap<>(); //Fragment的Map,通过名字索引
    private ArrayList<String> tabString = new ArrayList<>(); //tab的名字

    private void initTab(){
        mTabView = findViewById(R.id.tabView);
        mVpFragment = findViewById(R.id.vp_fragment);

        // Both collections are cleared so that a repeat call rebuilds the tabs instead of adding
        // to them.
        tabString.clear();
        mFragmentList.clear();
        // The chat tab comes first and is built for every matctType.
        MatchChatFragment chatFragment = MatchChatFragment.newInstance(matchChatId, "");
        String title= "聊球";
        tabString.add(title);
        mFragmentList.put(title, chatFragment);

        // Only types 1 and 2 add a lineup tab, football also its analysis and odds tabs. Any other
        // value, including the default 0, leaves the chat tab alone.
        if (matctType == 1) {//足球
            FootballBattleArrayFragment fragment = FootballBattleArrayFragment.newInstance( matchId, matctType);
            String title1= "阵容";
            tabString.add(title1);
            mFragmentList.put(title1, fragment);
            tabString.add("分析");
            mFragmentList.put("分析", FootballAnalyzeFragment.newInstance(matchId, matctType, homeTeamId, awayTeamId));
            tabString.add("指数");
            mFragmentList.put("指数", IndexValueFragment.newInstance(matchId, matctType));

        }else if (matctType == 2) {//篮球
            BasketballBattleArrayFragment fragment = BasketballBattleArrayFragment.newInstance( matchId, matctType);
            String title1= "阵容";
            tabString.add(title1);
            mFragmentList.put(title1, fragment);

        }

        // For football the titles run chat, lineup, analysis, index; for basketball they run chat,
        // lineup.
        mViewPagerAdapter = new HomeTabAdapter(getSupportFragmentManager(), mFragmentList, tabString);

        mVpFragment.setAdapter(mViewPagerAdapter);
        mTabView.setViewPager(mVpFragment);
        mVpFragment.setNoScroll(true);

    }

}

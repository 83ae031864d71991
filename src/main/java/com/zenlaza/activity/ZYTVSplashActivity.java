/*
 * Launch screen that gates entry on a stored privacy-consent flag. If consent was given earlier,
 * it goes straight to the live-status request. Otherwise it shows a consent dialog, and declining
 * that shows a second dialog whose decline closes the screen. Agreeing in either dialog starts the
 * request and initializes third-party SDKs through ZYTVApplication. When the request ends, by
 * completion or error, the consent flag is saved as true, the welcome activity starts and this
 * activity finishes 500 ms later.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.zenlaza.ZYTVApplication;
import com.zenlaza.dialog.FirstInAppDialog;
import com.zenlaza.entity.CheckLiveStatusEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.SharedPreferenceUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * 开屏页
 */

public class ZYTVSplashActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //是否已经同意过首次隐私弹窗
        boolean privacyAgreed = SharedPreferenceUtil.getBoolean(this, "zy_common_data", "user_first_launch_dialog", false);
        if(privacyAgreed){
            toWelcomeActivity();
        }else{
            startFirstDialog();
        }

    }

    /**请求直播状态接口*/
    private void checkLiveStatus(){
        // Stores true when either getIsGreenPlay or getIsGreyPlay is nonzero, or when the entity
        // or its data is null; stores false only when both are 0. On error nothing is stored, but
        // the app still moves on to the welcome screen.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.checkLiveStatus(), new DisposableObserver<CheckLiveStatusEntity>() {
            @Override
            public void onNext(CheckLiveStatusEntity entity) {
                if(entity!=null&&entity.getData()!=null){
                    if(entity.getData().getIsGreenPlay()!=0||entity.getData().getIsGreyPlay()!=0){
                        isShowLive(true);
                    }else{
                        isShowLive(false);
                    }
                }else{
                    isShowLive(true);
                }
            }
            @Override
            public void onError(Throwable e) {
                toWelcomeActivity2();
            }
            @Override
            public void onComplete() {
                toWelcomeActivity2();
            }
        });
    }

    /**是否显示直播*/
    private void isShowLive(boolean isShow) {
        // Saved through the application instance so it is readable after this activity is gone.
        SharedPreferenceUtil.saveBoolean(ZYTVApplication.instance,"zy_common_data","key_check_live_status",isShow);
    }


    /**
     * First consent prompt (type 0): full screen, no dimming and not dismissable by an outside
     * tap, so the user must pick a button.
     */
    private void startFirstDialog(){
        FirstInAppDialog dialog=new FirstInAppDialog();
        Bundle data = new Bundle();
        data.putSerializable("dialog_type", 0);
        dialog.setArguments(data);
        dialog.setOnCallBackListener(new FirstInAppDialog.CallBackListener() {
            @Override
            public void cancelClick() {
                startFirstDialog2();
            }
            @Override
            public void btnClick() {
                toWelcomeActivity();
                //初始化第三方
                ZYTVApplication.initThirdSDK();
            }
        }).setOutCancel(false).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setDimAmout(0.0f).show(getSupportFragmentManager());
    }

    /**
     * Second prompt (type 1) after a decline. Declining again finishes the activity without saving
     * consent, so the prompts return on the next launch.
     */
    private void startFirstDialog2(){
        FirstInAppDialog dialog=new FirstInAppDialog();
        Bundle data = new Bundle();
        data.putSerializable("dialog_type", 1);
        dialog.setArguments(data);
        dialog.setOnCallBackListener(new FirstInAppDialog.CallBackListener() {
            @Override
            public void cancelClick() {
                finish();
            }
            @Override
            public void btnClick() {
                toWelcomeActivity();
                //初始化第三方
                ZYTVApplication.initThirdSDK();
            }
        }).setOutCancel(false).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setDimAmout(0.0f).show(getSupportFragmentManager());
    }


    /**
     * Navigation waits for the live-status request; the welcome screen opens only from its
     * onComplete or onError.
     */
    private void toWelcomeActivity(){
        checkLiveStatus();
    }

    /**记录首次启动弹窗已处理，并跳转欢迎页*/
    private void toWelcomeActivity2(){
        // Consent is recorded here, after the request ends, rather than at the button tap.
        SharedPreferenceUtil.saveBoolean(this, "zy_common_data", "user_first_launch_dialog", true);
        try{
            Intent welcomeIntent=new Intent(ZYTVSplashActivity.this,ZYTVWelcomeActivity.class);
            welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(welcomeIntent);
            overridePendingTransition(0, 0);
        }catch (Exception e){

        }

        // The finish is deferred by 500 ms instead of running at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}

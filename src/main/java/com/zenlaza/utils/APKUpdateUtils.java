/*
 * Checks the server for a newer app version and turns the answer into an "action_apk_update"
 * broadcast that only this app's own package receives. checkUpdate needs network access, parses
 * the "data" object, caches a customer service link, derives an APK file name from the download
 * URL, and compares version codes with VersionComparer. An update broadcast carries every detail a
 * receiver needs to call showUpdateDialog, while a no-update broadcast carries only the flag.
 * Network errors and parse failures send no broadcast at all.
 */
package com.zenlaza.utils;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zenlaza.dialog.AppUpdateDialog;
import com.zenlaza.http.RetrofitHttpManager;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/***
 *更新相关工具类
 */

public class APKUpdateUtils {

    /**
     * Created on the first call to instance() and reused after that.
     */
    private static APKUpdateUtils mInstance;

    public static APKUpdateUtils instance(){
        if (mInstance==null){
            mInstance=new APKUpdateUtils();
        }
        return mInstance;
    }

    /**
     * 检测版本更新，发送自定义广播
     */
    public void checkUpdate() {
        // With no network the method returns without a request or a broadcast.
        if (BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.checkApkVersion(), new DisposableObserver<Response<ResponseBody>>() {

                @Override
                public void onNext(Response<ResponseBody> retrofitResponse) {
                    try {
                        // A null response or body is ignored, and so is an empty body.
                        if (retrofitResponse != null&&retrofitResponse.body()!=null) {
                            String body=retrofitResponse.body().string();
                            if (TextUtils.isEmpty(body)){
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(body);
                            // A missing "data" object throws a JSONException that the catch below
                            // logs; missing keys inside it read as "" or false.
                            JSONObject data = jsonObject.getJSONObject("data");
                            final String clientVersion = data.optString("android_version_code");

                            final String clientName = data.optString("android_update_version");
                            final String downloadUrl = data.optString("android_link");
                            final boolean forceUpdate = data.optBoolean("android_update_force");
                            final boolean window = data.optBoolean("android_update_window");
                            final String tip = data.optString("android_link_text");

                            // The link is cached before the version comparison, so it is refreshed
                            // even when no update is needed.
                            final String customLink=data.optString("customLink");//联系客服地址
                            //客服地址本地缓存
                            SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "ui_parameter", "KEY_CONTACT_CUSTOMER_SERVICE_URL", customLink);


                            // For example, "files/app-release.apk" gives the segment
                            // "app-release.apk" and then "app-release.apk". A URL with no slash
                            // uses the whole string. An empty URL or one ending in "/" gives an
                            // empty segment and a timestamp plus "main.apk". The segment "app"
                            // becomes "app.apk".
                            int last = downloadUrl.lastIndexOf("/");
                            final String lastSegment = downloadUrl.substring(last + 1);
                            String clientFileName;
                            if (TextUtils.isEmpty(lastSegment)) {
                                clientFileName = System.currentTimeMillis() + "main" + ".apk";
                            } else {
                                int apkIndex = lastSegment.indexOf(".apk");
                                clientFileName = (apkIndex >= 0 ? lastSegment.substring(0, apkIndex) : lastSegment) + ".apk";
                            }
                            // A true result, comparing the local code against the server's, sends
                            // the full update broadcast; otherwise only the false flag is sent.
                            if (VersionComparer.compareVersionCode(GlobalConfig.instance().getVersionCode(), clientVersion)) {
                                //主动发送自定义广播
                                Intent intent = new Intent();
                                intent.setAction("action_apk_update");
                                intent.putExtra("tag_apk_need_update", true);
                                intent.putExtra("tag_apk_is_force_update", forceUpdate);
                                intent.putExtra("tag_apk_is_pop_window", window);
                                intent.putExtra("tag_apk_download_url", downloadUrl);
                                intent.putExtra("tag_apk_update_reason",tip);
                                intent.putExtra("tag_apk_name", clientFileName);
                                intent.putExtra("tag_app_version",clientName);
                                // setPackage limits delivery to this app's own receivers.
                                intent.setPackage(GlobalConfig.instance().getApplicationContext().getPackageName());
                                GlobalConfig.instance().getApplicationContext().sendBroadcast(intent);
                            } else {
                                //主动发送自定义广播
                                Intent intent = new Intent();
                                intent.setAction("action_apk_update");
                                intent.putExtra("tag_apk_need_update", false);
                                intent.setPackage(GlobalConfig.instance().getApplicationContext().getPackageName());
                                GlobalConfig.instance().getApplicationContext().sendBroadcast(intent);
                            }
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    /**
     * 更新弹窗
     */
    public void showUpdateDialog( FragmentActivity activity,String version,final boolean force,final String tip,
                                  final String downloadUrl,final String fileName){
        // A forced update makes the dialog not cancellable from outside; it is shown under the tag
        // "AppUpdateDialog".
        AppUpdateDialog.newInstance(version,force,tip,downloadUrl,fileName)
                .setOutCancel(!force)
                .show(activity.getSupportFragmentManager(),"AppUpdateDialog");
    }

}

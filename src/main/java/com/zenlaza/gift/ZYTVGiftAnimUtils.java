/*
 * Keeps a local cache of gift animation files in step with the server's animation config.
 * instance() lazily creates one shared object whose constructor chooses and creates the cache
 * folder. updateGiftAnim then fetches the config on an IO thread and, for each mobile entry,
 * downloads the file when it is missing or when its URL differs from the one stored in the
 * gift_anim_data preferences. Cached files are named by entry id plus the URL's suffix, and the
 * stored URL is updated only after a download succeeds.
 */
package com.zenlaza.gift;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.entity.AnimationConfigEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.ZYTVFileUtils;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 礼物动画下载缓存工具类
 */
public class ZYTVGiftAnimUtils {

    /**
     * Created on the first instance() call and reused afterward.
     */
    private static ZYTVGiftAnimUtils mInstance;
    private File cacheDirFile;

    public static ZYTVGiftAnimUtils instance() {
        if (mInstance == null) {
            mInstance = new ZYTVGiftAnimUtils();
        }
        return mInstance;
    }

    /**
     * From Android Q onward, the folder lives under the app's external Downloads directory; older
     * versions use the root of external storage. mkdirs runs only when the folder is absent.
     */
    private ZYTVGiftAnimUtils() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cacheDirFile = new File(ZYTVApplication.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "entAnimCache");
        } else {
            cacheDirFile = new File(Environment.getExternalStorageDirectory(), "entAnimCache");
        }
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
    }

    /**
     * Returns at once; the request and all downloads run on the IO scheduler, with entries handled
     * one after another.
     */
    public void updateGiftAnim () {
        // retry(2) resubscribes up to twice, which gives three attempts, and timeout fails a
        // request that delivers no item within 15 seconds.
        RetrofitHttpManager.getInstance().httpInterface
                .getAnimationConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retry(2)
                .timeout(15, TimeUnit.SECONDS)
                .subscribe(new DisposableObserver<AnimationConfigEntity>() {
                    @Override
                    public void onNext(AnimationConfigEntity data) {
                        // A non-zero code or an empty data list means there is nothing to sync,
                        // and no cached file is touched.
                        if (data == null || data.getCode() != 0) {
                            return;
                        }
                        List<GiftAnimDownload> downloads = data.getData();
                        if (downloads == null || downloads.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < downloads.size(); i++) {
                            try {
                                if (TextUtils.isEmpty(downloads.get(i).getUrl())) {
                                    continue;
                                }
                                // Only entries whose platform is "mobile" are cached, and all
                                // others are skipped.
                                if(StringUtil.notEquals("mobile", downloads.get(i).getPlatform() )){
                                    continue;
                                }
                                LogUtils.d("-----gif download 文件------>" + downloads.get(i).getPlatform());
                                // The suffix runs from the last dot of the URL path, so "a.svga" gives
                                // ".svga". An exception here skips only the current entry.
                                String urlPath = Uri.parse(downloads.get(i).getUrl()).getPath();
                                if (urlPath == null) {
                                    urlPath = "";
                                }
                                int dotIndex = urlPath.lastIndexOf('.');
                                // The dot must come after the last slash, so "/a/v1.2/gift" gives
                                // no suffix while "/a/gift.svga" gives ".svga".
                                String fileSuffix = dotIndex > urlPath.lastIndexOf('/') ? urlPath.substring(dotIndex) : "";
                                // Files are named by id, so a new URL for the same id maps to the
                                // same path.
                                File loadFile = new File(cacheDirFile, downloads.get(i).getId() + fileSuffix);
                                // 缓存中记录的下载地址与当前地址一致时为最新版本
                                boolean sameUrl = StringUtil.isEquals(downloads.get(i).getUrl(),
                                        SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(), "gift_anim_data", downloads.get(i).getId(), ""));
                                // When the file is missing, it is downloaded and the URL is
                                // recorded only on success, so a failed attempt is tried again on
                                // a later call.
                                if (!loadFile.exists()) {
                                    boolean download = ZYTVFileUtils.instance().download(downloads.get(i).getUrl(), loadFile.getAbsolutePath());
                                    LogUtils.d("-----gif download 文件不存在------>" + download);
                                    if (download) {
                                        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "gift_anim_data", downloads.get(i).getId(), downloads.get(i).getUrl());
                                    }
                                } else if (!sameUrl) {
                                    loadFile.delete();
                                    File newFile = new File(cacheDirFile, downloads.get(i).getId() + fileSuffix);
                                    boolean download = ZYTVFileUtils.instance().download(downloads.get(i).getUrl(), newFile.getAbsolutePath());
                                    LogUtils.d("-----gif download 文件存在 尝试更新------>" + download);
                                    if (download) {
                                        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "gift_anim_data", downloads.get(i).getId(), downloads.get(i).getUrl());
                                    }
                                } else {
                                    //文件存在，无需更新
                                    LogUtils.d("-----gif download 文件为最新版本------>");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Request failures, including a timeout after the retries, are dropped without
                    // logging.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

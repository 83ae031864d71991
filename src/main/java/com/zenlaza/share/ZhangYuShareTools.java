/*
 * Routes a ShareInfo to WeChat, QQ, QZone or Sina sharing through one shared instance. The QQ and
 * QZone paths hand the info straight to TencentShareUtil. The WeChat and Sina paths first download
 * info.imageUrl on an AsyncTask, store the processed bytes in info.drawableByte on the main
 * thread, and only then pass the info on. Each download task field doubles as a busy flag: a share
 * request is dropped while its task is non-null, and the task clears the field when it finishes.
 */
package com.zenlaza.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.share.bean.ShareInfo;
import com.zenlaza.share.qqshare.TencentShareUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ZhangYuShareTools {

    public WeiXinShareUtil WXUtil;
    public TencentShareUtil QQUtil;
    public ShareInfo info;
    private Context context;
    /**
     * Process-wide instance created lazily by getInstence; it keeps the Context and ShareInfo it
     * was first built with.
     */
    public static ZhangYuShareTools mZYShareTools;
    /**
     * Non-null only while a WeChat download runs; both WeChat share methods check and set this one
     * field, so they block each other.
     */
    private HandleImgTaskForWX imgTaskForWX;
    /**
     * Non-null only while the Sina image download runs; cleared at the start of its onPostExecute.
     */
    private HandleImgTask sinaImgTask;


    public ZhangYuShareTools(Context context, ShareInfo info) {
        this.context = context;
        this.info = info;
        WXUtil = WeiXinShareUtil.getInstence(context, ZYConstants.WX_APP_ID);
        QQUtil = new TencentShareUtil();
    }

    /**
     * Only the first call builds the instance; later calls return it unchanged and ignore their
     * context and info, so callers must use setShareInfo to share new content.
     */
    public static ZhangYuShareTools getInstence(Context context, ShareInfo info) {
        if (mZYShareTools == null)
            mZYShareTools = new ZhangYuShareTools(context, info);

        return mZYShareTools;
    }

    public void setShareInfo(ShareInfo info) {
        this.info = info;
    }

    /**
     * Passes code 101 to the task, which forwards it to sendReqForWXFriend; the call does nothing
     * while any WeChat download is pending.
     */
    public void Share2WXFriend() {
        if (imgTaskForWX == null) {
            imgTaskForWX = new HandleImgTaskForWX(101);
            imgTaskForWX.execute(info.imageUrl);
        }
    }

    /**
     * Same flow as Share2WXFriend but with code 102.
     */
    public void share2WXMoments() {
        if (imgTaskForWX == null) {
            imgTaskForWX = new HandleImgTaskForWX(102);
            imgTaskForWX.execute(info.imageUrl);
        }
    }

    public void share2QQFriend() {
        QQUtil.shareToQQFriend(context, info);
    }

    public void share2QZone() {
        QQUtil.shareToQZoneFriend(context, info);
    }

    /**
     * Offline, only a toast is shown. Online with no image URL, SinaShareActivity opens at once;
     * otherwise it opens after the image download.
     */
    public void share2Sina() {
        if (BasicToolUtil.isConnectingToInternet(context)) {
            if (StringUtil.isNotEmpty(info.imageUrl)) {
                handleImag();
            } else {
                Intent intent = new Intent(context, SinaShareActivity.class);
                intent.putExtra("shareInfo", info);
                context.startActivity(intent);
            }
        } else {
            UIUtils.showToast(context, "网络异常，暂时无法分享");
        }
    }

    public void handleImag() {
        if (sinaImgTask == null) {
            sinaImgTask = new HandleImgTask();
            sinaImgTask.execute(info.imageUrl);
        }
    }


    /**
     * Fetches the image bytes off the main thread; the result is null for a missing or empty URL,
     * a non-200 status or an IOException or IllegalStateException.
     */
    private class HandleImgTaskForWX extends AsyncTask<String, Void, byte[]> {
        private int shareplatform;

        public HandleImgTaskForWX(int shareplatform) {
            this.shareplatform = shareplatform;
        }

        @Override
        protected byte[] doInBackground(String... params) {
            if (params != null && !TextUtils.isEmpty(params[0])) {
                HttpClient client = new DefaultHttpClient();
                HttpGet getRequest = new HttpGet(params[0]);
                try {
                    HttpResponse response = client.execute(getRequest);
                    int responseCode = response.getStatusLine().getStatusCode();
                    if (responseCode == HttpStatus.SC_OK) {
                        HttpEntity entity = response.getEntity();
                        return EntityUtils.toByteArray(entity);
                    }
                } catch (IOException | IllegalStateException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after the return in the try as well, so the client is shut down on
                    // every path.
                    client.getConnectionManager().shutdown();
                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(byte[] aByte) {
            super.onPostExecute(aByte);
            // Both branches send the same code the task was built with. On a failed download the
            // launcher icon is encoded instead, so the WeChat share still goes out with an image.
            if (shareplatform == 101) {
                if (aByte != null) {
                    byte[] thumbByte = WeiXinShareUtil.ImageZoom(aByte, aByte.length);
                    info.drawableByte = thumbByte;
                    WXUtil.setShareInfo(info);
                    WXUtil.sendReqForWXFriend(context, 101);
                } else {
                    Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                    byte[] thumbByte = WXUtil.bmpToByteArray(mBitmap, true);
                    info.drawableByte = thumbByte;
                    WXUtil.setShareInfo(info);
                    WXUtil.sendReqForWXFriend(context, 101);
                }
            } else if (shareplatform == 102) {
                if (aByte != null) {
                    byte[] thumbByte = WeiXinShareUtil.ImageZoom(aByte, aByte.length);
                    info.drawableByte = thumbByte;
                    WXUtil.setShareInfo(info);
                    WXUtil.sendReqForWXFriend(context, 102);
                } else {
                    Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                    byte[] thumbByte = WXUtil.bmpToByteArray(mBitmap, true);
                    info.drawableByte = thumbByte;
                    WXUtil.setShareInfo(info);
                    WXUtil.sendReqForWXFriend(context, 102);
                }
            }
            // Reset after sending so the next WeChat share can start a new download.
            imgTaskForWX = null;
        }
    }


    /**
     * Downloads the image for Sina the same way as the WeChat task, but exceptions are caught
     * without logging.
     */
    private class HandleImgTask extends AsyncTask<String, Void, byte[]> {

        @Override
        protected byte[] doInBackground(String... params) {
            if (params != null && !TextUtils.isEmpty(params[0])) {
                HttpClient client = new DefaultHttpClient();
                HttpGet getRequest = new HttpGet(params[0]);
                try {
                    HttpResponse response = client.execute(getRequest);
                    int responseCode = response.getStatusLine().getStatusCode();
                    if (responseCode == HttpStatus.SC_OK) {
                        HttpEntity entity = response.getEntity();
                        return EntityUtils.toByteArray(entity);
                    }
                } catch (IOException | IllegalStateException e) {

                } finally {
                    client.getConnectionManager().shutdown();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] aByte) {
            super.onPostExecute(aByte);
            // Cleared before the null check so a later share2Sina can retry. A failed download
            // opens nothing and shows no message.
            sinaImgTask = null;
            if (aByte != null) {
                // The processed bytes are written into the shared info object, so they stay there
                // for later shares that use the same instance.
                byte[] data = WeiXinShareUtil.ImageZoom(aByte, aByte.length);
                info.drawableByte = data;
                Intent intent = new Intent(context, SinaShareActivity.class);
                intent.putExtra("shareInfo", info);
                context.startActivity(intent);
            }
        }
    }
}

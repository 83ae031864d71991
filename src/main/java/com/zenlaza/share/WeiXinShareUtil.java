/*
 * Wraps the WeChat API in one shared instance registered with an app id. setShareInfo must run
 * before sendReqForWXFriend, which reads the stored info. The send first checks that WeChat is
 * installed and that the network is up. It then builds the title, description and thumbnail, and
 * sends a webpage message to a chat or to the timeline. ImageZoom and bmpToByteArray are byte
 * helpers for the image data.
 */
package com.zenlaza.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.share.bean.ShareInfo;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WeiXinShareUtil {
	/**
	 * Static, and set only by the constructor, which getInstence calls at most once while WXSutil
	 * is null.
	 */
	public static IWXAPI iwxapi;// 微信的api
	private WXMediaMessage mediaMessage;// 消息
	public ShareInfo info;
	private Context mContext;
	/**
	 * Written by TestInstallition before each send and read right after it.
	 */
	private boolean ifAblityToShare = false;
	public static WeiXinShareUtil WXSutil = null;
	public static final int WX_FRIEND = 101;
	public static final int WX_MOMENTS = 102;
	/**
	 * The private constructor.
	 */
	private WeiXinShareUtil(Context context, String appId) {
		iwxapi = WXAPIFactory.createWXAPI(context, appId, true);
		// 注册微信
		iwxapi.registerApp(appId);
		mContext = context;
	}

	/**
	 * test installation.
	 */
	private void TestInstallition(Context context) {
		// Reset on each call so that an earlier successful check does not carry over.
		ifAblityToShare = false;
		if (iwxapi.isWXAppInstalled()) {
			// Connectivity Manager
			if (BasicToolUtil.isConnectingToInternet(context)) {
				ifAblityToShare = true;
			} else {
				UIUtils.showToast(context, "网络连接失败，请检查网络连接状况");
			}
		} else {
			UIUtils.showToast(context, "您的设备上没有安装客户端，请先安装客户端后再进行分享");
		}
	}

	/**
	 * The instance is created lazily without synchronization. Later calls ignore their context and
	 * appId and return the first instance.
	 */
	public static WeiXinShareUtil getInstence(Context context, String appId) {
		if (WXSutil == null) {
			WXSutil = new WeiXinShareUtil(context, appId);
		}
		return WXSutil;
	}

	public void setShareInfo(ShareInfo shareInfo) {
		// The URL is rewritten in place on the passed object, so each call on the same object
		// prepends "tv/" and the mobile host again. Types 0 and 3 are left unchanged.
		if (shareInfo.fromType!=0&&shareInfo.fromType!=3) {
			shareInfo.shareUrl = ZYConstants.ZHUAFAN_M_HOST+"tv/"+shareInfo.shareUrl;
		}
		this.info = shareInfo;
	}

	public void sendReqForWXFriend(Context context, int shareType) {
		// Checks run against the stored context. The context parameter is used only for resources
		// and the version toast.
		TestInstallition(mContext);
		if (ifAblityToShare) {
			// The title is also changed in place. Type 2 keeps its title for a chat and is wrapped
			// only for the timeline.
			if (info.fromType==1) {
				info.title="我正在#"+StringUtil.getAppName()+"#观看（"+info.title+"），快来一起看直播！";
			}else if (info.fromType==2) {
				if (shareType==WX_FRIEND) {
					info.title=info.title;
				}else if (shareType==WX_MOMENTS) {
					info.title="我正在"+StringUtil.getAppName()+"("+info.title+"),大家快来看啊";
				}
			}else if (info.fromType==3) {
				info.title=info.title;
			}
			WXEntryActivity.ifShareAction = true;
			
			// WXWebpageObject对象
			WXWebpageObject wbObj = new WXWebpageObject();
			wbObj.webpageUrl = info.shareUrl;
			mediaMessage = new WXMediaMessage(wbObj);
			// Types 1 and 3 use the content. Type 2 builds its description from the already
			// rewritten title. Any other type uses the content, or the URL when the content is
			// empty.
			if (info.fromType==1) {
				mediaMessage.description = info.content;
			}else if (info.fromType==2) {
				mediaMessage.description = "我正在"+StringUtil.getAppName()+"（"+info.title+"）";
			}else if (info.fromType==3){
				mediaMessage.description = info.content;
			}else {
				if (TextUtils.isEmpty(info.content)) {
					mediaMessage.description =info.shareUrl;
				}else {
					mediaMessage.description = info.content;
				}
			}
			mediaMessage.title = info.title;
			// Thumbnail priority: the supplied bytes, then a download of imageUrl, then the
			// launcher icon.
			if (info.drawableByte == null && info.imageUrl==null) {
				Bitmap thum = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.ic_launcher);
				mediaMessage.thumbData = bmpToByteArray(thum, true);
			} else {
				if (info.drawableByte!=null) {
					mediaMessage.thumbData = info.drawableByte;
				}else if (info.imageUrl!=null) {
					// The download blocks the calling thread. A failed download returns null,
					// and the launcher icon is used instead.
					Bitmap thum=decodeUriAsBitmapFromNet(info.imageUrl);
					if (thum == null) {
						thum = BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_launcher);
					}
					mediaMessage.thumbData = bmpToByteArray(thum, true);
				}
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction =buildTransaction("webpage");
			req.message = mediaMessage;
			// Any shareType other than WX_FRIEND goes to the timeline, which is sent only when the
			// installed WeChat reports a supported API level at or above the fixed minimum.
			if (shareType==WX_FRIEND) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
				iwxapi.sendReq(req);
			}else {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				if (iwxapi.getWXAppSupportAPI()>=0x21020001) {
					iwxapi.sendReq(req);
				}else {
					UIUtils.showToast(context, "您的微信版本过低，不支持分享内容到朋友圈的操作");
				}
			}
		}
	}
	
	/**
	 * 图片压缩
	 */
	public static byte[] ImageZoom(byte[] bit, int len) {
		// len is in bytes and maxlen is whole kilobytes. Data under 30 KB is returned unchanged.
		// For example, 120 KB gives a coefficient of 30/120/2 = 0.125 and a JPEG quality of 12.
		byte[] resultbyte = bit; // 返回的压缩之后的byte数组
		int maxlen = len / 1024;
		ByteArrayOutputStream resultboutstream = new ByteArrayOutputStream(); // 定义返回的byte数组流;
		double maxlenValue = maxlen;
		if (maxlenValue >= 30.0) // 压图的条件
		{
			double qualitycoefficient = 30.0 / maxlenValue / 2.0;

			BitmapFactory.Options opts = new BitmapFactory.Options();
			// 先只解析宽高
			opts.inJustDecodeBounds = true;
			// In bounds-only mode no bitmap is built; only outWidth and outHeight are filled.
			BitmapFactory.decodeByteArray(bit, 0, bit.length, opts);
			int myheight = opts.outHeight;
			int mywidth = opts.outWidth;
			int zoom = 2;// 压缩比例
			int initlen = myheight < mywidth? myheight : mywidth;// 取小的宽高
			if (initlen > 100) {
				// The sample size is the shorter side divided by 100, truncated. For example, 450
				// gives 4; a side of 100 or less keeps 2.
				zoom = (int) (initlen / 100f);
			} 

			opts.inJustDecodeBounds = false;
			opts.inSampleSize = zoom;

			Bitmap bitmap = BitmapFactory.decodeByteArray(bit, 0, bit.length,
					opts);
			bitmap.compress(Bitmap.CompressFormat.JPEG,
					(int) (qualitycoefficient * 100),
					resultboutstream);
			resultbyte = resultboutstream.toByteArray();// 更新byte数组
		}
		return resultbyte;
	}
	
	/**
	 * 从网络上获取图片
	 */
	private Bitmap decodeUriAsBitmapFromNet(String url) {
		// Returns null for a malformed URL or an I/O failure. Callers fall back to the launcher
		// icon.
		Bitmap bitmap = null;
		java.net.URL picUrl = null;
		try {
			picUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return bitmap;
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Bitmap转化为字节数组
	 */
	public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value has no effect. With needRecycle the caller's
		// bitmap is recycled and can no longer be drawn.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * build transaction
	 */
	private String buildTransaction(final String type) {
		// The result is the type followed by the current milliseconds, or the milliseconds alone
		// when the type is null.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}

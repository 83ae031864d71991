/*
 * Reads a ShareInfo from the "shareInfo" intent extra, rewrites its URL and title according to
 * fromType, and posts a Weibo message made of text and an image through IWBAPI. The Weibo result
 * comes back through onActivityResult, which hands it to doResultIntent so that one of the
 * WbShareCallback methods runs. Each callback shows a toast and finishes. A successful share also
 * reports itself and posts a SHARE_SUCCESS event.
 */
package com.zenlaza.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.share.bean.ShareInfo;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVShareUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import org.greenrobot.eventbus.EventBus;

public class SinaShareActivity extends Activity implements WbShareCallback {
	private ShareInfo info;
	private Bitmap bmp;
	private IWBAPI mWBAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure here, including a missing shareInfo extra, is logged, no share is started
		// and the activity finishes.
		try {
			info = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
			// Types 0 and 3 keep their URL. Any other type gets the official host prepended; for
			// example type 1 with "x" becomes the host followed by "x".
			if (info.fromType!=0&&info.fromType!=3) {
				info.shareUrl = ZYConstants.ZHUAFAN_HOST_OFFICIAL+info.shareUrl;
			}
			// Type 1 wraps the title as "watching", type 2 as "broadcasting live", and type 3
			// replaces the title with the content.
			if (info.fromType==1) {
				info.title="我正在#"+StringUtil.getAppName()+"#观看("+info.title+"），快来一起看直播！";
			}else if (info.fromType==2) {
				info.title="我正在#"+StringUtil.getAppName()+"#直播("+info.title+"），大家快来看！";
			}else if (info.fromType==3) {
				info.title=info.content;
			}
			try {
				mWBAPI = WBAPIFactory.createWBAPI(this);
				bmp = ShareBitmapUtils.transByteArrayToBitMapDrawable(info.drawableByte, this);
				if (info.shareUrl.startsWith("www")) {
					info.shareUrl="http://"+info.shareUrl;
				}
				// Only the text and image flags are true. sendMultiMessage reads no other flag.
				sendMultiMessage(true,true,false,false,false);
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
		
	}
	
	private void sendMultiMessage(boolean hasText, boolean hasImage,
			boolean hasWebpage, boolean hasMusic,boolean hasVideo) {
		try {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
			if (hasText) {
				weiboMessage.textObject = getTextObj();
			}
			if (hasImage) {
				weiboMessage.imageObject = getImageObj();
			}
			mWBAPI.shareMessage(this, weiboMessage, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		textObject.text = getShareText();
		return textObject;
	}

	/**
	 * 生成微博分享的文本（标题加链接）
	 */
	private String getShareText() {
		// The title is followed directly by the URL with no separator, then formatted into the
		// string template.
		return String.format(getString(R.string.weibosdk_demo_share_webpage_template),
				info.title+info.shareUrl);

	}
	/**
	 * 通过BitmapDrawable对象 创建一个微博分享的图片分享对象
	 */
	private ImageObject getImageObj() {
		try {
			ImageObject imageObject = new ImageObject();
			// The image data is the same bmp decoded in onCreate. Any exception here returns null
			// and leaves the message without an image.
			BitmapDrawable bd= new BitmapDrawable(bmp);
			imageObject.setImageData(bd.getBitmap());
			return imageObject;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// mWBAPI is null if its creation failed. The activity finishes either way.
		if (null != mWBAPI) {
			mWBAPI.doResultIntent(data, this);
		}
		finish();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != mWBAPI) {
			mWBAPI=null;
		}
	}


	@Override
	public void onComplete() {
		// The steps run in order. An exception in the toast or the report skips the event and
		// finish.
		try {
			UIUtils.showToast(this, "分享成功");
			ZYTVShareUtils.instance().executeShareReport();
			EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.SHARE_SUCCESS));
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onError(UiError error) {
		try {
			UIUtils.showToast(this, "分享失败");
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onCancel() {
		try {
			UIUtils.showToast(this, "分享取消");
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}

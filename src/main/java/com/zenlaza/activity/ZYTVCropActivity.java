/*
 * Lets the user crop an image file to a fixed aspect ratio and hands the saved result back to the
 * caller. The image path and ratio come in as intent extras. On confirm, the crop and save run on
 * a background thread. Success returns the new file's path under the same "path" key. Any failure
 * hides the spinner and shows a toast instead.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.zenlaza.R;
import com.zenlaza.player.live.Utils;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.PhotoCaptureUtil;
import com.zenlaza.utils.UIUtils;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import java.io.File;

public class ZYTVCropActivity extends ZYTVBaseActivity {
	private ImageCropView imageCropView; 
	private ProgressBar loading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageCropView=findViewById(R.id.image);
		loading = findViewById(R.id.loading);
		transparentBar(false);
		// Both ratio extras default to 1, so a caller that sends only "path" gets a square crop. A
		// missing path leaves the view empty and only shows a toast.
		String path = getIntent().getStringExtra("path");
		int mAspectRatioWidth = getIntent().getIntExtra("mAspectRatioWidth", 1);
		int mAspectRatioHeight = getIntent().getIntExtra("mAspectRatioHeight", 1);
		if (path != null) {
			imageCropView.setAspectRatio(mAspectRatioWidth, mAspectRatioHeight);
			imageCropView.setImageFilePath(path);
		} else {
			UIUtils.showToast(this, "无法获取图片路径");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_crop;
	}

	public void onCancle(View view){
		setResult(RESULT_CANCELED);
		finish();
	}
	public void onSure(View view){
		// Rapid repeat taps and taps made while a scale gesture is still settling are dropped, so
		// only one crop thread starts at a time.
		if (BasicToolUtil.isFastClick()) return;
		if(imageCropView.isChangingScale()){
			return;
		}
		loading.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Cropping and writing the file are kept off the UI thread. On success, setResult
				// and finish are called from this worker thread, and the spinner is left visible
				// because the screen is closing.
				Bitmap crop = imageCropView.getCroppedImage();
				if(null == crop){
					cropErr();
					return;
				}
				File file = PhotoCaptureUtil.saveCroppedImage(crop);
				if(null != file){
					Intent intent = new Intent();
					intent.putExtra("path", file.getPath());
					setResult(RESULT_OK, intent);
					finish();
				}else{
					cropErr();
				}
			}
		}).start();
	}
	private void cropErr() {
		// Errors that arrive after the activity is no longer ready are dropped, so no toast or
		// view update is posted to a closing screen.
		if(!Utils.isActivityReady(this))return;
		runOnUiThread(new Runnable() {
			public void run() {
				loading.setVisibility(View.GONE);
				UIUtils.showToast(ZYTVCropActivity.this,"裁剪失败,请重试");
			}
		});
	}
}

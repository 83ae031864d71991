/*
 * Turns share image bytes into a Bitmap, falling back to the launcher icon resource when no bytes
 * are given.
 */
package com.zenlaza.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenlaza.R;

public class ShareBitmapUtils {
	
	/**
     * byte[]转bitmap，为空时使用应用图标
     */
    public static Bitmap transByteArrayToBitMapDrawable(byte[] data, Context context) {
    	Bitmap bmp=null;
    	if (null!=data) {
    		// decodeByteArray returns null for bytes it cannot decode, so the result can still be
    		// null.
    		bmp=BitmapFactory.decodeByteArray(data, 0, data.length);
		}else {
			bmp=BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		}
        return bmp;
    }
}

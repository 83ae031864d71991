/*
 * Wraps the legacy android.hardware.Camera to show a live preview on a SurfaceTexture. setPreview
 * stores the texture, and startCamera then opens the camera at currentIndex, falling back once to
 * the other facing. It then attaches the texture, sets white balance and focus when supported, and
 * sets display orientation from the screen rotation. Last, it applies the preview size whose
 * aspect ratio best matches the display and starts the preview. stopCamera and swapCamera release
 * or toggle the camera under the same lock. Any failure to open or attach shows an error toast and
 * finishes the activity.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import java.io.IOException;

public class CameraWapper {

    /**
     * Shared by start, stop and swap so opening, releasing and reconfiguring the camera never
     * interleave across threads; Java monitors are reentrant, so swapCamera can hold it while
     * calling the other two.
     */
    private final Object syncCamera = new Object();

    private Camera camera;

    private SurfaceTexture surfaceTexture;

    /**
     * Passed to Camera.open as the camera id and to getCameraInfo; it starts at the front-facing
     * constant and swapIndex toggles it between the two facing constants.
     */
    public int currentIndex = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Preview size chosen by getBestPreviewSize during startCamera.
     */
    private int cameraW, cameraH;

    private Activity mActivity;

    public CameraWapper(Activity activity) {
        mActivity = activity;
    }


    /**
     * Must be called before startCamera, because the stored texture is handed to setPreviewTexture
     * there.
     */
    public void setPreview(SurfaceTexture texture) {
        surfaceTexture = texture;
    }

    /**
     * The current camera is released before the index is toggled and the new one opened, all under
     * one lock so no other start or stop can run in between.
     */
    public void swapCamera() {
        synchronized (syncCamera) {
            stopCamera();
            swapIndex();
            startCamera();
        }
    }

    private void swapIndex() {
        currentIndex = Camera.CameraInfo.CAMERA_FACING_FRONT == currentIndex ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void startCamera() {
        synchronized (syncCamera) {

            try {
                // If the first open returns null, the other facing is tried once; an exception
                // from open skips that fallback and goes straight to the error path.
                camera = Camera.open(currentIndex);
                if (camera == null) {
                    swapIndex();
                    camera = Camera.open(currentIndex);
                    if (camera == null) {
                        UIUtils.showToast(mActivity, "无法打开相机");
                        mActivity.finish();
                        return;
                    }
                }
            } catch (Exception ex) {
                camera = null;
                UIUtils.showToast(mActivity, "无法打开相机");
                mActivity.finish();
                return;
            }
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (IOException ioe) {
                // Without a preview surface the camera is released and the activity is closed.
                camera.release();
                camera = null;
                UIUtils.showToast(mActivity, "无法打开相机");
                mActivity.finish();
                return;
            }
            // Auto white balance and continuous-video focus are applied only when the device lists
            // them; otherwise fixed focus is tried, and if neither is listed the focus mode is
            // left unchanged.
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedWhiteBalance().contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
                parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            }

            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            }

            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(currentIndex, info);
            int degrees = 0;
            int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            // Combines the sensor mounting angle with the display rotation. Front: orientation 270
            // and rotation 90 give (270+90)%360 = 0, then the mirror step (360-0)%360 = 0. Back:
            // orientation 90 and rotation 0 give (90-0+360)%360 = 90; the added 360 keeps the
            // result non-negative.
            int result;
            if (currentIndex == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                // compensate the mirror
                result = (360 - result) % 360;
            } else {  // back-facing
                result = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(result);

            // The preview size is chosen against the display's width and height, stored in
            // cameraW/cameraH, and applied together with the other parameters before the preview
            // starts.
            Camera.Size size = getBestPreviewSize(parameters, mActivity.getWindowManager().getDefaultDisplay().getWidth(),
                    mActivity.getWindowManager().getDefaultDisplay().getHeight());
            cameraW = size.width;
            cameraH = size.height;
            parameters.setPreviewSize(cameraW, cameraH);
            camera.setParameters(parameters);
            camera.startPreview();
        }
    }


    /**
     * Picks the supported size whose long-side/short-side ratio is closest to the screen's, so
     * orientation does not matter. For a 1080x1920 screen the target is about 1.777: 1280x720
     * scores 0 and beats 640x480 at about 0.444. A diff of -1 marks that no size has been seen
     * yet, and the strict less-than keeps the earlier size on ties.
     */
    private Camera.Size getBestPreviewSize(Camera.Parameters camPara, int screenWidth, int screenHeight) {
        Camera.Size bestSize = null;
        float diff = -1;
        float wdfactor = (float) Math.max(screenWidth, screenHeight) / (float) Math.min(screenWidth, screenHeight);
        float prediff = 0;
        for (Camera.Size item : camPara.getSupportedPreviewSizes()) {
            prediff = Math.abs((float) Math.max(item.width, item.height) / (float) Math.min(item.width, item.height) - wdfactor);
            if (diff < 0) {
                diff = prediff;
                bestSize = item;
            } else if (prediff < diff) {
                diff = prediff;
                bestSize = item;
            }
        }
        return bestSize;
    }

    /**
     * Does nothing when no camera is open; nulling the field lets a later startCamera open afresh
     * and a repeated stopCamera return early.
     */
    public void stopCamera() {
        synchronized (syncCamera) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }
}

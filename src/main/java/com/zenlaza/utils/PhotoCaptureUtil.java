package com.zenlaza.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera capture, gallery pick, crop and the local image files they produce.
 * Camera pictures go to the app's external pictures dir and are handed to the camera through
 * the app FileProvider (authority "&lt;package&gt;.provider"); picked gallery images are copied
 * into the cache, so callers always get a plain file path.
 */
public class PhotoCaptureUtil {

    private static final int SAVE_MAX_SIDE = 1280;
    private static final String CROP_ACTIVITY = "com.zenlaza.activity.ZYTVCropActivity";

    // ---- start activities ----

    /** Starts the camera; returns the path the photo will be written to (null on failure). */
    public static String photoCapture(Activity activity, int requestCode) {
        File file = newCaptureFile(activity);
        Intent intent = captureIntent(activity, file);
        if (intent == null) {
            return null;
        }
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    public static String photoCapture(Fragment fragment, int requestCode) {
        Context context = fragment.requireContext();
        File file = newCaptureFile(context);
        Intent intent = captureIntent(context, file);
        if (intent == null) {
            return null;
        }
        fragment.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    /** Opens the gallery to pick one image; read it back with {@link #getImagePash}. */
    public static void photoLocation(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    public static void photoLocation(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    /** Opens ZYTVCropActivity on path with the frame ratio aspectX:aspectY. */
    public static void startPhotoCrop(Activity activity, String path, int requestCode, int aspectX, int aspectY) {
        activity.startActivityForResult(cropIntent(activity, path, aspectX, aspectY), requestCode);
    }

    public static void startPhotoCrop(Fragment fragment, String path, int requestCode, int aspectX, int aspectY) {
        fragment.startActivityForResult(cropIntent(fragment.requireContext(), path, aspectX, aspectY), requestCode);
    }

    // ---- results and files ----

    /**
     * File path of the image in a gallery result, or null when there is none. Content the app
     * cannot read as a file is copied into the cache first.
     */
    public static String getImagePash(Intent data, Context context) {
        if (data == null || data.getData() == null || context == null) {
            return null;
        }
        Uri uri = data.getData();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = queryName(resolver, uri);
        String suffix = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        File out = new File(imageDir(context), "pick_" + System.currentTimeMillis() + suffix);
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }

    /** The image at path scaled down (never up) to fit width x height; null if unreadable. */
    public static Bitmap getImageThumbnail(String path, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Saves a crop result as JPEG (quality 90) into the image cache; null on failure. */
    public static File saveCroppedImage(Bitmap bitmap) {
        return writeJpeg(bitmap, "crop_", 90);
    }

    /**
     * Saves a photo for upload: longest side at most 1280 px, JPEG quality 80; null on failure.
     */
    public static File saveImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (longest > SAVE_MAX_SIDE) {
            float scale = (float) SAVE_MAX_SIDE / longest;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return writeJpeg(scaled, "img_", 80);
    }

    /** App-private files dir; {@link #copyAsset} puts assets here. */
    public static File getFileDir() {
        return Utils.getApp().getFilesDir();
    }

    /** Copies assets/name to {@link #getFileDir()}/name unless it is already there. */
    public static void copyAsset(Context context, String name) {
        File out = new File(getFileDir(), name);
        if (out.exists() && out.length() > 0) {
            return;
        }
        AssetManager assets = context.getAssets();
        try (InputStream in = assets.open(name); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            out.delete();
        }
    }

    // ---- internals ----

    private static File newCaptureFile(Context context) {
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
    }

    private static Intent captureIntent(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        } catch (IllegalArgumentException e) {
            // The provider paths do not cover the file.
            return null;
        }
    }

    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    private static Intent cropIntent(Context context, String path, int aspectX, int aspectY) {
        // Named, not referenced: the crop activity itself uses this class.
        Intent intent = new Intent().setClassName(context, CROP_ACTIVITY);
        intent.putExtra("path", path);
        intent.putExtra("mAspectRatioWidth", aspectX);
        intent.putExtra("mAspectRatioHeight", aspectY);
        return intent;
    }

    private static File imageDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    private static File writeJpeg(Bitmap bitmap, String prefix, int quality) {
        if (bitmap == null) {
            return null;
        }
        File out = new File(imageDir(Utils.getApp()), prefix + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                return out;
            }
        } catch (IOException ignored) {
        }
        out.delete();
        return null;
    }

    private static String queryName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    static int sampleSize(int srcW, int srcH, int reqW, int reqH) {
        int size = 1;
        if (reqW <= 0 || reqH <= 0) {
            return size;
        }
        while (srcW / (size * 2) >= reqW && srcH / (size * 2) >= reqH) {
            size *= 2;
        }
        return size;
    }
}

/*
 * Builds one multipart POST from local image paths and form params, sends it through a shared
 * OkHttpClient, and reports to the one listener held by the singleton. The caller sets the
 * listener first and then calls uploadFile or uploadFiles. initUpload fires on the calling thread
 * before the request is sent. onUploadProcess fires only once, with the full size, after a
 * successful response, so no progress is reported while the body is being written. Problems found
 * before sending are reported through onUploadDone on the calling thread. Because the listener is
 * a single shared field, each result goes to whichever listener is set when that result arrives.
 */
package com.zenlaza.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlaza.ZYTVCookie;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads images as one multipart POST (file parts under the given field name plus form
 * fields) and reports the server's answer. The listener is called on an OkHttp worker thread.
 * responseCode: {@link #UPLOAD_SUCCESS_CODE} with the response body as message, otherwise a
 * failure code with a reason; the image URLs come from {@link #getImageUrlsFromResult}.
 */
public class PictureUploadUtil {

    /**
     * Value passed to onUploadDone when the HTTP status is successful.
     */
    public static final int UPLOAD_SUCCESS_CODE = 1;
    /**
     * Used both for a path that is not a file and for an empty batch or blank URL.
     */
    public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
    public static final int UPLOAD_SERVER_ERROR_CODE = 3;

    /**
     * initUpload receives the summed file bytes, capped at Integer.MAX_VALUE. onUploadProcess
     * receives the same capped total.
     */
    public interface OnUploadProcessListener {
        /** responseCode 1 = success (message = response body), other codes = failure. */
        void onUploadDone(int responseCode, String message);

        void onUploadProcess(int uploadSize);

        void initUpload(int fileSize);
    }

    private static volatile PictureUploadUtil sInstance;

    /**
     * One client serves every upload, so its timeouts apply to all calls. The 60 s write timeout
     * covers sending the file bytes.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Written on the caller's thread and read on OkHttp threads, so every read takes the value
     * current at that moment.
     */
    private volatile OnUploadProcessListener listener;

    public static PictureUploadUtil getInstance() {
        if (sInstance == null) {
            synchronized (PictureUploadUtil.class) {
                if (sInstance == null) {
                    sInstance = new PictureUploadUtil();
                }
            }
        }
        return sInstance;
    }

    /** Replaces the listener; null detaches it (late results are then dropped). */
    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.listener = listener;
    }

    public void uploadFile(String filePath, String fileKey, String requestURL, Map<String, String> params) {
        // A null path becomes an empty list, which is reported as "nothing to upload" rather than
        // as a missing file.
        uploadFiles(filePath == null ? Collections.<String>emptyList() : Collections.singletonList(filePath),
                fileKey, requestURL, params);
    }

    public void uploadFile(File file, String fileKey, String requestURL, Map<String, String> params) {
        uploadFile(file == null ? null : file.getAbsolutePath(), fileKey, requestURL, params);
    }

    /** All files in one request, in list order, each under fileKey. */
    public void uploadFiles(List<String> filePaths, String fileKey, String requestURL, Map<String, String> params) {
        // Captured once, so initUpload goes to the listener set at the start. The callbacks read
        // the field again later.
        final OnUploadProcessListener l = listener;
        List<File> files = new ArrayList<>();
        long total = 0;
        if (filePaths != null) {
            for (String path : filePaths) {
                File f = TextUtils.isEmpty(path) ? null : new File(path);
                // One bad path aborts the whole batch before any request is made. For example, a
                // null path reports "file not exists: null".
                if (f == null || !f.isFile()) {
                    notifyDone(UPLOAD_FILE_NOT_EXISTS_CODE, "file not exists: " + path);
                    return;
                }
                files.add(f);
                total += f.length();
            }
        }
        if (files.isEmpty() || TextUtils.isEmpty(requestURL)) {
            notifyDone(UPLOAD_FILE_NOT_EXISTS_CODE, "nothing to upload");
            return;
        }
        if (l != null) {
            // A long total avoids int overflow while summing. For example, 3 GB of files reports
            // Integer.MAX_VALUE.
            l.initUpload((int) Math.min(Integer.MAX_VALUE, total));
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with a null key or a null value are skipped rather than sent.
                if (e.getKey() != null && e.getValue() != null) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        for (File f : files) {
            // Each part carries the file's own name and a media type taken from its extension.
            body.addFormDataPart(fileKey, f.getName(), RequestBody.create(mediaType(f.getName()), f));
        }
        Request.Builder request = new Request.Builder().url(requestURL).post(body.build());
        // The session cookie is attached only when it is non-empty.
        String cookie = ZYTVCookie.getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            request.header("Cookie", cookie);
        }
        final long totalSize = total;
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyDone(UPLOAD_SERVER_ERROR_CODE, "upload failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read before the status is checked. On a non-success status the
                    // text is dropped and only the code is reported.
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        OnUploadProcessListener cur = listener;
                        if (cur != null) {
                            cur.onUploadProcess((int) Math.min(Integer.MAX_VALUE, totalSize));
                        }
                        notifyDone(UPLOAD_SUCCESS_CODE, text);
                    } else {
                        notifyDone(UPLOAD_SERVER_ERROR_CODE, "upload failed: HTTP " + response.code());
                    }
                } catch (IOException e) {
                    notifyDone(UPLOAD_SERVER_ERROR_CODE, "upload failed: " + e.getMessage());
                } finally {
                    // Closing in finally releases the connection even when reading the body
                    // throws.
                    response.close();
                }
            }
        });
    }

    /**
     * The image URLs in an upload response; empty (never null) when there are none or the
     * text is not JSON. Accepted forms: a JSON array of URLs, or an object whose "data" (or
     * "url"/"urls") holds a URL, an array of URLs, or objects with a "url".
     */
    public static List<String> getImageUrlsFromResult(String result) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(result)) {
            return urls;
        }
        try {
            Object root = JSON.parse(result);
            if (root instanceof JSONObject) {
                JSONObject obj = (JSONObject) root;
                // Key presence decides, with data first, then urls, then url. So
                // {"data":null,"url":"a"} yields an empty list, because the null under data
                // collects nothing.
                Object data = obj.containsKey("data") ? obj.get("data")
                        : obj.containsKey("urls") ? obj.get("urls") : obj.get("url");
                collect(data, urls);
            } else {
                collect(root, urls);
            }
        } catch (Exception ignored) {
        }
        return urls;
    }

    /**
     * Walks the value recursively. Strings are kept unless empty, arrays are flattened in order,
     * and objects are read through "url" and then "urls". Numbers and booleans add nothing.
     */
    private static void collect(Object node, List<String> out) {
        if (node instanceof String) {
            if (!TextUtils.isEmpty((String) node)) {
                out.add((String) node);
            }
        } else if (node instanceof JSONArray) {
            for (Object item : (JSONArray) node) {
                collect(item, out);
            }
        } else if (node instanceof JSONObject) {
            JSONObject obj = (JSONObject) node;
            Object inner = obj.containsKey("url") ? obj.get("url") : obj.get("urls");
            collect(inner, out);
        }
    }

    private void notifyDone(int code, String message) {
        OnUploadProcessListener l = listener;
        if (l != null) {
            l.onUploadDone(code, message);
        }
    }

    private static MediaType mediaType(String name) {
        // Lower-casing lets ".PNG" match. Any other extension, including none, is sent as
        // image/jpeg.
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return MediaType.parse("image/png");
        }
        if (lower.endsWith(".gif")) {
            return MediaType.parse("image/gif");
        }
        if (lower.endsWith(".webp")) {
            return MediaType.parse("image/webp");
        }
        return MediaType.parse("image/jpeg");
    }
}

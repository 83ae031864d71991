/*
 * Downloads a URL over HTTP into a new local file and reports whether the whole body arrived.
 * Callers get the shared instance from instance() and call download. It refuses an existing target
 * and streams the response in 1 KB chunks. A download counts as good only when the byte count
 * equals the declared length, and its finally block closes everything and deletes the partial file
 * on any failure.
 */
package com.zenlaza.utils;

import com.base.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ZYTVFileUtils {
    private static ZYTVFileUtils mInstance;

    private ZYTVFileUtils() {

    }

    /**
     * Creates the one instance lazily on the first call; the object has no fields, so every caller
     * shares the same stateless helper.
     */
    public static ZYTVFileUtils instance() {
        if (mInstance == null) {
            mInstance = new ZYTVFileUtils();
        }
        return mInstance;
    }

    /**
     * 下载网络文件到本地，目标文件已存在时返回false
     * @param uri 下载地址
     * @param destPath 本地保存路径
     */
    public boolean download(String uri, String destPath) {
        File destFile = new File(destPath);
        // An existing file is never overwritten; the method returns false before any network work.
        if (destFile.exists()) {
            return false;
        }
        int fileLength = 0;
        boolean success = false;
        String targetFilePath = destFile.toString();
        int totalRead = 0;
        InputStream input = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;
        int oldPercent = 0;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(5000);
            connection.connect();
            // Any status other than 200 ends the call with false before the output file is opened,
            // so nothing is written to disk.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return false;
            }
            fileLength = connection.getContentLength();

            input = connection.getInputStream();
            bis = new BufferedInputStream(input);
            fos = new FileOutputStream(new File(targetFilePath));
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                totalRead += len;
                // Progress is counted in fifths: 4096 bytes read of a 10240-byte file gives 4096 *
                // 5 / 10240 = 2.
                int percent = totalRead * 5 / fileLength;
                if (oldPercent != percent) {
                    oldPercent = percent;
                }
            }
            // The byte count must match Content-Length exactly; when the server sends no length,
            // getContentLength returns -1 and the result stays false.
            if (fileLength == totalRead) {
                success = true;
            }
            return success;
        } catch (Exception e) {
            LogUtil.trace("Error while download file " + uri, e);
            e.printStackTrace();
            return false;
        } finally {
            if (input != null)
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtil.trace("Error while closing inputstream");
                }
            if (bis != null)
                try {
                    bis.close();
                } catch (IOException e) {
                    LogUtil.trace("Error while closing bis");
                    e.printStackTrace();
                }
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.trace("Error while closing fos");
                    e.printStackTrace();
                }
            // This runs after the streams are closed, so the partly written file can be removed;
            // the fos check limits deletion to runs that actually created the file.
            if (!success && fos != null) {
                new File(targetFilePath).delete();
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtil.trace("Error while disconnect HttpURLConnection");
                }
            }
        }
    }
}

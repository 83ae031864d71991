/*
 * Builds and sends HTTP requests over HttpURLConnection and returns response bodies as strings,
 * with helpers for reading a content length and downloading a file. GET and POST calls go through
 * buildConnection, which sets common headers, timeouts, the cookie and GlobalConfig-derived
 * identity headers, and uses buildParams for device and client headers. Request parameters first
 * get default platform, version, device and channel entries and are then encoded. Bodies are read
 * only on HTTP 200, gunzipped when Content-Encoding contains gzip, and joined line by line; in the
 * GET and POST paths a failure becomes an empty string. The Strive variants wrap one request in a
 * retry loop, and getLongPolling builds its own connection with a longer read timeout; every
 * member is static and reads the GlobalConfig and TDFMUtils singletons at call time.
 */
package com.zenlaza.utils;

import android.os.Build;
import android.text.TextUtils;

import com.base.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class HttpUtil {

    public static final int READ_TIMEOUT = 20000;//读取数据的等待时间

    public static final int TIMEOUT = 20000;//连接服务的等待时间

    /**
     * Read timeout in milliseconds, used only by getLongPolling; a poll may stay open up to 60 s
     * without data before SocketTimeoutException ends it, three times READ_TIMEOUT.
     */
    private static int LONGPOLLING_READ_TIMEOUT = 60000;

    /**
     * 补充默认的 platform 参数
     *
     * @param params
     * @return
     */
    public static Map<String, String> buildYCHDParams(Map<String, String> params) {
        // A null map is replaced by a new HashMap; otherwise the caller's own map is changed in
        // place and keeps the added entry. An existing platform value is never overwritten.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        if (!params.containsKey("platform")) {
            params.put("platform", "android");
        }
        return params;
    }


    /**
     * 构建连接
     *
     * @param uri
     * @param cookie
     * @return
     */
    public static HttpURLConnection buildConnection(String uri, String cookie, String backupUrl) {
        HttpURLConnection connection = null;
        // Any exception here is swallowed, so the result may be null when the URL cannot be parsed
        // or opened, or may lack the settings that follow the failing step.
        try {
            URL url = new URL(uri);
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestProperty("User-Agent", GlobalConfig.instance().getUserAgent());
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
            // The Connection: close header is sent only above API 15, so requests on newer
            // versions do not reuse the socket.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                connection.setRequestProperty("Connection", "close");
            }
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            connection.setRequestProperty("Accept", "*/*");
            // Device and client headers are added before connect(), because request properties
            // cannot change once the connection is open.
            buildParams(connection, backupUrl);
            connection.setConnectTimeout(HttpUtil.TIMEOUT);
            connection.setReadTimeout(HttpUtil.READ_TIMEOUT);
            connection.setUseCaches(false);

            if (!StringUtil.isEmpty(cookie)) {
                connection.setRequestProperty("Cookie", cookie);
            }

            // The authentication and sg headers are sent only when GlobalConfig holds a non-empty
            // value for them.
            if (GlobalConfig.instance().getYid() != null
                    && !TextUtils.isEmpty(GlobalConfig.instance().getYid())) {
                connection.setRequestProperty("authentication",
                        GlobalConfig.instance().getYid());

            }
            if (GlobalConfig.instance().getSigNature() != null
                    && !TextUtils.isEmpty(GlobalConfig.instance().getSigNature())) {
                connection.setRequestProperty("sg",
                        GlobalConfig.instance().getSigNature());

            }

        } catch (Exception e) {
        }

        return connection;
    }

    /**
     * build request properties
     *
     * @return
     */
    public static HttpURLConnection buildParams(HttpURLConnection connection, String backupUrl) {
        // Adds client identity headers to the given connection and returns that same object. It
        // must run before connect(), or setRequestProperty throws.
        connection.setRequestProperty("registerChannel", GlobalConfig
                .instance().getChannelName());
        GlobalConfig.instance().setSensorParams(connection);
        // The blackBoxV2 header is skipped when TDFMUtils returns null or an empty string.
        String blackBox = TDFMUtils.getInstance().getBlackBox();
        if (!TextUtils.isEmpty(blackBox)) {
            connection.setRequestProperty("blackBoxV2", blackBox);
        }
        connection.setRequestProperty("clientName", "android");
        connection.setRequestProperty("osName", "android");
        connection.setRequestProperty("deviceMfrs", Build.BRAND);
        connection.setRequestProperty("deviceModel", Build.MODEL);
        connection.setRequestProperty("osVersion", Build.VERSION.RELEASE);
        connection.setRequestProperty("deviceNo",
                GlobalConfig.instance().getDeviceID());
        connection.setRequestProperty("clientVersion", GlobalConfig
                .instance().getClientVersion());
        connection.setRequestProperty("provider", GlobalConfig.instance()
                .getOperator());
        if (StringUtil.isNotEmpty(backupUrl)) {
            connection.setRequestProperty("backupurl", backupUrl);
        }
        return connection;
    }

    /**
     * Joins every entry as key=value with both parts URL-encoded as UTF-8 and a null value sent as
     * empty. For example, {a: "1 2", b: null} builds "&a=1+2&b=" and returns "a=1+2&b=". Pair
     * order follows the map's iteration order.
     */
    public static String encodeUrl(Map<String, String> parameters) {
        if (parameters == null) {
            return "";
        }

        String result = "";
        try {
            for (Entry<String, String> entry : parameters.entrySet()) {
                result += "&" + URLEncoder.encode(entry.getKey(), "UTF-8") + "="
                        + URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8");
            }

            // Each pair is prefixed with '&', so the first character is dropped to remove the
            // leading separator.
            if (result.length() > 1) {
                result = result.substring(1);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 只读取file Length
     *
     * @param urlpath
     * @return
     */
    public static int getRequestLength(String urlpath) {
        // -1 stays the result when any step throws, and getContentLength itself also gives -1 when
        // the server sends no Content-Length.
        int length = -1;
        HttpURLConnection connection = null;
        try {

            URL url = new URL(urlpath);

            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(false);
            // getContentLength opens the connection implicitly, so no connect() call is needed. No
            // timeouts are set here, so the platform defaults apply.
            length = connection.getContentLength();
        } catch (Exception e) {
            LogUtil.trace("Error while getting length of file " + urlpath, e);
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtil.trace("Error while disconnect HttpURLConnection");
                }
            }

        }

        return length;
    }

    /**
     * Forwards to the four-argument form with no cookie and no backup URL header.
     */
    public static String getRequestStrive(String url, Map<String, String> params) {
        return getRequestStrive(url, params, null, null);
    }

    public static String getRequestStrive(String url, Map<String, String> params, String cookie) {
        return getRequestStrive(url, params, cookie, null);
    }

    public static String getRequestStrive(String url, Map<String, String> params, String cookie, String backUp) {
        // The lock object is local and never notified, so wait(max) only returns when it times
        // out, which makes it a pause of max milliseconds.
        Object object = new Object();
        String result = "";
        int count = 0;
        long max = 1000; // 第一次时间
        try {
            result = getRequest(url, params, cookie, backUp);
            // Retries up to three more times while the result is empty. max passed to wait grows
            // 1000, 2000, 4000 ms.
            while (StringUtil.isEmpty(result) && count < 3) {
                try {
                    synchronized (object) {
                        // An interrupt during the pause is swallowed and the loop goes on with the
                        // next, doubled delay.
                        object.wait(max);
                    }
                } catch (Exception e) {
                }
                max *= 2;
                count++;
                result = getRequest(url, params, cookie, backUp);
            }
        } catch (Exception e) {
        }

        // getRequest returns an empty string on every failure, so after four empty attempts the
        // caller gets an empty string.
        return result;
    }

    public static String postRequestStrive(String url, Map<String, String> params) {
        return postRequestStrive(url, params, null);
    }

    /**
     * Same retry pattern as getRequestStrive, using POST.
     */
    public static String postRequestStrive(String url, Map<String, String> params, String cookie) {
        // Makes up to four postRequest calls in total, pausing 1, 2 and then 4 s between them. The
        // local object is never notified, so each wait only times out.
        Object object = new Object();
        String result = "";
        int count = 0;
        long max = 1000; // 第一次时间
        try {
            result = postRequest(url, params, cookie);
            while (StringUtil.isEmpty(result) && count < 3) {
                try {
                    synchronized (object) {
                        object.wait(max);
                    }
                } catch (Exception e) {
                }
                max *= 2;
                count++;
                result = postRequest(url, params, cookie);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /*
     * 根据链接得到 string
     */
    private static String getRequestwithCookie(String uri, String cookie, String backupUrl) {
        // Stays empty unless the status is 200 and the whole body is read without an exception.
        String result = "";
        HttpURLConnection connection = null;
        BufferedReader bufferedReader = null;
        try {
            connection = buildConnection(uri, cookie, backupUrl);
            // The method must be set before connect() opens the connection.
            connection.setRequestMethod("GET");
            connection.connect();

            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                String encoding = connection.getContentEncoding();
                // Only a gzip Content-Encoding is unwrapped; any other encoding is read as plain
                // UTF-8 text.
                if (encoding != null && encoding.contains("gzip")) {
                    bufferedReader = new BufferedReader(new InputStreamReader(
                            new GZIPInputStream(connection.getInputStream()), "UTF-8"));
                } else {
                    bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                }

                // 完整读取后才作为结果
                String response = "";
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
                    response += line;
                }
                result = response;
            }
        } catch (Exception e) {
            // An exception in the middle of reading leaves result empty, because result is
            // assigned only after the loop ends.
            LogUtil.trace("Error while get request " + uri, e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LogUtil.trace("Error while closing inputstream");
                }
            }

            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtil.trace("Error while disconnect HttpURLConnection");
                }
            }
        }
        return result;
    }

    /**
     * Forwards with no cookie and no backup URL header.
     */
    public static String getRequest(String url, Map<String, String> params) {
        return getRequest(url, params, null, null);
    }

    /*
     * 拼凑连接
     */
    public static String getRequest(String url, Map<String, String> params, String cookie, String backupUrl) {
        // A null URL returns an empty string and sends no request.
        if (url == null) {
            return "";
        }

        // Defaults are written into the caller's map, so they remain in it after the call; keys
        // the caller already set keep their values.
        if (params == null) {
            params = new HashMap<String, String>();
        }

        if (!params.containsKey("platform")) {
            params.put("platform", "android");
        }

        if (!params.containsKey("version")) {
            params.put("version", GlobalConfig.instance().getClientVersion());
        }
        if (!params.containsKey("device")) {
            params.put("device", GlobalConfig.instance().getDevice());
        }
        if (!params.containsKey("deviceId")) {
            params.put("deviceId", GlobalConfig.instance().getDeviceID());
        }
        if (!params.containsKey("registerChannel")) {
            params.put("registerChannel", GlobalConfig.instance().getChannelName());
        }

        // GlobalConfig.setSensorParams receives the map only when the caller has not supplied an
        // anonymousId entry.
        if (!params.containsKey("anonymousId")) {
            GlobalConfig.instance().setSensorParams(params);
        }
        String paramStr = encodeUrl(params);

        if (!StringUtil.isEmpty(paramStr)) {
            if (url.contains("?")) {
                url += "&" + paramStr;
            } else {
                url += "?" + paramStr;
            }
        }

        return getRequestwithCookie(url, cookie, backupUrl);
    }

    public static String postRequest(String uri, Map<String, String> params) {
        return postRequest(uri, params, null);
    }

    /**
     * Sends params as a form body and returns the response text, or an empty string on a non-200
     * status or any exception. The cookie is passed on to buildConnection, and no backup URL
     * header is sent.
     */
    public static String postRequest(String uri, Map<String, String> params,
                                     String cookie) {
        HttpURLConnection connection = null;

        StringBuilder responseBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            connection = buildConnection(uri, cookie, null);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // With a null or empty map no defaults are added and the request is sent with no body.
            if (params != null && !params.isEmpty()) {
                boolean isBinaryData = false;
                // A map that contains isBinaryData gets none of the default entries.
                if (!params.containsKey("isBinaryData")) {
                    if (!params.containsKey("platform")) {
                        params.put("platform", "android");
                    }

                    if (!params.containsKey("version")) {
                        params.put("version", GlobalConfig.instance()
                                .getClientVersion());
                    }
                    if (!params.containsKey("device")) {
                        params.put("device", GlobalConfig.instance().getDevice());
                    }
                    if (!params.containsKey("deviceId")) {
                        params.put("deviceId", GlobalConfig.instance()
                                .getDeviceID());
                    }
                    if (!params.containsKey("registerChannel")) {
                        params.put("registerChannel", GlobalConfig.instance()
                                .getChannelName());
                    }
                }
                byte[] data = null;
                try {
                    StringBuilder sb = new StringBuilder();
                    Set<Entry<String, String>> entrySet = params.entrySet();
                    Iterator<Entry<String, String>> iter = entrySet.iterator();
                    // flag is true only during the first iteration, because each pair written
                    // clears it.
                    Boolean flag = true;
                    while (iter.hasNext()) {
                        Entry<String, String> entry = iter.next();
                        // The raw-body case applies only when the map has exactly one entry and
                        // its key is isBinaryData: the entry is both first and last. Then its
                        // value is sent unencoded as the whole body, so {isBinaryData: "abc"}
                        // sends "abc". In larger maps the key is encoded as an ordinary pair.
                        if (!iter.hasNext() && flag
                                && entry.getKey().equals("isBinaryData")) {
                            sb.append(entry.getValue());
                            isBinaryData = true;
                            break;
                        }
                        // Keys are written as they are, while values are URL-encoded as UTF-8; a
                        // null value becomes an empty string.
                        sb.append(entry.getKey());
                        sb.append('=');
                        sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                        sb.append('&');
                        flag = false;
                    }
                    // Removes the '&' that follows the last pair, so "a=1&b=2&" becomes "a=1&b=2".
                    // A raw body has no separator, so it is left alone.
                    if (!isBinaryData && sb.length() > 1) {
                        sb.deleteCharAt(sb.length() - 1);
                    }

                    // getBytes uses the platform default charset; the encoded pairs are ASCII, so
                    // only a raw binary value depends on it.
                    data = sb.toString().getBytes();
                } catch (Exception e) {
                }
                // setDoOutput(true) was set earlier, so the request body can be written after
                // connect().
                connection.connect();
                // data is null only when building the body threw, and then the request goes out
                // with an empty body.
                if (data != null) {
                    OutputStream writer = null;
                    DataOutputStream wr = null;
                    try {
                        writer = connection.getOutputStream();
                        wr = new DataOutputStream(new BufferedOutputStream(
                                connection.getOutputStream()));
                        wr.write(data);
                        wr.flush();
                    } catch (Exception e) {
                        LogUtil.trace("error happen when post data", e);
                    } finally {
                        if (wr != null) {
                            wr.close();
                        }
                        if (writer != null) {
                            writer.close();
                        }
                    }
                }

            } else {
                connection.connect();
            }

            // getResponseCode completes the request. Any status other than 200 leaves the builder
            // empty.
            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                String encoding = connection.getContentEncoding();
                if (encoding != null && encoding.contains("gzip")) {
                    bufferedReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(connection.getInputStream()), "UTF-8"));
                } else {
                    bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                }

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    responseBuilder.append(line);
                }
            }

        } catch (Exception e) {
            LogUtil.trace("Error while post request " + uri, e);
            // The builder is reset so that text read before the failure is not returned.
            responseBuilder = new StringBuilder();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LogUtil.trace("Error while closing inputstream");
                }
            }

            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtil.trace("Error while disconnect HttpURLConnection");
                }
            }
        }

        return responseBuilder.toString();
    }

    /**
     * Saves the body of urlpath into filename and returns true only when the number of bytes
     * written equals the reported Content-Length.
     */
    public static boolean download(String urlpath, String filename) {
        boolean success = false;
        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;

        try {
            URL url = new URL(urlpath);
            connection = (HttpURLConnection) url.openConnection();
            // Connect waits at most 5 s. No read timeout is set, so reads use the platform
            // default.
            connection.setConnectTimeout(5000);
            connection.connect();

            int length = connection.getContentLength();
            is = connection.getInputStream();
            bis = new BufferedInputStream(is);
            fos = new FileOutputStream(new File(filename));

            // The body is copied in chunks of at most 1024 bytes, and each chunk is written as
            // soon as it is read.
            byte data[] = new byte[1024];
            int total = 0;
            while (true) {
                int count = bis.read(data);

                if (-1 == count) {
                    break;
                }

                fos.write(data, 0, count);
                total += count;
            }

            // For example, a Content-Length of 2048 and reads of 1024 and 1024 give true. With no
            // Content-Length the length is -1 and the result is false. The file written so far
            // stays on disk either way.
            if (length == total) {
                success = true;
            }
        } catch (Exception e) {
            LogUtil.trace("Error while download file " + urlpath, e);
        } finally {
            // Each stream is closed on its own, so a failure closing one still lets the others and
            // the connection be released.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil.trace("Error while closing inputstream");
                }
            }

            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    LogUtil.trace("Error while closing bis");
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.trace("Error while closing fos");
                }
            }

            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtil.trace("Error while disconnect HttpURLConnection");
                } // 将连接关闭
            }
        }

        return success;
    }

    /**
     * 长轮询处理
     *
     * @param uri
     * @param params
     * @return
     */
    public static String getLongPolling(String uri, Map<String, String> params) {
        // Stays null when the poll times out or throws before the body is read; a non-200 status
        // gives an empty string instead.
        String result = null;
        HttpURLConnection connection = null;
        BufferedReader bufferedReader = null;
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // Only the platform and version defaults are added here, not the device, deviceId, channel
        // or sensor entries that getRequest adds.
        if (!params.containsKey("platform")) {
            params.put("platform", "android");
        }
        if (!params.containsKey("version")) {
            params.put("version", GlobalConfig.instance().getClientVersion());
        }
        final String paramStr = encodeUrl(params);
        if (!StringUtil.isEmpty(paramStr)) {
            if (uri.contains("?")) {
                uri += "&" + paramStr;
            } else {
                uri += "?" + paramStr;
            }
        }
        try {
            // Setup errors are swallowed here. The connection carries the basic headers only, with
            // none of buildParams' client headers and no cookie, authentication or sg header.
            try {
                URL url = new URL(uri);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("User-Agent", GlobalConfig.instance().getUserAgent());
                connection.setRequestProperty("Accept-Charset", "UTF-8");
                connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    connection.setRequestProperty("Connection", "close");
                }

                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded;charset=UTF-8");
                connection.setRequestProperty("Accept", "*/*");
                connection.setConnectTimeout(HttpUtil.TIMEOUT);
                connection.setUseCaches(false);

            } catch (Exception e) {
            }
            connection.setRequestMethod("GET");
            // The 60 s read timeout replaces the 20 s one used by the other requests.
            connection.setReadTimeout(LONGPOLLING_READ_TIMEOUT);
            connection.connect();
            int responseCode = connection.getResponseCode();
            String response = "";

            if (HttpURLConnection.HTTP_OK == responseCode) {
                String encoding = connection.getContentEncoding();
                if (encoding != null && encoding.contains("gzip")) {
                    bufferedReader = new BufferedReader(new InputStreamReader(
                            new GZIPInputStream(connection.getInputStream()), "UTF-8"));
                } else {
                    bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                }

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    response += line;
                }
            }
            // result is assigned only after the body has been fully read, so a timeout while
            // reading leaves it null.
            result = response;
        } catch (SocketTimeoutException e) {
            // 超时直接结束本次轮询，不记录日志
        } catch (Exception e) {
            // Errors other than a read or connect timeout are logged with the full URL, query
            // string included.
            LogUtil.trace("Error while get request " + uri, e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LogUtil.trace("Error while closing inputstream");
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtil.trace("Error while disconnect HttpURLConnection");
                }
            }
        }

        return result;
    }

}

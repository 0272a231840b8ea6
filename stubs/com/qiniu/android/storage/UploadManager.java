// Stands in for the Qiniu SDK's UploadManager: sends a file or bytes with key and token to the server replacement's storage (POST /upload).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.solnelix.lor.AppConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class UploadManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager() {
    }

    public void put(File file, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        start(file, null, key, token, completion, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        start(null, data, key, token, completion, options);
    }

    private void start(final File file, final byte[] data, final String key, final String token,
            final UpCompletionHandler completion, final UploadOptions options) {
        // Each upload gets a new thread and is sent as one multipart POST, with no retry and no
        // resume; Qiniu's manager splits large files into resumable blocks and retries on failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                String error = null;
                JSONObject reply = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) uploadUrl().openConnection();
                    String boundary = "----lorupload" + System.nanoTime();
                    byte[] head = (field(boundary, "key", key) + field(boundary, "token", token)
                            + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                            + (file != null ? file.getName() : "data") + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
                    long size = file != null ? file.length() : data.length;
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    conn.setFixedLengthStreamingMode(head.length + size + tail.length);
                    InputStream in = file != null ? new FileInputStream(file) : new java.io.ByteArrayInputStream(data);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(head);
                        byte[] buf = new byte[16 * 1024];
                        long sent = 0;
                        for (int r; (r = in.read(buf)) > 0; ) {
                            out.write(buf, 0, r);
                            sent += r;
                            progress(key, options, size == 0 ? 1.0 : (double) sent / size);
                        }
                        out.write(tail);
                    } finally {
                        in.close();
                    }
                    status = conn.getResponseCode();
                    InputStream body = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    String text = body == null ? "" : read(body);
                    conn.disconnect();
                    if (text.trim().startsWith("{")) {
                        reply = new JSONObject(text);
                    }
                    if (status != 200) {
                        error = reply != null && reply.has("error") ? reply.optString("error") : "HTTP " + status;
                    }
                } catch (Exception e) {
                    error = String.valueOf(e);
                }
                final ResponseInfo info = new ResponseInfo(status, error);
                final JSONObject response = reply;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (completion != null) {
                            completion.complete(key, info, response);
                        }
                    }
                });
            }
        }, "upload " + key).start();
    }

    private void progress(final String key, UploadOptions options, final double percent) {
        // Only the progress handler is read from the options; Qiniu also honours their extra
        // params, MIME type, CRC check and cancellation signal, which are ignored here.
        final UpProgressHandler handler = options != null ? options.progressHandler : null;
        if (handler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.progress(key, percent);
                }
            });
        }
    }

    /** The storage sits on the host of the app's current server: http://host:port/upload. */
    private static URL uploadUrl() throws IOException {
        URL server = new URL(AppConfig.currentServerUrl);
        return new URL(server.getProtocol(), server.getHost(), server.getPort(), "/upload");
    }

    private static String field(String boundary, String name, String value) {
        return "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

/*
 * Each override checks the raw flag set by the constructor and either defers to the multipart
 * superclass or handles the file itself. In raw mode getBody reads the whole file into memory and
 * reports progress per chunk, and after a successful response deliverResponse sends one completed
 * progress call before the usual delivery. Parsing is shared: the NetworkResponse comes back
 * unchanged, with cache headers read from it.
 */
package api.request;

import android.webkit.MimeTypeMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.client.core.network.upload.UploadProgress;

/**
 * Uploads a file and hands back the raw server response. Two kinds:
 * <ul>
 * <li>multipart POST to the API (avatar, article image): the file under a form field plus text
 * fields, with the session headers of MultipartRequest;</li>
 * <li>plain upload of the file's bytes to a pre-signed storage URL (method given, usually PUT),
 * without session headers, reporting progress as the bytes are read for sending. A progress
 * listener may throw to abort the upload; the error listener then gets the failure.</li>
 * </ul>
 */
public class FileUploadRequest extends MultipartRequest<NetworkResponse> {

    private final boolean raw;
    private final UploadProgress.Listener progressListener;
    /**
     * Taken from file.length() when the request is built; it stays zero in multipart mode.
     */
    private long totalBytes;

    public FileUploadRequest(String url, String baseUrl, String fileName, String fieldName, String sessionId, String tag,
                             File file, Map<String, String> params,
                             Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(url, baseUrl, Request.Method.POST, fileName, fieldName, sessionId, tag, file, params, listener, errorListener);
        this.raw = false;
        this.progressListener = null;
    }

    public FileUploadRequest(int method, String url, File file, UploadProgress.Listener progressListener,
                             Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(url, "", method, file.getName(), "file", null, url, file, null, listener, errorListener);
        this.raw = true;
        this.progressListener = progressListener;
        this.totalBytes = file.length();
    }

    @Override
    public Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverResponse(NetworkResponse response) {
        // Reports totalBytes as both read and total with the done flag, so completion is signalled
        // only once the server has answered.
        if (raw && progressListener != null) {
            progressListener.onProgress(totalBytes, totalBytes, true);
        }
        super.deliverResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (!raw) {
            return super.getBody();
        }
        // Presizes from the long length, clamped to int range: a 153600-byte file gets a
        // 153600-byte buffer, and longer files are capped at Integer.MAX_VALUE.
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, Math.min(totalBytes, Integer.MAX_VALUE)));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            long read = 0;
            int n;
            // Reads 64 KB chunks and reports after each: a 153600-byte file gives calls at 65536,
            // 131072 and 153600.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                if (progressListener != null) {
                    progressListener.onProgress(read, totalBytes, false);
                }
            }
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so a read failure is wrapped in it and the
            // request ends as an error.
            throw new AuthFailureError("Cannot read " + file, e);
        }
        return out.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        if (!raw) {
            return super.getBodyContentType();
        }
        // The type comes from the extension, lowercased with Locale.ROOT so the device locale
        // cannot alter it; photo.JPG gives image/jpeg, and an unknown extension falls back to
        // application/octet-stream.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Map<String, String> getHeaders() {
        // Raw mode sends no headers at all, so the session headers never reach the upload URL.
        return raw ? new HashMap<>() : super.getHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        return raw ? null : super.getParams();
    }
}

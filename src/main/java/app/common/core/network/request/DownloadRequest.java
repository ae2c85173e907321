/*
 * Volley request that writes its response body to disk instead of parsing it. execute() queues it
 * on the shared ApiClient queue. parseNetworkResponse writes the bytes to a ".part" file beside
 * the target and renames that file over the target. deliverResponse then hands the target to the
 * listener. The target file is fixed at construction and is the same object on every delivery.
 */
package app.common.core.network.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.weldatra.advodroid.util.ContextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.api.client.ApiClient;

/**
 * Downloads a URL into a file through the app's request queue. The listener gets the written file;
 * a network error, an error status or a failed write goes to the error listener and leaves no
 * partial file behind.
 */
public class DownloadRequest extends Request<File> {

    private final File target;
    private final Response.Listener<File> listener;

    public DownloadRequest(int method, String url, File target, Response.Listener<File> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.target = target;
        this.listener = listener;
        // The file on disk is the result, so Volley's cache would only hold a second copy of the
        // bytes.
        setShouldCache(false);
        // The first attempt times out after 30 s and one retry is allowed; Volley grows the
        // timeout by the multiplier, so the retry waits 60 s.
        setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
    }

    public File getTarget() {
        return target;
    }

    /**
     * Queues the download, cancelling an earlier download of the same URL.
     */
    public void execute() {
        ApiClient client = ApiClient.getInstance(ContextUtil.getContext());
        // The cancel runs before the add, so it cannot reach this request itself.
        client.cancelAll(getUrl());
        client.addToQueue(this, getUrl());
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        File tmp = new File(target.getPath() + ".part");
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(response.data);
            }
            // The old target is removed before the rename; if the rename still fails, the catch
            // deletes the partial file, so no file is left at the target.
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("Cannot move download to " + target);
            }
            return Response.success(target, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            tmp.delete();
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(File response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

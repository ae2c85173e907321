package app.submit.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.newrelic.agent.android.instrumentation.ApacheInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.programs.FileUtils;
import app.web.util.UrlParams;
import app.submit.di.ContentType;
import app.submit.di.sources.UploadProgressListener;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@Instrumented
public class MediaDownloadTask extends ProgressTask<File>{

    public Context context;
    /**
     * Also chooses the folder in doInBackground: true writes under external storage "/SCNow",
     * false under the app's download directory.
     */
    public boolean useIntentView = true;
    /**
     * Written by openHttpStream or openContentStream while opening, then read in doInBackground;
     * when set, it includes the leading dot, e.g. ".jpeg".
     */
    public String extension;
    public UploadProgressListener progressListener;
    public ContentType mediaType;
    /**
     * Optional; it must be set through setCallback before the task finishes for non-viewing
     * results to be delivered.
     */
    public UriCallback callback;

    public MediaDownloadTask(Context ctx, UploadProgressListener progressListener, String status, boolean intentView, ContentType mediaType){
        super(ctx, status);
        context = ctx;
        useIntentView = intentView;
        this.mediaType = mediaType;
        this.progressListener = progressListener;
    }

    @Override
    public void onPostExecute(File output) {
        if(output != null) {

            String absFilePath = output.getAbsolutePath();
            // The follow-up work waits until the scanner reports back with the file's path and a
            // content Uri.
            MediaScannerConnection.OnScanCompletedListener listener = (path, uri) -> onMediaScanned(output, path, uri);

            MediaScannerConnection.scanFile(
                context,
                new String[]{absFilePath},
                null,
                listener
            );
        } else if(callback != null){
            callback.onResult(null);
        }
    }


    /**
     * Handles firing off the associated actions necessary on the media after it has been scanned.
     */
    private void onMediaScanned(File mediaFile, String path, Uri dispURI) {
        // Viewing uses the scanner's content Uri, while the callback gets a file Uri built from
        // the saved file; with viewing off and no callback, nothing happens.
        if(useIntentView){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(dispURI);
            context.startActivity(intent);
        }
        else if(callback != null) {
            callback.onResult(Uri.fromFile(mediaFile));
        }
    }

    /**
     * Executed in a background thread. Downloads file from url and saves to filesystem.
     * Returns the saved file if successful, null otherwise.
     * params[0]: URL to download from.
     * Saves to Environment.getExternalStorageDirectory().toString() + "/SCNow" when viewing via intent,
     * otherwise to the download directory.
     */
    @Override
    public File doInBackground(String... params) {
        File output = null;
        // A failed open returns null at once, and onPostExecute reports that to the callback.
        InputStream is = openStream(params[0]);
        if(is == null)
            return null;
        String direcotory = useIntentView
            ? Environment.getExternalStorageDirectory().toString() + "/SCNow"
            : FileUtils.getDownloadDirectory(context).getAbsolutePath()
        ;
        // fall back to the media type's extension
        if(StringUtils.isEmpty(extension))
            extension = this.mediaType.getFileExtension();
        output = FileUtils.saveStreamToFile(is, direcotory, extension);
        return output;
    }

    public final InputStream openStream(String spec) {
        return spec.startsWith("content://") ? openContentStream(spec) : openHttpStream(spec);
    }

    public final InputStream openHttpStream(String spec) {
        InputStream output = null;
        HttpResponse response = null;
        HttpEntity entity = null;
        try {
            HttpGet httpget = new HttpGet(spec);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // Set before the request, so the URL's extension is kept even if the download fails;
            // an URL without one leaves it null.
            String urlExtension = MimeTypeMap.getFileExtensionFromUrl(spec);
            extension = StringUtils.isEmpty(urlExtension) ? null : String.format(".%s", urlExtension);
            response = ApacheInstrumentation.execute(httpClient, httpget);
            int status = response.getStatusLine().getStatusCode();
            // Any status other than 200, including other 2xx codes, counts as a failure and yields
            // a null stream.
            if (status != HttpStatus.SC_OK)  {
                Timber.e("Error downloading file. Status code: " + status + ", URL: " + spec);
                return null;
            }
            entity = response.getEntity();
            // The returned stream is read and saved later in doInBackground, not here.
            output = entity.getContent();
        } catch (IllegalStateException | IOException | NullPointerException ex) {
            Timber.e(ex, "Error downloading file from url: %s", spec);
            // Entity is still null if the failure happened before the body was fetched.
            UrlParams.consumeEntityQuietly(entity);
        }
        return output;
    }

    public final InputStream openContentStream(String uri){
        InputStream is = null;
        if (uri != null) {
            Uri parsed = Uri.parse(uri);
            try {
                ContentResolver cr = context.getContentResolver();
                final String mimeType = cr.getType(parsed);
                // An unknown MIME type, or one not starting with the media type's label, leaves
                // the stream null, which doInBackground treats as a failure.
                if (mimeType != null && mimeType.startsWith(this.mediaType.getLabel())) {
                    // For example, "image/jpeg" becomes ".jpeg".
                    extension = String.format(".%s", mimeType.split("/")[1]);//eg "jpeg" or "mp4"
                    is = cr.openInputStream(parsed);
                }
            } catch (FileNotFoundException e) {
                Timber.e(e, "Error downloading content from URI: %s", uri);
            }
        }
        return is;
    }

    public void setCallback(UriCallback callback){
        this.callback = callback;
    }
}

/*
 * Turns a picked or captured media URI into one the subclass can check, then calls back into it.
 * loadFromUri sorts the URI by prefix. URIs from the listed provider authorities go to the
 * subclass's download task, which reports back through onDownloadResult. file: URIs are checked on
 * disk, and all other URIs are queried through the content resolver. A null passed to onUriReady
 * or onDownloadResult means failure.
 */
package app.submit.di.sources;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.newrelic.agent.android.instrumentation.Instrumented;

import app.analytics.Analytics;
import app.programs.FileUtils;
import app.submit.di.ContentType;
import app.submit.photo.MediaDownloadTask;
import app.submit.photo.PhotoPickerListener;

import java.io.File;

@Instrumented
public abstract class BaseMediaSource implements ContentSheetPresenter {
    public PhotoPickerListener launcher;
    public UploadProgressListener listener;
    public Context context;
    /**
     * Set by the subclass in createDownloadTask; loadFromUri attaches its callback through this
     * field, not through the returned value.
     */
    public MediaDownloadTask downloadTask;
    /**
     * Target URI of the last camera launch, set by the subclass's launchSource and read when the
     * capture result arrives.
     */
    public Uri outputUri;

    public BaseMediaSource(UploadProgressListener listener, PhotoPickerListener launcher, Context context) {
        this.listener = listener;
        this.launcher = launcher;
        this.context = context;
    }

    public void trackEvent(String eventName) {
        Analytics.trackEvent(eventName);
    }

    public void loadFromUri(Uri uri, ContentType contentType) {
        if (uri != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};

            // The prefix checks below use this original string, so the gallery3d rewrite changes
            // only the URI passed on, not which branch is taken.
            String uriString = uri.toString();
            if (uriString.startsWith("content://com.android.gallery3d.provider")) {
                // Point the legacy gallery3d authority at the Google one
                uri = Uri.parse(uriString.replace("com.android.gallery3d", "com.google.android.gallery3d"));
            }
            // Content from these providers is fetched through a download task
            if (uriString.startsWith("content://com.sec.android.gallery3d.provider") || uriString.startsWith("content://com.google.android.gallery3d") ||
                    uriString.startsWith("content://com.google.android.apps.photos.content") || uriString.startsWith("content://com.android.providers.media.documents") ||
                    uriString.startsWith("content://com.android.providers.downloads.documents") || uriString.startsWith("content://com.google.android.apps.docs.storage")) {
                MediaDownloadTask downloadTask = createDownloadTask();
                if (downloadTask != null) {
                    // Relies on createDownloadTask having stored the task in the downloadTask
                    // field, as both subclasses do.
                    this.downloadTask.setCallback(this::onDownloadResult);
                    this.downloadTask.execute(uri.toString());
                } else {
                    onDownloadResult(null);
                }

            } else if (uriString.startsWith("file:")) {
                String path = FileUtils.uriToPath(uriString);
                if (!(new File(path).exists())) {
                    onUriReady(null);
                } else {
                    onUriReady(Uri.fromFile(new File(path)));
                }
            } else {
                Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                // case when cursor doesn't have anything null it out
                if (cursor != null && cursor.moveToFirst()) {
                    // Only a non-empty result is required; the cursor is closed before the
                    // callback and the original URI, not a column value, is passed on.
                    cursor.close();
                    onUriReady(uri);
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    onUriReady(null);
                }
            }
        } else {
            onUriReady(null);
        }
    }

}

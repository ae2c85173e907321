/*
 * Runs one CursorLoader over the device's media through the activity's LoaderManager and folds its
 * rows into one row per folder, which goes to the AlbumLoaderCallbacks until onDestroy. The
 * folding reuses AlbumCollection's mediaSelection and isOffered, so the folders and counts agree
 * with what the grid shows. currentSelection is only stored here; the owner sets it with
 * setStateCurrentSelection and reads it back.
 */
package app.consent.media.picker.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.weldatra.advodroid.mediaPicker.internal.entity.Album;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import media.picker.util.mime.MimeType;

/**
 * Loads the folders (albums) of the device's media for the folder spinner, the "All" album
 * first, and remembers which folder is chosen.
 */
public class AlbumLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Distinct from AlbumCollection's id 2 on the same LoaderManager.
     */
    private static final int LOADER_ID = 1;

    public interface AlbumLoaderCallbacks {
        void setAlbumsLoaded(Cursor cursor);

        void clearFoldersCursor();
    }

    private WeakReference<FragmentActivity> activity;
    private LoaderManager loaderManager;
    private AlbumLoaderCallbacks callbacks;
    private int currentSelection;

    public void onCreate(FragmentActivity activity, AlbumLoaderCallbacks callbacks) {
        this.activity = new WeakReference<>(activity);
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }

    public void onDestroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        callbacks = null;
    }

    /**
     * A second call reuses the existing loader instead of starting a new query.
     */
    public void loadAlbums() {
        if (loaderManager != null) {
            loaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new AlbumCursorLoader(activity.get());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Null data is not passed on, so the callbacks only ever see a cursor.
        if (callbacks != null && data != null) {
            callbacks.setAlbumsLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.clearFoldersCursor();
        }
    }

    /**
     * One row per folder holding media the picker offers: id, name, newest item as cover and the
     * item count, after an "All" row over every folder.
     */
    static final class AlbumCursorLoader extends CursorLoader {

        /**
         * Output columns, in the order each row array fills them: row id, bucket id, name, cover
         * URI and count.
         */
        private static final String[] COLUMNS = {"_id", Album.COLUMN_BUCKET_ID, Album.COLUMN_BUCKET_DISPLAY_NAME,
                Album.COLUMN_URI, Album.COLUMN_COUNT};
        private static final String[] PROJECTION = {MediaStore.MediaColumns._ID, "bucket_id", "bucket_display_name",
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE};

        AlbumCursorLoader(Context context) {
            super(context, MediaStore.Files.getContentUri("external"), PROJECTION,
                    AlbumCollection.mediaSelection(), null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        }

        @Override
        public Cursor loadInBackground() {
            Cursor media = super.loadInBackground();
            MatrixCursor albums = new MatrixCursor(COLUMNS);
            // With no query result the list still has an All row, with id -1, no cover and a count
            // of 0.
            if (media == null) {
                albums.addRow(new Object[]{-1L, Album.ALBUM_ID_ALL, "All", null, 0L});
                return albums;
            }
            // The LinkedHashMap keeps folders in the order their first offered item appears; with
            // the newest-first sort, the folder holding the newest item comes first.
            Map<String, Object[]> buckets = new LinkedHashMap<>();
            String allCover = null;
            long total = 0;
            try {
                while (media.moveToNext()) {
                    long id = media.getLong(media.getColumnIndex(MediaStore.MediaColumns._ID));
                    String mimeType = media.getString(media.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    if (!AlbumCollection.isOffered(mimeType)) {
                        continue;
                    }
                    String bucketId = media.getString(media.getColumnIndex("bucket_id"));
                    String bucketName = media.getString(media.getColumnIndex("bucket_display_name"));
                    String cover = coverUri(id, mimeType).toString();
                    // Because rows arrive newest first, the first offered item becomes the All
                    // cover, and each folder's first item becomes that folder's cover.
                    if (allCover == null) {
                        allCover = cover;
                    }
                    total++;
                    Object[] row = buckets.get(bucketId);
                    if (row == null) {
                        // Folder rows are numbered 1, 2, ... in discovery order, leaving 0 for the
                        // All row.
                        row = new Object[]{(long) (buckets.size() + 1), bucketId, bucketName, cover, 0L};
                        buckets.put(bucketId, row);
                    }
                    // The count starts at 0 and is raised for every item, the first included.
                    // Example: items A in X, B in Y and C in X give All (total 3, cover A), X (id
                    // 1, cover A, count 2) and Y (id 2, cover B, count 1).
                    row[4] = (Long) row[4] + 1;
                }
            } finally {
                media.close();
            }
            // The All row is added after the scan because its total and cover are only known then,
            // yet it still comes first in the cursor.
            albums.addRow(new Object[]{0L, Album.ALBUM_ID_ALL, "All", allCover, total});
            for (Object[] row : buckets.values()) {
                albums.addRow(row);
            }
            return albums;
        }

        private static Uri coverUri(long id, String mimeType) {
            // Video rows get a video content URI and all other rows an image content URI, each
            // with the media id appended.
            Uri base = MimeType.checker.isVideo(mimeType)
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(base, String.valueOf(id));
        }
    }
}

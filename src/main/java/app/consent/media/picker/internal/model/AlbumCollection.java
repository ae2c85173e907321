/*
 * Drives one CursorLoader through the activity's LoaderManager. onCreate binds it, load or
 * restartLoader starts a query for an album, and the finished cursor goes to the
 * AlbumCollectionCallbacks until onDestroy removes them. The query narrows rows in SQL by media
 * type, size and folder, and loadInBackground then filters them again in memory with isOffered
 * against the shared AppConfig. mediaSelection and isOffered are package-level, so AlbumLoader
 * applies the same rules to its folder list.
 */
package app.consent.media.picker.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.weldatra.advodroid.mediaPicker.internal.entity.Album;

import java.lang.ref.WeakReference;
import java.util.Set;

import app.consent.media.picker.internal.config.AppConfig;
import media.picker.util.mime.MimeType;

/**
 * Loads the media of one album for the picker's grid, newest first, keeping only the types the
 * configuration offers. capture is accepted for the album's count; the grid itself shows no
 * camera tile (the sheet's camera button takes pictures).
 */
public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Must differ from AlbumLoader's id 1, because both register with the same activity
     * LoaderManager.
     */
    private static final int LOADER_ID = 2;
    private static final String ARGS_ALBUM = "args_album";
    private static final String ARGS_ENABLE_CAPTURE = "args_enable_capture";

    public interface AlbumCollectionCallbacks {
        void setAdapterCursor(Cursor cursor);

        void clearAdapterCursor();
    }

    private WeakReference<FragmentActivity> activity;
    private LoaderManager loaderManager;
    private AlbumCollectionCallbacks callbacks;

    /**
     * Must run before load or restartLoader; until then loaderManager is null and those calls do
     * nothing.
     */
    public void onCreate(FragmentActivity activity, AlbumCollectionCallbacks callbacks) {
        this.activity = new WeakReference<>(activity);
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }

    /**
     * With the callbacks cleared, a result that arrives after destruction is dropped instead of
     * reaching a dead screen.
     */
    public void onDestroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        callbacks = null;
    }

    /**
     * initLoader reuses an existing loader with this id and keeps its first arguments, so
     * switching to another album needs restartLoader.
     */
    public void load(Album album, boolean enableCapture) {
        if (loaderManager != null) {
            loaderManager.initLoader(LOADER_ID, args(album, enableCapture), this);
        }
    }

    public void restartLoader(Album album, boolean enableCapture) {
        if (loaderManager != null) {
            loaderManager.restartLoader(LOADER_ID, args(album, enableCapture), this);
        }
    }

    private static Bundle args(Album album, boolean enableCapture) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALBUM, album);
        args.putBoolean(ARGS_ENABLE_CAPTURE, enableCapture);
        return args;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Missing args or a missing album leave album null, which the loader treats as the All
        // album.
        Album album = args == null ? null : args.getParcelable(ARGS_ALBUM);
        return new AlbumMediaLoader(activity.get(), album);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (callbacks != null) {
            callbacks.setAdapterCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.clearAdapterCursor();
        }
    }

    /**
     * Selection over the files table: images, plus videos when the configuration offers any.
     */
    static String mediaSelection() {
        // Any type that is not an image counts as video. Example: a set of JPEG and MP4 gives
        // (media_type=1 OR media_type=3) AND _size>0, while an image-only or null set gives
        // media_type=1 AND _size>0.
        boolean videos = false;
        Set<MimeType> types = AppConfig.getInstance().mimeTypeSet;
        if (types != null) {
            for (MimeType type : types) {
                if (!type.isImage()) {
                    videos = true;
                }
            }
        }
        String images = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        String media = videos
                ? "(" + images + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")"
                : images;
        return media + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    }

    /**
     * Whether the picker offers media of this MIME type (GIFs only when allowed).
     */
    static boolean isOffered(String mimeType) {
        AppConfig config = AppConfig.getInstance();
        // The GIF check comes first, so with showGif false a GIF is refused even when its type is
        // in the set.
        if (MimeType.checker.isGif(mimeType) && !config.showGif) {
            return false;
        }
        // With no set there is no MIME filter, and every row passes.
        if (config.mimeTypeSet == null) {
            return true;
        }
        for (MimeType type : config.mimeTypeSet) {
            // Matching is exact string equality with the type's name.
            if (type.getMimeTypeName().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The media of the album (all albums for the "All" album) with the columns Item.fromCursor
     * reads.
     */
    static final class AlbumMediaLoader extends CursorLoader {

        private static final String[] PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, "duration"};

        AlbumMediaLoader(Context context, Album album) {
            // For a real album, the folder id is bound as a selection argument; rows are sorted
            // newest modified first.
            super(context, MediaStore.Files.getContentUri("external"), PROJECTION,
                    album == null || album.isAll() ? mediaSelection() : mediaSelection() + " AND bucket_id=?",
                    album == null || album.isAll() ? null : new String[]{album.getId()},
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        }

        @Override
        public Cursor loadInBackground() {
            Cursor media = super.loadInBackground();
            // Uses the same columns as the query, so readers of this cursor see the usual layout.
            MatrixCursor offered = new MatrixCursor(PROJECTION);
            if (media == null) {
                // A failed query yields an empty cursor rather than null, so the adapter still
                // gets a cursor.
                return offered;
            }
            try {
                while (media.moveToNext()) {
                    String mimeType = media.getString(media.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    if (isOffered(mimeType)) {
                        // Columns are read by position 0, 1, 3 and 4, which relies on the
                        // PROJECTION order; reordering PROJECTION breaks this copy.
                        offered.addRow(new Object[]{
                                media.getLong(0), media.getString(1), mimeType, media.getLong(3), media.getLong(4)});
                    }
                }
            } finally {
                media.close();
            }
            return offered;
        }
    }
}

/*
 * Acts as an in-memory media store provider backed by a static list of files, where a file's
 * 1-based position is its id in every uri. start fills the list and registers the provider. query,
 * getType and openFile map uris or name arguments back to list entries, and insert appends a file
 * in the camera folder and returns its uri. The list and folder are static, so each start replaces
 * the previous state, and file and insert rely on start having run.
 */
package backend;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's media store (authority "media"), which Robolectric lacks: one row per file it holds
 * (pictures and videos, newest last), the rows apps insert as camera targets, and the files
 * themselves. Scanner is the device's media scanner, which reports each file it is given as scanned.
 */
public class Gallery extends ContentProvider {

    /**
     * Position i holds the file whose id is i + 1; entries are only ever appended, so an id keeps
     * pointing at the same file until the next start.
     */
    private static final List<File> FILES = new ArrayList<>();
    private static File folder;

    /** Starts the media store holding the files; camera shots go into the folder. */
    public static void start(File cameraFolder, File... files) {
        FILES.clear();
        FILES.addAll(Arrays.asList(files));
        folder = cameraFolder;
        Robolectric.buildContentProvider(Gallery.class).create("media");
    }

    /** The file behind a media store uri, e.g. the one a camera app writes its shot into. */
    public static File file(Uri uri) {
        // Ids are 1-based: a uri ending in 3 maps to FILES.get(2). A non-numeric last segment
        // throws NumberFormatException, and an id past the end throws IndexOutOfBoundsException.
        return FILES.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
    }

    private static String mime(File f) {
        // The type comes from the extension alone: .mp4 is video, .png is PNG, and every other
        // name, including one with no extension, is treated as JPEG.
        return f.getName().endsWith(".mp4") ? "video/mp4" : f.getName().endsWith(".png") ? "image/png" : "image/jpeg";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Rows of one file (a uri ending in its id) or of all files, narrowed by a name or path argument. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor rows = new MatrixCursor(projection);
        String id = uri.getLastPathSegment();
        for (int i = 0; i < FILES.size(); i++) {
            File f = FILES.get(i);
            if (id != null && id.matches("\\d+") && Integer.parseInt(id) != i + 1
                    || args != null && args.length > 0 && !args[0].equals(f.getName()) && !args[0].equals(f.getPath())) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int k = 0; k < projection.length; k++) {
                // The values line up by index with the column names on the next line: duration is
                // always 0, the bucket is always "1" and "Camera", and media_type is 3 for video
                // and 1 otherwise, as in MediaStore.
                List<Object> values = Arrays.asList(i + 1L, f.getName(), mime(f), f.length(), 0L, "1", "Camera", mime(f).startsWith("video") ? 3 : 1, f.getPath());
                int column = Arrays.asList("_id", "_display_name", "mime_type", "_size", "duration", "bucket_id", "bucket_display_name", "media_type", "_data").indexOf(projection[k]);
                // Columns not in that list are filled with null, so any projection is accepted.
                row[k] = column < 0 ? null : values.get(column);
            }
            rows.addRow(row);
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return mime(file(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is opened read-only whatever mode the caller asks for.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the path is recorded and no file is created on disk. The returned uri ends in the
        // new list size, which is the new file's id, so file later resolves it to this same File.
        FILES.add(new File(folder, values.getAsString("_display_name")));
        return Uri.parse("content://media/external/file/" + FILES.size());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates are reported as one changed row and deletes as none; neither touches the list.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, null);
            }
        }
    }
}

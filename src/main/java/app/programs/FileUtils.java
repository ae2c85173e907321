/*
 * Static helpers for the app's media files, with no state. Folder getters ask for the app's
 * external files folder of a type, fall back to the same name under internal storage, and create
 * it on demand. Copying, reading and stream saving all pass through one buffered loop that never
 * closes streams, so each caller closes its own. Deletion routes paths and file URIs to plain file
 * deletes, and content URIs to the content resolver. URI helpers turn content URIs into real paths
 * through UriPathResolver, or into copies in the cache folder, and several methods use the global
 * context from ContextUtil.
 */
package app.programs;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.weldatra.advodroid.util.ContextUtil;

import org.apache.commons.lang3.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

import app.media.uri.util.UriPathResolver;
import app.submit.di.ContentType;
import timber.log.Timber;

/**
 * File helpers for media and assets: the app's media folders, copying, moving, deleting, sizes,
 * and turning content and file URIs into files.
 */
public class FileUtils {

    private FileUtils() {
    }

    // -----------------------
    // Folders
    // -----------------------

    /**
     * The app's own pictures folder on external storage (created on demand).
     */
    public static String getPicturesDirectory() {
        // Uses the global context, so it works without a Context argument but needs ContextUtil to
        // be initialised first.
        return ensureDir(externalDir(Environment.DIRECTORY_PICTURES)).getPath();
    }

    public static String getVideosDirectory() {
        return ensureDir(externalDir(Environment.DIRECTORY_MOVIES)).getPath();
    }

    public static File getDownloadDirectory(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; the files/Download
        // folder under internal storage takes its place.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return ensureDir(dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * Videos go to the movies folder, everything else to the pictures folder.
     */
    public static File getMediaDirectory(Context context, ContentType contentType) {
        String type = contentType == ContentType.VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File dir = context.getExternalFilesDir(type);
        return ensureDir(dir != null ? dir : new File(context.getFilesDir(), type));
    }

    /**
     * The fallback mirrors the public getters: with no external storage, "Pictures" becomes
     * files/Pictures in internal storage.
     */
    private static File externalDir(String type) {
        Context context = ContextUtil.getContext();
        File dir = context.getExternalFilesDir(type);
        return dir != null ? dir : new File(context.getFilesDir(), type);
    }

    /**
     * mkdirs also creates missing parent folders; its result is not checked, so the returned
     * folder may still be absent.
     */
    private static File ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    // -----------------------
    // Copy, move, read, write
    // -----------------------

    public static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copyStream(in, out);
        }
    }

    /**
     * Renames the file; when that is not possible (other volume) it is copied and the source
     * deleted.
     */
    public static void moveFile(File source, File target) throws IOException {
        // The target is cleared first so that either the rename or the copy below replaces it
        // rather than meeting an existing file.
        if (target.exists()) {
            target.delete();
        }
        // renameTo only works within one volume; when it fails the data is copied and the source
        // removed afterwards, so the source survives a failed copy.
        if (!source.renameTo(target)) {
            copy(source, target);
            source.delete();
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            return out.toByteArray();
        }
    }

    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.e(e, "Cannot read asset %s", name);
            // Failures are logged and give an empty string, so callers cannot tell a missing asset
            // from an empty one.
            return "";
        }
    }

    /**
     * Writes the stream to a new file with a random name and the given extension in the folder
     * and closes the stream; null when writing fails.
     */
    public static File saveStreamToFile(InputStream inputStream, String directory, String extension) {
        File dir = ensureDir(new File(directory));
        // "jpg" and ".jpg" both give ".jpg"; a blank extension gives a file name with no
        // extension.
        String suffix = StringUtils.isBlank(extension) ? "" : (extension.startsWith(".") ? extension : "." + extension);
        File output = new File(dir, UUID.randomUUID().toString() + suffix);
        try (OutputStream out = new FileOutputStream(output)) {
            copyStream(inputStream, out);
            return output;
        } catch (IOException e) {
            Timber.e(e, "Cannot save stream");
            // The partly written file is removed so failed saves leave nothing behind.
            output.delete();
            return null;
        } finally {
            // The input stream is closed on success and on failure alike, so the caller gives up
            // ownership of it.
            closeQuietly(inputStream);
        }
    }

    /**
     * Reads in 8 KB chunks until read returns -1 at end of stream, writing only the bytes actually
     * read in each pass.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    // -----------------------
    // Delete
    // -----------------------

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, so only folders recurse; children go first
        // because a folder can only be deleted once empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result covers only this file or folder; failures on children are ignored.
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteFile(String path) {
        // The path may also be a "file:" URI string, which fileFromPath converts to a plain path.
        return StringUtils.isNotBlank(path) && deleteFile(fileFromPath(path));
    }

    /**
     * Deletes a file URI's file, or the content provider row of a content URI.
     */
    public static boolean deleteFile(Uri uri) {
        if (uri == null) {
            return false;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try {
                // The resolver gives the number of rows removed, so a URI matching nothing counts
                // as not deleted.
                return ContextUtil.getContext().getContentResolver().delete(uri, null, null) > 0;
            } catch (RuntimeException e) {
                Timber.e(e, "Cannot delete %s", uri);
                return false;
            }
        }
        // Any non-content URI, e.g. a file URI, is deleted through its path component.
        return deleteFile(uri.getPath());
    }

    public static boolean deleteUri(Uri uri) {
        return deleteFile(uri);
    }

    public static void deleteFiles(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            deleteFile(path);
        }
    }

    public static boolean removeFile(String path) {
        return deleteFile(path);
    }

    // -----------------------
    // Sizes
    // -----------------------

    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0L;
    }

    public static float getFileSizeMb(File file) {
        // Divides by 1024 squared, so 1048576 bytes gives 1.0.
        return getFileSize(file) / (1024f * 1024f);
    }

    /**
     * Human readable size, e.g. "512 B", "1.5 KB", "12.3 MB".
     */
    public static String formatFileSize(long size) {
        // Zero and negative sizes stop here, since log10 of zero is negative infinity and would
        // give a negative group index.
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The group is the power of 1024 below the size: 1536 bytes gives log10 1536 / log10 1024
        // ≈ 1.06, group 1, then 1536 / 1024 = 1.5, so "1.5 KB"; 500 gives group 0 and "500 B".
        int group = (int) (Math.log10(size) / Math.log10(1024));
        // Sizes of 1024^5 bytes and more stay in terabytes rather than overrunning the unit array.
        group = Math.min(group, units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * Duration in seconds, 0 when the file is not a readable video.
     */
    public static float getVideoDuration(File file) {
        if (file == null || !file.exists()) {
            return 0f;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The retriever reports milliseconds, so "2500" gives 2.5 seconds; a number that does
            // not parse throws a RuntimeException and gives 0.
            return duration == null ? 0f : Long.parseLong(duration) / 1000f;
        } catch (RuntimeException e) {
            return 0f;
        } finally {
            try {
                // Release runs even after a failed setDataSource, and its own errors are swallowed
                // so they cannot replace the returned value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // -----------------------
    // Paths and URIs
    // -----------------------

    public static File fileFromPath(String path) {
        return new File(uriToPath(path));
    }

    public static File fileFromUri(Uri uri) {
        // Same result as getFileFromUri.
        return getFileFromUri(uri);
    }

    public static File getFile(Uri uri) {
        return getFileFromUri(uri);
    }

    /**
     * The file behind a file URI, or behind a content URI whose provider exposes a path; null
     * when there is none.
     */
    public static File getFileFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Content URIs only map to a file when the resolver finds a real path; providers
            // without one give null.
            String path = UriPathResolver.getPath(ContextUtil.getContext(), uri);
            return path != null ? new File(path) : null;
        }
        return uri.getPath() != null ? new File(uri.getPath()) : null;
    }

    /**
     * "file:///a/b.jpg" gives "/a/b.jpg"; a plain path is returned as it is.
     */
    public static String uriToPath(String uriString) {
        if (uriString != null && uriString.startsWith("file:")) {
            String path = Uri.parse(uriString).getPath();
            return path != null ? path : uriString;
        }
        return uriString;
    }

    public static String getFilePath(String pathOrUri) {
        return uriToPath(pathOrUri);
    }

    /**
     * A file URI for the content URI's file where its provider gives a path, else the URI as it is.
     */
    public static Uri getFileUri(Uri contentUri, Context context) {
        if (ContentResolver.SCHEME_CONTENT.equals(contentUri.getScheme())) {
            // A null context falls back to the global application context.
            String path = UriPathResolver.getPath(context != null ? context : ContextUtil.getContext(), contentUri);
            if (path != null) {
                return Uri.fromFile(new File(path));
            }
        }
        return contentUri;
    }

    /**
     * A file URI the app can read directly: file URIs as they are, content URIs copied into the
     * cache folder (keeping the extension of their type).
     */
    public static Uri resolveUri(Uri uri, Context context) {
        if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri;
        }
        String path = UriPathResolver.getPath(context, uri);
        // A real, readable path is used as is and avoids copying the content.
        if (path != null && new File(path).canRead()) {
            return Uri.fromFile(new File(path));
        }
        // The extension comes from the provider's MIME type, so the cache copy keeps a
        // type-matching file name.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return uri;
            }
            // Each call writes a new copy with a random name in the cache folder; copies are not
            // reused between calls.
            File copy = new File(context.getCacheDir(), UUID.randomUUID().toString() + (extension != null ? "." + extension : ""));
            try (OutputStream out = new FileOutputStream(copy)) {
                copyStream(in, out);
            }
            return Uri.fromFile(copy);
        } catch (IOException | SecurityException e) {
            Timber.e(e, "Cannot resolve %s", uri);
            return uri;
        }
    }

    public static boolean isImageUri(Uri uri) {
        // StringUtils.startsWith is null-safe, so an unknown MIME type simply counts as not an
        // image.
        return StringUtils.startsWith(mimeTypeOf(uri), "image/");
    }

    public static boolean isVideoUri(Uri uri) {
        return StringUtils.startsWith(mimeTypeOf(uri), "video/");
    }

    private static String mimeTypeOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Content URIs are typed by their provider; all other URIs are typed by the file
            // extension in the URI string.
            return ContextUtil.getContext().getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        // The extension is lowercased so that, for example, "clip.MP4" is found as "mp4" in the
        // MIME table.
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}

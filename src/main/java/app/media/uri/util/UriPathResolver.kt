/*
 * Turns a Uri into a filesystem path string. File URIs give their own path. Document-provider URIs
 * are split into a type and an id and then looked up, and other content URIs are queried directly.
 * getPath does the routing, and every lookup goes through queryData. queryData reads the _data
 * column of the first row and returns null when there is no row, no such column or a runtime
 * failure.
 */
package app.media.uri.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Finds the file path behind a URI: file URIs directly, media and document URIs through the
 * media store's _data column. Returns null when the provider exposes no path.
 */
object UriPathResolver {

    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? {
        // A null uri, or a scheme other than file or content, gives null instead of throwing.
        if (uri == null) {
            return null
        }
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        if (!"content".equals(uri.scheme, ignoreCase = true)) {
            return null
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            // Document ids have the form "type:rest", so "image:42" splits into ["image", "42"];
            // an id with no colon gives a one-element list.
            val parts = docId.split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if (parts.size > 1 && "primary".equals(parts[0], ignoreCase = true)) {
                        // Only the primary volume maps to a path: "primary:DCIM/a.jpg" becomes the
                        // external storage directory plus "/DCIM/a.jpg". Other volumes fall
                        // through to the null below.
                        @Suppress("DEPRECATION")
                        return Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
                    }
                "com.android.providers.downloads.documents" -> {
                    // The last colon-separated part must parse as a Long; a non-numeric id returns
                    // null instead of throwing.
                    val id = parts.last().toLongOrNull() ?: return null
                    return queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id), null, null)
                }
                "com.android.providers.media.documents" -> {
                    if (parts.size < 2) {
                        return null
                    }
                    // The type prefix picks the media collection, and an unknown prefix falls back
                    // to the general files table. The query then matches parts[1] against _id.
                    val contentUri = when (parts[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    return queryData(context, contentUri, "_id=?", arrayOf(parts[1]))
                }
            }
            // Document URIs from any other authority have no mapping here.
            return null
        }
        // Content URIs that are not documents are queried as they are.
        return queryData(context, uri, null, null)
    }

    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(uri, arrayOf("_data"), selection, args, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex("_data")
                if (index >= 0) cursor.getString(index) else null
            } else null
        } catch (e: RuntimeException) {
            null
        } finally {
            // Runs on every path, including after an exception, so the cursor is always closed.
            cursor?.close()
        }
    }
}

/*
 * Models one picked media entry, built either from a MediaStore cursor row or from an explicit URI
 * after cropping. For a cursor row, the content URI is derived from the row id and MIME type. The
 * companion's factory methods choose the constructor, and crop results copy id, MIME type and size
 * from the original item. Items are passed around as Parcelables, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. Width, height, motion entities and
 * file path are left out of both equals and hashCode.
 */
package com.weldatra.advodroid.mediaPicker.internal.entity

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.MotionEntity
import media.picker.util.mime.MimeType
import java.io.File
import java.net.URI

class Item : Parcelable {

    val mediaId: Long
    val mimeType: String?
    var uriString: String?
    val size: Long
    val duration: Long // only for video, in ms
    /**
     * True for items built by the URI-based constructors and false for cursor-based ones; it is
     * parcelled as 1 or 0.
     */
    val fromUri: Boolean
    var cropPath: String? = null
    var width: Int = 0
    var height: Int = 0

    var motionEntities: List<MotionEntity> = ArrayList()

    var filePath: String? = null

    val uri: Uri
        get() = Uri.parse(uriString)

    /**
     * Builds a MediaStore item: for an image with id 42, the URI becomes the external images
     * content URI with /42 appended.
     */
    internal constructor(mediaId: Long, mimeType: String?, size: Long, duration: Long) {
        this.mediaId = mediaId
        this.mimeType = mimeType
        // mimeType must already be assigned here, because the isImage and isVideo getters below
        // both read it.
        val contentUri: Uri
        if (isImage) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else if (isVideo) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            // Anything that is neither image nor video falls back to the generic external Files
            // collection.
            contentUri = MediaStore.Files.getContentUri("external")
        }
        this.uriString = ContentUris.withAppendedId(contentUri, mediaId).toString()
        this.size = size
        this.duration = duration
        this.fromUri = false
    }

    /**
     * Used for crop results: duration is forced to 0 and cropPath stays null.
     */
    private constructor(mediaId: Long, mimeType: String?, size: Long, uriString: Uri) {
        this.mediaId = mediaId
        this.mimeType = mimeType
        this.uriString = uriString.toString()
        this.size = size
        this.duration = 0L
        this.fromUri = true
    }

    private constructor(
        mediaId: Long,
        mimeType: String?,
        size: Long,
        uriString: Uri,
        cropPath: String?
    ) {
        this.mediaId = mediaId
        this.mimeType = mimeType
        this.uriString = uriString.toString()
        this.size = size
        this.duration = 0L
        this.fromUri = true
        this.cropPath = cropPath
    }

    /**
     * Reads must mirror writeToParcel field for field, because any mismatch shifts every later
     * read.
     */
    private constructor(source: Parcel) {
        mediaId = source.readLong()
        mimeType = source.readString()
        uriString = source.readString()
        size = source.readLong()
        duration = source.readLong()
        fromUri = source.readInt() == 1
        cropPath = source.readString()
        width = source.readInt()
        height = source.readInt()
        motionEntities = ArrayList<MotionEntity>().apply {
            source.readList(this, MotionEntity::class.java.classLoader)
        }
        filePath = source.readString()
    }

    /**
     * Identifies the placeholder item that fromCursor returns for a null cursor.
     */
    val isInvalid: Boolean
        get() = mediaId == -1L

    fun isGif(): Boolean {
        return MimeType.checker.isGif(mimeType)
    }

    val isImage: Boolean
        get() = MimeType.checker.isImage(mimeType)

    val isVideo: Boolean
        get() = MimeType.checker.isVideo(mimeType)

    override fun equals(other: Any?): Boolean {
        if (other !is Item) return false
        // The MIME type and URI clauses match when both values are equal or both are null.
        return mediaId == other.mediaId && (mimeType != null && mimeType == other.mimeType
                || mimeType == null && other.mimeType == null) && (uriString != null && uriString == other.uriString
                || uriString == null && other.uriString == null) && size == other.size && cropPath == other.cropPath && duration == other.duration
    }

    /**
     * cropPath takes part in equals but not in this hash, which still gives equal items equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = 1
        result = result * 31 + mediaId.hashCode()
        // a missing mime type leaves the hash unchanged
        if (mimeType != null) {
            result = result * 31 + mimeType.hashCode()
        }
        result = result * 31 + (uriString?.hashCode() ?: 0)
        result = result * 31 + size.hashCode()
        result = result * 31 + duration.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(mediaId)
        dest.writeString(mimeType)
        dest.writeString(uriString)
        dest.writeLong(size)
        dest.writeLong(duration)
        dest.writeInt(if (fromUri) 1 else 0)
        dest.writeString(cropPath)
        dest.writeInt(width)
        dest.writeInt(height)
        // The list is written last but one, so the Parcel constructor reads it back just before
        // filePath.
        dest.writeList(motionEntities)
        dest.writeString(filePath)
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object ItemFactory {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Item> {
            override fun createFromParcel(source: Parcel): Item {
                return Item(source)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The copy gets fromUri true and duration 0, with default width, height, crop path, motion
         * entities and file path.
         */
        fun withCroppedUri(original: Item, cropped: Uri): Item {
            return Item(original.mediaId, original.mimeType, original.size, cropped)
        }

        /**
         * Reads the _ID, MIME_TYPE, SIZE and duration columns by name; a null cursor yields an
         * item with id -1.
         */
        fun fromCursor(cursor: Cursor?): Item {
            return if (cursor != null) {
                Item(
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                    cursor.getLong(cursor.getColumnIndex("duration"))
                )
            } else {
                Item(-1L, null, 0L, 0L)
            }
        }

        /**
         * Keeps original.cropPath. If the original has a non-blank filePath, the file at
         * original.uriString is deleted and that filePath is kept; otherwise filePath takes the
         * original uriString.
         */
        fun withCroppedUriKeepingPath(original: Item, cropped: Uri): Item {
            return Item(original.mediaId, original.mimeType, original.size, cropped, original.cropPath).apply {
                filePath = original.filePath?.takeIf { it.isNotBlank() }?.also {
                    // original.uriString must be an absolute file: URI here, because File(URI)
                    // rejects other forms.
                    File(URI.create(original.uriString)).also { file -> if (file.exists()) file.delete() }
                } ?: original.uriString
            }
        }
    }
}

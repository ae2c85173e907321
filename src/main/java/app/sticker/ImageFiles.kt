/*
 * Creates and resolves an SC folder with image and video subfolders on shared external storage,
 * plus a temporary share folder in app-specific external storage. It also writes bitmaps to files.
 * imagesDir calls createDirectories only when the images folder is missing, so callers can use it
 * without setting folders up first.
 */
package app.sticker

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

object ImageFiles {

    /**
     * Creates the SC, images and video directories on external storage
     */
    @JvmStatic
    fun createDirectories() {
        // mkdir creates only one level, so SC has to exist before its subfolders are made; the
        // mkdir results are not checked.
        val scDir = File(Environment.getExternalStorageDirectory().toString() + "/SC")
        if (!scDir.exists()) {
            scDir.mkdir()
        }
        val imageDir = File(Environment.getExternalStorageDirectory().toString() + "/SC/images")

        val videoDir = File(Environment.getExternalStorageDirectory().toString() + "/SC/video")
        if (!imageDir.exists()) {
            imageDir.mkdir()
        }
        if (!videoDir.exists()) {
            videoDir.mkdir()
        }
    }

    @JvmStatic
    fun getTempShareDir(context: Context): File? {
        // mkdirs creates both the sc and temp_share_image levels in one call.
        val externalDir = File(context.getExternalFilesDir(null).toString() + "/sc/temp_share_image")
        if (!externalDir.exists()) {
            externalDir.mkdirs()
        }
        return externalDir
    }

    @JvmStatic
    val imagesDir: File
        get() {
            val imageDir = File(Environment.getExternalStorageDirectory().toString() + "/SC/images")
            if (!imageDir.exists()) {
                createDirectories()
            }
            return imageDir
        }

    @JvmStatic
    fun File.saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
        // use closes the stream even if compress throws.
        FileOutputStream(this).use { out ->
            bitmap.compress(format, quality, out)

            try {
                out.flush()
                out.close()
            } catch (e: Exception) {
            }
        }
    }

}

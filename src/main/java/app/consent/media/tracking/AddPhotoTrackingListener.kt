/*
 * Each user action is one call; a sticker pick carries its library id and a photo count carries an
 * int.
 */
package app.consent.media.tracking

/**
 * Analytics hooks of the photo picker and its sticker editor.
 */
interface AddPhotoTrackingListener {
    fun trackStickerSelected(libraryId: String)

    fun trackAddPhotoTap()

    fun trackCropDone()

    fun trackAddEffectsTap()

    fun trackPhotoCount(photoCount: Int)
}

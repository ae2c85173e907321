/*
 * A Gson model holding the URL of a sticker's thumbnail.
 */
package com.weldatra.advodroid.mediaPicker.stickers.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StickerThumbnailModel(
    @SerializedName("url")
    @Expose
    val url: String
)

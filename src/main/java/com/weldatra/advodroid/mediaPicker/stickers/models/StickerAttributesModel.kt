/*
 * A Gson model for a sticker's attributes object: each property reads the JSON key named in its
 * SerializedName, and thumbnail is nullable, so it may be absent.
 */
package com.weldatra.advodroid.mediaPicker.stickers.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StickerAttributesModel(
    @SerializedName("identifier")
    @Expose
    val identifier: String,
    @SerializedName("scope")
    @Expose
    val scope: String,
    @SerializedName("description")
    @Expose
    val description: String,
    @SerializedName("title")
    @Expose
    val title: String,
    @SerializedName("thumbnail")
    @Expose
    val thumbnail: StickerThumbnailModel?
)

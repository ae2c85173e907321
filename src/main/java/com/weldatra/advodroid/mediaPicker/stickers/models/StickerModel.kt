/*
 * A Gson model for one sticker entry: its id, its type and an optional attributes object, each
 * read from the same-named JSON key.
 */
package com.weldatra.advodroid.mediaPicker.stickers.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StickerModel(
    @SerializedName("id")
    @Expose
    val id: String,
    @SerializedName("type")
    @Expose
    val type: String,
    @SerializedName("attributes")
    @Expose
    val attributes: StickerAttributesModel?
)

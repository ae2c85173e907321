/*
 * Sticker reference with a JSON id and type, plus attributes and a program id that carry no
 * serialization annotations.
 */
package com.weldatra.advodroid.api.model.stickers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerAttributesModel

class Sticker {

    var attributes: StickerAttributesModel? = null

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("type")
    @Expose
    var type: String = ""

    var programId: String = ""

}

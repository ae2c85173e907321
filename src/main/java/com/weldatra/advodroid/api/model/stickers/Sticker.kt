package com.weldatra.advodroid.api.model.stickers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerAttributesModel

class Sticker {

    var attributes: StickerAttributesModel? = null

    /**
     * id and type both map the "label" key, so both receive the same value.
     */
    @SerializedName("label")
    @Expose
    var id: String = ""

    @SerializedName("label")
    @Expose
    var type: String = ""

    var programId: String = ""

}

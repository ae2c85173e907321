/*
 * Wraps one page of StickerModel items that Gson reads from "stickers" or "data"; the list is null
 * if both keys are missing.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel;

import java.util.List;

/**
 * A page of stickers for the image editor.
 */
public class StickersResponse {

    @SerializedName(value = "stickers", alternate = {"data"})
    private List<StickerModel> stickersList;

    public List<StickerModel> getStickersList() {
        return stickersList;
    }
}

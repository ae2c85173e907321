/*
 * Converts between API Sticker objects and StickerModel in both directions, one list at a time.
 * The toStickers direction tags each sticker with the current account key. createStickerFactory in
 * MatisseCallbacks filters by that same key.
 */
package d.u.a.profile.sticker

import app.consent.AppPreferences
import com.weldatra.advodroid.api.model.stickers.Sticker
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel

object StickerMapper {

    fun toStickerModels(stickers: List<Sticker>): List<StickerModel> {
        val models = mutableListOf<StickerModel>()
        for (sticker in stickers) {
            // Stickers whose attributes are null are dropped, so the output can be shorter than
            // the input.
            sticker.attributes?.let {
                models.add(
                    StickerModel(
                        id = sticker.id,
                        type = sticker.type,
                        attributes = it
                    )
                )
            }
        }
        return models
    }

    fun toStickers(stickers: List<StickerModel>): List<Sticker> {
        val models = mutableListOf<Sticker>()
        for (sticker in stickers) {
            models.add(
                Sticker().also {
                    it.id = sticker.id
                    it.type = sticker.type
                    // The account is read once per sticker, at mapping time.
                    it.programId = AppPreferences.getCurrentAccountKey()
                    it.attributes = sticker.attributes
                }
            )
        }
        return models
    }
}

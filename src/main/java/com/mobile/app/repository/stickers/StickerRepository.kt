package com.mobile.app.repository.stickers

import androidx.paging.DataSource
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import io.reactivex.Completable

/**
 * The sticker library of the current program: fetched page by page from the server into the
 * local sticker table, and read back as pages for the picker.
 */
interface StickerRepository {

    /** Fetches one page of stickers from the server and stores it. */
    fun refreshStickers(page: Int): Completable

    /** Pages of the stored stickers, ready for the picker. */
    fun createStickerFactory(): DataSource.Factory<Int, StickerModel>
}

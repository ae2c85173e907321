package app.assistant.dao

import com.weldatra.advodroid.api.model.stickers.Sticker
import androidx.paging.DataSource

abstract class StickerDao : BaseDao<Sticker> {
    fun insertStickers(feedItems: List<Sticker?>) {
        // The list may contain nulls despite its declared type; null elements are skipped before inserting.
        insertAll(feedItems.filterNotNull())
    }

    abstract fun getStickersPaged(programId: String?): DataSource.Factory<Int, Sticker>

    abstract fun deleteByProgram(programId: String?)

    abstract fun deleteAll2()
}

/*
 * Fetches sticker pages from the network and caches them in the local database. Paging reads then
 * come from that cache. observeStickers turns the callback-based getStickers call into a Single.
 * storeStickers blocks on that Single, then writes the page, and refreshStickers wraps it as a
 * Completable. createStickerFactory reads stored stickers for the current account and maps each
 * page to StickerModel.
 */
package d.u.a.profile.sticker

import app.consent.AppPreferences
import api.request.ApiErrorHandler
import app.network.request.SubmitService
import com.android.volley.VolleyError
import com.mobile.app.repository.stickers.StickerRepository
import com.weldatra.advodroid.api.model.StickersResponse
import com.weldatra.advodroid.api.model.stickers.Sticker
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.InvalidClassException
import java.util.NoSuchElementException

class MatisseCallbacks constructor(
    private val submitContentService: SubmitService,
    private val database: ApplicationDataBase,
) : StickerRepository {

    /**
     * storeStickers blocks, so subscribe on a background thread.
     */
    override fun refreshStickers(page: Int) =
        Completable.fromAction { storeStickers(page) }

    override fun createStickerFactory() = database.getDownloadDao()
        .getStickersPaged(AppPreferences.getCurrentAccountKey())
        .mapByPage { mapToModels(it) }

    /**
     * Every subscription starts a new network request.
     */
    fun observeStickers(page: Int) = Single.create<List<StickerModel>> { fetchStickers(page, it) }

    private fun fetchStickers(page: Int, observer: SingleEmitter<List<StickerModel>>) {
        submitContentService.getStickers(
            page.toString(),
            { onStickersResponse(observer, it) },
            object : ApiErrorHandler() {
                override fun onErrorResponse(error: VolleyError) {
                    super.onErrorResponse(error)
                    // tryOnError avoids a crash if the Single was already disposed.
                    observer.tryOnError(error)
                }
            },
        )
    }

    private fun onStickersResponse(observer: SingleEmitter<List<StickerModel>>, response: StickersResponse) {
        when {
            // A response without a sticker list is treated as an error, not as an empty page.
            response.stickersList != null -> observer.onSuccess(response.stickersList)
            else -> observer.onError(InvalidClassException(""))
        }
    }

    private fun mapToModels(stickers: List<Sticker>): List<StickerModel> {
        return StickerMapper.toStickerModels(stickers)
    }

    private fun storeStickers(page: Int) {
        // Blocks until the request succeeds or fails; an error is rethrown from here.
        val stickersList = observeStickers(page).blockingGet()

        // An empty page throws, which makes the refresh fail before the database is touched.
        if (stickersList.isNullOrEmpty()) {
            throw NoSuchElementException()
        }

        // Page 1 clears the cache first, so a fresh load replaces old stickers instead of adding
        // to them.
        if (page == 1) {
            database.getDownloadDao().deleteAll2()
        }

        database.getDownloadDao().insertAll(StickerMapper.toStickers(stickersList))
    }
}

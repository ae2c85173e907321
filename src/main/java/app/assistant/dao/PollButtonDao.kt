/*
 * Swaps the stored poll buttons for a new list inside one Room transaction, and offers synchronous
 * and Single reads of the buttons.
 */
package app.assistant.dao

import android.annotation.SuppressLint
import androidx.room.Transaction
import com.weldatra.advodroid.api.model.PollButtonAsset
import io.reactivex.Single

abstract class PollButtonDao : BaseDao<PollButtonAsset> {
    @SuppressLint("CheckResult")
    @Transaction
    open fun replaceAll(list: List<PollButtonAsset?>) {
        getAllButtons()
        // Rows are cleared before the insert, so the table ends up holding only the given list.
        deleteAll2()
        @Suppress("UNCHECKED_CAST")
        insertAll(list as List<PollButtonAsset>)
    }

    abstract fun getAllButtons(): List<PollButtonAsset?>?

    abstract fun deleteAll2()

    abstract fun getButtons(): Single<MutableList<PollButtonAsset?>?>?
}

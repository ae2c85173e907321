/*
 * Room DAO for the buttonModels table of ButtonEntry rows. Readers get the buttons as LiveData in
 * descending buttonText order, or one model by id as a Single.
 */
package app.assistant2

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.assistant.dao.BaseDao2
import com.weldatra.advodroid.api.model.ApiButtonModel
import io.reactivex.Single

@Dao
abstract class ButtonCache : BaseDao2<ButtonEntry> {

    @Transaction
    open fun updateButtons(entries: List<ButtonEntry>, clear: Boolean) {
        // With clear true, the delete and the insert run inside one transaction and commit
        // together. With clear false, the entries are added to the rows already there.
        if (clear) {
            clearButtons()
        }
        insertAll(entries)
    }

    @Query("DELETE FROM buttonModels")
    abstract fun clearButtons()

    @Query("Select * FROM buttonModels ORDER BY buttonText DESC")
    abstract fun getButtonsLiveData(): LiveData<List<ApiButtonModel>>

    @Query("Select model FROM buttonModels WHERE id = :buttonId")
    abstract fun getButtonObservable(buttonId: String): Single<ApiButtonModel>
}

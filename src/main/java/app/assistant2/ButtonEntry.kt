/*
 * Room row for one ApiButtonModel: its id becomes the primary key, buttonText gets its own column
 * that ButtonCache sorts on, and the model's fields are embedded as further columns.
 */
package app.assistant2

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.weldatra.advodroid.api.model.ApiButtonModel

@Entity(tableName = "buttonModels")
class ButtonEntry(cachedData: ApiButtonModel) {

    @PrimaryKey()
    @NonNull
    private var id: String = cachedData.id

    @ColumnInfo(name = "buttonText")
    private var buttonText: String = cachedData.buttonText

    @Embedded
    var model: ApiButtonModel = cachedData

    fun getId(): String {
        return id
    }

    fun getButtonText(): String {
        return buttonText
    }
}

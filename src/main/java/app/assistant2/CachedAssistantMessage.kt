/*
 * Wraps one assistant message as a row of the message cache, keyed by that message's id.
 */
package app.assistant2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel

/**
 * Room row of the in-memory `assistant_cache` table: an assistant message stored as JSON under
 * the message id.
 */
@Entity(tableName = "assistant_cache")
class CachedAssistantMessage(message: AssistantMessageApiModel) {

    /**
     * Set once from the message id at construction and read only through getObjectId.
     */
    @PrimaryKey
    @ColumnInfo(name = "_id")
    private var objectId: String? = message.id

    @ColumnInfo(name = "cached_data")
    var cachedData: AssistantMessageApiModel = message

    fun getObjectId(): String? {
        return objectId
    }
}

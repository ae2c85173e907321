/*
 * Prepares assistant actions for storage: each one is stamped with the given program id and a
 * composite key of action and program, then the whole list goes to the inherited bulk insert.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import com.weldatra.advodroid.api.model.assistant.AssistantActions
import io.reactivex.Single

abstract class AssistantActionsDao : BaseDao<AssistantActions?> {

    open fun insertAll(actionsBootStrapResponse: List<AssistantActions?>, programId: String?) {
        for (assistantAction in actionsBootStrapResponse) {
            assistantAction!!.programId = programId
            // Key example: action "share" with program "p1" gives "share_p1"; a null program id
            // formats as "null". A null list element throws at the line above, before anything is
            // inserted.
            assistantAction.primaryKey = java.lang.String.format("%s_%s", assistantAction.action, programId)
        }
        insertAll(actionsBootStrapResponse)
    }

    abstract fun getAllActions(): LiveData<List<AssistantActions>>

    abstract fun getAction(action: String?, pid: String?): Single<AssistantActions>

    abstract fun deleteByProgram(programId: String?)
}

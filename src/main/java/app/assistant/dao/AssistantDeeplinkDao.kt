/*
 * Tags each deeplink route with its program id and a key made of route type plus program id, then
 * bulk-inserts the list. Other members read all routes live or delete one program's routes.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute

abstract class AssistantDeeplinkDao : BaseDao<AssistantDeeplinkRoute?> {
    fun insertAll(actionsBootStrapResponse: List<AssistantDeeplinkRoute?>, programId: String?) {
        for (assistantAction in actionsBootStrapResponse) {
            assistantAction!!.programId = programId
            // Two routes with the same type in one program get the same key.
            assistantAction.primaryKey = java.lang.String.format("%s_%s", assistantAction.type, programId)
        }
        insertAll(actionsBootStrapResponse)
    }

    abstract fun getAllRoutes(): LiveData<MutableList<AssistantDeeplinkRoute?>?>?

    abstract fun deleteByProgram(programId: String?)
}

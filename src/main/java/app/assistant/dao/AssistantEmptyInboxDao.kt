/*
 * Replaces one program's empty-inbox actions. Each action is tagged with the program and a
 * title-based key, the program's old rows are deleted, and then the new list is inserted.
 */
package app.assistant.dao

import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction
import io.reactivex.Single

abstract class AssistantEmptyInboxDao : BaseDao<AssistantEmptyInboxAction?> {
    fun insertAll(actionsEmptyInbox: List<AssistantEmptyInboxAction?>, programId: String?) {
        for (action in actionsEmptyInbox) {
            action!!.programId = programId
            action.primaryKey = java.lang.String.format("%s_%s", action.title, action.programId)
        }
        // Deleting first means stored actions missing from the new list do not survive.
        deleteByProgram(programId)
        insertAll(actionsEmptyInbox)
    }

    abstract fun getActions(programId: String?): Single<MutableList<AssistantEmptyInboxAction?>?>?

    abstract fun deleteByProgram(programId: String?)
}

/*
 * Turns bootstrap items into stored entries that carry a type value, their list position and the
 * program id, and inserts them one by one. The abstract queries read entries back, live or per
 * program, and delete one program's entries.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import d.u.a.assistant.BootstrapType
import assistant.bootstrap.BootStrapEntry
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem
import io.reactivex.Single

abstract class AssistantBootStrapDao : BaseDao<BootStrapEntry?> {

    fun insertAll(bootStrapResponse: List<AssistantBootStrapItem?>, programId: String?) {
        // The index rises by one per item, so the first item gets position 0 and the third gets 2.
        var index = 0
        for (item in bootStrapResponse) {
            // A null item throws here, after the earlier items have already been inserted one by
            // one.
            val v = BootStrapEntry(BootstrapType.fromType(item!!.type).value,
                    item, index++, programId)
            // extra joins the entry's name and the program id with an underscore.
            v.extra = String.format("%s_%s", v.name, programId)
            insert(v)
        }
    }

    abstract fun getAllItems(): LiveData<List<BootStrapEntry?>?>?

    abstract fun getItems(programId: String?): Single<MutableList<BootStrapEntry?>?>?

    abstract fun deleteByProgram(programId: String?)
}

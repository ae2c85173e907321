/*
 * Keeps three maps, filled from Room LiveData, that turn a key into an endpoint or title for the
 * assistant. Each table stream rebuilds its whole map on every emission and keeps only the rows of
 * the program that AppPreferences names at that moment. All map access is synchronized on this
 * instance, so a reader never sees a map half rebuilt.
 */
package app.assistant2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.storage.AppPreferences
import assistant.bootstrap.BootStrapEntry
import com.weldatra.advodroid.api.model.assistant.AssistantActions
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * In-memory view of the current program's assistant data: the action endpoints (from
 * assistant_actions_redux, keyed by action), the bootstrap sections (from assistant_bootstrap,
 * keyed by section name) and the deep link routes (from assistant_deeplinks_redux, keyed by route).
 * The tables are observed for the life of the process, like ChannelCache does; rows of other
 * programs are skipped.
 */
@Singleton
class AssistantDataManager @Inject constructor(database: ApplicationDataBase) : Clearable {

    private val actions: MutableMap<String, AssistantActions> = LinkedHashMap()
    private val sections: MutableMap<String, BootStrapEntry> = LinkedHashMap()
    private val routes: MutableMap<String, String?> = LinkedHashMap()
    /**
     * Set to true when the rebuilt section map is non-empty, and to false by invalidate.
     */
    private val visible = MutableLiveData(false)
    private val actionRows = database.getFeedDao().getAllActions()
    private val sectionRows = database.getAssetDao().getAllItems()
    private val routeRows = database.getImageDao().getAllRoutes()

    init {
        actionRows.observe(ProcessLifecycleOwner.get()) { onActions(it) }
        // sectionRows and routeRows may be null; the matching map then stays empty, and reset
        // finds nothing for it either.
        sectionRows?.observe(ProcessLifecycleOwner.get()) { onSections(it) }
        routeRows?.observe(ProcessLifecycleOwner.get()) { onRoutes(it) }
    }

    @Synchronized
    private fun onActions(rows: List<AssistantActions>?) {
        actions.clear()
        val program = AppPreferences.getProgramIdSlug()
        // Rows without an action are skipped; when two rows share an action, the later one stays
        // in the map.
        rows?.filter { it.programId == program && it.action != null }?.forEach { actions[it.action!!] = it }
    }

    @Synchronized
    private fun onSections(rows: List<BootStrapEntry?>?) {
        sections.clear()
        val program = AppPreferences.getProgramIdSlug()
        // Sections are sorted by position before insertion, so the LinkedHashMap iterates them in
        // position order.
        rows?.filterNotNull()?.filter { it.path == program }?.sortedBy { it.position }
                ?.forEach { sections[it.name] = it }
        visible.postValue(sections.isNotEmpty())
    }

    @Synchronized
    private fun onRoutes(rows: List<AssistantDeeplinkRoute?>?) {
        routes.clear()
        val program = AppPreferences.getProgramIdSlug()
        rows?.filterNotNull()?.filter { it.programId == program }?.forEach { routes[it.route] = it.endpoint }
    }

    /**
     * Endpoint stored for an action key or, failing that, for a bootstrap section or a deep link
     * route; null when none is known.
     */
    @Synchronized
    fun get(key: String?): String? {
        if (key == null) {
            return null
        }
        // Actions win over sections and sections over routes. Example: a key stored both as an
        // action with a null endpoint and as a route falls through to the route's endpoint.
        return actions[key]?.endpoint ?: sections[key]?.bootStrapItem?.endpoint ?: routes[key]
    }

    /**
     * Like get, but gives "" instead of null.
     */
    fun getString(key: String?): String = get(key) ?: ""

    /**
     * Title of a bootstrap section, "" when the section is unknown.
     */
    @Synchronized
    fun getTitle(key: String?): String = key?.let { sections[it]?.bootStrapItem?.title } ?: ""

    /**
     * True while the current program has assistant sections to show.
     */
    fun getVisible(): LiveData<Boolean> = visible

    /**
     * Forgets everything until the tables emit again, and hides the assistant.
     */
    @Synchronized
    fun invalidate() {
        actions.clear()
        sections.clear()
        routes.clear()
        visible.postValue(false)
    }

    /**
     * Reads the tables' last rows again for the current program: the tables emit only when they
     * change, so what is forgotten here would stay lost until the next bootstrap.
     */
    override fun reset() {
        // value is the last list emitted, or null before the first emission; a null list just
        // clears that map.
        onActions(actionRows.value)
        onSections(sectionRows?.value)
        onRoutes(routeRows?.value)
    }
}

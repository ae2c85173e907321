/*
 * Resolves an account's assistant, sega and server base URLs by loading a Program record and
 * falling back to string resources when none is found. It keeps one cached Program. fetchProgram
 * reloads it from the local data source, blocking on the IO dispatcher, whenever the requested key
 * differs from the cached program's identifier. The URL builders turn a blank identifier into
 * StateManager's current account key. fetchProgram called with no identifier uses AppPreferences'
 * account key instead.
 */
package api.request

import android.content.Context
import com.weldatra.advodroid.StateManager
import app.assistant2.ProgramManager
import app.consent.AppPreferences
import app.program.remote.ProgramLocalDataSource
import com.weldatra.advodroid.model.Program
import com.weldatra.hhe.android.googleplay.R
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class ServiceInfoManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val programsCache: ProgramManager,
    private val appDatabase: ProgramLocalDataSource
) {

    /**
     * Single-entry cache. Asking for identifiers in turn, such as A, then B, then A, reloads from
     * the database on every call.
     */
    private var currentProgram: Program? = null

    init {
        // Loads the current account's program during construction, so whichever thread injects
        // this class waits for that database read.
        fetchProgram()
    }

    val apiV1Url get() = buildApiV1Url()
    /**
     * With a program serverUrl of B, the result is B + "/api/v1". With no program, the resource
     * prefix gets the same suffix.
     */
    fun buildApiV1Url(identifier: String? = null) =
        (fetchProgram(resolveIdentifier(identifier))?.assistantServerUrl
            ?: context.getString(R.string.assistant_server_prefix)) + "/api/v1"

    fun buildAssistantUrl(identifier: String? = null) =
        fetchProgram(resolveIdentifier(identifier))?.assistantServerUrl
            ?: context.getString(R.string.assistant_server_prefix)

    val assistantUrl get() = buildAssistantUrl()
    val bifrostDomain2: String get() = app.storage.AppPreferences.getBifrostUrl()

    fun fetchProgram(identifier: String? = null): Program? {
        // If both the key and the cache are null, the comparison is equal and null is returned
        // without a lookup.
        val currentProgId = identifier ?: AppPreferences.getCurrentAccountKey()
        // if cached value has changed or there is no cache, then fetch from db
        if (currentProgId != currentProgram?.identifier) {
            // runBlocking holds the calling thread until the read ends. A missing row stores null,
            // so the next call with that same id queries again.
            runBlocking(Dispatchers.IO) {
                currentProgram = appDatabase.getProgramById(currentProgId)?.program
            }
        }
        return currentProgram
    }


    fun getSegaBaseUrl(programIdentifier: String?): String {
        // A blank identifier goes straight to the resource URL, unlike the other builders, which
        // resolve it to the current account.
        if (programIdentifier.isNullOrBlank()) return context.getString(R.string.sega_api_url)
        return fetchProgram(programIdentifier)?.segaBaseUrl ?: context.getString(R.string.sega_api_url)
    }

    fun buildServerApiUrl(identifier: String? = null) =
        (fetchProgram(resolveIdentifier(identifier))?.serverBaseUrl
            ?: context.getString(R.string.server_base_url)) + "/api/"

    val serverUrl get() = buildServerApiUrl()

    fun buildVersionedUrl(version: String, identifier: String? = null) =
        (fetchProgram(resolveIdentifier(identifier))?.serverBaseUrl
            ?: context.getString(R.string.server_base_url)).let { baseUrl ->
                when (version) {
                    "v1" -> baseUrl + context.getString(R.string.v1_api_prefix)
                    "v2" -> baseUrl + context.getString(R.string.v2_api_prefix)
                    "v3" -> baseUrl + context.getString(R.string.v3_api_prefix)
                    else -> {
                        // An unknown version, such as "v4", ignores the program's server URL and
                        // always gives the resource base plus the v2 prefix.
                        context.getString(R.string.server_base_url) +
                                context.getString(R.string.v2_api_prefix)
                    }
                }
            }

    fun getVersionedServerUrl(version: String) = buildVersionedUrl(version)

    fun getBaseUrl(version: String) = buildVersionedUrl(version)

    fun resolveIdentifier(identifier: String?): String? {
        return if (identifier.isNullOrBlank()) {
            // This key source can differ from the AppPreferences key that fetchProgram uses by
            // default.
            StateManager.getCurrentAccountKey()
        } else identifier
    }
}

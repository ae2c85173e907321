/*
 * Answers permission questions from data held by an injected CacheManager: four string lists and
 * the cached role label. The init block asks the application entry point to inject fields, so
 * cacheManager is set once construction ends. Type checks lowercase a ContentType name and look
 * for it in one of the lists. resolveContentType combines the role with the contributor channel
 * list to choose between SUBMIT and PUBLISH.
 */
package app.content.access

import app.content.access.model.ContentType
import app.content.access.model.UserRole
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/** Applies access rules based on the user's role
 * and the content types held in the cache.
 */
@Singleton
class ContentAccessPolicy @Inject constructor() {

    @Inject
    lateinit var cacheManager: CacheManager

    init {
        // Without this call the lateinit cacheManager is unset, and the first read of it throws
        // UninitializedPropertyAccessException.
        WeldaTraApplication.getAppEntryPoint().inject(this)
    }

    fun isTypeEnabled(configurationType: ContentType): Boolean {
        // Matches on the lowercased enum name, so ContentType.DRAFT is looked up as "draft".
        return getAllowedTypes().contains(configurationType.name.lowercase(Locale.ROOT))
    }

    fun isArchiveAllowedGlobally(): Boolean {
        return getGlobalTypes().contains(ContentType.ARCHIVE.name.lowercase(Locale.ROOT))
    }

    fun isArchiveAllowedLocally(): Boolean {
        return getLocalTypes().contains(ContentType.ARCHIVE.name.lowercase(Locale.ROOT))
    }

    fun getAllowedTypes(): List<String> {
        // filterNotNull returns a new list without the null entries of the cached list.
        return cacheManager.cachedList.filterNotNull()
    }

    fun getContributorChannels(): List<String> {
        return cacheManager.queuedList.filterNotNull()
    }

    fun getGlobalTypes(): List<String> {
        return cacheManager.feedList.filterNotNull()
    }

    fun isDraftAllowedGlobally(): Boolean {
        return getGlobalTypes().contains(ContentType.DRAFT.name.lowercase(Locale.getDefault()))
    }

    fun isDraftAllowedLocally(): Boolean {
        return getLocalTypes().contains(ContentType.DRAFT.name.lowercase(Locale.getDefault()))
    }

    fun getLocalTypes(): List<String> {
        return cacheManager.pendingList.filterNotNull()
    }

    /**
     * Any role outside these three counts as elevated, UNKNOWN included.
     */
    fun hasElevatedRole(): Boolean {
        return getUserRole() != UserRole.MEMBER &&
            getUserRole() != UserRole.CHANNEL_CONTRIBUTOR &&
            getUserRole() != UserRole.ANALYST
    }

    /**
     * CacheManager.currentUserId holds the cached profile's role label, which fromLabel reads; a
     * label that matches no role maps to UNKNOWN.
     */
    fun getUserRole(): UserRole = UserRole.fromLabel(
        cacheManager.currentUserId
    )

    /** Resolves the permitted action for the given channels */
    fun resolveContentType(channelIds: List<String>): ContentType {
        // Stays UNKNOWN when the role matches no branch below, for example an unrecognised label.
        var contentType = ContentType.UNKNOWN
        when {
            getUserRole() == UserRole.MEMBER  ||
                getUserRole() == UserRole.ANALYST ->
                contentType = ContentType.SUBMIT

            // With contributor channels ["a", "b"], a request for ["a"] gives PUBLISH and one for
            // ["a", "c"] gives SUBMIT. An empty channelIds list gives PUBLISH, because containsAll
            // of nothing is true.
            getUserRole() == UserRole.CHANNEL_CONTRIBUTOR -> {
                contentType = if (
                    getContributorChannels().containsAll(channelIds)
                ) ContentType.PUBLISH
                else ContentType.SUBMIT
            }

            getUserRole() == UserRole.ADMINISTRATOR ||
                getUserRole() == UserRole.PUBLISHER ||
                getUserRole() == UserRole.PROGRAM_ADMIN ||
                getUserRole() == UserRole.SUPERADMIN
                -> contentType = ContentType.PUBLISH
        }

        return contentType
    }
}

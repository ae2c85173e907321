/*
 * Gathers the app's caches behind one injected singleton and forwards most calls to them. Program
 * lookups go to the program manager, channel and profile reads go to the nullable channel and
 * profile caches, and pending-session state goes to a holder the manager builds itself. The
 * constructor stores itself in the companion's instance, so the static clear helpers work only
 * after injection has created it. There are two clearing paths: reset touches the program,
 * channel, profile, session and assistant holders, while clearAllCaches resets only the entries
 * registered in cachers. Missing collaborators turn reads into empty or default results instead of
 * failures.
 */
package com.weldatra.advodroid.cache

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assistant2.AssistantDataManager
import app.assistant2.ChannelCache
import app.assistant2.Clearable
import app.assistant2.FeedIdCache
import app.assistant2.JobTracker
import app.assistant2.PendingIntentState
import app.assistant2.ProfileCache
import app.assistant2.ProgramManager
import app.assistant2.TimestampCache
import app.content.access.model.UserRole
import app.profile.model.ProfileResponse
import app.storage.AppPreferences
import com.weldatra.advodroid.api.model.ContentChannel
import com.weldatra.advodroid.model.Program
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CacheManager @Inject constructor(
    feedCache: ProfileCache?,
    channelCache: ChannelCache?,
    jobCacheManager: JobTracker,
    eventCache: TimestampCache,
    assistantDataCacheManager: AssistantDataManager,
    programDataCacheManager: ProgramManager
) : LifecycleObserver {

    val eventCache: TimestampCache
    private val feedCache: ProfileCache?
    private val channelCache: ChannelCache?
    val jobCache: JobTracker
    val profileCache: FeedIdCache
    /**
     * Targets of clearAllCaches, filled in init with the profile cache, the channel cache and the
     * assistant data manager; null entries are skipped when resetting.
     */
    private val cachers: MutableList<Clearable?> = ArrayList()
    private val sessionStore: PendingIntentState?
    val assistantDataCache: AssistantDataManager
    val programDataCache: ProgramManager

    init {
        this.eventCache = eventCache
        // Each construction overwrites instance, so the companion helpers act on the most recently
        // built manager.
        instance = this
        this.feedCache = feedCache
        cachers.add(feedCache)
        // Built here rather than injected, so it is never null although it is typed nullable.
        sessionStore = PendingIntentState()
        this.channelCache = channelCache
        cachers.add(channelCache)
        // Created fresh and not added to cachers, so neither reset nor clearAllCaches clears it.
        profileCache = FeedIdCache()
        this.jobCache = jobCacheManager
        this.assistantDataCache = assistantDataCacheManager
        cachers.add(assistantDataCacheManager)
        this.programDataCache = programDataCacheManager
    }

    /**
     * Unlike clearAllCaches, this also clears programs and session state, and it invalidates the
     * assistant data instead of resetting it; the job and event caches are left untouched.
     */
    fun reset() {
        programDataCache.clearPrograms()
        channelCache?.reset()
        feedCache?.reset()
        sessionStore?.reset()
        assistantDataCache.invalidate()
    }

    fun clearAllData() {
        // The clear runs before the refetches so that this call does not reset the freshly
        // requested profile and channels.
        clearAllCaches()
        flushFeed()
        flushChannels()
    }

    /**
     * Called once from Application.onCreate: loads the stored profile and the channels of the
     * current program, if there is a session.
     */
    fun initialize() {
        feedCache?.ensureProfile()
        channelCache?.refresh()
    }

    /**
     * Records that the content item was opened now.
     */
    fun markOpened(contentId: String?) {
        eventCache.recordSeen(contentId)
    }

    fun putProgramDataLogout(programIdentifier: String) {
        programDataCache.logOutProgram(programIdentifier)
    }

    fun hasLoggedInProgram(): Boolean {
        return programDataCache.hasLoggedInProgram()
    }

    fun containsProgram(uri: Uri?): Boolean {
        return programDataCache.isProgramUri(uri)
    }

    fun getChannels(): Collection<ContentChannel> {
        // Without a channel cache the result is an empty list, never null.
        return if (channelCache != null) channelCache.getChannels() else emptyList()
    }

    fun flushFeed() {
        feedCache?.fetchProfile()
    }

    fun flushChannels() {
        channelCache?.refresh()
    }

    fun getProgramByUri(uri: Uri?): Program? {
        return programDataCache.findProgramByUri(uri)
    }

    fun getProgramById(programId: String?): Program? {
        return programDataCache.findProgramByIdentifier(programId)
    }

    fun getChannelById(channelId: String?): ContentChannel? {
        return channelCache?.getChannel(channelId)
    }

    fun clearAllCaches() {
        cachers.forEach { obj: Clearable? -> obj?.reset() }
    }

    fun getChannelName(channelId: String?): String {
        // An empty string covers both a missing channel cache and an unknown id; a known channel
        // is looked up twice, once to test and once to read.
        if (channelCache == null) {
            return ""
        }
        var name = ""
        if (channelCache.getChannel(channelId) != null) {
            name = channelCache.getChannel(channelId)!!.name
        }
        return name
    }

    fun observeAssistantData(): LiveData<Boolean> {
        return assistantDataCache.getVisible()
    }

    /**
     * Each of these lists falls back to a new empty ArrayList when there is no profile cache, so
     * callers can iterate without a null check.
     */
    val feedList: List<String?>
        get() = feedCache?.createContentConfig() ?: ArrayList()
    val pendingList: List<String?>
        get() = feedCache?.editContentConfig() ?: ArrayList()
    val cachedList: List<String?>
        get() = feedCache?.contentSettings() ?: ArrayList()
    val queuedList: List<String?>
        get() = feedCache?.channels() ?: ArrayList()

    fun isFollowingChannel(chanId: String?): Boolean {
        return if (channelCache != null) {
            // False when the cache is missing or the id is unknown; true only when the channel
            // found reports that it is followed.
            channelCache.getChannel(chanId) != null && channelCache.getChannel(chanId)!!.isFollowingChannel
        } else false
    }

    /**
     * The value is the profile cache's role, falling back to the label of UserRole.UNKNOWN when
     * that cache or its role is null.
     */
    val currentUserId: String
        get() = feedCache?.role ?: UserRole.UNKNOWN.label
    val sessionBundle: Bundle?
        get() = sessionStore?.getBundle()

    fun releaseSession() {
        sessionStore?.release()
    }

    fun storeSessionBundle(sessionBundle: Bundle?, sessionKey: String?) {
        sessionStore?.setBundle(sessionBundle, sessionKey)
    }

    fun storeSessionUrl(sessionUrl: String?) {
        sessionStore?.setPendingUrl(sessionUrl)
    }

    fun setSessionKey(sessionKey: String?) {
        sessionStore?.setPendingType(sessionKey)
    }

    val sessionKey: String?
        get() = sessionStore?.getPendingType()

    fun sessionRequest(): Boolean {
        // Mirrors the holder's flag; the false fallback applies only if the holder is null.
        return sessionStore?.isFlagged ?: false
    }

    fun setSessionRequest(requested: Boolean) {
        sessionStore?.setFlagged(requested)
    }

    val sessionCache: PendingIntentState?
        get() = sessionStore

    fun saveFeedItem(item: ProfileResponse?) {
        // Before storing, the cursor is set to the profile's id, or to an empty string when the
        // profile or its id is null; a null item is still passed to saveProfile.
        if (item != null) {
            item.cursor = item.profile?.profileId ?: ""
        }
        if (feedCache != null) {
            feedCache.saveProfile(item)
        }
    }

    fun saveEventData(eventData: ProfileResponse?) {
        // Unlike saveFeedItem, this stores the response without touching its cursor.
        if (feedCache != null) {
            feedCache.saveProfile(eventData)
        }
    }

    val eventData: LiveData<ProfileResponse> get() {
        // The fallback is a new MutableLiveData with no value, built on each read, so its
        // observers receive nothing and separate reads get separate objects.
        return feedCache?.profileLiveData ?: MutableLiveData()
    }

    val latestEvent: ProfileResponse?
        get() = feedCache?.profileData

    /**
     * Returns the injected manager itself; getProgram, getProgramForUri and getChannel below only
     * forward to the ById and ByUri lookups above.
     */
    fun getProgramCache(): ProgramManager = programDataCache

    fun getProgram(programIdentifier: String?): Program? = getProgramById(programIdentifier)

    fun getProgramForUri(uri: Uri?): Program? = getProgramByUri(uri)

    fun getChannel(channelId: String?): ContentChannel? = getChannelById(channelId)

    fun hasPrograms(): Boolean = programDataCache.hasPrograms()

    /**
     * A null program makes the cached program absent until the next stored program arrives.
     */
    fun setCurrentProgram(program: Program?) {
        programDataCache.setProgram(program)
    }

    /**
     * Same as storeSessionBundle; intentType is passed on as the holder's session key.
     */
    fun putSessionBundle(sessionBundle: Bundle?, intentType: String?) {
        storeSessionBundle(sessionBundle, intentType)
    }

    /**
     * Replaces the pending link that MainActivity opens on its next resume; null drops it.
     */
    fun removeSessionValue(pendingLink: String?) {
        setSessionKey(pendingLink)
    }

    /**
     * The flag asks the main screen to confirm a program switch once.
     */
    fun setSessionFlag(flag: Boolean) {
        setSessionRequest(flag)
    }

    /**
     * True when the holder's flag is set, for example after setSessionFlag(true).
     */
    fun isSessionActive(): Boolean = sessionRequest()

    /**
     * Drops the pending share bundle once it has been handed on.
     */
    fun clearSession() {
        sessionStore?.clearBundle()
    }

    fun updateFeedCache(contentId: String?) {
        // Only forwards to markOpened and changes no feed data.
        markOpened(contentId)
    }

    /**
     * Endpoint stored for an assistant key, when the scope (program id plus slug) is the current
     * program or not given; another program's endpoints are not cached here.
     */
    fun getEndpointFor(key: String?, scope: String?): String? {
        // Example: with the current slug p1, a scope of null or p1 reaches the lookup, while a
        // scope of p2 returns null without consulting the assistant cache.
        if (scope != null && scope != AppPreferences.getProgramIdSlug()) {
            return null
        }
        return assistantDataCache.get(key)
    }

    fun clearCache() {
        clearAllCaches()
    }

    /**
     * Colours of the current program's theme used where the login screens need a third and a
     * fourth brand colour; before sign-in, those the assets loader cached for the program picked.
     */
    fun getTertiaryColor(): String? = programDataCache.getPrimaryColor() ?: programDataCache.getCachedPrimaryColor()

    /**
     * Secondary colour of the current program, falling back to the cached one only when the live
     * value is null.
     */
    fun getHighlightColor(): String? = programDataCache.getSecondaryColor() ?: programDataCache.getCachedSecondaryColor()

    companion object {
        // Assigned in init; reading it before any CacheManager exists throws
        // UninitializedPropertyAccessException, which both helpers below would hit.
        lateinit var instance: CacheManager

        @JvmStatic
        fun clearInstanceCaches() {
            instance.clearAllCaches()
        }

        @JvmStatic
        fun clearInstanceData() {
            instance.clearAllData()
        }
    }
}

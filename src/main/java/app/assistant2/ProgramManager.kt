/*
 * Holds the current Program and the list of known programs in two LiveData holders and answers
 * questions about them for the rest of the app. Values arrive through the observers set up by
 * observePrograms and observeProgram, or through setProgram, logOutProgram and clearPrograms.
 * Every write uses postValue, so a read right after a write can still see the old value until the
 * main thread applies it. Getters read the held values, many with a fixed fallback when nothing is
 * loaded. The logged subject emits when the current program changes.
 */
package app.assistant2

import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.consent.UiConstants
import app.login.DeepLinkParser
import app.storage.AppPreferences
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.subjects.PublishSubject

@Singleton
class ProgramManager @Inject constructor() : Clearable {

    /**
     * Current program; written only through postValue in setProgram and read through getProgram().
     */
    private val programLiveData = MutableLiveData<Program?>()
    /**
     * Every known program with its logged flag; null until the first non-null list arrives and
     * again after clearPrograms.
     */
    private val programsLiveData = MutableLiveData<List<ProgramData>?>()

    private val disposables = CompositeDisposable()
    private val loggedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Overrides that the getCached*Color getters return ahead of the theme colors; setting a
     * non-null program drops them.
     */
    private var cachedSecondaryColor: String? = null
    private var cachedPrimaryColor: String? = null

    /**
     * Only disposes the subscriptions in disposables; the program, the list and the color
     * overrides stay, and clearPrograms is what drops those.
     */
    override fun reset() {
        disposables.clear()
    }

    fun release() {
    }

    /**
     * A null list is ignored rather than treated as empty, so the previous list stays. Otherwise
     * the list is posted and the preference records whether any entry is logged in; for example,
     * flags [false, true] store true.
     */
    private fun onProgramsLoaded(programsResponse: List<ProgramData>?) {
        programsResponse?.let { programs ->
            programsLiveData.postValue(programs)
            AppPreferences.setProgramLoggedIn(programs.any { program -> program.logged })
        }
    }

    /**
     * Ignores null. loginChanged compares against the program still held: true when none is held
     * or its identifier differs, false when they match or the held identifier is null. For
     * example, held "a" and new "b" emits true; held "a" and new "a" only posts the program again.
     */
    private fun onProgramLoaded(program: Program?) {
        program?.let { p ->
            var loginChanged: Boolean = (getProgram() == null || getProgram()?.identifier?.let { it != p.identifier } ?: (false))
            setProgram(p)
            if (loginChanged) {
                getLoggedSubject().onNext(true)
            }
        }
    }

    fun getSecondaryColor(): String? {
        return getProgram()?.theme?.secondaryColor
    }

    fun getThemeColor(): String? {
        return getProgram()?.theme?.themeColor
    }

    fun getRootUrlOrEmpty(): String {
        return getProgram()?.rootUrl ?: ""
    }

    fun getRootUrlSafe(): String {
        return getProgram()?.rootUrl ?: ""
    }

    val isCommentingEnabled: Boolean get() {
        return getProgram()?.isCommentingEnabled ?: false
    }

    fun isCommentingOnDefault(): Boolean {
        return getProgram()?.isCommentingOnDefault ?: false
    }

    /**
     * True for an "sc" URI whose program parameter is missing, blank or equal to the current
     * program's id. Otherwise it is true only if a known program has the URI's slug or matches the
     * URI as a custom domain link. The slug comes from program_slug, or else the second path
     * segment. False while no list is loaded.
     */
    fun isProgramUri(uri: Uri?) : Boolean {
        if (uri == null) {
            return false
        }

        val programQueryParam = uri.getQueryParameter("program")
        var programSlug: String? = uri.getQueryParameter("program_slug")

        // The scheme match is case-sensitive, and a URI with no scheme skips this branch.
        if (uri.scheme.equals("sc", ignoreCase = false)) {
            if (programQueryParam == null || programQueryParam.isNullOrBlank() || programQueryParam.equals(getProgram()?.id )) {
                return true
            }
        }

        if (programSlug == null || programSlug.isNullOrBlank()) {
            programSlug = DeepLinkParser.extractSecondSegment(uri)
        }

        return programsLiveData.value?.any {
            programSlug.equals(it.slug) || DeepLinkParser.isCustomDomainLink(it.program, uri)
        } ?: false
    }

    /**
     * Identifies if a user is currently signed into any Program
     */
    fun hasLoggedInProgram(): Boolean = programsLiveData.value?.any { program -> program.logged } ?: false

    /**
     * Identifies if a user is currently signed into a specific Program
     */
    fun isLoggedInProgram(programId: String): Boolean =
            programsLiveData.value?.any { program: ProgramData ->
                program.logged && program.id == programId
            } ?: false

    fun isLoggedInProgramSlug(programIdSlug: String): Boolean =
            programsLiveData.value?.any { program: ProgramData ->
                program.logged && program.idSlug == programIdSlug
            } ?: false

    /**
     * Subject that emits when a different Program becomes the current one
     */
    fun getLoggedSubject(): PublishSubject<Boolean> = loggedSubject

    fun isResourcesEnabled(): Boolean {
        return getProgram()?.isResourcesEnabled ?: false
    }

    val isContentSharingEnabled: Boolean get() {
        return getProgram()?.isContentSharingEnabled ?: false
    }

    val isContentTranslationEnabled: Boolean get() {
        return getProgram()?.isContentTranslationEnabled ?: false
    }

    /**
     * Does nothing unless programIdentifier is the current program's. The entry's logged flag is
     * cleared in place, which notifies no observer but is already seen by hasLoggedInProgram
     * below, so the preference stores whether any other program is still logged in.
     */
    fun logOutProgram(programIdentifier: String) {
        if (programIdentifier == getProgram()?.identifier) {
            programsLiveData.value?.firstOrNull { program ->
                program.program.identifier?.contentEquals(programIdentifier) == true
            }?.logged = false
            setProgram(null)
            AppPreferences.setProgramLoggedIn(this@ProgramManager.hasLoggedInProgram())
        }
    }

    /**
     * Each call adds another observer, and none is removed here. Because it is tied to
     * ProcessLifecycleOwner, it receives values only while the app is in the foreground, and then
     * gets the latest value.
     */
    fun observePrograms(programsListLiveData: LiveData<List<ProgramData>>) {
        programsListLiveData.observe(ProcessLifecycleOwner.get(), ::onProgramsLoaded)
    }

    fun observeProgram(programLiveData: LiveData<Program>) {
        programLiveData.observe(ProcessLifecycleOwner.get(), ::onProgramLoaded)
    }

    fun setCachedSecondaryColor(secondaryColor: String?) {
        cachedSecondaryColor = secondaryColor
    }

    fun setCachedPrimaryColor(primaryColor: String?) {
        cachedPrimaryColor = primaryColor
    }


    /**
     * getProgram() sees the new value only after the main thread handles the post. A non-null
     * program clears both color overrides so the getCached* getters fall back to its theme; null
     * keeps them.
     */
    @SuppressLint("CheckResult")
    fun setProgram(program: Program?) {
        this.programLiveData.postValue(program)
        if (program != null) {
            cachedSecondaryColor = null
            cachedPrimaryColor = null
        }
    }

    val isAllowMobileContentSubmission: Boolean get() {
        return getProgram()?.allowMobileContentSubmission ?: true
    }

    fun getBrandIdString(): String {
        return if (getProgram()?.brandId == null) "" else getProgram()?.brandId.toString()
    }

    fun getBrandName(): String {
        return getProgram()?.brandName ?: ""
    }

    /**
     * Each lookup runs only if the one before it found nothing. First, the program parameter
     * joined directly to the slug is matched against idSlug: "12" and "news" match "12news". Next,
     * the slug is matched against each entry's slug or as a custom domain link. Last,
     * "/org_slug/slug", such as "/org1/news", is matched against rootPath. The slug is
     * program_slug, else the second path segment.
     */
    fun findProgramByUri(uri: Uri?): Program? {
        if (uri == null) {
            return null
        }
        val programSlug = uri.getQueryParameter("program")
        var idSlug: String? = uri.getQueryParameter("program_slug")
        if (idSlug == null || idSlug.isNullOrBlank()) {
            idSlug = DeepLinkParser.extractSecondSegment(uri)
        }
        var programFound = if (programSlug == null || programSlug.isNullOrBlank() || idSlug.isNullOrBlank()) {
            null
        } else {
            programsLiveData.value?.firstOrNull {
                (programSlug + idSlug).contentEquals(it.idSlug)
            }?.program
        }

        if (programFound == null) {
            programFound = programsLiveData.value?.firstOrNull { program ->
                idSlug.equals(program.slug) || DeepLinkParser.isCustomDomainLink(program.program, uri)
            }?.program
        }

        if (programFound == null) {
            val orgSlug = uri.getQueryParameter("org_slug")
            if (orgSlug != null && ! orgSlug.isNullOrBlank() && idSlug != null && ! idSlug.isNullOrBlank()) {
                programFound = programsLiveData.value?.firstOrNull {
                    val rootPathValue = "/" + orgSlug + "/" + idSlug
                    rootPathValue.contentEquals(it.program.rootPath)
                }?.program
            }
        }

        return programFound
    }


    /**
     * Null while no list is loaded; an empty list when one is loaded but no entry is logged in.
     */
    fun getLoggedProgramIds(): List<String>? {
        return getLoggedPrograms()?.map {
            it.id
        }
    }
    fun getLoggedPrograms(): List<Program>? {
        return programsLiveData.value?.filter {
            it.logged
        }?.map {
            it.program
        }
    }
    fun findProgramByIdentifier(identifier: String?): Program? {
        return programsLiveData.value?.firstOrNull {
            identifier.equals(it.program.identifier)
        }?.program
    }

    fun isContentViewedEnabled(): Boolean = getProgram()?.contentViewedEnabled ?: true

    fun getProgramLiveData(): LiveData<Program?> {
        return programLiveData
    }

    /**
     * Reads the LiveData value directly, so a program that has only been posted is not returned
     * yet.
     */
    fun getProgram(): Program? = programLiveData.value

    val name: String get() {
        return getProgram()?.name ?: ""
    }

    fun getIdentifier(): String {
        return getProgram()?.identifier ?: ""
    }

    fun getPrimaryColor(): String? {
        return getProgram()?.theme?.primaryColor ?: null
    }

    val iconImageUrl: String get() {
        return getProgram()?.iconImageUrl ?: ""
    }

    /**
     * Image shown for the assistant's own messages and for commands without an image: the
     * current program's icon, "" when no program is loaded.
     */
    fun getProgramIconUrl(): String {
        return iconImageUrl
    }

    /**
     * Avatar URL of the signed-in member's cached profile, "" until the profile is loaded.
     */
    fun getProfileImageUrl(): String {
        return com.weldatra.advodroid.cache.CacheManager.instance.latestEvent?.profile?.avatar?.url ?: ""
    }

    fun getProgramHeaderImageUrl(): String {
        return getProgram()?.theme?.programHeaderImageUrl ?: ""
    }

    fun getHiddenProfileFields(): MutableSet<String> {
        // Builds a new set on each call, so callers can change the result without touching the
        // program's data.
        return getProgram()?.hiddenProfileFields?.toMutableSet() ?: mutableSetOf()
    }

    fun getNoteCardColors(): List<String> {
        return getProgram()?.noteCardColors ?: UiConstants.NOTE_CARD_DEFAULT_COLORS.toList()
    }

    fun getMaxVideoUploadSizeInBytes(): Long {
        // Without a program the limit is 300 × 1024 × 1024 = 314,572,800 bytes.
        return getProgram()?.maxVideoUploadSizeInBytes ?: 300 * 1024 * 1024
    }

    /** getMaxVideoUploadSizeInBytes() read as a property from Kotlin. */
    val maxVideoUploadSizeInBytes: Long
        /**
         * Renaming the JVM getter avoids a clash with the getMaxVideoUploadSizeInBytes() method,
         * whose signature the default getter name would repeat; Java calls it
         * maxVideoUploadSize().
         */
        @JvmName("maxVideoUploadSize") get() = getMaxVideoUploadSizeInBytes()

    fun getCachedSecondaryColor(): String? {
        // An override set through setCachedSecondaryColor wins; without one, this is the current
        // theme's color, or null.
        return cachedSecondaryColor ?: getProgram()?.theme?.secondaryColor
    }

    fun getCachedPrimaryColor(): String? {
        return cachedPrimaryColor ?: getProgram()?.theme?.primaryColor
    }

    fun getDefaultContentChannelId(): String? {
        return getProgram()?.defaultContentChannelId
    }

    fun isGdprComplianceEnabled() : Boolean {
        return getProgram()?.gdprComplianceEnabled ?: false
    }

    fun getGdprContacts() : Array<String> {
        return getProgram()?.gdprContacts?.toTypedArray() ?: arrayOf<String>()
    }
    fun getEmailPreferenceUrl() : String? {
        return getProgram()?.emailPreferenceUrl
    }

    fun isHideProgramNameOnLogin(): Boolean {
        return getProgram()?.hideProgramNameOnLogin ?: false
    }

    /**
     * Every known program, logged in or not; empty until the list has been delivered.
     */
    fun getPrograms(): List<Program> {
        // Empty both before the first list arrives and after clearPrograms.
        return programsLiveData.value?.map { it.program } ?: emptyList()
    }

    fun hasPrograms(): Boolean = getPrograms().isNotEmpty()

    fun hasMultiplePrograms(): Boolean = getPrograms().size > 1

    // The members below give the current program's settings under the names other screens and
    // trackers use for them.

    fun getBrandId(): String = getBrandIdString()

    fun getProgramName(): String = name

    fun getProgramTitle(): String = name

    fun getDisplayName(): String = name

    /**
     * Brand of the current program, "" when none is loaded.
     */
    fun getJobCache(): String = getBrandName()

    fun getProgramId(): String = getProgram()?.id ?: ""

    fun getBaseUrl(): String = getRootUrlSafe()

    fun getProgramUrl(): String = getRootUrlSafe()

    fun getProgramChannelId(): String? = getDefaultContentChannelId()

    fun getChannelId(): String? = getDefaultContentChannelId()

    fun isProgramNameHidden(): Boolean = isHideProgramNameOnLogin()

    fun getMaxVideoSize(): Long = getMaxVideoUploadSizeInBytes()

    fun getProgramColors(): List<String> = getNoteCardColors()

    fun getContactEmail(): Array<String> = getGdprContacts()

    /**
     * Whether the program wants its background images shown blurred.
     */
    fun isBlurEnabled(): Boolean = getProgram()?.imageEffectsEnabled ?: false

    /**
     * Same value as isAllowMobileContentSubmission, so true when no program is loaded.
     */
    fun isFeatureEnabled(): Boolean = isAllowMobileContentSubmission

    fun defaultCommentable(): Boolean = isCommentingOnDefault()

    val isCommentEnabled: Boolean get() = isCommentingEnabled

    val isShareEnabled: Boolean get() = isContentSharingEnabled

    val isTranslatable: Boolean get() = isContentTranslationEnabled

    /**
     * Forgets the program list and the current program, e.g. when every cache is reset.
     */
    fun clearPrograms() {
        // onProgramsLoaded never posts null, so this is the path that empties the list. Both
        // values are posted, so reads stay stale until the main thread applies them, and the color
        // overrides survive because the program set is null.
        programsLiveData.postValue(null)
        setProgram(null)
    }
}

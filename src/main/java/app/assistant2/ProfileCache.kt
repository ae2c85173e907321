/*
 * Caches the user's profile in a LiveData that is fed by observing the repository's LiveData for
 * the profile id stored in AppPreferences. fetchProfile and saveProfile each run a repository call
 * and then rebind that observation through updateProfileId. The observer stays attached to the
 * process lifecycle owner, so the cached value follows the repository until the source is swapped.
 * Readers get a clone through profileData, and the list getters return empty lists when nothing is
 * loaded yet.
 */
package app.assistant2

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import app.consent.AppPreferences
import app.content.access.model.UserRole
import app.profile.model.ProfileResponse
import app.client.core.data.submission.SubmissionRepository
import com.weldatra.advodroid.WeldaTraApplication
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

@Singleton
class ProfileCache @Inject constructor(private val profileRepository: SubmissionRepository) : Clearable {

    /**
     * Only postProfile writes this, and it uses postValue, so observers receive the value on the
     * main thread.
     */
    private val profile = androidx.lifecycle.MutableLiveData<ProfileResponse>()
    /**
     * The repository LiveData currently being observed; it is replaced on each updateProfileId
     * call.
     */
    private var source: LiveData<ProfileResponse>? = null
    private val disposables = CompositeDisposable()

    /**
     * Clears only pending Rx subscriptions; the cached profile and the source observer stay in
     * place.
     */
    override fun reset() {
        disposables.clear()
    }

    /**
     * This getter and the three below read a clone and return an empty list when the profile or
     * any nested field is null.
     */
    fun contentSettings(): List<String> {
        return profileData?.profile?.publishingConfig?.contentSettings ?: ArrayList()
    }

    fun channels(): List<String> {
        return profileData?.profile?.publishingConfig?.contributorChannels ?: ArrayList()
    }

    fun createContentConfig(): List<String> {
        return profileData?.profile?.publishingConfig?.createContentConfig ?: ArrayList()
    }

    fun editContentConfig(): List<String> {
        return profileData?.profile?.publishingConfig?.editContentConfig ?: ArrayList()
    }

    /**
     * Returns a copy, so callers cannot change the cached profile; it logs and returns null when
     * no value has been posted yet (the !! throws) or when cloning fails.
     */
    val profileData: ProfileResponse?
        get() {
            try {
                val clonedProfile = profile.value!!.clone() as ProfileResponse
                return clonedProfile
            } catch (e: CloneNotSupportedException) {
                Timber.e("Clone Profile Exception")
            } catch (e: NullPointerException) {
                Timber.e("Profile not initialized yet")
            }
            return null
        }

    val profileLiveData: LiveData<ProfileResponse>
        get() = profile

    /**
     * Falls back to the UNKNOWN role label when no profile is loaded.
     */
    val role: String
        get() = profileData?.profile?.role ?: UserRole.UNKNOWN.label

    /**
     * Removes the observer from the old source before swapping, so only one repository LiveData
     * feeds profile at a time; the lookup uses the id stored in AppPreferences.
     */
    fun updateProfileId(profileId: String?) {
        source?.removeObservers(androidx.lifecycle.ProcessLifecycleOwner.get())
        source = profileRepository.observeSubmission(AppPreferences.getProfileId())
        source?.observe(androidx.lifecycle.ProcessLifecycleOwner.get()) { postProfile(this, it) }
    }

    /**
     * Fetches only when the user agent token is present and not blank.
     */
    fun ensureProfile() {
        val u: String? = WeldaTraApplication.userAgentToken

        if (u != null && !u.isBlank()) {
            fetchProfile()
        }
    }

    /**
     * Returns early for a blank stored id; after deleteSubmission completes, it rebinds the
     * observer, and any error is ignored.
     */
    fun fetchProfile() {
        val id = AppPreferences.getProfileId()
        if (StringUtils.isBlank(id)) {
            return
        }
        disposables.add(profileRepository.deleteSubmission(id)
                .subscribe({ updateProfileId(id) }, { e: Throwable -> ignoreError(e) }))
    }

    @SuppressLint("CheckResult")
    fun saveProfile(profile: ProfileResponse?) {
        // Skips the save when the profile equals the current value; on success it rebinds the
        // observer.
        if (profile != this.profile.value) {
            disposables.add(profileRepository.saveSubmission(profile)
                    .subscribe({ onProfileSynced(profile, this) }, { e: Throwable -> ignoreError(e) }))
        }
    }

    companion object {
        private fun ignoreError(e: Throwable?) {}

        /**
         * A null profile leaves the observer as it is.
         */
        private fun onProfileSynced(profile: ProfileResponse?, cache: ProfileCache?) {
            if (profile != null) {
                cache?.updateProfileId(profile.cursor)
            }
        }

        private fun postProfile(cache: ProfileCache?, profile: ProfileResponse?) {
            cache?.profile?.postValue(profile)
        }
    }

}

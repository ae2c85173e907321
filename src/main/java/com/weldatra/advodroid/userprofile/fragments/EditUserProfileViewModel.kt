/*
 * Loads a user's profile for editing, detects what the user changed, and submits those changes.
 * loadProfile fetches the submission and keeps the response as an untouched baseline. It publishes
 * a deep-copied editable model through userEditProfileLiveData, and hasUnsavedChanges and
 * getChangedFields compare that model against the baseline. saveProfile sends a change map using
 * the action on the currently published model, and errorResponseLiveData reports the result, with
 * null meaning success. A profile must have loaded before the comparison methods report any
 * change.
 */
package com.weldatra.advodroid.userprofile.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.analytics.event.EventData
import app.analytics.event.EventTracker
import api.request.ApiError
import api.request.ApiErrorHandler
import app.network.request.ProfileApi
import app.userprofile.avatar.OrgChartViewModel
import app.profile.model.FieldGroup
import app.profile.model.FormField
import app.profile.model.ProfileResponse
import app.profile.model.UserProfile
import app.client.core.data.submission.SubmissionRepository
import app.programs.AppUtils
import app.web.util.JsonUtils
import androidx.lifecycle.MutableLiveData
import com.weldatra.advodroid.api.model.ProfileDataResponse
import com.weldatra.advodroid.cache.CacheManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt supplies the cache, the profile API and the submission repository through constructor
 * injection.
 */
@HiltViewModel
class EditUserProfileViewModel @Inject constructor (
    private val cacheManager: CacheManager,
    private val userActionService: ProfileApi,
    private val profileRepository: SubmissionRepository
) : ViewModel() {

    // User-editable profile model
    private lateinit var mUserEditProfileDataModel: OrgChartViewModel

    // Raw profile response (before conversion to model)
    private lateinit var mProfileData: ProfileResponse

    // ID of profile
    private lateinit var mProfileId: String

    // Live data for user-editable profile output
    private val _userEditProfileLiveData = MutableLiveData<OrgChartViewModel>()
    /**
     * Read-only view that can hold either the avatar-only model built from the cache in
     * loadProfile or the full model from onProfileDataLoaded.
     */
    val userEditProfileLiveData: LiveData<OrgChartViewModel>
        get() = _userEditProfileLiveData

    // Live data for profile save errors
    val errorResponseLiveData = MutableLiveData<ApiError>()

    // Live data for profile load errors
    private val _exceptionLiveData = MutableLiveData<Throwable>()
    val exceptionLiveData : LiveData<Throwable>
        get() = _exceptionLiveData

    // A disposable composite to handle multiple Rx disposables
    private val disposables = CompositeDisposable()

    /**
     * groupIds may be null and is copied unchanged into the editable model's ids. A repeat call
     * replaces mProfileId at once, but the baseline and the model change only when the new fetch
     * delivers a non-null response.
     */
    fun loadProfile(profileId: String, groupIds: Set<String>?) {
        // Store profile ID in memory
        mProfileId = profileId

        // Adding the subscription to the composite lets clearDisposables cancel it. Failures go to
        // onProfileLoadError rather than being thrown.
        disposables.add(profileRepository.fetchSubmission(profileId)
            .subscribe(
                { profile ->
                    onProfileDataLoaded(groupIds, profile)
                },
                { error ->
                    onProfileLoadError(error)
                }
            ))

        // Post the last cached avatar, if any, to the user edit profile live data
        cacheManager.latestEvent?.profile?.avatar?.let {
            _userEditProfileLiveData.setValue(
                OrgChartViewModel().apply {
                    avatar = it
                }
            )
        }
    }

    fun clearDisposables() {
        if (!disposables.isDisposed()) {
            // clear disposes the tracked subscriptions but leaves the composite usable, so later
            // loadProfile calls can still add to it.
            disposables.clear()
        }
    }

    /**
     * Because && binds tighter than ||, this reads !(notLoaded || (detailsEqual && groupsEqual)).
     * Before any load it returns false. After a load, pronouns changed from "he" to "they" make
     * detailsEqual false, so it returns true.
     */
    fun hasUnsavedChanges(): Boolean {
        return (!::mProfileData.isInitialized ||
                areAvatarDetailsEqual(
                    mProfileData.profile, mUserEditProfileDataModel.profile?.profile) &&
                AppUtils.areListsEqual(mProfileData.groups, mUserEditProfileDataModel.profile?.groups) { group1: FieldGroup, group2: FieldGroup ->
                    AppUtils.areListsEqual(group1.fields?.toList(), group2.fields?.toList()) { field1: FormField, field2: FormField ->
                        AppUtils.areStringsEqual(field1.value, field2.value)
                    }
                }).not()
    }

    /**
     * zip pairs groups by index, so groups past the end of the shorter list are never compared. A
     * key from a later group overwrites the same key from an earlier one.
     */
    fun getChangedFields(): Map<String, String> {
        val changedFieldsMap = mutableMapOf<String, String>()
        if (::mProfileData.isInitialized && ::mUserEditProfileDataModel.isInitialized) {
            mProfileData.groups?.let {
                mUserEditProfileDataModel.profile?.groups?.let { otherGroups ->
                    mProfileData.groups?.zip(otherGroups)?.forEach {
                        changedFieldsMap.putAll(
                            AppUtils.collectChangedFields(
                                it.first.fields?.toList(),
                                it.second.fields?.toList()
                            ) { field1: FormField, field2: FormField ->
                                AppUtils.areStringsEqual(field1.value, field2.value)
                            }
                        )
                    }
                }
            }
            val profileDataAvatarUrl = mProfileData.profile?.avatar?.url
            val userEditProfileDataAvatarUrl = mUserEditProfileDataModel.profile?.profile?.avatar?.url
            if (AppUtils.areStringsEqual(profileDataAvatarUrl, userEditProfileDataAvatarUrl).not()) {
                // A removed avatar is sent as an empty string: baseline URL "a.png" with an edited
                // URL of null gives "avatar_url" mapped to "".
                changedFieldsMap["avatar_url"] = userEditProfileDataAvatarUrl ?: ""
            }
        }
        return changedFieldsMap
    }

    /**
     * Returns true only when the privacy flag, pronouns, status message, avatar URL and every
     * profile field value all match.
     */
    fun areAvatarDetailsEqual(v1: UserProfile?, v2: UserProfile?): Boolean {
        return (v1?.isPrivateProfile != v2?.isPrivateProfile ||
                !AppUtils.areStringsEqual(v1?.pronouns, v2?.pronouns) ||
                !AppUtils.areStringsEqual(v1?.statusMessage, v2?.statusMessage) ||
                !AppUtils.areStringsEqual(v1?.avatar?.url, v2?.avatar?.url) ||
                !AppUtils.areListsEqual(v1?.profileFields, v2?.profileFields) { field1: FormField, field2: FormField ->
                    AppUtils.areStringsEqual(field1.value, field2.value)
                }).not()
    }

    /**
     * False until a profile has loaded, because the model is created only then.
     */
    fun hasPickedPhoto() = ::mUserEditProfileDataModel.isInitialized && mUserEditProfileDataModel.photoUri != null

    fun saveProfile(sessionId: String, programId: String, changedMap: Map<String, String>) {
        // If nothing is published, or the model lacks a profile or an action, no request is sent
        // and no live data changes.
        _userEditProfileLiveData.value?.profile?.action?.also { action ->
            userActionService.getProfileWithRequest(sessionId, action, mProfileId, programId, changedMap,
                ::onSaveSuccess,
                object : ApiErrorHandler() {
                    // Each override keeps the base handling through super, then publishes the
                    // error.
                    override fun onNetworkError(errorResponse: ApiError) {
                        super.onNetworkError(errorResponse)
                        this@EditUserProfileViewModel.errorResponseLiveData.setValue(errorResponse)
                    }

                    override fun handleApiError(errorResponse: ApiError) {
                        super.handleApiError(errorResponse)
                        this@EditUserProfileViewModel.errorResponseLiveData.setValue(errorResponse)
                    }

                    override fun onTimeoutError(errorResponse: ApiError) {
                        super.onTimeoutError(errorResponse)
                        this@EditUserProfileViewModel.errorResponseLiveData.setValue(errorResponse)
                    }
                })
        }
    }

    /**
     * Caches the returned data and records the save. A private flag of true on the edited model
     * tracks privacy opt-in; false or null tracks opt-out.
     */
    private fun onSaveSuccess(response: ProfileDataResponse) {
        cacheManager.saveEventData(response.data)
        EventTracker.trackContent(EventData("personal_profile", "ADV:Profile:Edit:save", mProfileId))
        if(mUserEditProfileDataModel.profile?.profile?.isPrivateProfile == true) {
            EventTracker.trackPrivacyOptInSuccess()
        } else {
            EventTracker.trackPrivacyOptOutSuccess()
        }
        // Null tells observers of errorResponseLiveData that the save succeeded.
        errorResponseLiveData.setValue(null)
    }

    /**
     * A null response leaves the baseline and the model untouched and publishes nothing.
     */
    private fun onProfileDataLoaded(groupIds: Set<String>?, profileData: ProfileResponse?) {
        profileData?.let {
            mProfileData = it

            // Deep-copy the raw profile data for the editable model, so the original stays unmodified for comparison
            val deepCopyProfileData = JsonUtils.fromJson(
                JsonUtils.toJson(it),
                ProfileResponse::class.java
            )

            // mProfileData is assigned first, so whenever the model is initialized the baseline is
            // too, which hasUnsavedChanges relies on.
            mUserEditProfileDataModel = OrgChartViewModel().apply {
                bindProfile(deepCopyProfileData)
                ids = groupIds
            }.also {
                _userEditProfileLiveData.setValue(it)
            }
        }
    }

    private fun onProfileLoadError(error: Throwable) {
        Timber.d(error)
        // postValue, unlike setValue, may be called off the main thread.
        _exceptionLiveData.postValue(error)
    }
}

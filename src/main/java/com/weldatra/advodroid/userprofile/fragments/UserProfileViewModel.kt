/*
 * Loads one user's profile header, primary submissions and channel submissions, and exposes each
 * as LiveData together with errors. loadProfile must run first: it stores the id and the
 * current-user flag, and it attaches a header source to the mediator. For the current user that
 * source is cacheManager.eventData, and refresh flushes the cache. Otherwise it is a fresh
 * MutableLiveData filled by loadUserDetails. Either way the mediator forwards only responses whose
 * cursor equals the id. Failed loads publish empty lists or null, and codes 403, 1000 and 1001
 * queue a retry that runPendingRetries replays. releaseResources clears subscriptions and detaches
 * the header source.
 */
package com.weldatra.advodroid.userprofile.fragments

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weldatra.advodroid.cache.CacheManager
import app.network.error.ErrorHandler
import api.request.ApiError
import app.network.request.ContentApi
import app.network.request.ProfileApi
import app.client.core.data.submission.SubmissionRepository
import app.feed.channel.PromotedChannelCard
import app.profile.cards.ImageModel
import app.profile.model.ProfileResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class UserProfileViewModel @Inject constructor(
        private val cacheManager: CacheManager,
        private val contentService: ContentApi,
        private val userActionService: ProfileApi,
        private val profileRepository: SubmissionRepository,
        private val errorHandler: ErrorHandler
) : ViewModel(), LifecycleObserver {

    lateinit var userProfileId: String
    /**
     * Set once in loadProfile; refresh and releaseResources branch on it, so it must stay in step
     * with the source that was added.
     */
    private var isCurrentUser = false
    /**
     * A var because loadProfile replaces it for other users; releaseResources removes whichever
     * instance is current.
     */
    private var userDetailsSource = MutableLiveData<ProfileResponse?>()
    private val userDetailsMediator = MediatorLiveData<ProfileResponse?>()


    val userDetailsLiveData: LiveData<ProfileResponse?>
        get() = userDetailsMediator

    /**
     * Only ever set to false, in the error paths, and not exposed.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val errorData = MutableLiveData<ApiError?>()
    val errorLiveData: LiveData<ApiError?>
        get() = errorData
    private val itemsData = MutableLiveData<List<ImageModel?>?>()
    val itemsLiveData: LiveData<List<ImageModel?>?>
        get() = itemsData
    private val contentItemsData = MutableLiveData<List<PromotedChannelCard?>>()
    val contentItemsLiveData: LiveData<List<PromotedChannelCard?>>
        get() = contentItemsData

    private val disposables = CompositeDisposable()
    /**
     * runPendingRetries runs these in insertion order; each qualifying failure appends one more
     * entry.
     */
    private val retryActions: MutableList<Action> = ArrayList()

    fun runPendingRetries() {
        for (pendingRetry in retryActions) {
            pendingRetry.run()
        }
    }

    fun loadContent() {
        // A null or empty result is published as an empty list, so the fragment's observer, which
        // skips null, still receives a list.
        disposables.add(profileRepository.fetchChannelSubmissions(userProfileId)
                .subscribe({ submissionsList: List<PromotedChannelCard?>? ->
                    if (submissionsList != null && submissionsList.isNotEmpty()) {
                        contentItemsData.setValue(submissionsList)
                    } else {
                        contentItemsData.setValue(emptyList())
                    }
                }, { error: Throwable? ->
                    loadingLiveData.setValue(false)
                    contentItemsData.setValue(emptyList())
                    Timber.d(error)
                    // Only codes 403, 1000 and 1001 queue a retry and reach errorData; other
                    // errors are only logged.
                    errorHandler.handleError(error) { apiError: ApiError ->
                        when (apiError.statusCode) {
                            403, 1000, 1001 -> {
                                retryActions.add(Action { loadContent() })
                                errorData.setValue(apiError)
                            }
                        }
                    }
                })
        )
    }


    /**
     * Follows the same pattern as loadContent but feeds itemsLiveData, which the fragment sends to
     * the adapter as primary items.
     */
    fun loadItems() {
        disposables.add(profileRepository.fetchSubmissions(userProfileId)
                .subscribe({ submissions ->
                    if (submissions != null && !submissions.isEmpty()) {
                        itemsData.setValue(submissions)
                    } else {
                        itemsData.setValue(emptyList())
                    }
                }
                ) { error ->
                    loadingLiveData.setValue(false)
                    itemsData.setValue(emptyList())
                    Timber.d(error)
                    errorHandler.handleError(error) { apiError ->
                        when (apiError.statusCode) {
                            403, 1000, 1001 -> {
                                retryActions.add(Action { loadItems() })
                                errorData.setValue(apiError)
                            }
                        }
                    }
                }
        )
    }

    private fun loadUserDetails() {
        // On failure it publishes null, which the fragment binds as an empty profile. Unlike the
        // list loaders, it passes every handled error to errorData, while a retry is queued only
        // for 403, 1000 and 1001.
        disposables.add(profileRepository.fetchNamedSubmission(userProfileId)
                .subscribe({ userDetails -> userDetailsSource.setValue(userDetails) }) { error ->
                    loadingLiveData.setValue(false)
                    userDetailsSource.setValue(null)
                    Timber.d(error)
                    errorHandler.handleError(error) { errorCode ->
                        if (errorCode.statusCode == 403 || errorCode.statusCode == 1000 || errorCode.statusCode == 1001) {
                            retryActions.add(Action { loadUserDetails() })
                        }
                        errorData.setValue(errorCode)
                    }
                }
        )
    }

    /**
     * The lambdas capture the parameter userProfileId. Example: with id "42", a response whose
     * cursor is "42" is forwarded, and one with any other cursor is dropped.
     */
    fun loadProfile(userProfileId: String, isCurrentUser: Boolean) {
        this.userProfileId = userProfileId
        this.isCurrentUser = isCurrentUser
        if (isCurrentUser) {
            userDetailsMediator.addSource(cacheManager.eventData) { eventData ->
                if (userProfileId == eventData?.cursor) {
                    userDetailsMediator.setValue(eventData)
                }
            }
        } else {
            // A new instance is created so the mediator gets a source it has not had added before.
            userDetailsSource = MutableLiveData()
            userDetailsMediator.addSource(userDetailsSource) { eventData ->
                if (userProfileId == eventData?.cursor) {
                    userDetailsMediator.setValue(eventData)
                }
            }
        }
        refresh()
    }

    /**
     * The current user's header comes only through cacheManager.eventData, so this branch calls
     * flushFeed instead of fetching the profile.
     */
    fun refresh() {
        if (isCurrentUser) {
            cacheManager.flushFeed()
        } else {
            loadUserDetails()
        }
    }

    fun releaseResources() {
        // clear() leaves the composite reusable for later loads.
        if (!disposables.isDisposed()) {
            disposables.clear()
        }
        // Removes whichever source loadProfile added, based on the same isCurrentUser flag.
        if (isCurrentUser) {
            userDetailsMediator.removeSource(cacheManager.eventData)
        } else {
            userDetailsMediator.removeSource(userDetailsSource)
        }
    }
}

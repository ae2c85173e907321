/*
 * Shows one user's profile screen, with a header card and a list of that user's content. onCreate
 * reads the user id and deep-link flag from the arguments and asks UserProfileViewModel to start
 * loading. onViewCreated builds the adapter and then subscribes to the view model's LiveData.
 * Profile details arrive first through bindUserDetails. That method picks a private, guest or
 * normal state, and only when the device is connected does it sync group cards and request the two
 * content lists, which come back through itemsLiveData and contentItemsLiveData into the adapter.
 * Errors dismiss the progress dialog and show a toast or a snackbar, and reconnection and
 * swipe-to-refresh both go through refreshData.
 */
package com.weldatra.advodroid.userprofile.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.ConnectivityChangeEvent
import com.weldatra.hhe.android.googleplay.R
import app.consent.UiConstants
import app.analytics.Analytics
import app.analytics.event.EventData
import app.analytics.event.EventTracker
import api.request.ApiError
import app.databinding.UserProfileBinding
import app.feed.channel.PromotedChannelCard
import app.profile.ActionListener
import app.security.DeviceSecurity
import app.shared.core.profile.ProfileAdapter
import app.profile.cards.GroupCardItem
import app.profile.cards.ImageModel
import app.profile.cards.view.ProfileCardViewModel
import app.profile.model.ProfileResponse
import app.shared.core.ui.ToolbarHost
import app.feed.click.FeedCardClickHandler
import app.programs.ActionThrottle
import app.programs.AppUtils
import app.ui.colors.SnackbarHelper
import app.ui.colors.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import org.apache.commons.lang3.StringUtils
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class NewUserProfileFragment : Hilt_NewUserProfileFragment() {
    lateinit var userId: String
    lateinit var binding: UserProfileBinding
    /**
     * Decides how exitScreen leaves: back navigation when true, finishing the activity when false.
     */
    var deepLinkFlag = false

    lateinit var viewModel: UserProfileViewModel
    lateinit var adapter: ProfileAdapter
    /**
     * Created on the first bindUserDetails call and reused afterwards; its stopLoadingAnimation
     * flag tells onEvent whether the header has been bound yet.
     */
    private var userDetails: ProfileCardViewModel? = null
    private var profileHelper: ActionListener? = null

    private var progressDialog: ProgressDialog? = null


    @Inject
    lateinit var cacheManager: CacheManager

    @Inject
    lateinit var eventQueue: ActionThrottle
    /**
     * Shared with FeedCardClickHandler so that card-click subscriptions are cleared together in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            args.getString(ARG_USER_ID)?.let {
                userId = it
                EventTracker.trackContent(EventData(Analytics.profileType(it), "ADV:Profile:tab", it))
            }
            deepLinkFlag = args.getBoolean(IS_DEEP_LINK_FLAG)
        }
        if (!this::userId.isInitialized || userId.isBlank()) {
            // Gives the lateinit property a value when the argument was absent, so the loadProfile
            // call below and setupAdapter can read it without throwing even after exitScreen has
            // been requested.
            if (!this::userId.isInitialized) userId = ""
            Toast.makeText(activity, R.string.api_404_error, Toast.LENGTH_SHORT).show()
            exitScreen()
        }
        viewModel = ViewModelProvider(this)[UserProfileViewModel::class.java]
        // The second argument tells the view model whether this id is the current user, which
        // selects a cache-backed header source or a network fetch.
        viewModel.loadProfile(userId, AppUtils.matchesContextValue(userId, requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UserProfileBinding.inflate(inflater, container, false)
        val activity = activity

        if (activity is ToolbarHost) {
            val toolbarHost = activity
            toolbarHost.setupToolbar(binding.toolbar, null, true)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the composite usable if the view is created again
        // for this same fragment instance.
        if (!disposables.isDisposed()) {
            disposables.clear()
        }
        // Detaches the header source from the view model's mediator and cancels its pending loads.
        viewModel.releaseResources()
        super.onDestroyView()

    }

    @Subscribe
    fun onEvent(event: ConnectivityChangeEvent) {
        if (event.isReconnected()) {
            // Reloads after reconnecting only while the header has not finished binding, that is
            // while userDetails is null or stopLoadingAnimation is still false.
            if (userDetails == null || !userDetails!!.stopLoadingAnimation) {
                refreshData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress()
        // The adapter must exist before observers are attached, because the item observers write
        // into it as soon as LiveData delivers a value.
        setupAdapter()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.userDetailsLiveData.observe(viewLifecycleOwner) {
            bindUserDetails(it)
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { apiError: ApiError? ->
            dismissProgress()
            if (apiError != null) {
                when (apiError.statusCode) {
                    403 -> ToastHelper.showLongToast(R.string.api_404_error)
                    1000 -> SnackbarHelper.showOfflineSnackbar(activity, false)
                    1001 -> SnackbarHelper.showNetworkTimeoutSnackbarForContext(activity) { viewModel.runPendingRetries() }
                }
            }
        }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { programModels: List<ImageModel?>? ->
            if (programModels != null) {
                adapter.setPrimaryItems(programModels)
            }
        }
        viewModel.contentItemsLiveData.observe(viewLifecycleOwner) { channelCardDatas: List<PromotedChannelCard?>? ->
            if (channelCardDatas != null) {
                adapter.setSecondaryItems(channelCardDatas, userId)
            }
        }

    }

    private fun setupAdapter() {
        // The same ActionListener acts as the adapter's action helper and as the binding's user
        // variable.
        profileHelper = ActionListener(activity, cacheManager, eventQueue, Analytics.profileType(userId))
        adapter = ProfileAdapter(userId, FeedCardClickHandler(activity, cacheManager.programDataCache.getProgramId(), Analytics.profileType(userId), userId, disposables), activity, profileHelper)
        binding.recyclerView.adapter = adapter
        binding.user = profileHelper
    }

    private fun reloadItems() {
        // Clears the adapter's items and then asks for channel submissions, which return as
        // secondary items through contentItemsLiveData.
        adapter.clearItems()
        viewModel.loadContent()
    }

    private fun loadIfConnected() {
        // When offline, nothing is requested, and the list keeps whatever it already shows.
        if (DeviceSecurity.isConnected(activity)) {
            syncHeaderItems()
            reloadItems()
            clearAndReload()

        }
    }

    private fun syncHeaderItems() {
        // Takes a snapshot copy of the current group cards; whatever is still in it after the loop
        // no longer exists in the profile and gets removed.
        val oldItems: MutableList<GroupCardItem> = ArrayList(adapter.allItems.filterIsInstance<GroupCardItem>())
        if (userDetails != null) {
            val groups = userDetails!!.fieldGroups
            if (groups != null) {
                // Matches by group name, with null-safe equality. Example: the adapter holds
                // groups A and B, and the profile has B' and C. B matches and is replaced in place
                // if it differs, C is inserted at index 1, and A remains in oldItems and is
                // removed.
                for (i in groups.indices) {
                    val group = groups[i]
                    // Re-queries the adapter on each pass so that cards inserted earlier in this
                    // loop are found.
                    val existingItem = adapter.allItems.filterIsInstance<GroupCardItem>()
                            .firstOrNull { StringUtils.equals(group.name, it.group.name) }

                    if (existingItem == null) {
                        adapter.insertItem(i, GroupCardItem(group))
                    } else {
                        // Item exists, but is it the same?
                        if (group != existingItem.group) {
                            // The index is looked up again because earlier insertions may have
                            // shifted the card's position.
                            val index = adapter.allItems.indexOf(existingItem)
                            adapter.replaceItem(index, GroupCardItem(group))
                        }
                        oldItems.remove(existingItem)
                    }
                }
            }
        }
        for (existingItem in oldItems) {
            adapter.removeItem(existingItem)
        }
    }

    private fun clearAndReload() {
        adapter.clearAll()
        viewModel.loadItems()
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setColorSchemeResources(R.color.actionbar_tab_text)
        // The spinner is hidden right away; refreshed data arrives later through the LiveData
        // observers.
        binding.swipeRefresh.setOnRefreshListener {
            refreshData()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun bindUserDetails(profileResponse: ProfileResponse?) {
        // A null response is turned into an empty ProfileResponse so the header still binds and
        // the state logic below runs.
        var profileResponse = profileResponse
        if (profileResponse == null) {
            profileResponse = ProfileResponse()
        }
        if (userDetails == null) {
            userDetails = ProfileCardViewModel(UiConstants.CardType.USER_DETAILS)
        }
        userDetails!!.setIsCurrentUser(AppUtils.matchesContextValue(userId, WeldaTraApplication.getInstance()))
        userDetails!!.bindProfileData(profileResponse)
        binding.setHeader(userDetails)
        // Another user's private profile shows the private state and loads no content; every other
        // case loads content if the device is connected.
        if (userDetails != null && !userDetails!!.isCurrentUser(requireContext())) {
            if (profileResponse.profile != null && profileResponse.profile!!.isPrivateProfile) {
                adapter.showPrivateState()
            } else {
                binding.user
                loadIfConnected()
            }
        } else {
            binding.user
            loadIfConnected()
        }
        // Marks the header as bound, which stops onEvent from refreshing on later reconnections.
        userDetails?.stopLoadingAnimation = true
        // The current user while offline gets the unregistered motion state and a guest message.
        // Its button text and target tab depend on whether the user is a guest.
        if (userDetails != null && userDetails!!.isCurrentUser(requireContext()) && !DeviceSecurity.isConnected(context)) {
            binding.motionLayout.setTransition(R.id.unregistered, R.id.unregistered)
            binding.motionLayout.transitionToEnd()
            AppUtils.showStateMessage(binding.multiStateView, R.string.profile_guest_main_text,
                    R.string.profile_guest_secondary_text,
                    R.drawable.ic_vector_profile_guest,
                    if (DeviceSecurity.isGuestUser(requireContext())) requireContext().getString(R.string.join_now) else requireContext().getString(R.string.complete_registration),
                    if (DeviceSecurity.isGuestUser(requireContext())) UiConstants.FeedTab.LOGIN else UiConstants.FeedTab.MY_FEED
            )
        } else {
            // For another user's profile, jumps to the expanded_not_current start of its
            // transition.
            if (userDetails != null && !userDetails!!.isCurrentUser(requireContext())) {
                binding.motionLayout.setTransition(R.id.expanded_not_current, R.id.collapsed)
                binding.motionLayout.transitionToStart()
            }
            binding.multiStateView.viewState = 0
        }
        dismissProgress()
        // Only the current user's profile can be pulled to refresh; for other profiles the gesture
        // is turned off.
        if (userDetails != null && userDetails!!.isCurrentUser(requireContext())) {
            setupRefresh()
        } else {
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = false
        }
    }

    private fun dismissProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    private fun refreshData() {
        viewModel.refresh()
    }

    private fun showProgress() {
        // Closing any existing dialog first means at most one progress dialog is held at a time.
        // The new dialog cannot be cancelled by the user.
        dismissProgress()
        progressDialog = ProgressDialog(activity).apply {
            setCancelable(false)
            setMessage(getString(R.string.awaiting_awesomeness))
            show()
        }
    }

    private fun exitScreen() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            if (deepLinkFlag) {
                it.onBackPressed()
            } else {
                it.finish()
            }
        }
    }

    companion object {
        private const val ARG_USER_ID = "user_id"
        private const val IS_DEEP_LINK_FLAG = "is_deep_link_flag"

        /**
         * The id may be null; onCreate treats a missing or blank id by showing an error toast and
         * leaving the screen.
         */
        fun newInstance(userId: String?): NewUserProfileFragment {
            val fragment = NewUserProfileFragment()
            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithDeepLink(userId: String?, deepLinkFlag: Boolean): NewUserProfileFragment {
            val profile = newInstance(userId)
            // Adds the flag to the same Bundle that newInstance attached.
            profile.arguments?.putBoolean(IS_DEEP_LINK_FLAG, deepLinkFlag)
            return profile
        }
    }
}

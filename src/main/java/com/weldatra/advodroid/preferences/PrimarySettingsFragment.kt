/*
 * Shows the app's main menu as a preference screen, where each entry opens another screen, opens a
 * deep link or starts sign-out. The preferences are inflated from XML in onCreatePreferences,
 * looked up by key in onActivityCreated, and then wired by updatePreferences. updatePreferences
 * shows or hides the conditional entries and attaches click listeners that all pass through a
 * shared ActionThrottle. The fragment is registered on the default EventBus so that program-switch
 * and program-data events rerun updatePreferences, and it unregisters in onDestroy. Sign-out first
 * asks for confirmation, then cancels queued jobs, queues a logout job, switches program and
 * finishes the hosting activity.
 */
package com.weldatra.advodroid.preferences

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.contentlists.ContentListActivity
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent
import com.weldatra.advodroid.events.ProgramMembershipDataChanged
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.advodroid.explore.ExploreActivity
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity
import com.weldatra.advodroid.userprofile.UserProfileActivity
import com.weldatra.hhe.android.googleplay.R
import com.birbit.android.jobqueue.TagConstraint
import app.consent.AppPreferences
import app.consent.UiConstants
import app.storage.AppPreferences as TenantPreferences
import app.deeplink.ContentItem
import app.deeplink.DeepLinkRouter
import app.analytics.event.EventTracker
import app.analytics.event.TrackingEvents
import app.programs.ActionThrottle
import app.programs.EmailIntents
import app.programs.NetworkUtils
import app.programs.SessionNavigator
import app.login.template.AuthTemplateResolver
import assistant.jobs.AssistantJobManagerProvider
import assistant.jobs.logout.LogoutJob
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * A fragment containing the main settings view.
 * Edit the main_preferences.xml to affect the ui elements.
 */
@AndroidEntryPoint
class PrimarySettingsFragment : Hilt_PrimarySettingsFragment() {
    /**
     * Supplies the cached program data that decides whether the resources and send-feedback
     * entries are shown.
     */
    @Inject
    lateinit var mCacheManager: CacheManager
    /**
     * Each preference field stays null until onActivityCreated looks it up by key; if a key is
     * missing from the XML, the field stays null and every ?. call on it in updatePreferences does
     * nothing.
     */
    private var searchPreference: Preference? = null
    private var explorePreference: Preference? = null
    private var resourcesPreference: Preference? = null
    private var bookmarksPreference: Preference? = null
    private var profilePreference: Preference? = null
    private var settingsPreference: Preference? = null
    private var invitePreference: Preference? = null
    private var signOutPreference: Preference? = null
    private var switchCommunityPreference: Preference? = null
    private var sendFeedbackPreference: Preference? = null

    /**
     * Gives signOut access to the job manager, where pending jobs are cancelled and the logout job
     * is queued.
     */
    @Transient
    @Inject
    lateinit var mApiJobManagerHandler: AssistantJobManagerProvider

    /**
     * Opens the content list in its bookmark section, scoped to the stored profile id, after
     * recording the menu tap.
     */
    private fun openBookmarks() {
        EventTracker.trackOrganizationMenuEvent("ADV:Menu:Bookmark:tap")
        startActivity(
            ContentListActivity.createIntent(
                context,
                UiConstants.ListSection.BOOKMARK,
                AppPreferences.getStoredProfileId(context)
            )
        )
    }

    private fun openExplore() {
        startActivity(Intent(activity, ExploreActivity::class.java))
    }

    /**
     * Opens share dialog
     */
    private fun inviteFriends() {
        startActivity(ShareIntentBlankActivity.createDialogIntent(activity, UiConstants.ShareMenuType.INVITE_FRIENDS))
    }

    /**
     * Open profile
     */
    private fun openProfile() {
        val intent = UserProfileActivity
            .createIntent(
                context,
                AppPreferences.getStoredProfileId(context)
            )
        // The flags are assigned rather than added, so FLAG_ACTIVITY_NEW_TASK replaces any flags
        // that createIntent may have set.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun openResources() {
        EventTracker.trackOrganizationMenuEvent("ADV:Resources:tap")
        // Resources are reached through the deep-link handler: a route URL built for RESOURCES
        // with no parameters is set as the intent data.
        val launchIntent = DeeplinkHandler.createTrackingFreeIntent(activity)
        launchIntent.data = Uri.parse(DeepLinkRouter.buildUrl(ContentItem.RouteType.RESOURCES, null))
        startActivity(launchIntent)
    }

    private fun openSearch() {
        val launchIntent = DeeplinkHandler.createTrackingFreeIntent(context)
        // The category=search entry becomes a parameter of the built search URL; the location
        // event is tracked only after the activity has been started.
        val data = hashMapOf<String, String>(
            "category" to "search"
        )
        launchIntent.data =
            Uri.parse(DeepLinkRouter.buildUrl(ContentItem.RouteType.SEARCH, data))
        startActivity(launchIntent)

        TrackingEvents.trackLocation(
            "menu",
            "ADV:Search:tap"
        )
    }

    private fun openSettings() {
        EventTracker.trackOrganizationMenuEvent("ADV:Settings:tap")
        startActivity(
            Intent(activity, SCPreferencesFragmentActivity::class.java)
        )
    }

    private fun switchCommunity() {
        // When the network check fails, nothing is opened; the check is asked to show a
        // connection-error notice and not to force a listener reconnect.
        if (NetworkUtils.isNetworkAvailable(
                context,
                showNotificationAboutConnectionError = true,
                forceNetworkListenerReconnect = false
            )
        ) {
            val lookupArray = TenantPreferences.getProgramLookupArray()

            // Login is shown only when no program is logged in and the lookup array is not exactly
            // three entries. For example, logged out with a null array goes to login, logged out
            // with a 3-entry array goes to the program list, and logged in always goes to the
            // program list.
            if (!TenantPreferences.isProgramLoggedIn() && !(lookupArray != null && lookupArray.size == 3)) {
                startActivity(
                    MultiTenantLoginActivity.createIntent(
                        context,
                        AuthTemplateResolver.defaultFlowCode,
                        ""
                    )
                )
            } else {
                startActivity(
                    MultitenantProgamListActivity.createIntent(
                        context,
                        true
                    )
                )
            }
        }
    }

    private fun sendFeedback() {
        EmailIntents.sendFeedback(activity)
    }

    private fun confirmSignOut() {
        EventTracker.trackOrganizationMenuEvent("ADV:Settings:SignOut:tap")
        // The positive button hands the dialog interface to signOut so that signOut can dismiss
        // it. The negative button records the cancel and dismisses the dialog.
        val dialog: Dialog =
            androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(null)
                .setMessage(R.string.signout_confirm)
                .setPositiveButton(R.string.signout) { di, which -> signOut(di) }
                .setNegativeButton(R.string.cancel) { di, which ->
                    EventTracker.trackOrganizationMenuEvent("ADV:Settings:SignOut:cancel")
                    di.dismiss()
                }
                .create()
        dialog.show()
    }

    private fun signOut(di: DialogInterface) {
        try {
            // A missing network is only reported as an error event; sign-out still goes ahead
            // offline.
            if (!NetworkUtils.isNetworkAvailable(WeldaTraApplication.getInstance())) {
                EventTracker.sendErrorEvent(
                    "ADV:Settings:SignOut:error",
                    "organization_menu",
                    "-1",
                    "No Network Error"
                )
            }

            // Cancel all pending jobs, then queue the logout
            val sessionToken = AppPreferences.getSessionIdFromContext(activity)
            val currentAccountId = AppPreferences.getCurrentAccountId()
            // Cancellation is requested in the background with no callback, and the logout job is
            // queued right after. The session token and account id are read beforehand, so the job
            // carries the values from before the program switch.
            mApiJobManagerHandler.getJobManager()
                .cancelJobsInBackground(null, TagConstraint.ALL)
            mApiJobManagerHandler.getJobManager().addJob(
                LogoutJob(sessionToken, currentAccountId)
            )
            // The switch and refresh use the current account key; only after that are the dialog
            // dismissed and the activity finished.
            SessionNavigator.switchProgramAndRefreshWidget(
                activity, AppPreferences.getCurrentAccountKey()
            )
            di.dismiss()
            activity?.finish()
        } catch (ex: Exception) {
            EventTracker.sendErrorEvent(
                "ADV:Settings:SignOut:error",
                "organization_menu",
                "-1",
                ex.message
            )
        }
    }

    /**
     * Only inflates the XML; the preference objects are fetched later, in onActivityCreated.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.main_preferences, rootKey)
    }

    /**
     * Can be called many times: each call reassigns visibility and replaces every click listener.
     * Each listener asks ActionThrottle for a MEDIUM_ACTION slot. If the slot is refused, the
     * listener returns false, the click counts as unhandled and nothing opens, which stops rapid
     * repeat taps from launching duplicate screens.
     */
    private fun updatePreferences() {
        // Search is shown and given a listener only when SessionNavigator reports the device as
        // safe; otherwise the entry is hidden.
        if (SessionNavigator.isDeviceSafe()) {
            searchPreference?.isVisible = true
            searchPreference?.setOnPreferenceClickListener {
                if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                    openSearch()
                    return@setOnPreferenceClickListener true
                }
                false
            }
        } else {
            searchPreference?.isVisible = false
        }

        settingsPreference?.setOnPreferenceClickListener {
            if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                openSettings()
                return@setOnPreferenceClickListener true
            }
            false
        }

        explorePreference?.setOnPreferenceClickListener {
            if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                openExplore()
                return@setOnPreferenceClickListener true
            }
            false
        }
        // Resources appear only when the program cache holds at least one program, so a refresh
        // after ProgramDataUpdatedEvent can show or hide the entry.
        if (mCacheManager.programDataCache.hasPrograms()) {
            resourcesPreference?.isVisible = true
            resourcesPreference?.setOnPreferenceClickListener {
                if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                    openResources()
                    return@setOnPreferenceClickListener true
                }
                false
            }
        } else {
            resourcesPreference?.isVisible = false
        }

        bookmarksPreference?.setOnPreferenceClickListener {
            if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                openBookmarks()
                return@setOnPreferenceClickListener true
            }
            false
        }
        profilePreference?.setOnPreferenceClickListener {
            if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                openProfile()
                return@setOnPreferenceClickListener true
            }
            false
        }
        invitePreference?.setOnPreferenceClickListener {
            if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                inviteFriends()
                return@setOnPreferenceClickListener true
            }
            false
        }

        // The switch-community entry exists only for multitenant setups.
        if (TenantPreferences.isMultitenant()) {
            switchCommunityPreference?.isVisible = true
            switchCommunityPreference?.setOnPreferenceClickListener {
                if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                    switchCommunity()
                    return@setOnPreferenceClickListener true
                }
                false
            }
        } else {
            switchCommunityPreference?.isVisible = false
        }

        signOutPreference?.setOnPreferenceClickListener {
            if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                confirmSignOut()
                return@setOnPreferenceClickListener true
            }
            false
        }

        // Feedback is shown only when the current account's program is found in the cache and has
        // enableWeldatraSupport set. A program that is missing from the cache falls through to the
        // run block and hides the entry.
        mCacheManager.getProgramById(AppPreferences.getCurrentAccountKey())?.let {
            if (it.enableWeldatraSupport) {
                sendFeedbackPreference?.isVisible = true
                sendFeedbackPreference?.setOnPreferenceClickListener {
                    if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
                        sendFeedback()
                        return@setOnPreferenceClickListener true
                    }
                    false
                }
            } else {
                sendFeedbackPreference?.isVisible = false
            }
        } ?: run {
            sendFeedbackPreference?.isVisible = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The background is set here because the view exists once the activity has been created.
        view?.setBackgroundColor(resources.getColor(R.color.default_bg_color))
        searchPreference = findPreference("serch_view")
        explorePreference = findPreference("explore")
        resourcesPreference = findPreference("resources")
        bookmarksPreference = findPreference("bookmarks")
        profilePreference = findPreference("profile")
        settingsPreference = findPreference("settings")
        invitePreference = findPreference("invite")
        signOutPreference = findPreference("signout")
        switchCommunityPreference = findPreference("switch_community")
        sendFeedbackPreference = findPreference("send_feedback")
        // Has to run after the lookups above; called earlier, every field would still be null and
        // no listener would be attached.
        updatePreferences()
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // onActivityCreated running again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Paired with the registration in onActivityCreated, so that events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dividers are made transparent with zero height before the superclass finishes setting up
        // the view.
        setDivider(ColorDrawable(Color.TRANSPARENT))
        setDividerHeight(0)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Handlers run on the main thread because updatePreferences changes preference visibility and
     * listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchProgramUpdateUIEvent?) {
        updatePreferences()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramDataUpdatedEvent?) {
        updatePreferences()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramMembershipDataChanged) {
        // Membership changes refresh the menu only when the event asks for it.
        if (event.shouldRefresh()) {
            updatePreferences()
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; everything it shows is read from preferences and
         * the cache at runtime.
         */
        fun newInstance(): PrimarySettingsFragment {
            return PrimarySettingsFragment()
        }
    }
}

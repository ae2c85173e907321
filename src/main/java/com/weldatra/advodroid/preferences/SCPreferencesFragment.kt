/*
 * Builds the app's settings screen from an XML preference resource and wires each entry to an
 * action: legal documents, data export, the forget-me request, email preferences, password reset
 * and device authentication. onCreatePreferences injects dependencies, looks up the preferences by
 * key, attaches click listeners and then prunes entries the session or account does not allow.
 * Enabling or disabling device authentication is a multi-step flow across click handlers, a
 * confirm dialog, a credential activity result and EventBus events. These steps share the
 * biometricEnabled flag and the progress dialog. The stored session-guard flag in AppPreferences,
 * not the checkbox click, decides what the checkbox finally shows.
 */
package com.weldatra.advodroid.preferences

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.WebViewActivity
import com.weldatra.advodroid.baidu.PrivacyPolicyDialogFragment
import com.weldatra.advodroid.events.DeviceSessionGuardEvent
import com.weldatra.advodroid.events.FingerprintVerificationEvent
import com.weldatra.advodroid.events.FlowNavigationEvent
import com.weldatra.advodroid.login.authorization.AuthorizationActivity
import com.weldatra.hhe.android.googleplay.R
import app.consent.AppPreferences
import app.analytics.event.EventTracker
import app.analytics.event.FingerprintTracking
import app.consent.UiConstants.BiometricPromptStage
import app.consent.UiConstants.FingerprintResult
import app.assistant2.ProgramManager
import app.devicesessionguard.injection.DeviceSessionGuardManager
import api.request.ApiError
import api.request.ApiErrorHandler
import app.network.request.ProgramApi
import app.security.DeviceSecurity
import app.programs.ActionThrottle
import app.programs.EmailIntents
import app.programs.NetworkUtils
import app.crash.ShakeDebugTrigger
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils
import androidx.appcompat.app.AlertDialog
import org.apache.commons.lang3.StringUtils
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Holds nullable references to every looked-up preference, because findPreference returns null
 * when a key is absent and some entries are removed from the hierarchy at runtime.
 */
class SCPreferencesFragment : PreferenceFragmentCompat() {
    private var appVersionPreference: Preference? = null
    private var privacyPolicyPreference: Preference? = null
    private var termsOfServicePreference: Preference? = null
    private var exportMyDataPreference: Preference? = null
    private var forgetMePreference: Preference? = null
    private var emailPreferences: Preference? = null
    private var accountSettingsCategory: PreferenceCategory? = null
    private var aboutCategory: PreferenceCategory? = null
    private var preferenceScreen: PreferenceScreen? = null
    private var fingerprintPreference: CheckBoxPreference? = null
    private var resetPasswordPreference: Preference? = null
    /**
     * Holds the value from AppPreferences.getSessionIdFromContext and is sent as the first
     * argument of both getPolicies requests, so it must be set before any policy click.
     */
    private lateinit var userEmail: String
    private var progressDialog: ProgressDialog? = null
    /**
     * Created once per onCreatePreferences; every device-auth step calls into it and null-checks
     * it, so those steps do nothing when it is absent.
     */
    private var deviceAuthHelper: DeviceSessionGuardManager? = null
    /**
     * Records which way the pending device-auth toggle goes: true for turning it on, false for
     * turning it off. Later result and event handlers read it to pick the tracking label and to
     * decide whether a successful handshake enables or resets the session guard.
     */
    private var biometricEnabled = false
    @Inject
    @Transient
    lateinit var mAdminService: ProgramApi
    @Inject
    lateinit var mEventQueue: ActionThrottle
    @Inject
    lateinit var mProgramDataCacheManager: ProgramManager


    /**
     * Preferences must be inflated first, because the lookups need the hierarchy and the later
     * update calls remove entries from it.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Injection has to happen before the bind and update calls, since they read mEventQueue
        // and mProgramDataCacheManager.
        WeldaTraApplication.getAppEntryPoint().inject(this)
        appVersionPreference = findPreference("app_version")
        privacyPolicyPreference = findPreference("privacy_policy")
        termsOfServicePreference = findPreference("terms_of_service")
        fingerprintPreference = findPreference("fingerprint")
        accountSettingsCategory = findPreference("account_settings")
        aboutCategory = findPreference("about_category")
        preferenceScreen = findPreference("preference_screen")
        exportMyDataPreference = findPreference("export_my_data")
        forgetMePreference = findPreference("forget_me")
        emailPreferences = findPreference("email_preferences")
        resetPasswordPreference = findPreference("reset_password")

        userEmail = AppPreferences.getSessionIdFromContext(activity)
        deviceAuthHelper = DeviceSessionGuardManager(requireActivity())

        styleAppVersion()
        bindPreferences()
        updateAppVersion()
        updateAccountPreferences()
        updateFingerprintPreference()
        updateEmailPreferenceVisibility()
        // Runs last so the preferenceCount check inside it sees what the email, GDPR and
        // fingerprint updates already removed from the account category.
        updateAccountVisibility()
    }

    /**
     * Passing false disables the preference and shows the blocking progress dialog while a policy
     * request is in flight. Passing true re-enables it and dismisses the dialog. A null preference
     * does neither.
     */
    private fun setPreferenceLoading(preference: Preference?, loading: Boolean) {
        if (preference != null) {
            preference.isEnabled = loading
            if (!loading) {
                showProgress()
            } else {
                dismissProgress()
            }
        }
    }

    private fun bindPreferences() {
        bindFingerprintPreference()
        bindPrivacyPolicyPreference()
        bindTermsPreference()
        bindExportPreference()
        bindEmailPreferences()
        bindForgetMePreference()
        bindResetPasswordPreference()
    }

    /**
     * bind reset password preference to its on click listener
     */
    private fun bindResetPasswordPreference() {
        // Opens the authorization screen through a deep-link intent with the "update_password"
        // target, and returns true to mark the click as handled.
        resetPasswordPreference?.setOnPreferenceClickListener { preference ->
            mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION)
            val authIntent = AuthorizationActivity.createDeepLinkIntent(activity, true, "update_password")
            startActivity(authIntent)
            true
        }
    }

    private fun bindExportPreference() {
        // Only a throttle-approved click sends the data email. Returning false leaves any default
        // click handling in place.
        exportMyDataPreference?.setOnPreferenceClickListener { preference ->
            if(mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) {
                EmailIntents.sendDataEmail(activity, true)
            }
            return@setOnPreferenceClickListener false
        }
    }

    private fun bindFingerprintPreference() {
        // A CheckBoxPreference flips its checked state before this listener runs, so isChecked
        // here is the state the user asked for. Example: an unchecked box tapped reads true, is
        // set back to false, and the enable flow starts. The box changes only once a later refresh
        // reads the stored session-guard flag.
        fingerprintPreference?.setOnPreferenceClickListener { preference ->
            val isChecked = (preference as CheckBoxPreference).isChecked
            if (isChecked) {
                biometricEnabled = true
                preference.isChecked = false
                deviceAuthHelper?.checkSessionGuard()
                FingerprintTracking.track("ADV:Settings:BiometricOn:tap", "organization_menu")
            } else {
                biometricEnabled = false
                preference.isChecked = true
                showDisableDeviceAuthDialog()
                FingerprintTracking.track("ADV:Settings:BiometricOff:tap", "organization_menu")
            }
            return@setOnPreferenceClickListener true
        }

    }

    private fun bindForgetMePreference() {
        forgetMePreference?.setOnPreferenceClickListener { preference ->
            mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION)
            // The forget-me request email is sent only from the positive button. Cancelling just
            // logs a tracking event and closes the dialog.
            val confirmDialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.signout_confirm)
                    .setMessage(R.string.forget_me_pop_up_body)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        EmailIntents.sendDataEmail(activity, false)
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        EventTracker.trackOrganizationMenuEvent("ADV:Settings:SignOut:cancel")
                        dialog.dismiss()
                    }
                    .create()
            confirmDialog.show()
            return@setOnPreferenceClickListener true
        }
    }

    private fun bindTermsPreference() {
        //If user is logged in As Guest then Remove ToS
        if (NetworkUtils.isGuestUser()) {
            // Guest users get no terms entry at all, so no listener is attached in that branch.
            aboutCategory?.removePreference(termsOfServicePreference)
        } else {
            termsOfServicePreference?.setOnPreferenceClickListener { preference ->
                if(mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) {
                    EventTracker.trackOrganizationMenuEvent("ADV:Settings:TOS:tap")
                    // Locks the entry and shows progress until requestTermsOfService reports back
                    // through its success or error callbacks.
                    setPreferenceLoading(termsOfServicePreference, false)
                    requestTermsOfService()
                }
                return@setOnPreferenceClickListener false
            }
        }
    }

    private fun bindPrivacyPolicyPreference() {
        privacyPolicyPreference?.setOnPreferenceClickListener { preference ->
            if(mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) {
                //If user is logged in As Guest then show privacy policy dialog otherwise load the privacy policy
                if (NetworkUtils.isGuestUser()) {
                    showPrivacyPolicyDialog()
                } else {
                    EventTracker.trackOrganizationMenuEvent("ADV:Settings:PrivacyPolicy:tap")
                    // Non-guest users fetch the policy from the server, while guests see the local
                    // privacy dialog instead. The entry stays locked until one of the request
                    // callbacks re-enables it.
                    setPreferenceLoading(privacyPolicyPreference, false)
                    requestPrivacyPolicy()
                }
            }
            return@setOnPreferenceClickListener false
        }
    }

    /**
     * Bind email preferences and open email preferences in web view Activity
     */
    private fun bindEmailPreferences() {
        emailPreferences?.setOnPreferenceClickListener { preference ->
            if(mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) {
                // Opens the email preference URL from the program cache in the web view screen,
                // with the preference title as the screen title.
                startActivity(WebViewActivity.createIntent(activity, getString(R.string.email_preferences), null, mProgramDataCacheManager.getEmailPreferenceUrl(), true))
            }
            return@setOnPreferenceClickListener false
        }
    }

    /**
     * Remove Email Preferences when they are not available
     */
    private fun updateEmailPreferenceVisibility() {
        val emailPrefUrl = mProgramDataCacheManager.getEmailPreferenceUrl()
        // The entry is removed when the cached URL is null or blank, or when DeviceSecurity
        // disallows email preferences for this activity.
        if ((emailPrefUrl == null || emailPrefUrl.isBlank()) || !DeviceSecurity.isEmailPreferencesAllowed(activity))
            accountSettingsCategory?.removePreference(emailPreferences)
    }

    private fun updateAccountVisibility() {
        if (StringUtils.equals(AppPreferences.getSessionType(), "sso") || DeviceSecurity.isRestrictedAccount(activity)) {
            accountSettingsCategory?.removePreference(resetPasswordPreference)

            // When the SSO or restricted-account branch empties the account category, the whole
            // category is dropped from the screen instead of leaving an empty header. Example: SSO
            // session, GDPR off, no email URL, no device auth, so removing reset_password brings
            // the count to 0.
            if (accountSettingsCategory?.preferenceCount == 0)
                preferenceScreen?.removePreference(accountSettingsCategory)
        }
    }

    private fun styleAppVersion() {
        // Hands the version entry to ShakeDebugTrigger.install when it exists.
        appVersionPreference?.let { appVersionPref ->
            ShakeDebugTrigger.install(requireContext(), appVersionPref)
        }
    }

    private fun updateAppVersion() {
        val appVersion = NetworkUtils.getAppVersion(requireActivity())
        appVersionPreference?.summary = appVersion
    }

    private fun updateAccountPreferences() {
        // With GDPR compliance off, both the forget-me and export entries are removed. With it on,
        // they are made visible only for accounts that are not restricted; restricted accounts
        // keep whatever visibility the XML gives them.
        if (!mProgramDataCacheManager.isGdprComplianceEnabled()) {
            accountSettingsCategory?.removePreference(forgetMePreference)
            accountSettingsCategory?.removePreference(exportMyDataPreference)
        }
        else if (!DeviceSecurity.isRestrictedAccount(activity)) {
            forgetMePreference?.isVisible = true
            exportMyDataPreference?.isVisible = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removes the divider drawn between preference rows.
        setDivider(null)
    }


    /**
     * Handles the result of the device credential screen started by startDeviceAuth
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1101 is the request code startDeviceAuth uses for the device credential screen. A
        // confirmed credential continues to the handshake, and any other result shows a failure
        // toast and tracks a cancel for the current toggle direction.
        if (requestCode == 1101) {
            if (resultCode == Activity.RESULT_OK) {
                showProgress()
                deviceAuthHelper?.completeHandshake(true)
            } else {
                showToast(resources.getString(R.string.authentication_fail))
                // The failure toast goes through showToast, which also refreshes the checkbox from
                // the stored flag.
                val errorTrackingString = if (biometricEnabled) "ADV:Settings:BiometricOn:cancel" else "ADV:Settings:BiometricOff:cancel"
                FingerprintTracking.track(errorTrackingString, "organization_menu")
            }
        }

    }


    override fun onDestroyView() {
        // Dismissed here so the progress dialog does not outlive the fragment's view.
        dismissProgress()
        super.onDestroyView()
    }

    private fun showPrivacyPolicyDialog() {
        val privacyPolicyDialogFragment = PrivacyPolicyDialogFragment.createFragment(PrivacyPolicyCallbackImpl(), true)
        privacyPolicyDialogFragment.show(childFragmentManager, "privacyPolicyPicker")
        // The picker is made non-cancelable, so it can only be closed through its own controls.
        privacyPolicyDialogFragment.isCancelable = false
    }

    /**
     * Passed as the dialog's selection listener; it ignores the selection.
     */
    private class PrivacyPolicyCallbackImpl : PrivacyPolicyDialogFragment.PolicySelectionListener {
        override fun onPolicySelected(selected: Boolean) {

        }
    }

    private fun requestPrivacyPolicy() {
        mAdminService.getPolicies(userEmail,
                { policiesResponse ->
                    setPreferenceLoading(privacyPolicyPreference, true)
                    // The callback may arrive after the user has left, so no activity is started
                    // once the host is gone or finishing. A null response is also skipped.
                    if (activity != null && !activity!!.isFinishing && policiesResponse != null) {
                        // privacyFormat picks the payload. "link" opens privacyLink as a URL,
                        // "text" passes the privacy string as page content, and any other value is
                        // only logged.
                        if (StringUtils.equals("link", policiesResponse.privacyFormat)) {
                            startActivity(WebViewActivity.createIntent(activity, getString(R.string.privacy_policy), null, policiesResponse.privacyLink, true))
                        } else if (StringUtils.equals("text", policiesResponse.privacyFormat)) {
                            startActivity(WebViewActivity.createIntent(activity, getString(R.string.privacy_policy), policiesResponse.privacy, null, true))
                        } else {
                            Timber.d("onResponse: Privacy Policy format error")
                        }
                    }
                },
                object : ApiErrorHandler() {
                    override fun onNetworkError(NetworkError: ApiError) {
                        setPreferenceLoading(privacyPolicyPreference, true)
                        UiUtils.showNetworkOfflineDialog(this@SCPreferencesFragment.getActivity(), false)
                    }

                    override fun handleApiError(errorResponse: ApiError) {
                        setPreferenceLoading(privacyPolicyPreference, true)
                        super.handleApiError(errorResponse)
                    }
                })
    }

    private fun requestTermsOfService() {
        mAdminService.getPolicies(userEmail,
                { policiesResponse ->
                    setPreferenceLoading(termsOfServicePreference, true)
                    if (activity != null && !activity!!.isFinishing && policiesResponse != null) {
                        if (StringUtils.equals("link", policiesResponse.termsFormat)) {
                            startActivity(WebViewActivity.createIntent(activity, getString(R.string.terms_of_service), null, policiesResponse.termsLink, true))
                        } else if (StringUtils.equals("text", policiesResponse.termsFormat)) {
                            startActivity(WebViewActivity.createIntent(activity, getString(R.string.terms_of_service), policiesResponse.terms, null, true))
                        } else {
                            Timber.d("onResponse: ToS format error")
                        }
                    }
                },
                object : ApiErrorHandler() {
                    override fun onNetworkError(error: ApiError) {
                        setPreferenceLoading(termsOfServicePreference, true)
                        UiUtils.showNetworkOfflineDialog(this@SCPreferencesFragment.getActivity(), false)
                    }

                    override fun handleApiError(errorResponse: ApiError) {
                        setPreferenceLoading(termsOfServicePreference, true)
                        super.handleApiError(errorResponse)
                    }
                })
    }

    private fun showProgress() {
        // Any earlier dialog is closed first, so at most one progress dialog is referenced and
        // shown at a time.
        dismissProgress()
        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.awaiting_awesomeness))
        progressDialog?.show()
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun updateFingerprintPreference() {
        // fingerprint authentication setup
        if (deviceAuthHelper != null && DeviceSessionGuardManager.isDeviceAuthSupported()) {
            // When device auth is supported, the checkbox always mirrors the stored session-guard
            // flag. Every supported branch below sets the same device_auth summary, and
            // unsupported devices have the entry removed.
            fingerprintPreference?.isChecked = AppPreferences.isSessionGuardEnabled(activity)
            if (deviceAuthHelper!!.isFingerprintHardwareAvailable()) {
                if (deviceAuthHelper!!.isFingerprintAvailable() && fingerprintPreference != null) {
                    fingerprintPreference!!.setSummary(R.string.device_auth)
                } else if (fingerprintPreference != null) {
                    fingerprintPreference!!.setSummary(R.string.device_auth)
                }
            } else if (fingerprintPreference != null) {
                fingerprintPreference!!.setSummary(R.string.device_auth)
            }
        } else {
            accountSettingsCategory?.removePreference(fingerprintPreference)
        }
    }

    private fun startDeviceAuth() {
        val intent = deviceAuthHelper?.createCredentialIntent(null)
        intent?.let {
            // The application's skipGuardOnResume flag is set before leaving for the credential
            // screen; the result then comes back through onActivityResult with request code 1101.
            // Nothing is launched when the helper returns no intent.
            WeldaTraApplication.getInstance().skipGuardOnResume = true
            startActivityForResult(intent, 1101)
        }
    }

    private fun showDisableDeviceAuthDialog() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setMessage(R.string.disable_device_auth)
                .setPositiveButton(R.string.turn_off) { dialog: DialogInterface, _: Int ->
                    try {
                        showProgress()
                        // Starts the disable handshake. Its outcome arrives later as a
                        // FlowNavigationEvent, which closes the progress dialog.
                        deviceAuthHelper?.completeHandshake(false)
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // Failures here are ignored
                    }
                }
                .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    FingerprintTracking.track("ADV:Settings:BiometricOff:cancel", "organization_menu")
                }
                .show()
    }

    // Shows a short toast and refreshes the fingerprint preference
    private fun showToast(toast: String) {
        val t = Toast.makeText(activity, toast, Toast.LENGTH_SHORT)
        t.show()
        // The refresh runs after every toast shown here, so the checkbox picks up any change to
        // the stored flag.
        updateFingerprintPreference()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onResume() {
        super.onResume()
        // Events are received only between onResume and onPause, so handlers never touch a paused
        // fragment. A sticky event posted while the credential screen was in front is delivered on
        // this register call.
        EventBus.getDefault().register(this)
        updateFingerprintPreference()
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }


    /**
     * Sticky, so a handshake result posted while the fragment was paused is still delivered when
     * it resumes.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: FlowNavigationEvent) {
        // The sticky event is removed at once, so a later resume does not handle the same result
        // twice.
        EventBus.getDefault().removeStickyEvent(event)
        dismissProgress()
        when {
            event.lookupCode == "flow_handshake_cancel" -> {
                // Cancel and error results are only tracked, with the label chosen by the pending
                // toggle direction. Error results also pass the event's index as the error code.
                val errorTrackingString = if (!biometricEnabled) "ADV:Settings:BiometricOff:error" else "ADV:Settings:BiometricOn:error"
                FingerprintTracking.trackWithErrorCode(errorTrackingString, "organization_menu", "handshake_cancel", -1)
            }
            event.lookupCode == "flow_handshake_success" -> {
                // A successful disable resets the guard settings and refreshes the checkbox. A
                // successful enable stores the flag as true, and the success toast then refreshes
                // the checkbox.
                if (!biometricEnabled) {
                    deviceAuthHelper?.resetSessionGuardSettings()
                    updateFingerprintPreference()
                    ToastHelper.showLongToast(R.string.device_auth_disabled)
                } else {
                    AppPreferences.setSessionGuardEnabled(activity, true)
                    val deviceAuthSuccessMsg = getString(R.string.device_auth_success)
                    showToast(deviceAuthSuccessMsg)
                }
                val errorTrackingString = if (biometricEnabled) "ADV:Settings:BiometricOn:success" else "ADV:Settings:BiometricOff:success"
                FingerprintTracking.track(errorTrackingString, "organization_menu")
            }
            event.lookupCode == "flow_handshake_error" -> {
                val errorTrackingString = if (!biometricEnabled) "ADV:Settings:BiometricOff:error" else "ADV:Settings:BiometricOn:error"
                FingerprintTracking.trackWithErrorCode(errorTrackingString, "organization_menu","handshake_error", event.index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FingerprintVerificationEvent) {
        // Maps each biometric prompt outcome to its next step. Only success continues to the
        // enable handshake, and every failing outcome is tracked under the BiometricOn labels.
        when (event.currentStage) {
            FingerprintResult.FINGERPRINT_SUCCESS -> {
                showProgress()
                // Start Handshake
                deviceAuthHelper?.completeHandshake(true)
            }
            FingerprintResult.FINGERPRINT_FAIL -> {
                // A fingerprint mismatch stores the session guard as off, so the next checkbox
                // refresh shows it unchecked.
                AppPreferences.setSessionGuardEnabled(activity, false)
                FingerprintTracking.trackWithErrorCode("ADV:Settings:BiometricOn:error", "organization_menu","fingerprint_nomatch", -1)
            }
            FingerprintResult.FINGERPRINT_TIMEOUT -> FingerprintTracking.trackWithErrorCode("ADV:Settings:BiometricOn:error", "organization_menu","timeout", -1)
            FingerprintResult.FINGERPRINT_CANCEL -> {
                ToastHelper.showShortToast(R.string.authentication_fail)
                FingerprintTracking.track("ADV:Settings:BiometricOn:cancel", "organization_menu")
            }
            FingerprintResult.FINGERPRINT_LOCKOUT -> FingerprintTracking.trackWithErrorCode("ADV:Settings:BiometricOn:error", "organization_menu","too_many_tries", -1)
            // Help messages need no action here; the prompt shows them itself.
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceSessionGuardEvent) {
        // The keyguard login setup stage switches the enable flow to the device credential screen.
        if (event.currentStage == BiometricPromptStage.KEYGUARD_LOGIN_SETUP) {
            startDeviceAuth()
        }
    }
}

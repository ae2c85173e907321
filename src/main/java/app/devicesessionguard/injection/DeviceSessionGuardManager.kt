/*
 * Holds one Activity and uses it for dialogs, system services and the settings intent. It gets
 * programApi from the application's entry point during construction, so the API is usable as soon
 * as the object exists. The usual path is promptSessionGuard, then checkSessionGuard, which picks
 * fingerprint, device credential or settings, and then completeHandshake. fingerprintCallback is
 * the only state carried between calls, and both a new scan and a handshake cancel the previous
 * scan first. Results never return to callers; they arrive as events, and the end-of-flow events
 * are sticky, so a subscriber registered later still receives the last one.
 */
package app.devicesessionguard.injection

import android.app.Activity
import android.app.AlertDialog
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.provider.Settings
import api.request.ApiError
import api.request.ApiErrorHandler
import app.auth.fingerprint.FingerprintAuthCallback
import app.consent.AppPreferences
import app.consent.UiConstants.BiometricPromptStage
import app.network.request.ProgramApi
import app.security.DeviceSecurity
import com.android.volley.Response
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.DeviceSessionGuardEvent
import com.weldatra.advodroid.events.FlowNavigationEvent
import com.weldatra.hhe.android.googleplay.R
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * The session guard (app lock) of one screen: offers to turn it on after sign-in, verifies the
 * user with the fingerprint or the device credential, and tells the server whether the session is
 * protected ("handshake", PUT v2 sessions {program_id, protected}). Progress is reported through
 * EventBus: DeviceSessionGuardEvent for the prompt stages, FingerprintVerificationEvent for
 * fingerprint scans, and a sticky FlowNavigationEvent with flow_handshake_success / _error /
 * _cancel or flow_device_settings at the end.
 */
class DeviceSessionGuardManager(private val activity: Activity) {

    /**
     * Set only by the inject call in init, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var programApi: ProgramApi

    /**
     * The scan in progress, if any. checkSessionGuard cancels it before replacing it, and
     * completeHandshake cancels it, so at most one scan listens at a time.
     */
    private var fingerprintCallback: FingerprintAuthCallback? = null

    init {
        // Runs during construction, so the API is ready at once; the dependencies come from the
        // application's entry point, not from the activity passed in.
        WeldaTraApplication.entryPoint().inject(this)
    }

    fun getFingerprintManager(): FingerprintManager? {
        // FingerprintManager exists only from Android 6 (API 23); older versions get null without
        // the service being requested.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
        } else null
    }

    @Suppress("DEPRECATION")
    fun isFingerprintHardwareAvailable(): Boolean {
        // A SecurityException from the framework call is reported as no hardware rather than
        // thrown on. A null manager also gives false, because null == true is false.
        return try {
            getFingerprintManager()?.isHardwareDetected == true
        } catch (e: SecurityException) {
            false
        }
    }

    /** Hardware present and at least one finger enrolled. */
    @Suppress("DEPRECATION")
    fun isFingerprintAvailable(): Boolean {
        return try {
            // Enrollment is checked only when hardware is present. For example, a sensor with no
            // enrolled finger gives false, which makes checkSessionGuard fall back to the device
            // credential.
            isFingerprintHardwareAvailable() && getFingerprintManager()?.hasEnrolledFingerprints() == true
        } catch (e: SecurityException) {
            false
        }
    }

    /**
     * Asks whether to protect the app with the device lock: "turn on" starts the verification,
     * "not now" asks again next time, "no thanks" stops the reminders.
     */
    fun promptSessionGuard() {
        // The display stage is posted whatever button is later pressed, before the dialog is
        // built.
        EventBus.getDefault().post(DeviceSessionGuardEvent(BiometricPromptStage.SESSION_GUARD_PROMPT_DISPLAY))
        // Not cancelable, so back or an outside tap cannot close it; the user must choose one of
        // the three buttons, and each posts its own stage.
        AlertDialog.Builder(activity)
                .setTitle(R.string.session_guard_prompt_title)
                .setMessage(R.string.session_guard_prompt_message)
                .setCancelable(false)
                .setPositiveButton(R.string.session_guard_turn_on) { dialog, _ ->
                    dialog.dismiss()
                    checkSessionGuard()
                }
                .setNeutralButton(R.string.session_guard_remind_later) { dialog, _ ->
                    dialog.dismiss()
                    // A remind flag of true leaves the prompt eligible next time; the guard itself
                    // stays off.
                    AppPreferences.setSessionGuardRemind(activity, true)
                    EventBus.getDefault().post(DeviceSessionGuardEvent(BiometricPromptStage.SESSION_GUARD_REMIND_LATER))
                }
                .setNegativeButton(R.string.session_guard_no_thanks) { dialog, _ ->
                    dialog.dismiss()
                    // A remind flag of false is the opt-out; only resetSessionGuardSettings sets
                    // it back to true.
                    AppPreferences.setSessionGuardRemind(activity, false)
                    EventBus.getDefault().post(DeviceSessionGuardEvent(BiometricPromptStage.SESSION_GUARD_NO_THANKS))
                }
                .show()
    }

    /**
     * Starts verifying the user before the guard is turned on: a fingerprint scan when a finger is
     * enrolled, else the device credential screen (the screen listening for KEYGUARD_LOGIN_SETUP
     * opens createCredentialIntent). Without any screen lock the user is sent to the security
     * settings to set one up.
     */
    fun checkSessionGuard() {
        // Fingerprint is preferred when a finger is enrolled on Android 6 or later, then the
        // device credential if a screen lock exists, then settings. For example, a phone with a
        // PIN but no enrolled finger takes the second branch.
        if (isFingerprintAvailable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EventBus.getDefault().post(DeviceSessionGuardEvent(BiometricPromptStage.FINGERPRINT_LOGIN_SETUP))
            // The earlier scan is cancelled before the new callback replaces it, so two callbacks
            // never wait on the sensor together; startAuthentication is passed null.
            fingerprintCallback?.cancelAuthentication()
            fingerprintCallback = FingerprintAuthCallback(this).also { it.startAuthentication(null) }
        } else if (DeviceSecurity.isDeviceSecure(activity)) {
            EventBus.getDefault().post(DeviceSessionGuardEvent(BiometricPromptStage.KEYGUARD_LOGIN_SETUP))
        } else {
            // Sticky, so a subscriber registering after the user returns from settings still
            // receives flow_device_settings.
            EventBus.getDefault().postSticky(FlowNavigationEvent("flow_device_settings"))
            // The flag is set on the application instance before the app is left, so it survives
            // the trip to settings; nothing in this class clears it.
            WeldaTraApplication.getInstance().skipSessionGuard = true
            activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
    }

    /**
     * The system screen asking for the device PIN, pattern or password; null when the device has
     * no screen lock.
     */
    fun createCredentialIntent(description: String?): Intent? {
        // The nullable cast lets a missing KeyguardManager give null, the same as a device without
        // a lock. The title comes from R.string.device_auth, and description may be null.
        val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        return keyguardManager?.createConfirmDeviceCredentialIntent(activity.getString(R.string.device_auth), description)
    }

    /**
     * Tells the server that this session is (or no longer is) protected by the app lock. The
     * caller stores the setting when flow_handshake_success arrives.
     */
    fun completeHandshake(isProtected: Boolean) {
        // Runs first, so the sensor stops listening whether the handshake is sent, skipped or
        // fails.
        fingerprintCallback?.cancelAuthentication()
        // With a null or blank session id no request is made, and the flow ends with
        // flow_handshake_cancel.
        if (StringUtils.isBlank(AppPreferences.getSessionId())) {
            EventBus.getDefault().postSticky(FlowNavigationEvent("flow_handshake_cancel"))
            return
        }
        // Only isProtected is passed. Success posts flow_handshake_success without reading the
        // response.
        programApi.createSession(isProtected, Response.Listener {
            EventBus.getDefault().postSticky(FlowNavigationEvent("flow_handshake_success"))
        }, object : ApiErrorHandler() {
            // Network and timeout failures do not call the base handler; they only post the error
            // event with the status code.
            override fun onNetworkError(error: ApiError) {
                EventBus.getDefault().postSticky(FlowNavigationEvent("flow_handshake_error", error.statusCode))
            }

            override fun onTimeoutError(error: ApiError) {
                EventBus.getDefault().postSticky(FlowNavigationEvent("flow_handshake_error", error.statusCode))
            }

            // Other API errors run the base handling first and then post the same event, so all
            // three failure paths end in flow_handshake_error.
            override fun handleApiError(error: ApiError) {
                super.handleApiError(error)
                EventBus.getDefault().postSticky(FlowNavigationEvent("flow_handshake_error", error.statusCode))
            }
        })
    }

    /** Turns the guard off and clears its reminder and lockout state. */
    fun resetSessionGuardSettings() {
        // Together the three writes leave the guard off, no lockout and reminders on, so
        // promptSessionGuard may be offered again.
        AppPreferences.setSessionGuardEnabled(activity, false)
        AppPreferences.setFingerprintLockout(activity, false)
        AppPreferences.setSessionGuardRemind(activity, true)
    }

    companion object {

        /** Device credential checks need Android 6 and a screen lock. */
        @JvmStatic
        fun isDeviceAuthSupported(): Boolean {
            // Short-circuits, so on versions below Android 6 the security check is never made. The
            // application context is used, so no activity is needed.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && DeviceSecurity.isDeviceSecure(WeldaTraApplication.getInstance())
        }

        /**
         * The app lock can be offered: the device supports it and the signed-in program allows
         * biometric login.
         */
        @JvmStatic
        fun canUseFingerprintLogin(): Boolean = isDeviceAuthSupported() && AppPreferences.isBiometricAuth()
    }
}

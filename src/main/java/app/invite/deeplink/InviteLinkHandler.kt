package app.invite.deeplink

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import api.request.ApiError
import api.request.ApiErrorHandler
import app.devicesessionguard.injection.DeviceSessionGuardManager
import app.login.authorization.presenter.AuthorizationPresenter
import app.login.extractFirstSegmentUrl
import app.login.extractSecondSegmentUrl
import app.programs.SessionNavigator
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils
import com.weldatra.advodroid.activity.AssetsLoadingActivity
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramResponse
import com.weldatra.advodroid.model.ValidateInivteResponse
import com.weldatra.hhe.android.googleplay.R
import io.reactivex.android.schedulers.AndroidSchedulers
import org.apache.commons.lang3.StringUtils

/**
 * Handles invitation deep links: validates the invitation token against the
 * program the link points to.
 * This extends AuthorizationPresenter to get validate invitation functionality
 *
 * Flow:
 *  1. Check if program is cached - if yes, validate the invite directly
 *  2. If not cached, fetch the program by its slugs first
 *  3. Once validated, switch to or open the program
 */

class InviteLinkHandler(
    activity: AppCompatActivity,
    private val linkUri: Uri?,
    deviceSessionGuardManager: DeviceSessionGuardManager
) : AuthorizationPresenter(activity, linkUri, deviceSessionGuardManager) {

    /**
     * Check the invite token and resolve it, or report an invalid link
     */
    fun handleToken(invitationToken: String) {
        // A token that fails this check does not resolve; it shows the invalid link toast and
        // reports an auth error with no ApiError.
        if (StringUtils.isNotBlank(invitationToken)) {
            resolveInvitation(invitationToken)
        } else {
            ToastHelper.showLongToast(R.string.invalid_link)
            listener.onAuthError(null)
        }
    }

    /**
     * Resolve the invitation token and determine if program switch is needed
     */
    fun resolveInvitation(invitationToken: String) {
        linkUri?.let {
            val cacheManager = cacheManager

            // Check if program is already cached
            val cachedProgram = cacheManager.getProgramCache().findProgramByUri(it)

            if (cachedProgram != null) {
                // Program is cached - we can validate directly and switch
                validateInvite(invitationToken, cachedProgram)
            } else {
                // The brand slug is the first path segment and the program slug is the second.
                val programSlug =
                    it.extractSecondSegmentUrl()  // Uri extension function for invite flow

                val brandSlug =
                    it.extractFirstSegmentUrl()  // Uri extension function for invite flow

                // If either slug is missing or blank, nothing else happens here: no toast and no
                // listener call.
                if (!programSlug.isNullOrBlank() && !brandSlug.isNullOrBlank()) {
                    fetchProgramBySlug(
                        programSlug = programSlug,
                        brandSlug = brandSlug,
                        invitationToken = invitationToken
                    )
                }
            }
        }
    }

    private fun fetchProgramBySlug(
        programSlug: String,
        brandSlug: String,
        invitationToken: String
    ) {
        adminService.getProgramByOrgSlug(
            brandSlug,
            programSlug,
            {
                onProgramsLoaded(
                    invitationToken = invitationToken,
                    programResponse = it,
                )

            },
            object : ApiErrorHandler() {
                override fun onNetworkError(e: ApiError) {
                    // A network failure shows the offline dialog and never calls
                    // listener.onAuthError, so the flow stays open.
                    UiUtils.showNetworkOfflineDialog(activity, true)
                }

                override fun handleApiError(errorResponse: ApiError) {
                    super.handleApiError(errorResponse)
                    ToastHelper.showLongToast(R.string.invalid_link)
                    listener.onAuthError(errorResponse)
                }
            })
    }

    /**
     * Programs loaded from API
     */
    private fun onProgramsLoaded(
        invitationToken: String,
        programResponse: ProgramResponse?
    ) {
        // A null or empty program list ends the flow here, with no error reported.
        if (programResponse != null && programResponse.programs != null && programResponse.programs.size > 0) {
            val newProgram = programResponse.programs.get(0)
            // The program is cached before validation, so a later link to it can take the cached
            // path; the callbacks run on the thread given to observeOn().
            programsDataRepository.saveProgram(newProgram)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onProgramReady(invitationToken, programResponse) },
                    { e: Throwable? -> onFetchError(e) })
        }
    }

    /**
     * Programs cached, now validate the invite
     */
    private fun onProgramReady(invitationToken: String, programResponse: ProgramResponse) {
        // Now program is cached, find it and validate
        val newProgram = programResponse.programs.get(0)
        // Validation uses the first program of the response, the same one that was just cached.
        validateInvite(invitationToken, newProgram)
    }

    fun validateInvite(invitationToken: String, program: Program) {
        authenticationService.validateInvite(
            invitationToken,
            program.identifier,
            { response: ValidateInivteResponse ->
                onInviteValidated(
                    program,
                    response
                )
            },
            object : ApiErrorHandler() {
                override fun onNetworkError(e: ApiError) {
                    super.onNetworkError(e)
                    UiUtils.showNetworkOfflineDialog(activity, true)
                }

                override fun handleApiError(errorResponse: ApiError) {
                    super.handleApiError(errorResponse)
                    ToastHelper.showLongToast(R.string.invalid_link)
                    listener.onAuthError(errorResponse)
                }
            })
    }

    /**
     * Invite validated - now open the program
     */
    private fun onInviteValidated(
        program: Program,
        response: ValidateInivteResponse?
    ) {
        // Open the program (switch if different from current)
        openProgram(program)
    }

    /**
     * Open the program - switch to it if different from current program
     */
    fun openProgram(program: Program) {
        val cacheManager = cacheManager
        // If the user is already logged into this program, navigation happens inside the current
        // session; otherwise the asset loading screen performs a full program switch.
        if (cacheManager.getProgramCache().isLoggedInProgramSlug(program.identifier)) {
            openProgramDetail(program.id, program.slug)
        } else {
            activity.startActivity(
                AssetsLoadingActivity.createSwitchProgramIntent(
                    activity,
                    program,
                    true
                )
            )
            // Finishing the activity keeps back navigation from returning to the deep link
            // handler.
            activity.finish()
        }
    }

    /**
     * Open the program detail page
     */
    private fun openProgramDetail(programId: String, programSlug: String) {
        // The empty string and false are passed through to SessionNavigator unchanged.
        SessionNavigator.switchProgramAndNavigate(
            activity,
            programId,
            false,
            "",
            programSlug,
            cacheManager
        )

        activity.finish()
    }

    /**
     * A failure to cache the program is dropped: no toast, no listener call.
     */
    private fun onFetchError(e: Throwable?) {}

}

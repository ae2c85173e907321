/*
 * Reacts to a sticky SwitchProgramEvent on the EventBus by either resuming the program the user is
 * already logged in to or asking the user to confirm a switch and then opening the target program.
 * Flow runs onEvent → onProgramsLoaded (confirmation dialog) → onSwitchConfirmed →
 * switchToProgram, which uses a cached program or fetches one from the backend before handing off
 * to SessionNavigator or AssetsLoadingActivity. The handler is tied to the hosting activity: init
 * registers it with the EventBus and the activity lifecycle, and ON_DESTROY undoes both. All Rx
 * subscriptions share one CompositeDisposable, which is torn down on destroy or after a successful
 * in-place switch.
 */
package com.weldatra.advodroid.events.handlers

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.AssetsLoadingActivity
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity
import com.weldatra.advodroid.events.NoNetworkEvent
import com.weldatra.advodroid.events.SnackBarNotificationEvent
import com.weldatra.advodroid.events.SwitchProgramEvent
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramResponse
import com.weldatra.hhe.android.googleplay.R

import app.consent.AppPreferences
import app.devicesessionguard.injection.DeviceSessionGuardManager
import app.api.client.ApiClient
import api.request.ApiError
import api.request.ApiErrorHandler
import app.network.request.ProgramApi
import app.program.domain.ProgramRepository
import app.programs.SessionNavigator
import app.web.util.UrlParams
import com.android.volley.Response

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import org.apache.commons.lang3.StringUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

/**
 * This class handles switching the program. You can trigger this class by sending a SwitchProgramEvent to the event
 * dispatcher.
 */
class SwitchProgramEventHandler(private val context: AppCompatActivity) :
  LifecycleObserver {
  /**
   * Collects every Rx subscription made here so they can be cancelled together; once disposed,
   * RxJava disposes anything added later straight away.
   */
  val disposables = CompositeDisposable()
  /**
   * Only created when switchToProgram must fetch the program from the backend, so it stays null on
   * the cached paths.
   */
  private var progressDialog: ProgressDialog? = null

  /**
   * Filled by the inject call in init; used to fetch a program by ID or by org and program slug.
   */
  @Inject
  lateinit var mAdminService: ProgramApi

  /**
   * Supplies the program list for the confirmation dialog and the enrollment call on the logged-in
   * path.
   */
  @Inject
  lateinit var mProgramsRepository: ProgramRepository

  /**
   * Holds login state, cached programs keyed by ID plus slug, and session values keyed by deep
   * link URL.
   */
  @Inject
  lateinit var mCacheManager: CacheManager

  /**
   * Injection must come before register, because EventBus delivers a pending sticky event during
   * register and onEvent reads the lateinit fields.
   */
  init {
    val injector = WeldaTraApplication.getAppEntryPoint()
    injector.inject(this)
    EventBus.getDefault().register(this)
    context.lifecycle.addObserver(this)
  }

  /**
   * The null check covers destroy before any backend fetch has started.
   */
  private fun hideProgressDialog() {
    if (progressDialog != null) {
      progressDialog!!.dismiss()
    }
  }

  // This means that this class should be unregistered when the context is destroyed - not when the class instance
  // is GC'ed
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onActivityDestroy() {
    // Disposing first stops pending callbacks from opening dialogs or activities after the
    // activity is gone.
    disposables.dispose()
    hideProgressDialog()
    context.lifecycle.removeObserver(this)
    EventBus.getDefault().unregister(this)
  }

  /**
   * Sticky delivery lets an event posted before this handler exists still be handled once it
   * registers; MAIN thread lets the handler show dialogs directly.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onEvent(switchProgramEvent: SwitchProgramEvent) {
    // Removing the sticky copy keeps a later registration, such as a recreated activity, from
    // handling the same switch again.
    EventBus.getDefault().removeStickyEvent(switchProgramEvent)
    // If the user is already logged in to the program specified within the event, continue on that program.
    // Otherwise, this constitutes a program switch. We will prompt the user, then handle the program switch.
    if (StringUtils.isNotEmpty(switchProgramEvent.programId)
      && mCacheManager.programDataCache.isLoggedInProgramSlug(switchProgramEvent.programId + switchProgramEvent.programSlug)) {
      // The cached session value for this deep link is dropped before the session is resumed.
      mCacheManager.removeSessionValue(switchProgramEvent.deepLinkUrl)
      // Resets the shared API client before the program is re-entered.
      ApiClient.getInstance(
        WeldaTraApplication.getInstance())
        .reset()
      // Only true emissions act in onSwitchUpdated; false emissions are ignored.
      disposables.add(mCacheManager.programDataCache
        .getLoggedSubject()
        .subscribe { b -> onSwitchUpdated(switchProgramEvent, b) })

      // The key is programId followed by programSlug, the same concatenation used for the login
      // check, e.g. ID "12" and slug "abc" give "12abc"; the result itself is ignored.
      disposables.add(mProgramsRepository
        .enrollInProgram(switchProgramEvent.programId, switchProgramEvent.programId + switchProgramEvent.programSlug)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { doNothing() })
    } else {
      // Not logged in to that program, so the program list is loaded to build the confirmation
      // prompt.
      disposables.add(mProgramsRepository.getPrograms()
        .subscribe { programs -> onProgramsLoaded(switchProgramEvent, programs) })
    }
  }

  private fun onProgramsLoaded(switchProgramEvent: SwitchProgramEvent, programs: List<Program>) {
    // Can we find a title for this program switch? If not, we will use a default value
    var switchTitle: String? = null
    // With an empty list or no ID match, the event is left unchanged and the default title is
    // used.
    if (programs.isNotEmpty()) {
      val requestedProgram =
        programs.firstOrNull { program -> program.id == switchProgramEvent.programId }

      if (requestedProgram != null) {
        switchTitle = context.getString(R.string.deeplink_switch_community_program, requestedProgram.name)
        // Filling the slug means switchToProgram later takes the lookup by org slug instead of the
        // lookup by ID.
        switchProgramEvent.programSlug = requestedProgram.slug
        // The slug is also carried in the deep link as a program_slug query parameter.
        switchProgramEvent.deepLinkUrl =
          UrlParams.appendQueryParams(switchProgramEvent.deepLinkUrl, hashMapOf("program_slug" to requestedProgram.slug))
      }
    }
    if (switchTitle == null) {
      switchTitle = context.getString(R.string.deeplink_switch_community_title)
    }

    // Fetch the current program name so we can display it to the user
    val currentProgramName = mCacheManager.programDataCache.name
    // The dialog cannot be dismissed by back or an outside tap, so the user must choose to switch
    // or to cancel.
    val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
      .setTitle(switchTitle!!)
      .setMessage(context.getString(R.string.deeplink_switch_community_body, currentProgramName))
      .setCancelable(false)
      .setPositiveButton(R.string.switch_team_space,
        DialogInterface.OnClickListener { dialogInterface, i ->
          onSwitchConfirmed(
            switchProgramEvent, dialogInterface, i)
        })
      .setNegativeButton(R.string.cancel,
        DialogInterface.OnClickListener { dialogInterface, i -> onSwitchCancelled(dialogInterface, i) })
    builder.create().show()
  }

  private fun onSwitchConfirmed(switchProgramEvent: SwitchProgramEvent, dialogInterface: DialogInterface, i: Int) {
    // Now, let's actually handle the switch
    switchToProgram(switchProgramEvent)
    // The switch is started before the dialog is dismissed.
    dialogInterface.dismiss()
  }

  private fun onSwitchCancelled(dialogInterface: DialogInterface, i: Int) {
    dialogInterface.dismiss()
  }

  /**
   * Runs for each value from the logged subject; on true it clears program data, tells the UI
   * whether a deep link is pending, ends all subscriptions, and opens the session guard screen
   * when fingerprint login is possible and the guard is enabled.
   */
  private fun onSwitchUpdated(switchProgramEvent: SwitchProgramEvent, b: Boolean) {
    if (b) {
      WeldaTraApplication.getInstance()
        .getProgramDataHelper()
        .clear()
      EventBus.getDefault()
        .post(SwitchProgramUpdateUIEvent(StringUtils.isNotEmpty(switchProgramEvent.deepLinkUrl)))
      // This also cancels the enrollment subscription if it has not finished and stops further
      // logged-subject emissions.
      disposables.dispose()
      if (DeviceSessionGuardManager.canUseFingerprintLogin()
        && AppPreferences.isSessionGuardEnabled(context)) {
        val intent = Intent(context, DeviceSessionGuardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
      }
    }
  }

  /**
   * Consumer for the enrollment result, which needs no handling.
   */
  private fun doNothing() {

  }

  /**
   * Lookup order is the cache by ID plus slug first; only on a miss is the backend called, and the
   * progress dialog stays up until the response or an error handler hides it.
   */
  fun switchToProgram(event: SwitchProgramEvent) {
    // If they are already enrolled in the program, don't make an extra call to fetch the program
    var program: Program? = mCacheManager.getProgramById(event.programId + event.programSlug)
    mCacheManager.removeSessionValue(event.deepLinkUrl)

    // Favor looking up the program by slug and use ID only when we need to
    if (program != null) {

      // Are they just logging in? Or are we truly switching the program?
      if (mCacheManager.programDataCache
          .isLoggedInProgramSlug(event.programId + event.programSlug)) {
        // Already logged in, so the program is switched in place with the deep link and slug.
        SessionNavigator.switchProgramAndNavigate(context, event.programId, false, event.deepLinkUrl, event.programSlug,
          mCacheManager)
      } else {
        // Cached but not logged in, so the loading screen performs the switch.
        context.startActivity(
          AssetsLoadingActivity.createSwitchProgramIntent(context, program, true))
      }
    } else {

      // At this point, we have to fetch the program from the backend
      progressDialog = ProgressDialog(context)
      progressDialog!!.setCancelable(false)
      progressDialog!!.setMessage(context.resources.getString(R.string.awaiting_awesomeness))
      progressDialog!!.show()
      // Network errors post NoNetworkEvent, while API and timeout errors show a snackbar; every
      // branch hides the progress dialog.
      val errorHandler = object : ApiErrorHandler() {

        override fun onNetworkError(apiError: ApiError) {
          super.onNetworkError(apiError)
          EventBus.getDefault().post(NoNetworkEvent())
          hideProgressDialog()
        }

        // Unlike the other two overrides, this one does not call the superclass handler.
        override fun handleApiError(apiError: ApiError) {
          EventBus.getDefault()
            .post(SnackBarNotificationEvent(context.getString(R.string.login_error_screen)))
          hideProgressDialog()
        }

        override fun onTimeoutError(apiError: ApiError) {
          super.onTimeoutError(apiError)
          EventBus.getDefault()
            .post(SnackBarNotificationEvent(context.getString(R.string.login_error_screen)))
          hideProgressDialog()
        }
      }
      // Without a slug only the ID is known, so the program is fetched by ID together with the
      // stored session ID.
      if (event.programSlug.isNullOrBlank()) {
        mAdminService.getProgram(
          context,
          AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
          event.programId,
          Response.Listener { response -> handleFetchedProgram(event, response) },
          errorHandler)
      } else {
        mAdminService.getProgramByOrgSlug(event.orgSlug,
          event.programSlug, Response.Listener { response ->
          openFetchedProgram(response)
        },
          errorHandler)
      }
    }
  }

  private fun handleFetchedProgram(switchProgramEvent: SwitchProgramEvent, response: ProgramResponse) {
    // Only the first returned program is used; an empty list makes this index throw.
    val program = response.programs[0]
    val programDataCache = mCacheManager.programDataCache
    if (programDataCache.isLoggedInProgramSlug(program.identifier)) {
      // When already logged in, the handler re-enters onEvent with the fetched ID and slug and
      // keeps the original deep link and org slug.
      onEvent(SwitchProgramEvent(program.id, switchProgramEvent.deepLinkUrl, program.slug, switchProgramEvent.orgSlug))
    } else {
      // Not logged in to this program yet, so let the AssetsLoadingActivity handle the switch
      context.startActivity(
        AssetsLoadingActivity.createSwitchProgramIntent(context, program, true))
    }
    hideProgressDialog()
  }

  /**
   * Unlike handleFetchedProgram, this path always opens the loading screen and does not check
   * login state.
   */
  private fun openFetchedProgram(response: ProgramResponse) {
    val program = response.programs[0]
    context.startActivity(
      AssetsLoadingActivity.createSwitchProgramIntent(context, program, true))
    hideProgressDialog()
  }
}

/*
 * Hosts the profile edit form. onCreate asks EditUserProfileViewModel to load the profile, and the
 * model it emits is bound into UserProfileEditBinding with this fragment as the handler for the
 * OrgChartCallbacks. Those callbacks change FormField values in place, through a field-edit
 * activity contract, a searchable option dialog, toggles, a date picker and a photo picker that
 * keeps the chosen Uri on the OrgChartViewModel. Saving may first queue an UploadProfileImageJob
 * and then sends only the changed fields. The result comes back through errorResponseLiveData,
 * where null means success and closes the activity.
 */
package com.weldatra.advodroid.userprofile.fragments

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.R.id
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.ui.common.DatePickerFragment
import app.databinding.UserProfileEditBinding
import com.weldatra.hhe.android.googleplay.R

import app.consent.AppPreferences
import app.consent.PermissionHelper
import app.analytics.event.EventData
import app.analytics.event.EventTracker
import app.feed.events.ViewBounds
import app.consent.UiConstants.CropMode as CropShape
import assistant.jobs.AssistantJobManagerProvider
import app.job.useraction.UploadProfileImageJob
import app.network.error.ErrorHandler
import api.request.ApiError
import app.submit.di.ContentType
import app.submit.photo.ContentPickerManager as PhotoPicker
import app.submit.photo.PhotoPickerListener
import d.u.a.profile.edit.ProfileFieldEditContract as FieldResultContract
import d.u.a.profile.edit.search.SearchResultsAdapter as OptionsAdapter
import app.profile.model.FormField
import app.profile.model.FieldOption as Option
import app.userprofile.di.OrgChartCallbacks
import app.userprofile.avatar.OrgChartViewModel
import app.programs.AppUtils
import com.weldatra.advodroid.utils.DateUtil
import app.web.util.ActionStrings
import app.ui.colors.SnackbarHelper
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar
import java.util.HashMap

import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class NewEditUserProfileFragment : Hilt_NewEditUserProfileFragment(), OrgChartCallbacks {
    /**
     * Fragment-scoped view model that loads and saves the profile; its LiveData feeds the three
     * observers set up in observeViewModel.
     */
    lateinit var mViewModel: EditUserProfileViewModel
    /**
     * Assigned in onCreateView, so anything that touches the binding must run after the view
     * exists.
     */
    lateinit var mViewBinder: UserProfileEditBinding
    /**
     * Starts as an empty OrgChartViewModel in onCreate so the photo picker callbacks have
     * somewhere to write, and is replaced by the loaded model in onDataModelChanged.
     */
    lateinit var mDataModel: OrgChartViewModel

    /**
     * Held so showProgressDialog can close an earlier dialog before opening a new one, and so save
     * results can close it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds only the discard-changes dialog from handleBackPress, which onPause dismisses.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Created in setupImagePicker during onCreate; permission results and activity results are
     * both passed on to it.
     */
    lateinit var mContentPickerManager: PhotoPicker

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment reaches the created state; the returned field is only logged, since the editor
     * changes it in place.
     */
    private val activityResultLauncher = registerForActivityResult(FieldResultContract()) { f ->
        logFieldUpdated(f)
    }

    /**
     * The ViewBounds values go into Calendar.set's year, month, day, hour and minute slots, in
     * that order, and seconds are zeroed, so the formatted birthday string depends only on the
     * date. When visible is true, id is left empty and that empty value is written to the field.
     */
    override fun onAvatarClick(date: ViewBounds?, v: FormField?) {
        if (date != null) {
            var id = ""
            if (!date.visible) {
                val c = Calendar.getInstance()
                c.set(date.endX, date.startX, date.startY, 0, 0)
                c[Calendar.SECOND] = 0

                val d = c.time
                id = DateUtil.format(d, DateUtil.FORMAT_BIRTHDAY)
            }
            if (v != null) {
                v.value = id
                // displayText is recomputed from the new value, and notifyChange lets the
                // data-bound views refresh.
                v.displayText = AppUtils.fieldFormatter(v)
                v.notifyChange()
            }
        }
    }

    override fun onProfileClick(f: FormField) {
        activityResultLauncher.launch(f)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed and
     * added again for a new view, with no duplicate callbacks.
     */
    private fun observeViewModel() {
        mViewModel.userEditProfileLiveData.observe(viewLifecycleOwner,
            { onDataModelChanged(it) })
        mViewModel.errorResponseLiveData.observe(viewLifecycleOwner,
            { onSaveResult(it) })
        mViewModel.exceptionLiveData.observe(viewLifecycleOwner,
        { handleLoadError(it) })
    }

    /**
     * Load failures with status 1001 get the timeout snackbar, whose action repeats the same
     * loadProfile call as onCreate; every other status shows a generic toast.
     */
    private fun handleLoadError(e: Throwable) {
        errorHandler.handleError(e) { apiError ->
            when (apiError.statusCode) {
                1001 -> {
                    SnackbarHelper.showNetworkTimeoutSnackbarForContext(activity) {
                        val profileId = AppPreferences.getProfileId()
                        mViewModel.loadProfile(profileId, mCacheManager.programDataCache.getHiddenProfileFields())
                    }
                }
                else -> {
                    ToastHelper.showShortToast(R.string.api_404_error)
                }
            }
        }
    }


    /**
     * Runs on every emission, not just the first: it swaps in the new model, logs a view event
     * with the profile cursor, and rebinds the model and handler.
     */
    private fun onDataModelChanged(model: OrgChartViewModel) {
        mDataModel = model
        val response = mDataModel.profile
        EventTracker.trackContent(EventData(
            "personal_profile",
            "ADV:Profile:Edit:tap",
            response?.cursor)
        )

        mViewBinder.profileEditModel = mDataModel
        mViewBinder.profileEditHandler = this
        if (model.profile != null) {
            // Switches the state view to state 0 only when profile data is present; a model
            // without a profile leaves the current state unchanged.
            mViewBinder.multiStateView.viewState = 0
        }
    }

    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var mApiJobManagerHandler: AssistantJobManagerProvider
    @Inject
    lateinit var mCacheManager: CacheManager

    /**
     * The progress dialog is closed first, whatever the outcome. A null ApiError means the save
     * succeeded, so the user gets a toast and the activity closes.
     */
    private fun onSaveResult(response: ApiError?) {
        dismissProgressDialog()
        if (response != null) {
            errorHandler.handleError(response) { apiError: ApiError ->
                when (apiError.statusCode) {
                    1000 -> SnackbarHelper.showOfflineSnackbarForContext(
                        activity,
                        false,
                        false
                    )
                    1001 -> {
                        SnackbarHelper.showNetworkTimeoutSnackbarForContext(activity) {
                            // The retry action runs saveProfile again, which recomputes the
                            // changed fields and reopens the progress dialog.
                            saveProfile()
                        }
                    }
                    1002 -> {
                        // Only the first error's title is decoded and shown; any other entries are
                        // ignored.
                        if (apiError.hasErrors()) {
                            val apiErrorMessage = ActionStrings.decode(
                                apiError.errors[0].localizedTitle,
                                NewEditUserProfileFragment::class.java.simpleName
                            )
                            SnackbarHelper.showMessage(activity, apiErrorMessage, false)
                        } else {
                            ToastHelper.showShortToast(R.string.api_404_error)
                        }
                        val eventData = EventData("personal_profile",
                            "ADV:Profile:Edit:error",
                            AppPreferences.getProfileId()
                        )
                        EventTracker.trackContent(eventData)
                        EventTracker.applyError(eventData, response)
                        // The failure is reported as an opt-in error when the loaded profile is
                        // private and as an opt-out error otherwise, including when the profile is
                        // missing.
                        if (mDataModel.profile?.profile?.isPrivateProfile == true) {
                            EventTracker.trackPrivacyOptInError(
                                eventData.getErrorTitle(),
                                eventData.getStatusCode()
                            )
                        } else {
                            EventTracker.trackPrivacyOptOutError(
                                eventData.getErrorTitle(),
                                eventData.getStatusCode()
                            )
                        }
                    }
                    else -> {
                        ToastHelper.showShortToast(R.string.api_404_error)
                    }
                }
            }
        } else {
            ToastHelper.showLongToast(R.string.profile_saved)
            activity?.finish()
        }
    }

    override fun onSubordinateClick(field: FormField) {
        Timber.d(field.name + "clicked")
        val b = AlertDialog.Builder(requireContext())
        b.setTitle(field.getLabel())
        b.setNegativeButton(R.string.dismiss) { _, _ -> }

        val searchAlertView = layoutInflater.inflate(R.layout.alert_search_in_list, null)

        /*Workaround to make empty selection possible*/
        val options = field.options as ArrayList<Option>
        val optionPlaceholder = Option()
        optionPlaceholder.displayText = field.decodedPlaceholder
        // Optional fields get a placeholder at index 0 whose value is never set, so choosing it
        // writes that unset value into the field.
        if (!field.isRequired) options.add(0, optionPlaceholder)

        /*Options adapter*/
        val adapter = OptionsAdapter(options)
        val rvOptions = searchAlertView.findViewById<RecyclerView>(R.id.alert_list_search)!!
        rvOptions.adapter = adapter
        rvOptions.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        /*Handling search events*/
        val searchView = searchAlertView.findViewById<SearchView>(R.id.alert_search_et)!!
        val searchQueryListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke re-filters the adapter; returning false leaves the SearchView's
                // default handling in place.
                adapter.filter.filter(newText)
                return false
            }
        }
        searchView.setOnQueryTextListener(searchQueryListener)

        /*Setting up alert*/
        b.setView(searchAlertView)
        val alertDialog = b.create()
        /*Keeping the keyboard hidden when the alert opens*/
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        alertDialog.show()

        // Choosing an option copies both text and value into the field, refreshes the bindings and
        // closes the dialog, which then triggers the placeholder removal.
        adapter.onOptionSelected = object : OptionsAdapter.OnOptionSelectedListener {
            override fun onOptionClick(option: Option) {
                field.displayText = option.displayText
                field.value = option.value
                field.notifyChange()
                alertDialog.dismiss()
                Timber.d(field.value + "selected")
            }
        }

        /*Removing placeholder option from field*/
        if (!field.isRequired) {
            alertDialog.setOnDismissListener {
                (field.options as ArrayList<Option>).remove(optionPlaceholder)
            }
        }
    }

    override fun onItemToggled(variable: View, checked: Boolean, field: FormField) {
        Timber.d("checked")
        // Stored as the string "true" or "false", since FormField values are strings.
        field.value = checked.toString()
    }

    override fun handleBackPress(): Boolean {
        // Returning false lets the host carry out the normal back action when nothing has changed;
        // returning true means the discard dialog handles it.
        return if (!isFormValidOrUnsaved()) {
            false
        } else {
            val b = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            b.setTitle(R.string.discard_edit_profile)
            b.setMessage(R.string.discard_edit_profile_text)
            b.setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                requireActivity().finish()
            }
            b.setNeutralButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            // Kept in the field so onPause can dismiss it before the window goes away.
            alertDialog = b.show()
            true
        }
    }

    private fun isFormValidOrUnsaved(): Boolean {
        return mViewModel.hasUnsavedChanges()
    }

    private fun showProgressDialog() {
        // Closes any dialog still showing so repeated saves do not stack dialogs; the new one
        // cannot be cancelled, so the user has to wait for the save result.
        dismissProgressDialog()
        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.awaiting_awesomeness))
        progressDialog?.show()
    }

    /**
     * Any exception thrown while loading the image is logged and shown to the user as a
     * photo-retrieval toast.
     */
    private fun showAvatar(img_url: String?) {
        try {
            AppUtils.loadAvatar(
                mViewBinder.avatar,
                mDataModel.profile?.profile?.avatar,
                img_url
            )

        } catch (e: Exception) {
            e.printStackTrace()
            showPhotoError()
        }
    }



    private fun logFieldUpdated(f: FormField?) {
        f?.let {
            Timber.d(it.name + "updated")
        }
    }

    /**
     * Validates form
     *
     * @return is form valid
     */
    private val isFormValid: Boolean
        get() = true

    /**
     * isFormValid always returns true, so in practice this never blocks a submit.
     */
    private val canSubmit: Boolean
        get() = isFormValid

    /**
     * This is the event call that initiates the saving of information on the page
     * responsibilities include
     * - checking the form is valid
     * - enqueue photo if necessary
     **/
    fun validateAndSave() {
        // Because canSubmit is always true, the error-tracking branch runs only when no profile
        // has loaded yet.
        if (canSubmit && mDataModel.profile != null) {
            // The image upload job is queued before the save request, only when a photo was
            // picked.
            if (mViewModel.hasPickedPhoto()) {
                // The job gets the picked Uri as a string plus account, session and stored profile
                // ids; it is queued on the job manager, so it does not depend on the save request
                // below succeeding.
                mApiJobManagerHandler.getJobManager().addJob(
                    UploadProfileImageJob(
                        "${mDataModel.photoUri}",
                        AppPreferences.getCurrentAccountId(),
                        AppPreferences.getSessionIdFromContext(activity),
                        AppPreferences.getStoredProfileId(activity)
                    )
                )
            }
            saveProfile()
        } else {
            val eventData = EventData("personal_profile",
                "ADV:Profile:Edit:error",
                AppPreferences.getStoredProfileId(activity)
            )
            eventData.setErrorTitle("validateAll error")
            eventData.setStatusCode("missing field or wrong format of input")
            EventTracker.trackContent(eventData)
        }
    }

    /**
     * The outcome comes back asynchronously through errorResponseLiveData into onSaveResult, which
     * closes the progress dialog. When no field has changed, the screen closes at once, although a
     * photo job queued just before still remains in the queue.
     */
    fun saveProfile() {
        UiUtils.hideKeyboard(activity)
        showProgressDialog()
        val changedFields = mViewModel.getChangedFields()
        if (changedFields.isNotEmpty()) {
            mViewModel.saveProfile(
                AppPreferences.getSessionId(),
                AppPreferences.getCurrentAccountKey(),
                changedFields
            )
        } else {
            dismissProgressDialog()
            activity?.finish()
        }

    }

    /**
     * Whether the user has a non-default avatar, uploaded or waiting for upload
     */
    private val hasCustomAvatar: Boolean
        get() {
            //If user has custom picture uploaded already
            if (!mDataModel.profile?.profile?.avatar?.url.isNullOrBlank() && !mDataModel.profile?.profile?.avatar?.url.orEmpty()
                    .contains("default_avatar")
            ) {
                // An uploaded avatar counts as custom when its URL is non-blank and does not
                // contain "default_avatar".
                return true
            }
            //if user has custom picture in queue but before it was uploaded
            return if (!mDataModel.photoUri?.path.isNullOrBlank() && !mDataModel.photoUri?.path.orEmpty()
                    .contains("default_avatar")
            ) {
                // A picked photo whose Uri path passes the same test also counts, even though it
                // has not been uploaded yet.
                true
            } else false
        }

    private fun dismissProgressDialog() {
        // Only dismisses; the reference is kept, so later calls dismiss the same dialog again.
        if (progressDialog != null) progressDialog!!.dismiss()
    }

    private fun setupImagePicker() {
        mContentPickerManager = PhotoPicker(context, object: PhotoPickerListener {
            override fun onUriReady(imageUri: Uri) {
                //capture photo uri
                mDataModel.photoUri = imageUri
                if (mViewBinder != null) {
                    // The avatar reload is posted to the root view's queue, so it runs on the UI
                    // thread after the picker callback has returned.
                    mViewBinder.root.post { showAvatar(imageUri.path) }
                }
            }

            override fun onCancel() {
                // Cancelling clears both the uploaded avatar URL and the pending Uri, so
                // hasCustomAvatar becomes false and the default avatar is shown.
                mDataModel.profile?.profile?.avatar?.url = ""
                mDataModel.photoUri = null
                //apply changes to photo or set it to default if remove photo
                showAvatar(null)
            }

            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                // The picker's activity starts go through the fragment, so their results reach
                // this fragment's onActivityResult.
                this@NewEditUserProfileFragment.startActivityForResult(intent, requestCode)
            }
        })
        // Sets up the picker for image content only.
        mContentPickerManager.initUploader(ContentType.IMAGE)
    }

    private fun showPhotoError() {
        Toast.makeText(activity, R.string.could_not_retrieve_photo_, Toast.LENGTH_SHORT).show()
    }

    /**
     * Permission implementations
     */
    override fun onRetry() {
        // Does nothing until the profile has loaded. Otherwise it asks for storage write access
        // with request code 0 and opens the square-crop photo dialog once access is granted.
        if (mDataModel.profile != null) {
            val permissionsMap: MutableMap<String, String> = HashMap()
            permissionsMap[Manifest.permission.WRITE_EXTERNAL_STORAGE] = resources.getString(R.string.write_to_external_storage)

            PermissionHelper.checkPermissions(permissionsMap, this, 0,
                object : PermissionHelper.PermissionCallback {
                    override fun onPermissionGranted(requestCode: Int) {
                        mContentPickerManager.showPhotoDialog(hasCustomAvatar,
                            CropShape.CROP_SQUARE)
                    }
                    override fun onPermissionDenied(requestCode: Int) {
                        Snackbar.make(
                            mViewBinder.coordinator,
                            resources.getString(R.string.write_to_external_storage_denied),
                            Snackbar.LENGTH_SHORT
                        )
                            .show()
                    }
                }, activity, false
            )
        }
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onDateSelected(field: FormField?, requestCode: Int, listener: DatePickerFragment.OnDateSetListener) {
        // The date picker opens on the field's current value, read with the birthday format, and
        // reports the chosen date back to the caller's listener.
        val date = DatePickerFragment.newInstance(
            requestCode,
            field?.value,
            DateUtil.FORMAT_BIRTHDAY, true,
            listener)
        date.show(requireActivity().supportFragmentManager, "datePicker")
    }

    @Suppress("DEPRECATION")
    private fun openAppSettings(view: View?) {
        // Opens the system details screen for this app's own package so the user can grant the
        // permission there by hand.
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity?.packageName, null)
        }
        activity?.startActivity(intent)
    }

    /**
     * Fragment lifecycle methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The placeholder model has to exist before setupImagePicker, because the picker callbacks
        // write into mDataModel.
        mDataModel = OrgChartViewModel()
        setupImagePicker()
        mViewModel = ViewModelProvider(this).get(EditUserProfileViewModel::class.java)
        // Loading starts in onCreate, before any view exists; the result is delivered once
        // observeViewModel attaches in onViewCreated.
        mViewModel.loadProfile(AppPreferences.getProfileId(), mCacheManager.programDataCache.getHiddenProfileFields())
    }

    override fun onDestroy() {
        // Unregisters the field-edit launcher and releases the view model's subscriptions before
        // the fragment goes away.
        activityResultLauncher.unregister()
        mViewModel.clearDisposables()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mViewBinder = UserProfileEditBinding.inflate(inflater, container, false)
        return mViewBinder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onPause() {
        if (alertDialog != null) {
            // Dismisses the discard dialog so it does not outlive the fragment's window.
            alertDialog!!.dismiss()
        }
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only these three request codes go to the photo picker; results with any other code
            // are dropped.
            8761, 8762, 8763 -> mContentPickerManager.onActivityResult(requestCode, resultCode, data)
            else -> {
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 0) {

            // Counts as granted only when exactly one result comes back and it is granted.
            // Anything else shows a snackbar whose Launch action opens the app settings.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mContentPickerManager.showPhotoDialog(hasCustomAvatar, CropShape.CROP_SQUARE)
                Snackbar.make(mViewBinder.coordinator, R.string.permission_granted, Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(mViewBinder.coordinator, R.string.permission_not_granted, Snackbar.LENGTH_LONG)
                    .setAction("Launch") { v -> openAppSettings(v) }
                    .show()
            }
        }
    }

    companion object {
        fun newInstance(): NewEditUserProfileFragment {
            return NewEditUserProfileFragment()
        }
    }


}

/*
 * Runs a content-submission screen for both new posts and edits of existing feed items.
 * handleIntent routes an incoming Intent to handleCreateIntent, which sets up the picker and
 * shared media, or to handleEditIntent, which loads a cached Feed into the shared
 * SubmitContentState `model`. User actions such as the submit button, the bottom-sheet callbacks
 * and the dialogs all go through publishContent. publishContent either saves edits through
 * UpdateContentJob or reaches submitPost, which ends in SubmitContentJob, and both paths finish
 * the activity. `model`, `publishSettingsModel` and `channelsModel` are the shared state, and
 * subclasses plug in through the open no-op hooks.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.even.mricheditor.RichEditorView
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ContentChannel
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import com.weldatra.advodroid.events.SubmitContentEvent
import com.weldatra.advodroid.model.ProgramMembership
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.submitcontent.channelselection.ChannelsSelectionActivity
import com.weldatra.advodroid.submitcontent.channelselection.SubmissionPublishChannelsModel
import com.weldatra.advodroid.submitcontent.submitprefrences.SubmitPreferenceBottomSheet
import com.weldatra.advodroid.userprofile.ConfirmIdentityActivity
import com.weldatra.hhe.android.googleplay.R
import app.consent.AppPreferences
import app.consent.PermissionHelper
import app.analytics.Analytics
import app.assistant2.ChannelCache
import app.content.access.ContentAccessPolicy
import app.content.access.model.ContentType as ProgramFeature
import app.content.access.model.UserRole
import app.databinding.ContentSubmitBinding
import app.feed.events.FeedUpdateEvent
import app.feed.FeedActions
import app.consent.UiConstants.ContentAction as FeedActionType
import assistant.jobs.AssistantJobManagerProvider
import app.job.useraction.SubmitContentJob
import app.job.useraction.UpdateContentJob
import app.job.useraction.UpdateProgramMemberShipJob
import app.consent.media.picker.internal.entity.SelectionMode
import app.consent.media.picker.internal.model.SelectionSession
import app.network.request.SubmitService
import app.submit.di.ContentType
import app.submit.photo.ContentPickerManager as PhotoPicker
import app.submit.photo.PhotoPickerListener
import app.submitcontent.model.SubmissionData
import app.submitcontent.model.SubmitContentState
import app.programs.ActionThrottle
import app.programs.FileUtils
import app.programs.NetworkUtils
import app.programs.ObjectCache
import app.web.util.JsonUtils
import app.ui.span.SimpleTextWatcher
import app.ui.colors.SnackbarHelper
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import java.io.File
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The binding may be null; every view step is then skipped, except in handleEditIntent, which
 * throws without it. The constructor registers the handler as a lifecycle observer so that
 * onActivityDestroy runs on ON_DESTROY.
 */
open class BaseSubmissionHandler(
        private val activity: SubmitContentActivity,
        private val binding: ContentSubmitBinding?
) : LifecycleObserver, SubmitPreferenceBottomSheet.Callback {
    /**
     * Created lazily by ensurePickerHandler, and only once contentPickerProcessor has been
     * assigned; the private setter keeps every assignment inside this class.
     */
    @get:JvmName("currentPickerHandler") var pickerHandler: PhotoPicker? = null
        private set
    /**
     * Must be set before a picker can exist. ensurePickerHandler checks isInitialized, so an unset
     * listener yields a null picker rather than an exception.
     */
    @set:JvmName("assignContentPickerProcessor") lateinit var contentPickerProcessor: PhotoPickerListener

    @Inject
    @get:JvmName("submitService") lateinit var submitContentService: SubmitService

    @Inject
    lateinit var mApiJobManagerHandler: AssistantJobManagerProvider

    @Inject
    @get:JvmName("cache") lateinit var cacheManager: CacheManager

    @Inject
    lateinit var channelManager: ChannelCache

    /**
     * tryAcquire(FAST_ACTION) gates requestPermissionThenProceed and publishContent. When it
     * returns false, the call is silently dropped, so a second tap in quick succession does
     * nothing.
     */
    @Inject
    lateinit var mEventQueue: ActionThrottle

    @Inject
    lateinit var feedsActionRepository: FeedActions

    @Inject
    lateinit var configurationReader: ContentAccessPolicy

    @Inject
    lateinit var appDatabase: ApplicationDataBase

    /**
     * The single mutable state object that the views, the dialogs and the queued jobs all read and
     * write; closeWithResult and saveEdits hand this same instance to their jobs.
     */
    @get:JvmName("contentState") val model: SubmitContentState = SubmitContentState()

    /**
     * Starts as MULTI; handleCreateIntent switches it to SINGLE when the requested content type is
     * ARTICLE.
     */
    @set:JvmName("assignSelectionMode") var selectionMode = SelectionMode.MULTI

    /**
     * Holds the channel-filter subscription made in fetchMatchingChannels. onActivityDestroy
     * clears it, so later additions are still accepted.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Every edit of a watched field calls onStateChanged, which does nothing here and is meant for
     * subclasses.
     */
    val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            onStateChanged()
        }
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so injection happens
     * here, before the fields below and before bindViews in the second init block.
     */
    init {
        activity.lifecycle.addObserver(this)
        WeldaTraApplication.getComponent().inject(this)
    }

    /**
     * Holds the latest editFeed subscription; syncFeedWithModel disposes the previous one before
     * replacing it, and onActivityDestroy disposes the last one.
     */
    private var disposable: Disposable? = null

    /**
     * Null whenever the binding or its mediaView is null.
     */
    @get:JvmName("richEditor") val richEditorView: RichEditorView? = binding?.mediaView?.richTextView

    @get:JvmName("selectionSession") val contentHelper = SelectionSession(activity)
    /**
     * Replaced as a whole by the bottom-sheet callbacks and by applyPublishSettings, and mutated
     * field by field by the observer in observeFeed.
     */
    @JvmField
    var publishSettingsModel = SubmissionData()
    /**
     * Built from model.channelIds at construction and passed as the "args" extra to
     * ChannelsSelectionActivity; applyChannels keeps its selectedChannels pointing at
     * model.channelIds.
     */
    @JvmField
    val channelsModel = SubmissionPublishChannelsModel(model.channelIds)

    /** Accessors under the names the concrete handlers call. */
    fun getPickerHandler(): PhotoPicker? = pickerHandler

    fun setContentPickerProcessor(listener: PhotoPickerListener) {
        contentPickerProcessor = listener
    }

    fun getSubmitContentService(): SubmitService = submitContentService

    fun getCacheManager(): CacheManager = cacheManager

    fun getModel(): SubmitContentState = model

    fun setSelectionMode(mode: SelectionMode) {
        selectionMode = mode
    }

    fun getRichEditorView(): RichEditorView? = richEditorView

    fun getContentHelper(): SelectionSession = contentHelper

    /**
     * Reading either of these accessors before injection throws, like the lateinit fields behind
     * them.
     */
    val apiJobManager: AssistantJobManagerProvider
        get() = mApiJobManagerHandler

    val eventQueue: ActionThrottle
        get() = mEventQueue

    /**
     * Placed after the initializers of channelsModel, publishSettingsModel and richEditorView,
     * because bindViews needs them. Since this runs in the base constructor, subclass overrides of
     * onPickerReady and onStateChanged execute before the subclass's own properties are
     * initialized.
     */
    init {
        bindViews()
    }

    /*******
     * Permissions related code (start)
     *******/

    fun promptIdentityConfirmation() {
        // Launches ConfirmIdentityActivity with request code 9764. On RESULT_OK, onActivityResult
        // calls publishContent again, which returns to submitPost and repeats the profile-name
        // check.
        Analytics.trackEvent("ADV:Submit:Profile:prompt")
        //inform user
        Toast.makeText(activity, R.string.submit_no_first_last_name, Toast.LENGTH_LONG).show()
        //Ask the user to confirm their identity
        activity?.startActivityForResult(Intent(activity, ConfirmIdentityActivity::class.java), 9764)
    }

    /**
     * The throttle keeps repeated taps from stacking permission prompts.
     */
    @SuppressLint("CheckResult")
    fun requestPermissionThenProceed() {
        if (mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) {
            requestStoragePermission()
        }
    }

    /**
     * The base version only hides the keyboard; this is an open hook for the actual permission
     * request.
     */
    open fun requestStoragePermission() {
        UiUtils.hideKeyboard(activity)
    }

    fun onCancelClicked() {
        // Branches in priority order: an open bottom sheet is dismissed first, unsaved content
        // asks before discarding, and otherwise the activity just finishes.
        Analytics.builder().put("type", model.contentType.getLabel()).track("ADV:Submit:Cancel:tap")

        if (binding?.bottomSheet?.isSheetShowing() == true) {
            binding.bottomSheet.dismissSheet()
        } else if (model.hasContent()) {
            // Show Dialog and check to see if they're ok leaving and not finishing their post
            //确定要放弃发帖？
            val title = R.string.submission_leaving_editor
            val message = R.string.submission_discard_changes
            // hasHeroMedia marks an edit of existing content, which gets the generic discard
            // label; a new post gets the discard-post label.
            val yesButton = if (!model.hasHeroMedia)
                R.string.submission_discard_post else {
                R.string.common_discard
            }
            val activity = activity
            androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(yesButton) { _, _ ->
                        Analytics.trackEvent("ADV:Submit:DiscardPost:Yes:tap")
                        // Deletes the files at the selected content paths before finishing, and
                        // only after the user confirms.
                        if (model.mSelectedContentPaths.isNotEmpty()) {
                            FileUtils.deleteFiles(model.mSelectedContentPaths)
                        }
                        activity!!.finish()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        Analytics.trackEvent("ADV:Submit:DiscardPost:No:tap")
                    }
                    .show()
        } else {
            val activity = activity
            activity?.finish()
        }
    }

    open fun onShareUriSet(uri: Uri?) {}

    /**
     * Resolves the Uri to a file path, asks MediaScannerConnection to scan it, and in the scan
     * callback queries MediaStore images for _id, mime_type and _size. It emits the cursor already
     * moved to its first row. A blank path or no matching row emits NoSuchElementException. The
     * emitted cursor is not closed here, so the subscriber owns it.
     */
    fun createMediaCursor(context: Context?, contentUri: Uri): Single<Cursor> {
        return Single.create<Cursor> { emitter ->
            val fl = FileUtils.getFileUri(contentUri, context)
            val path = fl.path
            val lastSegment = fl.lastPathSegment
            if (StringUtils.isNoneBlank(path)) {
                val paths = arrayOf(File(path).toString())
                MediaScannerConnection.scanFile(context, paths, null) { _, _ ->
                    var cursor: Cursor? = null
                    // With scoped storage, the match uses the display name, e.g. lastPathSegment
                    // "a.jpg", instead of the _data path. The first row returned for that name is
                    // used.
                    if (NetworkUtils.isScopedStorageEnabled()) {
                        cursor = context
                                ?.contentResolver
                                ?.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id", "mime_type", "_size"), "_display_name=? ", arrayOf(lastSegment), null)
                    } else {
                        cursor = context
                                ?.contentResolver
                                ?.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id", "mime_type", "_size"), "_data=? ", arrayOf(path), null)
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        emitter.onSuccess(cursor)
                    } else {
                        emitter.onError(NoSuchElementException())
                    }
                }
            } else {
                emitter.onError(NoSuchElementException())
            }
        }
    }

    /**
     * Ids that ChannelCache cannot resolve are dropped by mapNotNull: ids [a, b, c] with b missing
     * give [a, c]. applyChannels then replaces the current selection with that list.
     */
    fun loadChannelsForFeed(feed: Feed) {
        val channels = feed.getContentChannelIds()
                .mapNotNull { channelManager.getChannel(it) }
                .toMutableList()
        applyChannels(channels)
    }

    @SuppressLint("CheckResult")
    fun fetchMatchingChannels(model: SubmissionPublishChannelsModel?) {
        // A null model does nothing. A null selectedChannels becomes an empty list, which clears
        // the selection. The result follows ChannelCache order, not selection order; filtering
        // runs on the io scheduler and is applied on the main thread.
        if (model != null) {
            val channels = model.selectedChannels ?: ArrayList();
            compositeDisposable.add(
                Observable.fromIterable(channelManager.channels).filter { channel -> channels.contains(channel.id) }
                    .toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ list, e ->
                        applyChannels(list)
                        Timber.d(e)
                    })
            )
        }
    }

    /**
     * Renders HTML to plain text, in compact mode on API 24 and above, then removes every newline.
     * For example, "Hi<br>there" becomes "Hi\nthere" and then "Hithere". Any RuntimeException
     * during parsing gives an empty string.
     */
    fun stripHtml(s: String): String {
        return try {
            (if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(s)
            }).toString().replace("\n", "")
        } catch (e: RuntimeException) {
            ""
        }
    }

    /**
     * True only for a CHANNEL_CONTRIBUTOR posting a LINK; observeFeed uses it as the shareable
     * default when the feed has no publication settings.
     */
    fun isChannelLinkContent(): Boolean {
        return configurationReader.getUserRole() === UserRole.CHANNEL_CONTRIBUTOR && model.contentType === ContentType.LINK
    }

    @SuppressLint("CheckResult")
    fun requestStoragePermissionDelayed(type: ContentType) {
        val activity = activity

        // Waits 500 ms on a Handler bound to the calling thread's Looper, then requests
        // WRITE_EXTERNAL_STORAGE with a rationale. A grant goes to the onPermissionGranted hook
        // and a denial shows a snackbar.
        activity?.let { activity ->
            Handler().postDelayed({
                val permissionsWithReasons: MutableMap<String, String> = HashMap()
                permissionsWithReasons[Manifest.permission.WRITE_EXTERNAL_STORAGE] = activity.getString(R.string.write_to_external_storage)

                PermissionHelper.checkPermissionsWithRationale(permissionsWithReasons,
                        activity.getString(R.string.file_access),
                        activity.getString(R.string.file_access_permission_description,
                                activity.getString(R.string.app_name)),
                        R.drawable.permissions_file,
                        null,
                        0,
                        object : PermissionHelper.PermissionCallback {
                            override fun onPermissionGranted(requestCode: Int) {
                                this@BaseSubmissionHandler.onPermissionGranted()
                            }

                            override fun onPermissionDenied(requestCode: Int) {
                                SnackbarHelper.showMessageResource(activity, R.string.write_to_external_storage_denied, true)
                            }
                        },
                        activity)
            }, 500)
        }
    }

    /**
     * Detaches the shared textWatcher from both fields, so their edits no longer reach
     * onStateChanged. It then makes both fields multi-line with no IME action, removes all
     * description filters, and caps the title at 2 lines and 150 characters.
     */
    fun configureTextFields() {
        val titleView = binding?.mediaView?.getTitle()
        val receiptTextInput = binding?.mediaView?.description
        val textWatcher = textWatcher
        receiptTextInput?.removeTextChangedListener(textWatcher)
        titleView?.removeTextChangedListener(textWatcher)
        receiptTextInput?.filters = arrayOf()
        receiptTextInput?.imeOptions = EditorInfo.IME_NULL
        receiptTextInput?.setInputType(EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE)
        titleView?.setInputType(EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE)
        titleView?.maxLines = 2
        titleView?.imeOptions = EditorInfo.IME_NULL
        titleView?.filters = arrayOf(InputFilter.LengthFilter(150))
    }

    fun setMediaEnabled(isEditing: Boolean) {
        binding?.mediaView?.setEditing(isEditing)
    }

    /**
     * onPickerReady runs on every call while no picker exists, which gives a subclass the chance
     * to assign contentPickerProcessor. If it is still unset, null is returned and the next call
     * tries again.
     */
    fun ensurePickerHandler() : PhotoPicker? {
        if (pickerHandler == null) {
            onPickerReady()
            if (this::contentPickerProcessor.isInitialized) {
                pickerHandler = PhotoPicker(activity, contentPickerProcessor)
            }
        }
        return pickerHandler
    }

    open fun onPickerReady() {
        // NOOP
    }

    /**
     * Only RESULT_OK is handled for codes 9764 (identity confirmed, so publish again) and 3453
     * (channels chosen, read from the "args" extra). Everything else, including those codes with a
     * cancelled result, is forwarded to the picker.
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9764 && resultCode == Activity.RESULT_OK) {
            publishContent()
        }
        else if (requestCode == 3453 && resultCode == Activity.RESULT_OK) {
            val model = data?.getParcelableExtra<SubmissionPublishChannelsModel>("args")
            fetchMatchingChannels(model)

        } else {
            ensurePickerHandler()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 0 is handled. An empty grantResults array counts as a denial. The
        // granted snackbar shows for every content type, but onPermissionGranted runs only for
        // MULTIIMAGE, IMAGE, ARTICLE or VIDEO.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults.all { permission -> permission == PackageManager.PERMISSION_GRANTED }) {
                if (model.type === ContentType.MULTIIMAGE ||
                        model.type === ContentType.IMAGE ||
                        model.type === ContentType.ARTICLE ||
                        model.type === ContentType.VIDEO) {
                    onPermissionGranted()
                }
                SnackbarHelper.showMessageResource(activity, R.string.permission_granted, true)
            } else {
                // The snackbar action opens this app's system details screen, built from a
                // "package" Uri of the activity's package name.
                binding?.apply {
                    // Display error to user (snackbar)
                    Snackbar.make(root, R.string.permission_not_granted,
                            Snackbar.LENGTH_LONG).setAction(R.string.common_launch) { view ->
                        // Show System Settings
                        val activity = activity
                        if (activity != null) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts("package", activity.packageName, null)
                            intent.data = uri
                            activity.startActivity(intent)
                        }
                    }.show()
                }
            }
        }
    }

    //region SUBMIT
    fun submitPost() {
        // When the don't-show preference is set, every submit queues an UpdateProgramMemberShipJob
        // carrying one membership flagged with the private-profile warning. After that, a missing
        // or blank profile name sends the user to identity confirmation instead of finishing.
        trackSubmitClick()
        val skipPrompt = AppPreferences.isDontShowPrivateUserDialog(activity)
        if (skipPrompt) {
            val userProgram = ProgramMembership()
            userProgram.setPrivateProfileWarning(true)

            val request = ProgramMembershipRequestResponse()
            request.programMemberships.add(userProgram)

            mApiJobManagerHandler.jobManager.addJob(UpdateProgramMemberShipJob(
                    AppPreferences.getSessionIdFromContext(activity),
                    "",
                    "ignore",
                    JsonUtils.objToString(request),
                    AppPreferences.getProgramMembershipId(activity)))
        }

        // For notes, model.contentId keeps the media view's selected colour unless one is already
        // set; syncFeedWithModel later writes it to the feed's borderColor.
        if (model.contentType === ContentType.NOTE) {
            // Copy the color so we don't lose the selection
            if (model.contentId == null) {
                model.contentId = binding?.mediaView?.selectedColor
            }
        }

        // A null latestEvent or a null profile also leaves the name null, which counts as missing.
        var name = (cacheManager.latestEvent?.profile)?.name

        if (name == null || name.isBlank()) {

            promptIdentityConfirmation()

            } else {
            finishEditing()
            }
    }

    /**
     * Clears any pending share Uri before handing the stream to the uploader; nothing happens when
     * pickerHandler has not been created yet.
     */
    fun handleMediaShare(contentType: ContentType, uri: Uri?) {
        onShareUriSet(null)
        pickerHandler?.initUploader(contentType)
        if (uri != null) {
            pickerHandler?.uploader?.onSourceSelected(uri)
        }
    }

    /**
     * Every publish path (submit button, private-user dialog, identity result, bottom-sheet
     * callbacks) shares this throttle. Edits of existing content are saved directly. New content
     * without media posts IMAGE_DELETED_ON_DEVICE and never reaches submitPost.
     */
    fun publishContent() {
        if (!mEventQueue.tryAcquire(ActionThrottle.FAST_ACTION)) {
            return
        }

        if (model.hasHeroMedia) {
            saveEdits()
        } else {
            if (!model.hasMedia()) {
                val submitContentEvent = SubmitContentEvent(
                        null /*filePath*/,
                        SubmitContentEvent.Result.IMAGE_DELETED_ON_DEVICE)
                EventBus.getDefault().post(submitContentEvent)
            } else {
                submitPost()
            }
        }
    }

    fun hasStoragePermission(): Boolean {
        return PermissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)
    }

    open fun onPermissionGranted() {}

    /**
     * A null MIME type means an in-app create, where the non-null cast of "submit_content_type"
     * throws if that extra is absent. text/, image/ and video/ types are handled as shares, and
     * any other type shows a toast. In every branch, the feed observer is then attached and extras
     * are enabled for non-basic roles.
     */
    open fun handleCreateIntent(intent: Intent?) {
        if (intent != null) {
            val sharedContentType = intent.type

            dismissDialogs()
            loadChannels(null)

            if (sharedContentType == null) {
                val contentTypeFrom = intent.getSerializableExtra("submit_content_type") as ContentType

                val handler = ensurePickerHandler()
                handler?.initUploader(contentTypeFrom)
                onShareUriSet(null)
                // Articles skip the storage request and restrict the picker to a single selection.
                if (contentTypeFrom !== ContentType.ARTICLE) {
                    requestStoragePermission()
                } else {
                    selectionMode = SelectionMode.SINGLE
                }

            } else if (sharedContentType.startsWith("text/")) {
                // The shared text is cut to start at its first "http" and then parsed as the share
                // Uri.
                val sharedText = extractSharedText(intent)
                if (StringUtils.isNotEmpty(sharedText)) {
                    onShareUriSet(Uri.parse(sharedText))
                }
            } else if (sharedContentType.startsWith("image/")) {
                handleMediaShare(ContentType.IMAGE, intent.getParcelableExtra(Intent.EXTRA_STREAM))
            } else if (sharedContentType.startsWith("video/")) {
                handleMediaShare(ContentType.VIDEO, intent.getParcelableExtra(Intent.EXTRA_STREAM))
            } else {
                showToast(R.string.share_fail)
            }
            observeFeed(null)
            model.enableExtras = !UserRole.isBasicRole(configurationReader.getUserRole())
        } else {
            showToast(R.string.share_fail)
        }
    }

    fun bindViews() {
        // Focusing the description only records an analytics event.
        val editText = binding?.mediaView?.description
        editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                Analytics.builder().put("type", model.contentType.getLabel()).track("ADV:Submit:Description:tap")
            }
        }
        binding?.mediaView?.setClickHandler(this)
        // With channels chosen, submitting needs a cached latestEvent; otherwise an error toast is
        // shown and nothing is published. Private profiles see the warning dialog unless they
        // opted out. With no channels, the channel picker opens instead.
        binding?.submitButton?.setOnClickListener {
            if (model.hasChannelNames()) {
                val event = cacheManager.latestEvent
                if (event == null) {
                    ToastHelper.showShortToast(R.string.api_404_error)
                    return@setOnClickListener
                }
                val isPrivateUser = event.profile?.isPrivateProfile == true
                if (isPrivateUser && !AppPreferences.isDontShowPrivateUserDialog(activity)) {
                    showPrivateUserDialog()
                } else {
                    publishContent()
                }
            } else {
                openChannelsSelection()
                Analytics.builder().put("type", model.contentType.getLabel()).track("ADV:Submit:MissingChannels:load")
            }
        }

        activity?.let { activity ->
            val drawable = binding?.moreButton?.background as GradientDrawable? ?: return@let
            drawable.mutate() // only change this instance of the xml, not all components using this xml
            val strokeWidth = 2
            drawable.setStroke(strokeWidth, androidx.core.content.ContextCompat.getColor(activity, R.color.blue_solid))
        }

        // updatePublishFlags runs first so that the bottom sheet receives the current editable
        // flags in publishSettingsModel.
        binding?.moreButton?.setOnClickListener {
            updatePublishFlags()
            val bottomSheet = SubmitPreferenceBottomSheet.create(
                    this,
                    publishSettingsModel,
                    model.contentType)
            activity?.let {
                bottomSheet.show(activity.supportFragmentManager, "SubmitPreferenceBottomSheet")
            }
            Analytics.trackEvent("ADV:Submit:MoreMenu:Load")
        }

        // handleEditIntent replaces this listener; the replacement has no throttle, or removes the
        // listener when extras are disabled.
        binding?.bodyLayout?.setOnClickListener(View.OnClickListener {
            // Shared throttle: only one such action at a time.
            if (!ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION)) {
                return@OnClickListener
            }
            Analytics.builder().put("type", model.contentType.getLabel()).track("ADV:Submit:SelectChannels:tap")
            openChannelsSelection()
        })

        // Attempts picker creation and runs an initial onStateChanged so that subclasses start
        // from the current state.
        ensurePickerHandler()
        onStateChanged()
    }

    fun handleEditIntent(intent: Intent) {
        // Requires the binding, a non-blank "feed_item_id" extra and the Feed already placed in
        // ObjectCache under that id; each missing piece throws IllegalArgumentException.
        val bindingLocal = binding
        bindingLocal ?: throw IllegalArgumentException("You must init view before to create UI")

        val feedId = intent.getStringExtra("feed_item_id")
        if (feedId == null || feedId.isBlank())
            throw IllegalArgumentException("You must provide feed item id in order to edit content")
        val feedItem: Feed = ObjectCache.getInstance().cache[feedId] as Feed?
            ?: throw IllegalArgumentException("Feed item should be stored in cache")

        // loadChannels reloads the channel cache and applies the feed's channels once that reload
        // succeeds, while loadChannelsForFeed below applies them right away from whatever is
        // cached now.
        loadChannels(feedItem)
        onFeedLoaded(feedItem)
        // hasHeroMedia = true marks edit mode; publishContent, canCommentOn, isPublishable and the
        // discard dialog all branch on it.
        model.hasHeroMedia = true
        // For example, an elevated role editing a scheduled item keeps "update", an elevated role
        // editing a draft gets "published", and a non-elevated role always gets "update".
        val isScheduled = StringUtils.equals("scheduled", feedItem.getAttributes().getPublicationState())
        model.publicationState = "update"
        if (configurationReader.hasElevatedRole()) {
            model.publicationState = if (isScheduled) "update" else "published"
        }
        val saveButtonText = if (isScheduled) R.string.save else R.string.post
        bindingLocal.submitButton.setText(saveButtonText)
        model.title = feedItem.getTitle()
        model.mDescriptionText = feedItem.getDescription()
        // model.color holds the feed id; syncFeedWithModel uses it as the ObjectCache key, and
        // saveEdits reports it as content_id.
        model.color = feedItem.getId()

        loadChannelsForFeed(feedItem)
        bindingLocal.inputText.setVisibility(View.VISIBLE)
        bindingLocal.inputText.setText(feedItem.getAttributes().getPublicationStateString())
        // Basic roles and already published items lose extras; channel selection is then locked by
        // removing the click handler and hiding the back icon.
        model.enableExtras = !(UserRole.isBasicRole(configurationReader.getUserRole())
                        || StringUtils.equals(feedItem.getAttributes()
                        .getPublicationState(), "published"))
        if (!model.enableExtras) {
            bindingLocal.bodyLayout.setOnClickListener(null)
            bindingLocal.bodyLayout.setFocusable(false)
            bindingLocal.backIcon.setVisibility(View.INVISIBLE)
        } else {
            bindingLocal.bodyLayout.setOnClickListener { v ->
                Analytics.builder().put("type", model.contentType.getLabel()).track("ADV:Submit:SelectChannels:tap")
                openChannelsSelection()
            }

        }
        observeFeed(feedItem)
    }

    /**
     * Saving the sheet always forces publicationState to "update" before publishing.
     */
    override fun onPublishSettingsSaved(publishSettingsModel: SubmissionData) {
        this.publishSettingsModel = publishSettingsModel
        applyPublishSettings(publishSettingsModel)
        model.publicationState = "update"
        publishContent()
    }

    @SuppressLint("CheckResult")
    fun observeFeed(feed: Feed?) {
        val activity = activity
        activity?.let { activity ->
            cacheManager.eventData.observe(activity, Observer { it ->
                if (it != null && hasPublishOptions(feed)) {
                    binding?.moreButton?.visibility = View.VISIBLE
                    publishSettingsModel.canComment = canCommentOn(feed)
                    publishSettingsModel.publishable = isPublishable(feed)
                    val publicationState = feed?.attributes?.publicationState
                    // draft is true only when editing an item whose publication state is "draft".
                    publishSettingsModel.draft = model.hasHeroMedia && StringUtils.equals(publicationState, "draft")
                    publishSettingsModel.isShareEnabled =
                        configurationReader.isTypeEnabled(ProgramFeature.SHARE)
                    publishSettingsModel.isCommentEnabled =
                        configurationReader.isTypeEnabled(ProgramFeature.COMMENT)
                    publishSettingsModel.isTranslateEnabled =
                        configurationReader.isTypeEnabled(ProgramFeature.TRANSLATE)
                    publishSettingsModel.setCommentable(feed?.publicationSettings?.commentable ?: cacheManager.programDataCache.defaultCommentable())
                    publishSettingsModel.isTranslatable = feed?.publicationSettings?.translatable ?: cacheManager.programDataCache.isTranslatable
                    publishSettingsModel.contentType = model.contentType
                    publishSettingsModel.shareable = feed?.publicationSettings?.shareable ?: isChannelLinkContent()
                } else {
                    binding?.moreButton?.visibility = View.GONE
                    publishSettingsModel.shareable = feed?.publicationSettings?.shareable ?: isChannelLinkContent()
                }
                applyPublishSettings(publishSettingsModel)
            })
        }
    }

    /**
     * Stores the settings and copies the comment, sharing and translation flags into the model
     * that the submit jobs receive.
     */
    override fun applyPublishSettings(publishSettings: SubmissionData) {
        publishSettingsModel = publishSettings
        model.enableComments = publishSettings.enableComments
        model.enableSharing = publishSettings.enableSharing
        model.enableTranslation = publishSettings.enableTranslation
    }

    fun openChannelsSelection() {
        UiUtils.hideKeyboard(activity)
        // An empty channel cache shows a toast instead of opening an empty picker; the result
        // comes back through onActivityResult with code 3453.
        if (channelManager.channels.isEmpty()) {
            showToast(R.string.channel_not_found)
        } else {
            val intent = Intent(activity, ChannelsSelectionActivity::class.java)
            intent.putExtra("args", channelsModel)
            intent.putExtra("content_type", model.contentType)
            activity?.startActivityForResult(intent, 3453)
        }
    }

    /**
     * After confirmation, publicationState becomes "draft" and the normal publish path runs.
     */
    override fun onSaveDraftRequested(publishSettingsModel: SubmissionData) {
        this.publishSettingsModel = publishSettingsModel
        activity?.let {
            androidx.appcompat.app.AlertDialog.Builder(it, R.style.AlertDialogTheme)
                .setTitle(R.string.save_draft)
                .setMessage(R.string.draft_content_description)
                .setPositiveButton(R.string.yes) { _, _ ->
                    Analytics.builder().put("type", model.contentType.getLabel()).track("ADV:Submit:SaveDraft:tap")
                    model.publicationState = "draft"
                    publishContent()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    Analytics.trackEvent("ADV:Submit:DiscardPost:No:tap")
                }.show()
        }
    }

    fun canCommentOn(feed : Feed?) : Boolean {
        // When editing, the result is true only if the role is elevated or the state is published,
        // update or scheduled, and local archive is also allowed; a draft edited by a non-elevated
        // user is always false. For new content, it follows the global archive setting.
        return if (model.hasHeroMedia) {
            (configurationReader.hasElevatedRole()
                    || StringUtils.equals("published", feed?.attributes?.publicationState)
                    || StringUtils.equals("update", feed?.attributes?.publicationState)
                    || StringUtils.equals("scheduled", feed?.attributes?.publicationState))
                    && configurationReader.isArchiveAllowedLocally()
        } else {
            configurationReader.isArchiveAllowedGlobally()
        }
    }

    open fun onFeedLoaded(feed: Feed?){}

    fun showToast(toastMessage: Int) {
        ToastHelper.showToastWithDuration(activity, toastMessage, Toast.LENGTH_LONG)
    }

    fun isPublishable(feed : Feed?) : Boolean {
        // When editing, any state but "draft" passes if local drafts are allowed; a null feed
        // compares unequal to "draft". For new content, it follows the global draft setting.
        return if (model.hasHeroMedia) {
            !StringUtils.equals("draft", feed?.attributes?.publicationState)
                    && configurationReader.isDraftAllowedLocally()
        } else {
            configurationReader.isDraftAllowedGlobally()
        }
    }

    fun showPrivateUserDialog() {
        val activity = activity
        if (activity != null){
            val view = activity.layoutInflater.inflate(R.layout.dialog_checkbox_view, null)
            val checkBox = view.findViewById<AppCompatCheckBox>(R.id.checkBox)
            // The preference is written the moment the box is toggled, and Cancel resets it to
            // false. Once it stays true, the submit button skips this dialog and submitPost queues
            // the membership job.
            checkBox?.setOnCheckedChangeListener { _, isChecked -> AppPreferences.setDontShowPrivateUserDialog(activity, isChecked) }
            androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(R.string.submit_private_user_title)
                .setMessage(R.string.submit_private_user_message)
                .setView(view)
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    AppPreferences.setDontShowPrivateUserDialog(activity, false)
                    dialog.dismiss()
                }.setPositiveButton(R.string.post) { dialog, _ ->
                    publishContent()
                    dialog.dismiss()
                }.show()
        }
    }

    /**
     * After confirmation, publicationState becomes "archived" and the normal publish path runs.
     */
    override fun onArchiveRequested(publishSettingsModel: SubmissionData) {
        this.publishSettingsModel = publishSettingsModel
        Analytics.builder().put("type", model.contentType.getLabel()).track("ADV:Submit:Archive:tap")

        activity?.let {
            androidx.appcompat.app.AlertDialog.Builder(it, R.style.AlertDialogTheme)
                .setTitle(R.string.common_archive)
                .setPositiveButton(R.string.yes) { _, _ ->
                    Analytics.builder().put("type", model.contentType.getLabel()).track("ADV:Submit:Archive:Archive:tap")
                    model.publicationState = "archived"
                    publishContent()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    Analytics.builder().put("type", model.contentType.getLabel()).track("ADV:Submit:Archive:Cancel:tap")
                }.show()
        }
    }

    open fun closeWithResult() {
        // The queued job receives the live model object, and the activity finishes without waiting
        // for the job.
        mApiJobManagerHandler.jobManager.addJob(SubmitContentJob(model))
        activity?.finish()
    }

    open fun finishEditing() {
        // Open hook: the default is to queue submission and close, and subclasses can insert steps
        // before that.
        closeWithResult()
    }

    fun trackSubmitClick() {
        Analytics.builder().put("type", model.contentType.getLabel()).track("ADV:Submit:Submit:tap")
    }

    @SuppressLint("CheckResult")
    fun loadChannels(feedItem : Feed?) {
        // On success, the feed's channels are applied if a feed was given. On failure, a
        // network-timeout snackbar offers a retry that repeats this call with the same feed.
        channelManager.reloadChannels({
            feedItem?.let {
                loadChannelsForFeed(feedItem)
            }
        }, {
            SnackbarHelper.showNetworkTimeoutSnackbarForContext(activity) { loadChannels(feedItem) } })
    }

    fun dismissDialogs() {
        // dismissAllowingStateLoss lets this run even after the activity has saved its state; a
        // null activity or fragment manager returns early.
        val allFragments = activity?.supportFragmentManager?.fragments ?: return
        for (eachFragment in allFragments) {
            if (eachFragment is DialogFragment) {
                eachFragment.dismissAllowingStateLoss()
            }
        }
    }

    fun hasPublishOptions(feed: Feed?): Boolean {
        // The more button appears if any of five checks passes: comments enabled, translation
        // enabled, sharing enabled for a non-NOTE type, publishable, or commentable. For example,
        // a NOTE with only sharing enabled still needs isPublishable or canCommentOn to be true.
        return (configurationReader.isTypeEnabled(ProgramFeature.COMMENT)
                && cacheManager.programDataCache.isCommentEnabled)
                || (configurationReader.isTypeEnabled(ProgramFeature.TRANSLATE)
                && cacheManager.programDataCache.isTranslatable)
                || (model.contentType !== ContentType.NOTE
                && configurationReader.isTypeEnabled(ProgramFeature.SHARE)
                && cacheManager.programDataCache.isShareEnabled)
                || isPublishable(feed)
                || canCommentOn(feed)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        // Disposes the pending editFeed call, clears the channel subscriptions and unregisters the
        // observer so that the handler is not notified again.
        if (disposable?.isDisposed() != true) {
            disposable?.dispose()
        }

        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear()
        }
        activity?.lifecycle?.removeObserver(this)
    }

    //endregion SUBMIT

    fun saveEdits() {
        // The cached Feed is updated locally first, so listeners of FeedUpdateEvent see the edit;
        // the server update is then queued and the activity closes.
        syncFeedWithModel(model)
        mApiJobManagerHandler.jobManager.addJob(UpdateContentJob(model))

        Analytics.builder().put("type", model.contentType.getLabel()).put("content_id", model.color).track("ADV:Submit:save")

        activity?.finish()
    }

    @SuppressLint("CheckResult")
    fun syncFeedWithModel(model: SubmitContentState) {

        // Looks up the edited Feed by model.color; nothing happens when it is not cached. The
        // description is stored as stripped plain text, and borderColor changes only when
        // contentId is non-blank.
        val oh = ObjectCache.getInstance()
        val feedForUpdate = oh.cache[model.color] as Feed?
        if (feedForUpdate != null) {
            feedForUpdate.title = model.title
            feedForUpdate.contentChannelIds = model.channelIds
            feedForUpdate.description = stripHtml(model.mDescriptionText)
            if (StringUtils.isNotBlank(model.contentId)) {
                feedForUpdate.attributes.borderColor = model.contentId
            }
            EventBus.getDefault().post(FeedUpdateEvent(FeedActionType.EDIT, JsonUtils.objToString(feedForUpdate), true))
            if (disposable?.isDisposed() != true) {
                disposable?.dispose()
            }
            // editFeed runs in addition to the UpdateContentJob queued by saveEdits; errors are
            // only logged.
            disposable = feedsActionRepository.editFeed(feedForUpdate).subscribe({}, { e -> Timber.e(e) })
        }
    }

    fun extractSharedText(intent: Intent): String? {
        // Returns "" for a non-text or missing type and null when EXTRA_TEXT is absent. Text
        // containing "http" is cut to start at its first occurrence and keeps everything after it,
        // e.g. "Read this: http…" keeps "http…".
        var sharedContentText: String? = ""
        val sharedContentType = intent.type
        if (sharedContentType != null) {
            if (sharedContentType.startsWith("text/")) {

                sharedContentText = intent.getStringExtra(Intent.EXTRA_TEXT)
                // keep only the part starting at the first link
                if (sharedContentText != null && sharedContentText.contains("http")) {
                    sharedContentText = sharedContentText.substring(sharedContentText.indexOf("http"))
                }
            }
        }
        return sharedContentText
    }

    fun handleIntent(intent: Intent?) {
        // A missing action type is treated as create; an unrecognised one throws
        // IllegalArgumentException.
        if (intent == null) {
            showToast(R.string.share_fail)
        } else {
            val actionType = intent.getStringExtra("submit_action_type")
            if (actionType == null) {
                handleCreateIntent(intent)
                return
            }
            if (actionType == "submit_action_type_create") {
                handleCreateIntent(intent)
            } else if (actionType == "submit_action_type_edit") {
                handleEditIntent(intent)
            } else {
                throw IllegalArgumentException("Unknown action type - $actionType")
            }
        }
    }

    fun updatePublishFlags() {
        val isCommentEditable = publishSettingsModel.commentsEditable

        // At most one flag is updated: commentsEditable if it is currently true, otherwise
        // translationEditable if it is true. Flags can only switch off here: a valid model with
        // neither extras nor channels turns commentsEditable from true to false.
        val showPasswordEnabled = model.isValid && (model.enableExtras || model.hasChannelNames())
        if (isCommentEditable) {
            publishSettingsModel.commentsEditable = showPasswordEnabled
        } else if (publishSettingsModel.translationEditable) {
            publishSettingsModel.translationEditable = showPasswordEnabled
        }
    }

    fun setSubmitButtonEnabled(enabled: Boolean) {
        // PorterDuff SRC replaces the background colour outright with the active or inactive
        // submit colour.
        val btnColor = if (enabled) R.color.submit_post_active else R.color.submit_post_inactive
        val color = activity?.resources?.getColor(btnColor)
        binding?.submitButton?.isEnabled = enabled
        if (color != null) {
            binding?.submitButton?.getBackground()?.setColorFilter(color, PorterDuff.Mode.SRC)
        }
    }

    //region channels
    fun applyChannels(list: MutableList<ContentChannel>?) {
        // Replaces rather than merges the channel selection and points channelsModel at the new
        // ids; onStateChanged runs twice, once from refreshMediaView and again here.
        model.clearChannels()
        model.addChannels(list)
        channelsModel.selectedChannels = model.channelIds
        refreshMediaView()
        onStateChanged()
    }

    //region model
    fun updateRecipientsLabel(model: SubmitContentState) {
        // With channels ["A", "B"], the result is the label, a space, then "A, B" coloured with
        // submit_post_active, or black when there is no activity. With no channels, only the label
        // is shown, using "sent to" for edits and "send to" for new posts.
        val label = if (model.hasHeroMedia) {
            R.string.sent_to
        } else {
            R.string.send_to
        }
        if (model.channelNames.isEmpty()) {
            binding?.titleText?.text = activity?.getString(label)
        } else {
            val list = StringUtils.join(model.channelNames, ", ")
            val spannableActionLabel = SpannableStringBuilder(activity?.getString(label))
            val spannableChannelName = SpannableStringBuilder(list)
            val colorValue = if (activity == null) Color.BLACK else activity!!.resources.getColor(R.color.submit_post_active)
            spannableChannelName.setSpan(ForegroundColorSpan(colorValue), 0, spannableChannelName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            val spannableStringBuilder2 = SpannableStringBuilder(TextUtils.concat(spannableActionLabel, " ", spannableChannelName) as Spanned)
            binding?.titleText?.text = spannableStringBuilder2
        }
    }

    /**
     * Pushes the model into the media view, then refreshes the recipients label and notifies state
     * listeners.
     */
    fun refreshMediaView() {
        val mediaView = binding?.mediaView
        if (mediaView != null) {
            mediaView.setModel(model)
        }
        updateRecipientsLabel(model)
        onStateChanged()
    }

    /**
     * Open hook called after text, channel and view changes; the base does nothing.
     */
    open fun onStateChanged() {
        // NOOP
    }

    //endregion
    companion object;
}

/*
 * Runs the article variant of content submission inside SubmitContentActivity. It sets up a
 * single-line title field and a rich editor whose HTML is edited in a separate activity and
 * returned by request code. It also opens a single-image cover picker once storage permission is
 * held, and loads an existing article's body when editing. onActivityResult routes the results
 * from the editor, the picker and the permission flow. onStateChanged enables the submit button
 * only when both title and body are non-blank.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.internal.ui.MediaSelectionFragment
import com.weldatra.advodroid.submitcontent.ActivityEditArticle
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.hhe.android.googleplay.R
import api.request.ApiError
import app.consent.AppPreferences
import app.consent.media.picker.ImageSelector
import media.picker.util.mime.MimeTypes
import app.consent.media.picker.internal.entity.FileProviderConfig
import app.consent.media.picker.engine.impl.GlideEngine
import app.consent.media.picker.internal.entity.SelectionMode
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.submit.di.ContentType
import app.submit.photo.PhotoPickerListener
import api.request.ApiErrorHandler
import api.request.ApiError as ErrorResponse
import app.ui.colors.SnackbarHelper
import app.ui.colors.ToastHelper
import app.ui.colors.UiUtils
import app.programs.ActionThrottle
import app.programs.DateFormats
import app.programs.FileUtils
import app.programs.NetworkUtils
import app.databinding.ContentSubmitBinding
import org.apache.commons.lang3.StringUtils

/**
 * The shared model, content helper, picker handler and services come from BaseSubmissionHandler.
 * This class adds the article-specific wiring on top of them.
 */
class ArticleSubmissionHandler(activity: SubmitContentActivity, binding: ContentSubmitBinding?) :
        BaseSubmissionHandler(activity, binding), MediaSelectionFragment.MediaSelectionListener {
    /**
     * Set each time the picker sheet opens, and dismissed when a selection arrives.
     */
    private var mediaFragment: MediaSelectionFragment? = null

    private val activity: SubmitContentActivity = activity
    private val contentBinding: ContentSubmitBinding? = binding

    fun getActivity(): SubmitContentActivity {
        return activity
    }

    fun getContentBinding(): ContentSubmitBinding? {
        return contentBinding
    }

    /**
     * Builds a picker limited to one image, with crop enabled and capture and captions disabled,
     * and reports selections to AnalyticsTracker.
     */
    private fun configureMatisse(selectionMode: SelectionMode) {
        ImageSelector.from(this.activity)
                .choose(MimeTypes.ofImage(), false)
                .countable(false)
                .capture(false)
                .captureStrategy(
                        FileProviderConfig(
                                true,
                                "com.zhihu.matisse.sample.fileprovider",
                                "test"
                        )
                )
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .showPreview(false)
                .showSingleMediaType(true)
                .autoHideToolbar(true)
                .enableCrop(true)
                .enableCaption(false)
                .setOnSelectedListener(AnalyticsTracker())
    }


    /**
     * Resets the media to at most the one file behind uri. A null Uri, or a file that does not
     * exist, leaves no media. It also rebuilds the hints and listeners, and is called again for
     * each cropped cover and when a feed loads.
     */
    override fun onShareUriSet(uri: Uri?) {
        configureTextFields()
        model.descriptionHint = activity.getString(R.string.edittext_description_hint)

        model.mediaPaths.clear()

        val file = FileUtils.getFileFromUri(uri)
        if (file != null && file.exists()) {
            model.mediaPaths.add(file.path)
        }

        model.titleHint = activity.getString(R.string.edittext_title_hint_required)
        model.setContentType(ContentType.ARTICLE)
        // In edit mode the hint stays blank because the existing body will fill the editor.
        getRichEditorView()?.setHint(
                if (model.editMode)
                    ""
                else
                    activity.getString(R.string.submission_write_your_article)
        )
        // Every edit in the editor is copied into the model and re-checks whether submit is
        // allowed.
        getRichEditorView()?.setOnTextChangeListener { text ->
            model.articleBody = text
            onStateChanged()
        }
        getContentBinding()?.mediaView?.title?.let { title ->
            title.maxLines = 1
            title.imeOptions = EditorInfo.IME_ACTION_NEXT
            title.inputType = InputType.TYPE_CLASS_TEXT
            title.addTextChangedListener(textWatcher)
            // Caps the title at 150 characters, so longer typed or pasted text is cut off at that
            // length.
            title.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
        }
        // A click or gaining focus opens the full-screen editor instead of editing in place.
        getRichEditorView()?.setOnClickListener { v: View? -> openArticleEditor() }
        getRichEditorView()?.setFocusChangeListener { view: View?, hasFocus: Boolean ->
            if (hasFocus) {
                openArticleEditor()
            }
        }
        refreshMediaView()
    }

    /**
     * The throttle drops repeated taps, so a click and a focus change that arrive together open
     * only one editor.
     */
    private fun openArticleEditor() {
        if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.FAST_ACTION)) {
            // Editing an existing article needs a connection. Offline, the hint shows the error
            // and the editor does not open.
            if (model.editMode && !NetworkUtils.isConnected(activity)) {
                getRichEditorView()?.hint = activity.getString(R.string.article_edit_error)
                UiUtils.showNetworkOfflineDialog(activity, false)
                return
            }
            val intent = Intent(activity, ActivityEditArticle::class.java)
            // The current HTML goes out under "extra_html", and the result for request 3452 comes
            // back under the same key in onActivityResult.
            intent.putExtra("extra_html", getRichEditorView()?.html)
            activity.startActivityForResult(intent, 3452)
        }
    }

    /**
     * An empty selection deletes the previously chosen files from disk before clearing their
     * paths. Otherwise the paths and items are replaced with the new selection.
     */
    private fun handleMediaSelection() {
        model.imageLabel = ""
        if (getContentHelper().isSelectionEmpty()) {
            FileUtils.deleteFiles(model.mediaPaths)
            model.mediaPaths.clear()
        } else {
            model.mediaPaths.clear()
            model.mediaPaths.addAll(getContentHelper().getSelectedPaths())
            model.selectedItems.clear()
            model.selectedItems.addAll(getContentHelper().getSelectedItems())
        }
        refreshMediaView()
    }

    /**
     * Ends in onPermissionGranted, which checks the permission again and either asks for it or
     * opens the picker.
     */
    override fun requestStoragePermission() {
        super.requestStoragePermission()
        setSelectionMode(SelectionMode.SINGLE)
        Analytics.trackEvent("ADV:Submit:AddArticle:AddImage:tap")
        onPermissionGranted()
    }

    /**
     * Image effects are enabled only when the current account's program allows them and the
     * model's content type is IMAGE or MULTIIMAGE.
     */
    private fun openMediaPicker() {
        val program =
                getCacheManager().getProgram(AppPreferences.getCurrentAccountKey())
        getContentHelper().setImageEffectsEnabled(
                program != null && program.imageEffectsEnabled && (model.getContentType() === ContentType.IMAGE || model.getContentType() === ContentType.MULTIIMAGE)
        )
        val bundle = getContentHelper().getSelectionBundle()
        // Opens the picker on the album of all media.
        bundle.putParcelable(
                "extra_album", Album(
                        Album.ALBUM_ID_ALL,
                        null,
                        "All",
                        1
                )
        )
        // The sheet is added with no container view and no tag, and onMediaSelected is told
        // through setSelectionProvider(this).
        mediaFragment = MediaSelectionFragment.newInstance(bundle).setSelectionProvider(this)
        mediaFragment?.let { fragment ->
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(fragment, null)
            transaction.commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branches are checked from top to bottom. Request 23 is taken whatever the result code,
        // and any pair not matched here goes to the base class.
        when {
            requestCode == 23 -> {
                // Media selection result
                if (resultCode == Activity.RESULT_OK) {
                    // Process the media selection
                    data?.let {
                        // The result is applied only when the picker marks it as applied.
                        // Otherwise the current selection is kept.
                        if (it.getBooleanExtra("extra_result_apply", false)) {
                            ImageSelector.applyResult(getContentHelper(), it)
                            handleMediaSelection()
                        }
                    }
                }
            }

            // These request and result pairs lead back to onPermissionGranted, which checks the
            // permission again before opening the picker.
            requestCode == 8763 && resultCode == 8761 -> {
                onPermissionGranted()
            }
            requestCode == 8762 && resultCode == Activity.RESULT_CANCELED -> {
                onPermissionGranted()
            }
            requestCode == 3452 && resultCode == Activity.RESULT_OK -> {
                getRichEditorView()?.setText(data?.getStringExtra("extra_html"))
            }
            requestCode == 8761 && resultCode == Activity.RESULT_CANCELED -> {
                onPermissionGranted()
            }
            else ->                 // Send to super
                super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Cropped photos from the picker become the article's single cover image through
     * onShareUriSet.
     */
    override fun onPickerReady() {
        setContentPickerProcessor(object : PhotoPickerListener {
            override fun onCancel() {
                //Unhandled
            }

            // A null Uri means the pick or crop failed, and the picker handler supplies the text
            // shown in a toast.
            override fun onUriReady(croppedFileUriOfPhoto: Uri?) {
                if (croppedFileUriOfPhoto != null) {
                    onShareUriSet(croppedFileUriOfPhoto)
                } else {
                    getPickerHandler()?.let { pickerHandler ->
                        ToastHelper.showShortToast(pickerHandler.getErrorMessage())
                    }
                }
            }

            // prepareExternalLaunch runs before the launch, and the activity starts the intent so
            // the result reaches the activity's onActivityResult.
            override fun startActivityForResult(wizardIntent: Intent, reqCode: Int) {
                NetworkUtils.prepareExternalLaunch()
                getActivity().startActivityForResult(wizardIntent, reqCode)
            }
        })
    }

    /**
     * Called with a null feed, this only sets up the fields without media.
     */
    override fun onFeedLoaded(feed: Feed?) {
        onShareUriSet(null)
        feed?.let {
            getRichEditorView()?.setHint("")
            // The stored body is set only once the editor page has loaded. loadArticle then
            // fetches the item again, and its body replaces this text.
            getRichEditorView()?.setOnPageLoadedListener {
                with(feed.attributes) {
                    if (StringUtils.isNotBlank(body)) {
                        getRichEditorView()?.setText(body)
                    }
                    loadArticle(feed.id)
                }
            }
            getContentBinding()?.mediaView?.resetClickHandler()

            // With no background image, the model records that explicitly. Otherwise the label
            // reads as "from" the feed's update date formatted as day and short month.
            if (StringUtils.isEmpty(feed.backgroundImageUrl)) {
                getModel().noBackgroundImage = true
            } else {
                getModel().backgroundImageUrl = feed.backgroundImageUrl
                getModel().imageLabel = getActivity().getString(
                        R.string.submission_image_from,
                        DateFormats.formatDateString(feed.updatedAt, "d MMM")
                )
            }
        }
    }

    /**
     * The keyboard is hidden first so it does not cover the picker or the permission prompt.
     */
    override fun onPermissionGranted() {
        UiUtils.hideKeyboard(activity)
        if (!hasStoragePermission()) {
            requestStoragePermissionDelayed(ContentType.IMAGE)
            return
        }
        configureMatisse(SelectionMode.SINGLE)
        openMediaPicker()
    }

    /**
     * Null and whitespace-only values count as blank, so the button is enabled only when both the
     * title and the editor HTML have visible text.
     */
    override fun onStateChanged() {
        val title = getContentBinding()?.mediaView?.title?.text
        val content = getRichEditorView()?.html

        super.setSubmitButtonEnabled(StringUtils.isNotBlank(content) &&
                StringUtils.isNotBlank(title))
    }

    /**
     * The picker sheet is dismissed before the selection is stored, with 1 passed alongside the
     * list.
     */
    override fun onMediaSelected(items: MutableList<Item>?) {
        mediaFragment?.dismiss()
        items?.let { getContentHelper().updateSelection(it as ArrayList<Item>, 1) }
        // The sheet's camera button lands here: the photo taken becomes the cover after the crop.
        getPickerHandler()?.selectCamera()
    }

    /**
     * On success, applyLoadedFeed closes the dialog. Each error path below dismisses it itself.
     */
    private fun loadArticle(feedId: String) {
        val progressDialog = ProgressDialog(getActivity())
        // The dialog cannot be cancelled, so it stays until a success or an error closes it.
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getActivity().resources.getString(R.string.awaiting_awesomeness))
        progressDialog.show()
        getSubmitContentService().fetchFeedItem(
                getActivity(),
                feedId,
                { feedData: Feed -> applyLoadedFeed(progressDialog, feedData) },
                object : ApiErrorHandler() {
                    override fun onNetworkError(error: ErrorResponse) {
                        super.onNetworkError(error)
                        progressDialog.dismiss()
                        SnackbarHelper.showOfflineSnackbar(getActivity(), true)
                    }

                    // The retry action calls loadArticle again, which shows a new dialog.
                    override fun onTimeoutError(error: ErrorResponse) {
                        super.onTimeoutError(error)
                        progressDialog.dismiss()
                        SnackbarHelper.showNetworkTimeoutSnackbarForContext(
                                getActivity()
                        ) { loadArticle(feedId) }
                    }

                    // An API error leaves the editor's text as it is and shows the edit-error hint
                    // instead.
                    override fun handleApiError(error: ApiError) {
                        super.handleApiError(error)
                        progressDialog.dismiss()
                        getRichEditorView()?.hint = getActivity().getString(R.string.article_edit_error)
                    }
                })
    }

    /**
     * Every apostrophe in a non-blank body becomes the HTML entity before the text is set, so
     * "it's" becomes "it&#39;s". A blank body is passed through unchanged.
     */
    private fun applyLoadedFeed(progressDialog: ProgressDialog, feedData: Feed) {
        feedData.attributes.let {
            var text = it.body
            if (StringUtils.isNotBlank(text)) {
                text = text.replace("'", "&#39;")
            }
            getRichEditorView()?.setText(text)
            progressDialog.cancel()
        }
    }


}

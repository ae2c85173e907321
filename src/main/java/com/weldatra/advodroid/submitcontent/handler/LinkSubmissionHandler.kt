/*
 * Builds link posts: a URL comes from a share, a feed item or the URL entry dialog, is stored as
 * mAddLinkUrl and starts a server link preview. fetchLinkPreview puts the media view into its
 * loading state and calls postLinkPreview. On success applyLinkPreview fills the URL, image, title
 * and description; each error callback ends the loading state, and API errors other than 401 reset
 * the model to an empty link and show an invalid-link snackbar. No callback acts once the activity
 * is finishing. Submit needs both a URL and a non-blank title.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.weldatra.advodroid.StateManager
import app.analytics.Analytics
import api.request.ApiError
import api.request.ApiErrorHandler
import app.databinding.ContentSubmitBinding
import app.submit.di.ContentType
import app.programs.AppUtils
import app.programs.DateFormats
import app.ui.colors.UiUtils
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.api.model.LinkPreviewResponse
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.model.UrlLinkModel
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.ui.common.UrlEntryDialogFragment
import com.weldatra.hhe.android.googleplay.R
import org.apache.commons.lang3.StringUtils

/**
 * Handles link submissions for the SubmitContentActivity
 */
class LinkSubmissionHandler(activity: SubmitContentActivity, binding: ContentSubmitBinding?) :
    BaseSubmissionHandler(activity, binding), UrlEntryDialogFragment.UrlSubmitListener {
    val activity: SubmitContentActivity
    val binding: ContentSubmitBinding?

    override fun onCancelled() {
        // Dismissing the dialog closes the whole screen only when no URL has been set; a link
        // already entered is kept.
        if (model.mAddLinkUrl == null) {
            // Close if there is no url
            activity.finish()
        }
    }

    private fun applyLinkPreview(response: LinkPreviewResponse?) {
        // A null response shows an error toast and leaves the model as it is. On success the URL
        // is parsed again from the response's URL, not taken from what was typed.
        if (response != null) {
            model.mAddLinkUrl = AppUtils.getUri(response.getUrl())
            model.linkUrl = response.getImageUrl()
            model.title = response.getTitle()
            model.description = response.getDescription()
            refreshMediaView()
            onStateChanged()
        } else {
            showToast(R.string.error_loading_link)
        }
    }

    private fun showUrlEntryDialog() {
        // The dialog is prefilled with the current link; this handler gets the result through
        // onLinkSubmitted or onCancelled.
        UrlEntryDialogFragment.newInstanceWithUrl(model.getLinkUriString())
            .setListener(this)
            .show(activity.supportFragmentManager, UrlEntryDialogFragment.TAG)
    }

    override fun onShareUriSet(uri: Uri?) {
        configureTextFields()
        model.photoUri = activity.getString(R.string.edittext_description_hint)
        model.resetState()
        // The type is set after resetState. A null URI keeps whatever mAddLinkUrl is left after
        // the reset.
        model.contentType = ContentType.LINK
        if (uri != null) {
            model.mAddLinkUrl = AppUtils.getUri(uri.toString())
        }
        // The required title hint is used here because onStateChanged disables submit while the
        // title is blank.
        model.linkThumbnail = activity.getString(R.string.edittext_title_hint_required)
        if (binding != null) {
            if (binding.mediaView != null) {
                val title = binding.mediaView.title
                // Title edits are passed to the shared textWatcher.
                title?.addTextChangedListener(textWatcher)
            }
        }
        refreshMediaView()
        // A preview is fetched only when a URL exists.
        if (model.mAddLinkUrl != null) {
            fetchLinkPreview()
        }
    }

    override fun requestStoragePermission() {
        // In this handler the call opens the URL dialog; the "Change" event is logged only when a
        // link is already set.
        super.requestStoragePermission()
        showUrlEntryDialog()
        if (StringUtils.isNotBlank(model.getLinkUriString())) {
            Analytics.trackEvent("ADV:Submit:AddLink:Change:tap")
        }
    }

    override fun onFeedLoaded(feed: Feed?) {
        // onShareUriSet(null) fetches no preview, and the feed's URL, image and dated caption are
        // set afterwards, followed by a redraw and a fresh submit check.
        onShareUriSet(null)
        if (binding != null) {
            if (binding.mediaView != null) {
                binding.mediaView.resetClickHandler()
            }
        }
        if (feed != null) {
            model.mAddLinkUrl = AppUtils.getUri(feed.sourceUrl)
            model.linkUrl = feed.backgroundImageUrl
            model.caption = activity.getString(
                R.string.submission_link_from,
                DateFormats.formatDateString(feed.updatedAt, "d MMM")
            )
            refreshMediaView()
            onStateChanged()
        }
    }

    override fun onLinkSubmitted(model: UrlLinkModel) {
        // A URL from the dialog takes the same path as a shared one, so the state is reset and a
        // preview is fetched.
        onShareUriSet(Uri.parse(model.url))
    }

    /**
     * Evaluates whether a submission is ready to be posted when state of data changes.
     */
    override fun onStateChanged() {
        // Enabled only with a URL and non-blank title text; a missing binding, media view or title
        // counts as blank.
        setSubmitButtonEnabled(
            model.mAddLinkUrl != null && StringUtils.isNotBlank(
                if (binding != null)
                    if (binding.mediaView != null)
                        binding.mediaView.title
                            ?.text
                    else null
                else null
            )
        )
    }

    private fun fetchLinkPreview() {
        if (binding != null) {
            if (binding.mediaView != null) {
                // The loading state starts before the request, and every callback below clears it.
                binding.mediaView.loadingState = true
            }
        }
        // The request carries the session id, the program id and the URL as a string.
        submitContentService.postLinkPreview(
            StateManager.getSessionId(activity),
            StateManager.getProgramId(),
            model.mAddLinkUrl.toString(),
            { response: LinkPreviewResponse? ->
                if (!activity.isFinishing) {
                    Analytics.trackEvent("ADV:Submit:LoadLinkPreview:success")
                    if (binding != null) {
                        if (binding.mediaView != null) {
                            binding.mediaView.loadingState = false
                        }
                    }
                    applyLinkPreview(response)
                }
            },
            object : ApiErrorHandler() {
                override fun onNetworkError(response: ApiError) {
                    if (!activity.isFinishing) {
                        if (binding != null) {
                            if (binding.mediaView != null) {
                                binding.mediaView.loadingState = false
                            }
                        }
                        // Network errors show the offline dialog rather than a toast.
                        UiUtils.showNetworkOfflineDialog(activity, false)
                        Analytics.trackEvent("ADV:Submit:LoadLinkPreview:failure")
                    }
                }

                override fun onTimeoutError(response: ApiError) {
                    if (!activity.isFinishing) {
                        if (binding != null) {
                            if (binding.mediaView != null) {
                                binding.mediaView.loadingState = false
                            }
                        }
                        // A timeout keeps the current model and only shows the error toast.
                        showToast(R.string.error_loading_link)
                    }
                }

                override fun handleApiError(response: ApiError) {
                    if (!activity.isFinishing) {
                        // The base error handling runs first, then the preview-specific handling.
                        super.handleApiError(response)
                        Analytics.trackEvent("ADV:Submit:LoadLinkPreview:error")
                        if (binding != null) {
                            if (binding.mediaView != null) {
                                binding.mediaView.loadingState = false
                            }
                        }
                        // A 401 keeps the entered link and shows a toast; any other status wipes
                        // the model back to an empty LINK and shows the snackbar.
                        if (response.statusCode == 401) {
                            showToast(R.string.error_loading_link)
                        } else {
                            model.resetState()
                            model.contentType = ContentType.LINK
                            refreshMediaView()
                            onStateChanged()
                            if (binding != null) {
                                val snackbar: Snackbar = Snackbar.make(
                                    binding.getRoot(),
                                    R.string.invalid_link,
                                    Snackbar.LENGTH_SHORT
                                )
                                val snackbarView: View = snackbar.getView()
                                // The snackbar gets the failure colour and centred text; its text
                                // view is looked up by library id, and gravity is set only if the
                                // view is found.
                                snackbarView.setBackgroundColor(
                                    activity
                                        .getResources().getColor(R.color.post_submission_failure)
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(sdk.pendo.io.R.id.snackbar_text)
                                textView?.gravity = Gravity.CENTER_HORIZONTAL
                                snackbar.show()
                            }
                        }
                    }
                }
            }
        )
    }


    init {
        this.activity = activity
        this.binding = binding
    }

}

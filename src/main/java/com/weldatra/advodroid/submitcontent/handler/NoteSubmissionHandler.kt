/*
 * Sets up a plain-text note. onShareUriSet resets the model to NOTE and then configures the media
 * view: the title becomes a single-line field capped at 40 characters, and the description becomes
 * a multi-line field capped at 500. Submit is enabled only while the description has non-blank
 * text, so the title is optional.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.net.Uri
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
import android.view.inputmethod.EditorInfo
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.hhe.android.googleplay.R
import app.databinding.ContentSubmitBinding
import app.submit.di.ContentType
import org.apache.commons.lang3.StringUtils

/**
 * Handles note submissions for the SubmitContentActivity
 */
class NoteSubmissionHandler(activity: SubmitContentActivity, binding: ContentSubmitBinding?) :
    BaseSubmissionHandler(activity, binding) {
    private val activity: SubmitContentActivity
    private val binding: ContentSubmitBinding?

    override fun onShareUriSet(uri: Uri?) {
        configureTextFields()
        model.linkThumbnail = activity.getString(R.string.edittext_title_hint)
        model.resetState()
        model.photoUri = activity.getString(R.string.note_description)
        model.contentType = ContentType.NOTE
        refreshMediaView()
        onStateChanged()
        val title = binding?.mediaView?.title
        val text = binding?.mediaView?.description
        title?.imeOptions = EditorInfo.IME_ACTION_NEXT
        title?.inputType = TYPE_CLASS_TEXT
        title?.maxLines = 1
        // Only the description gets the textWatcher, because only it decides whether submit is
        // enabled.
        text?.addTextChangedListener(textWatcher)
        text?.inputType = TYPE_TEXT_FLAG_MULTI_LINE or TYPE_CLASS_TEXT
        text?.imeOptions = EditorInfo.IME_ACTION_DONE
        // Setting filters replaces any filters the field already had with this single length cap.
        val inputFilterTitle = arrayOfNulls<InputFilter>(1)
        inputFilterTitle[0] = LengthFilter(40)
        title?.filters = inputFilterTitle
        val inputFilterText = arrayOfNulls<InputFilter>(1)
        inputFilterText[0] = LengthFilter(500)
        text?.filters = inputFilterText
    }

    override fun onFeedLoaded(feed: Feed?) {
        onShareUriSet(null)
        // contentId takes the feed attributes' border colour; it is null when there is no feed or
        // no attributes.
        model.contentId = feed?.getAttributes()?.getBorderColor()
    }

    override fun onStateChanged() {
        // A missing binding, media view or description counts as blank and disables submit.
        val description = binding?.mediaView?.description
        setSubmitButtonEnabled(
            StringUtils.isNotBlank(
                if (description != null)
                    description.text
                else
                    null
            )
        )
    }

    init {
        this.activity = activity
        this.binding = binding
    }

}

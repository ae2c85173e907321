/*
 * Picks the submission handler for the submit screen from the launching intent. An intent without
 * a MIME type is matched by its serialized content type extra. Shared content is matched by the
 * prefix of its MIME type.
 */
package app.submit.di

import android.content.Intent
import app.databinding.ContentSubmitBinding
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.submitcontent.handler.ArticleSubmissionHandler
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler
import com.weldatra.advodroid.submitcontent.handler.ImageSubmissionHandler
import com.weldatra.advodroid.submitcontent.handler.LinkSubmissionHandler
import com.weldatra.advodroid.submitcontent.handler.NoteSubmissionHandler
import com.weldatra.advodroid.submitcontent.handler.VideoSubmissionHandler

/**
 * A Factory for [BaseSubmissionHandler] classes.
 */
@Suppress("TooManyFunctions")
class SubmitHandlerFactory {

    companion object {

        fun create(activity: SubmitContentActivity, binding: ContentSubmitBinding?, intent: Intent?): BaseSubmissionHandler? {
            var handler: BaseSubmissionHandler? = null
            // A null intent also takes this branch. With no content type extra, or one not listed,
            // the else branch yields an image handler.
            if (intent?.type == null) {
                // The extra is cast to ContentType?, so a missing extra gives null. An extra of
                // another serializable type throws ClassCastException.
                val contentType = intent?.getSerializableExtra("submit_content_type") as ContentType?
                // Depending on the selected Type we create the correct handler
                handler = when (contentType) {
                    ContentType.VIDEO -> {
                        VideoSubmissionHandler(activity, binding)
                    }
                    ContentType.NOTE -> {
                        NoteSubmissionHandler(activity, binding)
                    }
                    ContentType.ARTICLE -> {
                        ArticleSubmissionHandler(activity, binding)
                    }
                    ContentType.LINK -> {
                        LinkSubmissionHandler(activity, binding)
                    }
                    else -> {
                        ImageSubmissionHandler(activity, binding)
                    }
                }
            } else if (intent.type.orEmpty().startsWith("text/")) {
                handler = LinkSubmissionHandler(activity, binding)
            } else if (intent.type.orEmpty().startsWith("image/")) {
                handler = ImageSubmissionHandler(activity, binding)
            } else if (intent.type.orEmpty().startsWith("video/")) {
                handler = VideoSubmissionHandler(activity, binding)
            }
            // Null only when the intent's MIME type matches none of the three prefixes, for
            // example "application/pdf".
            return handler
        }
    }
}

/*
 * Registers itself as the listener of its own ImageUploadJob base, so a finished upload is
 * announced on the EventBus as a successful article upload before the job finishes.
 */
package app.job.useraction

import com.weldatra.advodroid.events.UploadingContentEvent

import app.submit.di.ContentType
import app.submitcontent.model.SubmitContentModel

import org.greenrobot.eventbus.EventBus

class ArticleSubmitJob(submitContentModel: SubmitContentModel, jobTag: String)
    : ImageUploadJob(submitContentModel, jobTag, false, true), UploadJob, ImageUploadJob.ImageUploadJobListener {
    init {
        setImageUploadJobListener(this)
    }

    override fun onImagesUploaded(uploadedLinks: List<String>) {
        // Only the first uploaded link is used; any further links are ignored.
        onArticleUploaded(uploadedLinks[0])
    }


    private fun onArticleUploaded(uploadedLink: String) {
        EventBus.getDefault().post(UploadingContentEvent(true, mJobTag, ContentType.ARTICLE, uploadedLink))
        finishJob()
    }
}

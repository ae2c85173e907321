/*
 * Builds and enqueues Volley requests for content submission: link previews, stickers, a single
 * feed item, note/link/article submission, typed content, publication-state updates and raw file
 * uploads. Most methods hand their arguments and mServiceInfoManager to SubmissionRequests.
 * postLinkPreview and fetchFeedItem build their requests here from the "v2" versioned server URL.
 * Every method except the two file uploads relies on the manager set in init. Results arrive
 * through the listener and error-handler callbacks; some methods also return the request object to
 * the caller.
 */
package app.network.request

import androidx.lifecycle.LifecycleOwner
import app.consent.AppPreferences as ApplicationUtils
import app.content.access.ContentAccessPolicy
import api.request.ApiErrorHandler
import api.request.FileUploadRequest
import api.request.GsonRequest
import api.request.RequestHolder
import api.request.ServiceInfoManager
import app.client.core.network.upload.UploadProgress
import app.submit.di.ContentType
import app.submitcontent.model.SubmitContentModel
import app.web.util.JsonUtils
import app.web.util.UrlParams
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.JsonObject
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.base.LifeCycleAwareApiRequest
import com.weldatra.advodroid.api.model.LinkPreviewResponse
import com.weldatra.advodroid.api.model.StickersResponse
import com.weldatra.advodroid.api.model.feed.Feed
import content.submission.SubmissionRequests
import java.io.File
import java.util.HashMap

class SubmitService(serviceInfoManager: ServiceInfoManager?) : RequestHolder() {

    /**
     * The manager is passed to RequestHolder's setter as given, even when null; the methods below
     * read mServiceInfoManager without checking it.
     */
    init {
        setServiceInfoManager(serviceInfoManager)
    }

    fun fetchLinkPreview(
        publicUrl: String,
        listener: Response.Listener<LinkPreviewResponse>,
        errorListener: ApiErrorHandler
    ): GsonRequest<LinkPreviewResponse> {
        return SubmissionRequests.fetchLinkPreview(publicUrl, listener, errorListener, mServiceInfoManager)
    }

    fun postLinkPreview(
        sessionId: String,
        program: String,
        preview_url: String,
        listener: Response.Listener<LinkPreviewResponse>,
        errorListener: ApiErrorHandler
    ) {
        val url = mServiceInfoManager.getVersionedServerUrl("v2") + LINK_PREVIEWS
        // The tag is the request URL with "programs" appended, so all link-preview posts share one
        // tag that the queue can match, for example to cancel them together.
        val tag = url + PROGRAMS
        val postBody = JsonObject()
        postBody.addProperty(PARAM_URL, preview_url)
        postBody.addProperty(PARAM_PROGRAM, program)
        // The request is enqueued but not returned, so the tag is the only handle the caller has
        // on it.
        GsonRequest
            .Builder<LinkPreviewResponse>(url, Request.Method.POST)
            .setRequestBody(JsonUtils.toJson(postBody))
            .setClazz(LinkPreviewResponse::class.java)
            .setSessionId(sessionId)
            .setListener(listener)
            .setErrorHandler(errorListener)
            .setTag(tag)
            .enqueue()
    }

    fun getStickers(
        page: String,
        listener: Response.Listener<StickersResponse>,
        errorListener: ApiErrorHandler
    ): GsonRequest<StickersResponse> {
        return SubmissionRequests.fetchStickers(page, listener, errorListener, mServiceInfoManager)
    }

    fun fetchFeedItem(
        lifecycleOwner: LifecycleOwner,
        feedItemId: String,
        listener: Response.Listener<Feed>,
        errorListener: ApiErrorHandler
    ) {
        // The current account id is sent as the "program" query parameter. The session id comes
        // from the application instance, not from the caller.
        val currentProgramId = ApplicationUtils.getCurrentAccountId()
        val sessionId = ApplicationUtils.getSessionIdFromContext(WeldaTraApplication.getInstance())
        val params = HashMap<String, String>()
        params[PARAM_PROGRAM] = currentProgramId
        var baseUrl: String = mServiceInfoManager.getVersionedServerUrl("v2") + "submissions/" + feedItemId
        // After this step the URL holds the "submissions/" path, the feed item id and the program
        // query parameter.
        baseUrl = UrlParams.appendQueryParams(baseUrl, params)
        // Because baseUrl already contains the query string, the tag carries the program id twice:
        // once in the query and once as the suffix. The body is null because this is a GET.
        val request: LifeCycleAwareApiRequest<Feed> = LifeCycleAwareApiRequest<Feed>(
            lifecycleOwner, baseUrl, null, Feed::class.java,
            JsonUtils.getGson(), sessionId,
            listener, errorListener,
            Request.Method.GET, baseUrl + currentProgramId
        ) // request tag: url followed by the program id
        // Caching is off, so each call goes to the network rather than returning an earlier cached
        // Feed.
        request.setShouldCache(false)
        request.addToQueue()
    }

    fun submitContent(
        configurationReader: ContentAccessPolicy,
        model: SubmitContentModel,
        listener: Response.Listener<NetworkResponse>,
        errorListener: ApiErrorHandler
    ) {
        // Only NOTE, LINK and ARTICLE are handled. Any other type throws
        // UnsupportedOperationException, with the type in the message, before any request is
        // built.
        when (model.contentType) {
            ContentType.NOTE -> SubmissionRequests.submitNote(
                model,
                mServiceInfoManager,
                configurationReader,
                listener,
                errorListener
            )
            ContentType.LINK -> SubmissionRequests.submitLink(
                model,
                mServiceInfoManager,
                configurationReader,
                listener,
                errorListener
            )
            ContentType.ARTICLE -> SubmissionRequests.uploadArticle(
                model,
                mServiceInfoManager,
                configurationReader,
                listener,
                errorListener
            )
            else -> throw UnsupportedOperationException(
                String.format(
                    "Unsupported submit content type - %s",
                    model.contentType
                )
            )
        }
    }

    fun createLinkRequests(
        configurationReader: ContentAccessPolicy,
        model: SubmitContentModel,
        linkUrl: List<String>,
        listener: Response.Listener<NetworkResponse>,
        errorListener: ApiErrorHandler
    ): GsonRequest<*> {
        // The whole list of URLs goes to SubmissionRequests.submitImages in one call. The built
        // request is returned to the caller.
        return SubmissionRequests.submitImages(
            model, mServiceInfoManager, configurationReader, linkUrl, listener,
            errorListener
        )
    }

    fun createLinkRequest(
        configurationReader: ContentAccessPolicy,
        model: SubmitContentModel,
        linkUrl: String,
        listener: Response.Listener<NetworkResponse>,
        errorListener: ApiErrorHandler
    ): GsonRequest<*> {
        // The single URL goes to SubmissionRequests.submitVideo. The built request is returned to
        // the caller.
        return SubmissionRequests.submitVideo(
            model, mServiceInfoManager, configurationReader, linkUrl, listener,
            errorListener
        )
    }

    fun <T> submitTypedContent(
        configurationReader: ContentAccessPolicy,
        model: SubmitContentModel,
        clazz: Class<T>?,
        listener: Response.Listener<T>,
        errorListener: ApiErrorHandler
    ) {
        // Articles go through uploadContentImage and every other type through submitContent. In
        // both branches clazz!! throws a NullPointerException when clazz is null, before any
        // request is made.
        if (model.contentType == ContentType.ARTICLE) {
            SubmissionRequests.uploadContentImage(
                model,
                mServiceInfoManager,
                configurationReader,
                clazz!!,
                listener,
                errorListener
            )
        } else {
            SubmissionRequests.submitContent(
                model,
                mServiceInfoManager,
                configurationReader,
                clazz!!,
                listener,
                errorListener
            )
        }
    }

    fun publishContent(
        contentId: String,
        publicationState: String,
        configurationReader: ContentAccessPolicy,
        listener: Response.Listener<NetworkResponse>,
        errorListener: ApiErrorHandler
    ) {
        // The content id and new state string are forwarded unchanged; this method does no
        // validation.
        SubmissionRequests.updatePublicationState(
            contentId,
            publicationState,
            mServiceInfoManager,
            configurationReader,
            listener,
            errorListener
        )
    }

    fun uploadFile(
        url: String,
        file: File,
        progressListener: UploadProgress.Listener,
        listener: Response.Listener<NetworkResponse>,
        errorListener: Response.ErrorListener
    ): Request<*> {
        // The upload uses MULTIPART_REQUEST_METHOD, which is PUT. Its caching is turned off. It
        // runs under the request's own retry policy, unlike uploadFileWithRetry.
        val request = FileUploadRequest(MULTIPART_REQUEST_METHOD, url, file, progressListener, listener, errorListener)
        request.setShouldCache(false)
        request.enqueue()
        return request
    }

    fun uploadFileWithRetry(
        url: String,
        file: File,
        progressListener: UploadProgress.Listener,
        listener: Response.Listener<NetworkResponse?>,
        errorListener: Response.ErrorListener
    ): Request<*> {
        // The arguments are a 60000 ms initial timeout, one retry and a backoff multiplier of 1.0.
        // Volley raises the timeout by timeout × multiplier on each retry, so the single retry
        // gets 60000 + 60000 = 120000 ms.
        val retryPolicy = DefaultRetryPolicy(60000, 1, 1.0f)
        val request = FileUploadRequest(MULTIPART_REQUEST_METHOD, url, file, progressListener, listener, errorListener)
        request.setShouldCache(false)
        // The retry policy must be set before enqueue, because the queue reads it when the request
        // is sent.
        request.setRetryPolicy(retryPolicy)
        request.enqueue()
        return request
    }

    companion object {
        /**
         * LINK_PREVIEWS is appended to the versioned server URL as a path segment, and PROGRAMS is
         * appended to form the request tag.
         */
        private const val LINK_PREVIEWS = "link_previews"
        private const val PROGRAMS = "programs"
        /**
         * PARAM_PROGRAM serves as a JSON body field in postLinkPreview and as a query parameter in
         * fetchFeedItem.
         */
        private const val PARAM_URL = "url"
        private const val PARAM_PROGRAM = "program"
        /**
         * Both file-upload methods build their FileUploadRequest with this method.
         */
        private const val MULTIPART_REQUEST_METHOD = Request.Method.PUT
    }

}

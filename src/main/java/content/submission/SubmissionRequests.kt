/*
 * Builds and sends the network requests that create, upload, edit and change the publication state
 * of content items in the current program. The builders `buildContentJson` and
 * `buildContentFields` turn a `SubmitContentModel` into a JSON body or a flat string form. The
 * `build*Url` helpers use `ContentAccessPolicy` to choose between the v3 program contents endpoint
 * and the v2 submissions endpoint. Each submit or upload method reads the program id from
 * `programId2` and the session id from `getSessionId2`, builds its body, and then executes or
 * enqueues a `GsonRequest`, `FileUploadRequest` or `MultipartRequest`. Most of the request tags
 * are the endpoint with a model field appended.
 */
package content.submission

import android.net.Uri
import app.consent.AppPreferences
import app.content.access.ContentAccessPolicy
import app.content.access.model.ContentType as SubmissionType
import api.request.ApiErrorHandler
import api.request.FileUploadRequest
import api.request.GsonRequest
import api.request.MultipartRequest
import api.request.ServiceInfoManager
import app.submit.di.ContentType
import app.submitcontent.model.SubmitContentModel
import core.mobile.app.library.LibraryItem
import app.web.util.JsonUtils
import app.ui.colors.UiUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.LinkPreviewResponse
import com.weldatra.advodroid.api.model.StickersResponse
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.RetryPolicy
import java.io.File
import org.apache.commons.lang3.StringUtils

object SubmissionRequests {
    @JvmField
    val retryPolicy: RetryPolicy = DefaultRetryPolicy(60000, 1, 1.0f)

    @JvmStatic
    fun fetchLinkPreview(
        publicUrl: String,
        listener: Response.Listener<LinkPreviewResponse>,
        errorListener: ApiErrorHandler,
        serviceInfoManager: ServiceInfoManager,
    ): GsonRequest<LinkPreviewResponse> {
            // The endpoint is built from `programId2` rather than from `publicUrl`, which is sent
            // only as the `url` header.
            val url = (serviceInfoManager.getBaseUrl("v2")
                + "programs/" + programId2) + "/submissions" + "/content_images/persist"

            val tag = url + "programs"
        // Method code 1 is POST in Volley's Request.Method numbering, and the response is parsed
        // into LinkPreviewResponse.
        return GsonRequest.Builder<LinkPreviewResponse>(url, 1)
            .setHeaders(HashMap<String, String>().apply {
                put("url", publicUrl)
            })
            .setClazz(LinkPreviewResponse::class.java)
            .setSessionId(getSessionId2())
            .setListener(listener)
            .setErrorHandler(errorListener)
            .setTag(tag)
            .execute()

    }

    /**
     * Helper to build the content JSON
     */
    @JvmStatic
    fun buildContentJson(model: SubmitContentModel, programId: String): JsonObject {
        // Shared JSON body for the link, note, image, video and edit calls; callers then add their
        // type-specific keys such as content_type.
        val json: JsonObject = JsonObject()
        json.addProperty("program", programId)
        // isNotBlank leaves out null, empty and whitespace-only titles, so the key is absent
        // rather than sent empty.
        if (StringUtils.isNotBlank(model.title)) {
            json.addProperty("title", model.title)
        }
        if (StringUtils.isNotBlank(model.description)) {
            json.addProperty(
                "description",
                model.description
            )
        }
        // Channel ids are sent as one comma-joined string: for example, ["4", "9"] becomes "4,9",
        // and an empty list becomes "".
        json.addProperty(
            "content_channel_ids_list", StringUtils.join(
                model.channelIds, ","
            )
        )
        // These three flags are JSON booleans here, while `buildContentFields` sends the same
        // flags as the strings "true" or "false".
        json.addProperty("is_commentable", model.isEnableComments)
        json.addProperty("is_shareable", model.isEnableSharing)
        json.addProperty("is_translatable", model.isEnableTranslation)
        if (StringUtils.isNotBlank(model.publicationState)) {
            json.addProperty(
                "publication_state",
                model.publicationState
            )
        }
        return json
    }

    /**
     * Helper to build the multipart file content fields
     */
    @JvmStatic
    fun buildContentFields(
        model: SubmitContentModel,
        programId: String
    ): MutableMap<String, String> {
        // Form fields for multipart and file uploads, where every value has to be a string.
        val contentFields = HashMap<String, String>()
        if (StringUtils.isNotBlank(model.title)) {
            contentFields.put("title", model.title)
        }
        if (StringUtils.isNotBlank(model.description)) {
            contentFields.put(
                "description",
                model.description
            )
            // The description is sent twice, under both `description` and `body`, and only when it
            // is not blank.
            contentFields.put("body", model.description)
        }
        contentFields.put("program", programId)

        val channelIdsString = StringUtils.join(model.channelIds, ",")
        contentFields.put("content_channel_ids_list", channelIdsString)

        // Boolean.toString turns the flags into "true" or "false" for the form.
        contentFields.put(
            "is_commentable",
            model.isEnableComments.toString()
        )
        contentFields.put(
            "is_shareable",
            model.isEnableSharing.toString()
        )
        contentFields.put(
            "is_translatable",
            model.isEnableTranslation.toString()
        )

        if (StringUtils.isNotBlank(model.publicationState)) {
            contentFields.put(
                "publication_state",
                model.publicationState
            )
        }
        return contentFields
    }

    /**
     * Program id is the current account id, read again from AppPreferences on each access, so each
     * call sees any account switch.
     */
    @JvmStatic
    val programId2: String
        get() = AppPreferences.getCurrentAccountId()

    @JvmStatic
    fun buildContentsUrl(
        programId: String,
        channelIds: List<String>,
        configurationReader: ContentAccessPolicy,
        serviceInfoManager: ServiceInfoManager
    ): String {
        // PUBLISH content, as resolved from the channel ids, goes to `<v3
        // base>programs/<programId>/contents`, and anything else goes to `<v2 base>submissions`.
        return if (configurationReader.resolveContentType(channelIds) == SubmissionType.PUBLISH) {
            StringBuilder(serviceInfoManager.getBaseUrl("v3"))
                .append("programs")
                .append("/")
                .append(programId)
                .append("/")
                .append("contents")
                .toString()
        } else {
            serviceInfoManager.getBaseUrl("v2") + "submissions"
        }
    }

    @JvmStatic
    fun buildContentItemUrl(
        programId: String,
        contentId: String?,
        channelIds: List<String>,
        configurationReader: ContentAccessPolicy,
        serviceInfoManager: ServiceInfoManager
    ): String {
        // Same PUBLISH/submission split as `buildContentsUrl`, with `/<contentId>` appended to
        // address one existing item.
        return if (configurationReader.resolveContentType(channelIds) == SubmissionType.PUBLISH) {
            StringBuilder(serviceInfoManager.getBaseUrl("v3"))
                .append("programs")
                .append("/")
                .append(programId)
                .append("/")
                .append("contents")
                .append("/")
                .append(contentId)
                .toString()
        } else {
            StringBuilder(serviceInfoManager.getBaseUrl("v2"))
                .append("submissions")
                .append("/")
                .append(contentId)
                .toString()
        }
    }

    @JvmStatic
    fun buildPublicationUrl(
        programId: String,
        contentId: String?,
        configurationReader: ContentAccessPolicy,
        serviceInfoManager: ServiceInfoManager
    ): String {
        // Unlike the two builders above, the choice here depends on the caller's role, not on the
        // channels: an elevated role uses the v3 contents item path, and any other role uses the
        // v2 submission path.
        return if (configurationReader.hasElevatedRole()) {
            StringBuilder(serviceInfoManager.getBaseUrl("v3"))
                .append("programs")
                .append("/")
                .append(programId)
                .append("/")
                .append("contents")
                .append("/")
                .append(contentId)
                .toString()
        } else {
            StringBuilder(serviceInfoManager.getBaseUrl("v2"))
                .append("submissions")
                .append("/")
                .append(contentId)
                .toString()
        }
    }
    @JvmStatic
    fun getSessionId2(): String {
        // Session id is looked up through the application singleton on every call, so requests
        // pick up the current session.
        val sessionId = AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance())

        return sessionId
    }

    @JvmStatic
    fun fetchStickers(
        page: String,
        listener: Response.Listener<StickersResponse>,
        errorListener: ApiErrorHandler,
        serviceInfoManager: ServiceInfoManager
    ): GsonRequest<StickersResponse> {
        val url = StringBuilder(serviceInfoManager.getBaseUrl("v3"))
            .append("programs")
            .append("/")
            .append(programId2)
            .append("/")
            .append("stickers")
            .toString()

        val tag = url + "programs"
        // Method code 0 is GET; the page number goes in a `page` header, not in the query string.
        return GsonRequest.Builder<StickersResponse>(url, 0)
            .setHeaders(HashMap<String, String>().apply {
                put("page", page)
            })
            .setClazz(StickersResponse::class.java)
            .setSessionId(getSessionId2())
            .setListener(listener)
            .setErrorHandler(errorListener)
            .setTag(tag)
            .execute()

    }
    //******* Publish Content Calls- start ******//
    /**
     * Uploads an article together with its image file.
     */
    @JvmStatic
    fun uploadArticle(
        model: SubmitContentModel, serviceInfoManager: ServiceInfoManager, configurationReader: ContentAccessPolicy,
        listener: Response.Listener<NetworkResponse>,
        errorListener: ApiErrorHandler
    ) {
        // The endpoint depends on the channel ids, through `buildContentsUrl`, so articles for
        // PUBLISH channels and for submissions go to different hosts.
        val programId = programId2
        val url = buildContentsUrl(
            programId,
            model.channelIds,
            configurationReader,
            serviceInfoManager
        )
        val tag = url + model.description
        val params: MutableMap<String, String> =
            SubmissionRequests.buildContentFields(
                model,
                programId2
            )
        // Articles reuse the common form fields and mark their type with the ARTICLE label.
        params.put(
            "content_type",
            ContentType.ARTICLE.label
        )
        // The image is read from the local path of `photoUri`; the last path segment becomes the
        // uploaded file name, and the part is named `image`.
        val uri = Uri.parse(model.photoUri)
        val file: File = File(uri.path)
        val u = FileUploadRequest(
            url,
            serviceInfoManager.getBaseUrl("v1"),
            uri.lastPathSegment,
            "image",
            getSessionId2(), tag,
            file, params,
            listener,
            errorListener
        )
        // Caching is turned off for this upload before it is enqueued.
        u.setShouldCache(false)
        u.enqueue()
    }

    /**
     * Posts image content, one entry per image url.
     */
    @JvmStatic
    fun submitImages(
        model: SubmitContentModel, serviceInfoManager: ServiceInfoManager, configurationReader: ContentAccessPolicy,
        linkUrl: List<String>,
        listener: Response.Listener<NetworkResponse>,
        errorListener: ApiErrorHandler
    ): GsonRequest<*> {
        val programId = programId2
        // The request is posted to `baseUrl`, while `url` (the endpoint followed by the title)
        // serves only as the request tag.
        val baseUrl: String = SubmissionRequests.buildContentsUrl(
            programId,
            model.channelIds,
            configurationReader,
            serviceInfoManager
        )
        val url = baseUrl + model.title

        val params = buildContentJson(
            model, programId2
        )
        params.addProperty("content_type", "image")
        val images: JsonArray = JsonArray()
        // One JSON object is built for each link in `linkUrl`, in the same order.
        for (url: String? in linkUrl) {
            val `object`: JsonObject = JsonObject()
            `object`.addProperty("url", url)
            // A link that matches a library item gets that item's identifier attached; with links
            // [a, b] and a library item whose url is b and whose identifier is 7, the array
            // becomes [{url: a}, {url: b, library_item_identifiers: 7}].
            if (!model.mImageModels.isEmpty()) {
                val images1: MutableList<LibraryItem> = ArrayList<LibraryItem>()
                for (item: LibraryItem in model.mImageModels) {
                    // StringUtils.equals is null-safe, and only the first match is used if several
                    // items share a url.
                    if (StringUtils.equals(item.getUrl(), url)) {
                        images1.add(item)
                    }
                }
                if (images1.isNotEmpty()) {
                    `object`.addProperty(
                        "library_item_identifiers",
                        images1.get(0).getIdentifier()
                    )
                }
            }
            images.add(`object`)
        }
        params.add("images", images)
        return GsonRequest.Builder<NetworkResponse>(baseUrl, 1)
            .setRequestBody(JsonUtils.toJson(params))
            .setRetryPolicy(SubmissionRequests.retryPolicy)
            .setSessionId(getSessionId2())
            .setListener(listener)
            .setErrorHandler(errorListener)
            .setTag(url)
            .execute()
    }

    @JvmStatic
    fun submitLink(
        model: SubmitContentModel, serviceInfoManager: ServiceInfoManager, configurationReader: ContentAccessPolicy,
        listener: Response.Listener<NetworkResponse>,
        errorListener: ApiErrorHandler
    ) {
        val programId = programId2
        // The posted endpoint is `baseUrl`, and the link url appended to it serves only as the
        // tag.
        val baseUrl: String = SubmissionRequests.buildContentsUrl(
            programId,
            model.channelIds,
            configurationReader,
            serviceInfoManager
        )
        val url = baseUrl + model.linkUrl
        val params = buildContentJson(
            model, programId2
        )
        // The link and its thumbnail are added on top of the shared JSON; a null thumbnail is
        // stored as JSON null by Gson.
        params.addProperty("url", model.linkUrl)
        params.addProperty(
            "thumbnail_url",
            model.linkThumbnail
        )
        params.addProperty("content_type", ContentType.LINK.label)
        GsonRequest.Builder<NetworkResponse>(baseUrl, 1)
            .setRequestBody(JsonUtils.toJson(params))
            .setSessionId(getSessionId2())
            .setListener(listener)
            .setErrorHandler(errorListener)
            .setRetryPolicy(SubmissionRequests.retryPolicy)
            .setTag(url)
            .execute()
    }

    @JvmStatic
    fun submitNote(
        model: SubmitContentModel, serviceInfoManager: ServiceInfoManager, configurationReader: ContentAccessPolicy,
        listener: Response.Listener<NetworkResponse>,
        errorListener: ApiErrorHandler
    ) {
        val programId = programId2
        // The value named `tag` is the endpoint the note is posted to, and `url` (the endpoint
        // plus the description) is the Volley tag.
        val tag: String = SubmissionRequests.buildContentsUrl(
            programId,
            model.channelIds,
            configurationReader,
            serviceInfoManager
        )
        val url = tag + model.description

        val params = buildContentJson(
            model, programId2
        )
        // Notes carry a colour next to the NOTE content type.
        params.addProperty("color", model.color)
        params.addProperty("content_type", ContentType.NOTE.label)

        GsonRequest.Builder<NetworkResponse>(tag, 1)
            .setRequestBody(JsonUtils.toJson(params))
            .setSessionId(getSessionId2())
            .setListener(listener)
            .setErrorHandler(errorListener)
            .setRetryPolicy(SubmissionRequests.retryPolicy)
            .setTag(url)
            .execute()
    }

    @JvmStatic
    fun submitVideo(
        model: SubmitContentModel,
        serviceInfoManager: ServiceInfoManager,
        configurationReader: ContentAccessPolicy,
        linkUrl: String,
        listener: Response.Listener<NetworkResponse>,
        errorListener: ApiErrorHandler
    ): GsonRequest<*> {
        val programId = programId2
        val tag =
            buildContentsUrl(programId, model.channelIds, configurationReader, serviceInfoManager)
        val url = tag + model.title

        val params = buildContentJson(model, programId2)
        // The video itself is not sent here; only its already uploaded url goes into the body
        // under `uploaded_video_url`.
        params.addProperty("uploaded_video_url", linkUrl)
        params.addProperty("content_type", "video")

        return GsonRequest.Builder<NetworkResponse>(tag, 1)
            .setRequestBody(JsonUtils.toJson(params))
            .setRetryPolicy(SubmissionRequests.retryPolicy)
            .setSessionId(getSessionId2())
            .setListener(listener)
            .setErrorHandler(errorListener)
            .setTag(url)
            .execute()
    }

    @JvmStatic
    fun <T> uploadContentImage(
        model: SubmitContentModel,
        serviceInfoManager: ServiceInfoManager,
        configurationReader: ContentAccessPolicy,
        mappingClass: Class<T>,
        listener: Response.Listener<T>,
        errorListener: ApiErrorHandler
    ) {
        val programId = programId2
        val contentId = model.contentId
        // It targets an existing item, `<contents or submissions>/<contentId>`, so
        // `model.contentId` has to be set.
        val baseUrl: String = SubmissionRequests.buildContentItemUrl(
            programId,
            contentId,
            model.channelIds,
            configurationReader,
            serviceInfoManager
        )
        val url = baseUrl + model.description

        val params: MutableMap<String, String> =
            SubmissionRequests.buildContentFields(
                model,
                programId2
            )

        // Device width is sent as a form field named `width`.
        params.put("width", UiUtils.getDefaultDeviceWidth())

        // Method code 2 is PUT; the file argument is null, so only the form fields in `params` are
        // sent under the `image` part name, and `url` is passed as the tag.
        val u = MultipartRequest<T>(
            baseUrl, serviceInfoManager.getBaseUrl("v1"),
            2,
            null, "image",
            getSessionId2(), url,
            null, params, listener,
            errorListener
        )
        u.setShouldCache(false)

        u.enqueue()
    }

    @JvmStatic
    fun <T> submitContent(
        model: SubmitContentModel,
        serviceInfoManager: ServiceInfoManager,
        configurationReader: ContentAccessPolicy,
        mappingClass: Class<T>,
        listener: Response.Listener<T>,
        errorListener: ApiErrorHandler,
    ) {
        val programId = programId2
        val contentId = model.contentId
        val baseUrl: String = SubmissionRequests.buildContentItemUrl(
            programId,
            contentId,
            model.channelIds,
            configurationReader,
            serviceInfoManager
        )
        // The tag is the item endpoint followed by the model's string form.
        val url = baseUrl + model

        val params = buildContentJson(
            model, programId2
        )
        // Only notes get the colour added when they are edited; every other type sends the shared
        // JSON unchanged.
        if (model.contentType === ContentType.NOTE) {
            params.addProperty("color", model.color)
        }

        // Here the width goes in a header, while `uploadContentImage` sends it as a form field.
        val headers = HashMap<String, String>()
        headers.put("width", UiUtils.getDefaultDeviceWidth())

        // PUT (code 2) to the item endpoint, with the response parsed into the caller's
        // `mappingClass`.
        GsonRequest.Builder<T>(baseUrl, 2)
            .setRequestBody(JsonUtils.toJson(params))
            .setClazz(mappingClass)
            .setHeaders(headers)
            .setSessionId(getSessionId2())
            .setListener(listener)
            .setErrorHandler(errorListener)
            .setRetryPolicy(SubmissionRequests.retryPolicy)
            .setTag(url)
            .execute()
    }

    //********** Publish Content Calls- end *****//
    @JvmStatic
    fun updatePublicationState(
        contentId: String,
        publicationState: String,
        serviceInfoManager: ServiceInfoManager,
        configurationReader: ContentAccessPolicy,
        listener: Response.Listener<NetworkResponse>,
        errorListener: ApiErrorHandler
    ) {
        val programId = programId2
        // The endpoint depends on the caller's role, not on the channels, through
        // `buildPublicationUrl`.
        val baseUrl: String = SubmissionRequests.buildPublicationUrl(
            programId,
            contentId,
            configurationReader,
            serviceInfoManager
        )

        // The body holds only the program id; the new state is carried by the path.
        val params: JsonObject = JsonObject()
        params.addProperty("program", programId2)

        // The state becomes the last path segment: a base of `.../contents/15` and a state X give
        // `.../contents/15/X`, and the tag then ends in `X15`.
        val url = "$baseUrl/$publicationState"
        val tag = url + contentId

        GsonRequest.Builder<NetworkResponse>(url, 1)
            .setRequestBody(JsonUtils.toJson(params))
            .setSessionId(getSessionId2())
            .setListener(listener)
            .setErrorHandler(errorListener)
            .setRetryPolicy(SubmissionRequests.retryPolicy)
            .setTag(tag)
            .execute()
    }
}

/*
 * Persistent background job that uploads a locally stored avatar image and writes the returned URL
 * into the cached profile. onRun first checks that the file still exists and, if it does not,
 * posts IMAGE_DELETED_ONDEVICE. Otherwise it injects its dependencies and hands the URI to the
 * profile API. On any server answer the local file is deleted, and an "avatar_url" in the JSON
 * body is copied into the cached profile. Errors and timeouts post a FAILURE UploadAvatarEvent
 * that carries the requestId, so listeners can match the result to their request.
 */
package app.job.useraction;

import android.net.Uri;

import api.request.ApiError;
import api.request.ApiErrorHandler;
import app.network.request.ProfileApi;
import assistant.jobs.AssistantBaseJob;
import assistant.jobs.JobDelays;
import app.profile.model.ProfileResponse;
import app.programs.FileUtils;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.UploadAvatarEvent;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.birbit.android.jobqueue.Params;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadProfileImageJob extends AssistantBaseJob {

    public String avatarUri;
    public String authToken;
    public String userId;
    public String requestId;

    @Inject
    public transient ProfileApi mUserActionService;

    @Inject
    public transient CacheManager mCacheManager;

    public UploadProfileImageJob(String avatarUri, String authToken, String userId, String requestId) {
        // Jobs in the "submit_content_action" group run one at a time, in the order they were
        // added.
        super(new Params(JobDelays.longDelay)
                .requireNetwork()
                .persist().groupBy("submit_content_action"));

        this.avatarUri = avatarUri;
        this.authToken = authToken;
        this.userId = userId;
        this.requestId = requestId;
    }

    @Override
    public void onRun() {
        Uri imageUri = Uri.parse(avatarUri);
        // If the URI has no path or its file is gone, onRun returns normally, so the queue treats
        // the job as finished without injecting anything or making a network call.
        if (imageUri.getPath() == null || !(new File(imageUri.getPath()).exists())) {
            EventBus.getDefault().post(new UploadAvatarEvent(avatarUri, UploadAvatarEvent.Status.IMAGE_DELETED_ONDEVICE, requestId));
            return;
        }

        WeldaTraApplication.getAppEntryPoint().inject(this);
        mUserActionService.uploadAvatar(userId, requestId, authToken, imageUri, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                // The server has answered, so the local image is no longer needed
                cleanupAvatarFile();

                String urlString = null;
                // An empty or missing body skips the cache update. No success event is posted on
                // any path, so listeners learn of success only through the cache.
                if (response.data != null && response.data.length > 0) {
                    try {
                        // new String(byte[]) decodes the body with the platform default charset.
                        JSONObject jsonObject = new JSONObject(new String(response.data));
                        if (jsonObject.has("avatar_url")) {
                            urlString = jsonObject.getString("avatar_url");
                            ProfileResponse latestEvent = mCacheManager.getLatestEvent();
                            // Only an existing cached profile is updated; with no cached event or
                            // profile, the new URL is not stored anywhere.
                            if (latestEvent != null && latestEvent.getProfile() != null) {
                                if (latestEvent.getProfile().getAvatar() != null) {
                                    latestEvent.getProfile().getAvatar().setUrl(urlString);
                                } else {
                                    // If the profile has no avatar yet, it gets a new AvatarInfo
                                    // that holds just the URL.
                                    latestEvent.getProfile().setAvatar(new AvatarInfo(urlString));
                                }
                                mCacheManager.saveEventData(latestEvent);
                            }
                        }
                    } catch (JSONException e) {
                        Timber.d(e);
                        // A body that is not valid JSON flushes the cached feed instead of
                        // touching the profile.
                        mCacheManager.flushFeed();
                    }
                }
            }
        }, new ApiErrorHandler() {
                @Override
                public void handleApiError(ApiError error) {
                    super.handleApiError(error);
                    EventBus.getDefault().post(new UploadAvatarEvent(avatarUri,
                            UploadAvatarEvent.Status.FAILURE, requestId));
                }

                @Override
                public void onTimeoutError(ApiError error) {
                    // A timeout skips the base handler and only posts the failure event.
                    EventBus.getDefault().post(new UploadAvatarEvent(avatarUri,
                            UploadAvatarEvent.Status.FAILURE, requestId));
                }
            }
        );
    }

    /**
     * Called only from the success listener, so the error and timeout paths leave the image file
     * on the device.
     */
    public final void cleanupAvatarFile() {
        FileUtils.deleteUri(Uri.parse(avatarUri));
    }

}

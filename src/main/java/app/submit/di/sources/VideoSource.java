/*
 * Drives video selection: launchSource opens either the gallery, limited to MP4, 3GPP and
 * QuickTime, or the camera. onActivityResult routes picked and captured videos through loadFromUri
 * in the base class. onUriReady accepts a URI only when it resolves to a video file with a
 * positive duration, and then opens the trim screen. The trimmed result reaches the launcher
 * through launcher.onUriReady, and remote provider URIs come back through onDownloadResult.
 */
package app.submit.di.sources;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.StringRes;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.Analytics;
import app.consent.UiConstants;
import app.programs.FileUtils;
import app.programs.NetworkUtils;
import app.submit.di.ContentType;
import app.submit.photo.MediaDownloadTask;
import app.submit.photo.PhotoPickerListener;

import java.io.File;

public class VideoSource extends BaseMediaSource {

    public VideoSource(UploadProgressListener listener, PhotoPickerListener launcher, Context context) {
        super(listener, launcher, context);
    }

    @Override
    public void onUriReady(Uri uri) {
        if (uri != null) {
            Uri resolvedUri = FileUtils.resolveUri(uri, context);
            // uris from the app's own provider map to the local videos directory
            if(resolvedUri.toString().contains("com.weldatra.hhe.android.googleplay")){
                // Builds a plain path with no scheme from the original uri's last segment, e.g.
                // clip.mp4 gives the videos directory plus /clip.mp4; getPath below returns that
                // path.
                resolvedUri=Uri.parse(FileUtils.getVideosDirectory()+"/"+uri.getLastPathSegment());
            }
            float duration = FileUtils.getVideoDuration(new File(resolvedUri.getPath()));
            // A non-video uri or a duration of 0 or less both end in the wrong_content_type error.
            if (FileUtils.isVideoUri(resolvedUri) && duration > 0f) {
                Intent intent = new Intent(context, CropFragmentActivity.class);
                intent.putExtra("submit_content_type", ContentType.VIDEO);
                // The trim screen gets the resolved uri and replies as request 8767 with a
                // videoUri extra.
                intent.putExtra("videoUri", resolvedUri);
                launcher.startActivityForResult(intent, 8767);
            } else {
                showError(R.string.wrong_content_type);
            }
        } else {
            showError(R.string.could_not_retrieve_video);
        }
    }

    @Override
    public void onDownloadResult(Uri uri) {
        if (uri != null) {
            showStatus(R.string.video_downloaded);
            // A downloaded video still goes through the type and duration checks.
            onUriReady(uri);
        } else {
            showError(R.string.unable_to_download_video);
        }
    }

    @Override
    public void onSourceSelected(Uri videoUri) {
        Analytics.trackEvent("ADV:Submit:AddVideo:SelectVideo:tap");
        super.loadFromUri(videoUri, ContentType.VIDEO);
    }

    @Override
    public void launchSource(boolean isChooseFromGallery) {

        Intent intent = new Intent();
        if (isChooseFromGallery) {
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/mp4", "video/3gpp", "video/quicktime"});
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            launcher.startActivityForResult(intent, 8765);
        } else {
            if( NetworkUtils.usesMediaStoreForVideo()){
                // Both branches name a timestamped file in the videos directory, e.g.
                // user_video_123456.mp4 at 123456 ms; this branch hands it to the camera as a
                // content URI.
                outputUri = NetworkUtils.toContentUri(new File(FileUtils.getVideosDirectory() + "/user_video_" + System.currentTimeMillis() + ".mp4"));
            }else{
                outputUri = Uri.fromFile(new File(FileUtils.getVideosDirectory() + "/user_video_" + System.currentTimeMillis() + ".mp4"));
            }

            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            launcher.startActivityForResult(intent, 8766);

            WeldaTraApplication.getInstance().skipGuardOnResume = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // 8765 gallery pick, 8767 trim, 8766 camera capture
        if (requestCode == 8765) {
            if (data != null) {
                // A result with no data uri reaches loadFromUri as null and ends in the
                // could_not_retrieve_video error.
                onSourceSelected(data.getData());
            } else {
                showError(R.string.could_not_retrieve_video);
            }
        } else if (requestCode == 8767) {
            if (data != null) {
                Bundle bundleForOutput = data.getExtras();
                Uri croppedVideo = bundleForOutput.getParcelable("videoUri");
                // The trimmed video is handed straight to the launcher with no further checks.
                launcher.onUriReady(croppedVideo);
            } else {
                showError(R.string.could_not_trim_video);
            }
        } else if (requestCode == 8766) {
            if (outputUri != null) {
                // Both kinds of capture URI are announced to the media scanner before the video is
                // loaded.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(outputUri);
                Context applicationContext = WeldaTraApplication.getInstance();
                applicationContext.sendBroadcast(mediaScanIntent);
                onSourceSelected(outputUri);
            } else {
                showError(R.string.could_not_retrieve_video);
            }
        }
    }

    @Override
    public MediaDownloadTask createDownloadTask() {
        // Stored in downloadTask so loadFromUri can attach onDownloadResult; the anonymous
        // listener forwards the task's errors and statuses through showError and showStatus.
        downloadTask = new MediaDownloadTask(context, new UploadProgressListener() {
            @Override
            public void onError(int messageResourceId) {
                super.onError(messageResourceId);
                showError(messageResourceId);
            }

            @Override
            public void onStatus(int messageResourceId) {
                super.onStatus(messageResourceId);
                showStatus(messageResourceId);
            }
        }, context.getString(R.string.downloading_video), false, ContentType.VIDEO);
        return downloadTask;
    }

    @Override
    public void launchWithCrop(boolean off, UiConstants.CropMode cropMode) {
        // The crop mode is ignored, because videos are trimmed after selection instead.
        launchSource(off);
    }

    public void showError(@StringRes int messageResourceId) {
        // Notifies the listener, then records the selection error event.
        listener.onError(messageResourceId);
        trackEvent("ADV:Submit:AddVideo:SelectVideo:error");
    }

    public void showStatus(@StringRes int messageResourceId) {
        listener.onStatus(messageResourceId);
    }
}

/*
 * Drives image selection: launchSource opens the gallery or camera, and onActivityResult routes
 * each request code's result. Gallery and camera results pass through loadFromUri in the base
 * class, which calls back into onUriReady, or into onDownloadResult for remote providers.
 * onUriReady accepts an image under 10 MB and either opens the crop screen or, for multi-image
 * content, hands it straight to the launcher. Every error goes to the listener and fires an
 * analytics event.
 */
package app.submit.di.sources;

import android.content.ContentResolver;
import android.content.ContentValues;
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

public class PhotoSource extends BaseMediaSource {

    /**
     * Kept from the factory; only MULTIIMAGE changes behaviour, skipping the crop step.
     */
    public ContentType mediaType;
    /**
     * Starts as CROP_ANY; launchWithCrop replaces it before launching, and onUriReady passes it to
     * the crop screen.
     */
    public UiConstants.CropMode cropMode;

    public PhotoSource(UploadProgressListener listener, PhotoPickerListener launcher, Context context, ContentType mediaType) {
        super(listener, launcher, context);
        cropMode = UiConstants.CropMode.CROP_ANY;
        this.mediaType = mediaType;
    }

    @Override
    public void onUriReady(Uri uri) {
        if (uri != null) {
            Uri resolvedUri = FileUtils.resolveUri(uri, context);
            if (FileUtils.isImageUri(resolvedUri)) {
                File temp = new File(resolvedUri.getPath());
                float fileSize = FileUtils.getFileSizeMb(temp);
                // The limit is strict: a 10.0 MB file fails, is deleted, and gets an error
                // formatted through onMessage and ListenerDispatcher with 10 as its argument.
                if (fileSize < 10f) {
                    if (mediaType != ContentType.MULTIIMAGE) {
                        // The crop screen gets the unresolved uri, and its reply comes back as
                        // request 8763.
                        Intent cropIntent = CropFragmentActivity.Companion.createIntent(
                                context,
                                uri, cropMode);

                        launcher.startActivityForResult(cropIntent, 8763);
                    } else {
                        // Multi-image picks skip cropping and go straight to the launcher.
                        launcher.onUriReady(uri);
                    }
                } else {
                    showErrorFormatted(R.string.trimming_size_error, 10);
                    FileUtils.deleteFile(resolvedUri);
                }
            } else {
                showError(R.string.wrong_content_type);
            }
        } else {
            showError(R.string.could_not_retrieve_photo);
        }
    }

    @Override
    public void onDownloadResult(Uri uri) {
        if (uri != null) {
            showStatus(R.string.image_downloaded);
            onUriReady(uri);
        } else {
            showError(R.string.unable_to_download_image);
        }
    }

    @Override
    public void onSourceSelected(Uri uri) {

        Analytics.trackEvent("ADV:Submit:SelectPhoto:ExistingPhoto:tap");
        super.loadFromUri(uri, ContentType.IMAGE);
    }

    @Override
    public void launchSource(boolean isChooseFromGallery) {

        Intent intent = new Intent();
        if (isChooseFromGallery) {
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            launcher.startActivityForResult(intent, 8761);
        } else {
            if (NetworkUtils.usesMediaStore()) {
                // Timestamped name, e.g. /user_photo_123456.jpg at 123456 ms, so each capture gets
                // its own name.
                String fileName = "/user_photo_" + System.currentTimeMillis() + ".jpg";

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, fileName);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Documents/SC/images");
                ContentResolver resolver = WeldaTraApplication.getInstance().getContentResolver();
                Uri contentUri = MediaStore.Files.getContentUri("external");
                // On this path the camera writes into a new MediaStore row under
                // Documents/SC/images; the handler for request 8762 later sets IS_PENDING to 0 on
                // this row.
                outputUri=resolver.insert(contentUri, values);
            } else {
                File mediaStorageDir = new File(FileUtils.getPicturesDirectory() + "/user_photo_" + System.currentTimeMillis() + ".jpg");
                // Otherwise a file: URI in the pictures directory, announced to the media scanner
                // when the capture returns.
                outputUri = Uri.fromFile(mediaStorageDir);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            launcher.startActivityForResult(intent, 8762);
            WeldaTraApplication.getInstance().skipGuardOnResume = true;
        }
    }


    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // 8761 gallery pick, 8762 camera capture, 8763 crop, 8764 shared image
        if (requestCode == 8761) {
            Uri uri = data.getData();
            // fall back to the action when no data uri is set
            if (uri == null && data.getAction() != null)
                uri = Uri.parse(data.getAction());

            // Goes through loadFromUri, so a null uri ends in the could_not_retrieve_photo error.
            onSourceSelected(uri);
        } else if (requestCode == 8762) {
            // outputUri holds the target of the last camera launch; null means none was set or the
            // MediaStore insert returned none.
            if (outputUri != null) {
                if (NetworkUtils.usesMediaStore()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    // Clearing the pending flag makes the MediaStore row visible to other readers
                    // before it is loaded.
                    WeldaTraApplication.getInstance().getContentResolver().update(outputUri, values, null, null);
                } else {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(outputUri);
                    Context context = WeldaTraApplication.getInstance();
                    context.sendBroadcast(mediaScanIntent);
                }

                // Routes the capture through loadFromUri, where a file: URI is checked on disk and
                // a MediaStore content URI is queried.
                onSourceSelected(outputUri);
            } else {
                showError(R.string.could_not_retrieve_photo);
            }

        } else if (requestCode == 8763) {
            Bundle bundleForOutput = data.getExtras();
            Uri croppedUri = bundleForOutput.getParcelable("croppedimageuri");
            if(croppedUri==null){
                showError(R.string.could_not_crop_picture);
                // Without a cropped result, the launcher still receives outputUri, the target of
                // the last camera launch.
                launcher.onUriReady(outputUri);
                return;
            }
            launcher.onUriReady(croppedUri);
        }else if (requestCode == 8764) {
            Bundle bundleForOutput = data.getExtras();
            // Shared images skip loadFromUri and its analytics event and go straight to the image
            // checks in onUriReady.
            Uri uri = (Uri) bundleForOutput.get(Intent.EXTRA_STREAM);
            if (uri != null) {
                onUriReady(uri);
            } else {
                showError(R.string.could_not_retrieve_photo);
            }
        }
    }

    @Override
    public MediaDownloadTask createDownloadTask() {
        // Stores the task in the downloadTask field, which loadFromUri uses to attach
        // onDownloadResult; the anonymous listener forwards the task's errors and statuses through
        // showError and showStatus.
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
        }, context.getString(R.string.downloading_image_), false, ContentType.IMAGE);
        return downloadTask;
    }

    @Override
    public void launchWithCrop(boolean isChooseFromGallery, UiConstants.CropMode cropType) {
        // Must be set before launching, since onUriReady reads cropMode when the picked image
        // arrives.
        this.cropMode = cropType;
        launchSource(isChooseFromGallery);
    }

    public void showError(@StringRes int messageResourceId) {
        listener.onError(messageResourceId);
        trackEvent("ADV:Submit:AddVideo:SelectVideo:error");
    }

    public void showErrorFormatted(@StringRes int messageResourceId, Object... args) {
        listener.onMessage(messageResourceId, args);
        trackEvent("ADV:Submit:AddVideo:SelectVideo:error");
    }



    public void showStatus(@StringRes int messageResourceId) {
        listener.onStatus(messageResourceId);
    }
}

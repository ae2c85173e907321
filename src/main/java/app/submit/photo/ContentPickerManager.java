/*
 * Coordinates picking a photo or video for submission. The caller first calls initUploader with a
 * media type, which builds a ContentSheetPresenter from the injected factory and routes that
 * presenter's toast requests back through this class. The select and dialog methods record an
 * analytics event, then ask the presenter to launch the library or camera source. The activity
 * result comes back through onActivityResult. Failures and denied storage access appear as short
 * toasts, and the error text depends on the current media type.
 */
package app.submit.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.Analytics;
import app.analytics.event.EventTracker;
import app.consent.UiConstants;
import app.ui.colors.ToastHelper;
import app.ui.colors.UiUtils;
import app.submit.di.ContentType;
import app.submit.di.sources.ContentSheetPresenter;
import app.submit.di.sources.UploadProgressListener;
import app.submit.di.sources.UploaderFactory;

import javax.inject.Inject;

public class ContentPickerManager {
    /**
     * Null until initUploader runs; every select, dialog-choice and successful-result path
     * dereferences it, so initUploader must be called first.
     */
    public ContentSheetPresenter uploader;
    /**
     * Starts as UNKNOWN, so until initUploader runs, reportFailure shows the generic bad-request
     * text and tracks no video error.
     */
    public ContentType mediaType = ContentType.UNKNOWN;

    /**
     * Filled by the member-injection call in the constructor, not through a constructor parameter.
     */
    @Inject
    public UploaderFactory mContentPickerFactory;

    public Context context;

    public PhotoPickerListener listener;

    public ContentPickerManager(Context context, PhotoPickerListener listener) {
        // Injection runs before the other fields are set, so mContentPickerFactory is ready by the
        // time initUploader is called.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        this.context = context;
        this.listener = listener;
    }

    public ContentSheetPresenter getUploader() {
        return uploader;
    }

    /**
     * Maps the media type to a string resource id: for example, VIDEO gives the
     * could-not-retrieve-video text, while UNKNOWN or any unlisted value falls through to the
     * bad-request text.
     */
    public int getErrorMessage(){
        switch (mediaType){
            case VIDEO:
                return R.string.could_not_retrieve_video;
            case IMAGE:
                return R.string.could_not_retrieve_photo;
            case UNKNOWN:
            default:
                return R.string.common_error_bad_request;
        }
    }

    /**
     * Handles the result of an activity started for picking content.
     *
     * @param requestCode request code that we can identify this off of
     * @param resultCode result of the activity
     * @param data intent data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result reaches the presenter; a cancelled or failed result never
        // forwards its request code or data.
        if(resultCode == Activity.RESULT_OK){
            uploader.onActivityResult(requestCode, data);
        }
        else if(requestCode == 8763// request 8763 needs write access to external storage
        &&  (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)){
            // A non-OK result for this request while write permission is still not granted shows
            // the storage-denied toast instead of the media error; every other non-OK result goes
            // to reportFailure.
            showToast(R.string.write_to_external_storage_denied);
        }
        else {
            reportFailure();
        }
    }

    public final void reportFailure() {
        // Only video failures send an analytics event; an image or unknown failure just shows the
        // toast.
        if(mediaType == ContentType.VIDEO){
            Analytics.trackEvent("ADV:Submit:AddVideo:SelectVideo:error");

        }
        showToast(getErrorMessage());
    }

    public void selectVideo() {
        trackEvent("ADV:Submit:AddVideo:SelectVideo:tap");
        // Passing true matches the library choice in the photo dialog, and false matches the
        // camera choice, as both camera methods below use.
        uploader.launchSource(true);
    }

    public void selectCamera() {
        trackCameraPhoto();
        uploader.launchSource(false);
    }

    public void selectVideoCamera() {
        trackEvent("ADV:Submit:AddVideo:SelectVideoCamera:tap");
        uploader.launchSource(false);
    }

    public void initUploader(ContentType mediaType) {
        this.mediaType = mediaType;
        // The anonymous listener lets the presenter show toasts with this manager's context; each
        // call replaces any earlier presenter and media type.
        this.uploader = mContentPickerFactory.create(mediaType, listener, context, new UploadProgressListener() {
            @Override
            public void onToastFormatted(int formatId, Object... args) {
                showFormattedToast(formatId, args);
            }

            @Override
            public void onToast(int id) {
                showToast(id);
            }
        });
    }

    public final void showToast(int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * The args are passed as format arguments to getString, so their count and types must match
     * the resource's placeholders.
     */
    public final void showFormattedToast(int id, Object[] args) {
        ToastHelper.showToastText(
            context,
            context.getString(id, args),
            Toast.LENGTH_SHORT
        );
    }

    public void showPhotoDialog(boolean chooseExisting, UiConstants.CropMode cropMode) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.AlertDialogTheme);
        builder.setTitle(R.string.image_select);
        final String[] items = context.getResources().getStringArray(R.array.photo_dialog_items);
        String[] itemList;
        // When chooseExisting is false, only the first two entries are offered, so index 2
        // (cancel) cannot be picked from that list.
        if (!chooseExisting) {
            itemList = firstTwoItems(items);
        } else {
            itemList = items;
        }
        builder.setItems(itemList, (dialogInterface, i) -> {
            onPhotoSourceChosen(cropMode, dialogInterface, i);
        });
        // Dismissing by back press does nothing, so listener.onCancel is reached only through the
        // explicit third item.
        builder.setOnCancelListener(dialogInterface -> {});
        builder.show();
    }

    private void onPhotoSourceChosen(UiConstants.CropMode cropMode, DialogInterface dialogInterface, int i) {
        UiUtils.toggleKeyboard(context);
        // The application-wide skipGuardOnResume flag is set for every choice, including cancel,
        // before the switch runs.
        WeldaTraApplication.getInstance().skipGuardOnResume = true;
        // 0: existing photo, 1: camera, 2: cancel
        switch (i){
            case 0:
                trackExistingPhoto();
                uploader.launchWithCrop(true, cropMode);
                EventTracker.trackProfileEvent("ADV:Profile:PhotoUpload:Library:tap");
                dialogInterface.dismiss();
                break;
            case 1:
                trackCameraPhoto();
                uploader.launchWithCrop(false, cropMode);
                EventTracker.trackProfileEvent("ADV:Profile:PhotoUpload:Camera:tap");
                dialogInterface.dismiss();
                break;
            case 2:
                cancel();
                dialogInterface.dismiss();
                break;
        }

    }

    /**
     * The error text of the current media type (see getErrorMessage).
     */
    public int getPickerErrorStringId() {
        return getErrorMessage();
    }

    public final void trackEvent(String event) {
        Analytics.trackEvent(event);
    }

    public final void trackExistingPhoto() {
        trackEvent("ADV:Submit:SelectPhoto:ExistingPhoto:tap");
    }

    public final void trackCameraPhoto() {
        trackEvent("ADV:Submit:AddPhoto:SelectCamera:tap");
    }

    public final void cancel() {
        listener.onCancel();
    }

    /**
     * Needs an array of at least two entries; a shorter one throws ArrayIndexOutOfBoundsException.
     */
    public final String[] firstTwoItems(String[] items) {
        return new String[]{items[0], items[1]};
    }
}

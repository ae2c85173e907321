/*
 * Contract the content sheet uses to drive a media source: launch a picker or camera, feed
 * activity results back, and receive resolved or downloaded URIs.
 */
package app.submit.di.sources;

import android.content.Intent;
import android.net.Uri;

import app.consent.UiConstants;
import app.submit.photo.MediaDownloadTask;

public interface ContentSheetPresenter {

    void onSourceSelected(Uri uri);

    void launchSource(boolean off);

    void onActivityResult(int requestCode, Intent data);

    void onUriReady(Uri uri);

    void onDownloadResult(Uri uri);

    MediaDownloadTask createDownloadTask();

    void launchWithCrop(boolean isChooseFromGallery, UiConstants.CropMode cropType);
}

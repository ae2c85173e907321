/*
 * Builds the media source for a content type. VIDEO gets a VideoSource, while IMAGE, ARTICLE and
 * MULTIIMAGE get a PhotoSource that keeps the type; any other type yields null.
 */
package app.submit.di.sources;

import android.content.Context;

import app.submit.di.ContentType;
import app.submit.photo.PhotoPickerListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UploaderFactory {

    /**
     * The factory holds no state, so one injected instance serves all callers.
     */
    @Inject public UploaderFactory() {}

    public ContentSheetPresenter create(ContentType contentType,  PhotoPickerListener launcher, Context context,UploadProgressListener listener) {
        switch (contentType) {
            case VIDEO:
                return new VideoSource(listener, launcher, context);
            case IMAGE:
            case ARTICLE:
            case MULTIIMAGE:
                return new PhotoSource(listener, launcher, context, contentType);
            default:
                return null;
        }
    }

}

/*
 * Wraps the shared AppConfig singleton in a fluent builder: every setter writes one field of that
 * config and returns this, so calls chain in any order and the last write to a field wins. Several
 * public names forward to the same setter, so showCamera, setCapture and capture all change
 * config.capture. The setters for counts and scale reject out-of-range values with
 * IllegalArgumentException before anything is written. The static result methods share one
 * implementation, obtainResult, and need no selector instance.
 */
package app.consent.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.app.repository.stickers.StickerRepository;

import java.lang.ref.WeakReference;
import java.util.Set;

import app.consent.media.picker.engine.ImageEngine;
import app.consent.media.picker.internal.config.AppConfig;
import app.consent.media.picker.internal.entity.FileProviderConfig;
import app.consent.media.picker.internal.model.SelectionSession;
import app.consent.media.tracking.AddPhotoTrackingListener;
import media.picker.util.mime.MimeType;

/**
 * Entry to the media picker: from(activity) starts a fresh configuration (AppConfig) that the
 * chained calls fill in before the picker sheet (MediaSelectionFragment) opens; the static result
 * methods copy the picker's result into a SelectionSession. The screens that use the picker call
 * the same settings by several names, so each name is kept.
 */
public final class ImageSelector {

    /** Result extras of the picker's preview screen. */
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";

    /**
     * Held weakly, so a selector kept after the screen is gone does not keep the activity alive;
     * getActivity() then returns null.
     */
    private final WeakReference<Activity> activity;
    private final AppConfig config;

    private ImageSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
        // The config is the process-wide instance and is reset here, so creating a second selector
        // clears every setting the first one made.
        this.config = AppConfig.getCleanInstance();
    }

    /**
     * from and create are equivalent: each returns a new selector and resets the shared config.
     */
    public static ImageSelector from(Activity activity) {
        return new ImageSelector(activity);
    }

    public static ImageSelector create(Activity activity) {
        return new ImageSelector(activity);
    }

    /**
     * Copies the picked items of a picker result into the session; results without items leave
     * the session unchanged.
     */
    public static void obtainResult(SelectionSession session, Intent data) {
        // A null session or intent returns without any change.
        if (session == null || data == null) {
            return;
        }
        // Only the EXTRA_RESULT_BUNDLE extra is read; EXTRA_RESULT_APPLY is not consulted here.
        Bundle bundle = data.getBundleExtra(EXTRA_RESULT_BUNDLE);
        if (bundle != null) {
            session.onCreate(bundle);
        }
    }

    /**
     * Forwards to obtainResult unchanged, as applySelection below does.
     */
    public static void applyResult(SelectionSession session, Intent data) {
        obtainResult(session, data);
    }

    public static void applySelection(SelectionSession session, Intent data) {
        obtainResult(session, data);
    }

    public Activity getActivity() {
        return activity.get();
    }

    /**
     * The media types offered; with mediaTypeExclusive images and videos are not picked together.
     */
    public ImageSelector choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // The set is stored as given, not copied, so later changes to the caller's set show up in
        // the config that AlbumCollection reads.
        config.mimeTypeSet = mimeTypes;
        config.mediaTypeExclusive = mediaTypeExclusive;
        return this;
    }

    public ImageSelector setMimeTypes(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return choose(mimeTypes, mediaTypeExclusive);
    }

    public ImageSelector showSingleMediaType(boolean showSingleMediaType) {
        config.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public ImageSelector countable(boolean countable) {
        config.countable = countable;
        return this;
    }

    public ImageSelector setCountable(boolean countable) {
        return countable(countable);
    }

    /**
     * Several items may be picked, each showing its number.
     */
    public ImageSelector multiSelect(boolean multiSelect) {
        // Only turns on countable; maxSelectable stays as set (1 by default), so it must be raised
        // separately to allow more than one pick.
        return countable(multiSelect);
    }

    public ImageSelector maxSelectable(int maxSelectable) {
        // Values below 1 throw before the config changes; for example, 0 is rejected and the
        // previous limit stays.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        config.maxSelectable = maxSelectable;
        return this;
    }

    public ImageSelector setMaxSelectable(int maxSelectable) {
        return maxSelectable(maxSelectable);
    }

    public ImageSelector capture(boolean capture) {
        config.capture = capture;
        return this;
    }

    public ImageSelector setCapture(boolean capture) {
        return capture(capture);
    }

    /**
     * Sets the grid's camera-tile flag (capture), not the sheet-button flag captureEnabled that
     * allowCapture sets.
     */
    public ImageSelector showCamera(boolean showCamera) {
        return capture(showCamera);
    }

    /**
     * The sheet's camera button is offered.
     */
    public ImageSelector allowCapture(boolean allowCapture) {
        // Writes captureEnabled independently of capture; both may be true.
        config.captureEnabled = allowCapture;
        return this;
    }

    public ImageSelector captureStrategy(FileProviderConfig captureStrategy) {
        config.captureStrategy = captureStrategy;
        return this;
    }

    public ImageSelector setCaptureStrategy(FileProviderConfig captureStrategy) {
        return captureStrategy(captureStrategy);
    }

    public ImageSelector fileProvider(FileProviderConfig captureStrategy) {
        return captureStrategy(captureStrategy);
    }

    /**
     * The caller's value is stored unchecked; reset leaves -1 here.
     */
    public ImageSelector restrictOrientation(int orientation) {
        config.orientation = orientation;
        return this;
    }

    /**
     * Rejects 0 and negative values with an exception, leaving the previous value in place.
     */
    public ImageSelector setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount cannot be less than 1");
        }
        config.spanCount = spanCount;
        return this;
    }

    public ImageSelector gridSpacing(int gridSpacing) {
        // Unlike the span count, this value is not range-checked.
        config.gridSpacing = gridSpacing;
        return this;
    }

    public ImageSelector setGridEnabled(boolean gridEnabled) {
        config.gridEnabled = gridEnabled;
        return this;
    }

    public ImageSelector thumbnailScale(float scale) {
        // Accepts the half-open range (0, 1]: 1.0 passes, while 0.0 and 1.5 throw; reset's default
        // is 0.5.
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        config.thumbnailScale = scale;
        return this;
    }

    public ImageSelector setThumbnailScale(float scale) {
        return thumbnailScale(scale);
    }

    /**
     * Replaces the GlideEngine that reset installs; passing null stores null.
     */
    public ImageSelector imageEngine(ImageEngine imageEngine) {
        config.imageEngine = imageEngine;
        return this;
    }

    public ImageSelector setImageEngine(ImageEngine imageEngine) {
        return imageEngine(imageEngine);
    }

    public ImageSelector showPreview(boolean showPreview) {
        config.showPreview = showPreview;
        return this;
    }

    public ImageSelector setPreviewEnabled(boolean showPreview) {
        return showPreview(showPreview);
    }

    public ImageSelector autoHideToolbar(boolean autoHideToolbar) {
        config.autoHideToolbar = autoHideToolbar;
        return this;
    }

    public ImageSelector enableCrop(boolean cropEnabled) {
        config.cropEnabled = cropEnabled;
        return this;
    }

    public ImageSelector setCropEnabled(boolean cropEnabled) {
        return enableCrop(cropEnabled);
    }

    public ImageSelector enableCaption(boolean captionEnabled) {
        config.captionEnabled = captionEnabled;
        return this;
    }

    public ImageSelector originalEnabled(boolean originalEnabled) {
        config.originalEnabled = originalEnabled;
        return this;
    }

    public ImageSelector setOriginalEnabled(boolean originalEnabled) {
        return originalEnabled(originalEnabled);
    }

    public ImageSelector allowRotation(boolean autoRotate) {
        config.autoRotate = autoRotate;
        return this;
    }

    public ImageSelector setAutoRotate(boolean autoRotate) {
        return allowRotation(autoRotate);
    }

    public ImageSelector showGif(boolean showGif) {
        config.showGif = showGif;
        return this;
    }

    /**
     * The listener is stored in the shared config and read back through
     * AppConfig.getSelectionListener().
     */
    public ImageSelector setOnSelectedListener(AddPhotoTrackingListener listener) {
        config.selectionListener = listener;
        return this;
    }

    public ImageSelector analyticsTracker(AddPhotoTrackingListener listener) {
        return setOnSelectedListener(listener);
    }

    public ImageSelector setTrackingListener(AddPhotoTrackingListener listener) {
        return setOnSelectedListener(listener);
    }

    /**
     * Ends the configuration; the sticker editor of the picked pictures takes its stickers from
     * the given repository.
     */
    public ImageSelector start(StickerRepository stickerRepository) {
        // Only stores the repository and returns this; nothing is opened here, so the call may sit
        // anywhere in the chain.
        config.stickerRepository = stickerRepository;
        return this;
    }
}

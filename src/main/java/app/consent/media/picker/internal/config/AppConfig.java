/*
 * Keeps one process-wide set of picker settings as public mutable fields: ImageSelector writes
 * them, and the picker's loaders and screens read them through getInstance(). getCleanInstance()
 * restores the defaults on that same object, so only one configuration ever exists and a new
 * session overwrites the old one. The holder class creates the instance lazily on first access and
 * resets it there, so getInstance() alone already yields the defaults.
 */
package app.consent.media.picker.internal.config;

import com.mobile.app.repository.stickers.StickerRepository;

import java.util.Set;

import app.consent.media.picker.engine.ImageEngine;
import app.consent.media.picker.engine.impl.GlideEngine;
import app.consent.media.picker.internal.entity.FileProviderConfig;
import app.consent.media.tracking.AddPhotoTrackingListener;
import media.picker.util.mime.MimeType;
import media.picker.util.mime.MimeTypes;

/**
 * Settings of the current picking session, set through ImageSelector before the picker opens and
 * read by the picker's screens.
 */
public final class AppConfig {

    public Set<MimeType> mimeTypeSet;
    /** Only one kind of media (images or videos) may be picked in one session. */
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    /** Selected items show their selection number instead of a check mark. */
    public boolean countable;
    public int maxSelectable;
    /** A camera tile is offered in the grid. */
    public boolean capture;
    /** The camera button of the picker sheet is offered. */
    public boolean captureEnabled;
    public FileProviderConfig captureStrategy;
    /**
     * reset sets -1; ImageSelector.restrictOrientation stores the caller's value unchecked.
     */
    public int orientation;
    public int spanCount;
    /**
     * ImageSelector offers no setter for this field; reset sets it to 0.
     */
    public int gridExpectedSize;
    public int gridSpacing;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean showPreview;
    public boolean autoHideToolbar;
    public boolean cropEnabled;
    public boolean captionEnabled;
    public boolean gridEnabled;
    public boolean autoRotate;
    public boolean originalEnabled;
    public boolean showGif;
    public AddPhotoTrackingListener selectionListener;
    /** Where the sticker editor of the picked pictures gets its stickers. */
    public StickerRepository stickerRepository;

    private AppConfig() {
    }

    /**
     * No reset happens here, so callers see whatever the last session set.
     */
    public static AppConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A fresh configuration with the defaults; the previous session's settings are dropped.
     */
    public static AppConfig getCleanInstance() {
        AppConfig config = getInstance();
        config.reset();
        return config;
    }

    private void reset() {
        mimeTypeSet = MimeTypes.ofImage();
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        countable = false;
        maxSelectable = 1;
        capture = false;
        captureEnabled = false;
        captureStrategy = null;
        orientation = -1;
        spanCount = 3;
        gridExpectedSize = 0;
        gridSpacing = 4;
        thumbnailScale = 0.5f;
        // reset creates a new GlideEngine each time, so an engine given in one session does not
        // carry over to the next.
        imageEngine = new GlideEngine();
        showPreview = true;
        autoHideToolbar = false;
        cropEnabled = false;
        captionEnabled = false;
        gridEnabled = true;
        autoRotate = false;
        originalEnabled = false;
        showGif = true;
        selectionListener = null;
        stickerRepository = null;
    }

    /**
     * Example: countable true with maxSelectable 1 gives false, and countable false with
     * maxSelectable 5 also gives false; only the defaults' combination gives true.
     */
    public boolean singleSelectionModeEnabled() {
        return !countable && maxSelectable == 1;
    }

    public AddPhotoTrackingListener getSelectionListener() {
        return selectionListener;
    }

    /**
     * The JVM initializes this class on the first getInstance(), which makes creation lazy and
     * thread-safe without locking.
     */
    private static final class InstanceHolder {
        private static final AppConfig INSTANCE = new AppConfig();

        static {
            INSTANCE.reset();
        }
    }
}

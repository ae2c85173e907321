package app.consent.media.picker.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the pictures of the picker's grid and preview.
 */
public interface ImageEngine {

    /**
     * A square thumbnail of the given size in pixels, with a placeholder while it loads.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * The picture fitted into the given size in pixels.
     */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}

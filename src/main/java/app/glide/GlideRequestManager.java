/*
 * Makes every builder handed out by this manager a GlideRequestBuilder and every options object it
 * stores a GlideRequestOptions. Typed entry points such as asBitmap and load go through the
 * parent, which ends in as, so their casts hold; loadDrawable and loadObject give Drawable loads
 * under their own names.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of RequestManager. This class can be used to add new custom methods.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(final Glide glide, final Lifecycle lifecycle,
                               final RequestManagerTreeNode treeNode, final Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed builder comes from here, which is why the casts in asBitmap, asDrawable and asGif hold.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(final Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The parent builds this through as(Bitmap.class), so the returned builder is already a
     * GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * Loads the drawable as the model through asDrawable, returning the typed builder.
     */
    public GlideRequestBuilder<Drawable> loadDrawable(final Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(final Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(final Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    public GlideRequestBuilder<Drawable> loadObject(final Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(final String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Keeps stored options as GlideRequestOptions: a plain RequestOptions is copied into a new
     * GlideRequestOptions through apply, and that copy is what gets stored.
     */
    @Override
    public void setRequestOptions(final RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}

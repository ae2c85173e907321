package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import d.e.a.e.l_2;

/**
 * Extension of RequestManager. This class can be used to add new custom methods.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(final Glide glide, final d.e.a.e.h_2 lifecycle,
                               final l_2 treeNode, final Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed builder comes from here, which is why the casts in e, g and h hold.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> d(final Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> e() {
        return (GlideRequestBuilder<Bitmap>) super.e();
    }

    @Override
    public GlideRequestBuilder<Drawable> g() {
        return (GlideRequestBuilder<Drawable>) super.g();
    }

    @Override
    public GlideRequestBuilder<d.e.a.d.r.h.c_2> h() {
        return (GlideRequestBuilder<d.e.a.d.r.h.c_2>) super.h();
    }

    /**
     * loadDrawable and loadObject use names of their own because they wrap overloads of the base
     * load method.
     */
    public GlideRequestBuilder<Drawable> loadDrawable(final Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> o(final Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.o(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> p(final Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.p(resourceId);
    }

    public GlideRequestBuilder<Drawable> loadObject(final Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> r(final String string) {
        return (GlideRequestBuilder<Drawable>) super.r(string);
    }

    /**
     * Default options must be of the app subtype so builders inherit the subclass; any other
     * options are copied into a new GlideRequestOptions.
     */
    @Override
    public void w(final d.e.a.h.h_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.w(options);
        } else {
            super.w(new GlideRequestOptions().a(options));
        }
    }
}

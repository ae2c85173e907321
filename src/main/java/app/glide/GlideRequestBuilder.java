package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import d.e.a.d.n_2;
import d.e.a.d.p.j_2;
import d.e.a.d.r.d.m;

/**
 * Extension of RequestBuilder. This class can be used to add new custom methods.
 *
 * @param <TranscodeType> See {@link RequestBuilder}.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(final Glide glide, final RequestManager requestManager,
                               final Class<TranscodeType> transcodeClass, final Context context) {
        // The transcode class fixes the resource type that every later load produces.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s0(final d.e.a.h.g_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.s0(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(final d.e.a.h.a<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * Named wrappers give readable names to base methods that were renamed; they pass straight
     * through without changing behavior.
     */
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.h();
    }

    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j() {
        return (GlideRequestBuilder<TranscodeType>) super.j();
    }

    /**
     * Clone must keep the subtype so that the casts in later chained calls succeed.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l(final Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.l(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> m(final j_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.m(diskCacheStrategy);
    }

    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> o(final m downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.o(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> p(final int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.p(resourceId);
    }

    /**
     * The fallback builder runs only when this request fails, and it must produce the same
     * transcode type.
     */
    public GlideRequestBuilder<TranscodeType> error(final RequestBuilder<TranscodeType> builder) {
        return (GlideRequestBuilder<TranscodeType>) super.y0(builder);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> q(final int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.q(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.r();
    }

    /**
     * listener replaces any earlier listeners, while s0 adds one to them, so the order of calls
     * matters when both are used.
     */
    public GlideRequestBuilder<TranscodeType> listener(final d.e.a.h.g_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.G0(requestListener);
    }

    /**
     * The load overloads set the model, and a later load call replaces an earlier one on the same
     * builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> H0(final Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.H0(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> I0(final Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.I0(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> J0(final Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.J0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> K0(final Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.K0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> L0(final String string) {
        return (GlideRequestBuilder<TranscodeType>) super.L0(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V() {
        return (GlideRequestBuilder<TranscodeType>) super.V();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W() {
        return (GlideRequestBuilder<TranscodeType>) super.W();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> X() {
        return (GlideRequestBuilder<TranscodeType>) super.X();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(final int width, final int height) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(final int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(final Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(final Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> i0(final d.e.a.d.i_2<Y> option, final Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j0(final d.e.a.d.g_2 signature) {
        return (GlideRequestBuilder<TranscodeType>) super.j0(signature);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k0(final float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.k0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l0(final boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.l0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> m0(final n_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.m0(transformation);
    }

    /**
     * Varargs of bitmap transformations are applied together as one combined transform.
     */
    @Deprecated
    public GlideRequestBuilder<TranscodeType> transforms(final n_2<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.q0(transformations);
    }

    /**
     * The transition runs only when a resource is shown; the options must accept this transcode
     * type.
     */
    public GlideRequestBuilder<TranscodeType> transition(final TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> r0(final boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.r0(skip);
    }
}

/*
 * Narrows the return type of Glide's RequestBuilder so chained calls stay typed as
 * GlideRequestBuilder. Each override forwards to the parent and casts the result back, and the
 * added methods are built on transition and addListener. Builders come from
 * GlideRequestManager.as, which is why their runtime class matches the casts.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Extension of RequestBuilder. This class can be used to add new custom methods.
 *
 * @param <TranscodeType> See {@link RequestBuilder}.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Called from GlideRequestManager.as with that manager's Glide and context; the transcode
     * class fixes the result type.
     */
    public GlideRequestBuilder(final Glide glide, final RequestManager requestManager,
                               final Class<TranscodeType> transcodeClass, final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The casts here rely on the parent returning this builder or a clone of it, and a clone keeps
     * the runtime class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(final RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * Merges the given options into this builder's; values set on the argument win over ones
     * already here.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(final BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * centerCrop, centerInside and circleCrop throw on resource types they cannot transform; the
     * optional variants below skip such types instead.
     */
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * Returns a copy with the same settings, so a base request can be varied without changing the
     * original.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Sets the resource class to decode to before transcoding into the result type.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> decode(final Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * Chooses which forms of the data, source or transformed result, are written to and read from
     * disk.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(final DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Asks for a static result: animated sources such as GIFs are decoded as still images.
     */
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(final DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    /**
     * Drawable shown when the load fails; the builder overload below starts a second request on
     * failure instead.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> error(final int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> error(final RequestBuilder<TranscodeType> builder) {
        return (GlideRequestBuilder<TranscodeType>) super.error(builder);
    }

    /**
     * Drawable shown when the model passed to load is null, in place of the error drawable.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> fallback(final int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * listener replaces any earlier listeners, while addListener adds one to them, so the order of calls
     * matters when both are used.
     */
    public GlideRequestBuilder<TranscodeType> listener(final RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(final Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(final Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(final Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Accepts any model type; one without a registered loader fails when the request runs, not
     * here.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(final Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(final String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * Loads at a fixed size in pixels instead of the target's measured size.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> override(final int width, final int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Shown while the load is in progress.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(final int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(final Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * Orders this load against others waiting in Glide's queue.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> priority(final Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Stores a typed option; a later call with the same option replaces the value.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(final Option<Y> option, final Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * Mixed into the cache key, so changing it makes earlier cached results miss.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> signature(final Key signature) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * Scales the target size and must lie between 0 and 1: 0.5 on a 200 by 100 view requests a 100
     * by 50 image.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(final float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * True bypasses the in-memory cache for this request; disk caching still follows
     * diskCacheStrategy.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(final boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(final Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Applies the transformations in the given order, each on the output of the one before.
     */
    @Deprecated
    public GlideRequestBuilder<TranscodeType> transforms(final Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Replaces any earlier transition; setTransitionOptions and dontTransition both come through
     * here.
     */
    public GlideRequestBuilder<TranscodeType> transition(final TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(final boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(skip);
    }

    /** Same as transition: sets the transition run when the resource is shown. */
    public GlideRequestBuilder<TranscodeType> setTransitionOptions(final TransitionOptions<?, ? super TranscodeType> options) {
        return transition(options);
    }

    /** Replaces any transition set earlier with none. */
    public GlideRequestBuilder<TranscodeType> dontTransition() {
        return transition(GenericTransitionOptions.withNoTransition());
    }

    /** Adds the listener to the earlier ones; a null listener adds nothing. */
    public GlideRequestBuilder<TranscodeType> addRequestListener(final RequestListener<TranscodeType> requestListener) {
        return requestListener == null ? this : addListener(requestListener);
    }
}

package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import d.e.a.d.n_2;
import d.e.a.d.p.j_2;
import d.e.a.d.r.d.m;

/**
 * Extension of RequestOptions. This class can be used to add new custom RequestOptions.
 */
public final class GlideRequestOptions extends d.e.a.h.h_2 implements Cloneable {

    /**
     * The casts hold because the base methods return this instance or a clone of it, and cloning
     * keeps the runtime class.
     */
    @Override
    public GlideRequestOptions l(Class<?> clazz) {
        return (GlideRequestOptions) super.l(clazz);
    }

    @Override
    public GlideRequestOptions m(j_2 strategy) {
        return (GlideRequestOptions) super.m(strategy);
    }

    @Override
    public GlideRequestOptions o(m downsampleStrategy) {
        return (GlideRequestOptions) super.o(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions p(int resourceId) {
        return (GlideRequestOptions) super.p(resourceId);
    }

    @Override
    public GlideRequestOptions q(int resourceId) {
        return (GlideRequestOptions) super.q(resourceId);
    }

    @Override
    public GlideRequestOptions r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @Override
    public GlideRequestOptions X() {
        return (GlideRequestOptions) super.X();
    }

    @Override
    public GlideRequestOptions a0(int width, int height) {
        return (GlideRequestOptions) super.a0(width, height);
    }

    @Override
    public GlideRequestOptions b0(int resourceId) {
        return (GlideRequestOptions) super.b0(resourceId);
    }

    @Override
    public GlideRequestOptions c0(Drawable drawable) {
        return (GlideRequestOptions) super.c0(drawable);
    }

    @Override
    public GlideRequestOptions d0(Priority priority) {
        return (GlideRequestOptions) super.d0(priority);
    }

    @Override
    public <Y> GlideRequestOptions i0(d.e.a.d.i_2<Y> option, Y value) {
        return (GlideRequestOptions) super.i0(option, value);
    }

    @Override
    public GlideRequestOptions j0(d.e.a.d.g_2 signature) {
        return (GlideRequestOptions) super.j0(signature);
    }

    @Override
    public GlideRequestOptions k0(float sizeMultiplier) {
        return (GlideRequestOptions) super.k0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions l0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.l0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions m0(n_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.m0(transformation);
    }

    @Override
    public GlideRequestOptions r0(boolean skip) {
        return (GlideRequestOptions) super.r0(skip);
    }

    @Override
    public GlideRequestOptions a(d.e.a.h.a<?> o) {
        return (GlideRequestOptions) super.a(o);
    }

    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    public GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    public GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    /**
     * Cloning must keep the subtype, or every later cast in a chain would fail.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}

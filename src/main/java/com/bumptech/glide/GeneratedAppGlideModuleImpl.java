/*
 * Hands every Glide configuration hook to the single DefaultGlideModule made in the constructor
 * and excludes no other modules. It also supplies a factory that builds GlideRequestManager, so
 * each request manager Glide hands out is that subclass.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;

import app.glide.GlideRequestManager;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.weldatra.advodroid.imageloading.DefaultGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor makes of the app's module (DefaultGlideModule): Glide loads it
 * by this name, applies the module's options and builds the app's GlideRequestManager, which
 * GlideUtils and the image loaders cast to.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final DefaultGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new DefaultGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The app module decides whether Glide also reads modules declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set leaves every other discovered module active.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches the factory's build signature, so Glide's arguments go
        // straight to GlideRequestManager.
        return GlideRequestManager::new;
    }
}

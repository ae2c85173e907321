/*
 * Supplies ImageLoader: get() takes an ImageLoaderImpl from imageLoaderProvider and returns it,
 * typed as the interface, through DatabaseModule.provideImageLoader.
 */
package app.di.module;

import app.data.image.ImageLoader;
import app.data.image.ImageLoaderImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final DatabaseModule module;

  private final Provider<ImageLoaderImpl> imageLoaderProvider;

  public ImageLoaderFactory(DatabaseModule module, Provider<ImageLoaderImpl> imageLoaderProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ImageLoader get() {
    // The implementation is fetched on each call; this factory stores none.
    return proxyProvideImageLoader(module, imageLoaderProvider.get());
  }

  public static ImageLoader proxyProvideImageLoader(DatabaseModule instance,
      ImageLoaderImpl imageLoader) {
    // The module returns its argument as is, so the only added step is the null check, which
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(imageLoader));
  }
}

/*
 * Singleton with an injectable no-argument constructor, so the injector builds one shared
 * instance.
 */
package app.data.image;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The ImageLoader DatabaseModule provides.
 */
@Singleton
public class ImageLoaderImpl implements ImageLoader {

    @Inject
    public ImageLoaderImpl() {
    }
}

package app.data.image;

/**
 * Image loading service, bound in DatabaseModule to ImageLoaderImpl. Screens load images through
 * GlideImageLoader directly, so it declares nothing.
 */
public interface ImageLoader {
}

/*
 * View helpers that color a view from the cached accent color and load a rounded, center-cropped
 * image through Glide. setBackgroundColorFromTheme replaces the background with a flat accent
 * color. tintBackground keeps the existing background and multiplies it by the accent.
 */
package app.ui.widget;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.consent.LandingAssets;
import app.glide.GlideImageLoader;
import app.glide.RoundedCornersTransformation;

public class ShimmerAnimator {
    public static void setBackgroundColorFromTheme(View view, Object obj) {
        view.setBackgroundColor(LandingAssets.getCacheColorAccent(view.getContext()));
    }

    public static void loadCroppedImage(ImageView imageView, int resourceId, int radius) {
        // Center-crop is applied before the rounding transform with CornerType.TOP, so the radius
        // is applied to the cropped image.
        GlideImageLoader.buildResourceRequest(imageView.getContext(), resourceId).centerCrop().transform(new RoundedCornersTransformation(radius, RoundedCornersTransformation.CornerType.TOP)).into(imageView);
    }

    public static void tintBackground(View view, Object obj) {
        int cacheColorAccent = LandingAssets.getCacheColorAccent(view.getContext());
        Drawable drawable = view.getBackground();
        // A view without a background is left unchanged.
        if (drawable != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                drawable.setColorFilter(new PorterDuffColorFilter(cacheColorAccent, PorterDuff.Mode.MULTIPLY));
            } else {
                drawable.setColorFilter(new PorterDuffColorFilter(cacheColorAccent, PorterDuff.Mode.MULTIPLY));
            }
            view.setBackground(drawable);
        }
    }
}

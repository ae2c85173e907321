/*
 * Builds a screen background as an RxJava Single. It uses the current account's program image,
 * blurred or not depending on the cache flag, and covers it with a gradient in the secondary cache
 * color. When no image exists it uses a plain color instead. The work runs when the Single is
 * subscribed.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.weldatra.advodroid.cache.CacheManager;

import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.ui.colors.ColorUtils;

import io.reactivex.Single;

public class DrawableFactory {
    public Single<Drawable> createBackground(Context context) {
        return Single.create(emitter -> {
            Drawable drawable;
            if (CacheManager.instance.getProgramDataCache().isBlurEnabled()) {
                drawable = LandingAssets.getProgramBlurredDrawable(context, AppPreferences.getCurrentAccountKey());
            } else {
                drawable = LandingAssets.getProgramLandingDrawable(context, AppPreferences.getCurrentAccountKey());
            }
            GradientDrawable gradientDrawable = null;
            int cacheColorSecondary = LandingAssets.getCacheColorSecondary(context);
            // With no image there is nothing to overlay, so the secondary color alone becomes the
            // background and no gradient is built.
            if (drawable == null) {
                drawable = new ColorDrawable(cacheColorSecondary);
            } else {
                gradientDrawable = new GradientDrawable();
                // The gradient runs from the secondary color passed through ColorUtils.withAlpha
                // with 0.7f to the same color with 0.5f.
                gradientDrawable.setColors(new int[]{ColorUtils.withAlpha(cacheColorSecondary, 0.7f), ColorUtils.withAlpha(cacheColorSecondary, 0.5f)});
                gradientDrawable.setGradientType(0);
            }
            if (gradientDrawable != null) {
                // LayerDrawable draws its layers in array order, so the gradient sits on top of
                // the image.
                drawable = new LayerDrawable(new Drawable[]{drawable, gradientDrawable});
            }
            // A subscriber that has disposed in the meantime receives nothing.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(drawable);
            }
        });
    }
}

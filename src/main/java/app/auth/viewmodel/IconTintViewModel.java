/*
 * An observable model holding one bound text property, plus a static helper that tints two icons:
 * the first with the cached accent color and the second white.
 */
package app.auth.viewmodel;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.consent.LandingAssets;
import app.ui.colors.UiUtils;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Observable model for tinting biometric icons
 */
public class IconTintViewModel extends BaseObservable {

    public String text;

    public static void tintIcons(ImageView image1, ImageView image2) {

        UiUtils.tintDrawable(image1.getDrawable().mutate(),
                        LandingAssets.getCacheColorAccent(image1.getContext()));
        // Both colors are resolved from image1's context. Each drawable is mutated first, so the
        // tint stays local to that view.
        UiUtils.tintDrawable(image2.getDrawable().mutate(),
                ContextCompat.getColor(image1.getContext(), R.color.white));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(87);
    }
}

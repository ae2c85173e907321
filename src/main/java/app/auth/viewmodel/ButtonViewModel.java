/*
 * An observable holder for a call-to-action button's title, subtitle, caption and visibility, plus
 * a static styling helper. Each setter stores its value and then notifies data binding with a
 * fixed property id, so bound views refresh; the getters just return the fields.
 */
package app.auth.viewmodel;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.consent.LandingAssets;
import app.ui.colors.UiUtils;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Model for styling and controlling a call to action button in a view
 */
public class ButtonViewModel extends BaseObservable {

    public String title;
    public String subtitle;
    public String caption;
    public boolean visible;

    /**
     * buttonViewModel is never read: every button gets a white right arrow, white text and the
     * cached accent color as its background.
     */
    public static void styleButton(final Button button, ButtonViewModel buttonViewModel) {

        Drawable arrow = ContextCompat.getDrawable(button.getContext(), R.drawable.arrow_right);
        // mutate() gives this drawable its own state, so tinting it white does not change other
        // users of the same resource.
        UiUtils.tintDrawable(arrow.mutate(), Color.WHITE);
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(LandingAssets.getCacheColorAccent(button.getContext()));
    }

    public boolean isVisible() {
        return visible;
    }

    public String getCaption() {
        return caption;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(55);
    }

    public void setCaption(String caption) {
        this.caption = caption;
        notifyPropertyChanged(71);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(87);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(130);
    }
}

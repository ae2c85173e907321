/*
 * The observable model behind the fingerprint prompt. It holds the message text, styles the
 * prompt's frame and icon, and lets the cancel button report a cancel. onCancelClick posts the
 * same FINGERPRINT_CANCEL result that the fingerprint callback posts, so subscribers get identical
 * events for a user cancel and a reader-side cancel.
 */
package app.auth.viewmodel;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.consent.LandingAssets;
import app.consent.UiConstants.FingerprintResult;
import app.ui.colors.UiUtils;

import com.weldatra.advodroid.events.FingerprintVerificationEvent;
import com.weldatra.hhe.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Observable model for the fingerprint prompt
 */
public class FingerprintViewModel extends BaseObservable {

    public String message;

    public FingerprintViewModel() {
    }

    public static void bindFingerprintLayout(FrameLayout frameLayout, ImageView fingerprint) {
        Drawable drawable = ContextCompat.getDrawable(frameLayout.getContext(), R.drawable.fingerprint_background);
        UiUtils.tintDrawable(drawable, LandingAssets.getCacheColorAccent(frameLayout.getContext()));

        frameLayout.setBackground(drawable);

        // The icon is mutated before it is tinted white, so only this view's copy changes.
        UiUtils.tintDrawable(fingerprint.getDrawable().mutate(),
                        ContextCompat.getColor(fingerprint.getContext(), R.color.white));

    }

    public String getMessage() {
        return message;
    }

    public void onCancelClick() {
        EventBus.getDefault().post(new FingerprintVerificationEvent(FingerprintResult.FINGERPRINT_CANCEL));
    }

    public void setMessage(String message) {
        this.message = message;
        // Property id 54 is the one bound views observe for the message.
        notifyPropertyChanged(54);
    }

}

/*
 * A single static binding that sets the text when one is given and always applies the cached
 * accent colour. The colour is therefore set again on every binding pass, even when the text is
 * null.
 */
package app.fingerprint.viewmodel;

import android.widget.TextView;

import app.consent.LandingAssets;

/**
 * Binding adapter for the label of the fingerprint (session guard) screen.
 */
public final class LabelBindings {

    private LabelBindings() {
    }

    /**
     * Colours the label with the program's accent colour, like the fingerprint icon beside it. A
     * null text keeps the label's current text; the text itself is normally bound from the model.
     */
    public static void bindLabel(TextView label, String text) {
        if (text != null) {
            label.setText(text);
        }
        label.setTextColor(LandingAssets.getCacheColorAccent(label.getContext()));
    }
}

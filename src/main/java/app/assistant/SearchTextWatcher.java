/*
 * Reports only the moments when an edited field switches between empty and non-empty.
 * afterTextChanged compares the new state with hasText and calls the listener once per switch,
 * ignoring every other edit.
 */
package app.assistant;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class SearchTextWatcher implements TextWatcher {
    /**
     * Starts true, so a first edit that leaves the field empty reports false, while a first edit
     * that leaves text reports nothing.
     */
    public boolean hasText = true;
    public TextChangeListener listener;

    public SearchTextWatcher(TextChangeListener listener) {
        Objects.requireNonNull(listener, "Listener cannot be null");
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable counts as empty, as does one of length zero.
        boolean hasTextNow = editable != null && StringUtils.isNotEmpty(editable);
        if (hasText != hasTextNow) {
            hasText = hasTextNow;
            listener.onHasTextChanged(hasTextNow);
        }
    }

    public interface TextChangeListener {
        void onHasTextChanged(boolean hasText);
    }
}

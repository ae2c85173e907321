/*
 * Callback for a string-resource message with optional format arguments.
 */
package app.submit.di.sources;

import androidx.annotation.StringRes;

public interface MessageListener {
    void onMessage(@StringRes int message, Object... args);
}

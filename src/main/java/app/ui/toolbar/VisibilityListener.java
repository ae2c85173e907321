/*
 * Callback that reports a single boolean visibility change to its implementer.
 */
package app.ui.toolbar;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visibility);
}

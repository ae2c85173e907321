package app.shared.core.ui;

import androidx.appcompat.widget.Toolbar;

/**
 * An activity that takes the toolbar of the fragment it hosts as its action bar.
 */
public interface ToolbarHost {
    void setupToolbar(Toolbar toolbar, String title, boolean showBackButton);
}

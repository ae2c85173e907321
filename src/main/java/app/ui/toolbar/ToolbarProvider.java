/*
 * Lets a component hand out the Toolbar it holds to callers.
 */
package app.ui.toolbar;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarProvider {
    Toolbar getToolbar();
}

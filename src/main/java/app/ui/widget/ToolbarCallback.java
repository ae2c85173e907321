/*
 * Callback that receives a Toolbar together with a title string and a boolean flag.
 */
package app.ui.widget;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarCallback {
    void onToolbarChanged(Toolbar toolbar, String title, boolean flag);
}

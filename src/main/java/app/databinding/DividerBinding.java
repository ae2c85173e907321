/*
 * Holds the one divider view a subclass finds in its layout; with no variables, a subclass only
 * passes that view and its observed field count up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout that is a single divider view with no variables.
 */
public abstract class DividerBinding extends ViewDataBinding {
    public final View dividerView;

    public DividerBinding(Object bindingComponent, View root, int localFieldCount, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
    }
}

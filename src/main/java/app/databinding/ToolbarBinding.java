/*
 * Abstract data-binding base that keeps the included layout's Toolbar in a final field set at
 * construction. The other arguments go unchanged to ViewDataBinding, and nothing else is bound.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the toolbar layout that screens include: a single toolbar and no variables.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}

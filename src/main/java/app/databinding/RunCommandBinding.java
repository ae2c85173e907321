/*
 * Declares the header variable and an abstract setter but binds nothing itself; a subclass's
 * setHeader decides what a new header does.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the run-command bar included at the top of the assistant screens; its one
 * variable is the header text the bar shows.
 */
public abstract class RunCommandBinding extends ViewDataBinding {
    public String header;

    public RunCommandBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHeader(String header);
}

/*
 * Holds an AppCompatImageView icon and a TextView for an empty-state layout.
 * InboxEmptyStateBinding2 fills both from its mapped slots 1 and 2 and adds no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding2 extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final TextView text;
    public EmptyStateBinding2(Object bindingComponent, View root_, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , TextView text
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.icon = icon;
        this.text = text;
    }
}

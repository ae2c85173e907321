/*
 * Binding with no views or variables beyond its root, passing construction straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {
    public PlaceholderBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}

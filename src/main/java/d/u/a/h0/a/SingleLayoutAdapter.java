/*
 * Base for adapters whose rows all use one layout: getItemType returns the constructor's layout id
 * for every position.
 */
package d.u.a.h0.a;

import androidx.databinding.ViewDataBinding;

import app.ui.databinding.BindingAdapter;

public abstract class SingleLayoutAdapter<T extends ViewDataBinding> extends BindingAdapter<T> {
    public final int layoutId;

    public SingleLayoutAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getItemType(int position) {
        return layoutId;
    }
}

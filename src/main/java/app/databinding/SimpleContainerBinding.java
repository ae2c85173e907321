/*
 * Wraps one LinearLayout container and exposes an ActionListener and a GroupCardItem as public
 * fields; with no setters here, callers assign them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.profile.cards.GroupCardItem;
import app.profile.ActionListener;

public abstract class SimpleContainerBinding extends ViewDataBinding {
    public final LinearLayout container;

    public ActionListener presenter;

    public GroupCardItem viewModel;

    public SimpleContainerBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.container = linearLayout;
    }
}

package app.databinding;

import android.view.View;

/**
 * Base binding for a title and icon layout; the concrete binding fills mViewModel.
 */
public abstract class TextImageBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;

    public app.assistant.cards.TodosCard mViewModel;

    public TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title, android.widget.ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
    }
}

/*
 * Base binding that holds one LinearLayout container and a poll-option model field; a concrete
 * subclass supplies the container through the constructor and fills the model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.assistant.cards.ResultPollOption;

public abstract class ContainerBinding extends ViewDataBinding {

    // variables
    public ResultPollOption mViewModel;
    // views
    public final LinearLayout container;

    public ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}

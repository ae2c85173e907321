/*
 * Base binding for a row with primary and secondary text and an icon on each side; a concrete
 * subclass passes the four views in and binds from the card, handler and selection fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantCardBase;

public abstract class TextImageBinding2 extends ViewDataBinding {

    // variables
    public AssistantCardBase mViewModel;
    public AssistantUserActionsHandler mPresenter;
    /**
     * Selection flag kept next to the model and handler for a subclass to bind; it is false until
     * set.
     */
    public boolean mIsSelected;
    // views
    public final TextView primaryText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView secondaryText;

    public TextImageBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryText
        , ImageView leftIcon
        , ImageView rightIcon
        , TextView secondaryText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.secondaryText = secondaryText;
    }
}

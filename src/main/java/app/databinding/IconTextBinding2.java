/*
 * Pairs an icon and a label with two bindable slots, a ShareTargetViewModel header model and a
 * BindingCallback card model. Each slot is set through an abstract setter that a subclass must
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.share.target.ShareTargetViewModel;
import app.ui.databinding.BindingCallback;

public abstract class IconTextBinding2 extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    public ShareTargetViewModel mHeaderModel;
    public BindingCallback mCardModel;


    /**
     * Stores the two views after the base class has recorded the root.
     */
    public IconTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setCardModel(BindingCallback cardModel);

    public abstract void setHeaderModel(ShareTargetViewModel headerModel);
}

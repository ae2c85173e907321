/*
 * Abstract binding for the login pill layout. It holds the layout's button, container and spacer
 * views and a PillViewModel variable, and leaves setItem to subclasses. The static inflate methods
 * create the layout through the data binding library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;
import com.weldatra.hhe.android.googleplay.R;

import app.login.binding.PillViewModel;

/**
 * Binding for the login pill layout.
 */
public abstract class LoginPillBinding extends  ViewDataBinding {

    public final AutoDecodeButton button;
    /**
     * Holds the bound view model that getItem returns.
     */
    public PillViewModel item;
    public final LinearLayout container;
    public final View spacer;

    public LoginPillBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AutoDecodeButton button, LinearLayout container, View spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.spacer = spacer;
    }

    public abstract void setItem(PillViewModel item);

    public PillViewModel getItem(){
        return item;
    }

    public static LoginPillBinding inflate(LayoutInflater inflater) {
        // Uses the binding component the data binding library has set as its default.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginPillBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (LoginPillBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.login_pill_layout, null, false, bindingComponent);
    }
}

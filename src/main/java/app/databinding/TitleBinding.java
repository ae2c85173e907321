/*
 * Exposes one title text view and keeps a FormField slot and an OrgChartCallbacks slot for a
 * subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.model.FormField;
import app.userprofile.di.OrgChartCallbacks;

public abstract class TitleBinding extends ViewDataBinding {
    public final TextView title;
    
    public FormField mField;
    public OrgChartCallbacks mCallbacks;
    
    public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

}

/*
 * Holds a root layout, a text view and a container for search examples, and inflates the
 * command_search_examples layout itself through the static inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.hhe.android.googleplay.R;

public abstract class SearchExamplesBinding extends ViewDataBinding {
    public final LinearLayout examplesContainer;
    public final TextView examplesText;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments come in root, container, text order, which differs from field order.
     */
    public SearchExamplesBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.examplesContainer = linearLayout;
        this.examplesText = textView;
    }

    public static SearchExamplesBinding inflate(LayoutInflater layoutInflater) {
        // Passes the default binding component, so both entry points inflate the same layout.
        return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchExamplesBinding inflateWith(LayoutInflater layoutInflater, Object obj) {
        // No parent is given and attachment is off, so the returned root is detached and must be
        // added by the caller.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.command_search_examples, null, false, obj);
    }
}

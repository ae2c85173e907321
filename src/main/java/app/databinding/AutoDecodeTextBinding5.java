/*
 * Holds two text views of a layout together with slots for an ApiButtonModel and an
 * ApiButtonListener. The abstract class only stores the views and leaves the binding of both slots
 * to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.assistant.ApiButtonListener;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class AutoDecodeTextBinding5 extends ViewDataBinding {
    public final AutoDecodeTextView primaryText;
    public final AutoDecodeTextView secondaryText;
    public ApiButtonListener mListener;
    public ApiButtonModel mButtonModel;


    public AutoDecodeTextBinding5(Object _bindingComponent, View _root, int _localFieldCount
            , AutoDecodeTextView primaryText
            , AutoDecodeTextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}

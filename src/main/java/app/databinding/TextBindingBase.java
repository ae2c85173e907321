/*
 * Keeps the single AutoDecodeTextView in a final field fixed at construction and passes
 * bindingComponent, root and localFieldCount unchanged to ViewDataBinding. textView is the only
 * handle a caller has for setting content.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

/**
 * Base binding for a layout made of one decoding text view; the row declares no variables, its
 * caller sets the text and the click.
 */
public abstract class TextBindingBase extends ViewDataBinding {
    public final AutoDecodeTextView textView;

    public TextBindingBase(Object bindingComponent, View root, int localFieldCount, AutoDecodeTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}

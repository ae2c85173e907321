/*
 * Holds the AutoDecodeTextView of a layout and the text meant for it; a concrete subclass
 * implements setText to store and bind that string.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

/**
 * The text field holds the last value given to setText, for the subclass to bind.
 */
public abstract class DecodeTextBinding extends ViewDataBinding {
    public final AutoDecodeTextView decodedText;
    public String text;

    public DecodeTextBinding(Object obj, View view, int localFieldCount, AutoDecodeTextView autoDecodeTextView) {
        super(obj, view, localFieldCount);
        this.decodedText = autoDecodeTextView;
    }

    public abstract void setText(String str);
}

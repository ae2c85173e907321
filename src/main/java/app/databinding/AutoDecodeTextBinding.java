/*
 * Holds the AutoDecodeTextView of a message row, passed in by a subclass constructor, next to a
 * plain, unobserved viewModel field for the AssistantMessage it shows.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

import assistant.model.AssistantMessage;

/**
 * Base binding for a row made of one decoding text view that shows an assistant message.
 */
public abstract class AutoDecodeTextBinding extends ViewDataBinding {
    public final AutoDecodeTextView textView;
    public AssistantMessage viewModel;

    public AutoDecodeTextBinding(Object bindingComponent, View root, int localFieldCount, AutoDecodeTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}

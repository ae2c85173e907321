/*
 * Pairs a thumbnail image and a text label with two slots, an AssistantResultEntry and a
 * ValueCallback, which a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import assistant.model.AssistantResultEntry;
import app.assistant.binding.ValueCallback;

public abstract class ThumbnailTextBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final TextView label;
    public AssistantResultEntry mEntry;
    public ValueCallback mCallback;


    /**
     * Both views are stored after the base constructor records the root and the observed-field
     * count.
     */
    public ThumbnailTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView thumbnail
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.label = label;
    }
}

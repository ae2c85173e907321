/*
 * Base binding for a row with an icon and two auto-decoding text views; a concrete subclass passes
 * the three views to the constructor and binds from the presenter and entry fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

import assistant.model.AssistantResultEntry;
import app.assistant.binding.ValueCallback;

public abstract class AutoDecodeBinding extends ViewDataBinding {

    // variables
    public ValueCallback mPresenter;
    public AssistantResultEntry mViewModel;
    // views
    public final ImageView icon;
    public final AutoDecodeTextView titleText;
    public final AutoDecodeTextView subtitleText;

    public AutoDecodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , AutoDecodeTextView titleText
        , AutoDecodeTextView subtitleText
        ) {
        // The parent class receives the root view and the number of observed fields before the
        // three view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

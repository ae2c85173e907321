/*
 * Gives typed access to one detail row: a nested ObservableBinding header, an AutoDecodeTextView
 * and the row LinearLayout, with the AssistantMessage and the row's index as bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

import assistant.model.AssistantMessage;

public abstract class DetailRowBinding extends ViewDataBinding {
    public final ObservableBinding header;
    public final AutoDecodeTextView text;
    public final LinearLayout row;
    public AssistantMessage mMessage;
    /**
     * A boxed Integer with no initializer, so it holds null until a value is assigned.
     */
    public Integer mRowIndex;

    public DetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ObservableBinding header, AutoDecodeTextView text, LinearLayout row) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.text = text;
        this.row = row;
    }

}

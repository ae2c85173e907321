/*
 * Abstract data-binding base for one channel list row, holding the row's title TextView passed in
 * by a subclass and the bound ChannelSelectionModel.
 */
package app.submit.channel;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChannelItemBinding extends ViewDataBinding {
    public final TextView titleView;

    public ChannelSelectionModel item;

    public ChannelItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}

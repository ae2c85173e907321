/*
 * Abstract base for a channel-selection row binding. It holds five views and two bound variables,
 * a ChannelSelectionModel item and a ChannelItemBinder, for a subclass to fill and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.submit.channel.ChannelItemBinder;
import app.submit.channel.ChannelSelectionModel;
import com.weldatra.advodroid.submitcontent.channelselection.ActionCheckedTextView;

public abstract class ChannelSelectionBinding3 extends ViewDataBinding {

    public final TextView nameText;

    public final ImageView iconImage;

    public final ImageView checkIcon;

    public final TextView detailText;

    public final ActionCheckedTextView actionCheckBox;

    /**
     * Both variable fields are plain public fields with no setters here, so nothing in this class
     * reacts when they are assigned.
     */
    public ChannelSelectionModel channelItem;

    public ChannelItemBinder channelModel;

    public ChannelSelectionBinding3(Object bindingComponent, View root , int localFieldCount, TextView nameText, ImageView iconImage, ImageView checkIcon, TextView detailText, ActionCheckedTextView actionCheckBox) {
        super(bindingComponent, root, localFieldCount);
        this.nameText =  nameText;
        this.iconImage =  iconImage;
        this.checkIcon =  checkIcon;
        this.detailText =  detailText;
        this.actionCheckBox =  actionCheckBox;
    }

}

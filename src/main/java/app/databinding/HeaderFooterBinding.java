/*
 * Abstract binding base holding title, subtitle and icon views, plus an AssistantItem header
 * variable and an AssistantUserActionsHandler footer variable. Both variables are public fields
 * with no setters in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantItem;

public abstract class HeaderFooterBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public AssistantItem headerItem;

    public AssistantUserActionsHandler footerItem;

    public HeaderFooterBinding(Object bindingComponent, View root , int localFieldCount, TextView titleText, ImageView iconImage, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText =  titleText;
        this.iconImage =  iconImage;
        this.subtitleText =  subtitleText;
    }

}

/*
 * Holds the views of a profile header row (title and subtitle text, avatar and icon images, a
 * content layout and a root layout) and its ServiceItem model and actions handler. A concrete
 * subclass supplies the views and binds the two variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.ServiceItem;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {
   public ServiceItem model;
   public AssistantUserActionsHandler viewModel;
   public final LinearLayout contentLayout;
   public final ImageView avatarImage;
   public final ImageView iconImage;
   public final ConstraintLayout rootLayout;
   public final TextView subtitleText;
   public final TextView titleText;

   /**
    * Views arrive in this parameter order and are stored by matching name.
    */
   public ProfileHeaderBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinearLayout contentLayout, ImageView avatarImage, ImageView iconImage, ConstraintLayout rootLayout, TextView subtitleText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.contentLayout = contentLayout;
      this.avatarImage = avatarImage;
      this.iconImage = iconImage;
      this.rootLayout = rootLayout;
      this.subtitleText = subtitleText;
   }
}

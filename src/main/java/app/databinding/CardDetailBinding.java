/*
 * Holds the views of a detail card layout (title, subtitle, label, value and footer text, icon and
 * thumbnail images, detail and action layouts, and an action button) together with a PollCard
 * model and an actions handler. A concrete subclass supplies the views and binds the two
 * variables; this class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.PollCard;

public abstract class CardDetailBinding extends ViewDataBinding {
   public final ImageView iconImage;
   public final ConstraintLayout rootLayout;
   public final TextView subtitleText;
   public final ImageView thumbnailImage;
   public final Button actionButton;
   public final LinearLayout actionsLayout;
   public PollCard model;
   public AssistantUserActionsHandler viewModel;
   public final TextView footerText;
   public final LinearLayout detailsLayout;
   public final TextView labelText;
   public final TextView titleText;
   public final TextView valueText;

   /**
    * Each view argument is stored in the field of the same name, so callers must pass views in
    * this parameter order, which differs from the field declaration order.
    */
   public CardDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, ImageView iconImage, ImageView thumbnailImage, LinearLayout detailsLayout, ConstraintLayout rootLayout, TextView footerText, LinearLayout actionsLayout, TextView labelText, Button actionButton, TextView valueText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.iconImage = iconImage;
      this.thumbnailImage = thumbnailImage;
      this.detailsLayout = detailsLayout;
      this.rootLayout = rootLayout;
      this.footerText = footerText;
      this.actionsLayout = actionsLayout;
      this.labelText = labelText;
      this.actionButton = actionButton;
      this.valueText = valueText;
   }
}

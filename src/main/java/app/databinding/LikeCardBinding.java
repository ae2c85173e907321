/*
 * Holds the views of a feed card with an action button, like button, share and more icons, media
 * and badge images, a caption and a footer, together with a FeedItemViewModel and FeedItemActions.
 * A concrete subclass implements the two abstract setters to bind them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.customviews.FeedItemActions;
import app.feedbinding.FeedItemViewModel;
import com.weldatra.advodroid.customviews.LikeButton;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeButton;

public abstract class LikeCardBinding extends ViewDataBinding {
   public final AutoDecodeButton actionButton;
   /**
    * The same view as actionButton: the card's acknowledge button.
    */
   public final AutoDecodeButton acknowledgeButton;
   public final ImageView badgeImage;
   public final TextView captionText;
   public final ImageView iconImage;
   public final TextView titleText;
   public final LikeButton likeButton;
   public final Guideline guideline;
   public final LinearLayout footerLayout;
   public final ImageView mediaImage;
   public final ImageView moreIcon;
   public final ImageView shareIcon;
   public FeedItemViewModel viewModel;
   public FeedItemActions model;

   public LikeCardBinding(Object bindingComponent, View root, int localFieldCount, AutoDecodeButton actionButton, ImageView iconImage, TextView titleText, ImageView badgeImage, Guideline guideline, TextView captionText, LikeButton likeButton, LinearLayout footerLayout, ImageView mediaImage, ImageView shareIcon, ImageView moreIcon) {
      super(bindingComponent, root, localFieldCount);
      this.actionButton = actionButton;
      // Both fields receive the same view argument, so code using either name acts on a single
      // button.
      this.acknowledgeButton = actionButton;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.badgeImage = badgeImage;
      this.guideline = guideline;
      this.captionText = captionText;
      this.likeButton = likeButton;
      this.footerLayout = footerLayout;
      this.mediaImage = mediaImage;
      this.shareIcon = shareIcon;
      this.moreIcon = moreIcon;
   }

   /**
    * Implemented by the concrete binding; this class keeps the model and viewModel fields for it
    * to fill.
    */
   public abstract void setModel(FeedItemActions model);

   public abstract void setViewModel(FeedItemViewModel viewModel);
}

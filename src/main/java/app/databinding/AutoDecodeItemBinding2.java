/*
 * Holds the views of an item layout: an auto-decode text view, title and subtitle text, an icon
 * and an avatar image. It also holds the model, viewModel and index variables, which a concrete
 * subclass binds to those views. The constructor only stores the views handed in by that subclass,
 * along with the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AvatarItem;
import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class AutoDecodeItemBinding2 extends ViewDataBinding {
   public final AutoDecodeTextView autoDecodeText;
   public final ImageView avatarImage;
   public final ImageView iconImage;
   public AssistantUserActionsHandler model;
   public AvatarItem viewModel;
   public Integer index;
   public final TextView subtitleText;
   public final TextView titleText;

   public AutoDecodeItemBinding2(Object bindingComponent, View root, int localFieldCount, AutoDecodeTextView autoDecodeText, TextView titleText, ImageView iconImage, ImageView avatarImage, TextView subtitleText) {
      super(bindingComponent, root, localFieldCount);
      this.autoDecodeText = autoDecodeText;
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.avatarImage = avatarImage;
      this.subtitleText = subtitleText;
   }
}

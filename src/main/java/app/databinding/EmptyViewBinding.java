/*
 * Holds the views of the multi-state empty view (a retry button, an icon and title and message
 * text) and its EmptyStateViewModel. The static inflate methods build it from that layout, and
 * storing the model is left to the concrete subclass's setStateModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feed.viewmodel.EmptyStateViewModel;
import com.weldatra.hhe.android.googleplay.R;

public abstract class EmptyViewBinding extends ViewDataBinding {
   public final Button retryButton;
   public EmptyStateViewModel stateModel;
   public final ImageView iconImage;
   public final TextView titleText;
   public final TextView messageText;

   public EmptyViewBinding(Object bindingComponent, View root, int localFieldCount, Button retryButton, ImageView iconImage, TextView titleText, TextView messageText) {
      super(bindingComponent, root, localFieldCount);
      this.retryButton = retryButton;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.messageText = messageText;
   }

   public static EmptyViewBinding inflate(LayoutInflater inflater) {
      // Delegates to the two-argument form with the library's default binding component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static EmptyViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
      // Inflates with no parent and without attaching, so the caller must add the root view to a
      // hierarchy itself.
      return (EmptyViewBinding) inflateInternal(inflater, R.layout.common_multi_state_empty_view, null, false, bindingComponent);
   }

   public EmptyStateViewModel getStateModel() {
      return this.stateModel;
   }

   public abstract void setStateModel(EmptyStateViewModel stateModel);
}

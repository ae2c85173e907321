/*
 * Holds a single text view for a profile form field, along with a FormField view model and
 * OrgChartCallbacks. The static inflate methods build it from its layout, and the concrete
 * subclass implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.userprofile.di.OrgChartCallbacks;
import app.profile.model.FormField;
import com.weldatra.hhe.android.googleplay.R;

public abstract class TextInputFieldBinding extends ViewDataBinding {
   public final AppCompatTextView textField;
   public FormField viewModel;
   public OrgChartCallbacks model;

   public TextInputFieldBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView textField) {
      super(bindingComponent, root, localFieldCount);
      this.textField = textField;
   }

   public static TextInputFieldBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static TextInputFieldBinding inflate(LayoutInflater inflater, Object bindingComponent) {
      // Inflates main_profile_text_input_field_item with no parent and without attaching, so the
      // caller places the root view itself.
      return (TextInputFieldBinding) inflateInternal(inflater, R.layout.main_profile_text_input_field_item, null, false, bindingComponent);
   }

   public abstract void setViewModel(FormField viewModel);
}

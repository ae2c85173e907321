/*
 * Abstract binding for a profile form text field. It holds the edit text, the end icon and the
 * input layout, plus two variables: the form callbacks and the field model, which subclasses set
 * through the abstract setters. The inflate methods inflate edit_profile_text_input_field_item and
 * return its binding. The getters return the stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;
import com.weldatra.hhe.android.googleplay.R;

import app.profile.model.FormField;
import app.userprofile.di.OrgChartCallbacks;

public abstract class EditProfileTextInputFieldBinding extends ViewDataBinding {
  public final TextInputEditTextNoAutofill editText;

  public final AppCompatImageView endIcon;

  public final TextInputLayout inputLayout;

  public OrgChartCallbacks mFormViewModel;

  public FormField mInputField;

  public EditProfileTextInputFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditTextNoAutofill editText, AppCompatImageView endIcon,
      TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.endIcon = endIcon;
    this.inputLayout = inputLayout;
  }

  public static EditProfileTextInputFieldBinding inflate(LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfileTextInputFieldBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, the root is not added to any hierarchy, and the
    // caller must attach it. Layout params from the XML root are not resolved against a parent.
    return ViewDataBinding.<EditProfileTextInputFieldBinding>inflateInternal(inflater, R.layout.edit_profile_text_input_field_item, null, false, component);
  }

  public abstract void setFormViewModel(OrgChartCallbacks formViewModel);

  public abstract void setInputField(FormField inputField);

  public OrgChartCallbacks getFormViewModel() {
    return mFormViewModel;
  }

  public FormField getInputField() {
    return mInputField;
  }
}

package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.profile.model.FormField;
import app.userprofile.di.OrgChartCallbacks;

/**
 * Pairs a Spinner and its AppCompatTextView label with two variables, a FormField and an
 * OrgChartCallbacks, which have no setters here.
 */
public abstract class SpinnerBinding extends ViewDataBinding {
  public final Spinner spinner;
  public final AppCompatTextView label;
  /**
   * Both variables are plain public fields that start as null.
   */
  public FormField adapterModel;
  public OrgChartCallbacks itemModel;
  public SpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinner, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.label = label;
  }
}

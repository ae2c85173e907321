/*
 * Holds the view references and bindable variables for a layout that pairs an included observable
 * layout with an AutoDecodeTextView. The constructor fixes the two views after the ViewDataBinding
 * setup. The message, position and callback fields stay mutable for subclasses to assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class AutoDecodeTextBaseBinding extends ViewDataBinding {
  public final ObservableBinding mIncludedLayout;

  public final AutoDecodeTextView mTextView;

  public assistant.model.AssistantMessage mCustomViewModel;

  public Integer mPosition;

  public app.assistant.search.CommandCallbacks mViewModel;

  public AutoDecodeTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObservableBinding includedLayout, AutoDecodeTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIncludedLayout = includedLayout;
    this.mTextView = textView;
  }
}

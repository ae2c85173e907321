/*
 * Wraps a layout holding a single AutoDecodeTextView and exposes it as textView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.autodecode.AutoDecodeTextView;

public abstract class AutoDecodeTextBinding2 extends ViewDataBinding {
  public final AutoDecodeTextView textView;
  public AutoDecodeTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AutoDecodeTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once, so the reference stays the same for the life of the binding.
    this.textView = textView;
  }
}

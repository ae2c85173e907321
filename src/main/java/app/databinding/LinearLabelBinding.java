/*
 * Abstract data-binding base that fixes a LinearLayout and a TextView label in its constructor. It
 * also exposes two mutable variable fields, a card view model and an actions handler, and does no
 * change tracking of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLabelBinding extends ViewDataBinding {
  public final LinearLayout mRoot;

  public final TextView mLabel;

  public app.assistant.cards.AssistantCard mViewModel;

  public d.u.a.assistant.AssistantUserActionsHandler mModel;

  public LinearLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRoot = root;
    this.mLabel = label;
  }
}

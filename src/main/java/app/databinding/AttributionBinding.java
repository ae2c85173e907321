/*
 * Binds an assistant card's observable text into a label and passes the card and its action
 * handler to AssistantBindings.bindAllItems on the root view. The setters store a variable, set
 * its dirty bit and request a rebind. executeBindings then copies and clears the bits under the
 * lock and applies only the parts whose bits are set. Bit 0x1 marks a change inside the observed
 * text field, 0x2 the handler, 0x4 the card, and 0x8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.AssistantCard;

public class AttributionBinding extends LinearLabelBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8.
   */
  public long mDirtyFlags = -1L;

  public AttributionBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 3 views: index 0 is the root LinearLayout, 1 the label and 2 the inner
    // LinearLayout handed to the superclass.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public AttributionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives one observable slot; slot 0 holds the card's text field,
    // registered during executeBindings.
    super(bindingComponent, root, 1, (LinearLayout) bindings[2],
        (TextView) bindings[1]
        );
    this.mRoot.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x8 alone passes both the 0xd text test and the 0xe item test,
        // so one pass reapplies everything.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeText((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0 (the whole field changed) counts. It sets 0x1, which lies in 0xd but not 0xe,
   * so the label is rewritten without calling bindAllItems again.
   */
  public final boolean onChangeText(ObservableField<String> Text, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Ids 1 and 50 are the layout's handler and card variables; any other id returns false so
      // the caller knows the variable is not declared here.
      if (1 == variableId) {
        setCardViewModel((AssistantUserActionsHandler) variable);
      }
      else if (50 == variableId) {
        setAttribution((AssistantCard) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setCardViewModel(AssistantUserActionsHandler CardViewModel) {
    // The handler's bit 0x2 only feeds bindAllItems, so the label is not touched when the handler
    // alone changes.
    mModel = CardViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void setAttribution(AssistantCard Attribution) {
    // The card's bit 0x4 is in both masks, so a new card refreshes the label and the bound items.
    mViewModel = Attribution;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AssistantUserActionsHandler cardViewModel = mModel;
    AssistantCard attribution = mViewModel;
    String attributionTextGet = null;
    ObservableField<String> attributionText = null;

    // Any bit in 0xd is also in 0xf, so the 0xd test alone decides whether this block runs.
    if ((dirtyFlags & 0xfL) != 0 && (dirtyFlags & 0xdL) != 0) {


            if (attribution != null) {
                // read attribution.text
                attributionText = attribution.observableText;
            }
            // Runs even when the field is null, which moves slot 0's listener off any earlier
            // card's text field.
            updateRegistration(0, attributionText);

            if (attributionText != null) {
                // read attribution.text.get()
                attributionTextGet = attributionText.get();
            }
        }
    // Example: after setCardViewModel alone the flags are 0x2; 0x2 & 0xe is nonzero so
    // bindAllItems runs, while 0x2 & 0xd is zero so the label keeps its text.
    if ((dirtyFlags & 0xeL) != 0) {
        AssistantBindings.bindAllItems(this.mRoot, attribution, cardViewModel);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.mLabel, attributionTextGet);
    }
  }
}

/*
 * Binds an assistant result card. A card entry and a value-callback presenter drive the title,
 * subtitle, data table and outer colour, and a tap on the card hands the entry's result to the
 * presenter. Setters and property callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the object lock, and refreshes only
 * the views whose mask meets them. The entry's nested result model is re-registered as observed
 * field 0 on each pass, so its property changes come back through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.assistant.binding.AssistantBindings;
import app.assistant.binding.ValueCallback;
import app.ui.listeners.ClickListener;
import assistant.model.AssistantResultEntry;

import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;

import java.util.List;

public class AssistantResultBinding extends CardBindingBase implements ClickListener.ClickCallback {

  /**
   * Both tables are null because this layout has no included layouts and no extra id-only views
   * for mapBindings to collect.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final CardView card;
  // listeners
  public final android.view.View.OnClickListener clickListener;

  // General
  // bits: 0x1 result, 0x2 presenter, 0x4 card model, 0x8 result property, 0x10 invalidate all
  public long dirtyFlags = -1;

  public AssistantResultBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a five-slot array from the layout's tagged views, and the next constructor
    // casts indices 0 to 4 back to their view types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public AssistantResultBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base class receives slots 3, 2 and 4 as title, subtitle and container. The tags are then
    // cleared, and the constructor ends with invalidateAll so that the first pass binds
    // everything.
    super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[2], (android.widget.LinearLayout) bindings[4]);
    this.mCardTitle.setTag(null);
    this.mCardSubtitle.setTag(null);
    this.mCardContainer.setTag(null);
    this.card = (CardView) bindings[0];
    this.card.setTag(null);
    this.container = (ConstraintLayout) bindings[1];
    this.container.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListener(this, 1);
    // Invalidate Root
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onResultFieldChange((AssistantResultModel) object, fieldId);
    }
    return false;
  }

  @Override
  public final void onViewClicked(int viewId, View view) {
    ValueCallback cardPresenter = mCardPresenter;
    AssistantResultEntry cardModel = mCardModel;
    // A tap is ignored unless both presenter and entry are set at click time, so a click before
    // binding does nothing.
    boolean hasCardPresenter = cardPresenter != null ? true : false;
    boolean hasCardModel = cardModel != null ? true : false;
    if (hasCardPresenter && hasCardModel) {
      cardPresenter.accept(cardModel.result);
    }
  }

  // variable ids come from the generated BR class
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other id returns false, which tells the caller that this layout has no such variable.
    if (37 == variableId) {
      setPresenter((ValueCallback) variable);
    } else if (50 == variableId) {
      setState((AssistantResultEntry) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Field id 0, meaning the whole object changed, marks 0x1 and id 51 marks 0x8. Any other id is
   * reported as not handled.
   */
  public final boolean onResultFieldChange(AssistantResultModel CardModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 51) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x2 is in none of the masks in executeBindings, so a new presenter changes no view.
   * onViewClicked reads the field afresh on every tap.
   */
  public void setPresenter(@Nullable ValueCallback CardPresenter) {
    this.mCardPresenter = CardPresenter;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  public void setState(@Nullable AssistantResultEntry CardModel) {
    this.mCardModel = CardModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copying and then clearing under the lock means a change that arrives during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    AssistantResultEntry cardModel = mCardModel;
    java.lang.String outerColor = null;
    java.lang.String description = null;
    java.lang.String title = null;
    List dataTable = null;

    // 0x1d covers the result, the entry, the result property and a full invalidate, so a
    // presenter-only change (0x2) skips this whole block.
    if ((dirtyFlags & 0x1dL) != 0) {
      if ((dirtyFlags & 0x14L) != 0 && cardModel != null) {
        outerColor = cardModel.label;
      }

      AssistantResultModel result = null;
      if (cardModel != null) {
        // read cardModel.result
        result = cardModel.result;
      }
      // Re-registering on each pass follows the entry to its current result. A null result removes
      // the observation of slot 0.
      updateRegistration(0, result);

      // Example: after setState alone (0x4), 0x15 matches, so title and description are re-read. A
      // change flagged 0x8 alone reaches only the data table.
      if ((dirtyFlags & 0x15L) != 0 && result != null) {
        description = result.getDescription();
        title = result.getTitle();
      }

      if (result != null) {
        dataTable = result.dataTable;
      }
    }

    if ((dirtyFlags & 0x15L) != 0) {
      // The description is written to mCardTitle and the title to mCardSubtitle. When there is no
      // result, null is passed to both.
      TextViewBindingAdapter.setText(this.mCardTitle, description);
      TextViewBindingAdapter.setText(this.mCardSubtitle, title);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      AssistantBindings.bindDataTable(this.mCardContainer, dataTable, true);
    }
    // The click listener is attached only on a full invalidate, because it never changes
    // afterwards.
    if ((dirtyFlags & 0x10L) != 0) {
      this.card.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      AssistantBindings.setOuterColor(this.container, outerColor);
    }
  }
}

/*
 * Binds an OptionsCard and an AssistantUserActionsHandler onto a list-item layout, filling its
 * texts, images, two item rows and three click targets. The setters and the observable-list
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them and refreshes only the views whose masks match. The card's
 * two slot entry lists are observed under local field ids 0 and 1, so adding or removing entries
 * rebinds the matching row. Clicks come back through onViewClicked with ids 1 to 3 and are
 * forwarded to the handler as it is at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.CardItemBase;
import app.assistant.cards.OptionsCard;
import app.glide.CropAnchor;
import app.programs.ViewBindings;
import app.ui.listeners.ClickListener;

import com.weldatra.advodroid.ui.common.DividerView;
import com.weldatra.hhe.android.googleplay.R;

public class FeedActionBinding extends ListItemBinding implements ClickListener.ClickCallback {

  /**
   * There are no included layouts, so mapBindings resolves only tagged views and the ids listed in
   * VIEW_IDS.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Maps view ids that carry no binding tag to slots 9 to 13 of the array built by mapBindings;
   * the second constructor casts those slots into the superclass views.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.details, 9);
    VIEW_IDS.put(R.id.bottom_barrier, 10);
    VIEW_IDS.put(R.id.bottom_divider, 11);
    VIEW_IDS.put(R.id.bt_reject_view, 12);
    VIEW_IDS.put(R.id.buttoDivider, 13);
  }

  /**
   * Set on rightIcon; it reports id 2, which calls handleCardButton with index 1.
   */
  public final View.OnClickListener secondClickListener;
  public final ConstraintLayout rootLayout;
  /**
   * Set on leftIcon; it reports id 3, which calls handleCardButton with index 0.
   */
  public final View.OnClickListener rejectClickListener;
  /**
   * Set on rootLayout; it reports id 1, which calls handleTodoAction.
   */
  public final View.OnClickListener rootClickListener;

  // one time init
  public long dirtyFlags = -1;

  // constructor
  public FeedActionBinding(DataBindingComponent bindingComponent, View root) {
    // 14 is the total number of view slots that mapBindings fills, matching indices 0 to 13 read
    // by the other constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
  }

  /**
   * Pending work means any dirty bit is set; this binding has no child bindings to consult.
   */
  @Override public boolean hasPendingBindings() {
    synchronized (this) {
                  if (dirtyFlags != 0) {
                      return true;
                  }
              }
      return false;
  }

  /**
   * Bit 0x10 stands for a full rebind: every mask tested against the setter bits in
   * executeBindings includes it, and it alone reattaches the click listeners.
   */
  @Override public void invalidateAll() {
    synchronized (this) {
                  dirtyFlags = 16;
              }
      requestRebind();
  }

  /**
   * Called when an observed ObservableArrayList changes; local id 0 is the first slot's entries
   * and 1 is the second slot's, as registered in executeBindings.
   */
  @Override public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                switch (localFieldId) {
        case 0 :
            return onChangeFirstSlotEntries((androidx.databinding.ObservableArrayList) object, fieldId);
        case 1 :
            return onChangeSecondSlotEntries((androidx.databinding.ObservableArrayList) object, fieldId);
    }
      return false;
  }

  /**
   * Field id 0 means any change to the list; it marks bit 0x2, which only the second-slot mask
   * 0x1e includes, so only container rebinds. Other ids return false.
   */
  public final boolean onChangeSecondSlotEntries(androidx.databinding.ObservableArrayList object, int fieldId) {
                if (fieldId == 0) {
                    synchronized (this) {
                                      dirtyFlags |= 0x2L;
                                      return true;
                                  }
                }
                    return false;
              }

  /**
   * Marks bit 0x1 for any change to the first slot's list; only the extraRow mask 0x1d includes
   * that bit.
   */
  public final boolean onChangeFirstSlotEntries(androidx.databinding.ObservableArrayList object, int fieldId) {
                if (fieldId == 0) {
                    synchronized (this) {
                                      dirtyFlags |= 0x1L;
                                      return true;
                                  }
                }
                    return false;
              }

  /**
   * Returns false for any id this layout does not own, so the caller can tell the variable was not
   * applied.
   */
  @Override public boolean setVariable(int variableId, Object variable) {
                  boolean variableSet = true;
                      if (1 == variableId) {
              setHandler((AssistantUserActionsHandler) variable);
          }        else  if (50 == variableId) {
              setActionItem((OptionsCard) variable);
          }        else {
              variableSet = false;
          }
              return variableSet;
      }

  /**
   * Marks bit 0x8, which is in both slot masks but not in the text mask 0x14, because bindItems
   * receives the handler and the text views do not.
   */
  public void setHandler(AssistantUserActionsHandler Handler) {
          this.mHandler = Handler;
          synchronized(this) {
          dirtyFlags |= 0x8L;
          }
          notifyPropertyChanged(1);
          super.requestRebind();
      }
  /**
   * Marks bit 0x4, which every content mask includes, since the card feeds the texts, the images
   * and both slots.
   */
  public void setActionItem(OptionsCard ActionItem) {
          this.mOptionsCard = ActionItem;
          synchronized(this) {
          dirtyFlags |= 0x4L;
          }
          notifyPropertyChanged(50);
          super.requestRebind();
      }

  @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears it under the lock, so bits set by a setter while this pass
        // runs are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OptionsCard summary = this.mOptionsCard;
        AssistantUserActionsHandler handler = this.mHandler;
        CardItemBase summaryFirstSlot = null;
        boolean summaryFirstSlotNotNull = false;
        String summaryHeader = null;
        String summaryFirstButtonText = null;
        String summarySecondButtonText = null;
        String summaryFooter = null;
        String summaryTag = null;
        String summarySummary = null;
        String summaryCaption = null;
        CardItemBase summarySecondSlot = null;
        boolean summarySecondSlotNotNull = false;

        // Example: when only the first slot's list changes, dirtyFlags is 0x1, so the 0x1d block
        // re-reads firstSlot while the 0x14 text block and the 0x1e second-slot block are skipped.
        if((dirtyFlags & 0x1fL) != 0) {
            if((dirtyFlags & 0x1dL) != 0) {

                if(summary != null) {
                    // read summary.firstSlot
                    summaryFirstSlot = summary.firstSlot;
                }

                summaryFirstSlotNotNull = summaryFirstSlot != null;
                if(summaryFirstSlotNotNull) {
                        // Bit 0x100 marks an existing first slot and gates reading and observing
                        // its entries below; 0x80 marks its absence.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Texts and image keys are read only when the card changed or on a full rebind; with a
            // null card they stay null and are passed on as null.
            if((dirtyFlags & 0x14L) != 0 && summary != null) {
                // read summary.header
                summaryHeader = summary.header;
                // read summary.getFirstButtonText()
                summaryFirstButtonText = summary.getFirstButtonText();
                // read summary.getSecondButtonText()
                summarySecondButtonText = summary.getSecondButtonText();
                // read summary.footer
                summaryFooter = summary.footer;
                // read summary.tag
                summaryTag = summary.tag;
                // read summary.summary
                summarySummary = summary.summary;
                // read summary.caption
                summaryCaption = summary.caption;
            }
            if((dirtyFlags & 0x1eL) != 0) {

                if(summary != null) {
                    // read summary.secondSlot
                    summarySecondSlot = summary.secondSlot;
                }

                summarySecondSlotNotNull = summarySecondSlot != null;
                if(summarySecondSlotNotNull) {
                        // Same pattern for the second slot: 0x40 gates reading and observing its
                        // entries.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        int summaryFirstSlotEntriesSize = 0;
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.ObservableArrayList summaryFirstSlotEntries = null;
            if (summaryFirstSlot != null) {
                // read summary.firstSlot.entries
                summaryFirstSlotEntries = summaryFirstSlot.entries;
            }
            // Points local field 0 at the current entries list so later changes reach
            // onChangeFirstSlotEntries; passing null drops the previous registration.
            updateRegistration(0, summaryFirstSlotEntries);
            if (summaryFirstSlotEntries != null) {
                summaryFirstSlotEntriesSize = summaryFirstSlotEntries.size();
            }
        }
        int summarySecondSlotEntriesSize = 0;
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.ObservableArrayList summarySecondSlotEntries = null;
            if (summarySecondSlot != null) {
                // read summary.secondSlot.entries
                summarySecondSlotEntries = summarySecondSlot.entries;
            }
            updateRegistration(1, summarySecondSlotEntries);
            if (summarySecondSlotEntries != null) {
                summarySecondSlotEntriesSize = summarySecondSlotEntries.size();
            }
        }
        // Keeps the count at 0 when there is no second slot; for example, a card without
        // secondSlot binds container with a null slot and a count of 0.
        if ((dirtyFlags & 0x1eL) == 0 || !summarySecondSlotNotNull) {
            summarySecondSlotEntriesSize = 0;
        }
        // The first slot's count follows the same rule: it is the entries size when the slot
        // exists and is being rebound, otherwise 0.
        int summaryFirstSlotItemCount = (dirtyFlags & 0x1dL) != 0 && summaryFirstSlotNotNull ? summaryFirstSlotEntriesSize : 0;
        if ((dirtyFlags & 0x1eL) != 0) {
            // container receives the second slot, its entry count and the handler.
            AssistantBindings.bindItems(this.container, summarySecondSlot, summarySecondSlotEntriesSize, handler);
        }
        // setText accepts null, so a missing card or field leaves the text views empty.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, summaryCaption);
            ViewBindings.loadImage(this.badge, summaryTag);
            ImageView arrow = this.arrow;
            // Passes header and summary to loadOverlayImage, together with the half_padding
            // dimension converted to pixels by getDimension and a left crop anchor.
            ViewBindings.loadOverlayImage(arrow, summaryHeader,
                    arrow.getResources().getDimension(R.dimen.half_padding), CropAnchor.LEFT, summarySummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, summaryFooter);
            // Content descriptions are set only on SDK level 4 or newer; they give the two icon
            // buttons accessibility labels taken from the card's button texts.
            if(getBuildSdkInt() >= 4) {
                this.leftIcon.setContentDescription(summaryFirstButtonText);
                this.rightIcon.setContentDescription(summarySecondButtonText);
            }
        }
        // The listeners are fixed objects built in the constructor, so they only need attaching on
        // a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.leftIcon.setOnClickListener(rejectClickListener);
            this.rightIcon.setOnClickListener(secondClickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // extraRow receives the first slot, its count and the handler, bound last in the pass.
            AssistantBindings.bindItems(this.extraRow, summaryFirstSlot, summaryFirstSlotItemCount, handler);
        }
    }

    // listener callbacks
    @Override
    public final void onViewClicked(int id, View view) {
        // The ids match the ClickListener instances: 1 for the root, 2 for the right icon and 3
        // for the left icon. Fields are copied to locals so a concurrent setter cannot change them
        // between the check and the call.
        switch(id) {
            case 1: {
                // localize variables for thread safety
                AssistantUserActionsHandler handler = this.mHandler;
                OptionsCard summary = this.mOptionsCard;
                // A root click does nothing unless both the handler and the card are present,
                // because it reads summary.primaryAction.
                if (handler != null && summary != null) {
                    handler.handleTodoAction(summary.primaryAction);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AssistantUserActionsHandler handler = this.mHandler;
                OptionsCard summary = this.mOptionsCard;
                if (handler != null) {
                    // The card may be null here and is passed through unchanged, with button index
                    // 1 for the right icon.
                    handler.handleCardButton(summary, 1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AssistantUserActionsHandler handler = this.mHandler;
                OptionsCard summary = this.mOptionsCard;
                if (handler != null) {
                    // The left icon uses button index 0 and also passes a possibly null card.
                    handler.handleCardButton(summary, 0);
                }
                break;
            }
        }
    }

  public FeedActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable local fields (the two entry lists); the bindings slots are
    // cast into the superclass views, and slot 0 becomes rootLayout.
    super(bindingComponent, root, 2, (LinearLayout) bindings[6], (TextView) bindings[2], (Barrier) bindings[10],
        (View) bindings[11], (ImageView) bindings[8], (ImageView) bindings[7], (LinearLayout) bindings[12],
        (DividerView) bindings[13], (LinearLayout) bindings[5], (ConstraintLayout) bindings[9],
        (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[4]);
    // Clears the binding tags that mapBindings used to locate these views.
    this.container.setTag(null);
    this.titleText.setTag(null);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.extraRow.setTag(null);
    this.badge.setTag(null);
    this.arrow.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitle.setTag(null);
    // Tags the root view with this binding so the binding can be looked up from the view.
    setRootTag(root);
    // The listeners must exist before invalidateAll, because the rebind it requests attaches them
    // under bit 0x10.
    rejectClickListener = new ClickListener(this, 3);
    secondClickListener = new ClickListener(this, 2);
    rootClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

}

/*
 * Fills one linear layout with a card's items. The setters store the actions handler and the
 * AssistantCard in inherited fields and mark dirtyFlags. executeBindings then hands the layout,
 * card and handler to AssistantBindings.bindAllItems whenever any bit is pending. No observable
 * fields are registered, so only the setters and invalidateAll cause rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.AssistantCard;

public class ContainerBinding2 extends BaseStatusBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds = null;
   public final LinearLayout containerLayout;
   /**
    * Bits: 1 means a new handler, 2 a new card and 4 a full rebind from invalidateAll.
    */
   public long dirtyFlags = -1L;

   public ContainerBinding2(DataBindingComponent bindingComponent, View root) {
      // Only one tagged view, the container at index 0, is collected from the layout.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   public ContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 0 means no observable slots exist, which is why onFieldChange
      // always returns false.
      super(bindingComponent, root, 0);
      this.containerLayout = (LinearLayout) bindings[0];
      this.containerLayout.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      // Id 1 takes the handler and id 50 the card, matching the ids these setters notify. Other
      // ids return false.
      if (1 == variableId) {
         this.setViewModel((AssistantUserActionsHandler) variable);
      } else if (50 == variableId) {
         this.setModel((AssistantCard) variable);
      } else {
         handled = false;
      }

      return handled;
   }

   public void setViewModel(AssistantUserActionsHandler listener) {
      this.itemListener = listener;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   public void setModel(AssistantCard model) {
      this.itemModel = model;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(50);
      super.requestRebind();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      AssistantUserActionsHandler listener = this.itemListener;
      AssistantCard model = this.itemModel;
      // 7 covers all three bits, so any change, whether handler, card or full rebind, rebuilds
      // every item. For example, setModel alone leaves flags at 2, and 7 & 2 is non-zero.
      if ((7L & flags) != 0L) {
         AssistantBindings.bindAllItems(this.containerLayout, model, listener);
      }
   }
}

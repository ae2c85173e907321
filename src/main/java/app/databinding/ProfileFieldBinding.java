/*
 * Binds an AssistantCard to a row made of a label and an item container. The label text comes from
 * the card's observable text field, which is watched in slot 0 so that edits to it rebind the
 * label. The container is filled through AssistantBindings.bindItemsFrom with the card and actions
 * handler. The setters and the field-change notice set separate dirtyFlags bits, and
 * executeBindings refreshes only the parts those bits affect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.AssistantCard;
import app.programs.ViewBindings;

public class ProfileFieldBinding extends LinearTextBinding2 {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds = null;
   public final ConstraintLayout rootLayout;
   /**
    * Bits: 1 means the observed text changed, 2 a new handler, 4 a new card and 8 a full rebind.
    */
   public long dirtyFlags = -1L;

   public ProfileFieldBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   public ProfileFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Index 0 is the root, 1 the inherited container and 2 the inherited label view; one
      // observable slot is reserved.
      super(bindingComponent, root, 1, (LinearLayout) bindings[1], (TextView) bindings[2]);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.container.setTag(null);
      this.labelView.setTag(null);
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
         this.dirtyFlags = 8L;
      }
      requestRebind();
   }

   @Override
   @SuppressWarnings("unchecked")
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only slot 0 holds a registration, the card's text field; any other slot is declined.
      return localFieldId != 0 ? false : this.onChangeTitleText((ObservableField<String>) object, fieldId);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      if (1 == variableId) {
         this.setViewModel((AssistantUserActionsHandler) variable);
      } else if (50 == variableId) {
         this.setModel((AssistantCard) variable);
      } else {
         handled = false;
      }

      return handled;
   }

   public final boolean onChangeTitleText(ObservableField<String> titleText, int fieldId) {
      // Only field id 0 marks bit 1, so the label is refreshed; the items are not rebuilt for a
      // text change.
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public void setViewModel(AssistantUserActionsHandler listener) {
      this.itemListener = listener;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   public void setModel(AssistantCard model) {
      this.itemModel = model;
      synchronized (this) {
         this.dirtyFlags |= 4L;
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
      // 14 is 2|4|8: items are rebuilt for a new handler, a new card or a full rebind, but not for
      // a text-only change.
      long itemsFlags = 14L & flags;
      String text = null;
      boolean hasText;
      // 13 is 1|4|8, so a handler-only change skips the label work; the 15 check is already
      // implied by the 13 check.
      if ((15L & flags) != 0L && (flags & 13L) != 0L) {
         ObservableField<String> observableText;
         if (model != null) {
            observableText = model.observableText;
         } else {
            observableText = null;
         }
         // Moves slot 0 onto the current card's text field, so later changes to it reach
         // onChangeTitleText; a null card leaves nothing observed.
         this.updateRegistration(0, observableText);
         String value;
         if (observableText != null) {
            value = observableText.get();
         } else {
            value = null;
         }
         if (value != null) {
            text = value;
         }
         // Blank text counts as absent. For example, a field holding "  " gives hasText false,
         // while "Name" gives true.
         hasText = org.apache.commons.lang3.StringUtils.isNotBlank(text);
         text = value;
      } else {
         hasText = false;
      }
      if (itemsFlags != 0L) {
         // The final argument 0 is passed through unchanged to bindItemsFrom.
         AssistantBindings.bindItemsFrom(this.container, model, listener, 0);
      }
      if ((flags & 13L) != 0L) {
         TextViewBindingAdapter.setText(this.labelView, text);
         // The label gets the text (possibly null), and its visibility flag follows hasText, so a
         // blank or null value hides it.
         ViewBindings.setVisibleFlag(this.labelView, hasText);
      }
   }
}

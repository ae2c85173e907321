/*
 * Binds one assistant result entry to a card. It shows the result's title and, when the result's
 * action carries a navigation, that navigation's URL. The setters store the click callback or
 * entry in inherited fields, mark bits in dirtyFlags and request a rebind. executeBindings later
 * consumes those bits to decide which views to refresh. A click hands the entry's result to the
 * callback, and the result object itself is observed so that change notices from it also trigger a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.assistant.binding.AssistantBindings;
import app.assistant.binding.ValueCallback;
import assistant.model.AssistantResultEntry;
import app.ui.listeners.ClickListener;
import com.weldatra.advodroid.api.model.assistant.AssistantResultModel;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Navigation;
import com.weldatra.hhe.android.googleplay.R;

public class AssistantResultCardBinding extends TwoTextBinding implements ClickListener.ClickCallback {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds = null;
   public final CardView cardView;
   public final ConstraintLayout rootLayout;
   public final View.OnClickListener onClickListener;
   /**
    * Pending-work bits: 1 means the observed result reported a change, 2 the callback was
    * replaced, 4 the entry was replaced and 8 a full rebind was requested. The setters and
    * executeBindings read and clear it under the same lock.
    */
   public long dirtyFlags = -1L;

   public AssistantResultCardBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings gathers the layout's four tagged views into an array indexed 0 to 3, which the
      // next constructor casts into the card, the root layout and the two text views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   public AssistantResultCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 1 reserves one observable slot, slot 0, which executeBindings uses
      // for the result.
      super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[2]);
      this.titleView.setTag(null);
      this.subtitleView.setTag(null);
      this.cardView = (CardView) bindings[0];
      this.cardView.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[1];
      this.rootLayout.setTag(null);
      setRootTag(root);
      // The ClickListener routes card clicks to onViewClicked with source id 1.
      this.onClickListener = new ClickListener(this, 1);
      // Replaces the initial -1 with flag 8 only, so the first executeBindings does the one-time
      // setup along with the text.
      invalidateAll();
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
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only slot 0 is ever registered, so notices from any other slot are declined.
      return localFieldId != 0 ? false : this.onChangeAssistantResult((AssistantResultModel) object, fieldId);
   }

   @Override
   public final void onViewClicked(int sourceId, View view) {
      ValueCallback callback = this.progressModel;
      AssistantResultEntry entry = this.titleModel;
      boolean hasCallback = callback != null;
      boolean hasEntry = entry != null;
      // Both the callback and the entry must be set. The value passed can still be null when the
      // entry holds no result.
      if (hasCallback && hasEntry) {
         callback.accept(entry.result);
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Ids 37 and 50 are the same ids the two setters pass to notifyPropertyChanged. Any other id
      // is declined with false.
      if (37 == variableId) {
         this.setItemViewModel((ValueCallback) variable);
      } else {
         if (50 != variableId) {
            return false;
         }
         this.setModel((AssistantResultEntry) variable);
      }
      return true;
   }

   public final boolean onChangeAssistantResult(AssistantResultModel result, int fieldId) {
      // Only field id 0 raises flag 1; other field ids from the result cause no rebind.
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public void setItemViewModel(ValueCallback callback) {
      this.progressModel = callback;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(37);
      super.requestRebind();
   }

   public void setModel(AssistantResultEntry entry) {
      this.titleModel = entry;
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
      AssistantResultEntry entry = this.titleModel;
      boolean hasUrl = false;
      String urlText = null;
      // 13 is 1|4|8: the text is recomputed after a result change, a new entry or a full rebind,
      // but not when only the callback (bit 2) changed.
      long modelFlags = flags & 13L;
      String title;
      Navigation navigation;
      if (modelFlags != 0L) {
         AssistantResultModel result;
         if (entry != null) {
            result = entry.result;
         } else {
            result = null;
         }
         // Moves slot 0 onto the current result so that its later change notices reach
         // onFieldChange; a null entry or result leaves nothing observed.
         this.updateRegistration(0, result);
         Action action;
         if (result != null) {
            title = result.getTitle();
            action = result.action;
         } else {
            action = null;
            title = null;
         }
         boolean hasAction = action != null;
         if (action != null) {
            navigation = action.navigation;
         } else {
            navigation = null;
         }
         hasUrl = navigation != null && hasAction;
         if (modelFlags != 0L) {
            if (hasUrl) {
               // Bit 32 or 16 records which branch was taken. Trace: setModel with a result whose
               // action has a navigation sets 32, so the URL is read below; a result with no
               // action sets 16, and titleView later gets an empty string.
               flags |= 32L;
            } else {
               flags |= 16L;
            }
         }
      } else {
         navigation = null;
         title = null;
      }
      String navigationUrl = (flags & 32L) != 0L && navigation != null ? navigation.getUrl() : null;
      long textFlags = 13L & flags;
      if (textFlags != 0L) {
         urlText = hasUrl ? navigationUrl : "";
      }
      if (textFlags != 0L) {
         // titleView receives the URL or an empty string, while subtitleView receives the result's
         // title, which is null when there is no entry or result.
         TextViewBindingAdapter.setText(this.titleView, urlText);
         TextViewBindingAdapter.setText(this.subtitleView, title);
      }
      // Flag 8 comes only from invalidateAll, so the click listener and stroke color are applied
      // on the first bind and after each full invalidation, not on every model change.
      if ((flags & 8L) != 0L) {
         this.cardView.setOnClickListener(this.onClickListener);
         AssistantBindings.setOuterStrokeColor(this.rootLayout, getColorFromResource(this.rootLayout, R.color.assistant_link_card_stroke_color));
      }
   }
}

/*
 * Binds a button-row layout to an EmptyStateViewModel: a headline, an icon, action text, a message
 * shown on the button, and a click that goes back to the model. The model is observed under local
 * field id 0, and onModelFieldChange turns each property id into its own dirty bit, so
 * executeBindings reads and sets only the views tied to that property. Bit 0x20 is the full
 * refresh set by invalidateAll, and it is also the only bit that attaches the click listener.
 * Clicks arrive through mCallback1 in onViewClicked, which forwards them to the model when one is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.assistant.binding.AssistantBindings;
import app.feed.viewmodel.EmptyStateViewModel;
import app.ui.listeners.ClickListener;

public class ButtonRowBinding extends ButtonRowBindingBase implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Routes clicks to onViewClicked with source id 1. It is built once in the constructor and
     * attached to the button in executeBindings.
     */
    public final android.view.View.OnClickListener mCallback1;
    public long dirtyFlags = -1;
    /**
     * Holds slot 0 of the bindings array, the row's outer layout, which the base class does not
     * take.
     */
    public final LinearLayout buttonContainer;

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of slots, one for each index 0 to 4 that the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.button.setTag(null);
        this.icon.setTag(null);
        this.buttonText.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[0];
        this.buttonContainer.setTag(null);
        this.headline.setTag(null);
        setRootTag(root);
        // Built before invalidateAll queues the first pass, so the listener exists when that pass
        // attaches it under bit 0x20.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 lies outside every property bit (0x1 to 0x10) but inside every mask in
            // executeBindings (0x3f, 0x31, 0x23, 0x29, 0x25 and 0x20), so one full pass binds all
            // views.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 50 is the id that setModel passes to notifyPropertyChanged; any other id returns false.
        if (50 == variableId) {
            setModel((EmptyStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(EmptyStateViewModel Model) {
        // Observes the model under local field id 0, so its property notifications reach
        // onModelFieldChange through onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelFieldChange((EmptyStateViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelFieldChange(EmptyStateViewModel Model, int fieldId) {
        // Property ids map to bits: 0 (the whole object) to 0x1, 64 to 0x2, 134 to 0x4, 158 to 0x8
        // and 27 to 0x10. The masks in executeBindings then pair 0x2 with the icon, 0x4 with the
        // headline, 0x8 with the action text and 0x10 with the message. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock so changes made during the pass set bits for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            java.lang.String modelActionText = null;
            java.lang.String modelHeadline = null;
        EmptyStateViewModel model = this.model;

            int messageVisibility = 0;
            int modelActionImageId = 0;
            java.lang.String modelMessage = null;

        // 0x3f is the union of the six bits, so the reads below are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x25L) != 0) {
                if (model != null) {
                    // read model.headline
                    modelHeadline = model.getHeadline();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.message
                    modelMessage = model.getMessage();
                }
                // A null, empty or whitespace-only message gives false and hides the button with
                // GONE. Example: a message of two spaces hides it, while Retry shows it.
                boolean messageShown = org.apache.commons.lang3.StringUtils.isNotBlank(modelMessage);
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= messageShown ? 0x80L : 0x40L;
                }
                messageVisibility = messageShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (model != null) {
                    // read model.actionImageId
                    modelActionImageId = model.getImageRes();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (model != null) {
                    // read model.actionText
                    modelActionText = model.getButtonText();
                }
            }
        }
        // Only a full refresh (0x20) attaches the listener; property changes leave the one already
        // attached in place.
        if ((dirtyFlags & 0x20L) != 0) {

            this.button.setOnClickListener(mCallback1);
        }
        // The message supplies the button's text and also decides its visibility, so both are
        // updated together under mask 0x31.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.button, modelMessage);
            this.button.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The icon gets 0 when no model is set, since modelActionImageId keeps its default.
            AssistantBindings.setImageResourceId(this.icon, modelActionImageId);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.buttonText, modelActionText);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.headline, modelHeadline);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        EmptyStateViewModel model = this.model;



        // With no model set the click is dropped. Otherwise the model receives the button view and
        // itself, not the clicked view passed in.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.onActionClick(this.button, model);
        }
    }
}

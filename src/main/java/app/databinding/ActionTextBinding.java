/*
 * Binds a single text label to a poll option. The label shows the option's subject, and a click on
 * it passes the option to the handler's openActionWithContext. Setters set dirty bits and request
 * a rebind, and executeBindings takes and clears the bits and updates the label. The option is
 * observed as field 0, so its change notifications also refresh the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantItem;
import app.assistant.cards.PollOption;
import app.ui.listeners.ClickListener;

public class ActionTextBinding extends DataSourceBinding  implements ClickListener.ClickCallback{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; the single slot is found through its layout tag.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView label;
    // long field for change detection
    public long dirtyFlags = -1;

    public final View.OnClickListener clickListener;

    public ActionTextBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the label at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                1, sIncludes, sViewsWithIds));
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
    public void invalidateAll(){
        synchronized(this) {
                // Setting only the setup bit still refreshes the text, because executeBindings
                // tests the text against 0x5.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public final boolean onChangeModel(PollOption Model, int fieldId) {
        // Only a whole-object change (field id 0) marks the model dirty; other property ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PollOption) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the handler and id 50 is the model; any other id returns false.
        if (1 == variableId) {
            setHandler((AssistantUserActionsHandler) variable);
        }
        else if (50 == variableId) {
            setModel((PollOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(AssistantUserActionsHandler Handler) {
        // Stored in the inherited dataSource field and read at click time; bit 0x2 drives no view
        // update.
        this.dataSource = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setModel(PollOption Model) {
        // Moves observation of slot 0 from the old option to this one before storing it.
        updateRegistration(0, Model);
        this.itemHolder = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelSubject = null;
        // The option is read through the AssistantItem type, which it must be assignable to, so
        // that its subject can be reached.
        AssistantItem model = this.itemHolder;
        // A null option leaves modelSubject null, which clears the label.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            modelSubject = model.subject;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only when the setup bit is pending, not on every model
            // change.
            this.label.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.label, modelSubject);
        }
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
        AssistantUserActionsHandler handler = this.dataSource;
        // The option is read at click time and is passed to the handler even when it is null.
        PollOption model = this.itemHolder;

        boolean handlerNotNull = (handler) != (null);
        if (handlerNotNull) {

            handler.openActionWithContext(model);
        }
    }

    public ActionTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the option registered in setModel.
        super(bindingComponent, root, 1);
        this.label = (TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        // Callback id 1. onViewClicked does not check the id, since this is its only listener.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag mapping end*/
    //end
}

/*
 * Binds an assistant card layout. The title and subtitle show the model's subject and detail, and
 * a click on the root layout calls the handler's showStubMessage. The setters record which inputs
 * changed as bits in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. The model is registered as observed field
 * 0, so a change notification from it sets its bit and starts another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sdk.pendo.io.R;

import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantItem;
import app.ui.listeners.ClickListener;

public class ActionCardBinding2 extends HeaderFooterBinding
                                    implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the icon view id at slot 3 of the array that mapBindings fills; the array constructor
     * passes that slot to the parent as the ImageView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 3);
    }

    // views
    public final ConstraintLayout rootLayout;

    // long field for change detection
    public long dirtyFlags = -1;

    /**
     * Created once in the constructor with callback id 1, so clicks on the root layout come back
     * to onViewClicked.
     */
    public final View.OnClickListener rootClickListener;

    public ActionCardBinding2(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of view slots mapBindings fills; the array constructor reads slots 0
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen here.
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
                // Setting only 0x4 is enough for a full pass, because executeBindings tests 0x5
                // for the texts and 0x4 for the listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public final boolean onChangeModel(AssistantItem Model, int fieldId) {
        // Field id 0 means the whole observable model changed. Any other property id returns
        // false, so no rebind is requested.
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
        // Only local field 0, the model registered in setModel, is observed; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AssistantItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 50 are the handler and the model, the same ids the setters pass to
        // notifyPropertyChanged. An unknown id returns false and changes nothing.
        if (1 == variableId) {
            setHandler((AssistantUserActionsHandler) variable);
        }
        else if (50 == variableId) {
            setModel((AssistantItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(AssistantUserActionsHandler Handler) {
        // The handler goes into the inherited footerItem field, which onViewClicked reads at click
        // time. No view depends on bit 0x2, so setting a handler updates nothing on screen.
        this.footerItem = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setModel(AssistantItem Model) {
        // Moves observation of slot 0 to the new model, so its later change notifications set bit
        // 0x1 and the previous model no longer triggers this binding.
        updateRegistration(0, Model);
        this.headerItem = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter called during this pass raise fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssistantItem model = this.headerItem;
        java.lang.String modelSubject = null;
        java.lang.String modelDetail = null;
        // The mask 0x5 covers a model change (0x1) and a full rebind (0x4). With a null model both
        // strings stay null, so both texts are cleared.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            modelSubject = model.subject;
            modelDetail = model.detail;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, modelDetail);
            TextViewBindingAdapter.setText(this.titleText, modelSubject);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the setup bit raised by invalidateAll, so the listener is attached once
            // per full rebind rather than on every model change.
            this.rootLayout.setOnClickListener(this.rootClickListener);
        }
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
        // The handler is read at click time, so one set after binding is still used. With no
        // handler the click is ignored.
        AssistantUserActionsHandler handler = this.footerItem;

        boolean handlerNotNull = (handler) != (null);
        if (handlerNotNull) {

            handler.showStubMessage();
        }
    }

    public ActionCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 1 become subtitleText, the icon and titleText in the parent; the 1 is the
        // count of observed local fields.
        super(bindingComponent, root, 1, (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
        // Clears the layout tags that were used to find these views; the root is then tagged with
        // this binding.
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.rootClickListener = new ClickListener(this, 1);
        // Raises the setup bit and schedules the first pass, so the texts and the listener get
        // applied.
        invalidateAll();
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag mapping end*/
    //end
}

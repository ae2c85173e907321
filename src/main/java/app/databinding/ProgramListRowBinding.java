/*
 * Shows a CountedLabel's text in a single TextView and forwards taps to a BindingCallback. The
 * label model is observed through local field 0, so its property changes set bit 0x2 and trigger a
 * rebind without setViewModel being called again. The callback is never drawn. It is only read
 * when a tap reaches onViewClicked through mCallback1, which executeBindings attaches on a full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding.CountedLabel;
import app.ui.databinding.BindingCallback;

import com.weldatra.hhe.android.googleplay.R;

/**
 * Binds one program row: the label shows the program name, and a tap hands the row model to the
 * callback. Bits: 0x1 callback, 0x2 row model, 0x4 full rebind.
 */
public class ProgramListRowBinding extends TitleBinding2 implements app.ui.listeners.ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * One listener for the binding's lifetime; its id 1 comes back as sourceId in onViewClicked.
     */
    public final android.view.View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public ProgramListRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ProgramListRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the observed row model that setViewModel registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.label.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll asks for the first bind, so the full pass attaches a
        // non-null listener.
        mCallback1 = new app.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks in executeBindings, so the label text and the
                // listener are both set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 28 selects the callback and 50 the row model; other ids return false.
        if (28 == variableId) {
            setItem((BindingCallback) variable);
        }
        else if (50 == variableId) {
            setViewModel((CountedLabel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(BindingCallback value) {
        this.item = value;
        synchronized(this) {
            // Bit 0x1 is in neither mask of executeBindings, so a new callback changes no view and
            // is only read at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CountedLabel value) {
        // Moves slot 0 to the new model, so the old one stops marking this binding dirty; a null
        // value only drops the registration.
        updateRegistration(0, value);
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(int fieldId) {
        // 0 means the whole model changed and 141 is the one property this row tracks. Both only
        // set 0x2, and returning true lets the library schedule the rebind.
        if (fieldId == 0 || fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCallback item = this.item;
        CountedLabel viewModel = this.viewModel;
        java.lang.String viewModelLabel = null;
        // 0x6 is the model bit plus the full bit. A label change sets 0x2, and 0x2 & 0x6 is
        // nonzero, so the text is read again; a null model sets null text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.label
                viewModelLabel = viewModel.getLabel();
            }
            TextViewBindingAdapter.setText(this.label, viewModelLabel);
        }
        // The listener is set only on a full rebind, because it never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.label.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // Both are read at tap time; a row without a callback ignores the tap.
        BindingCallback item = this.item;
        CountedLabel viewModel = this.viewModel;
        if (item != null) {
            item.onBind(viewModel);
        }
    }
}

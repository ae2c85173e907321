/*
 * Binds a submission-type row, an icon and a label inside a ConstraintLayout, to a
 * SubmissionTypeButton, and passes the button's content type to a ResponseConsumer when the icon
 * is clicked. Setting the button sets bit 0x4, so executeBindings refreshes the icon and label;
 * invalidateAll sets 0x8, which also attaches the click listener. No fields are observed, so views
 * change only through the setters. The consumer and button are read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.submitcontent.cards.SubmissionTypeButton;

import app.assistant.binding.AssistantBindings;
import app.rx.functions.ResponseConsumer;
import app.ui.listeners.ClickListener;
import app.submit.di.ContentType;
import app.submit.di.SubmitContentClickHandler;

public class SubmissionTypeBinding extends SubmissionTypeButtonBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // all bits set until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final View.OnClickListener mCallback_1;

    public SubmissionTypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SubmissionTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing is registered, and onFieldChange always returns false.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.root.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // The only listener. executeBindings attaches it to the icon alone; the root and the label
        // get none.
        mCallback_1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int viewId, View callbackArg0) {
        // The viewId is ignored because there is only one callback. A click before both the
        // consumer and the button are set does nothing.
        ResponseConsumer<ContentType> responseConsumer = this.mItems;
        SubmissionTypeButton button = this.mButton;

        if (responseConsumer != null && button != null) {
            responseConsumer.accept(button.getType());
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 36 goes to setItems, 37 to setViewModel and 21 to setButton; other ids
            // return false.
            if (36 == variableId) {
                setItems((ResponseConsumer<ContentType>) variable);
            }
            else if (37 == variableId) {
                setViewModel((SubmitContentClickHandler) variable);
            }
            else if (21 == variableId) {
                setButton((SubmissionTypeButton) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItems(ResponseConsumer<ContentType> Items) {
        this.mItems = Items;
        synchronized(this) {
            // No check in executeBindings tests bit 0x1, so this rebind leaves the views as they
            // are; the consumer is used only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setButton(SubmissionTypeButton Button) {
        this.mButton = Button;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SubmitContentClickHandler ViewModel) {
        // Stored only, with no bit and no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared under the lock, so a setter running during the
            // bind keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String buttonText = null;
        int buttonIconRes = 0;
        SubmissionTypeButton button = this.mButton;

        // Mask 0xc is 0x4 | 0x8, meaning a new button or an invalidation. With a null button, null
        // text and icon resource 0 are passed on.
        if ((dirtyFlags & 0xcL) != 0) {


                    if (button != null) {
                        // read button.text
                        buttonText = button.getText();
                        // read button.iconRes
                        buttonIconRes = button.getIconRes();
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            AssistantBindings.setImageResourceId(this.icon, buttonIconRes);
            TextViewBindingAdapter.setText(this.label, buttonText);
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first bind and after
        // later invalidations.
        if ((dirtyFlags & 0x8L) != 0) {

            this.icon.setOnClickListener(mCallback_1);
        }
    }
}

/*
 * Binds a labeled spinner field to a DropdownCardModel. setItem and observed property changes set
 * bits in mDirtyFlags, and executeBindings refreshes the title, error text and visibility,
 * selected position and spinner setup. Data also flows back: user selections reach
 * spinnerListener, which writes the position into the item, and focus changes on the label view go
 * to the item's focus listener. Bit 0x1 means the item was replaced, 0x2 to 0x8 mark single
 * properties, and 0x10 marks a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.customviews.FocusChangeHandler;
import app.feed.cards.answer.DropdownCardModel;
import app.ui.listeners.FocusChangeListener;
import org.apache.commons.lang3.StringUtils;

public class SpinnerFieldBinding2 extends SpinnerFieldBinding implements FocusChangeListener.FocusCallback {

    /**
     * The second parameter receives the item's property id from onFieldChange. Id 0 marks the
     * whole item dirty, while 182, 72 and 133 mark the title, error text or selected index. Any
     * other id returns false, so no rebind is requested.
     */
    public final boolean onItemFieldChanged(DropdownCardModel item, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // title
            case 182: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // error text
            case 72: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // selected index
            case 133: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All five views are found by binding tag, so mapBindings fills slots 0 to 4 without an id
        // map.
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with the
     * full-pass bit 0x10.
     */
    public long mDirtyFlags = -1L;

    public SpinnerFieldBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SpinnerFieldBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            );
        this.labelText.setTag(null);
        this.container.setTag(null);
        this.errorText.setTag(null);
        this.titleText.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new FocusChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
          boolean variableSet = true;
        // Only variable id 50 is accepted; any other id returns false. A value that is not a
        // DropdownCardModel throws ClassCastException.
        if (50 == variableId) {
            setItem((DropdownCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(DropdownCardModel Item) {
        // Registration slot 0 routes the item's property notifications through onFieldChange to
        // onItemFieldChanged. Any earlier item stops being observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemFieldChanged(((DropdownCardModel) object), fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock lets changes made during binding set bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemErrorText = null;
        java.lang.String itemTitle = null;
        int itemSelectedIndex = 0;
        boolean isNotEmptyItemErrorText = false;
        int errorTextVisibility = 0;
        DropdownCardModel item = mItem;

        // Each mask pairs one property bit with 0x1 and 0x10: 0x19 for the selected index, 0x13
        // for the title and 0x15 for the error text. Mask 0x11, for spinner setup, reruns only on
        // a replaced item or a full pass. Example: an error-text change sets 0x4, so only 0x15
        // matches and just the error view is touched.
        if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.selectedIndex
                    itemSelectedIndex = item.getSelectedIndex();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.errorText
                    itemErrorText = item.getErrorText();
                }


                // read StringUtils.isNotEmpty(item.errorText)
                isNotEmptyItemErrorText = StringUtils.isNotEmpty(itemErrorText);
            if((dirtyFlags & 0x15L) != 0) {
                if(isNotEmptyItemErrorText) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // the error text is only shown when there is one
                errorTextVisibility = isNotEmptyItemErrorText ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.labelText.setOnFocusChangeListener(mCallback5);
            // spinnerListener is passed as the change listener, with no selection listeners, so
            // each user selection calls its onChange.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, spinnerListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.errorText.setVisibility(errorTextVisibility);
            TextViewBindingAdapter.setText(this.errorText, itemErrorText);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With a null item, position 0 is selected and the title and error are cleared.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, itemSelectedIndex);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            DropdownCardModel.setupSpinner(this.spinner, item);
        }
    }
    @Override
    public final void onFocusChanged(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // pageModel != null
        boolean pageModelJavaLangObjectNull = false;
        // pageModel.focusListener != null
        boolean pageModelFocusListenerJavaLangObjectNull = false;
        FocusChangeHandler pageModelFocusListener = null;
        DropdownCardModel pageModel = mItem;

        pageModelJavaLangObjectNull = (pageModel) != (null);
        if (pageModelJavaLangObjectNull) {

            pageModelFocusListener = pageModel.getFocusListener();

            pageModelFocusListenerJavaLangObjectNull = (pageModelFocusListener) != (null);
            if (pageModelFocusListenerJavaLangObjectNull) {

                pageModelFocusListener.onFocusChange(callbackArg_0, callbackArg_1);
            }
        }
    }
    public final View.OnFocusChangeListener mCallback5;
    // writes the spinner selection back to the item
    public InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int spinnerSelectedItemPosition1 = spinner.getSelectedItemPosition();
            // pageModel != null
            boolean pageModelJavaLangObjectNull = false;
            DropdownCardModel pageModel = mItem;

            pageModelJavaLangObjectNull = (pageModel) != (null);
            if (pageModelJavaLangObjectNull) {

                pageModel.setSelectedIndex(spinnerSelectedItemPosition1);
            }
        }

    };
}

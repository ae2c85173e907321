/*
 * Binds a titled date input row to a DatePickerCardModel, with the selected date flowing both
 * ways. The model is observed as local field 0, and its property changes set bits that
 * executeBindings turns into view updates. The label shows the title; the value field gets the
 * selected date, a hint from the help text, and text-change and click hooks; the footer shows the
 * error text and is visible only when that text is not blank. Edited text goes back through
 * setSelectedDate, and focus changes go to the model's focus listener when both exist. setManager
 * stores a fragment manager without marking anything dirty.
 */
package app.databinding;

import android.view.View;

public class TitledInputBinding extends TextRowBinding implements app.ui.listeners.FocusChangeListener.FocusCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null table means no view is looked up by id; all four views are bound through their
        // tags.
        sViewsWithIds = null;
    }
    // listeners
    public ProductViewModelFormViewer mModelFocusListenerProductViewModelFormViewer;
    /**
     * Made once in the constructor with this binding as callback and source id 1, and attached to
     * the value field on a full refresh.
     */
    public final android.view.View.OnFocusChangeListener mCallback1;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener valueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the value field's text into the model's selected date; the text is dropped when
        // no model is bound.
        @Override
        public void onChange() {
            // Inverse of model.SelectedDate
            //         is model.setSelectedDate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(valueText);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            app.feed.cards.answer.DatePickerCardModel model = statsModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setSelectedDate(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public TitledInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: container, label, footer and value text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TitledInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the model is observed as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.footerText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.listeners.FocusChangeListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit; every mask below includes it, and the focus
                // listener is attached only under it.
                mDirtyFlags = 0x40L;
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
        // Id 79 sets the fragment manager and id 50 the model; any other id returns false.
        if (79 == variableId) {
            setManager((androidx.fragment.app.FragmentManager) variable);
        }
        else if (50 == variableId) {
            setModel((app.feed.cards.answer.DatePickerCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(app.feed.cards.answer.DatePickerCardModel Model) {
        // Registers the model as local field 0 for onChangeModel, and stores it in statsModel, the
        // field that executeBindings and both callbacks read.
        updateRegistration(0, Model);
        this.statsModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setManager(androidx.fragment.app.FragmentManager Manager) {
        // No dirty bit is set and no rebind requested, because executeBindings does not read the
        // manager.
        this.fragmentManager = Manager;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((app.feed.cards.answer.DatePickerCardModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(app.feed.cards.answer.DatePickerCardModel Model, int fieldId) {
        // Maps property ids to bits: 0 to 0x1, 182 to 0x4 (title), 72 to 0x8 (error text), 87 to
        // 0x10 (help text), 56 to 0x20 (selected date); other ids return false and schedule no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelErrorTextTrimMEmptyViewGONEViewVISIBLE = 0;
        boolean modelErrorTextTrimMEmpty = false;
        java.lang.String modelHelpText = null;
        java.lang.String modelSelectedDate = null;
        java.lang.String modelErrorText = null;
        java.lang.String modelTitle = null;
        app.feed.cards.answer.DatePickerCardModel model = statsModel;
        ProductViewModelFormViewer productViewerModelFormViewer = null;

        // 0x7d is the union of the inner masks: the model bits 0x1, 0x4, 0x8, 0x10, 0x20 and full
        // refresh 0x40.
        if ((dirtyFlags & 0x7dL) != 0) {


            if (((dirtyFlags & 0x61L) != 0)) {

                    // read model.SelectedDate
                    modelSelectedDate = model != null ? model.getSelectedDate() : null;
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    // read model.Title
                    modelTitle = model != null ? model.getTitle() : null;
            }
            // Example: an error of "Required" shows the footer; a null or "  " error hides it with
            // GONE.
            if ((dirtyFlags & 0x49L) != 0) {

                    // read model.errorText
                    modelErrorText = model != null ? model.getErrorText() : null;


                    modelErrorTextTrimMEmpty = org.apache.commons.lang3.StringUtils.isNotBlank(modelErrorText);
                if((dirtyFlags & 0x49L) != 0) {
                    if(modelErrorTextTrimMEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    modelErrorTextTrimMEmptyViewGONEViewVISIBLE = ((modelErrorTextTrimMEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only when the model object changes or on a full refresh is the cached text-change
            // holder pointed at the model; with a null model it stays null and no OnTextChanged
            // callback is set.
            if (((dirtyFlags & 0x41L) != 0) && model != null) {

                    // read model::onTextChanged
                    productViewerModelFormViewer = ((mModelFocusListenerProductViewModelFormViewer == null) ? (mModelFocusListenerProductViewModelFormViewer = new ProductViewModelFormViewer()) : mModelFocusListenerProductViewModelFormViewer).setValue(model);
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    // read model.helpText
                    modelHelpText = model != null ? model.getHelpText() : null;
            }
        }
        // Visibility and text are set together, so a hidden footer still holds the null or blank
        // error text.
        if ((dirtyFlags & 0x49L) != 0) {

            this.footerText.setVisibility(modelErrorTextTrimMEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, modelErrorText);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.valueText.setOnFocusChangeListener(mCallback1);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The help text appears as a hint only while the field is empty.
            this.valueText.setHint(modelHelpText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, modelSelectedDate);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Reruns only when the model instance is replaced, since the click setup and the text
            // watcher depend on the instance rather than on its properties.
            app.feed.cards.answer.DatePickerCardModel.setupClickListener(this.valueText, model);
            // Text changes reach the model's onTextChanged through the holder and also the inverse
            // listener that calls setSelectedDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.valueText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, productViewerModelFormViewer, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, valueandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, modelTitle);
        }
    }
    // Listener Stub Implementations
    public static class ProductViewModelFormViewer implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        public app.feed.cards.answer.DatePickerCardModel value;
        /**
         * Returns null for a null model so the caller installs no text-change callback.
         */
        public ProductViewModelFormViewer setValue(app.feed.cards.answer.DatePickerCardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3){
            // Relies on value being non-null, which holds when the holder came from setValue with
            // a model.
            this.value.onTextChanged(arg0,arg1,arg2,arg3);
        }
    }
    // callback impls
    @Override
    public final void onFocusChanged(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // focused
        boolean focused = callbackArg_1;
        // model.getFocusListener() != null
        boolean modelFocusListenerJavaLangObjectNull1 = false;
        // model
        app.feed.cards.answer.DatePickerCardModel model = statsModel;
        // view
        android.view.View view = callbackArg_0;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.getFocusListener()
        app.customviews.FocusChangeHandler modelFocusListener1 = null;



        // Focus changes are ignored when no model is bound or the model has no focus listener.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            modelFocusListener1 = model.getFocusListener();
            modelFocusListenerJavaLangObjectNull1 = (modelFocusListener1) != (null);
            if (modelFocusListenerJavaLangObjectNull1) {


                modelFocusListener1.onFocusChange(view, focused);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

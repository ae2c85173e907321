/*
 * Two-way binds a BaseAnswerCardModel to a title label, a subtitle used for validation errors and
 * an input field. setModel registers the model and sets bit 0x1, and property notices 182, 72, 87
 * and 5 set 0x2, 0x4, 0x8 and 0x10. executeBindings reads only the getters those bits cover and
 * updates the matching views. In the view-to-model direction, the text watcher forwards each edit
 * to the model's onTextChanged, and mTitleAttrChanged pushes the full current text into setAnswer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;

public class TitleInputBinding extends TwoTextLabelBinding  {

    /**
     * Both null: the layout has no included layouts and no id-only views, so mapBindings gathers
     * only the tagged views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // Writes the edited text back through model.setAnswer
    public InverseBindingListener mTitleAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The model is read when the change fires, not when the listener is built, so edits
            // made while no model is bound are dropped.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mInput);
            // model != null
            boolean viewModelJavaLangObjectNull = false;
            // model
            app.feed.cards.answer.BaseAnswerCardModel viewModel = TitleInputBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setAnswer(callbackArg_0);
            }
        }
    };
    /**
     * Created lazily on the first model bind and then repointed at each new model, so a single
     * watcher instance is reused.
     */
    public app.databinding.TitleInputBinding.TitleTextWatcher mViewModelTextWatcherAnsw;

    public  final TextInputEditTextNoAutofill mInput;
    // dirty flag
    public  long mDirtyFlags = -1L;

    /**
     * Adapts the framework's OnTextChanged callback to the model's method with the same signature.
     */
    public static class TitleTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        public app.feed.cards.answer.BaseAnswerCardModel model;

        /**
         * Repoints the shared watcher at a new model and returns it; a null value returns null
         * instead of the watcher.
         */
        public TitleTextWatcher setValue(app.feed.cards.answer.BaseAnswerCardModel value) {
            this.model = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // Reached only through the watcher installed by executeBindings, which gets this
            // object only after setValue with a non-null model; a null model bind passes null
            // instead.
            model.onTextChanged(s, start, before, count);
        }
    }

    public TitleInputBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped, and index 3 is the input field that this class keeps for itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TitleInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.labelContainer.setTag(null);
        this.subtitleText.setTag(null);
        // The superclass owns the container and the two text views; the input is the only view
        // held here.
        this.mInput = (com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill) bindings[3];
        this.mInput.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and every mask below (0x23, 0x25, 0x21, 0x29, 0x31)
                // includes it. The first pass therefore sets the title, the error, the hint, the
                // text, the IME options and the watchers.
                mDirtyFlags = 0x20L;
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((app.feed.cards.answer.BaseAnswerCardModel) variable, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(app.feed.cards.answer.BaseAnswerCardModel Model, int fieldId) {
        // Property id 0 means the whole model changed. The other four ids map one-to-one to bits
        // 0x2 to 0x10, and unknown ids return false without a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 50 is the model variable; any other id is rejected with false.
        if (50 == variableId) {
            setModel((app.feed.cards.answer.BaseAnswerCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(app.feed.cards.answer.BaseAnswerCardModel Model) {
        // Moves the field-0 observer to the new model, so notices from the previous model stop
        // arriving.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock; changes arriving during the pass set fresh
        // bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEnteredText = null;
        java.lang.String modelTitle = null;
        java.lang.String modelValidationError = null;
        boolean modelValidationErrorPresent = false;
        int oldbound1AndroidVisibilityModelValidationErrorVISIBLEGONE = 0;
        app.databinding.TitleInputBinding.TitleTextWatcher viewModelTextWatcherAnsw = null;
        java.lang.String modelHelpText = null;
        app.feed.cards.answer.BaseAnswerCardModel model = viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // The title is read on model replacement (0x1), on property 182 (0x2) or on a full
            // rebind (0x20).
            if ((dirtyFlags & 0x23L) != 0) {
                        if (model != null) {
                            // read model.title
                            modelTitle = model.getTitle();
                        }
            }
            // The error text follows 0x1, property 72 (0x4) or 0x20. It also decides subtitle
            // visibility: a null or blank error, such as "  ", gives GONE, and any other text
            // gives VISIBLE.
            if ((dirtyFlags & 0x25L) != 0) {
                        if (model != null) {
                            // read model.getValidationError()
                            modelValidationError = model.getErrorText();
                        }


                // isNotBlank returns false for null, so a null model or a null error hides the
                // subtitle.
                modelValidationErrorPresent = org.apache.commons.lang3.StringUtils.isNotBlank(modelValidationError);
                if((dirtyFlags & 0x25L) != 0) {
                    if(modelValidationErrorPresent) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        oldbound1AndroidVisibilityModelValidationErrorVISIBLEGONE = ((modelValidationErrorPresent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The watcher is rebuilt only on model replacement or a full rebind. With a null model
            // the local stays null, so no edit is forwarded to a model's onTextChanged.
            if ((dirtyFlags & 0x21L) != 0) {

                        if (model != null) {
                            // reuse one watcher per binding
                            viewModelTextWatcherAnsw = (((mViewModelTextWatcherAnsw == null) ? (mViewModelTextWatcherAnsw = new app.databinding.TitleInputBinding.TitleTextWatcher()) : mViewModelTextWatcherAnsw)).setValue(model);
                        }
            }
            // The help text follows 0x1, property 87 (0x8) or 0x20 and becomes the input's hint.
            if ((dirtyFlags & 0x29L) != 0) {
                        if (model != null) {
                            // read model.getHelpText()
                            modelHelpText = model.getHelpText();
                        }
            }
            // The entered text follows 0x1, property 5 (0x10) or 0x20.
            if ((dirtyFlags & 0x31L) != 0) {
                        if (model != null) {
                            // read model.getEnteredText()
                            modelEnteredText = model.getAnswer();
                        }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The visibility and the text of the error subtitle are set together, so a hidden
            // subtitle also holds the cleared text.
            this.subtitleText.setVisibility(oldbound1AndroidVisibilityModelValidationErrorVISIBLEGONE);
            TextViewBindingAdapter.setText(this.subtitleText, modelValidationError);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            app.textbinding.HintBindings.bindHint(this.mInput, modelHelpText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // This setter skips the update when the contents are unchanged, so echoing the user's
            // own typing back from the model does not reset the field.
            TextViewBindingAdapter.setText(this.mInput, modelEnteredText);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // mTitleAttrChanged is passed on every call, so the path from view to setAnswer stays
            // attached even when the watcher argument is null.
            app.feed.cards.answer.BaseAnswerCardModel.configureImeOptions(this.mInput, model);
            TextViewBindingAdapter.setTextWatcher(this.mInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelTextWatcherAnsw, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mTitleAttrChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }
}

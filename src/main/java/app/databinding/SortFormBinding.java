/*
 * Binds a SingleChoiceCardModel to a card form with a dropdown of options, save and cancel
 * buttons, a progress bar, an error header and a status line. The model is observed in slot 0, and
 * its property notifications set dirty bits; executeBindings reads only the getters whose bits are
 * set and applies them to the matching views. The spinner's inverse listener writes the user's
 * selection back through setSelectedIndex, while save clicks and focus changes on the form
 * container are forwarded to the model. invalidateAll sets 0x40, which every mask in
 * executeBindings contains, so one full pass applies everything and attaches the listeners.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.weldatra.hhe.android.googleplay.R;

import app.customviews.FocusChangeHandler;
import app.feed.cards.SingleChoiceCardModel;
import app.feed.cards.question.BaseQuestionCardModel;
import app.generated.callback.OnClickListener;
import app.generated.callback.OnFocusChangeListener;
import app.programs.ViewBindings;

import org.apache.commons.lang3.StringUtils;

/**
 * Binding for a sort form with a dropdown, save and cancel buttons, a progress bar and a status
 * line.
 */
public class SortFormBinding extends ViewDataBinding
        implements OnClickListener.Listener, OnFocusChangeListener.Listener {
  public final Button cancelButton;

  public final Spinner dropdown;

  public final LinearLayout formContainer;

  public final TextView header;

  public final ProgressBar progress;

  public final Button saveButton;

  public final TextView statusText;

  /**
   * The listeners read this field at event time. It is set through setViewModel, which also moves
   * the observable registration.
   */
  public SingleChoiceCardModel mViewModel;

  /**
   * The save button comes before the header in this argument list; the binding constructor below
   * passes the bound views in exactly this order.
   */
  public SortFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button saveButton, TextView header, LinearLayout formContainer,
      ProgressBar progress, TextView statusText, Spinner dropdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.header = header;
    this.formContainer = formContainer;
    this.progress = progress;
    this.statusText = statusText;
    this.dropdown = dropdown;
  }

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // Inverse Binding Event Handlers
    public InverseBindingListener dropdownandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedIndex
            int sortSelectionIndex = dropdown.getSelectedItemPosition();
            // With no model the user's selection is not stored anywhere.
            SingleChoiceCardModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSelectedIndex(sortSelectionIndex);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;
    // views
    public CardView mboundView0;
    /**
     * Its background switches between the error and the normal gradient according to
     * showRequiredError.
     */
    public RelativeLayout mboundView4;
    // listeners
    public View.OnClickListener mCallback2;
    /**
     * The focus callback has source id 1 and the click callback id 2; each handler has a single
     * source, so neither reads sourceId.
     */
    public View.OnFocusChangeListener mCallback1;

    // Callbacks
    @Override
    public final void onFocusChanged(int sourceId, View view, boolean hasFocus) {
        // Focus changes are forwarded only when both the model and its focus listener exist.
        SingleChoiceCardModel viewModel = mViewModel;
        if (viewModel != null) {
            FocusChangeHandler focusListener = viewModel.getFocusListener();
            if (focusListener != null) {
                focusListener.onFocusChange(view, hasFocus);
            }
        }
    }

    @Override
    public final void onClicked(int sourceId, View view) {
        // submitAnswer is reached through the BaseQuestionCardModel type; for this assignment to
        // compile, SingleChoiceCardModel must be a subtype of it.
        BaseQuestionCardModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.submitAnswer(view);
        }
    }
    // Setters
    public void setViewModel(SingleChoiceCardModel ViewModel) {
        // The model is registered before it is stored, so slot 0's listener moves to the new
        // model; null drops the listener on the old one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 50, the same id setVariable accepts for this model.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    // Methods
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleChoiceCardModel viewModel = mViewModel;
        boolean controlsEnabled = false;
        String[] viewModelOptions;
        int viewModelSelectedIndex;
        int headerVisibility;
        Drawable formBackground;
        String viewModelTitle;
        int cancelButtonVisibility;
        int progressVisibility;
        String viewModelErrorText;

        // Every apply block below tests a mask inside 0x7f, so the else branch is reached only
        // when no view is updated; its values only satisfy Java's definite-assignment rule.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Without a model the selection falls back to position 0.
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                // read viewModel.selectedIndex
                viewModelSelectedIndex = viewModel.getSelectedIndex();
            } else {
                viewModelSelectedIndex = 0;
            }
            // The header starts GONE and becomes VISIBLE only when the error text is not blank.
            headerVisibility = View.GONE;
            // Title and enabled have no field id in onChangeViewModel, so they are refreshed only
            // when the model is replaced, notifies field 0, or a full pass runs.
            if ((dirtyFlags & 0x41L) != 0) {
                boolean viewModelEnabled;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                } else {
                    viewModelTitle = null;
                    viewModelEnabled = false;
                }
                if((dirtyFlags & 0x41L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read viewModel.enabled ? View.GONE : View.VISIBLE
                if (viewModelEnabled) {
                    cancelButtonVisibility = View.GONE;
                } else {
                    cancelButtonVisibility = View.VISIBLE;
                }
            } else {
                viewModelTitle = null;
                cancelButtonVisibility = View.VISIBLE;
            }
            boolean viewModelNotSubmitting;
            if ((dirtyFlags & 0x49L) != 0) {
                boolean viewModelSubmitting;
                if (viewModel != null) {
                    // read viewModel.submitting
                    viewModelSubmitting = viewModel.getSubmitting();
                } else {
                    viewModelSubmitting = false;
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(viewModelSubmitting) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // controlsEnabled is taken from this value: submitting true disables both buttons
                // and the dropdown and shows the progress bar.
                viewModelNotSubmitting = !viewModelSubmitting;
                // read viewModel.submitting ? View.VISIBLE : View.INVISIBLE
                if (viewModelSubmitting) {
                    progressVisibility = View.VISIBLE;
                } else {
                    // INVISIBLE rather than GONE keeps the bar's space in the layout while it is
                    // hidden.
                    progressVisibility = View.INVISIBLE;
                }
            } else {
                // The apply step for these values also requires 0x49, so these fallbacks never
                // reach the views.
                progressVisibility = View.VISIBLE;
                viewModelNotSubmitting = false;
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorText
                    viewModelErrorText = viewModel.getErrorText();
                } else {
                    viewModelErrorText = null;
                }
                // isNotBlank treats null, "" and whitespace as blank: "  " keeps the header GONE,
                // while "Required" makes it VISIBLE.
                boolean headerShown = StringUtils.isNotBlank(viewModelErrorText);
                if((dirtyFlags & 0x43L) != 0) {
                    if(headerShown) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if (headerShown) {
                    headerVisibility = View.VISIBLE;
                }
            } else {
                // The header apply step also needs 0x43, so this fallback is not applied.
                headerVisibility = View.VISIBLE;
                viewModelErrorText = null;
            }
            if ((dirtyFlags & 0x45L) != 0) {
                boolean viewModelShowRequiredError = false;
                if (viewModel != null) {
                    // read viewModel.showRequiredError
                    viewModelShowRequiredError = viewModel.getShowRequiredError();
                }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelShowRequiredError) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read viewModel.showRequiredError ? gradient_editor_error : gradient_spinner
                Context backgroundContext;
                int backgroundResId;
                if (viewModelShowRequiredError) {
                    backgroundContext = mboundView4.getContext();
                    backgroundResId = R.drawable.gradient_editor_error;
                } else {
                    backgroundContext = mboundView4.getContext();
                    backgroundResId = R.drawable.gradient_spinner;
                }
                // The drawable is resolved with the form row's own context, so its theme
                // attributes match that view.
                formBackground = AppCompatResources.getDrawable(backgroundContext, backgroundResId);
            } else {
                formBackground = null;
            }
            // With no model, null options are handed to bindSpinnerItems.
            if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                // read viewModel.options
                viewModelOptions = viewModel.getOptions();
            } else {
                viewModelOptions = null;
            }
            // controls stay enabled while not submitting
            controlsEnabled = viewModelNotSubmitting;
        } else {
            viewModelOptions = null;
            progressVisibility = View.VISIBLE;
            cancelButtonVisibility = View.VISIBLE;
            headerVisibility = View.VISIBLE;
            formBackground = null;
            viewModelTitle = null;
            viewModelErrorText = null;
            viewModelSelectedIndex = 0;
        }
        // One submitting flag controls three things: the enabled state of save, cancel and the
        // dropdown, and the progress visibility.
        if ((dirtyFlags & 0x49L) != 0) {
            this.cancelButton.setEnabled(controlsEnabled);
            this.saveButton.setEnabled(controlsEnabled);
            this.progress.setVisibility(progressVisibility);
            this.dropdown.setEnabled(controlsEnabled);
        }
        // The status line shows the title, while the header shows the error text.
        if ((dirtyFlags & 0x41L) != 0) {
            this.cancelButton.setVisibility(cancelButtonVisibility);
            TextViewBindingAdapter.setText(this.statusText, viewModelTitle);
        }
        // The callbacks are created once in the constructor, so they are attached only on a full
        // pass. The two nulls leave no item-selected handlers; the last argument makes selection
        // changes reach the inverse listener.
        if ((dirtyFlags & 0x40L) != 0) {
            this.saveButton.setOnClickListener(mCallback2);
            this.formContainer.setOnFocusChangeListener(mCallback1);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.dropdown
                , null
                , null
                , dropdownandroidSelectedItemPositionAttrChanged);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.header.setVisibility(headerVisibility);
            TextViewBindingAdapter.setText(this.header, viewModelErrorText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView4, formBackground);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.dropdown, viewModelSelectedIndex);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindings.bindSpinnerItems(this.dropdown, viewModelOptions);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 lies in every mask, including the listener mask,
                // which no other bit reaches.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 50 is accepted; any other id returns false.
        if (50 == variableId) {
                setViewModel((SingleChoiceCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the model registered in setViewModel.
                return onChangeViewModel((SingleChoiceCardModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field ids map to dirty bits: 72 to 0x2 (error text, shown in the header view), 172 to 0x4 (error background), 173 to 0x8
     * (submitting), 133 to 0x10 (selection), 126 to 0x20 (options).
     */
    public final boolean onChangeViewModel(SingleChoiceCardModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed. Bit 0x1 is in every value mask except the
        // listener mask, so all values are re-read but the listeners are not reattached.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 173) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unlisted field ids return false, so they trigger no rebind.
        return false;
    }

    public SortFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 9 views with no includes and no id table, so every bound view is
        // found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SortFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The binding indexes map as follows: 7 cancel, 6 save, 3 header, 1 form container, 8
        // progress, 2 status text and 5 dropdown; 0 is the CardView root and 4 the RelativeLayout.
        // One observable slot is reserved for the model.
        this(bindingComponent, root, 1
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[2]
            , (Spinner) bindings[5]
            );
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.header.setTag(null);
        this.formContainer.setTag(null);
        this.progress.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.statusText.setTag(null);
        this.dropdown.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // The ids 1 and 2 given here come back as sourceId in onFocusChanged and onClicked.
        mCallback1 = new OnFocusChangeListener(this, 1);
        // Runs after the callbacks exist, so the first full pass can attach them.
        invalidateAll();
    }
}

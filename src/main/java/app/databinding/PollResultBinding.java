/*
 * Binds one poll option row. When the option's question type is RESULT, the row shows a result
 * view: a progress bar, a percent text, a selected marker and the question text. Otherwise it
 * shows an options layout with a checked text, plus a radio-style button for the RADIO type. The
 * checked state and the text colour follow the option's selectedState. Notifications from four
 * observed objects and calls to the setters set bits in dirtyFlags. executeBindings clears those
 * bits and refreshes only the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatra.advodroid.api.model.assistant.AssistantPollResult;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.AssistantItemType;
import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import app.assistant.cards.PollOption;
import app.assistant.cards.PollSettings;
import app.feedbinding.FeedItemViewModel;
import app.programs.ViewBindings;
import app.ui.listeners.ClickListener;
import app.ui.widget.CheckedTextStyler;

public class PollResultBinding extends SelectableMediaBinding  implements ClickListener.ClickCallback{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the guideline is looked up by id, at slot 9; the other views are found through
        // layout tags.
        sViewsWithIds.put(R.id.result_guideline, 9);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final LinearLayout optionsLayout;
    public final TextView percentText;
    public final AppCompatCheckedTextView checkedText;
    public final ProgressBar progressBar;
    /**
     * Callback ids 1 and 2 tell the options layout and the button apart in onViewClicked.
     */
    public final View.OnClickListener optionClickListener;
    public final View.OnClickListener radioClickListener;
    // long field for change detection
    public long dirtyFlags = -1;

    public PollResultBinding(DataBindingComponent bindingComponent, View root) {
        // Ten view slots, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                10, sIncludes, sViewsWithIds));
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
                // Every mask tested in executeBindings includes 0x100, so this bit alone rebinds
                // every view.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    public final boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
        // A change to the selectedState observable sets 0x1, which selects the 0x105 branch for
        // the text colour and the checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // 131, 148 and 159 are the property ids of percentResult, questionText and selected
    public final boolean onChangePollResult(AssistantPollResult PollResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which is part of every mask that reads from the option.
     */
    public final boolean onChangeModel(PollOption Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which feeds the 0x10c branch that styles the button background.
     */
    public final boolean onChangeModelStats(PollSettings ModelStats, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are selectedState, pollResult, the option and its settings, in the order
        // executeBindings registers them.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePollResult((AssistantPollResult) object, fieldId);
            case 2 :
                return onChangeModel((PollOption) object, fieldId);
            case 3 :
                return onChangeModelStats((PollSettings) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 50 is the option and id 1 is the handler; any other id returns false.
        if (50 == variableId) {
            setModel((PollOption) variable);
        }
        else if (1 == variableId) {
            setHandler((AssistantUserActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(PollOption Model) {
        // Registers the option in slot 2. Its nested observables are registered later, in
        // executeBindings.
        updateRegistration(2, Model);
        this.mediaItem = Model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setHandler(AssistantUserActionsHandler Handler) {
        // Stored in pageModel and read at click time. Bit 0x10 appears in no mask, so setting a
        // handler updates no view.
        this.pageModel = Handler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PollOption model = this.mediaItem;
        boolean modelSelectedStateGet = false;
        boolean modelSelectedStateGet1 = false;
        int modelSelectedStateTextColor = 0;
        java.lang.String modelSubject = null;
        int modelQuestionRadioVisibility = 0;
        int modelQuestionResultVisibility = 0;
        int modelQuestionNotResultVisibility = 0;
        java.lang.String pollResultPercentResult = null;
        java.lang.String pollResultQuestionText = null;
        boolean pollResultSelected = false;
        boolean pollSettingsMultiSelection = false;
        boolean modelShowResults = false;
        // 0x1ef is every bit except the handler's 0x10, so a pass where only the handler changed
        // skips all model reads.
        if ((dirtyFlags & 0x1efL) != 0) {
            if ((dirtyFlags & 0x105L) != 0) {
                ObservableBoolean modelSelectedState = null;
                if (model != null) {
                    modelSelectedState = model.selectedState;
                }
                // Re-registering on each pass keeps slot 0 on the option's current selectedState.
                // A null value leaves the slot unobserved and the state reads as false.
                updateRegistration(0, modelSelectedState);
                if (modelSelectedState != null) {
                    modelSelectedStateGet = modelSelectedState.get();
                }
                if (modelSelectedStateGet) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
                // A selected option gets white text and an unselected one black; the colour is
                // resolved through the checkedText view.
                modelSelectedStateTextColor = getColorFromResource(this.checkedText,
                        modelSelectedStateGet ? R.color.white : R.color.black);
                modelSelectedStateGet1 = modelSelectedStateGet;
            }
            if ((dirtyFlags & 0x104L) != 0) {
                AssistantItemType modelQuestion = null;
                if (model != null) {
                    modelSubject = model.subject;
                    modelQuestion = model.question;
                }
                // A RESULT question shows contentLayout and hides optionsLayout and selectButton.
                // RADIO shows optionsLayout and the button. Any other type, or a null model, shows
                // optionsLayout but hides the button.
                boolean modelQuestionRadio = modelQuestion == AssistantItemType.RADIO;
                boolean modelQuestionResult = modelQuestion == AssistantItemType.RESULT;
                boolean modelQuestionNotResult = modelQuestion != AssistantItemType.RESULT;
                dirtyFlags |= modelQuestionRadio ? 0x40000L : 0x20000L;
                dirtyFlags |= modelQuestionResult ? 0x10000L : 0x8000L;
                dirtyFlags |= modelQuestionNotResult ? 0x4000L : 0x2000L;
                modelQuestionRadioVisibility = modelQuestionRadio ? View.VISIBLE : View.GONE;
                modelQuestionResultVisibility = modelQuestionResult ? View.VISIBLE : View.GONE;
                modelQuestionNotResultVisibility = modelQuestionNotResult ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1e6L) != 0) {
                AssistantPollResult pollResult = null;
                if (model != null) {
                    pollResult = model.pollResult;
                }
                // Re-registers slot 1 on the current pollResult, so a later property notification
                // from it sets just that property's bit.
                updateRegistration(1, pollResult);
                // Each getter runs only when its own bit, the result bit, the model bit or the
                // setup bit is pending. With a null result the values stay null or false.
                if ((dirtyFlags & 0x126L) != 0 && pollResult != null) {
                    pollResultPercentResult = pollResult.getPercentResult();
                }
                if ((dirtyFlags & 0x186L) != 0 && pollResult != null) {
                    pollResultSelected = pollResult.getSelected();
                }
                if ((dirtyFlags & 0x146L) != 0 && pollResult != null) {
                    pollResultQuestionText = pollResult.getQuestionText();
                }
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                PollSettings pollSettings = null;
                if (model != null) {
                    pollSettings = model.settings;
                }
                // Slot 3 now observes the current settings object.
                updateRegistration(3, pollSettings);
                if (pollSettings != null) {
                    // Null settings read as single selection (false).
                    pollSettingsMultiSelection = pollSettings.isMultiSelection();
                }
            }
            // showResults is read under the same mask as the percent, because both feed the
            // progress bar.
            if ((dirtyFlags & 0x126L) != 0 && model != null) {
                modelShowResults = model.showResults;
            }
        }

        if ((dirtyFlags & 0x104L) != 0) {
            FeedItemViewModel.bindVisibility(this.contentLayout, modelQuestionResultVisibility);
            FeedItemViewModel.bindVisibility(this.optionsLayout, modelQuestionNotResultVisibility);
            TextViewBindingAdapter.setText(this.checkedText, modelSubject);
            FeedItemViewModel.bindVisibility(this.selectButton, modelQuestionRadioVisibility);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Both listeners are attached only on the setup bit, once per full rebind.
            this.optionsLayout.setOnClickListener(this.optionClickListener);
            this.selectButton.setOnClickListener(this.radioClickListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.checkedText.setTextColor(modelSelectedStateTextColor);
            // The same selected value drives the checked text, through CheckedTextStyler, and the
            // button, through CompoundButtonBindingAdapter.
            CheckedTextStyler.setCheckedIfChanged(this.checkedText, modelSelectedStateGet);
            CompoundButtonBindingAdapter.setChecked(this.selectButton, modelSelectedStateGet1);
        }
        if ((dirtyFlags & 0x126L) != 0) {
            // The progress bar gets both the percent string and the showResults flag.
            ViewBindings.setProgressValue(this.progressBar, pollResultPercentResult, modelShowResults);
            TextViewBindingAdapter.setText(this.percentText, pollResultPercentResult);
        }
        if ((dirtyFlags & 0x186L) != 0) {
            // The result's selected flag toggles the avatar image through setVisibleFlag.
            ViewBindings.setVisibleFlag(this.avatarImage, pollResultSelected);
        }
        if ((dirtyFlags & 0x146L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, pollResultQuestionText);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // The multi-selection flag chooses the button background.
            AssistantBindings.setPollButtonBackground(this.selectButton, pollSettingsMultiSelection);
        }
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
        // Both ids pass the clicked view and the current option to onPollOptionSelected. Nothing
        // happens when no handler is set.
        switch (viewId) {
            case 1: {
                AssistantUserActionsHandler handler = this.pageModel;
                PollOption model = this.mediaItem;

                boolean handlerNotNull = (handler) != (null);
                if (handlerNotNull) {

                    handler.onPollOptionSelected(view, model);
                }
                break;
            }
            case 2: {
                AssistantUserActionsHandler handler = this.pageModel;
                PollOption model = this.mediaItem;

                boolean handlerNotNull = (handler) != (null);
                if (handlerNotNull) {

                    handler.onPollOptionSelected(view, model);
                }
                break;
            }
        }
    }

    public PollResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives contentLayout (slot 4), avatarImage (7), nameText (6), selectButton
        // (2) and the guideline (9), with 4 observed fields.
        super(bindingComponent, root, 4, (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[7],
                (TextView) bindings[6], (AppCompatRadioButton) bindings[2], (Guideline) bindings[9]);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionsLayout = (LinearLayout) bindings[1];
        this.optionsLayout.setTag(null);
        this.checkedText = (AppCompatCheckedTextView) bindings[3];
        this.checkedText.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.percentText = (TextView) bindings[8];
        this.percentText.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.selectButton.setTag(null);
        setRootTag(root);
        // Id 1 routes clicks on the options layout and id 2 clicks on the button.
        this.optionClickListener = new ClickListener(this, 1);
        this.radioClickListener = new ClickListener(this, 2);
        invalidateAll();
    }
    /* flag mapping
        flag 0 (0x1L): model.selectedState
        flag 1 (0x2L): model.pollResult
        flag 2 (0x4L): model
        flag 3 (0x8L): model.settings
        flag 4 (0x10L): handler
        flag 5 (0x20L): model.pollResult.percentResult
        flag 6 (0x40L): model.pollResult.questionText
        flag 7 (0x80L): model.pollResult.selected
        flag 8 (0x100L): null
        flag mapping end*/
    //end
}
